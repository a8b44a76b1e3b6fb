package com.bea.plateng.common.util.threads;

/**
 * Hides console input where echo cannot be turned off: until stopMasking is called it keeps
 * writing a backspace and the echo character, so each typed character is overwritten at once.
 */
public class MaskingThread extends Thread
{
	private volatile boolean _stop = false;
	private char _echoChar = ' ';

	public MaskingThread()
	{
		setDaemon(true);
	}

	public void setEchoChar(char c)
	{
		_echoChar = c;
	}

	public void run()
	{
		while (!_stop)
		{
			System.out.print("\010" + _echoChar);
			System.out.flush();
			try
			{
				Thread.sleep(1);
			}
			catch (InterruptedException ie)
			{
				return;
			}
		}
	}

	public void stopMasking()
	{
		_stop = true;
	}
}
