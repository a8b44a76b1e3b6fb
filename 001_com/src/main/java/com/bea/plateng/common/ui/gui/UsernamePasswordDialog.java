/*
 * Asks for a user name and a password. The constructor lays out two labelled fields with OK and
 * Cancel, and the button listeners record which one was pressed in _option before hiding the
 * dialog. showDialog shows the dialog and returns that choice, and getUsername and getPassword
 * then read the fields. The dialog is hidden rather than disposed, so it can be shown again with
 * its fields as they were. showDialog only waits for the user when the dialog was built as modal.
 */
package com.bea.plateng.common.ui.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Dialog asking for a user name and a password.
 */
public class UsernamePasswordDialog extends JDialog
{
  private JLabel _userLabel = new JLabel("Username:");
  private JLabel _passwordLabel = new JLabel("Password:");
  private JTextField _user = new JTextField(20);
  private JPasswordField _password = new JPasswordField(20);
  private JButton _ok = new JButton("OK");
  private JButton _cancel = new JButton("Cancel");
  /**
   * CANCEL is the default, so closing the window without a button counts as cancel.
   */
  private int _option = JOptionPane.CANCEL_OPTION;

  public UsernamePasswordDialog(Frame owner, String title, boolean modal, String defaultUser)
  {
    super(owner, title, modal);
    if (defaultUser != null)
      _user.setText(defaultUser);
    // Linking each label to its field lets a mnemonic set later through setUsernameMnemonic or
    // setPasswordMnemonic move focus to that field.
    _userLabel.setLabelFor(_user);
    _passwordLabel.setLabelFor(_password);

    JPanel fields = new JPanel(new GridBagLayout());
    fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(4, 4, 4, 4);
    c.anchor = GridBagConstraints.WEST;
    // Row 0 holds the user name and row 1 the password. Labels sit in column 0, anchored west and
    // not stretched; fields sit in column 1 and take any extra width.
    c.gridx = 0; c.gridy = 0;
    fields.add(_userLabel, c);
    c.gridx = 1; c.fill = GridBagConstraints.HORIZONTAL; c.weightx = 1;
    fields.add(_user, c);
    // Fill and weight are reset here; otherwise the password label would inherit the stretching
    // set for the user field.
    c.gridx = 0; c.gridy = 1; c.fill = GridBagConstraints.NONE; c.weightx = 0;
    fields.add(_passwordLabel, c);
    c.gridx = 1; c.fill = GridBagConstraints.HORIZONTAL; c.weightx = 1;
    fields.add(_password, c);

    _ok.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        _option = JOptionPane.OK_OPTION;
        // Hiding the dialog is what makes the modal setVisible(true) in showDialog return.
        setVisible(false);
      }
    });
    _cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        _option = JOptionPane.CANCEL_OPTION;
        setVisible(false);
      }
    });
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(_ok);
    buttons.add(_cancel);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(fields, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    // Pressing Enter in either field triggers OK.
    getRootPane().setDefaultButton(_ok);
    pack();
  }

  /**
   * Shows the dialog until OK or Cancel.
   * @return <code>JOptionPane.OK_OPTION</code> or <code>JOptionPane.CANCEL_OPTION</code>
   */
  public int showDialog()
  {
    // Resetting the choice means an earlier OK does not carry over to a later showing that is
    // closed without a button.
    _option = JOptionPane.CANCEL_OPTION;
    setVisible(true);
    return _option;
  }

  public String getUsername()
  {
    return _user.getText();
  }

  public String getPassword()
  {
    // The password is turned into a new String on each call.
    return new String(_password.getPassword());
  }

  public void setUsernamePrompt(String text) { _userLabel.setText(text); }
  public void setPasswordPrompt(String text) { _passwordLabel.setText(text); }
  public void setOkButtonText(String text) { _ok.setText(text); }
  public void setCancelButtonText(String text) { _cancel.setText(text); }
  /**
   * Label mnemonics act through the setLabelFor links made in the constructor.
   */
  public void setUsernameMnemonic(char c) { _userLabel.setDisplayedMnemonic(c); }
  public void setPasswordMnemonic(char c) { _passwordLabel.setDisplayedMnemonic(c); }
  public void setOkButtonMnemonic(char c) { _ok.setMnemonic(c); }
  public void setCancelButtonMnemonic(char c) { _cancel.setMnemonic(c); }
}
