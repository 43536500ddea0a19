package com.welrolin.sb.log;

import com.welrolin.sb.sb;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* A class that maps ID in a log file to the corresponding ID
* in a running SB.
*
* @see SBLogID
*/

public class SBLogIDMapper {
   private Hashtable m_IDTable
      = new Hashtable();
   static Class sbClass;

   /**
   * Checks if a ID read from a log file has been registered.
   *
   * @param logFileID id in the log file.
   * @return true if and only if ID_i has been registered.
   */

   public boolean isRegistered(Integer logFileID)  {
      return m_IDTable.containsKey(logFileID);
   }

   /**
   * Registers a log file ID with a run-time ID. It is called
   * by the SBLogPlayer when a log node generates an ID in a
   * running SB. An ID that is already registered keeps its
   * old mapping.
   *
   * @param logFileID id in the log file.
   * @param runTimeID from running SB.
   */

   public void registerID(Integer logFileID, Integer runTimeID)
   throws IllegalArgumentException {
      if (logFileID == null) throw new RuntimeException
         ("logFileID must not be null");
      if (runTimeID == null) throw new RuntimeException
         ("runTimeID must not be null");
      // ID 0 is never stored; getCurrentID and getInverse map it to itself. The exception built
      // for a mismatched pair is never thrown, so a nonzero partner of 0 is silently ignored.
      if (logFileID.intValue()==0 || runTimeID.intValue()==0)  {
         if (!logFileID.equals(runTimeID))
            new IllegalArgumentException
               ("ID_0 must map to ID_0!  logFile: "+logFileID
                  +" --> runTime: "+runTimeID);
         return;
      }
      // A repeated registration leaves the first mapping in place; the exception built here is
      // never thrown.
      if (!m_IDTable.containsKey(logFileID)) m_IDTable.put(logFileID, runTimeID);
      else new IllegalArgumentException
         ("logFileID "+logFileID.toString()+"is already registered.");
   }

   /**
   * Unregisters ID_i whenever a delete function is called.
   *
   * @param oldID id to be unregistered.
   */

   public void unregisterID(Integer oldID) {
      if (m_IDTable.containsKey(oldID)) m_IDTable.remove(oldID);
      else  {
         int idType = 1;
      }
   }

   /**
   * Unregisters all ID when a RESET line is encountered
   * in a log file.
   */

   public void unregisterAllIDs() {
      m_IDTable.clear();
   }

   /**
   * Gets the most update run-time ID for any ID
   * ever recorded in the log file. Its equivalent
   * to lookup among registered IDs in the table.
   *
   * @param logFileID id in the log file.
   * @return current run-time id.
   */

   public Integer getCurrentID(Integer logFileID)
   throws IllegalArgumentException {
      // ID 0 resolves to itself without a table entry. Any other unregistered ID throws, and
      // callers such as replaceIfValidID rely on that to leave a value unchanged.
      if (logFileID.intValue()==0)  {
         return logFileID;
      }
      if (m_IDTable.containsKey(logFileID))
         return (Integer)m_IDTable.get(logFileID);
      throw new IllegalArgumentException
         ("ID_"+logFileID+" used without registration. Trying to continue.");
   }

   /**
   * Gets the log file id that is mapped to a run-time id.
   *
   * @param runTimeID from running SB.
   * @return inverse log file id, or -1 if none is mapped to it.
   */

   public Integer getInverse(Integer runTimeID)
   // NOTE: ONLY CALL THIS METHOD WHEN ANY RETURNED/OUTPUT
   // IDs ARE BEING REMAPPED!
   {
      if (runTimeID.intValue()==0)  {
         return runTimeID;
      }
      // contains() checks values, not keys, so IDs that no entry maps to are rejected before the
      // linear scan over keys. If several log IDs share one run-time ID, the one returned depends
      // on table order.
      if (m_IDTable.contains(runTimeID))  {
         Enumeration keys = m_IDTable.keys();
         while (keys.hasMoreElements())  {
            Integer k = (Integer)keys.nextElement();
            if (m_IDTable.get(k).equals(runTimeID)) return k;
         }
      }
      return new Integer(-1);
   }

   /**
   * Gets the name of the SBIDTYPE constant for the type of a given ID.
   *
   * @param logFileID id whose type is looked up.
   * @return name of the matching SBIDTYPE field.
   */

   public String getIDTypeString(int logFileID)
   {
      int idt = sb.GetIDType(logFileID);
      // The sb class is loaded once and cached in a static field shared by all mappers.
      if (sbClass == null)
         sbClass = loadClass("com.welrolin.sb.sb");
      Field[] fields = sbClass.getDeclaredFields();
      for (int ii=0; ii<fields.length; ii++)
         if (fields[ii].getName().startsWith("SBIDTYPE"))
            try
            {
               // Each static field whose name starts with SBIDTYPE is read and compared with the
               // type of the ID; the first one that matches names the type.
               if (fields[ii].getInt(null)==idt)
                  return fields[ii].getName();
            }
            catch (IllegalAccessException e)
            {
               throw new RuntimeException
                  ("Illegal Access Exception for type "+idt+" of ID_"+logFileID);
            }
      throw new RuntimeException
         ("Unknown ID type "+idt+" for ID_"+logFileID);
   }

