/*
 * Builds the BSU main window. The constructor registers the frame with AppManager and shows a
 * splash screen while a BSUController first builds the model and then builds the view into the
 * root pane. It then sizes the frame from a shared static dimension, closes the splash, and
 * registers an exit listener that calls cleanup. A shared window listener records the last
 * activated frame, copies the closing window's bounds into the static fields, and queues that
 * window in cUsedWindows. getBSUFrame takes a window from that queue before it creates a new
 * frame.
 */
package com.bea.plateng.bsu.controller.gui;

import com.bea.plateng.common.ui.gui.AppListener;
import com.bea.plateng.common.ui.gui.AppManager;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.Splash;
import com.bea.plateng.common.util.ResourceBundleManager;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Collection;

import javax.swing.JFrame;

/**
 * This is the frame for showing the BSU
 * User Interface.
 *
 */
public class BSUFrame extends JFrame
{
    private BSUController m_bsu;

    private static Dimension cDimension = new Dimension();
    private static Point     cLocation = new Point();
    static {
        // The static block replaces the field initializers, so frames start at 600x600. These
        // objects are shared by every frame.
        cDimension = new Dimension(600, 600);
        cLocation = new Point(100, 100);        
    }

    private static ReferenceQueue cUsedWindows = new ReferenceQueue();
    private static JFrame cActiveframe = null;

    private static WindowAdapter cActivelistener = new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                cActiveframe = (BSUFrame) e.getWindow();
            }
            
            // getLocation and getSize write into the shared objects, so a frame constructed later
            // picks up the last closed window's size.
            public void windowClosing(WindowEvent e) {
                e.getWindow().getLocation(cLocation);
                e.getWindow().getSize(cDimension);                
                new WeakReference(e.getWindow(), cUsedWindows).enqueue();
            }
        };
    
    public static BSUFrame getBSUFrame() {
        // poll returns a queued window reference, or null when none is waiting, in which case a
        // new frame is built with null homes.
        Reference ref = cUsedWindows.poll();
        if(ref == null) {
            return new BSUFrame(null);
        } else {
            return (BSUFrame) ref.get();
        }
    }
    
    /**
     * @param homes a collection of String/File/URL
     */
    public BSUFrame(Collection homes)
    {
        super(ResourceBundleManager.getString("bsu", "BSUFrame.frame.title.text"));
        setResizable(false);

        AppManager.getInstance().register(this);

        // set splash
        Splash splash = new Splash("resources/bsu/images/splash.jpg");
        splash.setVisible(true);
        splash.setStatus(ResourceBundleManager.getString("bsu", "Splash.init"));

        m_bsu = new BSUController();
        splash.setStatus(ResourceBundleManager.getString("bsu", "Splash.model"));
        // A failed build only triggers the error dialog; the view is still built from whatever
        // homes did load.
        if (!m_bsu.buildModel(homes)) {
            m_bsu.showBuildExceptions();
        }

        splash.setStatus(ResourceBundleManager.getString("bsu", "Splash.view"));
        m_bsu.buildView(getRootPane());

        setIconImage(GUIUtilities.loadIcon(
            "resources/bsu/images/bea_logo_16.gif").getImage());
        setSize(cDimension);
        GUIUtilities.centerOnScreen(this);

        splash.setVisible(false);
        splash.dispose();

        AppManager.getInstance().addAppListener(new AppListener() {
            public void onExit() {
                m_bsu.cleanup();
            }
        });
    }
}
