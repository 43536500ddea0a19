/*
 * Reads log nodes from an SBLogFile until EOFException, feeding every completed method or callback
 * into a per-name statistic and every node into a per-thread statistic, both kept in Hashtables.
 * Afterwards it prints up to three reports chosen by flags: how many traced methods of each class
 * appear in the log, the timing of each thread, and the count, total, minimum, average and maximum
 * duration per function. main reads the option flags, opens the file, attaches a listener that
 * prints to System.out, and runs analyze. The static helpers format numbers with fixed-width
 * patterns and then replace leading zeros with spaces so that columns line up.
 */
package com.welrolin.sb.log;

import java.io.EOFException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class analyzes a SBJNI log file, and prints a statistics on the number
 * of tested functions.
 */
public class SBLogAnalyzer {

  /**
   * Gives at least one integer digit and three decimals, for example 1.5 becomes "1.500".
   */
  private static DecimalFormat s_df = new DecimalFormat("##0.000");
  /**
   * Pads to seven integer digits, so 12.5 becomes "0000012.500", which noZeros turns into "
   * 12.500".
   */
  private static DecimalFormat s_df73 = new DecimalFormat("0000000.000");
  /**
   * The percent pattern multiplies by 100, so 0.256 becomes "025.60%", and after noZeros "
   * 25.60%".
   */
  private static DecimalFormat s_per = new DecimalFormat("000.00%");

  /**
   * Replaces each leading '0' with a space, but keeps the zero just before a '.' and always keeps
   * the last character, so the length stays the same. Traced: "0000.500" gives "   0.500", "0042"
   * gives "  42", and "0000" gives "   0".
   */
  private static String noZeros(String s) {
    StringBuffer sb = new StringBuffer();
    int i = 0;
    // Stopping at length-1 keeps at least one character, so an all-zero string still ends in a
    // digit.
    for (; i < s.length()-1; i++) {
      if ((s.charAt(i) == '0') && (s.charAt(i+1) != '.')) {
        sb.append(' ');
      } else
        break;
    }
    sb.append(s.substring(i));
    return sb.toString();
  }

  private static String timeStr(double secs) {
    return noZeros(s_df.format(secs));
  }

  private static String timeStr73(double secs) {
    return noZeros(s_df73.format(secs));
  }

  private static String percentageStr(double ratio) {
    return noZeros(s_per.format(ratio));
  }
  
  /**
   * Statistic of a single function.
   */
  private class SBLogFuncStat {
    
    private String m_methodName;
    
    private int    m_numOfCalls;
    /**
     * Sum of all durations counted, from which toString derives the average.
     */
    private double m_callDuration;
    /**
     * Starts at Double.MAX_VALUE and m_maxDuration at -1, so the first duration counted replaces
     * both.
     */
    private double m_minDuration;
    private double m_maxDuration;
    
    public SBLogFuncStat(SBLogNode node) {
      m_methodName   = node.getName();
      m_numOfCalls   = 0;
      m_callDuration = 0;
      m_minDuration  = Double.MAX_VALUE;
      m_maxDuration  = -1;
    
      // The node that creates the entry is counted as its first call.
      notifyNode(node);
    }
    
    /**
     * Only return nodes add a call, using the duration of the call node they are paired with;
     * other node types with the same name are ignored. A node whose name differs from this entry's
     * name throws RuntimeException.
     */
    public void notifyNode(SBLogNode node) {
      if (!(node.getName().equals(m_methodName))) {
        throw new RuntimeException("Incompatible method name in SBLogStat");
      } else if (node instanceof SBLogMethodReturn) {
        m_numOfCalls++;
        SBLogMethodCall call = ((SBLogMethodReturn)node).getCall();
        double duration = call.getCallDuration();
        m_callDuration += duration;
        if (duration > m_maxDuration)
          m_maxDuration = duration;
        if (duration < m_minDuration)
          m_minDuration = duration;
      } else if (node instanceof SBLogCallbackReturn) {
        m_numOfCalls++;
        SBLogCallbackCall call = ((SBLogCallbackReturn)node).getCall();
        double duration = call.getCallDuration();
        m_callDuration += duration;
        if (duration > m_maxDuration)
          m_maxDuration = duration;
        if (duration < m_minDuration)
          m_minDuration = duration;
      }
    }
    
    /**
     * Fields are separated by spaces in the order name, calls, total, min, average and max.
     * analyze creates entries only from return nodes, so m_numOfCalls is at least 1 here.
     */
    public String toString() {
      return new StringBuffer().append(m_methodName).append(" ")
                               .append(m_numOfCalls).append(" ")
                               .append(timeStr(m_callDuration)).append(" ")
                               .append(timeStr(m_minDuration)).append(" ")
                               .append(timeStr(m_callDuration/m_numOfCalls)).append(" ")
                               .append(timeStr(m_maxDuration))
                               .toString();
    }
  }

