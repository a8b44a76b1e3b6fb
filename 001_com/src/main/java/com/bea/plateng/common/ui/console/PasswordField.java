package com.bea.plateng.common.ui.console;

import java.io.IOException;

/*  
   The PasswordField class creates a separate thread that prints the
   prompt over and over again.  This effectively overwrites any 
   input that the user types after the prompt.
*/
public class PasswordField 
{
  static class MaskingThread extends Thread 
  {
    private volatile boolean _stop;
    private String _prompt;

	  /*   @param prompt   The prompt to display to the user. */
    public MaskingThread(String prompt) 
    {
      _prompt = prompt;
    }

	  /**
	   * Begin masking until asked to stop.
	   **/
    public void run() 
    {
      // The carriage returns rewrite the prompt from the start of the line and blank four columns
      // after it. Repeating this about every millisecond overwrites the echoed input.
      String msg = "\r" + _prompt + "    \r";
      while (!_stop) 
      {
        try 
        {
          this.sleep(1);
        } 
        catch (InterruptedException iex) 
        {
          iex.printStackTrace();
        }

        // The flag is checked again after the sleep so the prompt is not reprinted once
        // stopMasking has been called.
        if (!_stop) 
          System.err.print(msg); // remove the user's input...

        System.err.flush();
      }
    }

	/**
	 * Instruct the thread to stop masking.
	 **/
  public void stopMasking() 
  {
    _stop = true;
  }
}

/**
  * This method prompts the user to enter a password.  
  *    The password typed is hidden. 
  *     
  * @param prompt The prompt to display to the user
  * @return The password as entered by the user
  */

  public static String getPassword(String prompt)
    throws IOException
  {
      StringBuffer password = new StringBuffer();

      MaskingThread maskingthread = new MaskingThread(prompt);
      maskingthread.start();

      // Input is read one byte at a time, and each byte becomes one char. '\r' is dropped, so
      // lines ending in CRLF and in LF both end at '\n'. End of input returns whatever was typed
      // so far.
      for (;;)
      {
        int read = System.in.read();
        if (read == -1) // end of input
          break;

        char c = (char)read;
        if (c == '\r')
          continue;

        if (c == '\n')
          break;

        password.append(c);
      }

      // stop masking
      maskingthread.stopMasking();

    return password.toString();
  }

  
  /*  Test the PasswordField.  Entering characters like:
   *    
   *      hello
   *      goodbye
   *      secret
   *      abc
   */
  public static void main(String[] argv) 
  {
    // get the new password
    String password = null;
    try 
    {
      password = getPassword("Enter your password: ");
    } 
    catch (IOException e) 
    {
      e.printStackTrace();
    }

    System.err.println("The password entered is: " + password);

    return;
  }
}
