/*
 * Shows a wizard panel with a message and up to five optional check boxes, whose states are saved
 * in the proxy under configurable keys. String-valued setters configure each box's text, initial
 * selection, enabled flag and key before the panel runs. doBefore lets previously stored values
 * override the configured selections. setupMainPanel builds either a message panel (a plain label,
 * or HTML with an attribute table) or a check-box-only panel. doAfter writes each box's state back
 * as "true" or "false". Index i in _box, _boxSelected, _boxEnabled and _boxKey always refers to
 * the same box.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class OptionMessageTask extends BasicGUITask
    implements OptionMessageTaskProperties
{
    private String _message   = "";
    private int _wrap            = -1;
    private String _imageName = null;
    private String _borderTitle = "";
    /**
     * A slot stays null unless its text setter is called; null boxes are left out of the layout
     * but still stored as "false" by doAfter.
     */
    private JCheckBox[] _box = new JCheckBox[5];
    private boolean[] _boxSelected = new boolean[]{false,false,false,false,false};
    /**
     * Default proxy keys, one per box; the setCheckBoxNKey setters replace them individually.
     */
    private String[] _boxKey = new String[]{"OptionMessageTask.checkbox.1.key",
                                 "OptionMessageTask.checkbox.2.key",
                                 "OptionMessageTask.checkbox.3.key",
                                 "OptionMessageTask.checkbox.4.key",
                                 "OptionMessageTask.checkbox.5.key"};
    private String _scrollPaneText = null;
    /**
     * All boxes start enabled; a disabled box is hidden in the layout and stored as "false".
     */
    private boolean[] _boxEnabled = new boolean[]{true,true,true,true,true};
    public boolean _optionOnly = false;

    public OptionMessageTask()
    {
    }
    public void setMessage(String msg)
    {
        _message = msg;
    }
    /**
     * Input that is not a number keeps the previous value; for example, "abc" leaves -1 in place.
     */
    public void setWrap(String wrap)
    {
        try
        {
            _wrap = Integer.parseInt(wrap);
        }
        catch(NumberFormatException nfx)
        {
            // keep the previous value
        }
    }
    public void setBorderTitle(String bTitle)
    {
        _borderTitle = bTitle;
    }
    public void setImageName(String imgName)
    {
        _imageName = imgName;
    }
    public void setScrollPaneText(String text)
    {
        _scrollPaneText = text;
    }
    /**
     * Each call creates a new JCheckBox, replacing any earlier one in that slot; its text is
     * passed through subI18nString when the panel is built.
     */
    public void setCheckBox1Text(String text)
    {
        _box[0] = new JCheckBox(text);
    }
    public void setCheckBox2Text(String text)
    {
        _box[1] = new JCheckBox(text);
    }
    public void setCheckBox3Text(String text)
    {
        _box[2] = new JCheckBox(text);
    }
    public void setCheckBox4Text(String text)
    {
        _box[3] = new JCheckBox(text);
    }
    public void setCheckBox5Text(String text)
    {
        _box[4] = new JCheckBox(text);
    }
    /**
     * The selection setters and enabled setters all go through isYesOrTrue, so only "yes" or
     * "true", in any letter case, switch the flag on.
     */
    public void setCheckBox1Selected(String text)
    {
        _boxSelected[0] = isYesOrTrue(text);
    }
    public void setCheckBox2Selected(String text)
    {
        _boxSelected[1] = isYesOrTrue(text);
    }
    public void setCheckBox3Selected(String text)
    {
        _boxSelected[2] = isYesOrTrue(text);
    }
    public void setCheckBox4Selected(String text)
    {
        _boxSelected[3] = isYesOrTrue(text);
    }
    public void setCheckBox5Selected(String text)
    {
        _boxSelected[4] = isYesOrTrue(text);
    }
    public void setCheckBox1Enabled(String text)
    {
        _boxEnabled[0] = isYesOrTrue(text);
    }
    public void setCheckBox2Enabled(String text)
    {
        _boxEnabled[1] = isYesOrTrue(text);
    }
    public void setCheckBox3Enabled(String text)
    {
        _boxEnabled[2] = isYesOrTrue(text);
    }
    public void setCheckBox4Enabled(String text)
    {
        _boxEnabled[3] = isYesOrTrue(text);
    }
    public void setCheckBox5Enabled(String text)
    {
        _boxEnabled[4] = isYesOrTrue(text);
    }
    /**
     * equalsIgnoreCase returns false for null, so a null input yields false, as do other values
     * such as "Y" or "1".
     */
    private boolean isYesOrTrue(String text)
    {
        return  ("yes".equalsIgnoreCase(text) || 
                 "true".equalsIgnoreCase(text) ); 
    }
        
    public void setCheckBox1Key(String key)
    {
        _boxKey[0] = key;
    }
    public void setCheckBox2Key(String key)
    {
        _boxKey[1] = key;
    }
    public void setCheckBox3Key(String key)
    {
        _boxKey[2] = key;
    }
    public void setCheckBox4Key(String key)
    {
        _boxKey[3] = key;
    }
    public void setCheckBox5Key(String key)
    {
        _boxKey[4] = key;
    }
    public void setOptionOnly(String optOnly)
    {
        _optionOnly = isYesOrTrue(optOnly);
    }
    /**
     * A stored value overrides the configured selection only for boxes that exist, are enabled,
     * and have a non-blank value. For example, a stored "false" clears a box preselected with
     * "yes", while a blank value keeps the configured choice.
     */
    public boolean doBefore(IControllerProxy proxy)
    {
        boolean rst = super.doBefore(proxy);

        // see if we have a box value set
        for(int i=0;i<5;++i)
        {
            if(null != _box[i] && _boxEnabled[i])
            {
                String _value = (String)_proxy.retrieveObject(_namespace, _boxKey[i]);
                if(_value != null && _value.trim().length() > 0)
                {
                    _boxSelected[i] = isYesOrTrue(_value);
                }
            }
        }

        return rst;
    }
    protected void setupMainPanel(JPanel mainPanel)
    {
        // The option-only layout ignores the message, image, border title and scroll pane text.
        if(_optionOnly)
        {
            setupOptionOnlyPanel(mainPanel);
            return;
        }
        ImageIcon _icon      = null;
        JLabel imgLabel      = null;
        JEditorPane jep      = null;
        JScrollPane jsp      = null;
        JLabel msgLabel      = null;
        boolean displayScrollPane = false;
        // Substitutes variables in the text, then turns each newline-separated "attr=value" line
        // into a row of an HTML table.
        if(null != _scrollPaneText && _scrollPaneText.length() > 0)
        {
            _scrollPaneText = _proxy.substitute(_namespace,_scrollPaneText);
            //extra attributes if we have shown the scrollable pane           
            displayScrollPane = true;
            String _tmp;
            StringTokenizer st = new StringTokenizer(_scrollPaneText,"\n");
            _tmp = "<font size=\"0.5\">" +
                "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\"> " +
                "<tr> <th width=\"80\" align=\"left\">"+
                "Attribute</th> <th align=\"left\">"+
                "Value</th> </tr>";
            while(st.hasMoreTokens())
            {
                String tk = st.nextToken();
                // Lines beginning with "Installation Directory" are left out of the table.
                if(tk.startsWith("Installation Directory"))
                {
                    continue;
                }
                int i = tk.indexOf('=');
                String attr ="";
                String value="";
                // indexOf returns -1 when there is no '=' and 0 when the line starts with it; both
                // keep the whole line as the attribute with an empty value. For example,
                // "Port=1234" gives "Port" and "1234", "Name=" gives "Name" and "", and "=x" gives
                // "=x" and "".
                if(i < 1)
                {
                    attr = tk;
                }
                else
                {
                    attr = tk.substring(0,i);
                    if(i+1 < tk.length())
                    {
                        value = tk.substring(i+1);
                    }
                }

                _tmp += "<tr><td>"+attr+"&nbsp;"+"</td><td>"+value+"</td></tr>";
            }
            // The field is replaced by the finished HTML table, which the editor pane below
            // appends after the message.
            _scrollPaneText = _tmp + " </table></font>";
        }
        // decide if we should have an image there
        if (_imageName != null && _imageName.length() > 1)
        {
            _icon      = new ImageIcon(getClass().getResource(_imageName));
        }
        if (null != _icon)
            imgLabel = new JLabel(_icon);
        // decide if we display a scrollpane text or simplemessagelabel
        if(displayScrollPane)
        {
            String txt =  "<html> <font size=\"2\">"+
                     _proxy.subI18nString(_namespace,_message)+
                     _scrollPaneText+
                     "<font></html>";
            jep = new JEditorPane("text/html",txt);
            jep.setBackground(mainPanel.getBackground());
            jep.setEditable(false);
            jsp = new JScrollPane(jep);
            jep.setBorder(null);
            jsp.setBorder(null);
            Dimension di = new Dimension(328,200);
            jsp.setMinimumSize(di);
            jsp.setMaximumSize(di);
        }
        else
        {
             msgLabel = new JLabel(
                    "<html>"+_proxy.subI18nString(_namespace,_message)+"</html>"
                    );
             // Without a scroll pane, the localised message is wrapped in HTML inside a label and
             // aligned to the top.
             msgLabel.setFont(s_normalFont);
            // message should be top justified
            msgLabel.setVerticalTextPosition ( JLabel.TOP );
            msgLabel.setVerticalAlignment ( JLabel.TOP );
        }
        //now draw it the way you like it
        mainPanel.setLayout(new  GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.weightx=0.0;
        gbc.insets.top = 15;
        gbc.insets.bottom = 15;
        gbc.insets.right = 20;
        gbc.anchor = GridBagConstraints.CENTER ;
        gbc.fill = GridBagConstraints.NONE;

        if (null != imgLabel)
            // we have an image so add it ro the main panel
            mainPanel.add(imgLabel,gbc);

        // add the borders of the panel
        JPanel msgPanel = new JPanel(new GridBagLayout());
        msgPanel.setBorder(
              BasicGUITaskPanel.makeTitledBorder(
                  _proxy.subI18nString(_namespace,_borderTitle),null));
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 0.7;
        gbc.insets.top = 0;
        gbc.insets.bottom = 0;
        gbc.insets.right = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;

        if(!displayScrollPane)
        {
            msgPanel.add(msgLabel,gbc);
        }
        else
        {
            gbc.anchor = GridBagConstraints.NORTH; 
            msgPanel.add(jsp,gbc);
        }
        // the checkboxes
        gbc.anchor = GridBagConstraints.WEST;
        // The 5-pixel left indent for check boxes applies only to the label layout; with a scroll
        // pane the inset stays at the constructor default.
        if(!displayScrollPane)
        {
            gbc.insets.left = 5;
        }
        gbc.weightx=0.0;
        gbc.weighty = 0.05;
        gbc.gridheight = 1;
        for(int i=0;i<5;++i)
        {
            // Box i always goes to row i+3, so unset slots leave empty rows rather than moving
            // later boxes up.
            gbc.gridy =  i+3;
            if(null != _box[i])
            {
                _box[i].setText(_proxy.subI18nString(_namespace,_box[i].getText()));
                _box[i].setEnabled(_boxEnabled[i]);
                _box[i].setSelected(_boxSelected[i]);
                // Disabled boxes are still added to the grid but made invisible.
                if(!_boxEnabled[i])
                {
                    _box[i].setVisible(false);
                }
                msgPanel.add(_box[i], gbc);
            }
        }
        // Reuses the same constraints object, so every field that matters is reset before msgPanel
        // is added to the outer panel.
        gbc.gridy = 0;
        gbc.gridx = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.5;
        gbc.weighty = 0.0;
        gbc.insets.top = 15;
        gbc.insets.bottom = 15;
        gbc.insets.right = 15;
        gbc.insets.left = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(msgPanel,gbc);
    }

    /**
     * Lays out only the check boxes, one per row indexed by slot, inside a 30/25-pixel empty
     * border.
     */
    private void setupOptionOnlyPanel(JPanel mainPanel)
    {
        mainPanel.setLayout(new BorderLayout());
        JPanel msgPanel = new JPanel(new GridBagLayout());

        // add the borders of the panel
        msgPanel.setBorder(BorderFactory.createEmptyBorder(30,25,30,25));


        GridBagConstraints gbc  = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets.top = 0;
        gbc.insets.bottom = 10;
        gbc.insets.right = 0;
        gbc.insets.left = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        for(int i=0;i<5;++i)
        {
            if(null != _box[i])
            {
                _box[i].setText(_proxy.subI18nString(_namespace,_box[i].getText()));
                _box[i].setEnabled(_boxEnabled[i]);
                _box[i].setSelected(_boxSelected[i]);
                if(!_boxEnabled[i])
                {
                    _box[i].setVisible(false);
                }
                gbc.gridy = i;
                msgPanel.add(_box[i], gbc);
            }
        }

        gbc.weighty = 1.0;
        // The final strut has weighty 1.0, so it takes up the spare vertical space and keeps the
        // boxes pinned to the top.
        msgPanel.add (Box.createVerticalStrut(65535), gbc);

        mainPanel.add(msgPanel, BorderLayout.CENTER);
    }

    /**
     * Writes all five keys on every call, so a stale value never survives. For example, an enabled
     * but unchecked box stores "false", and a box whose text was never set also stores "false".
     * Returns an empty string.
     */
    public String doAfter()
    {
        for(int i =0;i<5;++i)
        {
            if(null != _box[i] && _boxEnabled[i])
            {
                _proxy.storeObject(_namespace,
                            _boxKey[i],
                            String.valueOf(_box[i].isSelected()));
            }
            else
            {
                // missing or disabled boxes are stored as false
                _proxy.storeObject(_namespace,
                            _boxKey[i],
                            "false");
            }
        }
        return "";
    }
}
