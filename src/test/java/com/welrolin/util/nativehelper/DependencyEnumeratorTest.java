/*
 * The tests build minimal ELF and PE images in a temporary directory and ask DependencyEnumerator
 * for the load order of a library over a list of folders. Each expected array lists absolute paths
 * with every dependency before what needs it and the requested library last. Folders are searched
 * in order, and names found in no folder are left out. A file that is not a valid image, or a PE
 * image not flagged as a DLL, makes the call throw InvalidImageException, also when it is reached
 * only as a dependency.
 */
package com.welrolin.util.nativehelper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DependencyEnumeratorTest {

   @TempDir
   Path dir;

   /**
    * A 32-bit ELF shared object holding only what ELF.java reads: the ELF header, one PT_DYNAMIC
    * program header, the dynamic string table and the dynamic entries (DT_NEEDED for each name,
    * one DT_STRTAB whose value is the table's file offset, and the DT_NULL tag that ends them).
    */
   static byte[] elf(ByteOrder order, String... needed) {
      // The string table starts with a zero byte, so offset 0 is the empty name and the first real
      // name sits at offset 1.
      ByteArrayBuilder strings = new ByteArrayBuilder();
      strings.put((byte) 0);
      int[] nameOffsets = new int[needed.length];
      for (int i = 0; i < needed.length; i++) {
         // Each DT_NEEDED value is the name's offset in the table. For "libmid.so", "libbase.so"
         // the offsets are 1 and 11, and the table is 22 bytes long.
         nameOffsets[i] = strings.size();
         strings.put(needed[i].getBytes(StandardCharsets.US_ASCII)).put((byte) 0);
      }
      // The string table follows the 52-byte ELF header and the single 32-byte program header, at
      // offset 84.
      int strtab = 52 + 32;
      int dynamic = strtab + strings.size();
      // With two names the size is 8 * 3 + 4 = 28. The DT_NULL tag gets no value word, so a file
      // with two names ends 84 + 22 + 28 = 134 bytes in.
      int dynamicSize = 8 * (needed.length + 1) + 4; // NEEDED and STRTAB pairs, then the DT_NULL tag
      ByteBuffer b = ByteBuffer.allocate(dynamic + dynamicSize).order(order);
      // ELFCLASS32, then data encoding 2 for big-endian and 1 for little-endian, then ident
      // version 1. The rest of e_ident stays zero.
      b.put(new byte[] {0x7F, 'E', 'L', 'F', 1, (byte) (order == ByteOrder.BIG_ENDIAN ? 2 : 1), 1});
      b.position(16);
      b.putShort((short) 3).putShort((short) 3).putInt(1); // ET_DYN, machine, EV_CURRENT
      b.putInt(0).putInt(52).putInt(0).putInt(0);          // entry, phoff, shoff, flags
      b.putShort((short) 52).putShort((short) 32).putShort((short) 1); // ehsize, phentsize, phnum
      b.putShort((short) 40).putShort((short) 0).putShort((short) 0);  // shentsize, shnum, shstrndx
      // Only p_offset and p_filesz locate the dynamic entries, and the addresses are left zero.
      b.putInt(ELF.ProgramHeader.DYNAMIC).putInt(dynamic).putInt(0).putInt(0); // type, offset, addresses
      b.putInt(dynamicSize).putInt(dynamicSize).putInt(6).putInt(4);           // sizes, flags RW, align
      b.put(strings.toByteArray());
      for (int i = 0; i < needed.length; i++)
         b.putInt(ELF.DynamicPHContents.NEEDED).putInt(nameOffsets[i]);
      b.putInt(ELF.DynamicPHContents.STRTAB).putInt(strtab);
      b.putInt(ELF.DynamicPHContents.NULL);
      return b.array();
   }

   /**
    * A PE image with two sections: an empty .text first, then .idata, whose file offset (0x400)
    * differs from its RVA (0x2000) so that RVAs must go through the section table. With no
    * imports the import data directory is left zero.
    */
   static byte[] pe(boolean pe32plus, boolean dll, String... imports) {
      // The PE32 fixed part is 96 bytes and PE32+ is 112, followed by 16 eight-byte data
      // directories.
      int optionalSize = (pe32plus ? 112 : 96) + 16 * 8;
      ByteArrayBuilder idata = new ByteArrayBuilder();
      // Each import descriptor is 20 bytes, and one all-zero descriptor ends the list, so the
      // names start after imports.length + 1 descriptors.
      int namesStart = 20 * (imports.length + 1);
      ByteArrayBuilder names = new ByteArrayBuilder();
      for (String name : imports) {
         // Only the Name field, the fourth word, is set. It is an RVA: 0x2000, the section's
         // virtual address, plus the name's offset inside .idata.
         idata.putIntLE(0).putIntLE(0).putIntLE(0).putIntLE(0x2000 + namesStart + names.size()).putIntLE(0);
         names.put(name.getBytes(StandardCharsets.US_ASCII)).put((byte) 0);
      }
      idata.put(new byte[20]).put(names.toByteArray());

      // The headers fill the first 0x400 bytes and .idata is given 0x200 raw bytes, so its
      // descriptors and names must fit in that.
      ByteBuffer b = ByteBuffer.allocate(0x400 + 0x200).order(ByteOrder.LITTLE_ENDIAN);
      // e_lfanew at 0x3C points to the PE signature at 0x40.
      b.put((byte) 'M').put((byte) 'Z').putInt(0x3C, 0x40);
      b.position(0x40);
      b.put(new byte[] {'P', 'E', 0, 0});
      // The machine is 0x8664 for PE32+ and 0x14C otherwise, with two sections and zeroed time,
      // symbol table and symbol count.
      b.putShort((short) (pe32plus ? 0x8664 : 0x14C)).putShort((short) 2).putInt(0).putInt(0).putInt(0);
      // 0x0002 marks an executable image, and the 0x2000 bit marks it a DLL, which tests rely on
      // to tell DLLs from programs.
      b.putShort((short) optionalSize).putShort((short) (0x0002 | (dll ? 0x2000 : 0)));
      int optional = b.position();
      b.putShort((short) (pe32plus ? 0x20B : 0x10B));
      b.putInt(optional + 60, 0x200);                               // SizeOfHeaders
      int directories = optional + (pe32plus ? 112 : 96);
      b.putInt(directories - 4, 16);                                // NumberOfRvaAndSizes
      // Entry 1 of the data directories, at offset 8, is the import table. Its RVA is the start of
      // .idata and its size covers every descriptor, including the null one.
      if (imports.length > 0)
         b.putInt(directories + 8, 0x2000).putInt(directories + 12, 20 * (imports.length + 1));
      b.position(optional + optionalSize);
      b.put(".text\0\0\0".getBytes(StandardCharsets.US_ASCII)).putInt(0x100).putInt(0x1000).putInt(0x200).putInt(0x200);
      // Skips relocation and line-number fields, their counts and characteristics, finishing the
      // 40-byte section header.
      b.position(b.position() + 16);
      // Virtual address 0x2000 and raw pointer 0x400 differ. An import RVA like 0x2000 + n is
      // found in the file at 0x400 + n.
      b.put(".idata\0\0".getBytes(StandardCharsets.US_ASCII)).putInt(idata.size()).putInt(0x2000).putInt(0x200).putInt(0x400);
      b.position(0x400);
      b.put(idata.toByteArray());
      return b.array();
   }

   /** Grows as bytes are added; only the few puts the builders above need. */
   static class ByteArrayBuilder extends java.io.ByteArrayOutputStream {
      /**
       * Returns this so the puts can be chained.
       */
      ByteArrayBuilder put(byte... bytes) { write(bytes, 0, bytes.length); return this; }
      /**
       * Writes the int low byte first, as PE fields need, whatever the platform's byte order.
       */
      ByteArrayBuilder putIntLE(int v) { return put((byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)); }
   }

   String write(Path folder, String name, byte[] contents) throws IOException {
      Files.createDirectories(folder);
      // Expected results are absolute paths, so the written file's absolute path is returned for
      // comparison.
      return Files.write(folder.resolve(name), contents).toFile().getAbsolutePath();
   }

   String[] order(String name, Path... searchPath) throws IOException {
      File[] folders = new File[searchPath.length];
      for (int i = 0; i < searchPath.length; i++)
         folders[i] = searchPath[i].toFile();
      return DependencyEnumerator.getOrderedDependencies(folders, name);
   }

   @Test
   void elfLibrariesComeAfterWhatTheyNeedInEitherByteOrder() throws IOException {
      String base = write(dir, "libbase.so", elf(ByteOrder.LITTLE_ENDIAN));
      String mid = write(dir, "libmid.so", elf(ByteOrder.BIG_ENDIAN, "libbase.so"));
      String top = write(dir, "libtop.so", elf(ByteOrder.LITTLE_ENDIAN, "libmid.so", "libbase.so"));

      // libmid.so is big-endian and the others little-endian, so one chain mixes both byte orders.
      // libbase.so, needed by both, appears only once.
      assertArrayEquals(new String[] {base, mid, top}, order("libtop.so", dir));
      assertArrayEquals(new String[] {base}, order("libbase.so", dir));
   }

   @Test
   void firstFolderOnTheSearchPathWinsAndMissingLibrariesAreLeftOut() throws IOException {
      Path first = dir.resolve("first");
      Path second = dir.resolve("second");
      String base = write(second, "libbase.so", elf(ByteOrder.LITTLE_ENDIAN));
      String mid = write(first, "libmid.so", elf(ByteOrder.LITTLE_ENDIAN, "libbase.so", "libabsent.so"));
      write(second, "libmid.so", "not an image, and never read".getBytes(StandardCharsets.US_ASCII));
      String top = write(second, "libtop.so", elf(ByteOrder.LITTLE_ENDIAN, "libmid.so"));

      // first/libmid.so hides the unreadable second/libmid.so, which is never parsed.
      // libabsent.so, found nowhere, is simply left out.
      assertArrayEquals(new String[] {base, mid, top}, order("libtop.so", first, second));
      // Asking for a library that exists in no folder gives an empty array, not an exception.
      assertArrayEquals(new String[0], order("libabsent.so", first, second));
   }

   @Test
   void dllsComeAfterWhatTheyImportInPE32AndPE32Plus() throws IOException {
      String base = write(dir, "base.dll", pe(false, true));
      // A PE32+ image may import, and be imported by, PE32 images. The missing absent.dll is left
      // out as with ELF.
      String mid = write(dir, "mid.dll", pe(true, true, "base.dll", "absent.dll"));
      String top = write(dir, "top.dll", pe(false, true, "mid.dll", "base.dll"));
      String top64 = write(dir, "top64.dll", pe(true, true, "mid.dll"));

      assertArrayEquals(new String[] {base, mid, top}, order("top.dll", dir));
      assertArrayEquals(new String[] {base, mid, top64}, order("top64.dll", dir));
      assertArrayEquals(new String[] {base}, order("base.dll", dir));
   }

   @Test
   void filesThatAreNoImageAreRefused() throws IOException {
      write(dir, "text.so", "plain text, no ELF header".getBytes(StandardCharsets.US_ASCII));
      write(dir, "text.dll", "plain text, no MZ header".getBytes(StandardCharsets.US_ASCII));
      byte[] stubOnly = pe(false, true);
      stubOnly[0x41] = 'X'; // "PX\0\0" instead of "PE\0\0"
      write(dir, "stub.dll", stubOnly);
      write(dir, "uses-text.so", elf(ByteOrder.LITTLE_ENDIAN, "text.so"));
      write(dir, "uses-text.dll", pe(true, true, "text.dll"));

      assertThrows(InvalidImageException.class, () -> order("text.so", dir));
      assertThrows(InvalidImageException.class, () -> order("text.dll", dir));
      assertThrows(InvalidImageException.class, () -> order("stub.dll", dir));
      // A dependency that is not an image makes the whole call fail, not just drop that entry.
      assertThrows(InvalidImageException.class, () -> order("uses-text.so", dir));
      assertThrows(InvalidImageException.class, () -> order("uses-text.dll", dir));
   }

   @Test
   void peImagesThatAreNoDllAreRefused() throws IOException {
      write(dir, "program.dll", pe(false, false));
      // Without the DLL flag the image is refused even though its imports exist.
      write(dir, "program64.dll", pe(true, false, "base.dll"));
      write(dir, "base.dll", pe(false, true));
      write(dir, "imports-program.dll", pe(false, true, "program.dll"));

      assertThrows(InvalidImageException.class, () -> order("program.dll", dir));
      assertThrows(InvalidImageException.class, () -> order("program64.dll", dir));
      // A DLL that imports a program is refused as well.
      assertThrows(InvalidImageException.class, () -> order("imports-program.dll", dir));
   }
}
