/*
 * Relays native SBListener callbacks to the log player during playback. Each callback method packs
 * its parameters into an Object array, wrapping ID values in SBLogID rather than Integer, and
 * passes the array with a callback name to the synchronized runCallback. That method forwards it
 * to m_player.runCallback, which is the only state shared by all callbacks. Any exception is
 * reported to the player's play listeners, and null is returned in its place.
 */
package com.welrolin.sb.log;

import com.welrolin.sb.SBListener;

/**
* A class that synchronizes and routs callbacks during
* playing a log file.
*
* @see SBListener
*/
class SBLogListener implements SBListener
{
   /**
   * SBLogPlayer that calls the callbacks saved
   * for navigation methods.
   */

   protected SBLogPlayer m_player;

   /**
   * Constructor for a SBLogListener.
   *
   * @param logPlayer SBLogPlayer.
   */

   public SBLogListener(SBLogPlayer logPlayer)
   {
      super();
      m_player = logPlayer;
   }

   /**
   * Synchronized and routs callbacks from a log file
   * to the saved callbacks for a SBListener.
   *
   * @param method Name of the callback.
   * @param args Arguments of the callback.
   */

   synchronized protected Object runCallback(String method, Object[] args)
   {
      try
      {
         // Because the method is synchronized on this listener, callbacks arriving on different
         // threads reach the player one at a time, in the order they acquire the lock.
         return m_player.runCallback(method , args);
      }
      catch(SBLogPlayException e)
      {
         // A play exception is handed on as it is. Its catch must come before the general one, or
         // the general catch would take it first.
         m_player.notifyAllPlayListeners(e);
      }
      catch(Exception e)
      {
         // Any other failure is wrapped in a new play exception carrying only its message, so
         // listeners always receive the SBLogPlayException type.
         m_player.notifyAllPlayListeners(
            new SBLogPlayException("Error during callback:"+e.getMessage()));
      }
      // Reached only after an exception, so every caller must treat null as a failed callback.
      return null;
   }

   /**
    * Invalidation events are dropped here and never reach the player.
    */
   public void invalidate(int eventID) { }

   public void tick()
   {
      // No arguments are sent, so the player receives a null array rather than an empty one.
      runCallback("sbcb_tick", (Object[])null);
   }

   public boolean monitor(double relativeTime, double simulationTime,
      int eventIdentifier, String monitorPoint)
   {
      Object[] args = new Object[4];
      args[0] = new Double(relativeTime);
      args[1] = new Double(simulationTime);
      args[2] = new Integer(eventIdentifier);
      args[3] = monitorPoint;
      // A failed callback returns null; this and every method below that unboxes the callback
      // result then answer SBAdapter's default, as the player's own callback handler does.
      Object result = runCallback("sbcb_monitor", args);
      // A non-null result must be a Boolean. Any other type makes the cast throw to the native
      // caller, because it happens outside runCallback's try block.
      return (result == null) || ((Boolean)result).booleanValue();
   }

   public boolean fail(String failPoint)
   {
      Object[] args = new Object[1];
      args[0] = failPoint;
      Object result = runCallback("sbcb_fail", args);
      // Unlike monitor, a failed fail callback answers false.
      return (result != null) && ((Boolean)result).booleanValue();
   }

   public void draw(int theID, int transFrameID, double x, double y, double z, double theta,
      String s)
   {
      Object[] args = new Object[7];
      // Both the object ID and the frame ID go out as SBLogID, while the coordinates and the angle
      // go out as Double.
      args[0] = new SBLogID(theID);
      args[1] = new SBLogID(transFrameID);
      args[2] = new Double(x);
      args[3] = new Double(y);
      args[4] = new Double(z);
      args[5] = new Double(theta);
      args[6] = s;
      runCallback("sbcb_draw", args);
   }

   public void list(int theID, String type)
   {
      Object[] args = new Object[2];
      args[0] = new SBLogID(theID);
      args[1] = type;
      runCallback("sbcb_list", args);
   }

