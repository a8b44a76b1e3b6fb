/*
 * Lets the console user choose which JVMs to install with the selected products, or add a local
 * Java home. doBefore prepares the shared local JVM list and returns false for installs with only
 * non-JDK products or for typical installs; otherwise it derives the installable targets into
 * _jvmList. buildWidget lists an add-local row first, then the derived targets marked with an
 * asterisk, then the local JVMs, and each row shows its selection mark. Picking a row either
 * toggles that entry or opens a path prompt. okNext checks the Java homes and asks for a yes/no
 * confirmation when there are warnings about uncertified JDKs.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.SelectableJvm;
import com.bea.plateng.common.ui.console.ConsoleHelper;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.ui.console.SimpleConsolePrompt;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputValidator;
import com.bea.plateng.common.util.JdkHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.ControllerProxy;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask;
import com.bea.plateng.wizard.installer.file.SizeHelper;
import com.bea.plateng.wizard.installer.helpers.JVMInstallHelper;
import com.bea.plateng.wizard.installer.jdkselection.model.LocalJvm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JDKSelectionConsoleTask
    extends ConsoleInteractTask
	implements JDKSelectionConsoleTaskProperties
{
	private ControllerProxy _proxy;
	/**
	 * This mark appears between the brackets of selected rows. It is a special character when
	 * ConsoleHelper.USE_SPECIAL_CHAR is set, and 'x' otherwise.
	 */
	private static final char SELECTED
	    = ConsoleHelper.USE_SPECIAL_CHAR ? '\u00FB' : 'x';
	private Collection _jvmList = new HashSet();
	private Log _log = LogFactory.getLog(JDKSelectionConsoleTask.class);
	/**
	 * Entries behind the list rows; getConsoleWidget rebuilds this list.
	 */
	private List _allJdkList = new ArrayList();
    /**
     * This is the same list instance stored under LOCAL_JVM_LIST, so anything added here can also
     * be seen through the proxy.
     */
    private List _localJvmList;
    private SizeHelper _sizeHelper;

    /**
     * Stays empty until setNonJdkProducts is called; doBefore passes it to
     * JVMInstallHelper.isNonJdkProductsOnly.
     */
    private String _nonJdkProducts = "";
	
    public void setNonJdkProducts(String nonJdkProducts)
	{
        _nonJdkProducts = nonJdkProducts;
    }
	
    public boolean doBefore(IControllerProxy proxy)
	{
        super.doBefore(proxy);
        _proxy = (ControllerProxy) proxy;
	
        // This is stored before any early return, so it is set even when the task returns false.
        _proxy.storeObject(_namespace, "user.selected.jdks", "true");
		
        _localJvmList = (List)
		    _proxy.retrieveObject(_namespace, "LOCAL_JVM_LIST");
		
        HomeTarget homeTarget = (HomeTarget)
		    proxy.retrieveObject(_namespace, "BEAHOME_TARGET");		
		
        String insDownload = proxy.getString(
		    _namespace, "installer.download"
		);
        // Only an installer.download value of TRUE, in any letter case, counts. A
        // RegistryException while processing JVM updates is logged and setup carries on.
        boolean isNetInstaller = (
		    insDownload != null 
		    && insDownload.equalsIgnoreCase("TRUE")
		);

        if (isNetInstaller) {
            try {
                JVMInstallHelper.processServerJvmUpdates(
				    homeTarget, _namespace
				);
            } catch (RegistryException re) {
                _log.warn(re.toString());
            }
        }
		
        _sizeHelper = new SizeHelper(proxy, _namespace, homeTarget);
		
        // The list is created and stored on first use, so from then on the proxy and this task
        // share one list.
        if (_localJvmList == null) {
            _localJvmList = new LinkedList();
            _proxy.storeObject(_namespace, "LOCAL_JVM_LIST", _localJvmList);
        }
	
        if (JVMInstallHelper.isNonJdkProductsOnly(
		        _nonJdkProducts, proxy, _namespace
		    )
		) return false;		
	
        // When only a local JVM is possible, the running JVM is added as selected, but only if the
        // list is empty; a list that already has entries is left as it is.
        if (JVMInstallHelper.onlyLocalJvmAvailable(proxy, _namespace)) {
            LocalJvm lJvm = JVMInstallHelper.getLocalRunningJvm();
            if (lJvm != null && _localJvmList.isEmpty()) {
                lJvm.setSelected(true);
                _localJvmList.add(lJvm);
            }
            return true;
        }

        String type = (String)
		    _proxy.retrieveObject(_namespace, "common.installSet");
        // A typical install resets the defaults and assigns Java homes without asking the user.
        // Any error from that step is only logged, and doBefore returns false.
        if ("typical".equals(type)) {
            JVMInstallHelper.restoreDefaults(proxy, _namespace, null);
            String error = JVMInstallHelper.setJavaHomeForProducts(
			    _proxy, _namespace
			);
            if (error != null) {
                _log.warn(error);
            }
            return false;
        }
		
        // If the product selection has changed, earlier JVM choices are reset to defaults before
        // the targets are derived again.
        if (JVMInstallHelper.isProductSelectionChanged(_proxy, _namespace)) {
            JVMInstallHelper.restoreDefaults(proxy, _namespace, null);
        }
		
        // Targets are derived only on this custom path; the earlier returns leave _jvmList
        // unchanged.
        _jvmList = JVMInstallHelper.deriveInstallableJvmTargetsList(
            proxy, _namespace, null, true
        );
		
        return true;
    }
	
    public boolean okNext() 
	{
		// _okNext is cleared on every call, and only the yes/no branch and the final exit set it
		// to true.
		_okNext = false; // reset
		ConsoleWidget cw = getWidget();
		_log.debug("Entering next");
		// When the current widget is the local Java home prompt, next rebuilds the JDK list and
		// stays on it.
		if (cw instanceof TextInputConsoleWidget) {
			_log.debug("Inside TextInputConsoleWidget");
			setWidget(buildWidget());
			setMessage(null);
			updateScreen(true);
			return _okNext;
		} else if (cw instanceof YesNoConsoleWidget) {
			_log.debug("Inside YesNoConsoleWidget");
			setMessage(null);
			_okNext = true;
			return true;
		} else {
			_log.debug("Inside non-TextInputConsoleWidget");
		}
		
		String message = JVMInstallHelper.setJavaHomeForProducts(
		    _proxy, _namespace
		);
		
		// If there is a Java home problem, the list stays on screen, its prompt is replaced with
		// the plain selection prompt, and the message is shown.
		if (message != null) {
			((SimpleConsolePrompt)cw.getInteraction().
			 getCurrPrompt()).setPromptMessage(
			     _proxy.getI18nString(_namespace, "jdk.selection.prompt") + " "
			 );
			setMessage(message);
			updateScreen(true);
			return _okNext;
		}
		
		String validation = JVMInstallHelper.deriveUncertfiedJdkWarnings(
		    _proxy, _namespace
		);
		// Warnings about uncertified JDKs need a yes/no confirmation before next is allowed.
		if (validation != null) {
			setWidget(buildYesNoConsoleWidget(validation));
			setMessage(null);
			updateScreen(true);
			return _okNext;
		}

		setMessage(null);
		_okNext = true;
		return true;
    }
	
    public boolean okPrev()
	{
		// Going back is always allowed.
		_okPrev = true; 
		return true;
    }
	
    /**
     * Builds the confirmation list, where row 0 is yes and row 1 is no. The title joins part1, a
     * dashed rule, the warnings and part2.
     */
    public ConsoleWidget buildYesNoConsoleWidget(String validationMessage)
	{
		DefaultListModel m = new DefaultListModel();
		m.addElement(
		    _proxy.getI18nString(_namespace, "jdk.selection.confirmation.yes")
		);
		m.addElement(
		    _proxy.getI18nString(_namespace, "jdk.selection.confirmation.no")
		);
		DefaultListSelectionModel selectionModel 
			= new DefaultListSelectionModel();
		selectionModel.setSelectionMode(
		    DefaultListSelectionModel.SINGLE_SELECTION
		);
		final YesNoConsoleWidget lcw 
			= new YesNoConsoleWidget(m, selectionModel);
		
		final String confirmPart1 = _proxy.getI18nString(
		    _namespace, "jdk.selection.confirmation.message.part1"
		);
		final String confirmPart2 = _proxy.getI18nString(
		    _namespace, "jdk.selection.confirmation.message.part2"
		);
		
		lcw.setTitle(
		    confirmPart1 
			+ "\n-------------------------\n"
			+ validationMessage
			+ confirmPart2
		);
		// Yes is preselected before the listener is attached, so this first selection does not
		// trigger goNext.
		selectionModel.setSelectionInterval(0, 0);
		
		lcw.getSelectionModel().addListSelectionListener(
			new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Only settled selections are acted on, so one change leads to one action.
					if (e.getValueIsAdjusting()) return;
					
					ListSelectionModel sm 
					    = lcw.getSelectionModel();
					int sel = sm.getMinSelectionIndex();
					_log.debug("sel: " + sel); 
					// Yes continues with goNext. Any other row calls setJdkSelectionWidget(-1),
					// which toggles nothing and only rebuilds the JDK list.
					if (sel == 0)  {
						goNext();
					} else {
						_log.debug("Coming here .....");
						setJdkSelectionWidget(-1);
					}
				}
			});
		
		((SimpleConsolePrompt)lcw.getInteraction().getCurrPrompt()).
		    setPromptMessage(
				 _proxy.getI18nString(_namespace, "jdk.selection.confirmation.promt")
		    );
		
		return lcw;
    }
	
    /**
     * Adds up the sizes of the selected entries in _jvmList, adds the SizeHelper total, and
     * formats the sum; entries in _localJvmList are not counted. The cast requires every entry in
     * _jvmList to be a JvmTarget.
     */
    private String getTotalSize() 
	{
		Iterator it = _jvmList.iterator();
		long size = 0;
		while (it.hasNext()) {
			JvmTarget jt = (JvmTarget)it.next();
			if (jt.isSelected()) size += jt.getSize();
		}
		
		size += _sizeHelper.getTotalSize();

		return SizeHelper.getDisplaySize(size);
    }

	/**
	 * A new list widget is built on each call. Row 0 opens the local Java home prompt, and any
	 * other row is passed to setJdkSelectionWidget with its row number.
	 */
	public ConsoleWidget buildWidget() 
	{
		final ListConsoleWidget consoleWidget = getConsoleWidget();
		consoleWidget.getSelectionModel().addListSelectionListener(
			new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (e.getValueIsAdjusting()) return;
					
					ListSelectionModel sm 
					    = consoleWidget.getSelectionModel();
					int sel = sm.getMinSelectionIndex();
					_log.debug("sel: " + sel); 
					if (sel == 0) {
						ConsoleWidget tcw = getLocalJavaHomeWidget();
						setMessage(null);
						setWidget(tcw);
					} else {
						_log.debug("Coming here .....");
						setJdkSelectionWidget(sel);
					}
				}
			});
		
		// The prompt begins with the total size, so it reflects the selections at the time the
		// widget is built; each toggle rebuilds the widget to refresh it.
		String totalSizeMessage = "   "
		    + _proxy.getI18nString(_namespace, "jdk.selection.total.install.size")
			+ " " + getTotalSize() + "\n\n\n"; 
		
		((SimpleConsolePrompt)consoleWidget.getInteraction().getCurrPrompt()).setPromptMessage(
						 totalSizeMessage
						 + _proxy.getI18nString(_namespace, "jdk.selection.prompt")
						 + " "
						 );
		
		return consoleWidget;
    }
	
    private ListConsoleWidget getConsoleWidget()
	{
		DefaultListModel m = new DefaultListModel();
		String localJdkString = _proxy.getI18nString(
		    _namespace, "add.local.jdk"
		);
		m.addElement(localJdkString);
		
		// _allJdkList is rebuilt in the same order the rows are added, which keeps row n at index
		// n-1.
		_allJdkList.clear();
		_allJdkList = new ArrayList();
		
		Iterator it = _jvmList.iterator();
		while (it.hasNext()) {
			SelectableJvm sjvm = (SelectableJvm)it.next();
			_allJdkList.add(sjvm);

			char status = (sjvm.isSelected() ? SELECTED : ' ');
			// The asterisk after the bracket marks derived targets; local JVMs are added below
			// without it.
			m.addElement(sjvm.getJavaHome() + "[" + status + "]*");
		}
		
		Iterator it1 = _localJvmList.iterator();
		while (it1.hasNext()) {
			SelectableJvm sjvm = (SelectableJvm)it1.next();
			_allJdkList.add(sjvm);

			char status = (sjvm.isSelected() ? SELECTED : ' ');
			m.addElement(sjvm.getJavaHome() + "[" + status + "]");
		}
		
		DefaultListSelectionModel selectionModel 
			= new DefaultListSelectionModel();
		selectionModel.setSelectionMode(
		    DefaultListSelectionModel.SINGLE_SELECTION
		);
		return new ListConsoleWidget(m, selectionModel);
    }
	
	// selection := 0, means choose local jdk.
	// this function should be called with selection > 0 
	// for subsequent jdk selections. I.e, the first
	// selection is the local jdk, followed by any of
	// packaged jdks..
    private void setJdkSelectionWidget(int selection) 
	{
		_log.debug("selected index: " + selection);
		
		// For example, with two derived targets and one local JVM, row 3 maps to index 2, which is
		// the local JVM. A value of -1 fails the test, so nothing is toggled.
		if (selection >= 0 && _allJdkList.size() >= selection) {
			SelectableJvm data = (SelectableJvm)_allJdkList.get(selection-1);
			// Entries that cannot be deselected are left unchanged. A newly selected entry is then
			// checked against both lists.
			if (data.canDeselect()) {
				data.setSelected(!data.isSelected());
				if (data.isSelected()) deselectCommon(data);
			} 
		}
		
		// The widget is rebuilt so that the marks and the total size match the new state, and
		// _okNext is cleared.
		setWidget(buildWidget());
		_okNext = false;
		setMessage(null);
    }

	/**
	 * Runs JVMInstallHelper.checkForDeselection with the newly selected entry, first against the
	 * derived targets and then against the local JVMs.
	 */
	private void deselectCommon(SelectableJvm data) 
	{
		JVMInstallHelper.checkForDeselection(_jvmList, data);
		JVMInstallHelper.checkForDeselection(_localJvmList, data);
	}

    private TextInputConsoleWidget getLocalJavaHomeWidget() 
	{
		TextInputConsoleWidget localJdkWidget 
			= new TextInputConsoleWidget(_proxy.getI18nString(_namespace, "jdk.selection.local.title") + " ");
		
		localJdkWidget.setValidator(new TextInputValidator() {
				public String isValid(String value) {
					// A null path, a path that does not exist, or a path that is not a directory
					// is rejected before any Java home check.
					if (value == null || !(new File(value)).exists()
					|| !(new File(value)).isDirectory()) {
						return _proxy.getI18nString(_namespace, "jdk.selection.local.invalid.dir.message")
						    + " " + value;
					}
					
					File f = new File(value);
					// A valid java home is added once, selected and run through the deselection
					// check. An IOException is logged, and the path is rejected.
					if (JdkHelper.isJavaHome(f) == true) {
						try {
							LocalJvm jvm = JVMInstallHelper.getJvmDetail(f);
							if (!_localJvmList.contains(jvm)) {
								_localJvmList.add(jvm);
							}
							jvm.setSelected(true);
							deselectCommon(jvm);
						} catch (IOException ioe) {
							_log.error(ioe);
							return _proxy.getI18nString(_namespace, "invalid.java.home.text")
								+ " " + f.getAbsolutePath();
						}
						// Returning null means the path was accepted; every other return is a
						// message that names the rejected path.
						return null;
						
					}
					// invalid java_home
					return _proxy.getI18nString(_namespace, "invalid.java.home.text") 
						+" " + f.getAbsolutePath();
				}
			});
		
		return localJdkWidget;
    }
	
	/**
	 * Having a separate type lets okNext tell the confirmation list apart from the JDK list, which
	 * is a plain ListConsoleWidget.
	 */
	class YesNoConsoleWidget extends ListConsoleWidget 
	{
		
		YesNoConsoleWidget(ListModel listModel,
						   ListSelectionModel listSelectionModel) {
			super(listModel, listSelectionModel);
		}
	}
}
