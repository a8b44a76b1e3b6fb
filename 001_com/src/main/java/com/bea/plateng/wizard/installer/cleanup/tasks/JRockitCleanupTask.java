/*
 * Removes the runtime's install directory and public JRE when their cleanup flags are set in the
 * object store, and appends each path removed to a list file. An optional lock from the object
 * store is taken first, so this work waits for that lock's holder.
 */
package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.common.util.ResourceLocker;
import com.bea.plateng.wizard.installer.utils.Delete;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The JRockitCleanupTask class is used to cleanup the JRockit install
 * directory and public JRE when they are flagged for cleanup.
 */
public class JRockitCleanupTask extends AbstractCleanupTask {

    /**
     * Name of the file, in user.dir, that lists the directories to be deleted.
     */
    private final static String TO_BE_DELETED = "to_be_deleted";

    public void execute() {

		ResourceLocker rl = (ResourceLocker) _objstr.retrieveObject(
				"JDK_INSTALL_CLEANUP_LOCK");
		if(rl!=null)
		{
			try
			{
				// Waits up to 150000 ms, which is 150 seconds; an interrupt is ignored and the
				// cleanup proceeds.
				rl.acquireResource(150000L);
			} catch(InterruptedException ie) {}
		}

		String delFile=(String)_objstr.retrieveObject("user.dir")+File.separator+TO_BE_DELETED;
		PrintWriter pw = null;
		try
		{
			// The list file is opened in append mode. If it cannot be opened, deletion still
			// proceeds and the paths are simply not recorded.
			pw = new PrintWriter(new FileWriter(delFile, true));
		}
		catch(IOException ioe)
		{
			pw=null;
		}

        String installDir = (String) _objstr.retrieveObject(
				"jrockit.install.dir");

		String pubJre = (String) _objstr.retrieveObject(
				"jrockit.public.jre.dir");

		String rmvInstDir = (String) _objstr.retrieveObject(
				"jrockit.cleanup.install.dir");

		String rmvPubJre = (String) _objstr.retrieveObject(
				"jrockit.cleanup.public.jre");

		if(s_logger.isDebugEnabled())
		{
			s_logger.debug("delFile "+delFile);
			s_logger.debug("installDir "+installDir);
			s_logger.debug("pubjre "+pubJre);
			s_logger.debug("rmvInstDir "+rmvInstDir);
			s_logger.debug("rmvPubJre "+rmvPubJre);
		}

		// Only the exact string true triggers removal, and a blank path is skipped. Each recorded
		// path is written after a leading newline, so the list file gets an empty line before each
		// path.
		if(rmvInstDir!=null && rmvInstDir.equals("true"))
		{
			if(installDir!=null && installDir.trim().length()>0)
			{
				if(pw!=null)pw.println("\n"+installDir);

				File f = new File(installDir);
				// Up to five passes, each deleting only while the directory still exists, so a
				// delete that leaves entries behind is retried.
				for(int i=0;i<5;i++)
				{
					if(f.exists())
						Delete.delete(f);
				}
			}
		}

		if(rmvPubJre!=null && rmvPubJre.equals("true"))
		{
			if(pubJre!=null && pubJre.trim().length()>0)
			{
				if(pw!=null)pw.println("\n"+pubJre);

				File f = new File(pubJre);
				for(int i=0;i<5;i++)
				{
					if(f.exists())
						Delete.delete(f);
				}
			}
		}
		if(pw!=null)
		{
			pw.flush();
			pw.close();
		}
    }
}
