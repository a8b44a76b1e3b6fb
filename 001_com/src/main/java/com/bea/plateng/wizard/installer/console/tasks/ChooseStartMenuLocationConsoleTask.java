/*
 * Asks an administrator on Windows, in the console, whether the Start Menu goes in the all-users
 * location or the current user's, then has them confirm the choice. doBefore decides whether the
 * step runs at all and resolves the message keys into text. buildWidget shows a two-item choice
 * list, and picking an item or leaving it with next swaps in a Next/Previous confirm list, or goes
 * straight on when confirmation is off. _selectedIndex carries the choice from the list listener
 * to okNext, which stores the matching path under the START_MENU key and sets it on the
 * HomeTarget.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask2;

import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Select one of the Start Menu Dir. for current installation.
 * This is a special task for win platform only.
 * It gives users 2 options: one to create Start Menu in All User
 * Location, another one is in the current user.
 */

public class ChooseStartMenuLocationConsoleTask
									extends ConsoleInteractTask2
									implements ChooseStartMenuLocationConsoleTaskProperties
{

	/**
	 * The choice list is built once and reused when the user goes back from the confirm list,
	 * while the confirm list is rebuilt each time so its title shows the current choice.
	 */
	private ListConsoleWidget _choiceListWidget  = null;
	private ListConsoleWidget _confirmListWidget = null;

	/**
	 * These keys are only read in doBefore, so the setters below must run before it for an
	 * override to take effect.
	 */
	private String _titleKey        = "Choose.Start.Menu.Location.inst.console";
	private String _confirmTitleKey = "Choose.Start.Menu.Location.Confirm.console";
	private String _yesMessageKey   = "Choose.Start.Menu.Location.Yes.console";
	private String _noMessageKey    = "Choose.Start.Menu.Location.No.console";
	private String _nextMessageKey  = "Choose.Start.Menu.Location.Next.console";
	private String _previousMessageKey = "Choose.Start.Menu.Location.Prev.console";

	/**
	 * Stay empty until doBefore fills them, which it does only when the step is shown.
	 */
	private String _title    = "";
	private String _confirmTitle = "";
	private String _yesMessage = "";
	private String _noMessage = "";
	private String _nextMessage = "";
	private String _previousMessage = "";
	private HomeTarget _target;
	/**
	 * 0 is the first item (all users) and anything else is the current user; it starts at 0 to
	 * match the list's initial selection.
	 */
	private int _selectedIndex = 0;

	private Log _log = LogFactory.getLog(ChooseStartMenuLocationConsoleTask.class);

	/**
	 * Static, so setDisableConfirm on any instance changes every instance in the same JVM.
	 */
	private static boolean _enableConfirm = true;

	/**
	 * Object-store keys: the first two are read as the candidate paths, and the chosen path is
	 * written under START_MENU.
	 */
	private static final String ALL_USER = "WIN_PROGRAMS_MENU_ALLUSERS";
	private static final String CURRENT_USER = "WIN_PROGRAMS_MENU_CURRENT_USER";
	private static final String START_MENU = "WIN_PROGRAMS_MENU";

	/**
	 * Returns false to skip the step; the checks run in this order, so a non-admin still gets the
	 * current user's Start Menu stored even when the bypass flag is set.
	 */
	public boolean doBefore(IControllerProxy proxy)
	{
		super.doBefore(proxy);

		if(!Platform.isWin())
		{
		   _log.debug("Skip ChooseStartMenuLocationTask on non-Windows platforms");
		   return false;
		}
		_target = (HomeTarget) _iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
		if(_target==null){
		   _log.debug("Can't retrieve HomeTarget from object store");
		   return false;
		}
		if(_target.getMode()==TargetMode.upgrade || _target.isPartiallyInstalled())
		{
		   _log.debug("Choosing Start Menu Dir is not needed in a upgrade install...");
		   return false;
		}//if

		if(!JNIUtil.isAdmin()) {
			//non-admin users always get the current user's Start Menu.
			String tmp = (String) _proxy.retrieveObject(_namespace, CURRENT_USER);
			// If no current-user path is stored, nothing is written and the step is still skipped.
			if ( tmp != null ) {
				_proxy.storeObject(_namespace, START_MENU, tmp);
				_target.setStartMenu(new File(tmp));
			}
			_log.debug("Choosing Start Menu Dir task is not needed since user is not one of the Administrators");
			return false;
		}//if

		//unless overwrite by bypass.startmenu.location flag
		//it always show up the option page to choose 'yes' or 'no'.
		if(StringUtil.isTrueOrYes(_iProxy.getString(_namespace, "bypass.startmenu.location")))
		{
		   _log.debug("Skipping Start Menu Location selection");
		   return false;
		}//if
		
		// Resolved here so the widgets built later by buildWidget have their text.
		_title = _proxy.subI18nString(_namespace, _titleKey);
		_confirmTitle = _proxy.subI18nString(_namespace, _confirmTitleKey);
		_yesMessage = _proxy.subI18nString(_namespace, _yesMessageKey);
		_noMessage = _proxy.subI18nString(_namespace, _noMessageKey);
		_previousMessage = _proxy.subI18nString(_namespace, _previousMessageKey);
		_nextMessage = _proxy.subI18nString(_namespace, _nextMessageKey);

		return true;
	}
	/**
	 * Index 0 takes the all-users path and any other index takes the current user's; the chosen
	 * key must hold a path, since the value goes straight into new File.
	 */
	public boolean okNext()
	{
		_okNext = super.okNext();
		if(_okNext){			
			String tmp;
			if(_selectedIndex==0)
				tmp =  (String) _proxy.retrieveObject(_namespace, ALL_USER);
			else 
				tmp = (String) _proxy.retrieveObject(_namespace, CURRENT_USER);
			_iProxy.storeObject(_namespace, START_MENU, tmp);		
			_target.setStartMenu( new File(tmp) );
		}
		return _okNext;
	}

	public ConsoleWidget buildWidget() 
	{
		buildChoiceList();
		return _choiceListWidget;
	}

	private void buildChoiceList() 
	{
		// Later calls keep the existing widget, so the user's last selection survives a return
		// from the confirm list.
		if (_choiceListWidget != null) return;

        DefaultListModel model  = new DefaultListModel();
        model.addElement(_yesMessage);
        model.addElement(_noMessage);

		DefaultListSelectionModel selectionModel
			  = new DefaultListSelectionModel();

		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Preselects the first item so the list agrees with the default _selectedIndex of 0.
		selectionModel.setSelectionInterval(0, 0);
		selectionModel.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				// Only the final selection counts; events sent while the selection is still
				// changing are ignored.
				if(e.getValueIsAdjusting()){
					return;
				}
				ListSelectionModel sm = _choiceListWidget.getSelectionModel();
				// getMinSelectionIndex gives -1 when nothing is selected, which okNext treats like
				// index 1.
				_selectedIndex = sm.getMinSelectionIndex();				
				pushConfirmWidget();	
				
			}
		});
		
        _choiceListWidget = new ListConsoleWidget(model, selectionModel);
        _choiceListWidget.setTitle(_title);
		// The callback is named by a string, so renaming onChoiceWidgetLeave breaks the link.
		getDelegate().setWidgetCallback(_choiceListWidget, this, "onChoiceWidgetLeave");
	}

	/**
	 * Leaving back is never blocked; leaving with next goes to the confirm step just as a
	 * selection does.
	 */
	public boolean onChoiceWidgetLeave(ConsoleWidget w, boolean isNext) {
		if(isNext)			
			pushConfirmWidget();		
		return true;
	}

	private void pushConfirmWidget() 
	{		
		if(_enableConfirm) 
		{
			// For example the confirm title, a blank line, then the yes or no text of the current
			// choice.
			String fullTitle = _confirmTitle;

			if(_selectedIndex == 0)
				fullTitle += "\n\n" + _yesMessage;
			else
				fullTitle += "\n\n" + _noMessage;

			buildConfirmList(fullTitle);
			// Pops the top widget before pushing the confirm list, so the confirm list takes its
			// place.
			getDelegate().popWidget();
			pushWidget(_confirmListWidget, true, true);

		} else {

			// With confirmation off, the choice moves straight to the next step.
			goNext();	

		}//if
	}
	
	private void buildConfirmList(String title)
	{
		DefaultListModel model  = new DefaultListModel();

		model.addElement(_nextMessage);
		model.addElement(_previousMessage);

		DefaultListSelectionModel selectionModel
			  = new DefaultListSelectionModel();
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Next is preselected, so accepting the default confirms the choice.
		selectionModel.setSelectionInterval(0, 0);
		selectionModel.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				if(e.getValueIsAdjusting()){
					return;
				}
				// A final selection change acts at once, as if the user left with next.
				onConfirmWidgetLeave(null, true);
			}
		});
		
		_confirmListWidget = new ListConsoleWidget(model, selectionModel);
		_confirmListWidget.setTitle(title);
		
		getDelegate().setWidgetCallback(_confirmListWidget, this, "onConfirmWidgetLeave");
	}

	/**
	 * Selection 1 (Previous) swaps back to the cached choice list; any other value, 0 for Next
	 * included, calls goNext. Leaving back does nothing.
	 */
	public boolean onConfirmWidgetLeave(ConsoleWidget w, boolean isNext)
	{		
		if(isNext)
		{
		   ListSelectionModel sm = _confirmListWidget.getSelectionModel();
		   int sel = sm.getMinSelectionIndex();
		   
		   if(sel==1)			 
			   {
				getDelegate().popWidget();
				getDelegate().pushWidget(_choiceListWidget, false, false);
				}
		   else {				
			goNext();		
		   }//if

		}//if
		
		return true;
	}

	public void setDisableConfirm(String disable){
		// A value StringUtil reads as true or yes turns confirmation off; any other value turns it
		// on.
		_enableConfirm = !StringUtil.isTrueOrYes(disable); 
	}

	public void setTitleKey ( String key ){
		_titleKey = key;
	}	
	public void setConfirmTitleKey ( String key ){
		_confirmTitleKey = key;
	}	
	public void setYesKey ( String key ){
		_yesMessageKey = key;
	}	
	public void setNoKey ( String key ){
		_noMessageKey = key;
	}	
	public void setConfirmPrevKey ( String key ){
		_previousMessageKey = key;
	}	
	public void setConfirmNextKey ( String key ){
		_nextMessageKey = key;
	}	

}
