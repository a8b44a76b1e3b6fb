/*
 * Builds a fixed, non-floatable toolbar from an ordered array of key strings. linkKeys turns each
 * key into an icon path, action name, tooltip and label, stored in arrays that share the keys'
 * indexes. buildToolbar then makes one button per index from those arrays and the matching Action,
 * so linkKeys must run first. All these arrays are static, so every instance reads and overwrites
 * the same ones. setToolbarAction swaps the Action for one key and rebuilds that button in place.
 */
package com.bea.plateng.patch.gui.editor;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.ResourceBundleManager;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.text.Document;

public class StartScriptEditorToolBar extends JToolBar {

    private static final String ACTION_ID_PREFIX = "my-action-";
    private static final String IMAGE_RESOURCE_PATH =  "resources/patch-client/images/";
    private static final String TOOLTIP_RESOURCE_PREFIX = "StartScriptEditor.toolbar.button.tooltip.";
    private static final String BUTTON_TEXT_RESOURCE_PREFIX = "StartScriptEditor.toolbar.button.label.";
    private StartScriptEditorKit _editor = null;
    private StartScriptEditor _parentFrame = null;
    private Document _filePromptDocument = null;
    public static String[] _toolbarKeys = null;
    public static String[] _toolbarIcons = null;
    public static String[] _toolbarActionNames = null;
    public static String[] _toolbarTooltips = null;
    public static String[] _toolbarButtonLabels = null;
    public static Action[] _toolbarActions = null;
    public static JButton[] _toolbarButtons = null;

    public StartScriptEditorToolBar(String[] toolbarKeys, Action[] toolbarActions) {
        _toolbarKeys = toolbarKeys;
        _toolbarActions = toolbarActions;

        this.setFloatable(false);
        linkKeys();
        buildToolbar();
    }

    /**
     * Sizes the button array from the keys, so the action array passed in must be at least as
     * long. A 5x30 separator follows the saveAs, paste and revert buttons, closing a group after
     * each. Trailing glue absorbs extra width so the buttons stay packed at the leading edge.
     */
    private void buildToolbar() {
        _toolbarButtons = new JButton[_toolbarKeys.length];
        for (int i = 0; i < _toolbarButtons.length; i++) {
            _toolbarButtons[i] = buildButton(i);
            add(_toolbarButtons[i]);
            add(Box.createHorizontalStrut(-5));
            if (_toolbarKeys[i].equals("saveAs") ||
                _toolbarKeys[i].equals("paste") ||
                _toolbarKeys[i].equals("revert")) {
                this.addSeparator(new Dimension(5, 30));
            }
        }
        add(Box.createHorizontalGlue());
    }

    /**
     * Reads slot index of every linked array, so linkKeys must have filled them before this is
     * called.
     */
    protected JButton buildButton(int index) {
        String iconKey = _toolbarIcons[index];
        Icon icon = GUIUtilities.loadIcon(iconKey);
        // Reporting a Y alignment of 0.5 keeps each button centred vertically against its
        // neighbours whatever its height.
        JButton btn = new JButton(_toolbarButtonLabels[index], icon) {
            public float getAlignmentY() {
                return 0.5f;
            }
        };
        btn.setRequestFocusEnabled(false);
        btn.setVerticalTextPosition(SwingConstants.BOTTOM);
        btn.setHorizontalTextPosition(SwingConstants.CENTER);
        Font font = btn.getFont();
        // The label font is one point smaller than the default, e.g. 12pt becomes 11pt.
        btn.setFont(font.deriveFont(font.getSize() - 1f));
        // Action names from linkKeys carry the prefix, e.g. key "save" gives command
        // "my-action-save"; the key itself is used only when the name is null or empty.
        String actionStr = _toolbarActionNames[index];
        if (actionStr == null || actionStr.equals("")) {
            actionStr = _toolbarKeys[index];
        }
        Action act = _toolbarActions[index];
        if (act != null) {
            btn.setActionCommand(actionStr);
            btn.addActionListener(act);
        } else {
            btn.setEnabled(true);
        }
        String tip = _toolbarTooltips[index];
        // A tooltip that is blank after trimming is not set.
        if (tip != null && !tip.trim().equals("")) {
            btn.setToolTipText(tip);
        }
        return btn;
    }

    /**
     * Given keys, find the corresponding resources such as icons and
     * resource names.
     */
    public void linkKeys() {
        // Each array gets the keys' length and is filled index for index, e.g. key "paste" yields
        // icon "resources/patch-client/images/edit_paste.gif" and tooltip resource
        // "StartScriptEditor.toolbar.button.tooltip.paste".
        _toolbarIcons = new String[_toolbarKeys.length];
        _toolbarActionNames = new String[_toolbarKeys.length];
        _toolbarTooltips = new String[_toolbarKeys.length];
        _toolbarButtonLabels = new String[_toolbarKeys.length];
        for (int i = 0; i < _toolbarKeys.length; i++) {
            _toolbarIcons[i] = getToolbarIcon(_toolbarKeys[i]);
            _toolbarActionNames[i] = getToolbarActionName(_toolbarKeys[i]);
            _toolbarTooltips[i] = getToolbarTooltip(_toolbarKeys[i]);
            _toolbarButtonLabels[i] = getToolbarButtonLabel(_toolbarKeys[i]);
        }            
    }

    public String getToolbarIcon(String key) {
        return IMAGE_RESOURCE_PATH + "edit_" + key + ".gif";
    }

    private String getToolbarActionName(String key) {
        return ACTION_ID_PREFIX + key;
    }

    private String getToolbarTooltip(String key) {
        return ResourceBundleManager.getString(TOOLTIP_RESOURCE_PREFIX + key);
    }

    private String getToolbarButtonLabel(String key) {
        return ResourceBundleManager.getString(BUTTON_TEXT_RESOURCE_PREFIX + key);
    }

    public void setToolbarKeys(String[] toolbarKeys) {
        _toolbarKeys = toolbarKeys;
    }

    public String[] getToolbarKeys() {
        return _toolbarKeys;
    }

    public void setToolbarActions(Action[] allActions) {
        _toolbarActions = allActions;
    }

    /**
     * A key that matches no entry leaves actions and buttons unchanged; only the first match is
     * replaced.
     */
    public void setToolbarAction(String keyName, Action action) {
        for (int i = 0; i < _toolbarKeys.length; i++) {
            if (keyName.equals(_toolbarKeys[i])) {
                _toolbarActions[i] = action;
                _toolbarActions[i] = action;
                // The button is rebuilt from the linked arrays for this index and takes the old
                // one's place in the toolbar.
                int pos = getComponentIndex(_toolbarButtons[i]);
                remove(pos);
                _toolbarButtons[i] = buildButton(i);
                add(_toolbarButtons[i], pos);
                // Revalidation re-lays out the toolbar so the new button shows in the old one's
                // slot.
                revalidate();
                return;
            }
        }
    }

    /**
     * Matches cmd against each Action's NAME value, not against the toolbar keys, and returns null
     * when none matches.
     */
    public Action getToolbarAction(String cmd) {
        for (int i = 0; i < _toolbarActions.length; i++) {
            if (cmd.equals(_toolbarActions[i].getValue(Action.NAME))) {
                return _toolbarActions[i];
            }
        }
        return null;
    }
	
    /**
     * Looks up by toolbar key, returning the button at the same index, or null for an unknown key.
     */
    public JButton getToolbarButton(String name) {
        for (int i = 0; i < _toolbarKeys.length; i++) {
            if (name.equals(_toolbarKeys[i])) {
                return _toolbarButtons[i];
            }
        }
        return null;
    }

}
