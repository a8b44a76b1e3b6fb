/*
 * Installs a list of patches into a product directory by running patch-client.jar in a separate
 * Java process, with the mode chosen by the last command-line argument. main fills static fields
 * that every method reads, then dispatches. Silent and console modes only run applyPatch. GUI mode
 * shows a progress window, blocks the calling thread in applyPatch and then posts the outcome to
 * the event thread. Process output goes to install_patch.log in the bsu working directory.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.RuntimeExec;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class InstallerPatchExec {
	private JTextArea _msgResult = null;
	private JProgressBar _progressBar = null;
	private JButton _button = null;
	private static JFrame frame = null;
	private static String logFile = null;
	private static String workingDir = null;
	private static String patchList = null;
	private static String javaHome = null;
	private static String beaHome = null;
	private static String prodDir = null;
	private static String installerMode = null;

	/**
	 * Arguments are patch list, Java home, BEA home, product directory and mode letter; with no
	 * arguments fixed values are used, and any other count leaves the fields null.
	 */
	public static void main(String args[]){
		if (args==null||args.length==0){
			patchList = "KPY9,GEKM";
			javaHome = "d:\\bea\\dijon_09_12\\jrockit90_150_04";
			beaHome = "d:\\bea\\dijon_09_12";
			prodDir = "d:\\bea\\dijon_09_12\\weblogic92";
			installerMode = "g";
		}
		else if (args.length==5){
			// On Windows every argument, the patch list and mode included, has forward slashes
			// turned into backslashes, e.g. "C:/bea" becomes "C:\bea".
			boolean isWin = System.getProperty("os.name").startsWith("Win");
			if( isWin )
			{
				for(int i=0; i<args.length; i++)
					args[i] = args[i].replace("/", "\\");
			}
			patchList = args[0];
			javaHome = args[1];
			beaHome = args[2];
			prodDir = args[3];
			installerMode = args[4];

		}

		// Derived after the arguments are read: a beaHome of X gives the log
		// X/utils/bsu/install_patch.log.
		workingDir = beaHome + File.separator + "utils" + File.separator + "bsu";
		logFile = workingDir + File.separator + "install_patch.log";

		ResourceBundleManager.manageBundle("public", "resources/patch-client/i18n_patch_gui");
        InstallerPatchExec ip = new InstallerPatchExec();
		// A mode other than g, s or c matches no branch, so nothing is installed.
		if("g".equals(installerMode)) ip.doGUI_mode();
		else if("s".equals(installerMode)) ip.doSilent_mode();
		else if("c".equals(installerMode)) ip.doConsole_mode();
	}

	/**
	 * Must run off the event thread: it blocks in applyPatch while the frame is showing, and a
	 * confirmed close interrupts this same thread.
	 */
	public void doGUI_mode()
	{
		int width = 330;
		JPanel jp = new JPanel();
		jp.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		// One constraints object is reused for every row, so these insets carry over; only the top
		// inset changes, from 0 on the first row to 10 on the rest.
		c.gridy = 0;
		c.insets.top = 0;
		c.insets.bottom = 10;
		c.insets.left = 12;
		c.insets.right = 12;

		JTextArea _msgArea = new JTextArea(ResourceBundleManager.getString("InstallPatch.introduction.text"));
		_msgArea.setLineWrap(true);
        _msgArea.setWrapStyleWord(true);
        _msgArea.setEditable(false);
        _msgArea.setBackground(jp.getBackground());
        Dimension d = new Dimension(width, 60);
        _msgArea.setPreferredSize(d);
		jp.add(_msgArea, c);

		c.gridy = 1;
		c.insets.top = 10;
		_progressBar = new JProgressBar();
		_progressBar.setMinimum( 0 );
        _progressBar.setMaximum( 100 );
		// Indeterminate while the process runs, since no progress is reported; the 0 to 100 range
		// is used only for the final value.
		_progressBar.setIndeterminate(true);
		_progressBar.setPreferredSize(new Dimension(width,23));
		jp.add(_progressBar, c);

		c.gridy = 2;
		_msgResult = new JTextArea("");
		d = new Dimension(width, 100);
		_msgResult.setPreferredSize(d);
        _msgResult.setLineWrap(true);
        _msgResult.setWrapStyleWord(true);
        _msgResult.setEditable(false);
        _msgResult.setBackground(jp.getBackground());
        _msgResult.setEnabled(false);
		jp.add(_msgResult, c);

		c.gridy = 3;
		_button = new JButton(ResourceBundleManager.getString("InstallPatch.okbutton.text"));
		_button.addActionListener( new ActionListener()
		{
          public void actionPerformed(ActionEvent e)
		  {
			  InstallerPatchExec.frame.dispose();
		  }
		});
		// Stays disabled until applyPatch returns, so OK cannot dismiss the frame mid-install.
		_button.setEnabled(false);
		jp.add(_button, c);

		d = new Dimension(450, 350);
		jp.setPreferredSize(d);
		jp.setMinimumSize(d);

		frame = new JFrame(ResourceBundleManager.getString("InstallPatch.title.text"));
		frame.setLocation(100, 100);
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.setResizable(false);

		frame.setIconImage(GUIUtilities.loadIcon("resources/comdev/images/bea_logo_16.gif").getImage());
		Container container = frame.getContentPane();
		container.add(jp);

		// Captures the thread that will block in applyPatch, so a confirmed close can interrupt
		// it.
		final Thread installThread = Thread.currentThread();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if (cancelEditorFrame(frame)) {
					frame.dispose();
					// The interrupted wait in RuntimeExec destroys the install process.
					installThread.interrupt();
				}
			}
		});
		frame.pack();
		frame.setVisible(true);

		// Blocks until the install process ends; final so the Runnable below can read it.
		final boolean isSuccess = applyPatch();

		// Success sets the bar to 100 with the done text, failure to 0 with the error text; either
		// way the result text appears and OK is enabled.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				_progressBar.setIndeterminate( false );
				_progressBar.setStringPainted( true );
				_msgResult.setEnabled( true );
				if(isSuccess){
					_progressBar.setValue( 100 );
					_progressBar.setString(ResourceBundleManager.getString("InstallPatch.done.text"));
					_msgResult.setText(ResourceBundleManager.getString("InstallPatch.successful.text"));
				}else{
					_progressBar.setValue( 0 );
					_progressBar.setString(ResourceBundleManager.getString("InstallPatch.error.text"));
					_msgResult.setText(ResourceBundleManager.getString("InstallPatch.failed.text"));
				}
				_button.setEnabled( true );
			}
        });
	}

	public void doSilent_mode()
	{
		applyPatch();
	}

	public void doConsole_mode()
	{
		applyPatch();
	}

	public boolean applyPatch(){
		// E.g. prodDir P and patchList "A,B" give "-jar patch-client.jar -install -prod_dir=P
		// -patchlist=A,B", the list passing as one token.
		String patchCmdParam = "-jar patch-client.jar -install -prod_dir=" + prodDir + " -patchlist=" + patchList;
		String cmd = null;
		boolean isWin = System.getProperty("os.name").startsWith("Win");
		if( isWin )
		{
			cmd = javaHome + "\\bin\\javaw.exe " + patchCmdParam;
		}
		else
		{
			// Runtime.exec starts no shell, so the java launcher is run directly and waited for.
			cmd = javaHome + "/bin/java " + patchCmdParam;
		}

		OutputStream log = null;
		try{
			// If the log cannot be opened the error is ignored and log stays null, which is passed
			// to RuntimeExec as is.
			log = new FileOutputStream(logFile);
		}catch(Exception e){}

		File workDir = new File(workingDir);
		boolean isSuccess = RuntimeExec.exec(cmd, workDir, log, true);

		try{
			if (log!=null) log.close();
		}catch(Exception e){}
		return isSuccess;
	}

	public static int confirmMessage(Component parent, String confirm, String prompt) {
		return JOptionPane.showConfirmDialog(
				JOptionPane.getFrameForComponent(parent),
				prompt, confirm, JOptionPane.YES_NO_OPTION);
	}

	/**
	 * Asks the user to confirm cancelling the patch installation.
	 *
	 * @return true only if user confirmed cancelling
	 */
	public static boolean cancelEditorFrame(JFrame parent) {
		int retCode = 0;
		retCode = confirmMessage(parent, ResourceBundleManager.getString("InstallPatch.confirm.dialog.title.cancel"),
				ResourceBundleManager.getString("InstallPatch.confirm.dialog.message.cancel"));
		// OK_OPTION and YES_OPTION are both 0, so only Yes returns true; No (1) or closing the
		// dialog (-1) keeps the install running.
		if (retCode != JOptionPane.OK_OPTION) {
			return false;
		}
		return true;
	}
}
