package com.bea.plateng.bsu.view.gui;

import com.bea.plateng.bsu.controller.gui.BEAHomeContextController;
import com.bea.plateng.common.net.DownloadEvent;
import com.bea.plateng.common.net.DownloadListener;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.ConversionTools;
import com.bea.plateng.common.util.ResourceBundleManager;

import java.lang.reflect.InvocationTargetException;
import java.text.NumberFormat;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * <p>The DownloadDialog class show the user the download information of
 * their product get from a remote server. The listener of the download thread
 * event
 */
public class DownloadDialog extends JDialog
      implements DownloadListener, java.awt.event.ActionListener {

   /**
    * The class log.
    */
   protected static final com.bea.plateng.common.util.logging.Log s_logger =
         com.bea.plateng.common.util.logging.LogFactory.getLog(DownloadDialog.class);  // NOI18N
   /**
    * Fixed long value of 60 seconds per minute.
    */
   public static final long SECONDS_PER_MINUTE = 60L;
   /**
    * Fixed long value of 60 minutes per hour.
    */
   public static final long SECONDS_PER_HOUR = 60L * SECONDS_PER_MINUTE;
   /**
    * Fixed long value of 24 hours per day.
    */
   public static final long SECONDS_PER_DAY = 24L * SECONDS_PER_HOUR;
   protected javax.swing.JLabel _productTextLabel = null;
   protected javax.swing.JLabel _totalBytesTextLabel = null;
   protected javax.swing.JLabel _downloadedBytesTextLabel = null;
   protected javax.swing.JLabel _estimatedTimeTextLabel = null;
   protected String _statusCalculatingMsg = ""; // NOI18N
   protected javax.swing.JLabel _elapsedTimeTextLabel = null;
   protected javax.swing.JLabel _transferRateTextLabel = null;
   protected javax.swing.JProgressBar _progressBar = null;
   protected javax.swing.JLabel _statusTextLabel = null;
   protected javax.swing.JButton _cancelButton = null;
   /**
    * Total bytes download onto user computer.
    */
   protected long _totalBytesTransferred = 0;
   /**
    * Total bytes expected should be downloaded.
    */
   protected long _bytesExpected = 0;
   /**
    * Status of whether the download is paused.
    */
   protected boolean _paused = false;
   protected String _statusDownloadMsg = ""; // NOI18N
   /**
    * Status of retry download.
    */
   protected boolean _allowRetry = true;
   /**
    * Base title of the dialog.
    */
   protected String _baseTitle = "Download"; // NOI18N
   /**
    * Options of download which make decision of the next step.
    * 0 = OK, 2 = cancel, and -1 default is failed
    */
   protected int _option = -1;

   /**
    * Class Constructor. Creates owner-modal JDialog with specified title.
    *
    * @param owner Frame to use for the dialog
    * @param title Title of the dialog   
    * @param modal modal dialog
    */
   public DownloadDialog(java.awt.Frame owner, String title, boolean modal ) {
      super(owner, title, modal);
      this.getContentPane().add(makeDownloadPanel());
      // pack() runs after the panel is added so that the window is sized from the panel's
      // preferred sizes.
      this.pack();
      _baseTitle = title;
   }

   /**
    * This method is used to make download panel that shows download status
    * and control download process.
    *
    * @return Download job panel.
    */
   protected javax.swing.JPanel makeDownloadPanel() {
      javax.swing.JPanel mainPanel = new javax.swing.JPanel(new java.awt.BorderLayout());
      javax.swing.JPanel statusPanel;
      java.awt.Dimension d;
      // Set default Font.
      java.awt.Font normalFont = javax.swing.UIManager.getFont("Label.font"); // NOI18N

      // Create a 20 pixel high bar on the top.
      javax.swing.JPanel topPanel = new javax.swing.JPanel();
      // In the NORTH area of a BorderLayout only the preferred height counts and the width is
      // stretched, so this gives a 20 pixel gap.
      d = new java.awt.Dimension(10, 20);
      topPanel.setPreferredSize(d);
      topPanel.setMinimumSize(d);
      mainPanel.add(topPanel, java.awt.BorderLayout.NORTH);

      // Add status information
      statusPanel = new javax.swing.JPanel(new java.awt.GridBagLayout());
      statusPanel.setBorder(GUIUtilities
            .makeTitledBorder(ResourceBundleManager.getString("bsu",
                  "DownloadDialog.border.title.text"), null));  // NOI18N

      // Create Product: title label
      javax.swing.JLabel productLabel =
            new javax.swing.JLabel(ResourceBundleManager.getString("bsu",
                  "DownloadDialog.label.product.text"));  // NOI18N
      productLabel.setFont(normalFont);
      // One GridBagConstraints object is reused for every cell, so each setting carries over until
      // it is changed. The right inset of 7 applies to every cell, and weightx 0.8 from the
      // product text holds until the spacer resets it. The top and bottom insets of 10 set for the
      // bar also reach the status label.
      java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
      gbc.gridx = 2;
      gbc.gridy = 1;
      gbc.anchor = java.awt.GridBagConstraints.WEST;
      gbc.weightx = 0.15;
      gbc.insets.right = 7;
      statusPanel.add(productLabel, gbc);
      // Create Total bytes: title label
      javax.swing.JLabel totalBytesLabel = new javax.swing.JLabel(
            ResourceBundleManager.getString("bsu",
                  "DownloadDialog.label.totalbytes.text"));  // NOI18N
      totalBytesLabel.setFont(normalFont);
      gbc.gridx = 2;
      gbc.gridy = 2;
      gbc.anchor = java.awt.GridBagConstraints.WEST;
      statusPanel.add(totalBytesLabel, gbc);
      // Create Downloaded bytes: title label
      javax.swing.JLabel downloadedBytesLabel = new javax.swing.JLabel(
            ResourceBundleManager.getString("bsu",
                  "DownloadDialog.label.downloadedbytes.text"));  // NOI18N
      downloadedBytesLabel.setFont(normalFont);
      gbc.gridx = 2;
      gbc.gridy = 3;
      gbc.anchor = java.awt.GridBagConstraints.WEST;
      statusPanel.add(downloadedBytesLabel, gbc);
      // Create the Time remaining: title label
      javax.swing.JLabel estimatedTimeLabel = new javax.swing.JLabel(
            ResourceBundleManager.getString("bsu",
                  "DownloadDialog.label.timeremaining.text"));  // NOI18N
      estimatedTimeLabel.setFont(normalFont);
      gbc.gridx = 2;
      gbc.gridy = 4;
      gbc.anchor = java.awt.GridBagConstraints.WEST;
      statusPanel.add(estimatedTimeLabel, gbc);
      // Create the elapsed time: title label
      javax.swing.JLabel elapsedTimeLabel = new javax.swing.JLabel(
            ResourceBundleManager.getString("bsu",
                  "DownloadDialog.label.elapsedtime.text"));  // NOI18N
      elapsedTimeLabel.setFont(normalFont);
      gbc.gridx = 2;
      gbc.gridy = 5;
      gbc.anchor = java.awt.GridBagConstraints.WEST;
      statusPanel.add(elapsedTimeLabel, gbc);
      // Create the transfer rate: title label
      javax.swing.JLabel transferRateLabel = new javax.swing.JLabel(
            ResourceBundleManager.getString("bsu",
                  "DownloadDialog.label.transferrate.text"));  // NOI18N
      transferRateLabel.setFont(normalFont);
      gbc.gridx = 2;
      gbc.gridy = 6;
      gbc.anchor = java.awt.GridBagConstraints.WEST;
      statusPanel.add(transferRateLabel, gbc);
      // Create Product: text label
      _productTextLabel = new javax.swing.JLabel(""); // NOI18N
      _productTextLabel.setFont(normalFont);
      gbc.gridx = 3;
      gbc.gridy = 1;
      // Only the product name stretches horizontally, and fill is set back to NONE for the next
      // cell.
      gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gbc.anchor = java.awt.GridBagConstraints.WEST;
      gbc.weightx = 0.8;
      statusPanel.add(_productTextLabel, gbc);
      // Create Total bytes: text label
      _totalBytesTextLabel = new javax.swing.JLabel("0"); // NOI18N
      _totalBytesTextLabel.setFont(normalFont);
      gbc.gridx = 3;
      gbc.gridy = 2;
      gbc.fill = java.awt.GridBagConstraints.NONE;
      gbc.anchor = java.awt.GridBagConstraints.WEST;
      statusPanel.add(_totalBytesTextLabel, gbc);
      // Create Downloaded bytes: text label
      _downloadedBytesTextLabel = new javax.swing.JLabel("0"); // NOI18N
      _downloadedBytesTextLabel.setFont(normalFont);
      gbc.gridx = 3;
      gbc.gridy = 3;
      gbc.anchor = java.awt.GridBagConstraints.WEST;
      statusPanel.add(_downloadedBytesTextLabel, gbc);
      // Create the Time remaining: text label
      _estimatedTimeTextLabel = new javax.swing.JLabel(_statusCalculatingMsg);
      _estimatedTimeTextLabel.setFont(normalFont);
      gbc.gridx = 3;
      gbc.gridy = 4;
      gbc.anchor = java.awt.GridBagConstraints.WEST;
      statusPanel.add(_estimatedTimeTextLabel, gbc);
      // Create the elapsed time: text label
      _elapsedTimeTextLabel = new javax.swing.JLabel();
      _elapsedTimeTextLabel.setFont(normalFont);
      gbc.gridx = 3;
      gbc.gridy = 5;
      gbc.anchor = java.awt.GridBagConstraints.WEST;
      statusPanel.add(_elapsedTimeTextLabel, gbc);
      // Create the transfer rate: text label
      _transferRateTextLabel = new javax.swing.JLabel(_statusCalculatingMsg);
      _transferRateTextLabel.setFont(normalFont);
      gbc.gridx = 3;
      gbc.gridy = 6;
      gbc.anchor = java.awt.GridBagConstraints.WEST;
      statusPanel.add(_transferRateTextLabel, gbc);
      // Create spacer label to make columns line up.
      javax.swing.JLabel spacerLabel = new javax.swing.JLabel();
      // The spacer in column 1 takes weight and fills its cell, which keeps the label and value
      // columns in place. It also resets fill and weightx for the cells added after it.
      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.fill = java.awt.GridBagConstraints.BOTH;
      gbc.anchor = java.awt.GridBagConstraints.EAST;
      gbc.weightx = 0.15;
      statusPanel.add(spacerLabel, gbc);

      // Add progress meter
      _progressBar = new javax.swing.JProgressBar();
      _progressBar.setForeground(new java.awt.Color(10, 36, 106));
      _progressBar.setFont(normalFont);
      // Preferred and minimum size are both fixed so that the layout does not shrink the bar below
      // 288 by 14.
      d = new java.awt.Dimension(288, 14);
      _progressBar.setPreferredSize(d);
      _progressBar.setMinimumSize(d);
      gbc.gridx = 3;
      gbc.gridy = 7;
      gbc.fill = java.awt.GridBagConstraints.NONE;
      gbc.insets.top = 10;
      gbc.insets.bottom = 10;
      gbc.anchor = java.awt.GridBagConstraints.WEST;
      statusPanel.add(_progressBar, gbc);
      // Create the status: text label
      _statusTextLabel = new javax.swing.JLabel(ResourceBundleManager
               .getString("bsu", "DownloadDialog.label.status.init"));  // NOI18N
      _statusTextLabel.setFont(normalFont);
      gbc.gridx = 2;
      gbc.gridy = 7;
      gbc.anchor = java.awt.GridBagConstraints.WEST;
      statusPanel.add(_statusTextLabel, gbc);
      mainPanel.add(statusPanel, java.awt.BorderLayout.CENTER);

      // Add controls on the bottom
      javax.swing.JPanel bottomPanel = new javax.swing.JPanel(new java.awt.GridBagLayout());
      // Add the cancel button.
      _cancelButton = new javax.swing.JButton(ResourceBundleManager.getString("bsu",
                "DownloadDialog.button.cancel.text"));  // NOI18N
      _cancelButton.setToolTipText(ResourceBundleManager.getString("bsu",
            "DownloadDialog.button.cancel.tooltip")); // NOI18N
      String mnemonic =
            ResourceBundleManager.getString("bsu",
                  "DownloadDialog.button.cancel.mnemonic");  // NOI18N
      // An empty mnemonic text sets no mnemonic, and only the first character is used.
      if( mnemonic.length() > 0 ) {
         _cancelButton.setMnemonic(mnemonic.charAt(0));
      }
      _cancelButton.setEnabled(true);
      _cancelButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent e) {
            if( s_logger.isDebugEnabled() ) {
               s_logger.debug("The download was cancelled by user action. " + e.toString()); // NOI18N
            }
            // The user has aborted the transfer.
            _option = 2;
            // The result is stored before dispose() so that a modal caller sees 2 once the dialog
            // closes.
            dispose();
         }
      });
      gbc.gridx = 1;
      gbc.gridy = 2;
      gbc.anchor = java.awt.GridBagConstraints.CENTER;
      // Insets still carry over from the status panel. Top and left are reset here, but the right
      // inset of 7 and the bottom inset of 10 still apply to the button.
      gbc.insets.top = 0;
      gbc.insets.left = 0;
      gbc.weightx = 0.2;
      bottomPanel.add(_cancelButton, gbc);

      mainPanel.add(bottomPanel, java.awt.BorderLayout.SOUTH);

      _statusDownloadMsg = ResourceBundleManager.getString("bsu",
             "DownloadDialog.label.status.download");  // NOI18N

      return mainPanel;
   }

   /**
    * Called when data is transferred from the source to the destination.
    *
    * @param e An object of DownloadEvent
    */
   public void dataTransfer(DownloadEvent e) {
      if( s_logger.isDebugEnabled() ) {
         s_logger.debug("A download transfer has occurred. " + e.toString()); // NOI18N
      }
      _totalBytesTransferred = e.getTotalBytesTransferred();
      final long remainingTime = e.getRemainingTime();
      final double transferRate = e.getTransferRate();
      _bytesExpected = e.getExpectedBytes();
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            NumberFormat _numFormat = NumberFormat.getInstance();
            // An expected size of zero or less is treated as unknown. The total and the estimate
            // are blanked, and the progress text is not added to the title.
            if( _bytesExpected > 0 ) {
               _progressBar.setVisible(true);
               _totalBytesTextLabel.setText(_numFormat.format(_bytesExpected));
               // -1 marks a remaining time that is not yet known, so the calculating message is
               // shown instead.
               if( remainingTime == -1 ) {
                  _estimatedTimeTextLabel.setText(_statusCalculatingMsg);
               }
               else {
                  _estimatedTimeTextLabel.setText(secondsToTime(remainingTime));
               }
            }
            else {
               _totalBytesTextLabel.setText(""); // NOI18N
               _estimatedTimeTextLabel.setText(""); // NOI18N
            }
            _productTextLabel.setText(e.getName());
            _downloadedBytesTextLabel.setText(_numFormat.format(_totalBytesTransferred));
            // This gives a percent for the bar's default 0..100 range. For example, 512000 of
            // 2048000 bytes gives 25, which getString() renders as "25%" in the title below.
            _progressBar.setValue((int) Math
                  .round(_totalBytesTransferred / (double)_bytesExpected * 100));
            // The time difference is divided by 1000 before it is formatted as seconds. For
            // example, 125400 becomes 125 and then "02:05".
            _elapsedTimeTextLabel.setText(secondsToTime(
                  (e.getTimeStamp() - e.getStartTime()) / 1000));
            _transferRateTextLabel.setText(ConversionTools.formatDouble(transferRate,2) + " KB/Sec"); // NOI18N
            // While paused, transfer events still update the figures but leave the paused status
            // and title from downloadPaused in place.
            if( !_paused ) {
               _statusTextLabel.setText(_statusDownloadMsg);
               if( _bytesExpected > 0 ) {
                  // Set dialog title to show progress meter in dialog title
                  DownloadDialog.this.setTitle(_baseTitle + " - " // NOI18N
                        + _progressBar.getString() + " " // NOI18N
                        + ResourceBundleManager.getString("bsu",
                        "DownloadDialog.dialog.completedtitle.text"));  // NOI18N
               }
            }
         }
      });
   }

   /**
    * The download has successfully transitioned into the initialized stage.
    *
    * @param e An object of DownloadEvent
    */
   public void downloadInit(DownloadEvent e) {
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            _statusTextLabel.setText(ResourceBundleManager.getString("bsu", 
                  "DownloadDialog.label.status.init"));  // NOI18N
         }
      });
      if( s_logger.isDebugEnabled() ) {
         s_logger.debug("The download is initialized. " + e.toString()); // NOI18N
      }
   }

   /**
    * The download has successfully resumed.
    *
    * @param e An object of DownloadEvent
    */
   public void downloadResumed(DownloadEvent e) {
      // The flag is cleared on the calling thread before the runnable runs, so later transfer
      // events set the download status again.
      _paused = false;
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            _statusTextLabel.setText("");  // NOI18N
            _estimatedTimeTextLabel.setText(_statusCalculatingMsg);
            _transferRateTextLabel.setText(_statusCalculatingMsg);
            // Set dialog title to show progress meter in dialog title
            DownloadDialog.this.setTitle(_baseTitle + " - " + _progressBar // NOI18N
                  .getString() + " " + ResourceBundleManager.getString("bsu",
                  "DownloadDialog.dialog.completedtitle.text"));  // NOI18N
         }
      });
      if( s_logger.isDebugEnabled() ) {
         s_logger.debug("The download was resumed. " + e.toString()); // NOI18N
      }
   }

   /**
    * The download has successfully paused its transfer.
    *
    * @param e An object of DownloadEvent
    */
   public void downloadPaused(DownloadEvent e) {
      _paused = true;
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            _statusTextLabel.setText(ResourceBundleManager.getString("bsu",
                  "DownloadDialog.label.status.paused"));  // NOI18N
            _estimatedTimeTextLabel.setText("");  // NOI18N
            _transferRateTextLabel.setText("");  // NOI18N
            // Set dialog title to show progress meter in dialog title
            DownloadDialog.this.setTitle(_baseTitle + " - " + _progressBar // NOI18N
                  .getString() + " " + ResourceBundleManager.getString("bsu",
                  "DownloadDialog.dialog.pausedtitle.text"));  // NOI18N
         }
      });
      if( s_logger.isDebugEnabled() ) {
         s_logger.debug("The download was paused. " + e.toString()); // NOI18N
      }
   }

   /**
    * The download has failed.
    *
    * @param e An object of DownloadEvent
    */
   public void downloadFailed(DownloadEvent e) {
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            _statusTextLabel.setText(ResourceBundleManager.getString("bsu",
                  "DownloadDialog.label.status.failed"));  // NOI18N
            _estimatedTimeTextLabel.setText(""); // NOI18N
            _transferRateTextLabel.setText(""); // NOI18N
         }
      });
      if( s_logger.isDebugEnabled() ) {
         s_logger.debug("The download failed. " + e.toString()); // NOI18N
      }
      // As on success, the result is stored before dispose() so that it is in place when the
      // dialog closes.
      _option = -1;
      this.dispose();
   }

   /**
    * The download has been canceled.
    *
    * @param e An object of DownloadEvent
    */
   public void downloadCanceled(DownloadEvent e) {
      //not be implemented in DownloadDialog
   }

   /**
    * The download has successfully completed.
    *
    * @param e An object of DownloadEvent
    */
   public void downloadComplete(DownloadEvent e) {
      // The flag is cleared while holding this dialog's monitor and before notify(), so a thread
      // waiting on this object wakes up to find _allowRetry already false. Calling notify()
      // without the monitor would throw IllegalMonitorStateException.
      synchronized( this ) {
         _allowRetry = false;
         notify();
      }

      try {
         // This blocks the download thread until the event dispatch thread has shown the done
         // state and filled the bar, so the pause and dispose below come after it is visible.
         // invokeAndWait throws an Error on the event dispatch thread, so this method must be
         // called from another thread.
         SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
               _statusTextLabel.setText(ResourceBundleManager.getString("bsu",
                     "DownloadDialog.label.status.done"));  // NOI18N
               _estimatedTimeTextLabel.setText(""); // NOI18N
               _cancelButton.setEnabled(false);
               _transferRateTextLabel.setText(""); // NOI18N
               _progressBar.setValue(_progressBar.getMaximum());
            }
         });
      }
      catch( InvocationTargetException ite ) {
         s_logger.warn("Unable to update download dialog.", ite);  // NOI18N
      }
      catch( InterruptedException ie ) {
         // Interrupted: the dialog update is skipped.
      }
      if( s_logger.isDebugEnabled() ) {
         s_logger.debug("The download is complete. " + e.toString()); // NOI18N
      }
      // This keeps the finished state on screen for a moment before the dialog closes.
      BEAHomeContextController.sleep(2000);
      // The result is stored before dispose(), because closing the dialog is what lets a caller
      // that opened it modally continue and read getOption().
      _option = 0;
      this.dispose();
   }

   /**
    * The download has begun.
    *
    * @param e An object of DownloadEvent
    */
   public void downloadBegun(DownloadEvent e) {
      // The size is stored here so that it is known before the first transfer event. dataTransfer
      // refreshes it on every event.
      _bytesExpected = e.getExpectedBytes();

      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            _cancelButton.setEnabled(true);
            _statusTextLabel.setText(ResourceBundleManager.getString("bsu",
                  "DownloadDialog.label.status.begun"));  // NOI18N
         }
      });
      if( s_logger.isDebugEnabled() ) {
         s_logger.debug("The download has begun. " + e.toString()); // NOI18N
      }
   }

   /**
    * Converts from seconds to days, hours, minutes and seconds and
    * format output as ##:##:##:## string.
    *
    * @param seconds number to be converted
    *
    * @return Time format string
    */
   public static String secondsToTime(long seconds) {
      StringBuffer sb = new StringBuffer(20);
      long days; // NOI18N
      long hours; // NOI18N
      long minutes; // NOI18N

      // Days, hours and minutes are peeled off in turn. For example, 90061 gives 1 day, 1 hour, 1
      // minute and 1 second, formatted as "01:01:01:01".
      days = seconds / SECONDS_PER_DAY;
      seconds %= SECONDS_PER_DAY;
      hours = seconds / SECONDS_PER_HOUR;
      seconds %= SECONDS_PER_HOUR;
      minutes = seconds / SECONDS_PER_MINUTE;
      seconds %= SECONDS_PER_MINUTE;

      // Leading fields appear only when needed, so 3725 gives "01:02:05" and 59 gives "00:59".
      // Minutes and seconds are always printed.
      if( days > 0 ) {
         // Only values under 10 get a leading zero, so 100 or more days print with three or more
         // digits.
         if( days < 10 ) {
            sb.append("0"); // NOI18N
         }
         sb.append(days);
         sb.append(":"); // NOI18N
      }
      // Hours stay once days are shown, even when they are zero, so 86405 gives "01:00:00:05".
      if( hours > 0 || days > 0 ) {
         if( hours < 10 ) {
            sb.append("0"); // NOI18N
         }
         sb.append(hours);
         sb.append(":"); // NOI18N
      }
      if( minutes < 10 ) {
         sb.append("0"); // NOI18N
      }
      sb.append(minutes);
      sb.append(":"); // NOI18N
      if( seconds < 10 ) {
         sb.append("0"); // NOI18N
      }
      sb.append(seconds);
      return sb.toString();
   }

   /**
    * If a user clicking on the cancel button, it will
    * set the option with value 2.
    *
    * @param e The action event object.
    */
   public void actionPerformed(java.awt.event.ActionEvent e) {
      // This gives the same result as the Cancel button's own listener: 2 is stored, then the
      // dialog closes.
      _option = 2;
      this.dispose();
   }

   /**
    * Return the option that user made.
    *
    * @return _options
    */
   public int getOption() {
      // The value stays -1 unless completion or cancel stores another one, and it is also -1 after
      // a failure.
      return _option;
   }
}
