package com.welrolin.util.nativehelper;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * Reads just enough of a PE/COFF image to tell whether it is a DLL and which DLLs it imports.
 * Everything is read in the constructor, and the file is closed before the constructor returns.
 */
public class PECOFF {

   protected RandomAccessFile m_file;
   protected boolean m_valid;
   protected int m_characteristics;

   public static final int DLL_CHARACTERISTIC = 0x2000;
   public static final int PE32_MAGIC = 0x10B;
   public static final int PE32PLUS_MAGIC = 0x20B;

   public boolean isValidImage() { return m_valid; }
   /**
    * This is false for an image without the signatures, whatever the characteristics field holds.
    */
   public boolean isDLL() { return m_valid && (m_characteristics & DLL_CHARACTERISTIC) != 0; }

   // Section table, used to turn RVAs into file offsets

   protected long m_sectionTableOffset;
   protected int m_sectionCount;
   protected long m_sizeOfHeaders;

   // Import table

   protected ImportDirectoryTable m_importTable;

   /**
    * Null when the image has no import table, or when the table ends before its first entry.
    */
   public ImportDirectoryTable getImportDirectoryTable() { return m_importTable; }

   public static class ImportDirectoryTable {
      protected ImportDirectoryTableEntry m_entries[];

      protected ImportDirectoryTable(ImportDirectoryTableEntry entries[]) { m_entries = entries; }
      public ImportDirectoryTableEntry[] getEntries() { return m_entries; }
   }

   public static class ImportDirectoryTableEntry {
      protected String m_dllName;

      protected ImportDirectoryTableEntry(String dllName) { m_dllName = dllName; }
      public String getDLLName() { return m_dllName; }
   }

   /**
    * A file without the "MZ" and "PE\0\0" signatures is no error here: isValidImage() then returns
    * false. An image whose headers or import table point nowhere throws InvalidImageException, and
    * one cut short throws EOFException; both are IOExceptions.
    */
   public PECOFF(String path) throws IOException {
      // A missing or unreadable file throws here, before anything is read.
      m_file = new RandomAccessFile(path, "r");
      try {
         readImage();
      } finally {
         // The file is closed even when reading throws.
         m_file.close();
      }
   }

   protected void readImage() throws IOException {
      long length = m_file.length();
      // The DOS header is 64 bytes, and e_lfanew sits in its last four. "MZ" is 4D 5A on disk,
      // which reads as 0x5A4D little-endian.
      if (length < 0x40 || readShort() != 0x5A4D) // "MZ"
         return;
      m_file.seek(0x3C);
      // A value with the top bit set comes back negative and is rejected on the next line.
      long peOffset = readInt(); // e_lfanew, a signed field
      // 24 is the 4-byte "PE\0\0" signature plus the 20-byte COFF header. The optional header
      // starts right after them.
      if (peOffset < 0 || peOffset + 24 > length)
         return;
      m_file.seek(peOffset);
      if (readInt() != 0x00004550) // "PE\0\0"
         return;
      m_valid = true;

      // COFF file header (20 bytes)
      readShort(); // Machine (ignored.)
      m_sectionCount = readShort();
      m_file.skipBytes(12); // Time stamp, symbol table pointer and symbol count (ignored.)
      // The section table is found from this declared size, not from the number of data
      // directories.
      int optionalHeaderSize = readShort();
      m_characteristics = readShort();

      // Optional header: only the data directories are laid out differently in PE32+.
      long optionalHeader = peOffset + 24;
      // The data directories start at offset 96 of a PE32 optional header and at 112 in PE32+,
      // where several fields widen to 64 bits. The 4 bytes just before them hold the directory
      // count.
      int directories;
      switch (readShort()) {
      case PE32_MAGIC: directories = 96; break;
      case PE32PLUS_MAGIC: directories = 112; break;
      default:
         throw new InvalidImageException("Unknown optional header magic");
      }
      // SizeOfHeaders is at offset 60 in both formats.
      m_file.seek(optionalHeader + 60);
      m_sizeOfHeaders = readUnsignedInt();
      m_file.seek(optionalHeader + directories - 4);
      long directoryCount = readUnsignedInt();
      m_sectionTableOffset = optionalHeader + optionalHeaderSize;

      // The import table is data directory 1 (8 bytes each: RVA, then size). An image whose
      // header has no room for it imports nothing.
      if (directoryCount < 2 || optionalHeaderSize < directories + 16)
         return;
      // The +8 skips directory 0, the export table.
      m_file.seek(optionalHeader + directories + 8);
      long importRVA = readUnsignedInt();
      if (importRVA == 0)
         return;

      // Import descriptors are 20 bytes each, and the list ends with one that is all zero. A list
      // without that end runs off the end of the file and throws EOFException.
      long tableOffset = rvaToFileOffset(importRVA);
      Vector entries = new Vector();
      for (long x = 0; ; x++) {
         // Each descriptor is sought afresh, because resolving and reading the DLL name move the
         // file pointer.
         m_file.seek(tableOffset + (x * 20));
         int lookup = readInt();
         int timeStamp = readInt();
         int forwarder = readInt();
         int name = readInt();
         int thunks = readInt();
         if ((lookup | timeStamp | forwarder | name | thunks) == 0)
            break;
         if (name == 0)
            throw new InvalidImageException("Import descriptor without a DLL name");
         // The name RVA is masked so that a top-bit value stays positive as a long.
         m_file.seek(rvaToFileOffset(name & 0xFFFFFFFFL));
         entries.addElement(new ImportDirectoryTableEntry(readString()));
      }
      // With no descriptors before the terminator, the table stays null.
      if (entries.size() > 0) {
         ImportDirectoryTableEntry list[] = new ImportDirectoryTableEntry[entries.size()];
         entries.copyInto(list);
         m_importTable = new ImportDirectoryTable(list);
      }
   }

