/*
 * Runs a console wizard step that collects a password through a one-entry menu and stores it
 * through SevilleInitialTrustHelper. doBefore seeds a random 16-character default and loads the
 * localized strings. buildWidget then builds the input widgets and the menu, so doBefore has to
 * run first. Selecting the menu entry clears both password fields, turns terminal echo off and
 * opens the password input. Enter moves to the confirmation input, and Enter there returns to the
 * menu, where echo is restored and the entry shows the password masked. Next on the menu stores
 * the password only when both fields are non-blank and equal.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.ui.console.ConsoleActionEvent;
import com.bea.plateng.common.ui.console.ConsoleActionListener;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputValidator;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask;
import com.bea.plateng.wizard.installer.helpers.SevilleInitialTrustHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SevilleInitializeTrust1ConsoleTask extends ConsoleInteractTask
{
	private ListConsoleWidget _choiceList = null;
	private ListConsoleWidget _database = null;
	private TextInputConsoleWidget _caKeyPass = null;
	private TextInputConsoleWidget _caKeyPass_Cfm = null;
	private TextInputConsoleWidget      _caValidity = null;
	private String L_CA_KEYPASS;
	private String L_CA_KEYPASS_CFM;
	private String L_CA_VALIDITY;
	private String T_CA_KEYPASS;
	private String T_CA_KEYPASS_CFM;
	private String T_CA_VALIDITY;
	private String EMPTY_INPUT;
	private String INVALID_INPUT;
	private String EMPTY_SELECTION;
	private String INPUT_CONFIG_INFO;
	private String SCM_USER_INPUT;
	private String PASSWORD_NOT_CONFIRMED;
    private String PASSWORD_NOT_MATCH;
	/**
	 * Set only when selecting the menu entry turns echo off, so goChoice turns echo back on once
	 * and not on every redraw.
	 */
	private boolean _isEchoOff = false;

    private String _randomPass1;
    private String _randomPass2;
    private String _randomPass3;
	
    /**
     * The random password and the labels have to exist before buildWidget, because the builders
     * copy them into the widgets. Builders return early once a widget exists, so later calls keep
     * the text already entered.
     */
    public boolean doBefore(IControllerProxy proxy)
    {
        boolean b = super.doBefore(proxy);
        _randomPass1=SevilleInstallerHelper.generateRandomPass(16);
        getI18nMsg();
        return b;
    }
    

	public void run()
	{
		// Both flags start false on each run, so only okPrev can set one to true.
		_okNext = false;
		_okPrev = false;
	}

	/**
	 * On the menu this returns true and lets the wizard step back. From either input it returns to
	 * the menu, redraws and stays on this step.
	 */
	public boolean okPrev()
	{
		ConsoleWidget w = getWidget();
		_okPrev = true;
		if (w != _choiceList)
		{
			goChoice();
			_okPrev = false;
		}
		if (_okPrev == false)
		{
			updateScreen(true);
			setMessage(null);
		}
		return _okPrev;
	}

	public boolean okNext()
	{
		ConsoleWidget w = getWidget();
		if (w == _choiceList)
		{
			// The blank check trims, but equals compares untrimmed text, so "abc" and "abc " pass
			// the first test and are still not stored.
			if (_caKeyPass.getText() != null && _caKeyPass.getText().trim().length() != 0 &&
				_caKeyPass_Cfm.getText() != null && _caKeyPass_Cfm.getText().trim().length() != 0)
			{
				if (_caKeyPass.getText().equals(_caKeyPass_Cfm.getText())){
					SevilleInitialTrustHelper.store_input_1(_proxy,_namespace,_caKeyPass
							.getText());
					return true;
				}
				else
					setMessage(PASSWORD_NOT_CONFIRMED);
			}
		}
		else
		{
			// Next pressed inside an input returns to the menu instead of leaving the step.
			goChoice();
		}
		// Any path that did not store the password redraws the screen and returns _okNext, which
		// run left false.
		updateScreen(true);
		setMessage(null);
		return _okNext;
	}

	public ConsoleWidget buildWidget()
	{
		// The inputs are built before the menu because the menu's selection listener refers to
		// them.
		buildCAKeyPassInput();
		buildCAKeyPassCfmInput();
		buildCAValidityInput();
			
		buildChoiceList();
		goChoice();
		return _choiceList;
	}

	protected void goChoice()
	{
		if(_isEchoOff)
		{
			JNIUtil.setEcho(true);
			_isEchoOff = false;
		}
		DefaultListModel m = (DefaultListModel) _choiceList.getModel();
		String tmp = _caKeyPass.getText();
		if (tmp == null)
		{
			tmp = "";
		}
        else
        {
            // show the password as asterisks of the same length
            int i=tmp.length();
            // Empty text stays empty, so the entry shows "[]". The 16-character random default
            // shows as 16 asterisks.
            if(i>0)
                tmp=StringUtil.getPad("*", i);
        }
		// Index 0 is the menu's only element, so the label with the masked value replaces it in
		// place.
		m.setElementAt(L_CA_KEYPASS + "[" +tmp+ "]", 0);
		setWidget(_choiceList);
	}
	
	private void buildChoiceList()
	{
		if (_choiceList != null)
		{
			return;
		}
		DefaultListModel model = new DefaultListModel();
		model.addElement(L_CA_KEYPASS);
		DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		selectionModel.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Intermediate adjusting events are skipped, so one selection is handled once.
				if (e.getValueIsAdjusting())
				{
					return;
				}
				ListSelectionModel sm = _choiceList.getSelectionModel();
				int sel = sm.getMinSelectionIndex();
				// Clearing the selection lets the same entry be chosen again and fire a new event.
				sm.removeSelectionInterval(sel, sel);
				switch (sel)
				{
					case 0:
						// Both fields are cleared so the typed value replaces the random default,
						// and echo is off so the typing is not shown on the terminal.
						_caKeyPass.setText("");
						_caKeyPass_Cfm.setText("");
						JNIUtil.setEcho(false);
						_isEchoOff = true;
						setWidget(_caKeyPass);
						break;
					default:
						break;
				}
			}
		});
		_choiceList = new ListConsoleWidget(model, selectionModel);
		_choiceList.setTitle(SCM_USER_INPUT);
	}

	private void buildCAValidityInput()
	{
		if (_caValidity != null)
		{
			return;
		}
		String prompt = L_CA_VALIDITY;
		_caValidity= new TextInputConsoleWidget(prompt);
		// The validity input starts at "10" and checks its value through the helper.
		_caValidity.setText("10");
		_caValidity.addActionListener(new ConsoleActionListener()
		{
			public void consoleActionPerformed(ConsoleActionEvent e)
			{
				goChoice();
			}
		});
		_caValidity.setValidator(new TextInputValidator()
		{
			public String isValid(String val)
			{
				return SevilleInitialTrustHelper.validate_ca_validity(_proxy, _namespace, val);
			}
		});
		_caValidity.setTitle(T_CA_VALIDITY);
	}
	
	private void buildCAKeyPassInput()
	{
		if (_caKeyPass != null)
		{
			return;
		}
		String prompt = L_CA_KEYPASS;
		_caKeyPass = new  TextInputConsoleWidget(prompt);
		// Both password fields start with the same random value, so Next on the menu succeeds
		// without any typing.
		_caKeyPass.setText(_randomPass1);
        _caKeyPass.setEchoChar('*');
		_caKeyPass.addActionListener(new ConsoleActionListener()
		{
			public void consoleActionPerformed(ConsoleActionEvent e)
			{
				setWidget(_caKeyPass_Cfm);
			}
		});
		_caKeyPass.setValidator(new TextInputValidator()
		{
			public String isValid(String val)
			{
				return SevilleInitialTrustHelper.validate_pass(_proxy, _namespace,val);
			}
		});
		_caKeyPass.setTitle(T_CA_KEYPASS);
	}
	

	private void buildCAKeyPassCfmInput()
	{
		if (_caKeyPass_Cfm != null)
		{
			return;
		}
		String prompt = L_CA_KEYPASS_CFM;
		_caKeyPass_Cfm = new  TextInputConsoleWidget(prompt);
        _caKeyPass_Cfm.setText(_randomPass1);
        _caKeyPass_Cfm.setEchoChar('*');
		_caKeyPass_Cfm.addActionListener(new ConsoleActionListener()
		{
			public void consoleActionPerformed(ConsoleActionEvent e)
			{
				goChoice();
			}
		});
		_caKeyPass_Cfm.setValidator(new TextInputValidator()
		{
			public String isValid(String val)
			{
				// The confirmation is checked against the first field's current text, read at
				// validation time.
				return SevilleInitialTrustHelper.validate_pass_a(_proxy,_namespace,val,_caKeyPass.getText());
			}
		});
		_caKeyPass_Cfm.setTitle(T_CA_KEYPASS_CFM);
	}

	
	/**
	 * Every label, title and message is read through the proxy under this step's namespace, so
	 * _proxy and _namespace must already be set.
	 */
	private void getI18nMsg()
	{
		L_CA_KEYPASS = _proxy.subI18nString(_namespace, "seville.InitTrust.LABEL1");
		L_CA_KEYPASS_CFM = _proxy.subI18nString(_namespace, "seville.InitTrust.LABEL1a");
		L_CA_VALIDITY = _proxy.subI18nString(_namespace, "seville.InitTrust.LABEL8");
		
		T_CA_KEYPASS = _proxy.subI18nString(_namespace, "seville.InitTrust.TITLE1");
		T_CA_KEYPASS_CFM = _proxy.subI18nString(_namespace, "seville.InitTrust.TITLE1a");
		T_CA_VALIDITY = _proxy.subI18nString(_namespace, "seville.InitTrust.TITLE8");
		
		EMPTY_INPUT = _proxy.subI18nString(_namespace, "seville.error.msg.EMPTY_INPUT");
		INVALID_INPUT = _proxy.subI18nString(_namespace, "seville.error.msg.INVALID_INPUT");
		
		SCM_USER_INPUT = _proxy.subI18nString(_namespace, "seville.InitTrust.inst1.console");
		PASSWORD_NOT_MATCH = _proxy.subI18nString(_namespace, "seville.error.msg.password.not.match");
		
		PASSWORD_NOT_CONFIRMED = _proxy.subI18nString(_namespace, "seville.DB.UserInput.password");
	}
}
