package com.bea.plateng.common.util;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.threads.OutputThread;

import java.io.File;
import java.io.OutputStream;

/**
  * <p>Executes external commands, piping their output to a stream.</p>
  *
  */
public class RuntimeExec
{

   protected static final Log s_logger = LogFactory.getLog( RuntimeExec.class );

			
	/**
	 * Cached native environment block
	 */
	private static String[] _envBlock = null;

    /**
     * Executes the command and pipes it's output to the given OutputStream
     * @param command The command to execute.
     * @param output The OutputStream where to pipe the command's output.
     * @param wait Whether to wait for the command to finish before continuing.
     * @return true on success.
     */
    public static boolean exec(
        String command,
        OutputStream output,
        boolean wait)
    {
        return exec(
            command,
            null,
            null,
            output,
            wait,
            false);
    }

    /**
     * Executes the command and pipes it's output to the given OutputStream
     * @param command The command to execute.
     * @param output The OutputStream where to pipe the command's output.
     * @param wait Whether to wait for the command to finish before continuing.
     * @param passEnv true to pass to the subprocess the current native
     * environment, false to let the subprocess inherit the default environment.
     * @return true on success.
     */
    public static boolean exec(
        String command,
        OutputStream output,
        boolean wait,
        boolean passEnv)
    {
        return exec(
            command,
            null,
            null,
            output,
            wait,
            passEnv);
    }

    /**
     * Executes the command and pipes it's output to the given OutputStream
     * @param command The command to execute.
     * @param dir The execution directory for the command.
     * @param output The OutputStream where to pipe the command's output.
     * @param wait Whether to wait for the command to finish before continuing.
     * @return true on success.
     */
    public static boolean exec(
        String command,
        File dir,
        OutputStream output,
        boolean wait)
    {
        return exec(
            command,
            null,
            dir,
            output,
            wait,
            false);
    }

    /**
     * Executes the command and pipes it's output to the given OutputStream
     * @param command The command to execute.
     * @param dir The execution directory for the command.
     * @param output The OutputStream where to pipe the command's output.
     * @param wait Whether to wait for the command to finish before continuing.
     * @param passEnv true to pass to the subprocess the current native
     * environment, false to let the subprocess inherit the default environment.
     * @return true on success.
     */
    public static boolean exec(
        String command,
        File dir,
        OutputStream output,
        boolean wait,
        boolean passEnv)
    {
        return exec(
            command,
            null,
            dir,
            output,
            wait,
            passEnv);
    }

    /**
     * Executes the command and pipes it's output to the given OutputStream
     * @param command The command to execute.
     * @param env The array of environment variables as "NAME=value" strings.
     * @param dir The execution directory for the command.
     * @param output The OutputStream where to pipe the command's output.
     * @param wait Whether to wait for the command to finish before continuing.
     * @param passEnv true to pass to the subprocess the current native
     * environment when <code>env</code> is null, false to let the subprocess
     * inherit the default environment.
     * @return true on success.
     */
    public static boolean exec(
        String command,
        String[] env,
        File dir,
        OutputStream output,
        boolean wait,
        boolean passEnv)
    {
        s_logger.debug( ( "Execing: " + command ) );

        try
        {
            // The native environment is used only when the caller gives none and asks for it. It
            // is fetched once per JVM and reused, so later changes to it are not seen.
            if (env == null &&
				passEnv)
            {
                //fetch the native environment once and cache it
				if (_envBlock == null)
        			_envBlock = JNIUtil.getEnvBlock();
    			
                env = _envBlock;
            }
			
			// This form of Runtime.exec splits the command on whitespace, so an argument cannot
			// contain spaces. A null env inherits this process's environment, and a null dir uses
			// the current working directory.
			Process p = Runtime.getRuntime().exec( command, env, dir );
            // stdout and stderr are both copied into the same stream, in threads started before
            // any wait. This keeps the child from blocking on a full pipe.
            Thread output_thread = new OutputThread( p.getInputStream(), "output", output );
            Thread error_thread = new OutputThread( p.getErrorStream(), "error", output );
            output_thread.start();
            error_thread.start();

            if ( !wait )
            {
                // Without waiting, true only means the process started; its output keeps being
                // copied afterwards.
                return true;
            }
            else
            {
                try
                {
                    // Success means exit code 0. The output threads may still be copying after
                    // waitFor returns.
                    return p.waitFor() == 0;
                }
                catch ( InterruptedException ie )
                {
                    s_logger.error(
                        ( "Process interrupted: " + command ),
                        ie );
                    output_thread.interrupt();
                    error_thread.interrupt();
                    p.destroy();
                    // After an interrupted wait the process is destroyed, the interrupt status is
                    // kept, and the call reports false.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        catch ( Exception e )
        {
            s_logger.error(
                ( "Error execing " + command ),
                e );
            // Any failure to start the process, such as a command that cannot be found, returns
            // false after logging.
            return false;
        }
    }
}
