/*
 * Static helpers for the patch tool's Swing GUI. startGui builds the mediator from a given class
 * while a splash image shows, then offers a tool update and opens the login dialog. login and
 * initiateLogin check credentials in the background under a progress dialog and report failures to
 * the user. The splash screen and the about dialog share one lazily built image, kept in a static
 * field, with version text drawn onto it from resource bundle settings. Other helpers cache icons
 * by name, open help pages, build file choosers, grid panels and error dialogs, and run the
 * download-then-restart update flow.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.FileChooserFilter;
import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.ImageModifier;
import com.bea.plateng.common.ui.gui.SplashWindow;
import com.bea.plateng.common.util.BrowserLauncher;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.AuthenticationTypeEnum;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchLoginManager;
import com.bea.plateng.patch.PatchSystemUpdater;
import com.bea.plateng.patch.VerifyCredentialsEnum;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.sun.jimi.core.Jimi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class PatchGUIHelper {
	static final String FRAME_SPLASH_TITLE = "patchFrame.splash.title";

	static final String FRAME_SPLASH = "patchFrame.splash";

	static final String FRAME_SPLASH_TEXT = "patchFrame.splash.text";

	static final String FRAME_SPLASH_TEXT_XPOS = "patchFrame.splash.text.x";

	static final String FRAME_SPLASH_TEXT_YPOS = "patchFrame.splash.text.y";

	static final String FRAME_SPLASH_TEXT_COLOR = "patchFrame.splash.text.color";

	static final String FRAME_SPLASH_TEXT_FONT_NAME = "patchFrame.splash.text.font.name";

	static final String FRAME_SPLASH_TEXT_FONT_STYLE = "patchFrame.splash.text.font.style";

	static final String FRAME_SPLASH_TEXT_FONT_SIZE = "patchFrame.splash.text.font.size";

	static final String LOGIN_PROGRESS_TITLE = "PatchGUIHelper.login.progressDialog.title.text";

	static final String LOGIN_PROGRESS_MESSAGE = "PatchGUIHelper.login.progressDialog.message.text";

	static final String LOGIN_HELP_URL = "loginDialog.helpurl";

	/**
	 * Icon cache keyed by resource name. Weak keys let an entry be dropped once nothing else holds
	 * the key string strongly; loadIcon then just loads the icon again.
	 */
	private static final WeakHashMap<String, ImageIcon> s_icons = new WeakHashMap<String, ImageIcon>();

	private static final Log s_log = LogFactory.getLog(PatchGUIHelper.class);

	/**
	 * Set by startGui from the supplied class and null until then; the other static helpers do not
	 * read it.
	 */
	private static IMediator _mediator = null;

	/**
	 * The about and splash image, built once by getAboutImage. It stays null when building fails,
	 * so the next call tries again.
	 */
	private static Image _about_img = null;

	/**
	 * Show the splash screen. Begin GUI launch. Blocks until login is
	 * attempted.
	 * 
	 * @param showSplash
	 * @param mediatorClass
	 * @return whether the mediator is showing after the login attempt
	 */
	@SuppressWarnings("unchecked")
	public static boolean startGui(boolean showSplash, Class mediatorClass) {
		// The raw Class parameter cannot be checked by the compiler, so the interface is checked
		// here before any GUI work starts.
		if (!IMediator.class.isAssignableFrom(mediatorClass)) {
			throw new IllegalArgumentException("Mediator class provided did not implement IMediator interface.");
		}
		
		// initialize look and feel.
		GUIHelper.initPLAF();
		PLAFHelper.registerPatchResources();

		// Show splash screen while the mediator is created, then hide it
		// before checking for a patch tool update.
		Window splashWindow = null;

		// Even if showing the splash throws, the finally block still builds the mediator and hides
		// the splash. A return false from inside finally replaces any exception thrown by the
		// splash.
		try {
			// bring up the splash
			if (showSplash) {
				splashWindow = PatchGUIHelper.showSplashScreen();
			}
		} finally {
			try {
				_mediator = (IMediator) mediatorClass.newInstance();
			} catch (InstantiationException e) {
				s_log.error(e, e);
				return false;
			} catch (IllegalAccessException e) {
				s_log.error(e, e);
				return false;
			}
			// This proxy check runs only after the mediator has been built, and before any update
			// check that may go over the network.
			PatchHelper.checkProxy();
			
			// The splash is hidden and disposed before updatePatchTool, so its confirm and
			// progress dialogs are not shown underneath the splash window.
			if (splashWindow != null) {
				splashWindow.setVisible(false);
				splashWindow.dispose();
			}
			
			_mediator.updatePatchTool();
		}

		// The result of startGui comes from isShowing after this call, so a false return means the
		// mediator window did not stay up after the first login attempt.
		_mediator.login(PatchLoginDialog.LoginSourceEnum.initial); // a call to
																	// display
																	// login
																	// dialog at
																	// startup

		return _mediator.isShowing();
	}

	/**
	 * Initiate the login process. Presents progress dialog. If login is not
	 * successful and was not canceled, presents an error message to user.
	 * 
	 * @param parent
	 * @param login
	 * @param pass
	 * @param authType
	 * @return boolean, true only if login is successful
	 */
	static boolean initiateLogin(Component parent, final String login, final String pass, final AuthenticationTypeEnum authType) {
		// login turns any exception or cancel into a non-success result. Only success returns
		// true; any other result returns false.
		VerifyCredentialsEnum loginResult = login(parent, login, pass, authType);

		if (loginResult == VerifyCredentialsEnum.success) {
			return true;
		} else {
			// No error dialog appears when the login manager reports a cancel. login calls
			// cancel() on the manager both when the user cancels and when an unexpected error
			// occurs.
			if (!PatchLoginManager.getInstance().wasCanceled()) {
				GUIHelper.showMessageDialog(parent, loginResult.getErrorMessage(authType), ResourceBundleManager.getString("PatchGUIHelper.idverify.error.title"), JOptionPane.ERROR_MESSAGE);
			}

			return false;
		}
	}

	/**
	 * @return the splash window
	 */
	static Window showSplashScreen() {
		return SplashWindow.splash(getAboutImage());
	}

	public static ImageIcon loadIcon(String name) {
		return loadIcon(name, null);
	}

	/**
	 * A null loader falls back to this class's loader. The cache is looked up by name only, so a
	 * name first loaded through one loader is returned from the cache for every other loader too.
	 */
	static ImageIcon loadIcon(String name, ClassLoader loader) {
		// assume image exists in our classloader.
		if (loader == null) {
			loader = PatchGUIHelper.class.getClassLoader();
		}

		ImageIcon img = s_icons.get(name);

		if (img == null) {
			try {
				// If the resource is missing, getResource gives null and building the ImageIcon
				// throws. The exception is logged and null is returned without caching anything,
				// so a later call retries the load.
				img = new ImageIcon(loader.getResource(name));
				s_icons.put(name, img);
			} catch (Exception x) {
				s_log.error("Unable to load icon: " + name, x);
			}
		}
		return img;
	}

	/**
	 * Authenticate the user through the login manager while showing a
	 * progress dialog.
	 * 
	 * @param id
	 * @param password
	 * @return verification status; if exception occurs, verification fail is
	 *         returned
	 */
	static VerifyCredentialsEnum login(Component parent, final String id, final String password, final AuthenticationTypeEnum authType) {
		// The manager's login is wrapped in a Callable so ProgressDialog can run it while the
		// progress dialog stays on screen.
		Callable<VerifyCredentialsEnum> c = new Callable<VerifyCredentialsEnum>() {
			public VerifyCredentialsEnum call() {
				return PatchLoginManager.getInstance().login(id, password, authType);
			}
		};

		// This stays fail whenever the progress dialog throws, so callers always get a non-null
		// result.
		VerifyCredentialsEnum loginResult = VerifyCredentialsEnum.fail;

		try {
			loginResult = (VerifyCredentialsEnum) ProgressDialog.showProgressDialog(parent, ResourceBundleManager.getString(LOGIN_PROGRESS_TITLE), ResourceBundleManager.getString(LOGIN_PROGRESS_MESSAGE), c);
		} catch (CancellationException x) {
			PatchLoginManager.getInstance().cancel();
		} catch (Exception x) {
			PatchLoginManager.getInstance().cancel();
			s_log.error("Unexpected Exception", x);
		}

		return loginResult;
	}

	public static void displayHelpURL(String helpUrl) {
		s_log.debug("Displaying helpUrl=" + helpUrl);
		// A null URL is only logged. Otherwise the browser opens unless localFileExist rejects a
		// local file that is not there, and an IOException from the launcher is logged rather than
		// thrown.
		if (helpUrl != null) {
			try {
				if (localFileExist(helpUrl)) {
					BrowserLauncher.openURL(helpUrl);
				}
				
			} catch (IOException ioe) {
				s_log.error("Unable to display help!", ioe);
			}
		} else {
			s_log.error("No help url found.");
		}
	}

	public static void displayAboutDialog(final JFrame frame) {

		// The dialog is modal, so setVisible(true) at the end blocks until a click on the image
		// hides and disposes it.
		final JDialog dialog = new JDialog(frame, ResourceBundleManager.getString(FRAME_SPLASH_TITLE), true);
		Container contentPane = dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());

		JLabel imageLabel = new JLabel(new ImageIcon(getAboutImage()));
		imageLabel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				dialog.setVisible(false);
				dialog.dispose();
			}
		});

		contentPane.add(imageLabel);
		dialog.pack();
		// Centering comes after pack so the dialog's final size is known.
		GUIUtilities.centerInParent(frame, dialog);
		dialog.setVisible(true);
	}

	public static Image getAboutImage() {
		// The image is built only on the first call. The image path, text, colour, font and
		// position all come from resource bundle keys.
		if (_about_img == null) {
			String url = ResourceBundleManager.getString(FRAME_SPLASH);

			try {
				ClassLoader cl = PatchGUIHelper.class.getClassLoader();

				Image img = Toolkit.getDefaultToolkit().createImage(cl.getResource(url));

				String txt = null;

				// Each optional setting is read inside its own try block, so a missing or
				// malformed key leaves only that value at its default (null, or -1 for the
				// coordinates) without disturbing the others.
				try {
					// MessageFormat puts the tool version into the {0} placeholder of the
					// configured text.
					txt = MessageFormat.format(ResourceBundleManager.getString(FRAME_SPLASH_TEXT), PatchHelper.getVersion());
				} catch (Exception ex) {
				}

				Color c = null;
				try {
					c = ImageModifier.getColorByName(ResourceBundleManager.getString(FRAME_SPLASH_TEXT_COLOR));
				} catch (Exception ex) {
				}

				Font f = null;
				try {
					// The style and size keys must parse as integers; for example, style 1 is
					// Font.BOLD and size 12 gives a 12-point font. A bad value leaves f null.
					f = new Font(ResourceBundleManager.getString(FRAME_SPLASH_TEXT_FONT_NAME), Integer.parseInt(ResourceBundleManager.getString(FRAME_SPLASH_TEXT_FONT_STYLE)), Integer
							.parseInt(ResourceBundleManager.getString(FRAME_SPLASH_TEXT_FONT_SIZE)));
				} catch (Exception ex) {
				}

				int x = -1;
				int y = -1;
				try {
					x = Integer.parseInt(ResourceBundleManager.getString(FRAME_SPLASH_TEXT_XPOS));
					y = Integer.parseInt(ResourceBundleManager.getString(FRAME_SPLASH_TEXT_YPOS));
				} catch (Exception ex) {
				}

				// When the text could not be built, the plain image is used. Otherwise
				// ImageModifier draws the text at the parsed position with whatever font and
				// colour were resolved.
				_about_img = txt == null ? img : ImageModifier.drawString(img, txt, x, y, f, c);
			} catch (Exception ex) {
				// Any failure leaves _about_img null, so this call returns null and the next call
				// tries again.
				s_log.error("Unable to load image: " + url);
			}
		}

		return _about_img;
	}
	
	private static boolean localFileExist(String helpUrl) {
		String fileProtocol = ResourceBundleManager.getString("patch.url.local.protocol");
		// Only URLs that start with the configured local protocol prefix are checked on disk;
		// every other URL counts as existing.
		if (helpUrl.startsWith(fileProtocol)) {
			String helpFileLocation = helpUrl;
			// The anchor is cut before the file check. For example, ".../help.html#login" becomes
			// ".../help.html", since a File cannot include a fragment.
			if (helpFileLocation.indexOf("#") > -1) {
				helpFileLocation = helpFileLocation.substring(0, helpFileLocation.indexOf("#"));
			}
			try {
				// new File(URI) needs an absolute, hierarchical file-scheme URI. If the URI parses
				// but does not qualify, the constructor throws IllegalArgumentException, which is
				// not caught here.
				File file = new File(new URI(helpFileLocation));
				
				if (file.exists()) {
					return true;
				} else {
					s_log.error(helpFileLocation + " does not exist.");
					return false;
				}
			} catch (URISyntaxException e) {
				s_log.error(helpFileLocation + " URI syntax incorrect.", e);
				// A malformed URI returns true, so the browser still gets a chance to open the
				// URL.
				return true; // syntax exception shouldn't block display 
			}
		}
		
		return true;
	}

	
	static Image getFrameImageFromIcoFile() {
		// The icon resource path comes from the patchFrame.icon key and is looked up through this
		// class's loader.
		InputStream res = PatchGUIHelper.class.getClassLoader().getResourceAsStream(ResourceBundleManager.getString("patchFrame.icon"));
		InputStream is = res;
		if (res != null) {
			try {
				// The whole resource is copied in 4096-byte chunks into memory, so the resource
				// stream can be closed in finally before decoding starts.
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = res.read(buf)) != -1;) {
					bos.write(buf, 0, n);
				}
				is = new ByteArrayInputStream(bos.toByteArray());
			} catch (IOException e) {
				s_log.error("Unable to read frame icon.", e);
			} finally {
				try {
					res.close();
				} catch (IOException e) {
				}
			}
		}

		// Jimi decodes the bytes as a Windows .ico image through an ImageProducer, and the default
		// Toolkit turns that producer into an Image.
		return Toolkit.getDefaultToolkit().createImage(Jimi.getImageProducer(is, "image/x-ico"));
	}
	
	/**
	 * Helper method used to locate the specified column in the table.
	 */
	public static int getDynamicColumnIndex(JTable table, String colName) {
		// A null table gives -1, the same value as a column that is not found.
		if (table == null) {
			return -1;
		}

		for (int column = 0; column < table.getColumnCount(); column++) {
			// Names are compared without regard to case, and the first match wins. The index is
			// JTable's view index, and a null colName never matches.
			if (table.getColumnName(column).equalsIgnoreCase(colName)) { 
				return column;
			}
		}

		return -1;
	}

	/**
	 * utility to layout items in Grid layout
	 * 
	 * @param columns
	 * @param insets
	 * @param component
	 * @return JPanel
	 */
	public static JPanel gridLayoutComponents(int columns, Insets insets, JComponent[] component) {
		JPanel panel = new JPanel(new GridBagLayout());
		// One constraints object is reused for every cell. GridBagLayout keeps its own copy of the
		// constraints on each add, so changing gridx and gridy afterwards does not move cells
		// already added.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = insets;
		constraints.fill = GridBagConstraints.BOTH;

		// Components fill the grid row by row. With columns = 2, indexes 0,1,2,3 go to (x,y) =
		// (0,0), (1,0), (0,1), (1,1). columns must be positive, because zero makes % throw
		// ArithmeticException.
		for (int i = 0; i < component.length; i++) {
			// Decide positioning of the component in grid.
			constraints.gridx = i % columns;
			constraints.gridy = i / columns;
			// add to UI
			panel.add(component[i], constraints);
		}
		return panel;
	}

	/**
	 * @param frameOfThisComp
	 *            component whose frame parents the dialog
	 * @param startingDir
	 *            starting directory when the dialog is first shown
	 * @param fileOrDir
	 *            indicates whether to browse for a file or directory
	 * @return File which is the directory chosen by the user
	 */
	public static File browseDirectory(Component frameOfThisComp, String startingDir, int fileOrDir) {
		// This string is both the approve button label and the source of its mnemonic (its first
		// character), so the bundle value must not be empty.
		String buttonStr = ResourceBundleManager.getString("GUIHelper.browseDirectory.button");

		JFileChooser fileChooser = new JFileChooser(startingDir);
		fileChooser.setFileSelectionMode(fileOrDir);
		fileChooser.setControlButtonsAreShown(true);
		fileChooser.setDialogTitle(ResourceBundleManager.getString("GUIHelper.browseDirectory.title"));
		fileChooser.setApproveButtonMnemonic(buttonStr.charAt(0));
		fileChooser.setApproveButtonToolTipText(ResourceBundleManager.getString("GUIHelper.browseDirectory.tooltip"));

		// Set file filter to only accept directories.
		if (fileOrDir == JFileChooser.DIRECTORIES_ONLY) {
			FileChooserFilter fcf = new FileChooserFilter();
			fcf.setDirectoriesOnlyFilter(fileChooser, ResourceBundleManager.getString("GUIHelper.browseDirectory.filter.dirsonly"));
			fileChooser.setFileFilter(fcf);
		}

		// Show the open file dialog
		int retCode = fileChooser.showDialog(JOptionPane.getFrameForComponent(frameOfThisComp), buttonStr);
		// Cancel, closing the dialog or a chooser error all return null, so callers must check for
		// null.
		if (retCode == JFileChooser.APPROVE_OPTION) {
			return fileChooser.getSelectedFile();
		}
		return null;
	}
	
	
	public static void setButtonProperties(JButton button, String icon, Color background) {
		Font font = button.getFont();
        // The button text is one point smaller than the button's current font and sits below the
        // icon. The icon is loaded through GUIUtilities, not through this class's icon cache.
        font = font.deriveFont(font.getSize()-1f);
        button.setFont(font);
        button.setVerticalTextPosition(SwingConstants.BOTTOM);
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setIcon(GUIUtilities.loadIcon(icon));
        button.setBorderPainted(false);
        button.setBackground(background);
	}
	
	/**
	 * utility method to show patch error dialog
	 * 
	 * @param parent
	 * @param titleKey
	 * @param messageKey1
	 * @param messageKey2
	 * @param detail
	 * @param ex
	 * @param icon
	 */
	public static void showPatchErrorDialog(Component parent, String titleKey, String messageKey1, String messageKey2, PatchDetail detail, Exception ex, Icon icon) {
		String message1 = ResourceBundleManager.getString(messageKey1);
		if (detail != null) {
			// With a detail, the first message is used as a String.format pattern with the patch
			// id; for example, "Patch %s failed" with id "ABC" gives "Patch ABC failed". Without a
			// detail, the text is shown as it stands.
			message1 = String.format(message1, detail.getId());
		}
		StringBuilder message = new StringBuilder(message1);
		message.append("\n\n");
		// ex must not be null, because its message is always added in brackets after a blank line.
		message.append("[").append(ex.getMessage()).append("]");

		if (messageKey2 != null && messageKey2.length() > 0) {
			message.append("\n\n").append(ResourceBundleManager.getString(messageKey2));
		}

		GUIHelper.showMessageDialog(parent, message.toString(), ResourceBundleManager.getString(titleKey), JOptionPane.ERROR_MESSAGE, icon);
	}
	
	/**
	 * show the patch tool update dialog(s)
	 * @param info_icon
	 * @param caution_icon
	 */
	public static void updatePatchTool(ImageIcon info_icon, ImageIcon caution_icon) {
		
		boolean updateAvailable = false;
		try {
			// If the check throws, the update counts as unavailable and only a warning is logged,
			// so startup goes on without offering an update.
			updateAvailable = PatchSystemUpdater.isUpdateAvailable();
		} catch (IOException e1) {
			s_log.warn("Unable to determine if update is available.", e1);
		}
		if (updateAvailable) {
			boolean update = false;
			// Required and optional updates differ only in the wording of the prompt. Both prompts
			// go ahead only when the user picks OK.
			if (PatchSystemUpdater.isUpdateRequired()) {
				update = JOptionPane.OK_OPTION == GUIHelper.showConfirmDialog(null,
						ResourceBundleManager.getString("PatchMediator.update.dialog.update.required.message"),
						ResourceBundleManager.getString("PatchMediator.update.dialog.update.required.title"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, info_icon);
			} else {
				update = JOptionPane.OK_OPTION == GUIHelper.showConfirmDialog(null,
						ResourceBundleManager.getString("PatchMediator.update.dialog.update.available.message"),
						ResourceBundleManager.getString("PatchMediator.update.dialog.update.available.title"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, info_icon);
			}

			if (update) {
				try {
					Callable c = new Callable() {
						public Object call() throws Exception {
							// A download that fails without a cancel cleans up and returns false,
							// which leads to the failure dialog.
							if (PatchSystemUpdater.downloadUpdate() && !PatchSystemUpdater.isCanceled()) {
								return true;
							} else {
								PatchSystemUpdater.cleanup();
								return PatchSystemUpdater.isCanceled();
							}
						}
					};

					boolean success = (Boolean) ProgressDialog.showProgressDialog(null, ResourceBundleManager.getString("PatchMediator.update.progress.dialog.title"),
							ResourceBundleManager.getString("PatchMediator.update.progress.dialog.message"), c, 0L, false);
					
					if (!success) {
						GUIHelper.showMessageDialog(null, ResourceBundleManager.getString("PatchMediator.update.dialog.update.fail.message"),
								ResourceBundleManager.getString("PatchMediator.update.dialog.update.fail.title"), JOptionPane.ERROR_MESSAGE, caution_icon);
					} else {
						// A successful download hands off to the updater's execAndExit.
						PatchSystemUpdater.execAndExit();
					}
				} catch (CancellationException e) {
					// A CancellationException from the progress dialog tells the updater to cancel
					// its download.
					s_log.warn("Update Canceled.");
					PatchSystemUpdater.cancel();
				} catch (Exception e) {
					s_log.error("Error updating patch client.", e);
					GUIHelper.showMessageDialog(null, ResourceBundleManager.getString("PatchMediator.update.dialog.update.error.message")
							+ "[" + e.getMessage() + "]", ResourceBundleManager.getString("PatchMediator.update.dialog.update.error.title"),
							JOptionPane.ERROR_MESSAGE, caution_icon);
					// ensure cleanup is performed.
					PatchSystemUpdater.cleanup();
				}
			} else {
				s_log.debug("Patch update canceled.");
			}
		}
	}
}