   /**
   * Gets the number of IDs still registered in
   * the table. At the end of a full play-through,
   * it should be zero.
   *
   * @return number of currently registered IDs.
   */

   public int getNumberOfRegisteredIDs() {
      return m_IDTable.size();
   }

   /**
   * Generates a detailed ID report at the completion of the
   * log play. It prints out all the IDs remaining in the
   * table grouped by their types.
   */

   public void printIDReport() {
      Hashtable typeTable = new Hashtable();
      System.out.println();
      System.out.println("IDs still registered after program end");
      Enumeration e = m_IDTable.keys();
      while(e.hasMoreElements())  {
         Integer logFileID = (Integer)e.nextElement();
         try  {
            int idType = sb.GetIDType
               (getCurrentID(logFileID).intValue());
            // IDs whose type is 0 are left out of the report.
            if (idType != 0)  {
               String typeName = getIDTypeString(getCurrentID(logFileID).intValue());
               Vector v = (Vector)typeTable.get(typeName);
               if (v == null) v = new Vector();
               v.addElement(logFileID);
               typeTable.put(typeName, v);
            }
         }  catch (IllegalArgumentException ee) {
         throw new RuntimeException("Id not registered"); }
      }
      Enumeration typeNames = typeTable.keys();
      while(typeNames.hasMoreElements())
      {
         String typeName = (String)typeNames.nextElement();
         Vector v = (Vector)typeTable.get(typeName);
         System.out.println(typeName+": "+v.size()+" IDs");
         for (int ii=0; ii<v.size(); ii++)
         {
            if (ii==0) System.out.print("  ");
            else System.out.print(", ");
            System.out.print(v.elementAt(ii));
         }
         System.out.println();
      }
      sb.PrintIDs();
   }

   /**
   * Changes log file IDs in a SQL query statement to
   * corresponding current run-time IDs.
   *
   * @param sql SQL query string.
   * @return a string of replaced SQL query.
   */

   public String transformSQLQueryInput(String sql)  {
      final int instanceFromTextLen = "instanceFromText(\"".length();
      final int whereIDLen = "WHERE ID=".length();
      int instanceFromText = sql.indexOf("instanceFromText(\"");
      int whereid = sql.indexOf("WHERE ID=");
      // Strings with neither marker pass through unchanged, so no buffer is built for them.
      if (instanceFromText==-1 && whereid==-1) return sql;
      StringBuffer out = new StringBuffer();
      int lastp = 0;
      int p = -1;
      String sub;
      // First pass rewrites each quoted argument of instanceFromText("..."). The text up to and
      // including the opening quote is copied, then the ID up to the closing quote is replaced;
      // lastp stays on that quote so the next copy starts with it.
      while ((p=sql.indexOf("instanceFromText(\"", lastp))!=-1)
      {
         out.append(sql.substring(lastp, p+instanceFromTextLen));
         lastp = sql.indexOf('\"', p+instanceFromTextLen);
         out.append(replaceIfValidID(sql.substring(p+instanceFromTextLen, lastp)));
      }
      // The second pass scans the output of the first, so both kinds of marker are rewritten in
      // one call.
      sub = out.append(sql.substring(lastp)).toString();
      lastp = 0;
      out = new StringBuffer();
      while ((p=sub.indexOf("WHERE ID=", lastp))!=-1)
      {
         out.append(sub.substring(lastp, p+whereIDLen));
         lastp = p+whereIDLen;
         // The number after "WHERE ID=" runs from an optional minus sign up to the first
         // character that is not a digit, and its text length decides how far to skip.
         int q = lastp;
         if (q<sub.length() && sub.charAt(q)=='-') q++;
         while (q<sub.length() && Character.isDigit(sub.charAt(q))) q++;
         String numberStr = sub.substring(lastp, q);
         out.append(replaceIfValidID(numberStr));
         lastp = lastp+numberStr.length();
      }
      out.append(sub.substring(lastp));
      return out.toString();
   }

   /**
   * Changes log file IDs in outputed SQL query results to
   * corresponding current run-time IDs.
   *
   * @param s outputed SQL query result string.
   * @return a string of replaced SQL query result.
   */

