/*
 * Collects console installer settings for an admin server. A list screen shows five fields with
 * their current values, and choosing a row switches to a text input widget whose Enter action
 * returns to the list. doBefore loads localized strings into static fields and probes whether
 * ports 7000 and 7010 to 7015 can be bound locally, which decides whether the admin and SSL port
 * fields get defaults. okNext accepts only from the list screen, once all required fields are
 * filled and the password pair matches, and then hands the values to SevilleSCMInputHelper.
 * Widgets are built once and reused, so typed values survive moving back and forth.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.ui.console.ConsoleActionEvent;
import com.bea.plateng.common.ui.console.ConsoleActionListener;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputValidator;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask;
import com.bea.plateng.wizard.installer.helpers.SevilleInitialTrustHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleSCMInputHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SevilleSCMUserInputConsoleTask extends ConsoleInteractTask
{

	/**
	 * Local host name resolved in doBefore; it falls back to "localhost" when the lookup fails,
	 * and it is the host handed to checkServerPort.
	 */
	private String _scm_host = null;

	/**
	 * Stays true only if every default port probed in doBefore could be bound; when true, the
	 * admin and SSL port widgets start with 7000 and 7010.
	 */
	private boolean _setDftPort = true;
	/**
	 * List screen whose rows 0 to 4 are domain, admin port, SSL port, CA duration and secondary
	 * URL; goChoice, buildChoiceList and the selection listener all rely on this same order.
	 */
	private ListConsoleWidget	_choiceList	= null;
	private TextInputConsoleWidget _scmName = null;
	private TextInputConsoleWidget _scmPort = null;
	private TextInputConsoleWidget _admPort = null;
	private TextInputConsoleWidget _pdDomain = null;
	private TextInputConsoleWidget _scmUser = null;
	private TextInputConsoleWidget _password = null;
	private TextInputConsoleWidget _passwordConfirm = null;
	private TextInputConsoleWidget _sslPort = null;

	// labels
	private static String LABEL_SCM_NAME;
	/**
	 * These static strings are shared by every instance and are overwritten each time getI18nMsg
	 * runs.
	 */
	private static String LABEL_SCM_PORT;
	private static String LABEL_ADMIN_PORT;
	private static String LABEL_PD_DOMAIN;
	private static String LABEL_SCM_USER;
	private static String LABEL_PASSWORD;
	private static String LABEL_PASSWORD_CONFIRM;
	private static String LABEL_SSL_PORT;

	// titles
	private static String TITLE_SCM_NAME;
	private static String TITLE_SCM_PORT;
	private static String TITLE_ADMIN_PORT;
	private static String TITLE_PD_DOMAIN;
	private static String TITLE_SCM_USER;
	private static String TITLE_PASSWORD;
	private static String TITLE_PASSWORD_CONFIRM;
	private static String TITLE_SSL_PORT;    
	// certificate install
    private static String LABEL_CA_DUR;
    private static String LABEL_URL;
    private static String TITLE_CA_DUR;
    private static String TITLE_URL;

	// validate messages
	private static String EMPTY_INPUT;
	private static String EMPTY_SELECTION;
	private static String INPUT_CONFIG_INFO;
	private static String INVALID_PORT;
	private static String USED_PORT;
	private static String USED_ADMIN_PORT;
	private static String SCM_USER_INPUT;
	private static String PORT_2001;
	private static String SHORT_PASSWORD;
	private static String PASSWORD_NOT_CONFIRMED;

	/**
	 * When true, goChoice turns terminal echo back on through JNIUtil before showing the list.
	 */
	private boolean _isEchoOff = false;
    
    private TextInputConsoleWidget _caDur = null;
    private TextInputConsoleWidget _url = null;

	public boolean doBefore(IControllerProxy proxy)
	{		
		// Localized strings are loaded here because the build methods and goChoice read the static
		// label and title fields.
		boolean result = super.doBefore(proxy);

		// set the internationalization message
		getI18nMsg();
        
        try
        {
            // Only the host name is kept; if resolving the local host fails, the plain name
            // "localhost" is used instead.
            _scm_host = InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException uhe)
        {
            _scm_host = "localhost";
        }

		// default ports are only offered when 7010-7015 and 7000 are all free
		for(int i=0;i<6;i++)
		{
			if(!checkServerPort(_scm_host, 7010+i))
			{
				_setDftPort = false;
				break;
			}
		}

		if(_setDftPort)
		{
			// Port 7000 is probed only when all six SSL-range ports passed, so a single busy port
			// in either group drops both defaults.
			if(!checkServerPort(_scm_host, 7000))
			{
				_setDftPort = false;
			}
		}

		return result;
	}

	public void run()
	{
		// Clears both flags so the wizard does not advance or go back until okNext or okPrev
		// decide otherwise.
		_okNext = false;
		_okPrev = false;
	}

	public boolean okPrev()
	{
		ConsoleWidget curr_widget = this.getWidget();
		_okPrev = true;
		// From an input widget, Back returns to the list and reports false, so the wizard stays on
		// this task; only from the list does Back leave the task.
		if(curr_widget != _choiceList)
		{
			goChoice();
			_okPrev = false;
		}

		if(!_okPrev)
		{
			// The redraw happens while any message is still set, and clearing it afterwards keeps
			// it from carrying over to the next screen.
			updateScreen(true);
			setMessage(null);
		}
		return _okPrev;
	}

	public boolean okNext()
	{
		ListSelectionModel selectionModel;
    
		ConsoleWidget curr_widget = this.getWidget();
		if(curr_widget == _choiceList)
		{
			selectionModel = _choiceList.getSelectionModel();

			// Fields that are not on the list screen still pass this check through the defaults
			// their build methods set, while the URL field is the one value allowed to stay blank.
			if(_scmName.getText() == null
			|| _scmName.getText().trim().length() == 0
			|| _scmPort.getText() == null
			|| _scmPort.getText().trim().length() == 0
			|| _admPort.getText() == null
			|| _admPort.getText().trim().length() == 0
			|| _pdDomain.getText() == null
			|| _pdDomain.getText().trim().length() == 0
			|| _scmUser.getText() == null
			|| _scmUser.getText().trim().length() == 0
			|| _sslPort.getText() == null
			|| _sslPort.getText().trim().length() == 0
			|| _password.getText() == null
			|| _password.getText().trim().length() == 0
			|| _caDur.getText() == null
			|| _caDur.getText().trim().length() == 0
            // _url can be empty, so do no check here 
            )
			{
				setMessage(INPUT_CONFIG_INFO);
			}
			else if ( _password.getText().equals( _passwordConfirm.getText() ) )
			{
                SevilleSCMInputHelper.store_admin_scm_input(_proxy, _namespace, _admPort.getText(), _sslPort.getText(), _pdDomain.getText(), _caDur.getText(), _url.getText());                
                return true;
			}
			else
			{
				setMessage( PASSWORD_NOT_CONFIRMED );
			}
		}
		else
			goChoice();

		updateScreen(true);
		setMessage(null);
		// Apart from the stored case, this returns _okNext, which run left false, so the wizard
		// stays on this screen.
		return _okNext;
	}

	public ConsoleWidget buildWidget()
	{
		// Each build method returns early if its widget exists, so calling buildWidget again keeps
		// the earlier values; the password is built before its confirm field, which the password
		// Enter action targets.
		buildChoiceList();  
		buildScmNameInput();
		buildScmPortInput();
		buildAdmPortInput();
		buildPDDomainInput();
		buildScmUserInput();
		buildPasswordInput();
		buildPasswordConfirmInput();
		buildSSLPortInput();
        buildCADurInput();
        buildURLInput();

		// goChoice writes the current values into the list rows before the list is returned as the
		// first widget.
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

		// Each row is rebuilt as label plus the current value in brackets, for example an admin
		// port of 7000 gives the admin port label followed by "[7000]"; a null value shows as
		// "[]".
		DefaultListModel model = (DefaultListModel)_choiceList.getModel();
		String tmpStr;
		tmpStr = _pdDomain.getText();
		if(tmpStr==null) tmpStr = "";
		model.setElementAt(LABEL_PD_DOMAIN + "[" + tmpStr + "]", 0);

		tmpStr = _admPort.getText();
		if(tmpStr==null) tmpStr = "";
		model.setElementAt(LABEL_ADMIN_PORT + "[" + tmpStr + "]", 1);
        
        tmpStr = _sslPort.getText();
        if(tmpStr==null) tmpStr = "";
        model.setElementAt(LABEL_SSL_PORT + "[" + tmpStr + "]", 2);

        tmpStr = _caDur.getText();
        if(tmpStr==null) tmpStr = "";
        model.setElementAt(LABEL_CA_DUR + "[" + tmpStr + "]", 3);
        tmpStr = _url.getText();
        if(tmpStr==null) tmpStr = "";
        model.setElementAt(LABEL_URL + "[" + tmpStr + "]", 4);
        
		// Makes the list the active widget, which is how every input's Enter action returns here.
		setWidget(_choiceList);
	}

	private void buildChoiceList()
	{
		if (_choiceList != null)
		{
			return;
		}

		DefaultListModel listModel = new DefaultListModel();
		listModel.addElement(LABEL_PD_DOMAIN);
		listModel.addElement(LABEL_ADMIN_PORT);
		listModel.addElement(LABEL_SSL_PORT);
        listModel.addElement(LABEL_CA_DUR);
        listModel.addElement(LABEL_URL);

		DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		selectionModel.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Adjusting events are skipped so only the final selection switches widgets.
				if (!e.getValueIsAdjusting())
				{
					ListSelectionModel selectionModel;
					int i;

					selectionModel = _choiceList.getSelectionModel();
					i = selectionModel.getMinSelectionIndex();
					// Clearing the selection lets the same row be picked again later; the event
					// this removal fires sees index -1, which matches no case and does nothing.
					selectionModel.removeSelectionInterval(i, i);
					switch (i)
					{
						case 0:
						{
							setWidget(_pdDomain);
							break;
						}
						case 1:
						{
							setWidget(_admPort);
							break;
						}
						case 2:
						{
							setWidget(_sslPort);
							break;
						}
				        case 3:
				        {
				            setWidget(_caDur);
				            break;
				        }
                        case 4:
                        {
                            setWidget(_url);
                            break;
                        }
					}
				}
			}
		});
		_choiceList = new ListConsoleWidget(listModel, selectionModel);
		_choiceList.setTitle(SCM_USER_INPUT);
	}

	private void buildScmNameInput()
	{
		if (_scmName != null)
		{
			return;
		}
		String title = LABEL_SCM_NAME;
		_scmName = new TextInputConsoleWidget(title);
		_scmName.setText("scm");
		_scmName.addActionListener(new ConsoleActionListener()
		{
			public void consoleActionPerformed(ConsoleActionEvent e)
			{
				goChoice();
			}
		});
		_scmName.setValidator(new TextInputValidator()
		{
			public String isValid(String text)
			{
				if(text==null
					|| text.trim().length() == 0)
				{
					return EMPTY_INPUT;
				}
				return null;
			}
		});
	}

	private void buildScmPortInput()
	{
		if (_scmPort != null)
		{
			return;
		}
		String title = LABEL_SCM_PORT;
		_scmPort = new TextInputConsoleWidget(title);
		// The text is trimmed and parsed; text that fails to parse leaves number at -1, so it
		// fails the range check just as "0" or "70000" would.
		_scmPort.setText("2001");
		_scmPort.addActionListener(new ConsoleActionListener()
		{
			public void consoleActionPerformed(ConsoleActionEvent e)
			{
				goChoice();
			}
		});
		_scmPort.setValidator(new TextInputValidator()
		{
			public String isValid(String text)
			{
				if (text == null || text.trim().length() == 0)
				{
					return INVALID_PORT;
				}

				int number = -1;
				try
				{
					number = Integer.parseInt(text.trim());
				}
				catch(NumberFormatException nfe){}

				if(number <=0 || number >=65536)
				{
					return INVALID_PORT;
				}
				else
				{
					// A port in range but not bindable yields USED_PORT with the number appended,
					// for example the message followed by 2001.
					if(!checkServerPort(_scm_host, number))
					{
						return USED_PORT + number;
					}
				}
				return null;
			}
		});
		_scmPort.setTitle(TITLE_SCM_PORT);
	}

	private void buildAdmPortInput()
	{
		if (_admPort != null)
		{
			return;
		}
		String title = LABEL_ADMIN_PORT;
		_admPort = new TextInputConsoleWidget(title);
		// Without the default, the admin field starts empty and okNext reports INPUT_CONFIG_INFO
		// until a value is typed.
		if(_setDftPort)
		{
			_admPort.setText("7000");
		}
    
		_admPort.addActionListener(new ConsoleActionListener()
		{
			public void consoleActionPerformed(ConsoleActionEvent e)
			{
				goChoice();
			}
		});
		_admPort.setValidator(new TextInputValidator()
		{
			public String isValid(String text)
			{
				// Surrounding spaces are removed before the helper validates; a null value is
				// passed through as null.
				if (text != null)
				{
					text = text.trim();
				}
                
				return SevilleSCMInputHelper.validate_admin_scm_admin_port(_proxy, _namespace, text);
			}
		});
		_admPort.setTitle(TITLE_ADMIN_PORT);
	}

	private void buildSSLPortInput()
	{
		if (_sslPort != null)
		{
			return;
		}
		String title = LABEL_SSL_PORT;
		_sslPort = new TextInputConsoleWidget(title);
		if(_setDftPort)
		{
			_sslPort.setText("7010");
		}
		_sslPort.addActionListener(new ConsoleActionListener()
		{
			public void consoleActionPerformed(ConsoleActionEvent e)
			{
				goChoice();
			}
		});
		_sslPort.setValidator(new TextInputValidator()
		{
			public String isValid(String text)
			{
				// The admin port text is handed to the helper with the SSL port, and a missing
				// admin value becomes an empty string rather than null.
				String admin_port_text = null;
				if (_admPort != null)
				{
					admin_port_text = _admPort.getText();
				}
                
				if (admin_port_text == null)
				{
					admin_port_text = "";
				}                
                
				return SevilleSCMInputHelper.validate_admin_scm_admin_ssl_port(_proxy, _namespace, text, admin_port_text);
			}
		});
		_sslPort.setTitle(TITLE_SSL_PORT);
	}

	private void buildPDDomainInput()
	{
		if (_pdDomain != null)
		{
			return;
		}
		String title = LABEL_PD_DOMAIN;
		_pdDomain = new TextInputConsoleWidget(title);
		_pdDomain.setText("asi");
		_pdDomain.addActionListener(new ConsoleActionListener()
		{
			public void consoleActionPerformed(ConsoleActionEvent e)
			{
				goChoice();
			}
		});
		_pdDomain.setValidator(new TextInputValidator()
		{
			public String isValid(String text)
			{
				return SevilleSCMInputHelper.validate_enterprise_domain_name(_proxy, _namespace, text);
			}
		});
		_pdDomain.setTitle(TITLE_PD_DOMAIN);
	}

	private void buildScmUserInput()
	{
		if (_scmUser != null)
		{
			return;
		}
		String title = LABEL_SCM_USER;
		_scmUser = new TextInputConsoleWidget(title);
		_scmUser.setText("system");
		_scmUser.addActionListener(new ConsoleActionListener()
		{
			public void consoleActionPerformed(ConsoleActionEvent e)
			{
				goChoice();
			}
		});
		_scmUser.setValidator(new TextInputValidator()
		{
			public String isValid(String text)
			{
				if(text==null
					|| text.trim().length() == 0)
				{
					return EMPTY_INPUT;
				}
				return null;
			}
		});
		_scmUser.setTitle(TITLE_SCM_USER);
	}

	private void buildPasswordInput()
	{
		if (_password != null)
		{
			return;
		}
		String title = LABEL_PASSWORD;
		_password = new TextInputConsoleWidget(title);
        _password.setText("weblogic");
		_password.setEchoChar('*');
		_password.addActionListener(new ConsoleActionListener()
		{
			public void consoleActionPerformed(ConsoleActionEvent e)
			{
				setWidget(_passwordConfirm);
			}
		});
		_password.setValidator(new TextInputValidator()
		{
			public String isValid(String text)
			{
				if(text == null || text.trim().length() == 0)
				{
					return EMPTY_INPUT;
				}
				else if(text.trim().length() < 8){
					return SHORT_PASSWORD;
				}
				return null;
			}
		});
		_password.setTitle(TITLE_PASSWORD);
	}

	private void buildPasswordConfirmInput()
	{
		if (_passwordConfirm != null)
		{
			return;
		}
		String title = LABEL_PASSWORD_CONFIRM;
		_passwordConfirm = new TextInputConsoleWidget(title);
        _passwordConfirm.setText("weblogic");
		_passwordConfirm.setEchoChar('*');
		_passwordConfirm.addActionListener(new ConsoleActionListener()
		{
			public void consoleActionPerformed(ConsoleActionEvent e)
			{
				goChoice();
			}
		});
		_passwordConfirm.setValidator(new TextInputValidator()
		{
			public String isValid(String text)
			{
				if(text == null
					|| text.trim().length() == 0)
				{
					return EMPTY_INPUT;
				} else {
                    // Compared exactly with the password field, with no trimming, matching the
                    // check okNext makes.
                    if ( !text.equals(_password.getText() ) )
                    {
					    return PASSWORD_NOT_CONFIRMED;
                    }                    
                }
				return null;
			}
		});
		_passwordConfirm.setTitle(TITLE_PASSWORD_CONFIRM);
	}

	// Returns true if the port is valid and can be bound locally.
	private boolean checkServerPort(String host, int port)
	{
		// Port 0 would make ServerSocket pick any free port and always succeed, so out-of-range
		// values are rejected before binding.
		if(port <= 0 || port > 65535) return false;

		try
		{
			// Binds on all local addresses and closes at once, so the result only reflects whether
			// the port was free at this moment.
			ServerSocket socket = new ServerSocket(port);
			socket.close();
			return true;
		}
		catch(IOException ioe)
		{
			return false;
		}
	}
    
    private void buildCADurInput() {
        if (_caDur != null) {
            return;
        }
        String title = LABEL_CA_DUR;
        _caDur = new TextInputConsoleWidget(title);
        // Defaults to 10, and its validation is delegated to SevilleInitialTrustHelper rather than
        // the SCM input helper.
        _caDur.setText("10");
        _caDur.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                goChoice();
            }
        });
        _caDur.setValidator(new TextInputValidator() {
            public String isValid(String text) {
                return SevilleInitialTrustHelper.validate_ca_validity(_proxy, _namespace, text);
            }
        });
        _caDur.setTitle(TITLE_CA_DUR);
    }

    private void buildURLInput() {
        if (_url != null) {
            return;
        }
        String title = LABEL_URL;
        // No default text is set; okNext skips its empty check, and a null value shows as "[]" in
        // the list.
        _url = new TextInputConsoleWidget(title);
        _url.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                goChoice();
            }
        });
        _url.setValidator(new TextInputValidator() {
            public String isValid(String text) {
                return SevilleSCMInputHelper.validate_2nd_url(_proxy, _namespace, text);
            }
        });
        _url.setTitle(TITLE_URL);
    }
	private void getI18nMsg()
	{
		// labels
		LABEL_SCM_NAME = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL1");
		LABEL_SCM_PORT = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL2");
		LABEL_ADMIN_PORT = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL3");
		LABEL_PD_DOMAIN = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL4");
		LABEL_SCM_USER = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL6");
		LABEL_PASSWORD = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL7");
		LABEL_PASSWORD_CONFIRM = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL7a");
		LABEL_SSL_PORT = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL8");
        LABEL_CA_DUR = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL.CADur.console");
        LABEL_URL = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL.SecondaryURL.console");

		// titles
		TITLE_SCM_NAME = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.TITLE1");
		TITLE_SCM_PORT = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.TITLE2");
		TITLE_ADMIN_PORT = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.TITLE3");
		TITLE_PD_DOMAIN = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.TITLE4");
		TITLE_SCM_USER = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.TITLE6");
		TITLE_PASSWORD = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.TITLE7");
		TITLE_PASSWORD_CONFIRM = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.TITLE7a");
		TITLE_SSL_PORT = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.TITLE8");

		// validate messages
		EMPTY_INPUT = _proxy.subI18nString(_namespace, "seville.error.msg.EMPTY_INPUT");
		EMPTY_SELECTION = _proxy.subI18nString(_namespace, "seville.error.msg.EMPTY_SELECTION");
		INPUT_CONFIG_INFO = _proxy.subI18nString(_namespace, "seville.error.msg.INPUT_CONFIG");
		INVALID_PORT = _proxy.subI18nString(_namespace, "seville.error.msg.INVALID_PORT");
		USED_PORT = _proxy.subI18nString(_namespace, "seville.error.msg.USED_PORT");
		USED_ADMIN_PORT = _proxy.subI18nString(_namespace, "seville.error.msg.USED_ADMIN_PORT");
		// This string becomes the title of the list screen in buildChoiceList.
		SCM_USER_INPUT = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.inst1.console");
		PORT_2001 = _proxy.subI18nString(_namespace, "seville.error.msg.PORT_2001");
		SHORT_PASSWORD = _proxy.subI18nString(_namespace, "seville.error.msg.PASSWORD_8");
		PASSWORD_NOT_CONFIRMED = _proxy.subI18nString(_namespace, "seville.error.msg.password.not.match");
        TITLE_CA_DUR = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.TITLE.CADur");
        TITLE_URL = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.TITLE.SecondaryURL");

	}
}
