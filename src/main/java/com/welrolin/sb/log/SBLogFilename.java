package com.welrolin.sb.log;

/** A simple class that is used by the player to remember filenames and their mapped name.
  */
class SBLogFilename {

  private String m_origFilename;
  private String m_mappedFilename;

  public SBLogFilename(String orig, String mapped){
    m_origFilename = orig;
    m_mappedFilename = mapped;
  }

  /**
   * Both names must be non-null.
   */
  public boolean equals(Object other){
    if (!(other instanceof SBLogFilename))
      return false;
    SBLogFilename file = (SBLogFilename) other;
    return (m_origFilename.equals(file.m_origFilename) &&
            m_mappedFilename.equals(file.m_mappedFilename));
  }

  public int hashCode(){
    return m_origFilename.hashCode();
  }

  public String getOrigFilename(){
    return m_origFilename;
  }

  public String getMappedFilename(){
    return m_mappedFilename;
  }

  public String toString(){
    return m_origFilename + " --> " + m_mappedFilename;
  }
}
