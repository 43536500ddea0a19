package com.welrolin.util.nativehelper;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class DependencyEnumerator {

   public static String[] getOrderedDependencies(File[] searchPath, String desiredDLL) throws IOException {
      return new DependencyEnumerator(searchPath).orderDependencies(desiredDLL);
   }

   protected Hashtable m_dlls = new Hashtable();
   protected File[] m_searchPath;
   protected boolean m_win32;

   protected DependencyEnumerator(File[] searchPath) { m_searchPath = searchPath; }

   /**
    * Returns the name unchanged when not on Win32, since ELF file names are case-sensitive.
    */
   protected String getCanonicalName(String in) {
      if (m_win32)
	 return new String(in).toLowerCase();
      return in;
   }

   protected String[] orderDependencies(String desiredDLL) throws IOException {
      Vector orderedDLLs = new Vector();

      // Determine whether or not we're on Win32 by whether or not
      // the filename (which should be just the filename) ends in .dll
      m_win32 = new String(desiredDLL).toLowerCase().endsWith(".dll");

      String canonicalName = getCanonicalName(desiredDLL);
      debug("evaluating dependencies for " + canonicalName +
	    " " + (m_win32?"(WIN32)":"(non-WIN32)"));

      addDLL(desiredDLL);

      // Each pass takes out every DLL that has no dependencies left. If none are found, one DLL on
      // a cycle is dropped without being loaded. If no DLL closes a cycle either, nothing is taken
      // out and the loop never ends.
      while (m_dlls.size() > 0) {

	 Vector findDLLs = new Vector();
	 Vector removeDLLs = new Vector();
	 // Let's find DLLs with no dependencies.
	 for (Enumeration mapKey = m_dlls.keys();
	      mapKey.hasMoreElements(); ) {
	    String needDLL = (String)mapKey.nextElement();
	    DLLInfo info = (DLLInfo)m_dlls.get(needDLL);
	    if (!info.hasDependencies()) {
	       findDLLs.addElement(needDLL);
	       removeDLLs.addElement(needDLL);
	    }
	 }

	 // Did we find one had no dependencies? -> if not, then we must have
	 // a circular dependency.  Take the first one we see with a
	 // circular dependency --> we'll drop it and remove it from the
	 // dependencies of the others.
	 if (findDLLs.size() == 0) {
	    for (Enumeration mapKey = m_dlls.keys();
		 mapKey.hasMoreElements(); ) {
	       String needDLL = (String)mapKey.nextElement();
	       if (hasCircularDependency(needDLL)) {
		  debug("ignoring DLL with circular dependency: " + needDLL);
		  removeDLLs.addElement(needDLL);
		  break;
	       }
	    }
	 }

	 // Okay - by now, we have a list of DLLs that have no dependencies.
	 for (Enumeration findDLLsEnum = findDLLs.elements();
	      findDLLsEnum.hasMoreElements(); ) {
	    String dllName = (String)findDLLsEnum.nextElement();
	    // Paths are added leaves first, so a library comes after everything it needs. Inside one
	    // pass the order follows the Hashtable's enumeration order.
	    orderedDLLs.addElement(((DLLInfo)m_dlls.get(dllName)).getPath());
	 }

	 // Okay - now that we have a list, remove the found elements
	 // and all matching dependencies (dependencies upon these
	 // elements).  This way, when we repeat, we'll find more
	 // DLLs to add that now have no dependencies.
	 for (Enumeration removeDLLEnum = removeDLLs.elements();
	      removeDLLEnum.hasMoreElements(); ) {
	    String dllName = (String)removeDLLEnum.nextElement();
	    m_dlls.remove(dllName);
	    removeAllDependencies(dllName);
	 }
      }

      // Okay, if we've gotten here, we have an ordered list 
      // of dependencies, so return it!
      String toReturn[] = new String[orderedDLLs.size()];
      for (int x = 0; x<toReturn.length; x++) {
	 toReturn[x] = (String)orderedDLLs.elementAt(x);
      }
      return toReturn;
   }

   protected boolean hasCircularDependency(String dllName) {
      return checkCircularDependency(new Stack(), dllName);
   }

   /**
    * The search only reports a cycle that comes back to the first DLL on the stack; a cycle that
    * leaves it out returns false here, so the caller goes on to the next key.
    */
   protected boolean checkCircularDependency(Stack dllsToChk, String checkDLL) {
      if (dllsToChk.contains(checkDLL)) {
	 if (dllsToChk.elementAt(0).equals(checkDLL))
	    return true;
	 return false;
      }
      boolean returnFlag = false;
      DLLInfo info = (DLLInfo)m_dlls.get(checkDLL);
      dllsToChk.push(checkDLL);
      Enumeration depEnum = info.getDependencies();
      while (!returnFlag && depEnum.hasMoreElements()) {
	 String depDLL = (String)depEnum.nextElement();
	 boolean result = checkCircularDependency(dllsToChk, depDLL);
	 if (result) {
	    returnFlag = true;
	    break;
	 }
      }
      dllsToChk.pop();
      return returnFlag;
   }

   protected void removeAllDependencies(String dllName) {
      // Scan all other DLLs, and if they depend upon it, remove it.
      for (Enumeration dllEnum = m_dlls.elements();
	   dllEnum.hasMoreElements(); ) {
	 DLLInfo info = (DLLInfo)dllEnum.nextElement();
	 info.removeDependency(dllName);
      }
   }

   static protected class DLLInfo {
      protected Vector m_dependencies = new Vector();
      protected String m_path;

      public String getPath() { return m_path; }

      public DLLInfo(String path) {
	 m_path = path;
      }
      public void addDependency(String name) {
	 m_dependencies.addElement(name);
      }
      public void removeDependency(String name) {
	 m_dependencies.removeElement(name);
      }
      public boolean hasDependencies() {
	 return m_dependencies.size() != 0;
      }
      public Enumeration getDependencies() {
	 return m_dependencies.elements();
      }
   }

   /**
    * Returns null when the library is not on the search path; the caller then leaves that
    * dependency out instead of failing. The entry is stored before the recursion, so when a cycle
    * is reached again it finds the existing entry and does not recurse without end.
    */
   protected DLLInfo addDLL(String name) throws IOException {
      DLLInfo dllInfo;
      String canonicalName = getCanonicalName(name);
      if ((dllInfo = (DLLInfo)m_dlls.get(canonicalName)) == null) {
	 // We don't have an entry for it, so let's create it
	 String path = locateLibrary(name);
	 if (path == null) {
	    debug (name + " not found in search path");
	    return dllInfo;
	 }
	 debug (name + " found at " + path);
	 dllInfo = new DLLInfo(path);
	 m_dlls.put(canonicalName, dllInfo);

	 // Now let's scan for its dependencies, as long as they
	 // are actually on disk and used by the library.
	 for (Enumeration depEnum = getDirectDependencies(path).elements();
	      depEnum.hasMoreElements(); ) {
	    String dep = (String)depEnum.nextElement();
	    debug("checking dependent DLL of " + name + ": " + dep);
	    DLLInfo depRef = addDLL(dep);
	    if (null != depRef)
	       dllInfo.addDependency(getCanonicalName(dep));
	 }
      }
      return dllInfo;
   }

   /**
    * The first directory in the list that holds the file wins; files of the same name later in the
    * list are hidden.
    */
   protected String locateLibrary(String name) {
      // Search the directories in the order they were given.
      for (int x=0; x<m_searchPath.length; x++) {
	 File f = new File(m_searchPath[x], name);
	 if (f.exists())
	    return f.getAbsolutePath();
      }
      return null;
   }

   protected Vector getDirectDependencies(String name) throws IOException {
      Vector dependentOn = new Vector();
      if (!m_win32) {
         ELF library = new ELF(name);
         ELF.ProgramHeader phs[] = library.getProgramHeaders();
         for (int x=0; x<phs.length; x++) {
            if (phs[x].getType() == ELF.ProgramHeader.DYNAMIC) {
               ELF.DynamicPHContents dynamicEntries = 
                  (ELF.DynamicPHContents)phs[x].getContents();
               int types[] = dynamicEntries.getTypes();
               int values[] = dynamicEntries.getValues();
               // Zero means no STRTAB entry was seen, and then NEEDED entries are skipped. When
               // there are several STRTAB entries, the last one is used.
               int stringTableOffset = 0;
               for (int y=0; y<types.length; y++)
                  if (types[y] == ELF.DynamicPHContents.STRTAB)
                     stringTableOffset = values[y];
               // Okay - let's iterate through the entries to find
               // dependencies and pull in the string table to pull 
               // out their names.
               if (stringTableOffset != 0) {
                  for (int y=0; y<types.length; y++) {
                     if (types[y] == ELF.DynamicPHContents.NEEDED) {
                        // The NEEDED value is an offset into the string table. The STRTAB value is
                        // used as a file offset.
                        String dependency = library.getStringTableString(stringTableOffset, 
                                                                         values[y]);
			int slash = dependency.indexOf('/');
			if (-1 != slash) 
			{
			  // Dependencies named with a path are added unchanged.
			}
                        dependentOn.addElement(dependency);
                     }
                  }
               }
            }
         }
         library.m_file.close();
	 return dependentOn;
      }
      // Throws InvalidImageException for a file that is a valid image but not a DLL as well as for
      // an invalid one, so the caller falls back to System.loadLibrary.
      PECOFF library = new PECOFF(name);
      if (library.isValidImage()) {
         if (library.isDLL()) {
            PECOFF.ImportDirectoryTable dirTable = library.getImportDirectoryTable();
	    if (dirTable != null) {
	       PECOFF.ImportDirectoryTableEntry entries[] = dirTable.getEntries();
	       for (int x=0; x<entries.length; x++)
		  dependentOn.addElement(entries[x].getDLLName());
	    }
	 } else 
            throw new InvalidImageException("File is not a valid DLL");
      } else
         throw new InvalidImageException("File is not a valid DLL");
      return dependentOn;
   }

   protected static void debug(String msg) {
      Debug.debug("DependencyEnumerator: " + msg);
   }
}
