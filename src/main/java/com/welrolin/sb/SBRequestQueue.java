/*
 * Builds a text request script in a StringBuffer, one command per line, each ended by a CR LF
 * pair; getRequestQueue returns everything appended so far. addMultiInitialization writes an init
 * line with the key alone, then an appendInit line carrying the value. The two-argument
 * requestComponent writes -1 as the price flag.
 */
package com.welrolin.sb;

import java.io.Serializable;

public class SBRequestQueue implements Serializable {
  protected StringBuffer m_requestQueue = new StringBuffer();

  protected static transient String m_crlf = "\r\n";

  public void addInitialization(String key, String value) {
    writeln("init " + key + " " + value);
  }

  public void addMultiInitialization(String key, String value) {
    writeln("init " + key);
    appendMultiInitialization(key, value);
  }

  public void appendMultiInitialization(String key, String value) {
    writeln("appendInit " + key + " " + value);
  }

  public void requestComponent(String cinstopt, int componentId, int priceFlag) {
    writeln("component " + cinstopt + " " + componentId + " " + priceFlag);
  }

  public void requestComponent(String cinstopt, int componentId) {
    writeln("component " + cinstopt + " " + componentId + " -1");
  }

  public void configure() {
    writeln("configure");
  }

  public void resetInitializations() {
    writeln("InitList");
  }

  protected void writeln(String s) {
    m_requestQueue.append(s).append(m_crlf);
  }

  String getRequestQueue() {
    return m_requestQueue.toString();
  }
}
