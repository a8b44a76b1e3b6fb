/*
 * Hosts a set of preference tabs in one tabbed dialog with Cancel, optional Help and Save buttons,
 * all reading and writing one shared PatchPreferences object. A subclass supplies the tabs through
 * getTabs and must call init to build the window before showDialog is used. Each showing first
 * pushes stored values into every tab. Save validates all tabs, then stores each and flushes,
 * while Cancel or closing the window only hides it.
 */
package com.bea.plateng.patch.gui.prefs;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchPreferences;
import com.bea.plateng.patch.gui.PatchGUIHelper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

public abstract class AbstractPreferencesDialog
    extends JDialog
{
    /**
     * Shared by every tab: read in reset, checked and written in save.
     */
    private PatchPreferences _prefs;

    /**
     * Uses the shared PatchPreferences instance and, unlike the three-argument form, also fixes
     * the dialog size.
     */
    protected AbstractPreferencesDialog( JFrame owner, boolean modal )
    {
        this( owner, modal, PatchPreferences.getInstance() );

        setResizable( false );
    }

    protected AbstractPreferencesDialog( JFrame owner, boolean modal,
                                         PatchPreferences prefs )
    {
        super( owner, modal );

        _prefs = prefs;
    }

    protected void init()
    {
        setTitle( ResourceBundleManager.getString( "preferencesDialog.title" ) );
        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( createMainPanel(), BorderLayout.CENTER );
        getContentPane().add( createButtonPanel(), BorderLayout.SOUTH );
        // Closing is routed to cancel below, so the window is hidden rather than disposed and can
        // be shown again.
        setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
        addWindowListener( new WindowAdapter() {
            public void windowClosing( WindowEvent we )
            {
                cancel();
            }
        } );
        pack();
    }

    /**
     * Should return the same tab objects on every call: their components are added to the pane
     * once, while reset and save call this again and act on whatever it returns.
     */
    public abstract ArrayList<IPreferencesTab> getTabs();

    private JComponent createMainPanel()
    {
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.setBorder(UIManager.getBorder("patch.dialog.main.panel.border"));

        ArrayList<IPreferencesTab> tabs = getTabs();
        for( IPreferencesTab tab : tabs )
        {
            tabbedPane.addTab( tab.getTitle(), tab.getIcon(),
                               tab.getGUIComponent(), tab.getToolTip() );
        }
        return tabbedPane;
    }

    private JComponent createButtonPanel()
    {
        Box box = Box.createHorizontalBox();
        box.setBorder(UIManager.getBorder("patch.dialog.button.panel.border"));

        JButton cancelButton =
            new JButton( ResourceBundleManager.getString( "preferencesDialog.dialog.button.cancel" ) );
        cancelButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e )
            {
                cancel();
            }
        } );
        box.add( cancelButton );
        box.add( Box.createHorizontalStrut( UIManager.getInt("patch.spacing.functional.area")));
        String helpUrl =
            PatchHelper.getStringAndSubstitute( "preferencesDialog.helpurl" );
        // The Help button and its spacer appear only when the substituted help URL is non-blank;
        // otherwise Cancel is followed directly by the glue.
        if( null != helpUrl && helpUrl.trim().length() > 0 )
        {
            JButton helpButton =
                new JButton( ResourceBundleManager.getString( "preferencesDialog.dialog.button.help" ) );
            helpButton.addActionListener( new ActionListener() {
                public void actionPerformed( ActionEvent e )
                {
                    PatchGUIHelper.displayHelpURL( helpUrl );
                }
            } );
            box.add( helpButton );
            box.add( Box.createHorizontalStrut( UIManager.getInt("patch.spacing.functional.area")));
        }
        // Glue takes the spare width, pushing Save to the right edge.
        box.add( Box.createHorizontalGlue());

        JButton saveButton =
            new JButton( ResourceBundleManager.getString( "preferencesDialog.dialog.button.save" ) );
        saveButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e )
            {
                save();
            }
        } );
        box.add( saveButton );

        return box;
    }

    public void showDialog()
    {
        // Refreshing the tabs before each showing discards edits left over from an earlier
        // cancelled session.
        reset();
        setLocationRelativeTo( getOwner() );
        setVisible( true );
    }

    private void reset()
    {
        ArrayList<IPreferencesTab> tabs = getTabs();
        for( IPreferencesTab tab : tabs )
        {
            tab.resetUI( _prefs );
        }
    }

    private void cancel()
    {
        setVisible( false );
    }

    private void save()
    {
        boolean readyToSave = true;

        ArrayList<IPreferencesTab> tabs = getTabs();
        for( IPreferencesTab tab : tabs )
        {
            // The first failing tab ends the check, so later tabs are not validated and nothing is
            // stored; the dialog stays open for correction.
            if( !tab.validateBeforeSaving( _prefs ) )
            {
                readyToSave = false;
                break;
            }
        }

        if( readyToSave )
        {
            for( IPreferencesTab tab : getTabs() )
            {
                tab.storePreferences( _prefs );
            }

            // Flushed once after all tabs have written, then hidden; when a check fails neither
            // happens.
            _prefs.flush();
            setVisible( false );
        }
    }
}
