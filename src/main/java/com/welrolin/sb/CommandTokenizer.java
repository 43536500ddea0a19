package com.welrolin.sb;

/**
 * Tokenizes a command string.
 * This tokenizer handles whitespace, quoted strings and escape sequences.
 * Its nextToken method mimics StringTokenizer's.
 */
public class CommandTokenizer
{
  protected String    m_command;
  protected int       m_curPos;
  protected int       m_maxPos;
  protected String    m_delimiters;

  /**
   * The only constructor.
   */
  public CommandTokenizer(String command)
  {
    m_command = command;
    m_curPos = 0;
    m_maxPos = command.length();
    m_delimiters = " \t\n\r" ;
  }

  /**
   * Return a count of the tokens remaining in this object, without
   * consuming them. Iteration stops on the first token that starts with
   * the passed-in terminator (which is also not counted).
   */
  public int countTokens(String terminator) 
  {
    // Scans ahead with nextToken and then restores m_curPos, so the count leaves the read position
    // unchanged; an empty terminator stops at once and returns 0.
    int count = 0;
    int oldPos = m_curPos;
    String token = nextToken();

    while ((token != null) && (!token.startsWith(terminator))) {
      count++;
      token = nextToken();
    }
    m_curPos = oldPos;
    return count;
  }
  
  /**
   * The method that makes the whole class worthwhile.
   * It can parse through C-style escapes inside quoted strings,
   * translating a string such as "foo\tbar" to a single token with
   * a tab character between foo and bar.
   * Returns null if there are no more tokens in this command
   */
  public String nextToken() 
  {
    int startPos;
    
    /*
     * Skip any leading whitespace
     */
     while ((m_curPos < m_maxPos) 
       && (m_delimiters.indexOf(m_command.charAt(m_curPos)) >= 0))
       m_curPos += 1;

    // Null, not an empty string, marks the end; an all-whitespace or empty command yields null on
    // the first call.
    if (m_curPos >= m_maxPos)
      return null;
 
    /*
     * If the current character is a quote, treat the following non-
     * quote characters as a token.
     */
    char quote = m_command.charAt(m_curPos);
    // A token starting with a quote is read by scanQuotedString, so quoted text may hold
    // delimiters.
    if ((quote == '\"') || (quote == '\'')) 
      return scanQuotedString(quote);
      
    /*
     * Otherwise, scan the rest of the line until a delimiter
     * appears. 
     */
     startPos = m_curPos;
     while ((m_curPos < m_maxPos) 
        && (m_delimiters.indexOf(m_command.charAt(m_curPos)) < 0))
        m_curPos += 1;

    // Stops at the first delimiter, so a quote inside an unquoted token is kept as a plain
    // character.
    return m_command.substring(startPos, m_curPos);
  }

  /**
   * Reads from just after the opening quote up to the matching quote or the end of the command; an
   * unterminated quote ends the token at the end without error.
   */
  protected String scanQuotedString(int quote)
  {
    int ival;
    int c;

    m_curPos += 1;
    // Capacity is the remaining length, which is enough because each escape shrinks to one char.
    StringBuffer buf = new StringBuffer(m_maxPos - m_curPos);

    // nextChar returns 0 at the end, so an embedded NUL char also ends the token early.
    for (c = nextChar(); c != quote && c != 0; ) {
      if (c == '\\') {
        c = nextChar();
        switch (c) {
        case 'x':		/* Up to 4 hexadecimal digits */
        case 'u':
          c = nextChar();
          ival = 0;
          // Reads up to 4 hex digits; the first non-hex char ends the escape but the loop still
          // counts it, so "\x4g" gives 0x4 and leaves 'g' as the next char.
          for (int digits = 0; digits < 4; ++digits)
            switch (c) {
              case '0':
              case '1':
              case '2':
              case '3':
              case '4':
              case '5':
              case '6':
              case '7':
              case '8':
              case '9':
                // Shifts by 4 per digit; "\x41" gives (4 << 4) + 1 = 65, 'A'.
                ival = (ival << 4) + c - (int) '0';
                c = nextChar();
                break;
              case 'a':
              case 'b':
              case 'c':
              case 'd':
              case 'e':
              case 'f':
                ival = (ival << 4) + 10 + c - (int) 'a';
                c = nextChar();
                break;
              case 'A':
              case 'B':
              case 'C':
              case 'D':
              case 'E':
              case 'F':
                ival = (ival << 4) + 10 + c - (int) 'A';
                c = nextChar();
                break;
            }
          break;
        case '0':		/* Up to 3 octal digits */
        case '1':
        case '2':
        case '3':
        case '4':
        case '5':
        case '6':
        case '7':
          ival = 0;
          int digits = 2;
          // Leading digits 0-3 allow three octal digits so the value stays at or below 0377 = 255;
          // 4-7 allow only two.
          if ((c >= (int) '0') && (c <= (int) '3'))
            digits = 3;
          for (int i = 0; i < digits; ++i) {
            // "\101" gives ((1 << 3) + 0) << 3 + 1 = 65, 'A'.
            ival = (ival << 3) + c - (int)'0';
            c = nextChar();
            if ((c < (int) '0') || (c > (int) '7'))
              break;
          }
          break;
        case 'a':
          c = nextChar();
          ival = 7;		/* Bell */
          break;
        case 'b':
          c = nextChar();
          ival = 8;		/* Backspace */
          break;
        case 'f':
          c = nextChar();
          ival = 12;		/* Form feed */
          break;
        case 'n':
          c = nextChar();
          ival = 10;		/* Newline */
          break;
        case 'v':
          c = nextChar();
          ival = 11;		/* Vertical tab */
          break;
        case 'r':
          c = nextChar();
          ival = 13;		/* Carriage return */
          break;
        case 't':
          c = nextChar();
          ival = 9;		/* Tab */
          break;
        default:
          // Any other escaped char stands for itself, so \" and \\ give a quote and a backslash.
          ival = c;
          c = nextChar();
          break;
        }
      }
      else {
        ival = c;
        c = nextChar();
      }
      // The cast keeps the low 16 bits of the value.
      buf.append((char) ival);
    }

    return buf.toString();
  }

  protected int nextChar()
  {
    // Returns 0 once the command is used up, which callers treat as end of input.
    return (m_curPos >= m_maxPos ? 0 : m_command.charAt(m_curPos++));
  }
}
