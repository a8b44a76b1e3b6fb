package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * Reads, creates, updates and merges jar files.
 * <ul>
 * <li>mode 0 (read): entries can be listed and extracted.</li>
 * <li>mode 1 (create): a new jar is written; entries are appended one by one and the jar is
 * finished by close().</li>
 * <li>mode 2 (update): entries of an existing jar are replaced, added or removed
 * (update with a null file removes the entry). Each call rewrites the jar.</li>
 * <li>mode 3 (merge): the entries of other jars are merged in; an entry of the merged jar
 * replaces an entry of the same name.</li>
 * </ul>
 * A manifest given to the constructor is written in place of the jar's own manifest.
 */
public class JarHelper
{
	private final static Log s_logger = LogFactory.getLog(JarHelper.class);

	public final static int READ = 0;
	public final static int CREATE = 1;
	public final static int UPDATE = 2;
	public final static int MERGE = 3;

	private final static String MANIFEST_NAME = "META-INF/MANIFEST.MF";

	private final static int BUFFER_SIZE = 8192;

	private File _file = null;
	private int _mode = READ;
	private Manifest _manifest = null;
	private JarFile _jar = null;
	private JarOutputStream _out = null;
	private ArrayList _entries = new ArrayList();

	/**
	 * Bytes extracted since the last resetCurrent(), read by progress monitors on other threads.
	 */
	private volatile long _current = 0;

	public JarHelper(File file)
		throws IOException
	{
		this(file, READ, null);
	}

	public JarHelper(String file, int mode)
		throws IOException
	{
		this(new File(file), mode, null);
	}

	public JarHelper(File file, int mode)
		throws IOException
	{
		this(file, mode, null);
	}

	public JarHelper(File file, int mode, Manifest manifest)
		throws IOException
	{
		_file = file;
		_mode = mode;
		_manifest = manifest;
		if (_mode == CREATE)
		{
			OutputStream os = new FileOutputStream(_file);
			_out = (_manifest == null) ? new JarOutputStream(os) : new JarOutputStream(os, _manifest);
			if (_manifest != null)
				_entries.add(MANIFEST_NAME);
		}
		else
		{
			openJar();
		}
	}

	private void openJar()
		throws IOException
	{
		_jar = new JarFile(_file);
		_entries = new ArrayList();
		for (Enumeration en = _jar.entries(); en.hasMoreElements(); )
			_entries.add(((JarEntry)en.nextElement()).getName());
	}

	/**
	 * The open jar (null in create mode).
	 */
	public JarFile getJar()
	{
		return _jar;
	}

	public JarEntry getJarEntry(String name)
	{
		return (_jar == null) ? null : _jar.getJarEntry(name);
	}

	/**
	 * The manifest given to the constructor, else the jar's own one (null if it has none).
	 */
	public Manifest getManifest()
	{
		if (_manifest != null)
			return _manifest;
		try
		{
			return (_jar == null) ? null : _jar.getManifest();
		}
		catch (IOException e)
		{
			s_logger.error("Unable to read manifest of " + _file, e);
			return null;
		}
	}

	/**
	 * Names of the entries, in jar order (in create mode, those appended so far).
	 */
	public ArrayList getEntries()
	{
		return _entries;
	}

	/**
	 * Sum of the uncompressed sizes of all entries.
	 */
	public long getSize()
	{
		long size = 0;
		if (_jar != null)
		{
			for (Enumeration en = _jar.entries(); en.hasMoreElements(); )
			{
				long s = ((JarEntry)en.nextElement()).getSize();
				if (s > 0)
					size += s;
			}
		}
		return size;
	}

	public long getCurrent()
	{
		return _current;
	}

	public void resetCurrent()
	{
		_current = 0;
	}

	public void extract(String entry, File dest)
		throws IOException
	{
		JarEntry je = getJarEntry(entry);
		if (je == null)
			throw new FileNotFoundException("Entry " + entry + " not found in " + _file);
		extract(je, dest);
	}

	public void extract(JarEntry entry, String dest)
		throws IOException
	{
		extract(entry, new File(dest));
	}

	/**
	 * Writes the entry to dest, creating parent directories. A directory entry creates dest as
	 * a directory.
	 */
	public void extract(JarEntry entry, File dest)
		throws IOException
	{
		if (entry.isDirectory())
		{
			dest.mkdirs();
			return;
		}
		File parent = dest.getAbsoluteFile().getParentFile();
		if (parent != null)
			parent.mkdirs();
		InputStream in = _jar.getInputStream(entry);
		OutputStream out = null;
		try
		{
			out = new FileOutputStream(dest);
			byte[] buf = new byte[BUFFER_SIZE];
			int count;
			while ((count = in.read(buf)) != -1)
			{
				out.write(buf, 0, count);
				_current += count;
			}
		}
		finally
		{
			in.close();
			if (out != null)
				out.close();
		}
		if (entry.getTime() > 0)
			dest.setLastModified(entry.getTime());
	}

