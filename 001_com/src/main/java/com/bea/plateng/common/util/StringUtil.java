package com.bea.plateng.common.util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Static string helpers shared by the wizard, the installer and the patch tool.
 */
public class StringUtil
{
	private final static String HEX = "0123456789abcdef";

	private final static String ENCODING = "UTF-8";

	/**
	 * Returns true when the value, trimmed, is "true" or "yes" in any case. null gives false.
	 */
	public static boolean isTrueOrYes(String value)
	{
		if (value == null)
			return false;
		value = value.trim();
		return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes");
	}

	/**
	 * Returns true for null or the empty string.
	 */
	public static boolean isNullOrEmpty(String value)
	{
		return value == null || value.length() == 0;
	}

	/**
	 * Upper-cases the first character. null and "" are returned as given.
	 */
	public static String capitalize(String value)
	{
		if (isNullOrEmpty(value))
			return value;
		return Character.toUpperCase(value.charAt(0)) + value.substring(1);
	}

	/**
	 * Drops every whitespace character, so "Web Logic Server" gives "WebLogicServer".
	 */
	public static String removeWhitespace(String value)
	{
		if (value == null)
			return null;
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (!Character.isWhitespace(c))
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Normalizes a '/' separated path: empty and "." segments are dropped and ".." removes the
	 * segment before it. "/prod/10.3/../9.2/./x" gives "/prod/9.2/x". A leading '/' is kept.
	 */
	public static String normalize(String path)
	{
		if (path == null)
			return null;
		LinkedList segs = new LinkedList();
		StringTokenizer st = new StringTokenizer(path, "/");
		while (st.hasMoreTokens())
		{
			String s = st.nextToken();
			if (s.equals("."))
				continue;
			if (s.equals(".."))
			{
				if (!segs.isEmpty() && !"..".equals(segs.getLast()))
					segs.removeLast();
				else if (!path.startsWith("/"))
					segs.add(s);
				continue;
			}
			segs.add(s);
		}
		StringBuffer sb = new StringBuffer();
		if (path.startsWith("/"))
			sb.append('/');
		for (int i = 0; i < segs.size(); i++)
		{
			if (i > 0)
				sb.append('/');
			sb.append(segs.get(i));
		}
		return sb.toString();
	}

	/**
	 * Removes everything between '&lt;' and '&gt;', tags included.
	 */
	public static String stripHTMLTags(String value)
	{
		if (value == null)
			return null;
		StringBuffer sb = new StringBuffer(value.length());
		boolean inTag = false;
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '<')
				inTag = true;
			else if (c == '>' && inTag)
				inTag = false;
			else if (!inTag)
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Replaces every occurrence of oldSub in value with newSub.
	 */
	public static String replaceSubString(String value, String oldSub, String newSub)
	{
		if (value == null || isNullOrEmpty(oldSub))
			return value;
		if (newSub == null)
			newSub = "";
		StringBuffer sb = new StringBuffer();
		int start = 0;
		int index;
		while ((index = value.indexOf(oldSub, start)) != -1)
		{
			sb.append(value.substring(start, index)).append(newSub);
			start = index + oldSub.length();
		}
		sb.append(value.substring(start));
		return sb.toString();
	}

	/**
	 * Encodes a value (user names, passwords, private codes) as the hex digits of its UTF-8
	 * bytes, so it can be stored in preferences and carried in a URL. decode reverses it.
	 * null gives null.
	 */
	public static String encode(String value)
		throws UnsupportedEncodingException
	{
		if (value == null)
			return null;
		byte[] bytes = value.getBytes(ENCODING);
		StringBuffer sb = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++)
		{
			sb.append(HEX.charAt((bytes[i] >> 4) & 0x0F));
			sb.append(HEX.charAt(bytes[i] & 0x0F));
		}
		return sb.toString();
	}

	/**
	 * Reverses encode. A value that is not an even run of hex digits throws
	 * UnsupportedEncodingException. null gives null.
	 */
	public static String decode(String value)
		throws UnsupportedEncodingException
	{
		if (value == null)
			return null;
		if (value.length() % 2 != 0)
			throw new UnsupportedEncodingException("Not an encoded value: " + value);
		byte[] bytes = new byte[value.length() / 2];
		for (int i = 0; i < bytes.length; i++)
		{
			int hi = Character.digit(value.charAt(2 * i), 16);
			int lo = Character.digit(value.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0)
				throw new UnsupportedEncodingException("Not an encoded value: " + value);
			bytes[i] = (byte)((hi << 4) | lo);
		}
		return new String(bytes, ENCODING);
	}

