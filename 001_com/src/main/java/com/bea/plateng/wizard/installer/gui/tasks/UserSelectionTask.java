/*
 * Shows two side-by-side lists, one of the user names and one of the group names that JNIUtil
 * returns, where each click toggles a "[x]" mark on an entry. doBefore must run before setupUI,
 * because setupUI adds the _users and _groups panels that doBefore restores from the proxy or
 * builds. The marks live in each entry's own flag, not in the JList selection, and getSelection
 * reads them back. okNext rejects the panel when nothing is marked in either list. okNext and
 * okPrev store the same panel objects in the proxy under fixed keys, so the marks survive moving
 * back and forth.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;

/**
 * The task to gather user and group assignments for the SCM feature
 *
 */
public class UserSelectionTask extends AbstractGUITask {
    /**
     * When true, execute returns goPrevious() and setupUI builds no panel.
     */
    private boolean _goPrevious = false;
    private BasicGUITaskPanel _taskPanel;
    private String[] _userList;
    private String[] _groupList;
    /**
     * Either taken from the proxy or newly built in doBefore; the same objects are stored back, so
     * the marks persist.
     */
    private MultiSelectionList _users = null;
    private MultiSelectionList _groups = null;

    public UserSelectionTask() {
    }

    /**
     * Returns 0 unless _goPrevious is set, in which case the result of goPrevious is passed on.
     */
    public int execute() {
        _okNext = false;
        _okPrev = true;
        if (_goPrevious) {
            return goPrevious();
        }
        return 0;
    }

    /**
     * This method is called before execute.
     * 
     * @param proxy
     *            IControllerProxy that provides the necessary controller operations to the task.
     * @return boolean
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        // The list is always fetched, but it is used only when no stored panel exists; a restored
        // panel keeps the entries it was first built with.
        _userList = JNIUtil.getUserList();
        _users = (MultiSelectionList) _proxy.retrieveObject(_namespace, "Seville.SCM.UserList");
        if (_users == null) {
            _users = new MultiSelectionList(_userList);
        }

        _groupList = JNIUtil.getGroupList();
        _groups = (MultiSelectionList) _proxy.retrieveObject(_namespace, "Seville.SCM.GroupList");
        if (_groups == null) {
            _groups = new MultiSelectionList(_groupList);
        }
        return true;
    }

    /**
     * Determines whether processing should continue to the next panel.
     * 
     * @return boolean
     */
    public boolean okNext() {
        // Stays true only if both getSelection calls return null, so one marked user with no
        // marked group is enough to continue.
        boolean empty = true;

        if (_users != null) {
            String[] result = _users.getSelection();
            if (result != null) {
                empty = false;
            }
        }

        if (_groups != null) {
            String[] result = _groups.getSelection();
            if (result != null) {
                empty = false;
            }
        }

        if (empty) {
            JOptionPane.showMessageDialog(_taskPanel,
                    _proxy.subI18nString(_namespace, "seville.error.msg.EMPTY_SELECTION"),
                    _proxy.getI18nString(_namespace, "common.error"), JOptionPane.ERROR_MESSAGE);
            // Returning false keeps the wizard on this panel after the error dialog, and nothing
            // is stored.
            return false;
        }

        // Both buttons are re-enabled before the current lists are saved for later visits.
        _proxy.enablePrevious(true);
        _proxy.enableNext(true);

        // store UserList and GroupList
        _proxy.storeObject(_namespace, "Seville.SCM.UserList", _users);
        _proxy.storeObject(_namespace, "Seville.SCM.GroupList", _groups);

        return true;

    }

    /**
     * Determines whether processing should continue to the previous panel.
     * 
     * @return boolean
     */
    public boolean okPrev() {
        // store UserList and GroupList
        _proxy.storeObject(_namespace, "Seville.SCM.UserList", _users);
        _proxy.storeObject(_namespace, "Seville.SCM.GroupList", _groups);

        // Unlike okNext, there is no selection check here, so moving back always succeeds and even
        // an empty selection is saved.
        return true;
    }

    /**
     * Builds the panel with the user and group selection lists.
     * 
     * @return JPanel
     */
    public JPanel setupUI(JPanel panel) {
        // Uses _users and _groups without a null check, so doBefore must already have run.
        if (_goPrevious) {
            return null;
        }
        String title = _proxy.subI18nString(_namespace, "seville.user.selection.title");
        String instruction1 = _proxy.subI18nString(_namespace, "seville.error.msg.INST1");
        _taskPanel = new BasicGUITaskPanel(title);
        _taskPanel.setInstruction1(instruction1);
        _taskPanel.setInstruction2("");

        JPanel mainPanel = _taskPanel.getMainPanel();
        JPanel myPanel = new JPanel();
        // Zero rows means any number of rows in two columns, so the users list sits on the left
        // and the groups list on the right, 10 pixels apart.
        GridLayout gl = new GridLayout(0, 2);
        gl.setHgap(10);
        myPanel.setLayout(gl);

        // One etched border is shared as the outer line of both titled borders.
        Border loweredetched = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
        TitledBorder border = BorderFactory.createTitledBorder(loweredetched, _proxy.subI18nString(_namespace,
                "seville.user.selection.SELECT_USERS"));
        border.setTitleJustification(TitledBorder.LEFT);
        _users.setBorder(border);

        myPanel.add(_users);

        TitledBorder border1 = BorderFactory.createTitledBorder(loweredetched, _proxy.subI18nString(_namespace,
                "seville.user.selection.SELECT_GROUPS"));
        border1.setTitleJustification(TitledBorder.LEFT);
        _groups.setBorder(border1);
        myPanel.add(_groups);

        Border empty = BorderFactory.createEmptyBorder(10, 10, 10, 10);
        myPanel.setBorder(empty);
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(myPanel, BorderLayout.CENTER);
        _proxy.enablePrevious(true);
        _proxy.enableNext(true);

        return _taskPanel;
    }

