/*
 * Formats engine callbacks as text lines on a writer and registers itself as the handler for each
 * kind. Each setter installs this object or null, and each getter checks whether this object is
 * the one installed. Every record goes through write, which flushes at once and, on an
 * IOException, unregisters all handlers this object holds. The static out and err streams send
 * Java text the other way, into the engine's trace and API error output, through native methods of
 * the library loaded at class init.
 */
package com.welrolin.sb;

import com.welrolin.util.nativehelper.LibraryHelper;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Writer;

/** Adapter that writes engine callbacks (monitor, fail, draw, list,
 * undisplay, trace, resolve and API errors) as text to a writer. */
public class SBTrace extends SBAdapter
{
  protected Writer m_out;

  /**
   * Platform line separator that ends each record; trace text is written as given, without it.
   */
  protected String m_sep;

  public SBTrace(Writer out)
  {
    m_out = out;
    m_sep = System.getProperty("line.separator");
  }

  public SBTrace(OutputStream out)
  {
    this(new OutputStreamWriter(out));
  }

  public SBTrace(String filename)
  throws IOException
  {
    this(new FileWriter(filename));
  }

  public void setAll(boolean enabled)
  {
    // A setter runs only when enabling, or when this object is the installed handler, so disabling
    // never clears a handler that another object installed.
    if (enabled || getMonitor()) setMonitor(enabled);
    if (enabled || getFail()) setFail(enabled);
    if (enabled || getDraw()) setDraw(enabled);
    if (enabled || getList()) setList(enabled);
    if (enabled || getUndisplay()) setUndisplay(enabled);
    if (enabled || getTrace()) setTrace(enabled);
    if (enabled || getResolve()) setResolve(enabled);
    if (enabled || getApiError()) setApiError(enabled);
  }

  public boolean getMonitor()
  {
    return sb.GetMonitorFunc() == this;
  }

  public void setMonitor(boolean enabled)
  {
    sb.SetMonitorFunc(enabled ? this : null);
  }

   public boolean getFail()
  {
    return sb.GetFailFunc() == this;
  }

  public void setFail(boolean enabled)
  {
    sb.SetFailFunc(enabled ? this : null);
  }
   public boolean getDraw()
  {
    return sb.GetDrawFunc() == this;
  }

  public void setDraw(boolean enabled)
  {
    sb.SetDrawFunc(enabled ? this : null);
  }
   public boolean getList()
  {
    return sb.GetListFunc() == this;
  }

  public void setList(boolean enabled)
  {
    sb.SetListFunc(enabled ? this : null);
  }
   public boolean getUndisplay()
  {
    return sb.GetUndisplayFunc() == this;
  }

  public void setUndisplay(boolean enabled)
  {
    sb.SetUndisplayFunc(enabled ? this : null);
  }

   public boolean getTrace()
  {
    // Trace output needs both this handler and trace status 10; setTrace changes the two together.
    return (sb.GetTraceFunc() == this) && sb.GetTraceStatus(10);
  }

  public void setTrace(boolean enabled)
  {
    sb.SetTraceFunc(enabled ? this : null);
    sb.SetTraceStatus(10, enabled);
  }

  public boolean getResolve()
  {
    return sb.GetResolveFunc() == this;
  }

  public void setResolve(boolean enabled)
  {
    sb.SetResolveFunc(enabled ? this : null);
  }

   public boolean getApiError()
  {
    return sb.GetAPIErrorFunc() == this;
  }

  public void setApiError(boolean enabled)
  {
    sb.SetAPIErrorFunc(enabled ? this : null);
  }

  public boolean monitor( double value, double max, int instance, String info)
  {
    write("MONITOR "+instance+": "+value+"/"+max+" "+info+m_sep);
    return true;
  }
   public boolean fail(String info)
  {
    write("FAIL: "+info+m_sep);
    return true;
  }

  public void draw( int instance, int into_instance, double scale, double rotation, double x_pos, double y_pos, String info)
  {
    String action = "DRAW: " + sb.GetInstanceName(instance) +
      " (0x"+Integer.toHexString(instance)+")" +
      " with dim ["+scale+","+rotation+"]";
    // The offset is shown when drawing into another instance or when it is nonzero; with
    // into_instance 0 and offset 0.0,0.0 only the name, hex id and dim appear.
    if (into_instance != 0 || x_pos != 0.0 || y_pos != 0.0)
      action += " at offset ["+x_pos+","+y_pos+"]";
    if (into_instance != 0)
      action += " of "+sb.GetInstanceName(into_instance);
    if (info != null)
      action += m_sep+"  Label: "+info;
    write(action+m_sep);
  }
   public void list( int instance, String label)
  {
    write("LIST: " + sb.GetInstanceName(instance)+
      " (0x"+Integer.toHexString(instance)+")"+
      " "+label+m_sep);
  }

   public void undisplay( int instance)
  {
    write("UNDRAW: " + sb.GetInstanceName(instance)+
      " (0x"+Integer.toHexString(instance)+")"+
      m_sep);
  }

   public void trace( String info)
  {
    write(info);
  }

  public int resolve( String name, int privacy, int type, int origin)
  {
    write("RESOLVE: "+name+m_sep);
    // Always answers 1 after logging the name.
    return 1;
  }

   public void apiError( int api_error, String info)
  {
    write("APIERROR "+api_error+": "+info+m_sep);
  }

  protected void write(String out)
  {
    try
    {
      m_out.write(out);
      // Flushing after each record makes the output visible at once.
      m_out.flush();
    }
    catch (IOException e)
    {
      // A failed write turns off every callback this object holds, so no further writes are tried.
      setAll(false);
    }
  }

  static { LibraryHelper.loadLibrary("sbengjni"); }
  /**
   * Bound to the native library loaded just above; writeTrace0 takes a single byte and writeTrace1
   * a slice of an array.
   */
  static native void writeTrace0(int b);
  static native void writeTrace1(byte[] b, int offset, int len);
  static native void writeApiError0(int code, String info);

  /**
   * Bytes printed here are passed straight to the native trace writer, with no buffering on the
   * Java side.
   */
  public static final PrintStream out = new PrintStream(new OutputStream()
  {
    public void write(int b) { writeTrace0(b); }
    public void write(byte b[], int offset, int len) 
    {
      if (b == null) throw new NullPointerException();
      writeTrace1(b, offset, len);
    }
  });

  /**
   * Characters are gathered into lines. Carriage returns are dropped, each newline sends the line
   * as an API error with code 0, and flush sends any unfinished line.
   */
  public static final PrintWriter err = new PrintWriter(new Writer()
  {
    private StringBuffer m_string = new StringBuffer();

    public void write(char cbuf[], int offset, int len)
    {
      if (cbuf == null) throw new NullPointerException();
      for (int i = offset; i < offset+len; i++)
        if (cbuf[i] == '\r')
          continue;
        else if (cbuf[i] == '\n')
        {
          writeApiError0(0, m_string.toString());
          m_string.setLength(0);
        }
        else
          m_string.append(cbuf[i]);
    }
    public void flush()
    {
      // An empty buffer is not sent, so a flush right after a newline sends nothing.
      if (m_string.length() > 0) 
      {
        writeApiError0(0, m_string.toString());
        m_string.setLength(0);
      }
    }
    public void close()
    {
      flush();
    }
  });

}
