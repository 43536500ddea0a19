package com.welrolin.sb.log;

class SBLogID {

  /**
   * Only the "ID_" prefix is checked; the digits are checked by the constructor.
   */
  public static boolean isIDParam(String id){
    return id.startsWith("ID_");
  }

  private int m_id;
  private transient Integer m_ID;

  /** Creates a new ID object from a String. Whether the String is a syntactically valid ID
    * string can be checked by calling the "isIDParam" method before. If the String is not
    * a syntactically valid ID string, an IllegalArgumentException will be thrown. */
  public SBLogID(String id){
    if(isIDParam(id)){
      // "ID_42" gives 42; non-numeric text after the prefix throws NumberFormatException.
      m_id = Integer.parseInt(id.substring(3));
      m_ID = null;
    } else
      throw new IllegalArgumentException("Not a valid ID string: " + id);
  }


  /** Creates a new ID object from an Integer value. */
  public SBLogID(Integer id){
    m_id = id.intValue();
    m_ID = id;
  }

  /** Creates a new ID object from an integer value.*/
  public SBLogID(int id){
    m_id = id;
    m_ID = null;
  }

  /**
   * Equality uses only the int value; m_ID is a lazily filled cache.
   */
  public boolean equals(Object o){
    return (o instanceof SBLogID) && (((SBLogID)o).m_id==m_id);
  }

  public int hashCode(){
    return m_id;
  }

  /**
   * The Integer is created once and reused on later calls.
   */
  public Integer toInteger(){
    if(m_ID==null){
      m_ID = new Integer(m_id);
    }
    return m_ID;
  }

  public int toInt(){
    return m_id;
  }

  public String toString(){
    return "ID_" + m_id;
  }



}