   /**
    * Section headers are 40 bytes; virtual size, virtual address, raw data size and raw data
    * pointer follow the 8-byte name. Past its raw data a section is zero-filled in memory and
    * has nothing in the file, so an RVA there is refused. RVAs inside the headers map unchanged.
    */
   protected long rvaToFileOffset(long rva) throws IOException {
      for (int x=0; x<m_sectionCount; x++) {
         m_file.seek(m_sectionTableOffset + (x * 40) + 8);
         long virtualSize = readUnsignedInt();
         long virtualAddress = readUnsignedInt();
         long rawSize = readUnsignedInt();
         long rawPointer = readUnsignedInt();
         // A negative delta means the RVA lies below this section. A virtual size of 0 puts no
         // in-memory limit on the raw data.
         long delta = rva - virtualAddress;
         if (delta >= 0 && delta < rawSize && (virtualSize == 0 || delta < virtualSize))
            return rawPointer + delta;
      }
      // This is tried only after no section matched.
      if (rva < m_sizeOfHeaders)
         return rva;
      throw new InvalidImageException("RVA 0x" + Long.toHexString(rva) + " is in no section");
   }

   // Utility methods (PE/COFF is always little-endian)

   protected String readString() throws IOException {
      int ch;
      StringBuffer ret = new StringBuffer();

      // Reads single bytes as Latin-1 characters until a NUL byte or end of file.
      while ((ch=m_file.read()) > 0)
         ret.append((char)ch);
      return ret.toString();
   }
   protected int readShort() throws IOException {
      int ret = m_file.readShort();
      // The shift and mask form is unsigned, 0 to 65535, never sign-extended. For example, bytes
      // 4D 5A read as 0x4D5A and come back as 0x5A4D.
      return ((ret&0xFF00) >> 8) + ((ret&0xFF) << 8);
   }
   protected int readInt() throws IOException {
      int ret = m_file.readInt();
      // The top byte moves with >>> so that the sign bit does not smear into it. The four bytes do
      // not overlap, so adding them equals OR-ing them. The result is signed.
      return ((ret&0xFF000000) >>> 24) + ((ret&0x00FF0000) >> 8) + ((ret&0x0000FF00) << 8) + ((ret&0x000000FF) << 24);
   }
   protected long readUnsignedInt() throws IOException {
      // The mask gives the 0 to 4294967295 range of an unsigned 32-bit field.
      return readInt() & 0xFFFFFFFFL;
   }
}
