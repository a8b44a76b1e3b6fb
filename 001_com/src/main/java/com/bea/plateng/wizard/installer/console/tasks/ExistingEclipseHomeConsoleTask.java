/*
 * Asks on the console for an existing Eclipse home, but only when the stored INSTALL_ECLIPSE_TYPE
 * is "plugin". On the first build, buildMainWidget returns a text input prefilled from
 * ECLIPSE32_HOME. Its validator stores each typed value and rejects homes that InstallToolsHelper
 * reports as missing (-2), invalid (-1) or having excluded features. onMainWidgetLeave checks the
 * value again on Next and opens a yes/no confirmation. Once the input widget exists, later builds
 * return a label that echoes the chosen path. The typed text is written to ECLIPSE32_HOME from
 * okNext, from the second build, from the leave check and from the validator.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.LabelConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputValidator;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConfirmConsoleInteractTask2;
import com.bea.plateng.wizard.installer.helpers.InstallToolsHelper;

import java.text.MessageFormat;

public class ExistingEclipseHomeConsoleTask extends ConfirmConsoleInteractTask2
		implements ExistingEclipseHomeConsoleTaskProperties
	{
	private LabelConsoleWidget _eclipseHomeLabel;
	private TextInputConsoleWidget _eclipseHomeInput;

	public boolean doBefore(IControllerProxy proxy)
		{
		super.doBefore(proxy);
		// INSTALL_ECLIPSE_TYPE must be stored, because a null value throws NullPointerException at
		// the equals call.
		String type = (String) _proxy.retrieveObject(_namespace,
				"INSTALL_ECLIPSE_TYPE");
		if(type.equals("plugin") == false)
			{
			return false;
			}
		return true;

		}

	/**
	 * Before the input widget exists, the result rests on super.okNext() alone and nothing is
	 * stored.
	 */
	public boolean okNext()
		{
		if(super.okNext() == false)
			{
			return false;
			}
		if(_eclipseHomeInput != null)
			{
			_proxy
					.storeObject(_namespace,
							"ECLIPSE32_HOME", _eclipseHomeInput
									.getText());
			}
		return true;
		}

	public ConsoleWidget buildMainWidget()
		{
		String currentECHome = null;

		// A later build, after the input was created, shows the chosen path as a label under the
		// confirmation title.
		if(_eclipseHomeInput != null)
			{
			_proxy
					.storeObject(_namespace,
							"ECLIPSE32_HOME", _eclipseHomeInput
									.getText());
			setTitle("ExistingEclipseHomeConsoleTask.panel.title.confirm.text");
			buildEclipseHomeLabel();
			return _eclipseHomeLabel;
			}
		else
			{
			currentECHome = (String) _proxy.retrieveObject(_namespace,
					"ECLIPSE32_HOME");
			// A blank or whitespace-only stored home is treated as absent, so the input starts
			// empty.
			if(currentECHome != null && currentECHome.trim().equals(""))
				{
				currentECHome = null;
				}
			setTitle("ExistingEclipseHomeConsoleTask.panel.title.choose.text");
			buildEclipseHomeInput(currentECHome);
			return _eclipseHomeInput;
			}
		}

	public boolean onMainWidgetLeave(ConsoleWidget w, boolean isNext)
		{
		// This expects the input widget to exist. The text is stored even when the user goes to
		// Previous.
		_proxy.storeObject(_namespace, "ECLIPSE32_HOME",
				_eclipseHomeInput.getText());
		// if previous do nothing and let the task continue normally
		if(isNext == false)
			{
			return true;
			}

		// The codes are handled in order: -2 prints the "must be specified" message and -1 prints
		// the invalid-home message. Either returns false, which keeps the user on the widget.
		int retCode = InstallToolsHelper.isValidEclipseHome(_eclipseHomeInput
				.getText(), _proxy);
		if(retCode == -2)
			{
			System.out
					.print("\n ***"
							+ _proxy
									.getI18nString(_namespace,
											"ExistingEclipseHomeConsoleTask.eclipse.home.must.be.specified.error.msg"));
			return false;
			}
		if(retCode == -1)
			{
			String errMsg = _proxy.getI18nString(_namespace,
					"ExistingEclipseHomeConsoleTask.eclipse.invalid.home.error.msg");
			// The core and WTP feature versions fill the {0} and {1} placeholders of the localized
			// message.
			Object[] args =
				{
					InstallToolsHelper.getEclipseCompVersion("eclipse.core.features.version", _proxy),
					InstallToolsHelper.getEclipseCompVersion("eclipse.wtp.features.version", _proxy) };
			errMsg = java.text.MessageFormat.format(errMsg, args);
			System.out.print("\n ***" + errMsg);
			return false;
			}
		// isNext is always true here, since the false case returned earlier.
		if(_eclipseHomeInput != null && isNext == true)
			{
			// The "yes" choice shows the entered path in brackets, for example "Yes
			// [/opt/eclipse]".
			String yes = _proxy
					.getI18nString(_namespace,
							"ExistingEclipseHomeConsoleTask.label.confirm.yes")
					+ " [" + _eclipseHomeInput.getText() + "]";
			String no = _proxy
					.getI18nString(_namespace,
							"ExistingEclipseHomeConsoleTask.label.confirm.no");
			showConfirmDialog(null, true, yes, no);
			}
		return true;
		}

	private void buildEclipseHomeLabel()
		{
		String echLabel = _proxy.getI18nString(_namespace,
				"ExistingEclipseHomeConsoleTask.border.eclisehome.text")
				+ ": [" + _eclipseHomeInput.getText() + "]\n";
		_eclipseHomeLabel = new LabelConsoleWidget(echLabel);

		}

	private void buildEclipseHomeInput(String initEclipseHome)
		{
		_eclipseHomeInput = new TextInputConsoleWidget(
				_proxy
						.getI18nString(_namespace,
								"ExistingEclipseHomeConsoleTask.border.eclisehome.text"),
				initEclipseHome)
			{
			public void setText(String t)
				{
				super.setText(t);
				}
			};
		_eclipseHomeInput.setValidator(new TextInputValidator()
			{
			// val is stored before it is checked, so a rejected value is saved too. Null means
			// valid; otherwise the returned message is shown.
			public String isValid(String val)
				{
				_proxy.storeObject(_namespace,
						"ECLIPSE32_HOME", val);

				int retCode = InstallToolsHelper.isValidEclipseHome(val, _proxy);
				if(retCode == -2)
					{
					return _proxy
							.getI18nString(_namespace,
									"ExistingEclipseHomeConsoleTask.eclipse.home.must.be.specified.error.msg");

					}
				if(retCode == -1)
					{
					String errMsg = _proxy.getI18nString(_namespace,
							"ExistingEclipseHomeConsoleTask.eclipse.invalid.home.error.msg");
					Object[] args =
						{
							InstallToolsHelper.getEclipseCompVersion("eclipse.core.features.version", _proxy),
							InstallToolsHelper.getEclipseCompVersion("eclipse.wtp.features.version", _proxy) };
					errMsg = MessageFormat.format(errMsg, args);
					return errMsg;
					}
				// A non-null result lists the conflicting features, which fill the {0} placeholder
				// of the error message.
				String exclusiveConflicts = InstallToolsHelper
						.checkExcludedFeatures(val, _proxy);
				if(exclusiveConflicts != null)
					{
					String errMsg = _proxy.getI18nString(_namespace,
							"ExistingEclipseHomeConsoleTask.eclipse.invalid.home.excluded.error.msg");
					Object[] args =
						{ exclusiveConflicts };
					errMsg = MessageFormat.format(errMsg, args);

					return errMsg;
					}

				return null;
				}
			});

		}

	}
