package com.welrolin.util.nativehelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

public class LibraryHelper {
  protected static File[] m_searchPath = new File[0];
  protected static boolean m_enabled = false;
  protected static Method m_mapLibraryNameMethod;

  static {
     // System.mapLibraryName is looked up reflectively, since it
     // does not exist on JDK 1.1.
     try {
        // When the lookup fails the method stays null, which blocks enable() and the property
        // check.
        m_mapLibraryNameMethod = System.class.getMethod("mapLibraryName", new Class[] { String.class });
     } catch (Throwable t) {
        // guess we're running on 1.1!
     }
  }

  /** This is the System property that is set to enable this library.
    */
  public final static String ENABLE_PROPERTY = "trilogy.libraryhelper.enable";
  
  /** Enables the library explicitly.
    * <br><br>
    * With this method (it seems strange not to use a property)
    * we can use the methods on the System class to remove the
    * requirement of the System property being set.  This permits
    * for finer granularity without needing to have the entire
    * application invoked with the System property to enable.
    * <br><br>
    * For example, you may choose to enable the library conditionally
    * after it has been loaded but before any JNI library has been
    * loaded.
    */
  public static synchronized void enable() {
     // Enabling needs mapLibraryName to turn a short name into a file name.
     if (m_mapLibraryNameMethod == null)
	throw new IllegalStateException("Cannot call enable() on JDK1.1");
     debug("explicitly enabled");
     m_enabled = true;
  }

  public static boolean isEnabled() {
     return m_enabled;
  }

  public static synchronized String getPath() {
     // Returns null when disabled or when there is no path. Otherwise every entry, the last one
     // too, is followed by a separator.
     if (      m_searchPath.length >= 1
            && m_enabled      )
     {
        StringBuffer returnable = new StringBuffer(50);
        for (int i=0; i<m_searchPath.length ; i++) {
           returnable.append( m_searchPath[i].getPath() );
           returnable.append( File.pathSeparator );
        }
        debug("The search path = " + returnable.toString());
        return returnable.toString();
     }
     debug("The search path is null");
     return null;
  }

  /**
   * Only existing directories are kept. Entries are appended, so earlier additions are searched
   * first. Duplicates are not filtered out.
   */
  public static synchronized void addPath(String nPath) {
     // Each entry is logged, since this is also used to debug.
     StringTokenizer tokens = new StringTokenizer(nPath, File.pathSeparator);
     while (tokens.hasMoreTokens()) {
        String path = tokens.nextToken();
	if (path.equals("")) {
	   continue;
	}
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
	   debug("adding search path: " + file);
           File[] newSP = new File[m_searchPath.length+1];
           System.arraycopy(m_searchPath, 0,
                            newSP,        0,
                            m_searchPath.length);
           newSP[m_searchPath.length] = file;
           m_searchPath = newSP;
	} else {
           debug("ignoring invalid/non-existant path: " + file);
        }
     }
  }

  protected static String mapLibraryName(String name)
  {
      try {
	 // Only called once enabled, and enabling needs the method to be present, so it is not null
	 // here.
	 return (String)m_mapLibraryNameMethod.invoke(null, new Object[] { name });
      } catch (IllegalAccessException e) {
	 throw new IllegalStateException("Unexpected exception invoking System.mapLibaryName()");
      } catch (IllegalArgumentException e) {
	 throw new IllegalStateException("Unexpected exception invoking System.mapLibaryName()");
      } catch (InvocationTargetException e) {
	 throw new IllegalStateException("Unexpected exception invoking System.mapLibaryName()");
      }
  }

  public static synchronized void loadLibrary(String mappedName) {
     // Recognize if the user wants to enable us when we're not enabled
     // and we're using 1.2++, while ensuring that enabling is disabled
     // on 1.1.
     if (   !m_enabled
         && m_mapLibraryNameMethod != null
         && Boolean.getBoolean(ENABLE_PROPERTY))
     {
	debug("now enabled because " + ENABLE_PROPERTY + " is true");
        m_enabled = true;
     }

     debug("loadLibrary called for " + mappedName);
     if (!m_enabled || m_searchPath.length == 0) {
        debug("using System.loadLibrary() because " + 
	      (m_enabled?"search path not set":"disabled"));
        System.loadLibrary(mappedName);
        return;
    }

    try {
       // The dependencies are loaded in order before the library itself, so each System.load finds
       // what it needs already loaded.
       String libraryPath[] = DependencyEnumerator.getOrderedDependencies(m_searchPath, mapLibraryName(mappedName));

       // An empty list means the library was not found on the search path, so it falls back to the
       // normal search.
       if (libraryPath.length > 0) {
	  for (int x=0; x<libraryPath.length; x++) {
	     debug("loading " + libraryPath[x]);
	     System.load(libraryPath[x]);
	  }
	  return;
       }
    } catch (IOException ioe) {
       // In case there are any problems loading the dependencies,
       // we'll just call loadLibrary on the base one and hope for the best.
       debug("failed to determine dependencies. defaulting to System.loadLibrary()");
    }
    System.loadLibrary(mappedName);
  }

  protected static void debug(String message) {
     Debug.debug("LibraryHelper: " + message);
  }
}
