package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.LabelConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.ui.console.TextConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask2;
import com.bea.plateng.wizard.installer.helpers.InstallDirInfo;
import com.bea.plateng.wizard.installer.helpers.ProductDirHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Console panel that shows the BEA home, product and component directories and lets the user edit
 * the settable ones. No settable dirs gives a plain label, one gives a text input, and several
 * give a list where each pick opens a text input.
 */
public class ProductDirChooserConsoleTask extends ConsoleInteractTask2 implements ProductDirChooserConsoleTaskProperties {
    private ProductDirHelper _helper;
    private ConsoleWidget _preConfWidget;
    private TextConsoleWidget _confWidget;
    private List _compNames = new ArrayList();
	private InstallDirInfo[] _cDirs;
    private String _product;

    @Override
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        _helper = new ProductDirHelper(_namespace, _iProxy);
        _helper.setProduct(_product);
        return true;
    }

    @Override
    public ConsoleWidget buildWidget() {
        // Next starts enabled on every build; only helper errors turn it off.
        setEnableNext(String.valueOf(true));

        // if helper has errors
        if (_helper.hasErrors()) {
            // disable next button
            setEnableNext(String.valueOf(false));

            // create a label widget
            return new LabelConsoleWidget(_helper.getErrorMsg());
        }

        // there are some directories that are settable
        if (_helper.hasAnySettableDirs() && !(_proxy.getString(_namespace, "install.type")).equals("MAINT"))  {
            // set the title
            setTitle("ProductDirChooserTask.panel.title.choose.text");
        } else {
            // set the title
            setTitle("ProductDirChooserTask.panel.title.confirm.text");
        }

        // seperate the dir infos to two group: settable and display only
        List settable = new ArrayList();
        List displayonly = new ArrayList();

		_cDirs = _helper.getCompoDirInfos();

        // A null _cDirs shows no rows and hidden infos are never shown. Installed or fixed dirs,
        // and every dir in MAINT mode, are display only. Other dirs are settable only when
        // selected, so unselected ones appear in neither group.
        for (int i = 0; _cDirs != null && i < _cDirs.length; i++) {
            // skip hidden dir infos
            if (_cDirs[i].isHidden()) continue;

            // add the dir to the appropriate group
            if (_cDirs[i].isInstalled() || (_proxy.getString(_namespace, "install.type")).equals("MAINT") || _cDirs[i].isFixed()) {
                displayonly.add(_cDirs[i]);
            } else {
                if (_cDirs[i].isSelected())
                    settable.add(_cDirs[i]);
            }
        }

        // names recorded by an earlier build of this panel no longer apply
        _compNames.clear();

        // construct the info message
        String msg = constructInfoMessage(displayonly);

        ConsoleWidget w;

        // The number of settable dirs picks the widget type.
        switch (settable.size()) {
            case 0: {
                // there are no settable dirs
                // so just display the info
                w = new LabelConsoleWidget(msg);

                break;
            }

            case 1: {
                // there is only one settable dir
                // so build a text input widget using this dir
                InstallDirInfo dirInfo = (InstallDirInfo) settable.get(0);
                // buildTextInputWidget returns null when this component name is already in
                // _compNames.
                w = buildTextInputWidget(msg, dirInfo);

                break;
            }

            default: {
                // there are more than one settable dirs
                // so build a list widget using all the settable dirs
                InstallDirInfo[] dirInfos = new InstallDirInfo[settable.size()];

                dirInfos = (InstallDirInfo[]) settable.toArray(dirInfos);

                w = buildListWidget(msg, dirInfos);
            }
        }
        // onLeave runs when the user leaves this widget.
        getDelegate().setWidgetCallback(w, this, "onLeave");

        return w;
    }

    /**
     * Builds the header text: the BEA home line first, then one line per dir of type 2 (product)
     * or type 3 (component, with its name). Any other type adds nothing. In MAINT mode a note that
     * the dirs cannot be changed is appended.
     */
    private String constructInfoMessage(List comps) {
        StringBuffer sb = new StringBuffer();

        // add beahome dir info
        sb.append(MessageFormat.format(_proxy.subI18nString(_namespace, "ProductDirChooserTask.dir.beahome.text"),
                          _helper.getBEAHomeDirInfo().getValue())).append('\n').append('\n');

        // add the "Directories:" title
        sb.append(_proxy.subI18nString(_namespace, "ProductDirChooserTask.dirs.title.text")).append('\n').append('\n');

        // add "product" and component dir info
        for (Iterator i = comps.iterator(); i.hasNext();) {
            InstallDirInfo dirInfo = (InstallDirInfo) i.next();

            switch (dirInfo.getType()) {
            case InstallDirInfo.PRODUCT_DIR_TYPE:
                sb.append(MessageFormat.format(_proxy.subI18nString(_namespace,
                          "ProductDirChooserTask.dirs.product.text"), dirInfo.getValue())).append('\n');

                break;

            case InstallDirInfo.COMPONENT_DIR_TYPE:
                sb.append(MessageFormat.format(_proxy.subI18nString(_namespace,
                          "ProductDirChooserTask.dirs.component.text"),
                          dirInfo.getCompName(), dirInfo.getValue())).append('\n');

                break;
            default:
	    	    break;
            }
        }

        // if maint mode, add the warning about product/compo dirs cannot be changed
        if ((_proxy.getString(_namespace, "install.type")).equals("MAINT")) {
            sb.append('\n').append(_proxy.subI18nString(_namespace,
                    "ProductDirChooserTask.dialog.upgrade.text")).append('\n');
        }

        return sb.toString();
    }

    /**
     * Returns null when CheckInstallDir has already recorded this component. msg is null when the
     * widget is pushed from the list, so the header is not repeated there. For a component, the
     * prompt names every component sharing the dir.
     */
    private ConsoleWidget buildTextInputWidget(final String msg, final InstallDirInfo comp) {    	
    	String strCompName = CheckInstallDir(comp);
        if (strCompName == null)
            return null;
        else {
            String title;
            if (comp.getType() == InstallDirInfo.PRODUCT_DIR_TYPE) {
                // this is the product dir
                title = _proxy.subI18nString(_namespace, "ProductDirChooserTask.dirs.product.prompt");
            } else {                
                // this is the component dir, named with all components sharing it
                title = MessageFormat.format(_proxy.subI18nString(_namespace,
                        "ProductDirChooserTask.dirs.component.prompt"), strCompName);
            }
            TextInputConsoleWidget w = new TextInputConsoleWidget(title, comp.getDefaultValue()) {
                @Override
                public String getContent() {
                    return (msg == null) ? super.getContent() : (msg + "\n" + super.getContent());
                }

                @Override
                public void setText(String t) {
                    // Writes the typed dir straight into the InstallDirInfo, so onLeave validates
                    // what the user entered.
                    comp.setValue(t);
                    super.setText(t);
                }
            };

            // show the previously set dir, if any
            if (comp.isValueSet()) {
                // This goes through the overridden setText, so the stored value is written back
                // unchanged.
                w.setText(comp.getValue());
            }

            return w;
        }
    }

    private ConsoleWidget buildListWidget(final String msg, InstallDirInfo[] dirInfos) {
        // populate the list with the settable dirs
        final DefaultListModel model = new DefaultListModel();

        for (int i = 0; i < dirInfos.length; i++) {
            model.addElement(new DirListItem(dirInfos[i]));
        }

        DefaultListSelectionModel sm = new DefaultListSelectionModel();
        sm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Clearing the selection below fires this listener again with no selection, and the index
        // check returns on that call. Because the row ends up deselected, picking it again later
        // fires a fresh event.
        ListSelectionListener l = new ListSelectionListener() {
            public void valueChanged(final ListSelectionEvent e) {
                // return if not yet done
                if (e.getValueIsAdjusting()) {
                    return;
                }

                // get the selection model
                ListSelectionModel sm = (ListSelectionModel) e.getSource();

                // get the selected index
                int index = sm.getMinSelectionIndex();

                // return if no selection
                if ((index < 0) || (index >= model.getSize())) {
                    return;
                }

                // get the selected item
                DirListItem li = (DirListItem) model.getElementAt(index);

                // clear the selection
                sm.removeSelectionInterval(index, index);

                // names recorded by an earlier pick no longer apply
                _compNames.clear();

                // build a text input widget to let the user input the dir
                ConsoleWidget cw = buildTextInputWidget(null, li.getDirInfo());

                // A null widget means the component was already recorded, so nothing is pushed.
                if (cw == null) {
                    return;
                }

                // push the text input widget onto the stack
                pushWidget(cw, true, true);
            }
        };

        // set the list selection listener
        sm.addListSelectionListener(l);

        // build the list widget
        ConsoleWidget w = new ListConsoleWidget(model, sm) {
		    @Override
		    public String getContent() {
			    return msg + "\n" + super.getContent();
			}
		};

        // return the widget
        return w;
    }

    /**
     * The confirmation widget is created once and its callback registered once. Later calls only
     * replace its text.
     */
    private TextConsoleWidget getConfWidget(String msg) {
        if (_confWidget == null) {
            _confWidget = new TextConsoleWidget(_proxy.getI18nString(_namespace, "common.warn"), null);
            getDelegate().setWidgetCallback(_confWidget, this, "onConfirmWidgetLeave");
        }

        _confWidget.setText(msg);

        return _confWidget;
    }

    /**
     * Going back skips validation. Returning false keeps the user on the widget with the error
     * shown. When there are warnings, the current widget is popped and kept so
     * onConfirmWidgetLeave can restore it. ignore.nonempty.dir records whether warnings were
     * accepted.
     */
    public boolean onLeave(ConsoleWidget w, boolean isNext) {
        if (!isNext) {
            return true;
        }

        // validate and set new info
        _helper.validateAndSet();

        // if there are errors
        if (_helper.hasErrors()) {
            // display the error msg
            setMessage(_helper.getErrorMsg());

            return false;
        }

        // any warns ?
        if (_helper.hasWarnings()) {
            // yes, save the current widget
            _preConfWidget = getDelegate().popWidget();

            // and push the confirmation widget
            pushWidget(getConfWidget(_helper.getWarningMsg()), false, false);

            // set ignore.nonempty.dir to true.
            _proxy.storeObject(_namespace, "ignore.nonempty.dir", "true");
        } else {
            // set ignore.nonempty.dir to false.
            _proxy.storeObject(_namespace, "ignore.nonempty.dir", "false");
        }

        return true;
    }

    /**
     * Declining pops the confirmation widget and pushes back the widget saved in onLeave.
     */
    public boolean onConfirmWidgetLeave(ConsoleWidget w, boolean isNext) {
        if (!isNext) {
            // if user does not confirm, repush the previous widget
            getDelegate().popWidget();
            pushWidget(_preConfWidget, true, false);
        }

        return true;
    }

    /**
     * For list item.
     */
    private class DirListItem {
        /**
         * List row wrapping one InstallDirInfo; toString gives the row text in the same format as
         * the header lines.
         */
        InstallDirInfo _dirInfo;

        private DirListItem(InstallDirInfo dirInfo) {
            _dirInfo = dirInfo;

            return;
        }

        public InstallDirInfo getDirInfo() {
            return _dirInfo;
        }

        @Override
        public String toString() {
            if (_dirInfo.getType() == InstallDirInfo.PRODUCT_DIR_TYPE) {
                // it is a dir for product
                return MessageFormat.format(_proxy.subI18nString(_namespace,
                        "ProductDirChooserTask.dirs.product.text"), _dirInfo.getValue());
            } else {
                // it is a dir for component
                return MessageFormat.format(_proxy.subI18nString(_namespace,
                        "ProductDirChooserTask.dirs.component.text"), _dirInfo.getCompName(),
                        _dirInfo.getValue());
            }
        }
    }

    /**
     * Returns null if info's component is already in _compNames. Otherwise it records that
     * component plus every component with a different symbol whose dir matches case-insensitively,
     * and returns their names joined by commas. For example, A and B sharing a dir give "A,B".
     * _cDirs must already be set by buildWidget.
     */
    private String CheckInstallDir(InstallDirInfo info) {
        if (_compNames != null && _compNames.contains(info.getCompName()))
            return null;

        // mark the components that should set dir together
        // if the component names been set, the components that share the same dir should not bring up the dir-choose-panel
        _compNames.add(info.getCompName());
        String strCompName = info.getCompName();

        for (int j = 0; j < _cDirs.length; j++) {
            if (!info.getCompSymbol().equalsIgnoreCase(_cDirs[j].getCompSymbol())) {
                if (info.getValue().equalsIgnoreCase(_cDirs[j].getValue())) {
                    _compNames.add(_cDirs[j].getCompName());
                    strCompName = strCompName + "," + _cDirs[j].getCompName();
                }               
            }
        }
        return strCompName;
    }
    
    public void setProduct(String product) {
        _product = product; 
    }    
}
