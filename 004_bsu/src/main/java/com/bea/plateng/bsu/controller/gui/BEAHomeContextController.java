/*
 * Builds a Swing panel that lists the possible upgrade and downgrade for the product alias held by
 * a selected tree node, and runs those actions. updateContext fills both lists from the node's
 * registry and selects the first entry, which enables the matching button through a shared
 * selection listener. An upgrade runs in stages: credentials are checked against
 * BSU._credentialsUrl, BSU._versionsUrl is asked which files are needed, performDownload fetches
 * them, and DownloadFileVerifier confirms they exist locally before BIDSHelper.upgrade is called.
 * The credential, version and verification stages each start a Runnable on a new thread while a
 * modal wait dialog blocks the event thread until that Runnable disposes it. _panel,
 * _selectedAlias and _createdDirectories are shared by these steps.
 */
package com.bea.plateng.bsu.controller.gui;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.cie.gpr.model.dao.reg.Status;
import com.bea.plateng.bsu.BSU;
import com.bea.plateng.bsu.view.gui.DownloadDialog;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.net.DownloadRequest;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.UsernamePasswordDialog;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class BEAHomeContextController {

   /**
    * Shared static logger; the nested Runnables log through it too, so every stage of an upgrade
    * writes to this one log.
    */
   public static Log _log = LogFactory.getLog(BEAHomeContextController.class);

   /* Instance variables */

   /* Set via constructor */
   protected BSUController _bsu = null;

   /**
    * Root panel returned by buildView; through JOptionPane.getFrameForComponent it also supplies
    * the owner frame for every dialog this class opens.
    */
   protected JPanel _panel = new JPanel(new GridBagLayout());
   /**
    * Both lists use DefaultListModel because updateContext casts each model back to
    * DefaultListModel to clear and refill it; giving a list another model type would make that
    * cast fail.
    */
   protected JList _downgradeList = new JList(new DefaultListModel());
   protected JList _upgradeList = new JList(new DefaultListModel());
   /**
    * Both buttons start disabled in buildView, and only the selection listener or updateContext
    * changes that, based on whether their list has a selection.
    */
   protected JButton _upgradeButton = new JButton();
   protected JButton _downgradeButton = new JButton();
   /**
    * One renderer instance is shared by both lists and draws each ProductAlias as its id followed
    * by its version in parentheses.
    */
   protected ListCellRenderer _listCellRenderer = new MaintenanceCellRenderer();
   protected JLabel _productLabel = new JLabel();

   /**
    * Holds directories that makeDownloadFiles had to create for a download destination; only the
    * top destination directory is recorded, not the parent folders made for individual files.
    */
   protected ArrayList _createdDirectories = new ArrayList();

   /**
    * Prefix of the server's name attribute; makeDownloadFiles strips it, together with the product
    * id and version, to get each file's path below the local destination directory.
    */
   public static final String TOP_SERVER_UPGRADE_PATH = "upgrade-installers";

   public static final String UPGRADE_ACTION_ID = "upgrade";
   public static final String DOWNGRADE_ACTION_ID = "downgrade";

   /**
    * Alias of the installed product from the last HomeTarget node passed to updateContext; the
    * downgrade action hands it on as the product being rolled back. It keeps its old value when a
    * node without a HomeTarget is selected.
    */
   protected ProductAlias _selectedAlias = null;

   /** Constructor. */
   protected BEAHomeContextController(final BSUController bsu) {
      // The controller is kept only to be handed to BIDSHelper for the actual upgrade or
      // downgrade.
      _bsu = bsu;
   }

   /**
    * Places the title label in row 1 and a two-row grid of upgrade and downgrade sections below
    * it, wires both buttons and returns _panel. A single GridBagConstraints object is reused for
    * every add, so each block resets the insets it touched; settings it leaves alone, such as
    * weightx, carry into the next add.
    */
   public JComponent buildView() {
      JPanel maintPanel = new JPanel(new GridLayout(2, 1));
      JPanel upgradePanel = new JPanel(new GridBagLayout());
      JPanel downgradePanel = new JPanel(new GridBagLayout());

      GridBagConstraints gbc = new GridBagConstraints();
      _productLabel.setText(ResourceBundleManager.getString("bsu", "BEAHomeContextController.label.maint.title"));
      _productLabel.setHorizontalAlignment(JLabel.CENTER);
      _productLabel.setFont(_productLabel.getFont().deriveFont(Font.BOLD, 16));

      // product label
      gbc.gridx = 1;
      // Row 1 of _panel; the maintenance grid later lands in row 2 because gridy is still 2, left
      // over from the downgrade button, when it is added.
      gbc.gridy = 1;
      gbc.insets.bottom = 20;
      gbc.fill = GridBagConstraints.BOTH;
      _panel.add(_productLabel, gbc);

      // size...
      Dimension dim = new Dimension(250, 150);

      // font
      Font normalFont = UIManager.getFont("Label.font");
      // Section titles use the look-and-feel label font two points larger and plain; a 12-point
      // label font gives 14-point titles.
      Font largeNormalFont = normalFont.deriveFont(Font.PLAIN, normalFont.getSize() + 2);

      // upgrade list
      upgradePanel.setBorder(GUIUtilities.makeTitledBorder(ResourceBundleManager.getString("bsu", "BEAHomeContextController.border.upgrade.title"), null, largeNormalFont));
      _upgradeList.setCellRenderer(_listCellRenderer);

      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 0.2;
      gbc.insets.top = 10;
      gbc.insets.left = 5;
      gbc.insets.right = 5;
      gbc.insets.bottom = 0;
      // Preferred and minimum size are both 250x150 so the scroll pane keeps that size even when
      // GridBagLayout is short of room and falls back to minimum sizes.
      JScrollPane upgradePane = new JScrollPane(_upgradeList);
      upgradePane.setPreferredSize(dim);
      upgradePane.setMinimumSize(dim);
      upgradePanel.add(upgradePane, gbc);
      _upgradeButton.setText(ResourceBundleManager.getString("bsu", "BEAHomeContextController.button.upgrade.text"));
      _upgradeButton.setEnabled(false);
      _upgradeButton.addActionListener(
            new ActionListener() {
               public void actionPerformed(ActionEvent e) {
                  // The list allows a single selection, so at most one alias comes back; null,
                  // when nothing is selected, makes the click do nothing.
                  ProductAlias alias = (ProductAlias) _upgradeList.getSelectedValue();
                  JDialog dialog;
                  if (alias != null) {
                     JOptionPane pane = null;
                     Credentials credentials = null;
                     // Empty for the first prompt; after a rejected login it holds the last
                     // username so the next dialog can prefill it.
                     String prevUsername = "";
                     // Request for an id and pw and check it from HTTP(S).
                     // If anything goes wrong, pop up another box...
                     // Do this over and over until the user gives up, or successfully verifies
                     while ((credentials = promptForCredentials(prevUsername)) != null) {
                        // Now check to see that they are valid...
                        pane = new JOptionPane(ResourceBundleManager.getString("bsu", "BEAHomeContextController.dialog.authserver.text"), JOptionPane.PLAIN_MESSAGE);
                        // A single Cancel option replaces the default OK button, so the user can
                        // only cancel or close the window; a normal finish comes from the worker
                        // disposing the dialog.
                        pane.setOptions(new Object[] { ResourceBundleManager.getString("bsu", "BEAHomeContextController.button.cancel.text")});
                        // createDialog returns a modal dialog; the same pane is reused in the
                        // later stages with a new message and a fresh dialog each time.
                        dialog = pane.createDialog(JOptionPane.getFrameForComponent(_panel), ResourceBundleManager.getString("bsu", "BEAHomeContextController.dialog.authserver.title"));
                        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                        CredentialVerifier verifier = new CredentialVerifier(credentials, dialog);
                        // The worker must be started before setVisible, because the modal dialog
                        // blocks this event-thread handler until the worker disposes it.
                        new Thread(verifier).start();
                        dialog.setVisible(true);
                        dialog.dispose();
                        // getValue stays UNINITIALIZED_VALUE only when the worker disposed the
                        // dialog; pressing Cancel sets it to that option and closing the window
                        // sets it to null, so either user action counts as a cancel.
                        if (JOptionPane.UNINITIALIZED_VALUE.equals(pane.getValue()) == false) {
                           // User has cancelled
                           _log.debug("User has cancelled the credential verification.");
                           return;
                        } else if (verifier.isValid()) {
                           // ok, id verified, now connect...
                           // First the version server
                           //
                           pane.setMessage(ResourceBundleManager.getString("bsu", "BEAHomeContextController.dialog.versionserver.text"));
                           // The pane's value is still UNINITIALIZED_VALUE because the worker, not
                           // a button, closed the previous dialog, so the same cancel test works
                           // for this stage.
                           dialog = pane.createDialog(JOptionPane.getFrameForComponent(_panel), ResourceBundleManager.getString("bsu", "BEAHomeContextController.dialog.versionserver.title"));
                           dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                           // Queries the version service for this alias and parses the reply into
                           // DownloadFile objects, which are read back once the dialog closes.
                           VersionServerConnector vserver = new VersionServerConnector(alias, dialog);
                           new Thread(vserver).start();
                           dialog.setVisible(true);
                           dialog.dispose();
                           if (JOptionPane.UNINITIALIZED_VALUE.equals(pane.getValue()) == false) {
                              // User has cancelled
                              _log.debug("User has cancelled the version server query.");
                              return;
                           } else {
                              // OK, the server returned some info, do we have some archives to download?
                              List listOfFilesToDownload = vserver.getDownloadFileList();
                              _log.info("There are " + listOfFilesToDownload.size() + " files to download for the upgrade.");
                              // An empty list results both from a failed query and from a reply
                              // with no usable download entries; either way the upgrade stops
                              // here.
                              if (listOfFilesToDownload.isEmpty()) {
                                 errorDialog("BEAHomeContextController.dialog.versionerror.text", "BEAHomeContextController.dialog.versionerror.title");
                                 return;
                              }
                              // Now do a popup for the download module...
                              //
                              if (performDownload(listOfFilesToDownload)) {
                                 // Verify the archives before upgrading...
                                 //
                                 pane.setMessage(ResourceBundleManager.getString("bsu", "BEAHomeContextController.dialog.verify.text"));
                                 // Third wait stage: the downloaded archives are checked before
                                 // anything is installed.
                                 dialog = pane.createDialog(JOptionPane.getFrameForComponent(_panel), ResourceBundleManager.getString("bsu", "BEAHomeContextController.dialog.verify.title"));
                                 dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                                 // Checks each downloaded file exists locally, counting failures
                                 // and calling removeLocal on each one that fails.
                                 DownloadFileVerifier fileVerifier = new DownloadFileVerifier(listOfFilesToDownload, dialog);
                                 new Thread(fileVerifier).start();
                                 dialog.setVisible(true);
                                 dialog.dispose();
                                 if (JOptionPane.UNINITIALIZED_VALUE.equals(pane.getValue()) == false) {
                                    // User has cancelled
                                    _log.debug("User has cancelled the download file verification.");
                                    // Sets the verifier's shutdown flag so its loop stops before
                                    // the next file; the thread is not otherwise interrupted.
                                    fileVerifier.shutdown();
                                    return;
                                 } else {
                                    // ok, now, if there were no failures, we will perform the upgrade...
                                    // otherwise, pop up an appropriate complaint.
                                    //
                                    if (fileVerifier.getInvalidCount() == 0) {
                                       // ok, good, no errors, archives look ok
                                       // proceed with the upgrade
                                       BIDSHelper.upgrade(alias, _bsu);
                                    } else {
                                       // Any failed file blocks the upgrade; one missing file out
                                       // of ten is enough to land here.
                                       errorDialog("BEAHomeContextController.dialog.verifyerror.text", "BEAHomeContextController.dialog.verifyerror.title");
                                    }
                                 }
                              }
                           }
                        } else {
                           // The verifier's message and title are already resolved texts rather
                           // than bundle keys, hence keys is false.
                           errorDialog(verifier.getMsg(), verifier.getTitle(), false);
                           // Clearing both properties makes the next promptForCredentials show the
                           // dialog instead of returning the same preset values, which would
                           // repeat the same rejected login.
                           System.setProperty("BSU.username.encrypted", "");
                           System.setProperty("BSU.password.encrypted", "");
                           prevUsername = credentials.getUsername();
                           // Only the rejected-login branch reaches the next round; every other
                           // path returns, and the loop also ends when the prompt returns null
                           // because the user cancelled.
                           continue;
                        }
                        // Exit, we're done.
                        return;
                     }
                  }
               }
            });
      // The button sits in row 2 under its list at natural size, since fill is NONE.
      gbc.gridy = 2;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets.top = 10;
      gbc.insets.left = 0;
      gbc.insets.bottom = 10;
      gbc.insets.right = 0;
      upgradePanel.add(_upgradeButton, gbc);

      // Upgrade section becomes the top cell of the two-row grid.
      maintPanel.add(upgradePanel);

      // downgrade list
      downgradePanel.setBorder(GUIUtilities.makeTitledBorder(ResourceBundleManager.getString("bsu", "BEAHomeContextController.border.downgrade.title"), null, largeNormalFont));
      // The downgrade section repeats the upgrade layout with the same shared renderer and size.
      _downgradeList.setCellRenderer(_listCellRenderer);

      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets.top = 10;
      gbc.insets.left = 5;
      gbc.insets.right = 5;
      gbc.insets.bottom = 0;
      JScrollPane downgradePane = new JScrollPane(_downgradeList);
      downgradePane.setPreferredSize(dim);
      downgradePane.setMinimumSize(dim);
      downgradePanel.add(downgradePane, gbc);
      _downgradeButton.setText(ResourceBundleManager.getString("bsu", "BEAHomeContextController.button.downgrade.text"));
      _downgradeButton.setEnabled(false);
      _downgradeButton.addActionListener(
            new ActionListener() {
               public void actionPerformed(ActionEvent e) {
                  // The selected entry is the version to go back to; unlike an upgrade, no
                  // credential check, download or verification happens here.
                  ProductAlias alias = (ProductAlias) _downgradeList.getSelectedValue();
                  if (alias != null) {
                     // _selectedAlias, set by the last updateContext, is passed as the installed
                     // product and alias as the target.
                     BIDSHelper.downgrade(_selectedAlias, alias, _bsu);
                  }
               }
            });
      gbc.gridx = 1;
      gbc.gridy = 2;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets.top = 10;
      gbc.insets.left = 0;
      gbc.insets.bottom = 10;
      gbc.insets.right = 0;
      downgradePanel.add(_downgradeButton, gbc);

      maintPanel.add(downgradePanel);

      // main panel
      gbc.gridx = 1;
      // Insets are zeroed for the main grid; gridx is 1 and gridy is still 2, placing it below the
      // title label.
      gbc.insets.top = 0;
      gbc.insets.left = 0;
      gbc.insets.right = 0;
      gbc.insets.bottom = 0;
      // Non-zero weights let the grid take up extra space when the panel is resized.
      gbc.weightx = 0.2;
      gbc.weighty = 0.2;
      gbc.fill = GridBagConstraints.BOTH;
      _panel.add(maintPanel, gbc);

      // padding...
      _panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

      // Fresh single-selection models replace the lists' defaults so the shared listener can tell
      // the two lists apart by comparing the event source with these references.
      ListSelectionModel upgradeSM = new DefaultListSelectionModel();
      upgradeSM.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      _upgradeList.setSelectionModel(upgradeSM);

      ListSelectionModel downgradeSM = new DefaultListSelectionModel();
      downgradeSM.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      _downgradeList.setSelectionModel(downgradeSM);

      ListSelectionListener lsl = new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent e) {
            // Intermediate events while the user drags are skipped; only the final selection
            // changes a button.
            if (e.getValueIsAdjusting()) {
               return;
            }
            ListSelectionModel lsm = (ListSelectionModel) e.getSource();
            boolean enabled = !lsm.isSelectionEmpty();
            // Any other source is treated as the downgrade list, since the listener is registered
            // only on these two models.
            if (lsm == upgradeSM) {
               _upgradeButton.setEnabled(enabled);
            } else {
               _downgradeButton.setEnabled(enabled);
            }
         }
      };

      upgradeSM.addListSelectionListener(lsl);
      downgradeSM.addListSelectionListener(lsl);

      // The same _panel is returned on each call, so buildView is meant to run once per
      // controller.
      return _panel;
   }

   /**
    * Returns credentials from the two system properties when both are non-empty and decode without
    * error; otherwise shows a modal username/password dialog prefilled with defUser. Returns null
    * when the user cancels, which ends the caller's retry loop.
    */
   protected Credentials promptForCredentials(String defUser) {

      if (_log.isDebugEnabled()) {
         _log.debug("Prompting for user credentials...");
      }

      Credentials credentials = null;
      // Both values go through StringUtil.decode before use; an empty or missing property means
      // the dialog is shown.
      String user = System.getProperty("BSU.username.encrypted");
      String pass = System.getProperty("BSU.password.encrypted");
      if (user != null && user.length() > 0 && pass != null && pass.length() > 0) {
         try {
            user = StringUtil.decode(user);
            pass = StringUtil.decode(pass);
            return new Credentials(user, pass);
         } catch (Exception e) {
            // Clearing the properties after a decode failure keeps later calls from trying the
            // same values again.
            _log.warn("Error using the supplied username and password, BSU will prompt the user.");
            System.setProperty("BSU.username.encrypted", "");
            System.setProperty("BSU.password.encrypted", "");
         }
      }

      UsernamePasswordDialog popup = new UsernamePasswordDialog(JOptionPane.getFrameForComponent(_panel), ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.title"), true, defUser);

      // Fixed size and screen position; the dialog cannot be resized.
      popup.setSize(new Dimension(400, 250)); // this is the size
      popup.setResizable(false);
      popup.setLocation(500, 400);
      popup.setUsernamePrompt(ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.uname") + ":");
      popup.setPasswordPrompt(ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.paswd") + ":");
      popup.setCancelButtonText(ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.cancelbtn"));
      popup.setOkButtonText(ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.verifybtn"));
      // A mnemonic is set only when its bundle text is non-empty, and only the first character is
      // used, so both "P" and "Pwd" give P.
      String mnemonic = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.password.mnemonic");
      if (mnemonic.length() > 0) {
         popup.setPasswordMnemonic(mnemonic.charAt(0));
      }
      mnemonic = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.uname.mnemonic");
      if (mnemonic.length() > 0) {
         popup.setUsernameMnemonic(mnemonic.charAt(0));
      }
      mnemonic = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.cancel.mnemonic");
      if (mnemonic.length() > 0) {
         popup.setCancelButtonMnemonic(mnemonic.charAt(0));
      }
      mnemonic = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.verify.mnemonic");
      if (mnemonic.length() > 0) {
         popup.setOkButtonMnemonic(mnemonic.charAt(0));
      }
      
      int userOption = JOptionPane.CANCEL_OPTION;
      // userOption remembers the last button pressed so that, after the retry loop below,
      // credentials are built only when the final press was OK.
      if ((userOption = popup.showDialog()) == JOptionPane.OK_OPTION) {
         String username = popup.getUsername();
         String password = popup.getPassword();
         if (_log.isDebugEnabled()) {
            _log.debug("Username: " + username);
         }
         // Re-shows the same dialog until both fields are non-empty or the user presses something
         // other than OK; for example OK with an empty password shows the error, then Cancel
         // breaks out and leaves credentials null.
         while (username.equals("") || password.equals("")) {
            JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(_panel), ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.bothspecify"), ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.error"), JOptionPane.ERROR_MESSAGE);
            if ((userOption = popup.showDialog()) != JOptionPane.OK_OPTION) {
               break;
            }
            username = popup.getUsername();
            password = popup.getPassword();
            if (_log.isDebugEnabled()) {
               _log.debug("Username: " + username);
            }
         }
         if (userOption == JOptionPane.OK_OPTION) {
            credentials = new Credentials(username, password);
         }
      }
      // The dialog is disposed on every path, whether credentials were built or not.
      popup.dispose();
      popup = null;
      return credentials;

   }

   /**
    * Update the view given a new node.
    * @param t The selected tree node, whose user object is typically a HomeTarget
    */
   public void updateContext(DefaultMutableTreeNode t) {
      // Both models are cleared and both buttons disabled first, so a null node or one without a
      // HomeTarget leaves empty lists and disabled buttons.
      DefaultListModel downModel = (DefaultListModel) _downgradeList.getModel();
      downModel.clear();
      DefaultListModel upModel = (DefaultListModel) _upgradeList.getModel();
      upModel.clear();
      _upgradeButton.setEnabled(false);
      _downgradeButton.setEnabled(false);

      if (t != null) {
         Object userObject = t.getUserObject();
         if (userObject instanceof HomeTarget) {
            HomeTarget target = (HomeTarget) userObject;
            _selectedAlias = target.getProductAlias();
            List downgradeList;
            // Both lookups search the registry from the target's handler; each returns null when
            // it has nothing to offer, which the checks below handle.
            List upgradeList = getMatchedUpgradableProductAliasList(_selectedAlias, target.getRegistryHandler().getRegistry());
            downgradeList = getMatchedDowngradableProductAliasList(_selectedAlias, target.getRegistryHandler().getRegistry());
            if (downgradeList != null) {
               for (int i = 0; i < downgradeList.size(); i++) {
                  ProductAlias downgradeAlias = (ProductAlias) downgradeList.get(i);
                  downModel.addElement(downgradeAlias);
               }
               // Selecting index 0 fires the selection listener, which enables the downgrade
               // button, so a non-empty list is ready to use at once.
               if (downgradeList.size() > 0) {
                  _downgradeList.setSelectedIndex(0);
               }
            }


            if (upgradeList != null) {
               for (int i = 0; i < upgradeList.size(); i++) {
                  ProductAlias upgradeAlias = (ProductAlias) upgradeList.get(i);
                  upModel.addElement(upgradeAlias);
               }
               // Same as above for the upgrade list and button.
               if (upgradeList.size() > 0) {
                  _upgradeList.setSelectedIndex(0);
               }
            }
         } // User Object is a HomeTarget
      } // MutableTreeNode is not null
   }
   /**
    * Runnable that asks the version service which files an upgrade of one alias needs, turns the
    * reply into DownloadFile objects and then disposes the wait dialog. Version and id are copied
    * from the alias when constructed. getDownloadFileList should be read after the dialog closes
    * and returns an empty list when the query or parsing failed.
    */
   class VersionServerConnector implements Runnable {

      protected JDialog _dialog = null;
      /**
       * Starts empty and is replaced only when the reply contains a downloads section.
       */
      protected ArrayList _downloadList = new ArrayList();
      protected Version _version = null;
      protected String _id = null;

      VersionServerConnector(ProductAlias alias, JDialog dialog) {
         _dialog = dialog;
         _version = new Version(alias.getVersion());
         _id = alias.getId();
      }

      /**
       * The two-second sleep gives the event thread time to show the modal dialog; if dispose ran
       * before setVisible, the dialog would open afterwards and wait for the user.
       */
      public void run() {

         // Set some string variables...
         //
         sleep(2000);
         // Local destination directory, relative to the working directory, named from the four
         // version parts run together; parts 10, 3, 0 and 1 give upg10301.
         String destDir = "upg" + _version.getMajor() + _version.getMinor() + _version.getBuild() + _version.getPatch();
         // Spaces are removed from the product id, so "Foo Server" becomes "FooServer", and the
         // Version's string form is sent as the version parameter.
         String urlstr = BSU._versionsUrl + "?product=" + _id.replaceAll(" ", "") + "&version=" + _version;
         URL url;
         try {
            if (_log.isDebugEnabled()) {
               _log.debug("Version Service Request: " + urlstr);
            }
            url = new URL(urlstr);
            String versionResponse = getHttpResponse(url);
            // For id "bar" and version 1.0.0.0.0 this is upgrade-installers/bar/1.0.0.0.0, the
            // prefix expected at the start of each name attribute.
            String baseTarget = TOP_SERVER_UPGRADE_PATH + "/" + _id.replaceAll(" ", "") + "/" + _version;
            if (_log.isDebugEnabled()) {
               _log.debug("Version Service Response: " + versionResponse);
            }

            int start = versionResponse.indexOf("<downloads>");
            int end = versionResponse.indexOf("</downloads>");
            // The substring runs from the opening tag up to, but not including, the closing tag;
            // if either tag is missing or they are out of order the list stays empty.
            if (start != -1 && end != -1 && end > start) {
               _downloadList = makeDownloadFiles(destDir, versionResponse.substring(start, end), baseTarget);
            }

         } catch (MalformedURLException mfux) {
            _log.error("Unable to create url: " + urlstr, mfux);
            // The wait dialog is closed first so the error box appears on its own instead of
            // behind the modal wait dialog.
            _dialog.dispose();
            errorDialog("BEAHomeContextController.dialog.badversionurl.text", "BEAHomeContextController.dialog.badversionurl.title");
         } catch (IOException iox) {
            _log.error("Unable to get version response", iox);
            _dialog.dispose();
            errorDialog("BEAHomeContextController.dialog.noversionserver.text", "BEAHomeContextController.dialog.noversionserver.title");
         }

         // Disposing here releases the caller's blocking setVisible whatever the outcome.
         _dialog.dispose();
      }

      public List getDownloadFileList() {
         return _downloadList;
      }

      /**
       * This method parses `downloadInfo' which looks much like the following.
       * Each download is a `download' element under the `downloads' element,
       * like so:
       * <download type="HTTP" url="http://downloads.example/modules/bar/bar-1.0-GA.jar" name="upgrade-installers/bar/1.0.0.0.0/modules/bar/bar-1.0-GA.jar" size="341370" version="3.1.0.0.1" checksum="0000000000000000000000000000000000000000" />
       *
       * For each element, the list of DownloadFile objects will be populated.
       *
       * @param destPath The destination path.
       * @param downloadInfo The string containing the "downloads" and "download" elements. 
       *        For one downloadfile it may look like:
       *          <download type="HTTP" url="http://downloads.example/modules/bar/bar-1.0-GA.jar" name="upgrade-installers/bar/1.0.0.0.0/modules/bar/bar-1.0-GA.jar" size="341370" version="3.1.0.0.1" checksum="0000000000000000000000000000000000000000" />
       *        Or for multiple:
       *          <download type="HTTP" url="foo.jar" localfilename="beahome/modules/foo.jar" />
       *          <download type="HTTP" url="foo2.jar" localfilename="beahome/modules/foo2.jar" />
       * @param baseTarget The string that is the base name of the "name" key.
       * @return A list of DownloadFile objects.
       */
      protected ArrayList makeDownloadFiles(String destPath, String downloadInfo, String baseTarget) {
         // Parses by indexOf scanning, not an XML parser. For each entry it finds url, then name
         // or localfilename, size, version and checksum, each searched from the end of the
         // previous value, so they must appear in that order. A missing or bad attribute returns
         // the entries parsed so far.
         int start = 0;
         int end = 0;
         URL url = null;
         File f = null;
         long size = 0;
         String version = null;
         String checksum = null;
         int pathBegIndex;
         int pathEndIndex;
         ArrayList list = new ArrayList();
         _log.debug("destPath: " + destPath);
         _log.debug("full download info: " + downloadInfo);

         // Does the directory exist?  It should...
         //
         File destDir = new File(destPath);
         // mkdirs is tried only when the path is not already a directory; if it fails an empty
         // list comes back and nothing is downloaded.
         if (!destDir.isDirectory()) {
            if (destDir.mkdirs()) {
               _createdDirectories.add(destDir);
            } else {
               return list;
            }
         }

         // The loop condition stays true after every complete entry, so the loop ends through the
         // returns, normally when no further url attribute is found.
         do {

            // The URL
            //
            start = downloadInfo.indexOf("url=\"", start);
            if (start == -1) {
               return list;
            }
            // Skips the five characters of url=" so start points at the first character of the
            // value.
            start += 5;
            // end marks the closing quote and is where the search for the next attribute begins.
            end = downloadInfo.indexOf('"', start);

            try {
               url = new URL(downloadInfo.substring(start, end));
            } catch (MalformedURLException mfux) {
               // A malformed URL stops parsing and keeps only the entries already added.
               _log.error("Unable to create url: " + downloadInfo.substring(start, end), mfux);
               return list;
            }

            if (_log.isDebugEnabled()) {
               _log.debug("  URL=" + url);
            }

            // The local file
            //
            pathBegIndex = downloadInfo.indexOf("name=\"" + baseTarget, end);
            if (pathBegIndex != -1) {
               // Six is the length of name=" ; skipping it and baseTarget leaves the path below
               // the product-and-version prefix. For
               // name="upgrade-installers/bar/1.0.0.0.0/modules/bar/bar-1.0-GA.jar" this gives
               // /modules/bar/bar-1.0-GA.jar, resolved under destDir.
               pathBegIndex = pathBegIndex + 6 + baseTarget.length();
               pathEndIndex = downloadInfo.indexOf('"', pathBegIndex);
               f = new File(destDir, downloadInfo.substring(pathBegIndex, pathEndIndex));
            } else {
               // fall back to the localfilename attribute
               start = downloadInfo.indexOf("localfilename=\"", end);
               // With neither a matching name nor a localfilename attribute, parsing stops.
               if (start == -1) {
                  return list;
               }
               // Skips the 15 characters of localfilename=" and moves end to the closing quote.
               start += 15;
               end = downloadInfo.indexOf('"', start);
               f = new File(destDir, downloadInfo.substring(start, end));
            }

            // Rejects a path that resolves outside destDir, for example through ".." segments;
            // parsing stops there and only earlier entries are returned.
            if (!isInsideDirectory(destDir, f)) {
               _log.error("Local file is outside of the destination directory: " + f.toString());
               return list;
            }

            // create the parent directories of the local file
            if (!f.getParentFile().exists()) {
               // Parent folders of the file are made ahead of the download; these are not recorded
               // in _createdDirectories.
               f.getParentFile().mkdirs();
            }

            if (_log.isDebugEnabled()) {
               _log.debug("  File=" + f.toString());
            }

            // The size
            //
            start = downloadInfo.indexOf("size=\"", end);
            if (start == -1) {
               return list;
            }
            // Skips the six characters of size=" to reach the value.
            start += 6;
            end = downloadInfo.indexOf('"', start);
            try {
               // A non-numeric size such as "12kb" stops parsing at this entry.
               size = Long.parseLong(downloadInfo.substring(start, end));
            } catch (NumberFormatException nfx) {
               _log.error("Unable to interperate size.", nfx);
               return list;
            }

            if (_log.isDebugEnabled()) {
               _log.debug("  Size=" + size);
            }

            // The version
            //
            start = downloadInfo.indexOf("version=\"", end);
            if (start == -1) {
               return list;
            }
            // Skips the nine characters of version=" to reach the value.
            start += 9;
            end = downloadInfo.indexOf('"', start);
            version = downloadInfo.substring(start, end);

            if (_log.isDebugEnabled()) {
               _log.debug("  Version=" + version);
            }

            // The checksum
            //
            start = downloadInfo.indexOf("checksum=\"", end);
            if (start == -1) {
               return list;
            }
            // Skips the ten characters of checksum=" to reach the value.
            start += 10;
            end = downloadInfo.indexOf('"', start);
            checksum = downloadInfo.substring(start, end);

            if (_log.isDebugEnabled()) {
               _log.debug("  Checksum=" + checksum);
            }

            // Create the object, but do no add to download request, yet
            //
            list.add(new DownloadFile(f, url, checksum, size));

         } while (start > -1);
         return list;

      }

      /**
       * Compares canonical paths, which resolve ".." and symbolic links, and requires the file
       * path to start with the directory path plus a separator; for dir /tmp/upg this rejects
       * /tmp/upg2/a.jar and /tmp/upg itself. Failing to resolve a path counts as outside.
       */
      private boolean isInsideDirectory(File dir, File file) {
         try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath + File.separator);
         } catch (IOException iox) {
            _log.error("Unable to resolve path: " + file.toString(), iox);
            return false;
         }
      }
   }

   /**
    * Runnable that sends the username and password to the authorization service and records
    * whether it answered true, or else a message and title for the caller to show. run ends by
    * disposing the wait dialog, after which the caller reads isValid, getMsg and getTitle.
    */
   class CredentialVerifier implements Runnable {

      Credentials _credentials = null;
      boolean _valid = false;
      JDialog _dialog = null;
      /**
       * Message and title stay empty when the username or password is empty, since that path
       * returns before any request.
       */
      String _msg = "";
      String _title = "";

      CredentialVerifier(Credentials c, JDialog dialog) {
         _credentials = c;
         _dialog = dialog;
      }

      public void run() {
         // Same delay as the other workers, giving the modal dialog time to appear before it is
         // disposed.
         sleep(2000);
         _valid = false;
         if (_credentials.getUsername() == null || _credentials.getPassword() == null || _credentials.getUsername().equals("") || _credentials.getPassword().equals("")) {
            _dialog.dispose();
            return;
         }

         BufferedInputStream bis = null;
         HttpURLConnection conn = null;
         try {
            String respStr;
            // The request address is the service URL followed by the encoded password, an
            // underscore and the encoded username, each part passed separately through
            // StringUtil.encode.
            String theURL = BSU._credentialsUrl + StringUtil.encode(_credentials.getPassword()) + "_" + StringUtil.encode(_credentials.getUsername());
            if (_log.isDebugEnabled()) {
               // the request URL carries the credentials, so only the service address is logged
               _log.debug("Authorization Service Request: " + BSU._credentialsUrl + "****");
            }
            URL url = new URL(theURL);
            conn = (HttpURLConnection) url.openConnection();
            bis = new BufferedInputStream(conn.getInputStream());

            StringBuffer sb = new StringBuffer();
            byte[] buff = new byte[512];
            int bytesRead = 0;
            // Reads the whole reply in 512-byte chunks, each decoded with the platform default
            // charset.
            while ((bytesRead = bis.read(buff)) != -1) {
               sb.append(new String(buff, 0, bytesRead));
            }
            respStr = sb.toString();
            if (_log.isDebugEnabled()) {
               _log.debug("Authorization Service Response: " + respStr);
            }

            // Only the start of the reply counts and the test ignores case, so "TRUE" or "true;ok"
            // both make the credentials valid.
            if (respStr.toLowerCase().startsWith("true")) {
               _valid = true;
            } else {
               // Determine the reason
               _msg = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.noconnunknown");
               // This generic message stands unless one of the known prefixes below matches.
               _title = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.error");
               // invalidid, invalidpassword and error are compared case-insensitively, while the
               // group-membership reply must match exactly in case.
               if (respStr.toLowerCase().startsWith("invalidid")) {
                  _msg = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.invalidida") + "\n" + ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.invalididb");
                  _title = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.error");
               } else if (respStr.toLowerCase().startsWith("invalidpassword")) {
                  _msg = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.invalidpw1") + "\n" + ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.invalidpw2");
                  _title = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.error");
               } else if (respStr.startsWith("NotInRequiredGroup WebSupportUsers")) {
                  _msg = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.nosupportid");
                  _title = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.error");
               } else if (respStr.toLowerCase().startsWith("error")) {
                  _msg = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.noconnmis");
                  _title = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.error");
               }
               // The dialog is closed on the rejection path before returning, with _valid still
               // false.
               _dialog.dispose();
               return;
            }

         } catch (Exception x) {
            // Any exception, such as a network failure or malformed address, leaves _valid false
            // with the client-side connection message.
            _msg = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.noconnclient");
            _title = ResourceBundleManager.getString("bsu", "BEAHomeContextController.idverify.error");
            _log.error(x);
         } finally {
            // Stream and connection are closed on every path; errors while closing are ignored.
            try {
               if (bis != null) {
                  bis.close();
               }
               if (conn != null) {
                  conn.disconnect();
               }
            } catch (Exception x) {
               // ignoring, just an attempt close
            }
         }
         _dialog.dispose();
         return;
      }

      public String getTitle() {
         return _title;
      }

      public String getMsg() {
         return _msg;
      }

      public boolean isValid() {
         return _valid;
      }
   }

   /**
    * Plain holder for a username and password; the constructor is private, yet reachable from the
    * enclosing controller, which creates instances in promptForCredentials.
    */
   class Credentials {

      private Credentials(String username, String password) {
         setPassword(password);
         setUsername(username);
      }
      private String _password = "";

      public String getPassword() {
         return _password;
      }

      public void setPassword(String value) {
         _password = value;
      }
      private String _username = "";

      public String getUsername() {
         return _username;
      }

      public void setUsername(String value) {
         _username = value;
      }
   }

   /**
    * Shows a modal error box owned by the panel's frame; with keys true, text and title are first
    * looked up in the "bsu" bundle, otherwise shown as given.
    */
   private void errorDialog(String text, String title, boolean keys) {
      if(keys) {
         text = ResourceBundleManager.getString("bsu", text);
         title = ResourceBundleManager.getString("bsu", title);
      }
      JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(_panel), text, title, JOptionPane.ERROR_MESSAGE);
   }

   /**
    * Convenience form for callers that pass bundle keys.
    */
   private void errorDialog(String textKey, String titleKey) {
      errorDialog(textKey, titleKey, true);
   }

   /**
    * Given a set of DownloadFiles, attempt to download these in a popup.
    *
    * @param listOfFilesToDownload The List of DownloadFile objects. It is assumed the list is not empty.
    * @return <code>false</code> if something wrong
    */
   protected boolean performDownload(List listOfFilesToDownload) {

      // First, build a download request
      DownloadRequest dlRequest = new DownloadRequest(ResourceBundleManager.getString("bsu", "BEAHomeContextController.downloadrequest.title.text"));
      // totalBytes sums the expected sizes only for the log message below.
      long totalBytes = 0;
      DownloadFile df = null;
      for (int i = 0; i < listOfFilesToDownload.size(); i++) {
         df = (DownloadFile) listOfFilesToDownload.get(i);
         try {
            // An IOException from any member stops the whole request before anything is
            // downloaded.
            dlRequest.addMember(df);
            totalBytes += df.getExpectedFileSize();
         } catch (IOException iox) {
            _log.error("Unable to add to download: " + df.toString(), iox);
            errorDialog("BEAHomeContextController.dialog.downloaderror.text", "BEAHomeContextController.dialog.downloaderror.title");
            return false;
         } 
      } // For each file to download
      
      // Guards against a request that accepted every member but scheduled none.
      if (dlRequest.getDownloadCount() <= 0) {
         _log.error("*** Error scheduling downloads for required files. ***");
         errorDialog("BEAHomeContextController.dialog.downloaderror.text", "BEAHomeContextController.dialog.downloaderror.title");
         return false;
      }

      // popup
      Frame frame = JOptionPane.getFrameForComponent(_panel);
      DownloadDialog dialog = new DownloadDialog(frame, ResourceBundleManager.getString("bsu", "DownloadDialog.dialog.title.text"), true);
      // The dialog receives progress events; it is removed again in the finally block however the
      // download ends.
      dlRequest.addDownloadListener(dialog);
      dialog.setResizable(false);
      dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

      _log.info("Attempting to download " + dlRequest.getDownloadCount() + " files (" + totalBytes + " bytes)...");
      _log.debug("Download Request: " + dlRequest.toString());
      try {
         dlRequest.download(10);
         // If every file already finished, the modal dialog is not shown; otherwise setVisible
         // blocks until it closes.
         if (dlRequest.getCompleteCount() != dlRequest.getDownloadCount()) { // saves flickering of the dialog
            dialog.setVisible(true); // modal
         }
         // Any result other than OK is treated as a cancel, and the request is cancelled before
         // returning false.
         if(dialog.getOption() != JOptionPane.OK_OPTION) {
            // User has cancelled
            _log.debug("Download was cancelled by the user");
            dlRequest.cancel();
            return false;
         }
      } catch (Exception iox) {
         _log.error("Unable to download required updates.", iox);
         errorDialog("BEAHomeContextController.dialog.downloaderror.text", "BEAHomeContextController.dialog.downloaderror.title");
         return false;
      } finally {
         dlRequest.removeDownloadListener(dialog);
      }
      
      // True only when every scheduled file completed; three complete out of four returns false
      // and the caller stops without verifying.
      return (dlRequest.getCompleteCount() == dlRequest.getDownloadCount());
      
   }

   /**
    * Fetches the URL with redirects followed and returns the whole body as text decoded with the
    * platform default charset. An IOException is logged with the URL and rethrown to the caller.
    */
   protected String getHttpResponse(URL url) throws IOException {

      StringBuffer sb = new StringBuffer();
      InputStream is = null;
      try {
         char[] buff = new char[2048];
         HttpURLConnection conn = (HttpURLConnection) url.openConnection();
         conn.setInstanceFollowRedirects(true); // redirect support 
         is = conn.getInputStream();
         InputStreamReader isr = new InputStreamReader(is);

         int bytesRead = -1;
         while ((bytesRead = isr.read(buff)) != -1) {
            sb.append(buff, 0, bytesRead);
         }

      } catch (IOException iox) {
         _log.error("URL: " + url.toString());
         String msg = "*** Error retrieving information from BEA ***";
         _log.error(msg, iox);
         throw iox;
      } finally {
         try {
            is.close();
         } catch (Exception x) {
         }
      }
      return sb.toString();
   }

   /**
    * Return a list of matched upgradable product aliases given the alias of the
    * installed and licensed product and the registry to use for searching. The
    * matched upgradable aliases are product aliases in the registry that are
    * greater than the currently installed product's version.
    * @param selectedAlias
    * @param registry
    * @return The compatible items.
    */
   public List getMatchedUpgradableProductAliasList(ProductAlias selectedAlias, Registry registry) {
      // Returns null rather than an empty list when either argument is null or there is no later
      // alias; updateContext handles null.
      if (selectedAlias != null && registry != null) {
         // Only the single latest upgrade is offered, wrapped in a one-element list.
         ProductAlias upgAlias = RegistryHelper.getHelper().getLatestProductAliasUpgrade(selectedAlias, registry);
         if (upgAlias != null) {
            List retList = new ArrayList();
            retList.add(upgAlias);
            return retList;
         } else {
            return null;
         }
      }
      return null;
   }

   /**
    * Return a list of downgradable product aliases given the chosen (currently
    * installed and licensed product alias) and a downgrade registry. This is
    * the registry that the installation was upgraded from.
    * @param selectedAlias
    * @param registry
    * @return The downgradable items, or <code>null</code> if there are none.
    */
   public List getMatchedDowngradableProductAliasList(ProductAlias selectedAlias, Registry registry) {
      // Legacy products take their downgrade from the previous release recorded in their install
      // info; others search the registry for an upgraded entry with the same id, major and minor
      // version. Returns null when either argument is null or nothing is found.
      if (selectedAlias != null && registry != null) {

         boolean isLegacyProduct = selectedAlias.isLegacy();
         if (isLegacyProduct) {
            // the previous release should be in the installation info
            String previousRelease = selectedAlias.getInstallInfo().getPreviousRelease();
            // A null or empty previous release means there is nothing to go back to.
            if (previousRelease != null && previousRelease.length() > 0) {
               // there is a downgrade
               List retList = new ArrayList();
               // Whatever the registry lookup returns for this id and previous release becomes the
               // only entry.
               retList.add(RegistryHelper.getHelper().getProductAlias(registry, selectedAlias.getId(), previousRelease));
               return retList;
            } else {
               // no previous release recorded, so no downgrade
               return null;
            }
         } else {
            // find the downgrade, if any. find a product alias in the registry
            // which has the same id and major and minor version and is upgraded
            ProductAlias locatedAlias = null;
            String productAliasId = selectedAlias.getId();
            Version productAliasVersion = new Version(selectedAlias.getVersion());
            List productAliases = registry.getProductAliases();
            for (Iterator it = productAliases.iterator(); it.hasNext();) {
               ProductAlias alias = (ProductAlias) it.next();
               Version aliasVersion = new Version(alias.getVersion());

               // A candidate must have status upgraded, the same id and the same major and minor
               // version; a 10.2 entry never matches a selected 10.3 product.
               if (alias.getStatus() == Status.upgraded && productAliasId.equals(alias.getId()) && productAliasVersion.getMajor() == aliasVersion.getMajor() && productAliasVersion.getMinor() == aliasVersion.getMinor()) {
                  // match so far, keep it unless the saved one is later
                  if (locatedAlias == null || !(new Version(locatedAlias.getVersion())).isLater(aliasVersion)) {
                     // Keeps the latest match: a candidate replaces the saved one unless the saved
                     // version isLater than it, so upgraded entries 10.3.0 and 10.3.2 yield
                     // 10.3.2.
                     locatedAlias = alias;
                  }
               } // if match
            } // for each product alias
            List retList = null;
            if (locatedAlias != null) {
               retList = new ArrayList();
               retList.add(locatedAlias);
            }
            return retList;
         } // selected alias is not a legacy product
      } // if selected alias and registry are not null
      return null;
   } // getmatched downgradable product alias

   /**
    * Returns the live list, not a copy, so callers see directories added later.
    */
   public ArrayList getCreatedDirectories() {
      return _createdDirectories;
   }

   // Verifies the downloaded files in the background and removes the ones
   // that are not present locally.
   //
   protected class DownloadFileVerifier implements Runnable {

      /**
       * Set by shutdown from the event thread and checked before each file, so a cancel takes
       * effect between files.
       */
      protected boolean _shutdown = false;
      protected JDialog _dialog = null;
      protected List _listOfFilesToVerify = null;
      /**
       * Reset to zero at the start of run; read it only after the dialog has closed.
       */
      protected int _invalidCount = 0;

      /**
       * Null arguments are rejected at construction so run can use both without checks.
       */
      DownloadFileVerifier(List listOfFilesToVerify, JDialog dialog) {
         _dialog = dialog;
         _listOfFilesToVerify = listOfFilesToVerify;
         if (_listOfFilesToVerify == null) {
            throw new IllegalArgumentException("List of files to verify must be non-null.");
         }
         if (_dialog == null) {
            throw new IllegalArgumentException("Dialog must be non-null.");
         }
      }

      public void run() {

         _log.info("Attempting to verify downloaded archives...");
         _invalidCount = 0;
         // Delay that gives the caller time to show the modal dialog before it is disposed.
         sleep(2000);
         DownloadFile df = null;
         ListIterator lit = _listOfFilesToVerify.listIterator();
         while (lit.hasNext() && !_shutdown) {
            df = (DownloadFile) lit.next();
            _log.info("Verifying " + df.getFilename() + " ... ");
            // A file passes when isLocal reports true; each one that fails is counted and
            // removeLocal is called on it.
            if (df.isLocal()) {
               _log.info(df.getFilename() + " PASSED");
            } else {
               _invalidCount++;
               _log.info(df.getFilename() + " FAILED");
               // invalid files will not be used
               df.removeLocal();
            }
         }
         if (_invalidCount > 0) {
            _log.info("*** There were " + _invalidCount + " files that failed verification. ***");
         }
         // Disposing releases the caller's modal wait, including after a shutdown request.
         _dialog.dispose();
      }

      public int getInvalidCount() {
         return _invalidCount;
      }

      public void shutdown() {
         _shutdown = true;
      }
   } // end DownFileVerifier Class

  
   /**
    * Renders each ProductAlias as its id followed by its version in parentheses, for example "bar
    * (1.0)".
    */
   private class MaintenanceCellRenderer extends DefaultListCellRenderer {

      @Override
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
         StringBuffer sb = new StringBuffer();

         // Values must be ProductAlias or null; a null value is drawn as empty text.
         ProductAlias alias = (ProductAlias) value;
         if (alias != null) {
            String aliasID = alias.getId();
            String version = alias.getVersion();
            sb.append(aliasID).append(" (").append(version).append(")");
         }

         // The superclass sets this label's text and selection colors; returning this keeps that
         // setup.
         super.getListCellRendererComponent(list, sb.toString(), index, isSelected, cellHasFocus);
         return this;
      }
   } // end MaintenanceCellRenderer

   /* Static methods */
   public static boolean sleep(long millis) {
      // Returns true when the sleep was interrupted instead of throwing; the callers in this class
      // ignore the result.
      boolean interrupted = false;
      try {
         Thread.sleep(millis);
      } catch (InterruptedException ix) {
         interrupted = true;
      }
      return interrupted;
   }
}
