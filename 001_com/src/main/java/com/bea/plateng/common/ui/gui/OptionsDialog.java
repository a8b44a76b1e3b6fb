/*
 * Modal dialog, built in the constructor, for changing the log file and log priority. An
 * uneditable HTML description fills the top, and the two fields with OK and Cancel sit below. The
 * fields start from the WizardOptions values. OK runs apply, which writes back only what was
 * filled in or changed, and then disposes the dialog; Cancel only disposes it. The caller is left
 * to show the dialog.
 */
package com.bea.plateng.common.ui.gui;

import com.bea.plateng.wizard.WizardOptions;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Modal dialog to change the wizard log file and log priority while the wizard
 * runs. Its description is an HTML page loaded from the class path.
 */
public class OptionsDialog extends JDialog
{
  private static final String[] PRIORITIES = { "trace", "debug", "info", "warn", "error", "fatal" };

  private WizardOptions _options = null;
  private JTextField _logFile = new JTextField(30);
  private JComboBox _priority = new JComboBox(PRIORITIES);

  public OptionsDialog(JFrame owner, String title, String htmlResource, WizardOptions options)
  {
    super(owner, title, true);
    _options = options;

    JEditorPane text = new JEditorPane();
    text.setEditable(false);
    // Class.getResource resolves a name without a leading slash relative to this class's package.
    URL url = OptionsDialog.class.getResource(htmlResource);
    try
    {
      // A missing resource leaves the pane empty, and a failed load shows the resource name as
      // plain text.
      if (url != null)
        text.setPage(url);
    }
    catch (IOException iox)
    {
      text.setText(htmlResource);
    }

    try
    {
      // getLogFile may throw when no log file is set; the field then stays empty.
      _logFile.setText(options.getLogFile());
    }
    catch (RuntimeException rx)
    {
      // no log file registered yet
    }
    // In the non-editable combo, a priority that is not in PRIORITIES leaves the previous
    // selection in place.
    _priority.setSelectedItem(options.getLogPriority());

    JPanel fields = new JPanel(new GridLayout(2, 2, 4, 4));
    fields.add(new JLabel("Log file:"));
    fields.add(_logFile);
    fields.add(new JLabel("Log priority:"));
    fields.add(_priority);

    JButton ok = new JButton("OK");
    ok.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // apply has to run before dispose, while the field values are still being read from this
        // dialog.
        apply();
        dispose();
      }
    });
    JButton cancel = new JButton("Cancel");
    cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(ok);
    buttons.add(cancel);

    JPanel south = new JPanel(new BorderLayout());
    south.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    south.add(fields, BorderLayout.CENTER);
    south.add(buttons, BorderLayout.SOUTH);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
    getContentPane().add(south, BorderLayout.SOUTH);
    setSize(480, 360);
    // The size is fixed first so that centring on the owner uses the final dimensions.
    GUIUtilities.centerInParent(owner, this);
  }

  /**
   * Passes the changed log file and priority to the wizard options.
   */
  void apply()
  {
    String file = _logFile.getText().trim();
    // A blank entry leaves the current log file unchanged.
    if (file.length() > 0)
      _options.setLogFile(file);
    String priority = (String)_priority.getSelectedItem();
    // The priority is passed on only when it differs from the current one.
    if (priority != null && !priority.equals(_options.getLogPriority()))
      _options.setLogPriority(priority);
  }
}