  /**
   * Statistics for a single thread.
   */
  private class SBLogThreadStat {
    int    m_threadID;
    double m_first;
    double m_last;
    /**
     * Starts at 0.0 by default and grows by the time gap ending at each method return or callback
     * call.
     */
    double m_insideSBJNI;
    
    private SBLogThreadStat(SBLogNode node) {
      m_threadID = node.getThread();      
      m_first    = node.getTime();
      m_last     = m_first;
    }
    
    /**
     * For example, if the previous node on this thread was at 2.0s and a method return comes at
     * 2.5s, 0.5s is added. Every node moves m_last forward, whatever its type.
     */
    public void notifyNode(SBLogNode node) {
      if (node.getThread() != m_threadID) {
        throw new RuntimeException("Incompatible node in SBLogStat");
      } else {
        double time = node.getTime();
        if ( (node instanceof SBLogMethodReturn) || (node instanceof SBLogCallbackCall)) {
          m_insideSBJNI += time-m_last;
        }
        m_last = time;
      }
    }
    
    /**
     * For a thread seen at a single instant the lifetime is 0, and the double division gives NaN
     * instead of throwing.
     */
    public String toString() {
      return new StringBuffer().append("Thread ").append(m_threadID).append(": \n")
                               .append("   first occurrance: ").append(timeStr73(m_first)).append("s\n")
                               .append("   last occurrance:  ").append(timeStr73(m_last)).append("s\n")
                               .append("   lifetime:         ").append(timeStr73(m_last-m_first)).append("s\n")
                               .append("   inside SBJNI:     ").append(timeStr73(m_insideSBJNI)).append("s ")
                               .append(percentageStr(m_insideSBJNI/(m_last-m_first)))
                               .toString();
    }
    
  }
  
  // ---------------------------------
  // ------------ The Log ------------
  // ---------------------------------
  
  private SBLogFile m_logFile;
  
  public SBLogAnalyzer(SBLogFile logFile) {
    m_logFile = logFile;
  }
  
  /**
   * These totals add up over the printClassStat calls, and analyze resets them before the coverage
   * report.
   */
  private int m_totalMethods;
  private int m_totalMethodsCalled;
  
  /**
   * Counts the keys in funcStats that start with className followed by "_". If anything in the row
   * throws, such as the traced-method lookup, the row prints "error" instead of numbers.
   */
  private void printClassStat(Hashtable funcStats, String className) {
    try {
      long count = SBLogPlayer.getNumOfTracedMethods(className);
      m_totalMethods += count;

      long tested = 0;
      Enumeration e = funcStats.keys();
      String prefix = className+"_";
      while (e.hasMoreElements()) {
        String method = (String)(e.nextElement());
        if (method.startsWith(prefix))
          tested++;
      }
      m_totalMethodsCalled += tested;

      NumberFormat df = new DecimalFormat("0000");
      // Float division, so a count of 0 gives Infinity or NaN instead of an exception; for example
      // 12/48 gives 0.25, printed as " 25.00%".
      float ratio = ((float)tested)/count;
      // Pads the class name with spaces and cuts it to 9 characters, so longer names are truncated
      // to keep the column aligned.
      System.out.print((className+"          ").substring(0, 9)+": ");
      System.out.println(noZeros(df.format(tested))+" / "+
                         noZeros(df.format(count))+"  "+percentageStr(ratio));
    } catch (Exception ex) {
      System.out.println((className+"          ").substring(0, 9)+": error");
    }
  }
  