   public void undisplay(int theID)
   {
      Object[] args = new Object[1];
      args[0] = new SBLogID(theID);
      runCallback("sbcb_undisplay", args);
   }

   public void trace(String s)
   {
      Object[] args = new Object[1];
      args[0] = s;
      runCallback("sbcb_trace", args);
   }

   public int resolve(String reason, int n, int m, int i)
   {
      Object[] args = new Object[4];
      args[0] = reason;
      args[1] = new Integer(n);
      args[2] = new Integer(m);
      args[3] = new Integer(i);
      Object result = runCallback("sbcb_resolve", args);
      // After a failed callback, resolve answers 1.
      return (result == null) ? 1 : ((Integer)result).intValue();
   }

   public void apiError(int n, String method)
   {
      Object[] args = new Object[2];
      args[0] = new Integer(n);
      args[1] = method;
      runCallback("sbcb_apiError", args);
   }

   public int scriptAction(int n)
   {
      Object[] args = new Object[1];
      // The value is wrapped as an ID, whereas apiError and checkerError pass their codes as plain
      // Integer.
      args[0] = new SBLogID(n);
      Object result = runCallback("sbcb_scriptAction", args);
      return (result == null) ? 1 : ((Integer)result).intValue();
   }

   public int breakPoint(int n)
   {
      Object[] args = new Object[1];
      args[0] = new SBLogID(n);
      Object result = runCallback("sbcb_breakPoint", args);
      return (result == null) ? 1 : ((Integer)result).intValue();
   }

   public int pcmBreakPoint(int n)
   {
      Object[] args = new Object[1];
      args[0] = new SBLogID(n);
      Object result = runCallback("sbcb_pcmBreakPoint", args);
      return (result == null) ? 1 : ((Integer)result).intValue();
   }

   public void checkerMonitor(double actualtime, double simtime, int directive, String message)
   {
      Object[] args = new Object[4];
      args[0] = new Double(actualtime);
      args[1] = new Double(simtime);
      args[2] = new SBLogID(directive);
      args[3] = message;
      runCallback("sbcb_checkerMonitor", args);
   }

   public void checkerError(int code, String message)
   {
      Object[] args = new Object[2];
      args[0] = new Integer(code);
      args[1] = message;
      runCallback("sbcb_checkerError", args);
   }

   public int checkerChoose(String reason, int stopID, int strategID, int stepID)
   {
      Object[] args = new Object[4];
      args[0] = reason;
      // stopID goes as a plain Integer here, while checkerEvent wraps its stopID as an SBLogID.
      args[1] = new Integer(stopID);
      args[2] = new SBLogID(strategID);
      args[3] = new SBLogID(stepID);
      Object result = runCallback("sbcb_checkerChoose", args);
      // The fallback here is 0, not 1. For example, a failed checkerChoose yields 0 while a failed
      // checkerEvent yields 1.
      return (result == null) ? 0 : ((Integer)result).intValue();
   }

   public int checkerEvent(int days, String info, int stopID, int strategID,
   int stepID, int[] feasIDs)
   {
      // feasIDs is forwarded in the sixth argument slot.
      Object[] args = new Object[6];
      args[0] = new Integer(days);
      args[1] = info;
      args[2] = new SBLogID(stopID);
      args[3] = new SBLogID(strategID);
      args[4] = new SBLogID(stepID);
      // The int array is passed as is, not wrapped element by element into SBLogID.
      args[5] = feasIDs;
      Object result = runCallback("sbcb_checkerEvent", args);
      return (result == null) ? 1 : ((Integer)result).intValue();
   }

   public boolean pricerMonitor(double relativeTime, double simulationTime,
      int eventIdentifier, String monitorPoint)
   {
      Object[] args = new Object[4];
      args[0] = new Double(relativeTime);
      args[1] = new Double(simulationTime);
      args[2] = new Integer(eventIdentifier);
      args[3] = monitorPoint;
      Object result = runCallback("sbcb_pricerMonitor", args);
      // This repeats monitor's defaulting, so a failed pricerMonitor callback answers true.
      return (result == null) || ((Boolean)result).booleanValue();
   }
}
