/*
 * Reads a 32-bit ELF file through one read-only RandomAccessFile. The constructor validates the
 * identification bytes, records the byte order and keeps the offsets, entry sizes and counts of
 * both header tables. getProgramHeaders and getSections build their arrays on first call and cache
 * them, seeking to each entry and letting the inner-class constructor read from the current file
 * position. Dynamic-segment contents are parsed the same way when asked for, and
 * getStringTableString resolves names. Every multi-byte value goes through readShort and readInt,
 * which swap bytes for little-endian files.
 */
package com.welrolin.util.nativehelper;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ELF { 

   /**
    * Shared cursor for every read, so each seek must be followed directly by its reads; the file
    * stays open after construction and closing it is left to the holder of this object.
    */
   protected RandomAccessFile m_file;
   /**
    * True for big-endian data, where readShort and readInt return the raw value unswapped.
    */
   protected boolean m_MSB;

   protected int m_type;

   public int getType() { return m_type; }
   public boolean isShared() { return getType() == 3;}

   // Program header table

   protected int m_phOffset;
   protected int m_phEntrySize;
   protected int m_phEntryCount;

   protected ProgramHeader[] m_programHeaders;

   /**
    * Synchronized because each entry is a seek followed by reads on the shared cursor; a zero
    * entry count yields an empty array, cached like any other.
    */
   public synchronized ProgramHeader[] getProgramHeaders() throws IOException {
      if (m_programHeaders == null) {
         m_programHeaders = new ProgramHeader[m_phEntryCount];
         for (int x=0; x<m_phEntryCount; x++) {
            // Entry x starts at the table offset plus x strides, e.g. offset 52 with 32-byte
            // entries puts entry 2 at 116.
            m_file.seek(m_phOffset + (x * m_phEntrySize));
            m_programHeaders[x] = new ProgramHeader();
         }
      }
      return m_programHeaders;
   }

   public class ProgramHeader {
      protected int m_type;
      protected int m_offset;
      protected int m_vaddr;
      protected int m_paddr;
      protected int m_filesz;
      protected int m_memsz;
      protected int m_flags;
      protected int m_align;

      /**
       * Stays null for types other than DYNAMIC, so getContents seeks again on every call for
       * those.
       */
      protected Object   m_contents; // Lookup as necessary

      public static final int NULL = 0;
      public static final int LOAD = 1;
      public static final int DYNAMIC = 2;
      public static final int INTERP = 3;
      public static final int NOTE = 4;
      public static final int SHLIB = 5;
      public static final int PHDR = 6;

      /**
       * Reads eight 4-byte fields in order from wherever the file pointer is; the caller must seek
       * to the entry first.
       */
      protected ProgramHeader() throws IOException {
         m_type = readInt();
         m_offset = readInt();
         m_vaddr = readInt();
         m_paddr = readInt();
         m_filesz = readInt();
         m_memsz = readInt();
         m_flags = readInt();
         m_align = readInt();
      }
      public int getType() { return m_type; }
      public int getOffset() { return m_offset; }
      public synchronized Object getContents() throws IOException {
         if (m_contents == null) {
            // Positions the cursor at the segment start, which DynamicPHContents takes as its
            // starting point.
            m_file.seek(getOffset());
            switch (m_type) {
            case DYNAMIC:
               m_contents = new DynamicPHContents(this);
               break;
            }
         }
         return m_contents;
      }
   }

   public class DynamicPHContents {
      protected ProgramHeader m_ph;

      protected int m_types[];
      protected int m_values[];

      public static final int NULL = 0;
      public static final int NEEDED = 1;
      public static final int PLTRELSZ = 2;
      public static final int PLTGOT = 3;
      public static final int HASH = 4;
      public static final int STRTAB = 5;
      public static final int SYMTAB = 6;
      public static final int RELA = 7;
      public static final int RELASZ = 8;
      public static final int RELAENT = 9;
      public static final int STRSZ = 10;
      public static final int SYMENT = 11;
      public static final int INIT = 12;
      public static final int FINI = 13;
      public static final int SONAME = 14;
      public static final int RPATH = 15;
      public static final int SYMBOLIC = 16;
      public static final int REL = 17;
      public static final int RELSZ = 18;
      public static final int RELENT = 19;
      public static final int PLTREL = 20;
      public static final int DEBUG = 21;
      public static final int TEXTREL = 22;
      public static final int JMPREL = 23;
      public static final int BIND_NOW = 24;

      protected DynamicPHContents(ProgramHeader ph) throws IOException {
         m_ph = ph;

         // Two passes: count pairs up to the first zero type, then rewind and fill the arrays, so
         // the terminating pair is not stored; with no zero type before end of file the read
         // throws.
         long startOffset = m_file.getFilePointer();
         // First, let's go through the section seeing how many
         // entries there are.
         int numEntries = 0;
         // Types 1, 1, 5, 0 give numEntries 3.
         while (0 != readInt()) {
            readInt();
            numEntries ++;
         }
         m_file.seek(startOffset);
         m_types = new int[numEntries];
         m_values = new int[numEntries];
         for (int x=0; x<numEntries; x++) {
            m_types[x] = readInt();
            m_values[x] = readInt();
         }
      }
      public int[] getTypes() { return m_types; }
      public int[] getValues() { return m_values; }
   }

   /**
    * offset is the file position of a string table and stringOffset a position inside it; zero
    * returns an empty string without touching the file.
    */
   public String getStringTableString(int offset, int stringOffset) throws IOException{
      if (stringOffset == 0)
         return ("");
      // A table at 0x200 and a name at 0x10 seeks to 0x210.
      m_file.seek(offset+stringOffset);
      return readString();
   }

   // Section header table

   protected int m_shOffset;
   protected int m_shEntrySize;
   protected int m_shEntryCount;

   /**
    * The section at this index supplies the offset of the table holding every section name.
    */
   protected int m_shStringIndex; // Index into readup section list below

   protected Section[] m_sections;

   public synchronized Section[] getSections() throws IOException {
      if (m_sections == null) {
         m_sections = new Section[m_shEntryCount];
         for (int x=0; x<m_shEntryCount; x++) {
            m_file.seek(m_shOffset + (x * m_shEntrySize));
            m_sections[x] = new Section();
         }
         // Now, let's read up the section name string table.
         int stringTableOffset = m_sections[m_shStringIndex].getOffset();
         // Names are resolved only after all headers are read, since the name table section may
         // come later in the table.
         for (int x=0; x<m_shEntryCount; x++)
            m_sections[x].setName(getStringTableString(
               stringTableOffset, m_sections[x].m_nameOffset));
      }
      return m_sections;
   }

   public class Section {
      protected int      m_type;
      protected int      m_flags;
      protected int      m_address;
      protected int      m_offset;
      protected int      m_link;
      protected int      m_align;
      protected int      m_info;
      protected int      m_entSize;

      /**
       * Position inside the section-name table; getSections turns it into m_name.
       */
      protected int      m_nameOffset;
      protected String   m_name;

      public static final int NULL = 0;
      public static final int PROGBITS = 1;
      public static final int SYMTAB = 2;
      public static final int STRTAB = 3;
      public static final int RELA = 4;
      public static final int HASH = 5;
      public static final int DYNAMIC = 6;
      public static final int NOTE = 7;
      public static final int NOBITS = 8;
      public static final int REL = 9;
      public static final int SHLIB = 10;
      public static final int DYNSYM = 11;

      public String getName() { return m_name; }
      public int getLink() { return m_link; }
      protected void setName(String name) { m_name = name; }
      /**
       * Reads all ten 4-byte fields of a 32-bit section header; the size field is skipped. The
       * stride comes from m_shEntrySize in getSections.
       */
      protected Section() throws IOException {
         m_nameOffset = readInt();
         m_type = readInt();
         m_flags = readInt();
         m_address = readInt();
         m_offset = readInt();
         readInt(); // Size (ignored.)
         m_link = readInt();
         m_info = readInt();
         m_align = readInt();
         m_entSize = readInt();
      }

      public int getType() { return m_type; }
      public int getOffset() { return m_offset; }
   }

   /**
    * On any IOException or RuntimeException while parsing the header the file is closed before
    * rethrowing; on success it stays open.
    */
   public ELF(String name) throws IOException {
      m_file = new RandomAccessFile(name, "r");
      try {

      // Read the e_ident (padded up to 16 bytes -- easier to read)
      if (m_file.readInt() != 0x7F454C46) // Check magic #
         throw new InvalidImageException("Not an ELF file");
      // Only the 32-bit class is accepted, matching the 4-byte offsets read below.
      if ((m_file.read()) != 1) // 32 bit
         throw new InvalidImageException("Only 32 bit ELF supported");
      // Byte order must be known before the first readShort or readInt.
      switch (m_file.read()) {
      case 1: m_MSB = false; break;
      case 2: m_MSB = true; break;
      default:
         throw new InvalidImageException("Invalid data format");
      }
      if (m_file.read() != 1) // current version
         throw new InvalidImageException("Incorrect version");
      // Jumps past the rest of the 16-byte identification block.
      m_file.seek(0x10);
      m_type = readShort();
      readShort(); // Machine (ignored.)
      if (readInt() != 1) // Current version
         throw new InvalidImageException("Incorrect version");

      // Entry point (we'll ignore this.)
      readInt();
      // Header fields are read strictly in sequence, so skipped fields are still read to keep the
      // cursor aligned.
      m_phOffset = readInt();
      m_shOffset = readInt();
      // Flags (we'll ignore this.)
      readInt();
      readShort(); // ELF header size (ignored.)

      m_phEntrySize = readShort();
      m_phEntryCount = readShort();
      m_shEntrySize = readShort();
      m_shEntryCount = readShort();
      m_shStringIndex = readShort();
      } catch (IOException | RuntimeException e) {
         m_file.close();
         throw e;
      }
   }

   // Utility methods
   
   protected String readString() throws IOException {
      int ch;
      String ret = "";

      // Stops at a zero byte or at end of file, where read returns -1; each byte becomes one char.
      while ((ch=m_file.read()) > 0)
         ret += ((char)ch);
      return ret;
   }
   protected int readShort() throws IOException {
      int ret = m_file.readShort();
      if (!m_MSB)
         ret = ((ret&0xFF00) >> 8) + ((ret&0xFF) << 8);
      return ret;
   }
   protected int readInt() throws IOException {
      int ret = m_file.readInt();
      if (!m_MSB)
         ret = ((ret&0xFF000000) >>> 24) + ((ret&0x00FF0000) >> 8) + ((ret&0x0000FF00) << 8) + ((ret&0x000000FF) << 24);
      return ret;
   }
}