	/**
	 * Adds file under the given entry name. Outside create mode the jar is rewritten with the
	 * entry added or replaced.
	 */
	public void append(String entry, File file)
		throws IOException
	{
		if (_out == null)
		{
			Map map = new LinkedHashMap();
			map.put(entry, file);
			update(map);
			return;
		}
		writeFile(_out, entry, file);
		_entries.add(entry);
	}

	/**
	 * Adds every entry of another jar (its manifest excepted).
	 */
	public void append(JarHelper other)
		throws IOException
	{
		if (_out == null)
		{
			merge(other._file);
			return;
		}
		Set written = new LinkedHashSet(_entries);
		copyEntries(other.getJar(), _out, written, null);
		_entries = new ArrayList(written);
	}

	public void update(JarEntry entry, File file)
		throws IOException
	{
		Map map = new LinkedHashMap();
		map.put(entry.getName(), file);
		update(map);
	}

	/**
	 * Replaces or adds each entry name of the map with its file; a null file removes the entry.
	 */
	public void update(Map files)
		throws IOException
	{
		rewrite(files, null);
	}

	/**
	 * Merges the entries of jar into this one; its entries replace those of the same name.
	 */
	public void merge(File jar)
		throws IOException
	{
		rewrite(new LinkedHashMap(), jar);
	}

	/**
	 * Writes a new copy of the jar beside it and moves it over the old one.
	 */
	private void rewrite(Map files, File mergeJar)
		throws IOException
	{
		if (_mode == CREATE)
			throw new IOException("Jar " + _file + " is open for create, not update");
		Manifest manifest = getManifest();
		JarFile merged = (mergeJar == null) ? null : new JarFile(mergeJar);
		File tmp = File.createTempFile(_file.getName(), ".tmp", _file.getAbsoluteFile().getParentFile());
		JarOutputStream out = null;
		try
		{
			OutputStream os = new FileOutputStream(tmp);
			out = (manifest == null) ? new JarOutputStream(os) : new JarOutputStream(os, manifest);
			Set written = new HashSet();
			if (manifest != null)
				written.add(MANIFEST_NAME);
			Set skip = new HashSet(files.keySet());
			if (merged != null)
			{
				for (Enumeration en = merged.entries(); en.hasMoreElements(); )
					skip.add(((JarEntry)en.nextElement()).getName());
			}
			copyEntries(_jar, out, written, skip);
			for (Iterator it = files.entrySet().iterator(); it.hasNext(); )
			{
				Map.Entry e = (Map.Entry)it.next();
				String name = (String)e.getKey();
				File file = (File)e.getValue();
				if (file == null || written.contains(name))
					continue;
				writeFile(out, name, file);
				written.add(name);
			}
			if (merged != null)
				copyEntries(merged, out, written, null);
			out.close();
			out = null;
		}
		finally
		{
			if (out != null)
			{
				try { out.close(); } catch (IOException e) {}
				tmp.delete();
			}
			if (merged != null)
				merged.close();
		}
		_jar.close();
		if (!_file.delete() || !tmp.renameTo(_file))
		{
			FileCopy.copy(tmp, _file);
			tmp.delete();
		}
		openJar();
	}

	private void copyEntries(JarFile from, JarOutputStream out, Set written, Set skip)
		throws IOException
	{
		for (Enumeration en = from.entries(); en.hasMoreElements(); )
		{
			JarEntry je = (JarEntry)en.nextElement();
			String name = je.getName();
			if (name.equalsIgnoreCase(MANIFEST_NAME) || written.contains(name)
				|| (skip != null && skip.contains(name)))
				continue;
			JarEntry ne = new JarEntry(name);
			if (je.getTime() > 0)
				ne.setTime(je.getTime());
			out.putNextEntry(ne);
			if (!je.isDirectory())
			{
				InputStream in = from.getInputStream(je);
				try
				{
					IOUtil.bufferedCopy(in, out);
				}
				finally
				{
					in.close();
				}
			}
			out.closeEntry();
			written.add(name);
		}
	}

	private void writeFile(JarOutputStream out, String name, File file)
		throws IOException
	{
		if (file.isDirectory())
		{
			if (!name.endsWith("/"))
				name = name + "/";
			JarEntry je = new JarEntry(name);
			je.setTime(file.lastModified());
			out.putNextEntry(je);
			out.closeEntry();
			return;
		}
		JarEntry je = new JarEntry(name);
		je.setTime(file.lastModified());
		out.putNextEntry(je);
		InputStream in = new FileInputStream(file);
		try
		{
			IOUtil.bufferedCopy(in, out);
		}
		finally
		{
			in.close();
		}
		out.closeEntry();
	}

	/**
	 * Finishes a created jar and closes the open jar. Errors are logged.
	 */
	public void close()
	{
		try
		{
			if (_out != null)
				_out.close();
		}
		catch (IOException e)
		{
			s_logger.error("Unable to finish jar " + _file, e);
		}
		_out = null;
		try
		{
			if (_jar != null)
				_jar.close();
		}
		catch (IOException e)
		{
			s_logger.error("Unable to close jar " + _file, e);
		}
		_jar = null;
	}
}
