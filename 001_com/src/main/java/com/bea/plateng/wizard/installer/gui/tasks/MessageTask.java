package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.InetAddress;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Task that displays a message, optionally with an image and host information.
 */
public class MessageTask extends BasicGUITask implements MessageTaskProperties {
  /**
   * Errors from the host lookup are logged here rather than thrown.
   */
  private Log _log = LogFactory.getLog(MessageTask.class);

  private String _message = "";
  /**
   * Stays -1 unless setWrap receives a parsable integer, and is passed unchanged to
   * MultiLineLabelUI.setWordWrap.
   */
  private int _wrap = -1;
  private String _includeHostInfo = null;
  private String _imageName = null;
  private String _borderTitle = "";

  public MessageTask() {
    super();
  }

  /**
   *  Sets the message to be displayed by the task.
   *
   * @param  msg  the message as a string
   */
  public void setMessage(String msg) {
    _message = msg;
  }

  /**         
   *  Sets whether or not to include the host information in the task
   *  message.
   *
   * @param  msg  host information is included unless msg is null, blank
   *      or "false"
   */
  public void setIncludeHostInfo(String msg) {
    _includeHostInfo = msg;
  }

  /**
   *  Set the number of characters per line that the label
   *  will use when rendering it's text.
   *
   * @param  wrap  number of characters per line
   */
  public void setWrap(String wrap) {
    try {
      // Non-numeric input is ignored and the previous wrap value is kept.
      _wrap = Integer.parseInt(wrap);
    } catch (NumberFormatException nfx) {
    }
  }

  /**
   * defines the text used for the border title
   *
   * @param bTitle  the text displayed in the border
   */
  public void setBorderTitle(String bTitle) {
    _borderTitle = bTitle;
  }

  /**
   * defines the image to be used in the task panel
   *
   * @param imgName file name of the image to use
   */
  public void setImageName(String imgName) {
    _imageName = imgName;
  }

  protected void setupMainPanel(JPanel mainPanel) {

    ImageIcon icon = null;
    JLabel imgLabel = null;

    // Names of one character or fewer are ignored, and no image column is added when no icon is
    // loaded.
    if (_imageName != null && _imageName.length() > 1) {
      icon = GUIUtilities.loadIcon(_imageName);
    }
    if (icon != null) {
      imgLabel = new JLabel(icon);
    }

    // Host info is appended after translation, so it never passes through subI18nString.
    JLabel msgLabel =
        new JLabel(_proxy.subI18nString(_namespace, _message) + insertHostInfo(_includeHostInfo));

    msgLabel.setBorder(GUIUtilities.makeTitledBorder(
        _proxy.subI18nString(_namespace, _borderTitle), null));
    msgLabel.setFont(s_normalFont);
    msgLabel.setVerticalTextPosition(SwingConstants.TOP);
    msgLabel.setVerticalAlignment(SwingConstants.TOP);
    MultiLineLabelUI labelUI = new MultiLineLabelUI();
    labelUI.setWordWrap(_wrap);
    msgLabel.setUI(labelUI);

    mainPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    // The image goes in column 1 and the message in column 2 of the same row.
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.weightx = 0;
    gbc.insets.top = 15;
    gbc.insets.bottom = 15;
    gbc.insets.right = 20;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.NONE;

    if (imgLabel != null) {
      mainPanel.add(imgLabel, gbc);
    }

    gbc.gridy = 1;
    gbc.gridx = 2;
    // The constraints object is reused, so the right inset is reset here, and weightx 1 gives the
    // message all spare width.
    gbc.weightx = 1;
    gbc.insets.right = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;

    mainPanel.add(msgLabel, gbc);
  }

  /**
   *  Unless includeFlag is null, blank or "false", this will add a table
   *  displaying the host name, IP and install directory of the machine.
   *
   * @param  includeFlag  the include host info setting
   *
   * @return              the host information text, or an empty string
   */
  private String insertHostInfo(String includeFlag) {

    // Null, blank, or "false" in any letter case turns host info off.
    if (includeFlag == null ||
        includeFlag.trim().equals("") ||
        includeFlag.equalsIgnoreCase("false")) {
      return "";
    }

    String hostName = "";
    String hostIP = "";
    try {
      hostName = InetAddress.getLocalHost().getHostName();
      hostIP = InetAddress.getLocalHost().getHostAddress();
    } catch (Exception x) {
      _log.error("Unable to determine local host name or IP!", x);
      // If the lookup fails, only the host block is dropped and the message is still shown.
      return "";
    }

    String spaces = "      ";
    String hostInfo = spaces
        + _proxy.getI18nString(_namespace, "MessageTask.tablemsg.host") + " " + hostName
        + "\n" + spaces
        + _proxy.getI18nString(_namespace, "MessageTask.tablemsg.ip") + " " + hostIP
        + "\n" + spaces
        + _proxy.getI18nString(_namespace, "MessageTask.tablemsg.dir") + " "
        + _proxy.getString(_namespace, "USER_INSTALL_DIR");
    // The two newlines leave a blank line after the message, and each of the three info lines is
    // indented six spaces.
    return "\n\n" + hostInfo;
  }
}
