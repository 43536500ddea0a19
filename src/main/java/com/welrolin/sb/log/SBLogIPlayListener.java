package com.welrolin.sb.log;

/**
  * Callback used by a player to notify that a
  * SBLogPlayException occurred.
  */


public interface SBLogIPlayListener
{
   /**
     * Callback for error occurrence during playing.
     *
     * @param logPlayEvent SBLogPlayException.
     */

   void notifyPlayException(SBLogPlayException logPlayEvent);
}