	/**
	 * Returns pad repeated count times.
	 */
	public static String getPad(String pad, int count)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < count; i++)
			sb.append(pad);
		return sb.toString();
	}

	/**
	 * Appends pad to value until it is at least length characters long.
	 * padString("Id:", " ", 6) gives "Id:   ".
	 */
	public static String padString(String value, String pad, int length)
	{
		StringBuffer sb = new StringBuffer(String.valueOf(value));
		if (isNullOrEmpty(pad))
			return sb.toString();
		while (sb.length() < length)
			sb.append(pad);
		return sb.toString();
	}

	/**
	 * Returns the length of the longest string of the array; null entries count as 0.
	 */
	public static int getLongestString(String[] values)
	{
		int longest = 0;
		for (int i = 0; values != null && i < values.length; i++)
		{
			if (values[i] != null && values[i].length() > longest)
				longest = values[i].length();
		}
		return longest;
	}

	/**
	 * Cuts value into pieces of width characters and joins them with a newline followed by
	 * indent. No character is dropped, so removing "\n" + indent gives back the value; a jar
	 * manifest value wrapped with a single-space indent is a valid continuation.
	 */
	public static String wrapString(String value, int width, String indent)
	{
		if (value == null || width <= 0 || value.length() <= width)
			return value;
		if (indent == null)
			indent = "";
		StringBuffer sb = new StringBuffer();
		for (int start = 0; start < value.length(); start += width)
		{
			if (start > 0)
				sb.append('\n').append(indent);
			sb.append(value.substring(start, Math.min(start + width, value.length())));
		}
		return sb.toString();
	}

	/**
	 * Splits text into lines at '\n', then breaks each line longer than width at the last space
	 * before the limit (or hard at width when there is none). A trailing newline adds no empty
	 * line, so "Title\n\n" gives "Title" and "".
	 */
	public static ArrayList splitLines(String text, int width)
	{
		ArrayList lines = new ArrayList();
		if (text == null)
			return lines;
		int start = 0;
		while (start < text.length())
		{
			int end = text.indexOf('\n', start);
			if (end == -1)
				end = text.length();
			String line = text.substring(start, end);
			if (line.endsWith("\r"))
				line = line.substring(0, line.length() - 1);
			while (width > 0 && line.length() > width)
			{
				int cut = line.lastIndexOf(' ', width);
				if (cut <= 0)
				{
					lines.add(line.substring(0, width));
					line = line.substring(width);
				}
				else
				{
					lines.add(line.substring(0, cut));
					line = line.substring(cut + 1);
				}
			}
			lines.add(line);
			start = end + 1;
		}
		return lines;
	}

	/**
	 * Joins the values with sep between them. A null array gives "".
	 */
	public static String separateArray(String sep, Object[] values)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; values != null && i < values.length; i++)
		{
			if (i > 0)
				sb.append(sep);
			sb.append(values[i]);
		}
		return sb.toString();
	}

	/**
	 * Returns the path of target relative to the directory from, with File.separator between
	 * segments. getRelativePath("/bea/lib", "/bea/patch/jars") gives "../patch/jars"; the same
	 * directory gives "".
	 */
	public static String getRelativePath(String from, String target)
	{
		String[] f = splitPath(from);
		String[] t = splitPath(target);
		int common = 0;
		while (common < f.length && common < t.length
			   && (File.separatorChar == '\\' ? f[common].equalsIgnoreCase(t[common])
										   : f[common].equals(t[common])))
			common++;
		StringBuffer sb = new StringBuffer();
		for (int i = common; i < f.length; i++)
		{
			if (sb.length() > 0)
				sb.append(File.separator);
			sb.append("..");
		}
		for (int i = common; i < t.length; i++)
		{
			if (sb.length() > 0)
				sb.append(File.separator);
			sb.append(t[i]);
		}
		return sb.toString();
	}

	private static String[] splitPath(String path)
	{
		ArrayList list = new ArrayList();
		StringTokenizer st = new StringTokenizer(path.replace('\\', '/'), "/");
		while (st.hasMoreTokens())
			list.add(st.nextToken());
		return (String[])list.toArray(new String[list.size()]);
	}
}
