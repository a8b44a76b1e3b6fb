/*
 * Builds a wizard page showing one message label, with an optional icon to its left and the local
 * host name and IP optionally appended. The message and border title are resolved through the
 * proxy's subI18nString, the label gets a MultiLineLabelUI with the configured wrap, and both
 * parts go into a GridBagLayout on the main panel. The setters only store strings, and all of them
 * are read when setupMainPanel runs.
 */
package com.bea.plateng.wizard.gui.tasks;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.InetAddress;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class MessageGUITask 
  extends  BasicGUITask
  implements MessageGUITaskProperties
{
  private Log _log = LogFactory.getLog(MessageGUITask.class);

  private String	_message = "";
  /**
   * Passed to MultiLineLabelUI.setWordWrap; stays -1 unless setWrap receives an integer.
   */
  private int	  _wrap		   = -1;	  
  private String	_includeHostInfo = null;
  private String	_imageName = null;
  private String	_borderTitle = null;

  public void setMessage(String msg) {
    _message = msg;
  }

  public void setIncludeHostInfo( String msg) {
    _includeHostInfo = msg;
  }

  public void setWrap( String wrap ) {
    try {
      _wrap = Integer.parseInt( wrap );
    } catch (NumberFormatException nfx) {
      // take no action if not an integer -- use defaults
    }
  }

  public void setBorderTitle(String bTitle) {
    _borderTitle = bTitle;
  }

  public void setImageName(String imgName) {
    _imageName = imgName;
  }

	protected void setupMainPanel(JPanel mainPanel) {
    ImageIcon icon = null;
    JLabel imgLabel = null;

    // A null, empty or one-character name skips loading, so no image label is added.
    if ((_imageName != null) && (_imageName.length() > 1)) {
      icon = GUIUtilities.loadIcon( _imageName, MessageGUITask.class.getClassLoader() );
    }

    if( icon != null ) {
      imgLabel = new JLabel(icon);
    }

    JLabel msgLabel = new JLabel(
                            _proxy.subI18nString(_namespace, _message) +
                            insertHostInfo( _includeHostInfo )
                          );

    // A border title gives a titled border with the resolved text; otherwise the label gets a
    // plain etched border.
    if( _borderTitle != null  ) {
      msgLabel.setBorder(GUIUtilities.makeTitledBorder(
                              _proxy.subI18nString(_namespace, _borderTitle), null
                            )
                         );
                          
    } else {
      msgLabel.setBorder(BorderFactory.createEtchedBorder());
    }
    
    msgLabel.setFont(BasicGUITask.s_normalFont);
    msgLabel.setVerticalTextPosition(SwingConstants.TOP);
    msgLabel.setVerticalAlignment(SwingConstants.TOP);

    MultiLineLabelUI labelUI = new MultiLineLabelUI();
    labelUI.setWordWrap(_wrap);
    msgLabel.setUI(labelUI);

    mainPanel.setLayout( new GridBagLayout() );
    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridx = 1;
    gbc.gridy = 1;
    // Column 1 gets no extra width and no fill, so the icon keeps its natural size, with a
    // 20-pixel gap to its right.
    gbc.weightx = 0;
    gbc.insets.top = 15;
    gbc.insets.bottom = 15;
    gbc.insets.right = 20;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.NONE;
    if( imgLabel != null )
      mainPanel.add(imgLabel, gbc);

    // The same constraints object is reused, so the 15-pixel top and bottom insets carry over. The
    // right inset is cleared, and weightx 1 with BOTH fill lets the message take all spare space.
    gbc.gridy = 1;
    gbc.gridx = 2;
    gbc.weightx = 1;
    gbc.insets.right = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    mainPanel.add( msgLabel, gbc );
	}

  private String insertHostInfo( String includeFlag ) {
    // Any non-blank value other than "false" in any case turns this on, so "yes" adds the block
    // while "FALSE" or "  " do not.
    if(    (includeFlag != null) &&
           (!(includeFlag.trim()).equals("")) &&
           !(includeFlag.equalsIgnoreCase("false")) ) {

      String hostName = "";
      String hostIP = "";
      try {
        hostName = InetAddress.getLocalHost().getHostName();
        hostIP = InetAddress.getLocalHost().getHostAddress();
      } catch (Exception x) {
        _log.error("Unable to determine local host name or IP!", x);
        return "";
      }

      String spaces = "      ";
      String hostInfo =
                        spaces +
                        _proxy.getI18nString(_namespace,
                                            "MessageTask.tablemsg.host") +
                        " " +
                        hostName +
                        "\n" + spaces +
                        _proxy.getI18nString(_namespace, "MessageTask.tablemsg.ip")  +
                        " " +
                        hostIP;
      // Two newlines separate the block from the message; the host line and the IP line each start
      // with six spaces.
      return "\n\n" + hostInfo;
    }
    else {
      return "";
    }
  }

}
