/*
 * Copies one entry, or every file under a directory entry, out of the jar this class was loaded
 * from into a target directory. Unless progress is turned off, it also prints a console progress
 * bar. The public extract first totals the byte sizes of the chosen entries and then starts a
 * timer. The timer task reads the shared counters and prints one dot per percent. Meanwhile the
 * private extract writes each entry through the shared jar helper and adds its size to the
 * finished count.
 */
package com.bea.plateng.wizard.installer.utils;

import com.bea.plateng.common.util.JarHelper;
import com.bea.plateng.common.util.ManifestInfo;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.jar.JarEntry;

public class SelfExtract
{
    private final Log _log = LogFactory.getLog( SelfExtract.class );

    /**
     * Milliseconds between progress ticks; the first tick runs at once.
     */
    public final long _updateInterval = 250;

    private JarHelper _jarHelper = null;

    private long _extractSize = 0;
    /**
     * Bytes of fully written entries; volatile because the timer thread reads it while the
     * extracting thread adds to it.
     */
    private volatile long _extracted = 0;
    /**
     * Percent already drawn as dots, so each tick prints only the difference.
     */
    private int _percentDisplayed = 0;
    private Timer _timer;
    private boolean _progess = true;


    /*
        return status:
            true  - extracted successfully
            false - entry not found, nothing to extract, or error accessing jar
     */
    public boolean extract( String dir, String jarEntry ) throws Exception
    {
        String jar = ManifestInfo.getRunningJarName( getClass() );

        ArrayList toExtractList = new ArrayList();
        JarEntry rootJarEntry = null;

        try
        {
            _jarHelper = new JarHelper( jar, 0 );

            rootJarEntry = _jarHelper.getJar().getJarEntry( jarEntry );

            if ( rootJarEntry == null )
                return false;
            if ( rootJarEntry.isDirectory() )
            {
                Enumeration entries = _jarHelper.getJar().entries();

                while ( entries.hasMoreElements() )
                {
                    JarEntry je = ( JarEntry ) entries.nextElement();

                    String jarName = je.getName();
                    // The prefix match selects every file below the directory entry, at any depth;
                    // directory entries are skipped, so only file bytes count toward the total.
                    if ( jarName.startsWith( jarEntry ) && !je.isDirectory() )
                    {
                        _extractSize += je.getSize();
                        toExtractList.add( je );
                    }
                }
            }
            else
            {
                _extractSize += rootJarEntry.getSize();
                toExtractList.add( rootJarEntry );
            }
        }
        catch ( Exception e )
        {
            _log.error( "Error accessing jar: " + jar, e );
            return false;
        }

        if ( toExtractList.isEmpty() )
            return false;

        if ( _progess )
        {
            _timer = new Timer();
            _timer.schedule( new UpdateTask(), 0, _updateInterval );

            System.out.print( "Extracting 0%" );
        }

        try
        {
            // For a directory entry the trim is its name length, so "lib/" with entry
            // "lib/x/a.jar" lands at dir/x/a.jar; a single file keeps its full entry path under
            // dir.
            extract( dir, toExtractList, rootJarEntry.isDirectory() ? rootJarEntry.getName().length() : 0 );

            // Returns once all entries are written; the final dots and "100%" come from the
            // timer's next tick on its own thread.
            return true;
        }
        catch ( Exception e )
        {
            // Stops the timer so no more dots print after a failure, then rethrows to the caller.
            if ( _timer != null )
                _timer.cancel();
            throw e;
        }
    }


    private void updateProgess( long extracted )
    {
        // Example: 500 of 2000 bytes gives 25; if 10 was already shown, 15 dots print. A value
        // below the one shown prints nothing, because the loop count is negative.
        int percent = ( int ) ( ( float ) extracted / _extractSize * 100.0F );

        int dots = percent - _percentDisplayed;

        for ( int x = 0; x < dots; x++ )
            System.out.print( "." );

        _percentDisplayed = percent;
    }


    private boolean extract( String dir, ArrayList entries, int trim ) throws Exception
    {
        Iterator it = entries.iterator();
        JarEntry je = null;

        while ( it.hasNext() )
        {
            je = ( JarEntry ) it.next();

            // Resets the helper's running count before each entry, so the timer adds only the
            // current entry's partial bytes to _extracted.
            _jarHelper.resetCurrent();
            File dest = new File( dir, je.getName().substring( trim ) );

            _jarHelper.extract( je, dest );

            _extracted += je.getSize();
        }

        return true;
    }


    public void setProgress( boolean progress )
    {
        _progess = progress;
    }


    class UpdateTask extends TimerTask
    {
        public void run()
        {
            // Cancels first so this branch runs once, then pads the bar with the remaining dots up
            // to 100.
            if ( _extracted >= _extractSize )
            {
                _timer.cancel();

                int dots = 100 - _percentDisplayed;

                for ( int x = 0; x < dots; x++ )
                    System.out.print( "." );

                System.out.println( "100%" );
            }
            else
            {
                // Adds the partial progress of the entry being written, so the bar moves during
                // large entries.
                updateProgess( _extracted + _jarHelper.getCurrent() );
            }
        }
    }

}