  /**
   * starts the analyzation.
   * @param showClassCoverage if true the coverage of SBJNI functions
   *               is analyzed and shown. 
   * @param showThreadTiming shows timing information per thread
   * @param showFunctionStats list of functions called showing the 
   *               timing per function 
   */
  public void analyze(boolean showClassCoverage, boolean showThreadTiming, boolean showFunctionStats) {
    // funcStats is keyed by node name and threadStats by the boxed thread id.
    Hashtable funcStats   = new Hashtable();
    Hashtable threadStats = new Hashtable();
    
    // Only EOFException ends the loop; any other exception from reading the file leaves analyze.
    while (true) { 
      try {
        SBLogNode node = m_logFile.getNextLogNode();
        // Only return nodes feed the function statistics, so each completed call is counted once.
        if ( (node instanceof SBLogMethodReturn) || (node instanceof SBLogCallbackReturn)) {
          String key = node.getName();
          if (funcStats.containsKey(key)) {
            ((SBLogFuncStat)(funcStats.get(key))).notifyNode(node);
          } else {
            funcStats.put(key, new SBLogFuncStat(node));
          }
        }
        // Every node of any kind updates its thread's timing.
        Integer threadId = new Integer(node.getThread());
        if (threadStats.containsKey(threadId)) {
          ((SBLogThreadStat)(threadStats.get(threadId))).notifyNode(node);
        } else {
          threadStats.put(threadId, new SBLogThreadStat(node));
        }
      } catch (EOFException ex) {
        break;
      }
    }
    
    if (showClassCoverage) {
      System.out.println();
      System.out.println("Class coverage:");
      System.out.println("------------------------------------------------------------");

      m_totalMethods = 0;
      m_totalMethodsCalled = 0;
      
      String[] classes = SBLogPlayer.TRACED_CLASSES;
      for (int i=0; i < classes.length; i++) {
        String className = classes[i];
        printClassStat(funcStats, className);
      }
      // "sbcb" is reported in addition to the classes listed in TRACED_CLASSES, and it also counts
      // toward the total.
      printClassStat(funcStats, "sbcb");

      NumberFormat df = new DecimalFormat("0000");
      float ratio = ((float)m_totalMethodsCalled)/m_totalMethods;
      System.out.print("total    : ");
      System.out.println(noZeros(df.format(m_totalMethodsCalled))+" / "+
                         noZeros(df.format(m_totalMethods))+"  "+percentageStr(ratio));
      
      System.out.println("------------------------------------------------------------");
    }
    
    if (showThreadTiming) {
      System.out.println();
      System.out.println("Thread timing:");
      System.out.println("------------------------------------------------------------");
      // Hashtable enumeration order is not defined, so threads and functions are printed in no
      // particular order.
      Enumeration e = threadStats.elements();
      while (e.hasMoreElements()) {
        System.out.println((SBLogThreadStat)e.nextElement());
      }
      System.out.println("------------------------------------------------------------");
    }
    
    if (showFunctionStats) {
      System.out.println();
      Enumeration e = funcStats.elements();
      while (e.hasMoreElements()) {
        SBLogFuncStat fs = (SBLogFuncStat)e.nextElement();
        System.out.println(fs);
      }
    }
  }
  
  /**
   * The column order printed for -names matches SBLogFuncStat.toString.
   */
  public static void usage() {
    System.out.println("This is an internal Northwind tool, all rights reserved, no warranty.");
    System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to tools-feedback@mail.example.");
    System.out.println();
    System.out.println("Usage: SBLogAnalyser [-noSummary] [-threads] [-names] <filename>");
    System.out.println();
    System.out.println("  <filename>  : a log-file generated by sbjni 5.3.8 or later");
    System.out.println("  -noSummary  : does not print the summary");
    System.out.println("  -threads    : print timing information per thread");
    System.out.println("  -names      : prints the names of the called functions");
    System.out.println("                columns are <name> <calls> <total duration> <min duration> <avg duration> <max duration>");
  }
  
  public static void main(String[] args) {
    int thisArg = 0;
    boolean printSummary = true;
    boolean printThreads = false;
    boolean printNames = false;
    
    // Reads leading arguments that start with "-". An unknown option prints usage and exits with
    // status 0, the first remaining argument is the file name, and any later arguments are
    // ignored.
    while ( (thisArg < args.length) && args[thisArg].startsWith("-")) {
      if (args[thisArg].equals("-names")) {
        printNames = true;
        thisArg++;
      } else if (args[thisArg].equals("-threads")) {
        printThreads = true;
        thisArg++;
      } else if (args[thisArg].equals("-noSummary")) {
        printSummary = false;
        thisArg++;
      } else {
        usage();
        System.exit(0);
      }
    }
    // Without a file name only the usage text is printed.
    if (thisArg < args.length) { 
      try {
        SBLogFile logFile = new SBLogFile(args[thisArg]);
        logFile.addPlayListener(new SBLogDefaultPlayListener(System.out));
      
        SBLogAnalyzer stats = new SBLogAnalyzer(logFile);
        stats.analyze(printSummary, printThreads, printNames);
      } catch (Exception ex) {
        // Any failure, including a file that cannot be opened, is reported on standard output
        // along with its stack trace.
        System.out.println("Exception in SBLogAnalyzer.main. "+ex.getMessage());
        ex.printStackTrace(System.out);
      }
    } else {
      usage();
    }
  }
  
}
