/*
 * Builds one console screen around a widget that a subclass supplies through buildWidget. The
 * screen shows an underlined title, instructions, the widget content, its menu and any messages,
 * all held by labels on a panel that setupUI creates. Menu commands reach the menu label, go to
 * the current widget's process method, and the screen is redrawn unless a move such as goNext
 * cleared m_needRefresh. beginDialog swaps in a list of options and blocks next and previous until
 * finishDialog clears m_inDialog. doBefore must run before setupUI because it stores the proxy.
 * updateScreen needs the labels from setupUI and a current widget.
 */
package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.common.ui.console.ConsolePrompt;
import com.bea.plateng.common.ui.console.ConsolePromptInteraction;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleWrappingLabel;
import com.bea.plateng.wizard.event.WizardActionEvent;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This task implementation is used to render a console prompt interaction.
 */
public abstract class ConsoleInteractTask extends AbstractConsoleTask
    implements ConsoleInteractTaskProperties {
    /**
     * Set before each menu command; goNext and doAfter clear it so that a screen being left is not
     * redrawn.
     */
    private boolean m_needRefresh;
    /**
     * The widget shown now; beginDialog replaces it with its option list.
     */
    private ConsoleWidget m_currWidget;

    /**
     * Passed through subI18nString; an empty title still gets a colon and a one-character
     * underline.
     */
    private String m_title = "";
    private String m_instruction1;
    private String m_instruction2;
    /**
     * Each flag sets both the enabled state and the visibility of its button.
     */
    private boolean m_enableNext = true;
    private boolean m_enablePrev = true;
    private boolean m_enableExit = true;
    
    private String m_message;

    private ConsolePanel m_taskPanel;
    private ConsoleWrappingLabel m_titleLabel;
    private ConsoleWrappingLabel m_instructionLabel;
    private ConsoleWrappingLabel m_contentLabel;
    private ConsoleWrappingLabel m_menuLabel;
    private ConsoleWrappingLabel m_msgLabel;

    /**
     * True while a beginDialog list is open; okNext and okPrev refuse while it is set.
     */
    protected boolean m_inDialog;

    public void setTitle(String title) {
        this.m_title = title;
    }

    public void setInstruction1(String s) {
        this.m_instruction1 = s;
    }

    public void setInstruction2(String s) {
        this.m_instruction2 = s;
    }

    /**
     * Only "no" or "false", in any case, change the flag, and only to false; any other value
     * leaves it as it was.
     */
    public void setEnableNext(String next) {
        if (next.equalsIgnoreCase("no")
                || next.equalsIgnoreCase("false")) {
            this.m_enableNext = false;
        }
    }

    public void setEnablePrevious(String prev) {
        if (prev.equalsIgnoreCase("no")
                || prev.equalsIgnoreCase("false")) {
            this.m_enablePrev = false;
        }
    }

    public void setEnableExit(String prev) {
        if (prev.equalsIgnoreCase("no")
                || prev.equalsIgnoreCase("false")) {
            this.m_enableExit = false;
        }
    }

    /**
     * Retreives the current widget for the interaction.
     */
    public ConsoleWidget getWidget() {
        return this.m_currWidget;
    }

    public void setMessage(String msg) {
        this.m_message = msg;
    }

    public abstract ConsoleWidget buildWidget();

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        this.m_needRefresh = true;
        // Clears any message left from an earlier visit to this task.
        this.m_message = null;

        return true;
    }

    /**
     * This method sets up the displays for the task. It returns a new
     * console panel to display, or null if no widget could be built.
     *
     * @param panel Input console panel; not used.
     * @return Returns the panel.
     */
    public ConsolePanel setupUI(ConsolePanel panel) {
        ConsoleWidget w = buildWidget();

        // No panel is returned when the subclass builds no widget.
        if (w == null) {
            return null;
        }

        setWidget(w);
        _proxy.enableNext(m_enableNext);
        _proxy.setNextVisible(m_enableNext);
        _proxy.enablePrevious(m_enablePrev);
        _proxy.setPreviousVisible(m_enablePrev);
        _proxy.enableExit(m_enableExit);
        _proxy.setExitVisible(m_enableExit);

        m_titleLabel = new ConsoleWrappingLabel();
        m_instructionLabel = new ConsoleWrappingLabel();
        m_contentLabel = new ConsoleWrappingLabel();
        // The widget may call goNext while processing, which clears m_needRefresh and skips the
        // redraw. The event is consumed so that it is not handled again.
        m_menuLabel = new ConsoleWrappingLabel() {   // for menu item selections
                public void wizardActionPerformed(WizardActionEvent e) {
                    m_needRefresh = true;
                    getWidget().process(e.getActionCommand());
                    e.consume();

                    if (m_needRefresh) {
                        updateScreen(true);
                    }
                }
            };
        m_msgLabel = new ConsoleWrappingLabel();

        m_taskPanel = new ConsolePanel();
        m_taskPanel.add(m_titleLabel);
        m_taskPanel.add(m_instructionLabel);
        m_taskPanel.add(m_contentLabel);
        m_taskPanel.add(m_menuLabel);
        m_taskPanel.add(m_msgLabel);

        // for <enter> pressed events
        m_taskPanel.addWizardActionListener(this);
        // Fills the labels without asking the proxy to refresh.
        updateScreen(false);

        return m_taskPanel;
    }

    public int execute() {
        // Sets the inherited _okPrev and _okNext flags so that both moves are allowed.
        _okPrev = true;
        _okNext = true;
        return 0;
    }

    public int goNext() {
        this.m_needRefresh = false;

        return super.goNext();
    }
    
    public String doAfter() {
        this.m_needRefresh = false;
		return null;
	}

    /**
     * Navigation is refused while a dialog is open.
     */
    public boolean okNext() {
        return m_inDialog ? false : super.okNext();
    }

    public boolean okPrev() {
        return m_inDialog ? false : super.okPrev();
    }

    /**
     * Shows the options as a single-selection list with the first one selected. The listener
     * ignores events once another widget is current, so an old dialog list cannot finish a dialog.
     */
    public void beginDialog(final String name, final String title,
        final String[] options) {
        DefaultListModel model = new DefaultListModel();

        for (int i = 0; i < options.length; i++) {
            model.addElement(options[i]);
        }

        final DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectionModel.setSelectionInterval(0, 0);

        final ListConsoleWidget list = new ListConsoleWidget(model,
                selectionModel);
        list.setTitle(title);
        m_inDialog = true;
        selectionModel.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    if (e.getValueIsAdjusting()
                            || (getWidget() != list)
                            ) {
                        return;
                    }

                    ListSelectionModel sm = list.getSelectionModel();
                    int sel = sm.getMinSelectionIndex();

                    if (sel < 0) {
                        return;
                    }

                    finishDialog(name, sel);
                }
            });
        setWidget(list);
        updateScreen(true);
    }

    /**
     * The base version only clears m_inDialog and returns false. An override must still clear the
     * flag, for example by calling super, or okNext and okPrev keep refusing.
     */
    public boolean finishDialog(final String name, int sel) {
        m_inDialog = false;

        return false;
    }

    /**
     * Each widget gets reset as it becomes current; a null widget is stored without a reset.
     */
    protected void setWidget(ConsoleWidget w) {
        this.m_currWidget = w;

        if (this.m_currWidget != null) {
            this.m_currWidget.reset();
        }
    }

    /**
     * Without an enabled interaction the prompt is the "enter" text. Otherwise it is the option
     * message when the current tree's degree is above 1 and the prompt is not a value prompt still
     * waiting for input, or else the prompt's own text. In both of those cases the "or" text
     * follows, padded with spaces.
     */
    protected String getPrompt() {
        ConsolePromptInteraction inter = m_currWidget.getInteraction();

        if ((inter == null) || !inter.isEnabled()) {
            return _proxy.getI18nString("wizard-internal",
                "wizard.prompt.text.enter") + ' ';
        }

        ConsolePrompt currPrompt = inter.getCurrPrompt();
        StringBuffer sb = new StringBuffer();

        if ((inter.getCurrTree().getDegree() > 1)
                && ((currPrompt.getType() != ConsolePrompt.VALUE)
                    || currPrompt.isValueDone())) {

            sb.append(_proxy.getI18nString("comdev", "prompt.option.msg"));
        }

        if (sb.length() == 0) {
            sb.append(currPrompt.getPrompt());
        }

        sb.append(' ');
        sb.append(_proxy.getI18nString("wizard-internal",
                "wizard.prompt.text.or"));
        sb.append(' ');

        return sb.toString();
    }

    protected void updateScreen(boolean refresh) {
        m_taskPanel.setPrompt(getPrompt());

        StringBuffer sb = new StringBuffer();
        String s = _proxy.subI18nString(_namespace, m_title);
        sb.append(s).append(":\n");

        // The underline length is the title's character count plus one for the colon, e.g.
        // "Setup" gives 6.
        int len = s.length() + 1;

        for (int i = 0; i < len; i++) {
            // The widget decides whether the underline uses the special character or '-'.
            sb.append(m_currWidget.isUseSpecialChar() ? '\u00c4' : '-');
        }

        sb.append("\n\n");
        m_titleLabel.setText(sb.toString());

        sb = new StringBuffer();

        if (m_instruction1 != null) {
            sb.append(_proxy.subI18nString(_namespace, m_instruction1));
        }

        if (m_instruction2 != null) {
            sb.append(' ');
            sb.append(_proxy.subI18nString(_namespace, m_instruction2));
        }

        // A blank line follows the instructions only when there are any.
        if (sb.length() > 0) {
            sb.append("\n\n");
        }

        m_instructionLabel.setText(sb.toString());
        m_contentLabel.setText(m_currWidget.getContent());

        ConsolePromptInteraction inter = m_currWidget.getInteraction();
        ConsolePrompt currPrompt = null;

        if (inter == null) {
            m_menuLabel.setText("");
        } else {
            currPrompt = inter.getCurrPrompt();
            m_menuLabel.setText(inter.getMenu());
        }

        sb = new StringBuffer("\n");

        // Messages appear in this order: widget, interaction, current prompt, then the task's own
        // message; null entries are skipped.
        String[] msgs = new String[] {
                m_currWidget.getMessage(),
                (inter == null) ? null : inter.getMessage(),
                (currPrompt == null) ? null : currPrompt.getMessage(),
                m_message,
            };

        for (int i = 0; i < msgs.length; i++) {
            if (msgs[i] != null) {
                // Each message is split into lines of at most 70 characters, each shown after "
                // ** ", with a blank line after each message.
                Collection col = StringUtil.splitLines(msgs[i], 70);
                Iterator it = col.iterator();

                while (it.hasNext()) {
                    sb.append("\n    ** ").append(it.next());
                }

                sb.append("\n");
            }
        }

        m_msgLabel.setText(sb.toString());

        // The proxy refreshes only when the caller asks, which setupUI does not do.
        if (refresh) {
            _proxy.refresh();
        }
    }
}