    /**
     * A vertical panel with a 5-pixel gap above a scrolling JList; each name is wrapped in a Users
     * entry that carries its own mark.
     */
    public class MultiSelectionList extends JPanel {
        private JList list;
        private DefaultListModel listModel;

        public MultiSelectionList(String[] users) {
            super();

            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

            add(Box.createRigidArea(new Dimension(0, 5)));
            listModel = new DefaultListModel();
            for (int i = 0; i < users.length; i++) {
                listModel.addElement(new Users(users[i]));
            }
            list = new JList(listModel);
            // The model is replaced before the mode is set, because JList stores the mode on its
            // current selection model; in the reverse order the new model would keep its default
            // mode.
            list.setSelectionModel(new ToggleSelectionModel());
            list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // Shows eight rows before the list scrolls.
            list.setVisibleRowCount(8);

            ListRenderer renderer = new ListRenderer();
            // Every row is sized as 200 by 20 pixels, whatever the name's length.
            renderer.setPreferredSize(new Dimension(200, 20));
            list.setCellRenderer(renderer);

            JScrollPane listScrollPane = new JScrollPane(list);
            add(listScrollPane);

        }

        /**
         * The text comes from Users.toString, so each row shows its mark, for example "[x] staff".
         */
        class ListRenderer extends JLabel implements ListCellRenderer {
            public ListRenderer() {
                setOpaque(true);
                setHorizontalAlignment(LEADING);
                setVerticalAlignment(CENTER);
            }

            /*
             * Shows the entry's text, including its selection mark.
             */
            public Component getListCellRendererComponent(JList list, Object value,
                                                          int index, boolean isSelected,
                                                          boolean cellHasFocus) {
                Users x = (Users) value;

                // Set the text.
                setText(value.toString());
                return this;

            }

        }

        /**
         * Holds one name and whether it is marked; the mark changes only through toggleSelected in
         * the selection model.
         */
        class Users {
            private String user;
            private boolean isSelected = false;

            public Users(String s) {
                user = s;
            }

            public void setSelected(boolean yn) {
                isSelected = yn;
            }

            public void toggleSelected() {
                if (isSelected) {
                    isSelected = false;
                } else {
                    isSelected = true;
                }
            }

            /**
             * A marked "staff" gives "[x] staff" and an unmarked one gives "[ ] staff".
             */
            public String toString() {
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                sb.append((isSelected) ? 'x' : ' ');
                sb.append("] ");
                sb.append(user);
                return sb.toString();
            }

            public boolean isSelected() {
                return isSelected;
            }

            public String getName() {
                return user;
            }
        }

        /**
         * This class subclasses DefaultListSelectionModel to provide toggle selection mode for a SINGLE_SELECTION JList.
         */
        class ToggleSelectionModel extends DefaultListSelectionModel {
            /**
             * The flag is set after the first call of a mouse gesture and cleared when adjusting
             * ends, so a drag or held press toggles only once.
             */
            boolean gestureStarted = false;
            private long _lastClick = 0;
            private long _currTime;
            /**
             * A window in milliseconds; calls that arrive sooner after the previous call are
             * ignored.
             */
            private long _doubleClick = 200;

            @Override
            public void setSelectionInterval(int index0, int index1) {
                // _lastClick is updated even on ignored calls, so with calls at 1000, 1150 and
                // 1300 ms only the first acts, because each later one comes 150 ms after the one
                // before it.
                _currTime = System.currentTimeMillis();
                if ((_currTime - _lastClick) < _doubleClick) {
                    _lastClick = _currTime;
                    return;
                }
                _lastClick = _currTime;
                // A highlighted row clicked at the start of a gesture loses its highlight; in both
                // branches the entry's mark is flipped.
                if (isSelectedIndex(index0) && !gestureStarted) {
                    super.removeSelectionInterval(index0, index1);
                    Users u = (Users) listModel.elementAt(index0);
                    u.toggleSelected();

                } else {
                    super.setSelectionInterval(index0, index1);
                    Users u = (Users) listModel.elementAt(index0);
                    u.toggleSelected();
                }
                gestureStarted = true;
            }

            @Override
            public void setValueIsAdjusting(boolean isAdjusting) {
                // The end of adjusting, when the mouse is released, lets the next call start a new
                // gesture; super is not called, so the inherited adjusting state is not updated.
                if (!isAdjusting) {
                    gestureStarted = false;
                }
            }
        }

        public void valueChanged(ListSelectionEvent e) {
        }

        /**
         * Counts the marked entries first to size the array, then fills it in list order; it
         * returns null rather than an empty array when nothing is marked, and okNext relies on
         * that.
         */
        public String[] getSelection() {
            int size = 0;
            for (int i = 0; i < listModel.getSize(); i++) {
                Users u = (Users) listModel.elementAt(i);
                if (u.isSelected()) {
                    size++;
                }
            }
            if (size == 0) {
                return null;
            }

            String[] result = new String[size];
            size = 0;
            for (int i = 0; i < listModel.getSize(); i++) {
                Users u = (Users) listModel.elementAt(i);
                if (u.isSelected()) {
                    result[size++] = u.getName();
                }
            }
            return result;
        }
    }

}
