/*
 * Walks the text answer of an SQL query that the engine delivers in blocks. Rows end with a
 * newline, fields are separated by tabs, and each field is unescaped before it is returned.
 * hasMoreRows and nextRow pull further blocks through the iterator id as each block is used up,
 * joining any row that spans blocks. hasMoreFields and nextField cut the current row into fields.
 * Callers loop on hasMoreRows or hasMoreFields and then call nextField. When the iterator runs dry
 * it is freed and its id is set to zero.
 */
package com.welrolin.sb;

import java.io.ByteArrayOutputStream;

public class SBSQLQueryEnumerator
{
  public static final int BLOCK_SIZE = 4096+1;

  /**
   * Zero means no iterator is held; destroy frees a nonzero id once and then clears it, so calling
   * destroy again does nothing.
   */
  private int m_blockIterID;
  private String m_block;
  private int m_blockPos;
  private String m_row;
  private int m_rowPos;
  /**
   * True until a field of the current row has been read. hasMoreFields fetches a new row only
   * while it is set, so after a row's last field it reports false until hasMoreRows is called
   * again.
   */
  private boolean m_atFirstField;

  public SBSQLQueryEnumerator(int sessionID, String query)
  {
    String[] blankString = new String[1];
    blankString[0] = null;
    int[] itbuf = new int[1];
    itbuf[0] = 0;
    // The one-element arrays are read back after the call, as the first block of the answer and
    // its iterator id.
    sb.SQLQuery(sessionID, query, blankString, BLOCK_SIZE, itbuf, null);
    init(blankString[0], itbuf[0]);
  }

  public SBSQLQueryEnumerator(int sessionID, String query, int contextID)
  {
    String[] blankString = new String[1];
    blankString[0] = null;
    int[] itbuf = new int[1];
    itbuf[0] = 0;
    sb.SQLQueryInContext(sessionID, query, contextID, blankString, BLOCK_SIZE, itbuf, null);
    init(blankString[0], itbuf[0]);
  }

  /**
   * Starts from a block already fetched; any later blocks come from blockIterID.
   */
  public SBSQLQueryEnumerator(String block, int blockIterID)
  {
    init(block, blockIterID);
  }

  /**
   * With no block, the first hasMoreRows call fetches one from the iterator.
   */
  public SBSQLQueryEnumerator(int blockIterID)
  {
    init(null, blockIterID);
  }

  private void init(String block, int blockIterID)
  {
    m_blockIterID = blockIterID;
    m_block = block;
    m_blockPos = 0;
    m_row = null;
    m_rowPos = 0;
    m_atFirstField = true;
  }

  public void destroy()
  {
    if (m_blockIterID != 0)
    {
      sb.FreeIterator(m_blockIterID);
      m_blockIterID = 0;
    }
  }

  public boolean hasMoreRows()
  {
    m_atFirstField = true;

    // A fully read block is dropped so that the next one is fetched below.
    if ((m_block != null) && (m_blockPos == m_block.length()))
      m_block = null;

    if ((m_block == null) && (m_blockIterID != 0))
    {
      m_block = sb.NextBlock(m_blockIterID, BLOCK_SIZE);
      // A null or empty block marks the end of the answer, so the iterator is freed and no more
      // rows are reported.
      if ((m_block == null) || (m_block.length() == 0))
      {
        m_block = null;
        destroy();
        return false;
      }
      m_blockPos = 0;
    }

    return (m_block != null);
  }

  public String nextRow()
  {
    int pos;

    if (!hasMoreRows())
      return null;

    /* Look for end of line */
    pos = m_block.indexOf('\n', m_blockPos);

    /* If we have a partial row, need to read to next block */
    if (pos == -1)
    {
      // A row that runs past the end of the block is gathered in buffer from the following blocks
      // until a newline shows up.
      int row_block_end;

      StringBuffer buffer = new StringBuffer(m_block.substring(m_blockPos));

      while (true)
      {
        /* Get next block; the end of the answer ends the last row too */
        m_block = (m_blockIterID == 0) ? "" : sb.NextBlock(m_blockIterID, BLOCK_SIZE);
        // With no iterator left, or no further data, the block is treated as a lone newline so the
        // unterminated last row still ends. Example: blocks "a\tb\nc" then "d\n" give the rows
        // "a\tb" and "cd".
        if ((m_block == null) || (m_block.length() == 0))
          m_block = "\n";

        /* Look for end of line */
        row_block_end = m_block.indexOf('\n');
        if (row_block_end != -1)
        {
          /* Found row end */
          buffer.append(m_block.substring(0, row_block_end));
          // Parsing resumes after the newline inside the new block, which stays the current block.
          m_blockPos = row_block_end+1;
          m_row = new String(buffer);
          break;
        }

        /* Whole block belongs to the current row */
        buffer.append(m_block);
      }
    }
    else
    {
      m_row = m_block.substring(m_blockPos, pos);
      m_blockPos = pos+1;
    }

    // Each new row starts its field cursor at zero.
    m_rowPos = 0;

    return m_row;
  }

  public boolean hasMoreFields()
  {
    /* Look for a row to process */
    if ((m_row == null) && m_atFirstField)
      nextRow();

    return (m_row != null);
  }

