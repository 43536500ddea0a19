package com.welrolin.sb;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Random;

/**
  * Saves all systems of a session to a temporary file and restores them,
  * optionally tracking given component instances across the save.
  */
public class SBSavedSystem
implements Serializable
{
        /**
         * Chosen once at class load; setDirectory changes it for all later files.
         */
        protected static String g_tempDirectory = getDefaultDirectory();

        protected File m_file = null;
        protected byte m_inlineFile[] = null;
        protected String [] m_components = null;
        protected int [] m_magicNumbers = null;
        protected int [] m_oldData = null;

        private static ServerSocket m_socket = null;
        private static String m_hostPart = initializeHostPart();
        private static String m_processPart = initializeProcessPart();
        private static int m_sequencePart = 0;

	public SBSavedSystem(int session_id)
	{
		this(session_id, null);
	}

	/**
	 * A zero entry in component_ids is skipped and leaves a null name, so restore also skips that
	 * slot.
	 */
	public SBSavedSystem(int session_id, int component_ids[])
	{
		this.m_file = SBSavedSystem.getUniqueFile();
		this.m_inlineFile = null;

		if ((component_ids != null) && (component_ids.length > 0))
		{
			// Set up magic numbers so SavedSystem knows
			// which loaded components belong to it.
			//
			m_components = new String[component_ids.length];
			m_magicNumbers = new int[component_ids.length];
			m_oldData = new int[component_ids.length];
			for (int i = 0; i < component_ids.length; i++)
			{
				if (component_ids[i] == 0)
					continue;

				this.m_components[i] = sb.GetInstanceName(component_ids[i]);
				this.m_oldData[i] = sb.GetInstanceData(component_ids[i]);
				// Passing the array being filled keeps each magic number distinct from those
				// already given out in this save.
				this.m_magicNumbers[i] = SBSavedSystem.getUniqueValue(this.m_magicNumbers);
				sb.SetInstanceData(component_ids[i], this.m_magicNumbers[i]);
			}
		}

		sbewc.SaveAllSystems(session_id, this.m_file.getPath(), false);

		// Put the original instance data back in place of the magic numbers
		//
		if (component_ids != null)
		{
			for (int i = 0; i < component_ids.length; i++)
			{
				if (component_ids[i] == 0)
					continue;
				sb.SetInstanceData(component_ids[i], this.m_oldData[i]);
			}
		}
	}

        // Number of component instances tracked by this saved system
        //
	public int getInstanceCount()
	{
		return (this.m_components != null) ? this.m_components.length : 0;
	}

        // Loads the saved systems and returns the loaded system id
        //
	public int restore(int session_id)
	throws IOException
	{
		return this.restore(session_id, null);
	}

        // Loads the saved systems and returns the loaded system id; if
        // component_ids is given, it receives the restored instances
        //
	public int restore(int session_id, int[] component_ids)
	throws IOException
	{
		// component_ids, when given, must match the tracked count so each slot lines up with its
		// component.
		if (
			(component_ids != null) && 
			(component_ids.length != this.getInstanceCount())
		)
			throw new SBException("Incorrect instance ID array size");

		// Move file onto disk
		this.moveFileOntoDisk();

		int system_id = sbewc.LoadAllSystems(m_file.getPath());

		// Find saved instances by their magic numbers
		for (int i = this.getInstanceCount() - 1; i >= 0; i--)
		{
			// Slots stay 0 when the component is absent or no instance carries its magic number.
			if (component_ids != null)
				component_ids[i] = 0;
			if (this.m_components[i] == null)
				continue;
			int file_id = sb.GetComponentID(session_id, this.m_components[i]);
			if (file_id == 0)
			{
				System.out.println(
					"WARNING: " + 
					"SBSavedSystem... " +
					"did not restore instances of " +
					"non-existant component " +
					this.m_components[i]
				);
				continue;
			}

			int instances = sb.GetComponentInstances(system_id, file_id);
			for (int j = sb.Count(instances); j > 0; j--)
			{
				int instance_id = sb.Next(instances);
				if (
					sb.GetInstanceData(instance_id) != 
					this.m_magicNumbers[i]
				)
					continue;

				// Found instance for component, so reset data...
				sb.SetInstanceData(instance_id, this.m_oldData[i]);
				if (component_ids != null)
					component_ids[i] = instance_id;
				break;
			}
			sb.FreeIterator(instances);
		}

		return system_id;
	}

        // Removes saved file from disk
	public void discard()
	{
		if (this.m_file != null)
		{
			this.m_file.delete();
		}
	}

	// Reads the saved file into memory and deletes it from disk
	public void moveFileIntoMemory()
	throws IOException
	{
		if (this.m_file != null)
		{
			this.m_inlineFile = new byte[(int) this.m_file.length()];
			DataInputStream in =  new DataInputStream(
				new FileInputStream(this.m_file)
			);
			in.readFully(this.m_inlineFile);
			in.close();
			this.m_file.delete();
			this.m_file = null;
		}
	}

        protected void moveFileOntoDisk()
	throws IOException
	{
		if (this.m_inlineFile != null)
		{
			this.m_file = SBSavedSystem.getUniqueFile();
			FileOutputStream out = 
				new FileOutputStream(this.m_file);
			out.write(this.m_inlineFile);
			out.close();
			this.m_inlineFile = null;
		}
	}

	public static String getDirectory() { return g_tempDirectory; }
	public static void setDirectory(String path) { g_tempDirectory = path; }

	// guesses the save/restore path
	public static String getDefaultDirectory()
	{
		try
		{
			File file = new File(
				File.separatorChar + "temp"
			);
			if (file.isDirectory())
			{
				return file.getPath();
			}
		}
		catch (Exception e) {}
		try
		{
			File file = new File(
				File.separatorChar + "tmp"
			);
			if (file.isDirectory())
			{
				return file.getPath();
			}
		}
		catch (Exception e) {}
		return ".";
	}

        public static File getUniqueFile()
        {
           return getUniqueFile(g_tempDirectory);
        }

        /** Builds a unique file name in the given directory. */
        public static File getUniqueFile(String dir)
        {
          String date = encodeCurrentTime();
          int sequenceNum;

          synchronized (SBSavedSystem.class)
          {
            // Incremented under the class lock so concurrent callers get distinct numbers; wraps
            // back to 0 instead of going negative.
            sequenceNum = m_sequencePart++; // sync'd access
            if (m_sequencePart < 0)
              m_sequencePart = 0;
          }

          // Name combines host, process, time and sequence parts so separate processes sharing a
          // directory do not collide.
          return new File(dir, "sys-"+m_hostPart+m_processPart+date+sequenceNum+".sb");
        }

        /** Returns current time encoded as a string,
         * using lower-case a-z for digits. */
        public static String encodeCurrentTime()
        {
          long t = Math.abs(System.currentTimeMillis());
          StringBuffer buf = new StringBuffer(23);
          while (t >= 26)
          {
             buf.append((char)((int)('a' + t % 26)));
             t /= 26;
          }
          buf.append((char)((int)('a' + t)));
          buf.reverse();
          return buf.toString();
        }

        /**
         * Loops until it finds a value that is nonzero and not yet in usedValues.
         */
        public static int getUniqueValue(int usedValues[])
        {
           // Generates a random int not equal to zero and not in usedValues[]
           while (true)
           {
              int value = (int)((double) Integer.MAX_VALUE * Math.random());
              if (value == 0)
                 continue;
              if (SBSavedSystem.indexOf(usedValues, value) >= 0)
                 continue;
              return value;
           }
        }
        static int indexOf(int array[], int search_val)
        {
           for (int i = 0; i < array.length; i++)
              if (array[i] == search_val) return i;
           return -1;
        }

        private static String initializeHostPart()
        {
          // Try to generate a value to identify this host.
          StringBuffer buf = new StringBuffer(23);
          Random r = new Random(System.currentTimeMillis());
          int v = 0;

          byte[] addr;
          try
          {
            addr = InetAddress.getLocalHost().getAddress();
          }
          catch (Exception e)
          {
            addr = new byte[4];
            r.nextBytes(addr);
          }

          for (int i=0; i<addr.length; i++)
          {
            // Folds each address byte in and emits base-26 letters as it goes; a random address is
            // used if the local host cannot be resolved.
            v = v*256 + Math.abs(addr[i]);
            while (v >= 26)
            {
              buf.append((char)('a' + v%26));
              v /= 26;
            }
          }
          buf.append((char)('a' + v));
          buf.reverse();

          return buf.toString();
        }

        private static String initializeProcessPart()
        {
          // Try to generate a value to identify this process.
          // Use an open server socket as the identifier.

          StringBuffer buf = new StringBuffer(23);
          Random r = new Random(System.currentTimeMillis());
          int v = 0;

          int portNum;
          try
          {
            // Kept open in a static field so the port stays held by this process and no other
            // process can get the same port part at the same time.
            m_socket = new ServerSocket(0);
            portNum = m_socket.getLocalPort();
          }
          catch (Exception e)
          {
            // A random int may be negative; a negative value skips the loop and gives a single
            // character below a.
            portNum = r.nextInt();
          }

          while (portNum >= 26)
          {
            buf.append((char)('a' + portNum%26));
            portNum /= 26;
          }
          buf.append((char)('a' + portNum));
          buf.reverse();

          return buf.toString();
        }
}