   public String transformSQLQueryOutput(String s)
   {
      if (s==null) return null;
      StringBuffer output = new StringBuffer();

      int lastp = 0;
      // Each field is rewritten and copied with its newline or tab separator. Any text after the
      // last separator is rewritten and copied as a final field.
      for (int i=0;i<s.length();i++)
      {
         if (s.charAt(i) == '\n' || s.charAt(i) == '\t')
         {
            output.append(replaceIfValidID(s.substring(lastp,i))).append(s.charAt(i));
            lastp = i+1;
         }
      }
      output.append(replaceIfValidID(s.substring(lastp)));
      return output.toString();
   }

   // Returns the current run-time ID for a registered numeric ID, otherwise s unchanged.
   private String replaceIfValidID(String s)
   {
      // Non-numeric text and numbers with no mapping both come back unchanged, so free text can be
      // passed through safely.
      try
      {
         Integer anID = new Integer(s);
         try
         {
            return getCurrentID(anID).toString();
         }
         catch (IllegalArgumentException e)
         {
         }
      }
      catch (NumberFormatException e)
      {
      }
      return s;
   }

   /**
   * Extracts new IDs in a tab-separated outputed string
   * and registers the ID mapping from the log file to
   * the run-time.
   *
   * @param original outputed/returned string in a log file.
   * @param newRunTime outputed/returned string in running SB.
   * @param node log node for error info in extracting and registering.
   */

   public void extractAndRegisterNewIDs(String original, String newRunTime, SBLogNode node)
   {
      if (original==null || newRunTime==null) return;
      int pos1=0, pos2=0;
      int pos3=0, pos4=0;
      Object originalid = null;
      Object newid = null;
      // Both strings are walked field by field in step, split on newline or tab. The fields are
      // paired by position, so both outputs must list the same fields in the same order.
      while (pos2<original.length() && pos4<newRunTime.length())
      {
         while (pos2<original.length() && (original.charAt(pos2) != '\n' && original.charAt(pos2) != '\t')) pos2++;
         while (pos4<newRunTime.length() && (newRunTime.charAt(pos4) != '\n' && newRunTime.charAt(pos4) != '\t')) pos4++;
         // Equal fields keep the same ID in the log and at run time, so no mapping is needed for
         // them.
         if (!original.substring(pos1, pos2).equals(newRunTime.substring(pos3, pos4)))
         {
            try
            {
               originalid = new Integer(original.substring(pos1,pos2));
               newid = new Integer(newRunTime.substring(pos3,pos4));
            }
            catch (NumberFormatException e)
            {
               System.err.println("Nonnumeric ID: "+original.substring(pos1,pos2)
                  +" ==> Continuing");
               return;
            }
            // Only IDs whose magnitude is over 10000000 are registered the first time they appear.
            // A smaller unregistered ID falls through to reMapIDIfNecessary, where getCurrentID
            // throws for it.
            if (!isRegistered((Integer)originalid)
                  && Math.abs(((Integer)originalid).intValue())>10000000)
               registerID((Integer)originalid, (Integer)newid);
            // this is to ensure that only ID in table can be considered for remapping
            else
            {
               reMapIDIfNecessary((Integer)originalid, (Integer)newid, node);
            }
         }
         // Each cursor moves past the separator just consumed, so the next field starts right
         // after it.
         pos1 = pos2+1;
         pos2++;
         pos3 = pos4+1;
         pos4++;
      }
   }

   /**
   * Checks if a return/output ID needs an ID remapping.
   * It replaces the mapping in the internal table if the
   * current mapping differs from the new ID.
   *
   * @param oldid registered ID in the table.
   * @param newid returned/outputed new ID during the play.
   * @param node log node with the new ID for error info.
   */

   public void reMapIDIfNecessary(Integer oldid, Integer newid, SBLogNode node)
   {
      // Only registered IDs may get here, because getCurrentID throws for an unmapped nonzero ID.
      if (!getCurrentID(oldid).equals(newid))
      {
         // The inverse is looked up before remapping so it reflects the mapping that existed
         // before this change.
         Integer inverse = getInverse(newid);
         // registerID keeps an existing mapping, so the old entry has to be removed first or the
         // new ID would be ignored.
         unregisterID(oldid);
         registerID(oldid, newid);
         if (inverse.intValue()==-1)
         {
            if (SBLogPlayer.verbose) System.out.println(new SBLogPlayException
            ("Return/Output ID_"+oldid+" will be remapped.",
            node.getLineNumber(), node.getLogFile()).toString());
         }
         else
         {
            if (SBLogPlayer.verbose) System.out.println(new SBLogPlayException
               ("Return/Output ID_"+oldid+" will be remapped.",
               node.getLineNumber(), node.getLogFile()).toString());
         }
      }
   }

   /**
   * Loads a class by name.
   */

   static Class loadClass(String classname)
   {
      try
      {
         return Class.forName(classname);
      }
      catch (ClassNotFoundException e)
      {
         // A missing class is reported as an Error rather than a checked exception, so callers do
         // not declare it.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