  public String nextField()
  {
    if (!hasMoreFields())
      return null;

    // Marks the row as started, so hasMoreFields won't fetch another row after this row's last
    // field.
    m_atFirstField = false;

    String field;
    int field_end;

    /* Read a tab separated field */
    field_end = m_row.indexOf('\t', m_rowPos);
    // Example: the row "7\tNULL" yields "7" with m_rowPos 2, then "NULL", after which m_row is
    // null.
    if (field_end != -1)
    {
      /* Found field */
      field = m_row.substring(m_rowPos, field_end);
      m_rowPos = field_end+1;
    }
    else
    {
      /* This must be the last field of the row */
      field = m_row.substring(m_rowPos);
      // Clearing the row ends field reading for it.
      m_row = null;
    }

    return unescape(field);
  }

  public static boolean isNull(String field)
  {
    // Only the exact text NULL counts, compared case-sensitively; a null field throws
    // NullPointerException.
    return field.equals("NULL");
  }

  public static int toID(String field)
  {
    // NULL maps to zero; other text goes through Integer.parseInt, which throws
    // NumberFormatException unless it is a decimal int.
    return isNull(field) ? 0 : Integer.parseInt(field);
  }

  public static String[] toStringArray(String field)
  {
    String[] values;

    if (isNull(field))
      return null;

    // The value must be wrapped in braces, as in "{a,b}".
    if (!field.startsWith("{") || !field.endsWith("}"))
      throw new SBException("Error parsing SQLQuery value '"+field+"'");

    String array = field.substring(1, field.length()-1);
    int count = 1;

    // There is one element more than the number of commas: "{a,b}" gives 2, and "{}" gives 1, an
    // array holding one empty string.
    for(int i=array.indexOf(','); i!=-1; i=array.indexOf(',', i+1))
      count++;

    values = new String[count];

    int i = 0;
    int j = array.indexOf(',');
    for(int k = 0; k < values.length; k++)
    {
      // The last element runs to the end of the text. Elements are split on every comma and are
      // not trimmed or unescaped.
      if (j == -1)
        j = array.length();
      values[k] = array.substring(i, j);
      i = j+1;
      j = array.indexOf(',', i);
    }

    return values;
  }


  /* Decodes C-style backslash escapes (named, octal and hex) */
  public static String unescape(String src)
  {
    int i, k;
    int code;

    // Without a backslash the string is returned unchanged, skipping the byte copy.
    if (src.indexOf('\\') == -1)
      return src;

    SimpleStringReader in = new SimpleStringReader(src);
    // Each decoded value goes out through ByteArrayOutputStream.write, which keeps only its low
    // eight bits. toString then decodes the bytes with the platform default charset.
    ByteArrayOutputStream out = new ByteArrayOutputStream(src.length());
    i = in.read();
    while (i != -1)
    {
      if (i == '\\')
      {
        // After each case, i already holds the character that follows the escape.
        switch (i = in.read())
        {
          case 'a':
            code = 0x07;
            i = in.read();
            break;
          case 'b':
            code = 0x08;
            i = in.read();
            break;
          case 'f':
            code = 0x0C;
            i = in.read();
            break;
          case 'n':
            code = '\n';
            i = in.read();
            break;
          case 'r':
            code = 0x0D;
            i = in.read();
            break;
          case 't':
            code = '\t';
            i = in.read();
            break;
          case 'v':
            code = 0x0B;
            i = in.read();
            break;
          // octal
          case '0':
          case '1':
          case '2':
          case '3':
            // A leading 0-3 takes up to three octal digits, so the value stays within 0377; "\101"
            // runs 1, 8, 65 and gives 'A'.
            code = 0;
            for (k=0; k<3; k++)
            {
              code = (code << 3) + (i - '0');
              i = in.read();
              if ((i < '0') || (i > '7'))
                break;
            }
            break;
          case '4':
          case '5':
          case '6':
          case '7':
            // A leading 4-7 takes at most two digits, so the value is at most 077.
            code = 0;
            for (k=0; k<2; k++)
            {
              code = (code << 3) + (i - '0');
              i = in.read();
              if ((i < '0') || (i > '7'))
                break;
            }
            break;
          case 'u':
          case 'x':
            // Up to four hex digits of either case follow 'u' or 'x'; "\x41" gives 65 ('A').
            // Reading stops at the first non-hex character, which is kept for the next pass.
            i = in.read();
            code = 0;
            for (k=0; k<4; k++)
            {
              if ((i >= '0') && (i <= '9'))
                code = (code << 4) + (i - '0');
              else if ((i >= 'a') && (i <= 'f'))
                code = (code << 4) + (10 + (i - 'a'));
              else if ((i >= 'A') && (i <= 'F'))
                code = (code << 4) + (10 + (i - 'A'));
              else
                break;
              i = in.read();
            }
            break;
          default:
            // any other escaped character stands for itself
            code = i;
            i = in.read();
            break;
        }
      }
      else
      {
        code = i;
        i = in.read();
      }
      out.write(code);
    }

    return out.toString();
  }

  private static class SimpleStringReader
  {
    private String m_string;
    private int m_pos;

    public SimpleStringReader(String src)
    {
      m_string = src;
      m_pos = 0;
    }

    public int read()
    {
      try
      {
        // Past the end, charAt throws and the reader reports -1 as end of input.
        return m_string.charAt(m_pos++);
      }
      catch (StringIndexOutOfBoundsException e)
      {
        return -1;
      }
    }
  }
}
