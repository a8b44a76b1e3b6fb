/*
 * Lets the user pick which installed product alias to uninstall, from a candidate list stored by
 * an earlier step. doBefore shows the task only when no alias has been chosen yet and candidates
 * exist. buildWidget lists them as id and version, and onListWidgetLeave stores the chosen
 * ProductAlias object back under UninstallerInitTask.alias.selection for later tasks.
 */
package com.bea.plateng.wizard.installer.uninstall.console.tasks;

import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask2;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ProductAliasSelection extends ConsoleInteractTask2
        implements ProductAliasSelectionTaskProperties {

    private List      _aliases;
    private ListConsoleWidget _list;


    public ProductAliasSelection() {
        setTitle("ProductDirChooserTask.panel.title.text");
        setInstruction1("ProductDirChooserTask.panel.instruction1.text");
        setInstruction2("ProductDirChooserTask.panel.instruction2.text");
    }


    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        Object alias = _iProxy.retrieveObject(_namespace, "UninstallerInitTask.alias.selection");
        _aliases = (List) _iProxy.retrieveObject(_namespace,
                "UninstallerInitTask.alias.candidates");

        // Example: no stored selection and three candidates gives true; a stored selection, or an
        // empty or missing list, skips the task.
        return (alias == null && _aliases != null && _aliases.size() > 0);
    }


    public ConsoleWidget buildWidget() {
        // create product alias list
        ProductAlias selAlias = (ProductAlias) _iProxy.retrieveObject(_namespace, "UninstallerInitTask.alias.selection");
        int selInd = 0;
        
        DefaultListModel model = new DefaultListModel();
        for (int i = 0; i < _aliases.size(); i++) {
            ProductAlias alias = (ProductAlias) _aliases.get(i);
            model.addElement(alias.getId() + " " + alias.getVersion());
            // There is no break, so with duplicates the last equal alias wins; with no match
            // selInd stays 0.
            if (selAlias != null && alias.equals(selAlias)) {
                selInd = i;
            }
        }

        // set the list to only allow select one product
        DefaultListSelectionModel sm = new DefaultListSelectionModel();
        sm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Initiate to the first item, if prior selection not found
        sm.setSelectionInterval(selInd, selInd);
        ListSelectionListener l = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) {
                    return;
                }
                // Picking an item completes the step at once; intermediate adjusting events are
                // ignored.
                goNext();
            }
        };
        sm.addListSelectionListener(l);
        _list = new ListConsoleWidget(model, sm);
        // The callback is named by string, so renaming onListWidgetLeave means changing this
        // argument too.
        getDelegate().setWidgetCallback(_list, this, "onListWidgetLeave");
        return _list;
    }


    public boolean onListWidgetLeave(ConsoleWidget w, boolean isNext) {
        if (isNext) {
            // getMinSelectionIndex yields -1 when nothing is selected; the range check turns that
            // into an error message and a false return that keeps the user here. Moving back skips
            // the check and stores nothing.
            int index = _list.getSelectionModel().getMinSelectionIndex();
            if (index < 0 || index >= _aliases.size()) {
                setMessage(_proxy.getI18nString(_namespace, 
                        "ProductAliasSelection.error.selection.required"));
                return false;
            }
            _iProxy.storeObject(_namespace, 
                    "UninstallerInitTask.alias.selection",
                    _aliases.get(index));
        }
        return true;
    }
}
