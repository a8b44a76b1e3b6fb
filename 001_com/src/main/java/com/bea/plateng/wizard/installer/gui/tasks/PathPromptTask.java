/*
 * Builds a wizard page with up to five path entry rows, each a prompt label, a text field and a
 * browse button, and saves what the user types into the wizard's store. Each row is configured
 * through numbered setters whose values are held in parallel fields, and a row appears only when
 * both its prompt and its key are set. doBefore translates prompts and messages and records the
 * longest prompt length. setupMainPanel builds the rows from those translated values, okNext
 * blocks advancing while a required row is empty, and doAfter writes every shown row's text back
 * under its key.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.gui.FileChooserRegExFileFilter;
import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

public class PathPromptTask
    extends BasicGUITask
    implements PathPromptTaskProperties
{
    private Log _log = LogFactory.getLog(PathPromptTask.class);

    /* the main panel */
    private JPanel _panel = null;

    /**
     * When true, setupMainPanel fills each created field with the value currently stored under its
     * key; set through setRestoreDefaults.
     */
    private boolean _restoreDefaults = true;
    /**
     * One label UI instance is shared by every message label, so the wrap width set in
     * setupMainPanel applies to all of them.
     */
    private MultiLineLabelUI _lineUI = new MultiLineLabelUI();
    /**
     * Wrap width handed to the message label UI; it stays 80 unless setWrap receives a parsable
     * integer.
     */
    private int _wordwrap = 80;

    /**
     * Border and gap sizes come from look-and-feel defaults; UIManager.getInt yields 0 when the
     * key holds no Integer.
     */
    private int _bspc = UIManager.getInt( "General.borderSpacing" );
    private int _butspc = UIManager.getInt( "General.interSpacing" );

    /**
     * These hold message keys until loadMessages replaces each non-null one with its translated
     * text; a null message gives its row a blank label.
     */
    private String _msg1 = null;
    private String _msg2 = null;
    private String _msg3 = null;
    private String _msg4 = null;
    private String _msg5 = null;

    /**
     * These hold prompt keys, which loadPrompts translates in place; a null prompt hides its row.
     */
    private String _prompt1 = null;
    private String _prompt2 = null;
    private String _prompt3 = null;
    private String _prompt4 = null;
    private String _prompt5 = null;

    /**
     * Regular expressions for the browse dialog's file filter; null or empty means no filter.
     */
    private String _filter1 = null;
    private String _filter2 = null;
    private String _filter3 = null;
    private String _filter4 = null;
    private String _filter5 = null;

    /**
     * Store keys that each row reads its default from and writes its result to; a null key hides
     * the row.
     */
    private String _key1 = null;
    private String _key2 = null;
    private String _key3 = null;
    private String _key4 = null;
    private String _key5 = null;

    /**
     * Rows are required unless setRequiredN receives false or no.
     */
    private boolean _req1 = true;
    private boolean _req2 = true;
    private boolean _req3 = true;
    private boolean _req4 = true;
    private boolean _req5 = true;

    /**
     * Fields are created only for shown rows, so a null field marks a row that okNext and doAfter
     * must skip.
     */
    private JTextField _field1 = null;
    private JTextField _field2 = null;
    private JTextField _field3 = null;
    private JTextField _field4 = null;
    private JTextField _field5 = null;

    /**
     * JFileChooser selection mode per row; setTypeN can switch it to directories only.
     */
    private int _type1 = JFileChooser.FILES_AND_DIRECTORIES;
    private int _type2 = JFileChooser.FILES_AND_DIRECTORIES;
    private int _type3 = JFileChooser.FILES_AND_DIRECTORIES;
    private int _type4 = JFileChooser.FILES_AND_DIRECTORIES;
    private int _type5 = JFileChooser.FILES_AND_DIRECTORIES;

    /**
     * Length in characters of the longest translated prompt, used to give every prompt label the
     * same width; it only ever grows.
     */
    private int _promptLength = 0;

    /**
     * Prompts and messages must be translated before setupMainPanel runs, since it sizes prompt
     * labels from _promptLength and shows these strings; always returns true.
     */
    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore( proxy );

        loadPrompts();
        loadMessages();

        return true;
    }

    /**
     * Replaces each non-null prompt key with its translation and keeps the largest length seen;
     * for example, translated prompts of 12 and 20 characters leave _promptLength at 20.
     */
    private void loadPrompts()
    {
        if(_prompt1 != null)
        {
            _prompt1 = _proxy.getI18nString(_namespace, _prompt1);
            if(_prompt1.length() > _promptLength)
                _promptLength = _prompt1.length();
        }

        if(_prompt2 != null)
        {
            _prompt2 = _proxy.getI18nString(_namespace, _prompt2);
            if(_prompt2.length() > _promptLength)
                _promptLength = _prompt2.length();
        }

        if(_prompt3 != null)
        {
            _prompt3 = _proxy.getI18nString(_namespace, _prompt3);
            if(_prompt3.length() > _promptLength)
                _promptLength = _prompt3.length();
        }

        if(_prompt4 != null)
        {
            _prompt4 = _proxy.getI18nString(_namespace, _prompt4);
            if(_prompt4.length() > _promptLength)
                _promptLength = _prompt4.length();
        }

        if(_prompt5 != null)
        {
            _prompt5 = _proxy.getI18nString(_namespace, _prompt5);
            if(_prompt5.length() > _promptLength)
                _promptLength = _prompt5.length();
        }
    }

    /**
     * Performs the same in-place translation for messages; null messages stay null so that
     * createAndLayout gives them a blank label.
     */
    private void loadMessages()
    {
        if(_msg1 != null)
            _msg1 = _proxy.getI18nString(_namespace, _msg1);
        if(_msg2 != null)
            _msg2 = _proxy.getI18nString(_namespace, _msg2);
        if(_msg3 != null)
            _msg3 = _proxy.getI18nString(_namespace, _msg3);
        if(_msg4 != null)
            _msg4 = _proxy.getI18nString(_namespace, _msg4);
        if(_msg5 != null)
            _msg5 = _proxy.getI18nString(_namespace, _msg5);
    }

    /**
     * Stacks one row per configured slot vertically. A slot needs both prompt and key: a prompt
     * without a key, or the reverse, produces no row and no field. The wrap width is set on the
     * shared label UI first, so every message label built here uses it.
     */
    protected void setupMainPanel(JPanel mainPanel)
    {
        _panel = mainPanel;
        _lineUI.setWordWrap( _wordwrap );

        JPanel innerPanel = new JPanel();
        innerPanel.setBorder(BorderFactory.createEmptyBorder( _bspc, _bspc, _bspc, _bspc ));
        innerPanel.setLayout(new BoxLayout(innerPanel, BoxLayout.Y_AXIS));

        innerPanel.add(Box.createVerticalGlue());

        if((_prompt1 != null) && (_key1 != null))
        {
            _field1 = new JTextField(100);
            innerPanel.add(createAndLayout(_prompt1, _msg1, _filter1,
                                           _type1, _field1));
            // Prefills from the store only when restoring defaults; otherwise the field starts
            // empty.
            if(_restoreDefaults)
                _field1.setText(_proxy.getString(_namespace, _key1));
        }

        if((_prompt2 != null) && (_key2 != null))
        {
            _field2 = new JTextField(100);
            // Glue goes before every row after the first, and also at the top and bottom, so spare
            // height is shared out between the rows.
            innerPanel.add(Box.createVerticalGlue());
            innerPanel.add(createAndLayout(_prompt2, _msg2, _filter2,
                                           _type2, _field2));
            if(_restoreDefaults)
                _field2.setText(_proxy.getString(_namespace, _key2));
        }

        if((_prompt3 != null) && (_key3 != null))
        {
            _field3 = new JTextField(100);
            innerPanel.add(Box.createVerticalGlue());
            innerPanel.add(createAndLayout(_prompt3, _msg3, _filter3,
                                           _type3, _field3));
            if(_restoreDefaults)
                _field3.setText(_proxy.getString(_namespace, _key3));
        }

        if((_prompt4 != null) && (_key4 != null))
        {
            _field4 = new JTextField(100);
            innerPanel.add(Box.createVerticalGlue());
            innerPanel.add(createAndLayout(_prompt4, _msg4, _filter4,
                                           _type4, _field4));
            if(_restoreDefaults)
                _field4.setText(_proxy.getString(_namespace, _key4));
        }

        if((_prompt5 != null) && (_key5 != null))
        {
            _field5 = new JTextField(100);
            innerPanel.add(Box.createVerticalGlue());
            innerPanel.add(createAndLayout(_prompt5, _msg5, _filter5,
                                           _type5, _field5));
            if(_restoreDefaults)
                _field5.setText(_proxy.getString(_namespace, _key5));
        }

        innerPanel.add(Box.createVerticalGlue());

        // The inner panel fills the center of the main panel through BorderLayout.
        _panel.setLayout(new BorderLayout());
        _panel.add(innerPanel);
    }

    private JPanel createAndLayout(String prompt, String msg, String filter,
                                   int type, JTextField field)
    {
        JLabel msgLabel = null;

        // A row without a message still gets a one-space label, which keeps a message line above
        // the input row.
        if(msg != null)
        {
            msgLabel = new JLabel(msg);
            msgLabel.setUI( _lineUI );
        }
        else
            msgLabel = new JLabel(" ");

        JLabel promptLabel = new JLabel(prompt);
        // Prompt labels are fixed at five pixels per character of the longest prompt so all rows
        // line up; a longest prompt of 24 characters gives 120 by 20 pixels.
        Dimension d = new Dimension(_promptLength * 5, 20);
        promptLabel.setMinimumSize(d);
        promptLabel.setPreferredSize(d);
        promptLabel.setMaximumSize(d);

        // The field is created with 100 columns but capped at 200 by 20 pixels so BoxLayout does
        // not stretch it.
        d = new Dimension(200, 20);
        field.setMaximumSize(d);

        FileChooserRegExFileFilter cf = null;
        // An empty filter string is treated like null, so the chooser shows files unfiltered.
        if((filter != null) && (!"".equals(filter)))
            cf = new FileChooserRegExFileFilter(filter);

        return layout(msgLabel, promptLabel, field,
                      createBrowseButton(field, cf, type));
    }

    /**
     * Produces a two-line block: the message on top, a gap _butspc pixels high, then a horizontal
     * row of prompt, field and browse button separated by _butspc-wide gaps. The leading
     * horizontal glue takes up extra width and pushes the row to the right.
     */
    private JPanel layout(JLabel msg, JLabel prompt, JTextField field,
                          JButton button)
    {
        JPanel panel = new JPanel();

        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(Box.createHorizontalGlue());
        panel.add(prompt);
        panel.add(Box.createRigidArea(new Dimension(_butspc, 0)));
        panel.add(field);
        panel.add(Box.createRigidArea(new Dimension(_butspc, 0)));
        panel.add(button);

        JPanel layoutPanel = new JPanel();
        layoutPanel.setLayout(new BoxLayout(layoutPanel, BoxLayout.Y_AXIS));
        layoutPanel.add(msg);
        layoutPanel.add(Box.createRigidArea(new Dimension(20, _butspc)));
        layoutPanel.add(panel);

        return layoutPanel;
    }

    /**
     * Returns a button whose action opens a file chooser bound to this row's field, filter and
     * selection mode; the parameters are final so that the anonymous action can capture them.
     */
    private JButton createBrowseButton(final JTextField field,
                                       final FileFilter filter, final int type)
    {
        Action a =
            new AbstractAction(_proxy.getI18nString("wizard-internal",
                                                    "wizard.button.browse.text"))
        {
            public void actionPerformed(ActionEvent e)
            {
                // The frame is looked up from _panel when the button is clicked; when no frame
                // encloses it, the result is null and the dialog opens without an owner frame.
                JFrame parent =
                    (JFrame)SwingUtilities.
                    getAncestorOfClass(JFrame.class, _panel);
                String ok =
                    _proxy.getI18nString(_namespace,
                                         "SAPConfigTask.gui.filechooser.ok");

                // The chooser starts in the directory given by substituting $BEAHOME$ in this
                // task's namespace.
                File file =
                    new File(_proxy.substitute(_namespace, "$BEAHOME$"));
                JFileChooser chooser = new JFileChooser(file);
                chooser.setFileSelectionMode(type);

                if(filter != null)
                    chooser.setFileFilter(filter);

                // Only an approved choice overwrites the field; cancelling leaves the typed text
                // as it was.
                if(chooser.showDialog(parent, ok) ==
                   JFileChooser.APPROVE_OPTION)
                    field.setText(chooser.getSelectedFile().getPath());
            }
        };

        JButton b = new JButton(a);

        // The mnemonic is the first character of the translated mnemonic string.
        b.setMnemonic(_proxy.getI18nString("wizard-internal",
                                           "wizard.button.browse.mnemonic").
                      charAt(0));
        b.setToolTipText(_proxy.getI18nString("wizard-internal",
                                              "wizard.button.browse.tooltip"));
        return b;
    }

    /**
     * Checks shown, required rows in order from one to five and stops at the first one whose text
     * is empty, showing an error dialog and returning false. The message is error1, a space, the
     * prompt in quotes, a space and error2; for the prompt Domain path it reads error1 "Domain
     * path" error2. Text made only of spaces counts as filled.
     */
    public boolean okNext()
    {
        // Cleared first so that any early return leaves it false.
        _okNext = false;

        String error1 = _proxy.getI18nString(_namespace,
                                             "PathPromptTask.dialog.error.required1");
        String error2 = _proxy.getI18nString(_namespace,
                                             "PathPromptTask.dialog.error.required2");

        String errMsg;

        if((_key1 != null) && (_field1 != null) && (_req1))
        {
            String text = _field1.getText();

            if((text == null) || ("".equals(text)))
            {
                errMsg = error1 + " \"" + _prompt1 + "\" " + error2;
                GUIHelper.showMessageDialog(_panel, errMsg, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        if((_key2 != null) && (_field2 != null) && (_req2))
        {
            String text = _field2.getText();

            if((text == null) || ("".equals(text)))
            {
                errMsg = error1 + " \"" + _prompt2 + "\" " + error2;
                GUIHelper.showMessageDialog(_panel, errMsg, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        if((_key3 != null) && (_field3 != null) && (_req3))
        {
            String text = _field3.getText();

            if((text == null) || ("".equals(text)))
            {
                errMsg = error1 + " \"" + _prompt3 + "\" " + error2;
                GUIHelper.showMessageDialog(_panel, errMsg, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        if((_key4 != null) && (_field4 != null) && (_req4))
        {
            String text = _field4.getText();

            if((text == null) || ("".equals(text)))
            {
                errMsg = error1 + " \"" + _prompt4 + "\" " + error2;
                GUIHelper.showMessageDialog(_panel, errMsg, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        if((_key5 != null) && (_field5 != null) && (_req5))
        {
            String text = _field5.getText();

            if((text == null) || ("".equals(text)))
            {
                errMsg = error1 + " \"" + _prompt5 + "\" " + error2;
                GUIHelper.showMessageDialog(_panel, errMsg, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        // Set only after every required row has passed.
        _okNext = true;
        return true;
    }

    /**
     * Stores each shown row's current text under its key, including empty text from rows that are
     * not required; rows whose field was never created are skipped. Returns an empty string.
     */
    public String doAfter()
    {
        if((_key1 != null) && (_field1 != null))
            _proxy.storeObject(_namespace, _key1, _field1.getText());

        if((_key2 != null) && (_field2 != null))
            _proxy.storeObject(_namespace, _key2, _field2.getText());

        if((_key3 != null) && (_field3 != null))
            _proxy.storeObject(_namespace, _key3, _field3.getText());

        if((_key4 != null) && (_field4 != null))
            _proxy.storeObject(_namespace, _key4, _field4.getText());

        if((_key5 != null) && (_field5 != null))
            _proxy.storeObject(_namespace, _key5, _field5.getText());
        
        return "";
    }

    /*
     * Property setters used to configure the task.
     */

    public void setRestoreDefaults(String restore)
    {
        // Only the word false, in any case, turns restoring off; null or any other value turns it
        // on.
        _restoreDefaults = (!("false".equalsIgnoreCase(restore)));
    }

    /**
     * A value that does not parse is logged at debug level, and the previous wrap width stays.
     */
    public void setWrap(String wrap)
    {
        try
        {
            _wordwrap = Integer.parseInt(wrap);
        }
        catch(NumberFormatException nfe)
        {
            _log.debug("Invalid wrap length! [" + wrap + "]", nfe);
        }
    }

    public void setKey1(String key)
    {
        _key1 = key;
    }

    public void setKey2(String key)
    {
        _key2 = key;
    }

    public void setKey3(String key)
    {
        _key3 = key;
    }

    public void setKey4(String key)
    {
        _key4 = key;
    }

    public void setKey5(String key)
    {
        _key5 = key;
    }

    /**
     * Takes a translation key, not display text; doBefore replaces it with the translated prompt.
     */
    public void setPrompt1(String prompt)
    {
        _prompt1 = prompt;
    }

    public void setPrompt2(String prompt)
    {
        _prompt2 = prompt;
    }

    public void setPrompt3(String prompt)
    {
        _prompt3 = prompt;
    }

    public void setPrompt4(String prompt)
    {
        _prompt4 = prompt;
    }

    public void setPrompt5(String prompt)
    {
        _prompt5 = prompt;
    }

    /**
     * Takes a regular expression that createAndLayout wraps in a FileChooserRegExFileFilter.
     */
    public void setFilter1(String filter)
    {
        _filter1 = filter;
    }

    public void setFilter2(String filter)
    {
        _filter2 = filter;
    }

    public void setFilter3(String filter)
    {
        _filter3 = filter;
    }

    public void setFilter4(String filter)
    {
        _filter4 = filter;
    }

    public void setFilter5(String filter)
    {
        _filter5 = filter;
    }

    /**
     * Also takes a translation key, which loadMessages translates.
     */
    public void setMessage1(String message)
    {
        _msg1 = message;
    }

    public void setMessage2(String message)
    {
        _msg2 = message;
    }

    public void setMessage3(String message)
    {
        _msg3 = message;
    }

    public void setMessage4(String message)
    {
        _msg4 = message;
    }

    public void setMessage5(String message)
    {
        _msg5 = message;
    }

    /**
     * false or no, in any case, makes the row optional; null or any other value makes it required.
     */
    public void setRequired1(String req)
    {
        _req1 = !(("false".equalsIgnoreCase(req)) || ("no".equalsIgnoreCase(req)));
    }

    public void setRequired2(String req)
    {
        _req2 = !(("false".equalsIgnoreCase(req)) || ("no".equalsIgnoreCase(req)));
    }

    public void setRequired3(String req)
    {
        _req3 = !(("false".equalsIgnoreCase(req)) || ("no".equalsIgnoreCase(req)));
    }

    public void setRequired4(String req)
    {
        _req4 = !(("false".equalsIgnoreCase(req)) || ("no".equalsIgnoreCase(req)));
    }

    public void setRequired5(String req)
    {
        _req5 = !(("false".equalsIgnoreCase(req)) || ("no".equalsIgnoreCase(req)));
    }

    /**
     * Only dir, in any case, changes the mode; other values leave the current mode, so a later
     * call cannot switch back to files and directories.
     */
    public void setType1(String type)
    {
        if("dir".equalsIgnoreCase(type))
            _type1 = JFileChooser.DIRECTORIES_ONLY;
    }

    public void setType2(String type)
    {
        if("dir".equalsIgnoreCase(type))
            _type2 = JFileChooser.DIRECTORIES_ONLY;
    }

    public void setType3(String type)
    {
        if("dir".equalsIgnoreCase(type))
            _type3 = JFileChooser.DIRECTORIES_ONLY;
    }

    public void setType4(String type)
    {
        if("dir".equalsIgnoreCase(type))
            _type4 = JFileChooser.DIRECTORIES_ONLY;
    }

    public void setType5(String type)
    {
        if("dir".equalsIgnoreCase(type))
            _type5 = JFileChooser.DIRECTORIES_ONLY;
    }
}
