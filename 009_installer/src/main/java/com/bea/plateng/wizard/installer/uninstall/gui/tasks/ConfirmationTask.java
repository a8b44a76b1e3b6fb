/*
 * Asks the user to confirm removal of the critical files that UninstallHelper reports, listing
 * them above a No/Yes choice that controls the Next button. doBefore loads the list into
 * _uninstallableFiles and decides whether the task is shown at all. setupMainPanel must run after
 * it, because it builds the list model from that field. No starts selected and Next starts
 * disabled, so the user can only go on after picking Yes.
 */
package com.bea.plateng.wizard.installer.uninstall.gui.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class ConfirmationTask
        extends BasicGUITask
        implements ConfirmationTaskProperties {
    private static Log _log = LogFactory.getLog(ConfirmationTask.class);

    /**
     * List of critical files to remove.
     */
    private List _uninstallableFiles = null;

    /**
     * Returns false to skip the task when the helper gives null or an empty list. If the lookup
     * throws, the error is logged as fatal and the wizard ends through goExit with the localized
     * fatal-error text and code -1, also returning false.
     */
    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);



        try
        {

          // get uninstall files and file path
          _uninstallableFiles = UninstallHelper.getUninstallCriticalFiles();
        }
        catch (Exception ex)
        {
          _log.fatal("Unable to uninstall files", ex);
          goExit(_iProxy.getI18nString(_namespace, "InstallFiles.dialog.fatal.error"), -1, false);
          return false;
        }

        // skip this task when there are no files
        return (_uninstallableFiles != null && _uninstallableFiles.size() > 0);
    } // doBefore

    public void setupMainPanel(JPanel mainPanel)
    {
        // Next stays off until the Yes button's listener turns it on. Choosing No again turns it
        // back off.
        _proxy.enableNext(false);
        _proxy.enablePrevious(true);
        _proxy.enableExit(true);

        MyListModel model = new MyListModel(_uninstallableFiles);
    	JScrollPane myScrollPane = null;
		JList jlist = new JList(model);
		myScrollPane = new JScrollPane(jlist);

        JPanel yesNoPanel = new JPanel();;

    	JLabel label = new JLabel(_proxy.getI18nString(_namespace, "ConfirmationTask.choicetitle.text"),JLabel.CENTER);
    	label.setFont(s_largeBoldNormalFont);

    	BoxLayout  layout = new BoxLayout(yesNoPanel, BoxLayout.X_AXIS);


        // No is created already selected, matching the disabled Next button set above.
        JRadioButton noRadioBtn = new JRadioButton(_proxy.getI18nString(_namespace, "ConfirmationTask.choiceno.label"), true);
            noRadioBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    _proxy.enableNext(false);
                }
            });

        JRadioButton yesRadioBtn = new JRadioButton(_proxy.getI18nString(_namespace, "ConfirmationTask.choiceyes.label"), false);
            yesRadioBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                _proxy.enableNext(true);
            }
        });
    	yesRadioBtn.setFont(s_largeBoldNormalFont);
    	noRadioBtn.setFont(s_largeBoldNormalFont);



		// Grouping makes the two buttons exclusive, so selecting one clears the other.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(yesRadioBtn);
		buttonGroup.add(noRadioBtn);
	// put radio button for yes or no
		yesNoPanel.add(noRadioBtn);
		// A 40-pixel horizontal gap separates No on the left from Yes on the right.
		yesNoPanel.add(Box.createRigidArea(new Dimension(40,0)));
		yesNoPanel.add(yesRadioBtn);


        JPanel yesNoPanelWithTitle = new JPanel(new BorderLayout());

        yesNoPanelWithTitle.add(label,BorderLayout.NORTH);
        yesNoPanelWithTitle.add(yesNoPanel,BorderLayout.SOUTH);

    	EmptyBorder emptyBorder = new EmptyBorder(0,0,5,0);
    	label.setBorder(emptyBorder);

        emptyBorder = new EmptyBorder(12,0,12,0);
        yesNoPanelWithTitle.setBorder(emptyBorder);

        // The file list takes the centre and grows with the panel, while the title and choices
        // keep their preferred height at the bottom.
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(myScrollPane,BorderLayout.CENTER);
        mainPanel.add(yesNoPanelWithTitle,BorderLayout.SOUTH);
    }

    /**
     * Read-only list model over the file list. A null list is replaced with an empty one, so the
     * JList shows no rows instead of failing on size().
     */
    class MyListModel extends AbstractListModel
    {
        private List list = null;

        public MyListModel(List list)
        {
            if (list == null)
                this.list = new ArrayList();
            else
                this.list = list;
        }
        public Object getElementAt(int index)
        {
            return list.get(index);
        }
        public int getSize()
        {
            return list.size();

        }
    }



}
