package com.welrolin.sb.log;

import java.io.IOException;

/**
 * Decodes the Base64 byte[] arguments of a log: the text after a
 * "Base64::" prefix, or the whole of a "File::" file.
 */
public class SBBase64
{
	public SBBase64()
	{
	}

	/**
	 * Decodes the Base64 text of data from offset on.
	 */
	public byte[] decode(byte[] data, int offset) throws IOException
	{
		// ISO-8859-1 maps each byte to exactly one char, so the byte offset is also the character
		// offset.
		return decode(new String(data, offset, data.length - offset, "ISO-8859-1"));
	}

	/**
	 * Decodes Base64 text that may hold line breaks.
	 */
	public byte[] decode(byte[] data) throws IOException
	{
		return decode(new String(data, "ISO-8859-1"));
	}

	private byte[] decode(String text) throws IOException
	{
		try {
			// The MIME decoder skips line breaks and other characters outside the Base64 alphabet.
			// The trim drops whitespace at either end.
			return java.util.Base64.getMimeDecoder().decode(text.trim());
		}
		catch (IllegalArgumentException e) {
			// This is rethrown as IOException so that callers handle bad text like any other read
			// failure.
			throw new IOException("Bad Base64 data: " + e.getMessage());
		}
	}
}
