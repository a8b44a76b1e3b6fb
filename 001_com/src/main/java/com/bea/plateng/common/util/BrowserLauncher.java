package com.bea.plateng.common.util;

import java.io.IOException;
import java.net.URL;

/**
 * Opens a URL in the user's web browser.
 */
public class BrowserLauncher
{
	/**
	 * Opens url with the desktop's browser, or else with the platform's opener command
	 * (<code>rundll32 url.dll</code>, <code>open</code>, <code>xdg-open</code>).
	 */
	public static void openURL(String url)
		throws IOException
	{
		try
		{
			if (java.awt.Desktop.isDesktopSupported()
				&& java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.BROWSE))
			{
				java.awt.Desktop.getDesktop().browse(new java.net.URI(url));
				return;
			}
		}
		catch (java.net.URISyntaxException use)
		{
			throw new IOException("Invalid URL: " + url);
		}
		catch (UnsupportedOperationException uoe)
		{
		}
		String os = System.getProperty("os.name").toLowerCase();
		String[] cmd;
		if (os.startsWith("windows"))
			cmd = new String[] {"rundll32", "url.dll,FileProtocolHandler", url};
		else if (os.startsWith("mac"))
			cmd = new String[] {"open", url};
		else
			cmd = new String[] {"xdg-open", url};
		Runtime.getRuntime().exec(cmd);
	}

	public static void openURL(URL url)
		throws IOException
	{
		openURL(url.toExternalForm());
	}
}
