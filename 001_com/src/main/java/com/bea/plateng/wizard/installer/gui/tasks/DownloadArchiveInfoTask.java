package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.ModulesDownloadHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 *  This task downloads information about the required archives
 *  from the version server. It expects a list of required files
 *  to be stored under the key set by setRequiredFilesKey. The information 
 *  is downloaded in the form of XML which is parsed and the information 
 *  added to the original data elements at this step.
 */

public class DownloadArchiveInfoTask extends BasicGUITask implements DownloadArchiveInfoTaskProperties {

    private Log _log = LogFactory.getLog(DownloadArchiveInfoTask.class);

    private JProgressBar _progressBar = null;
    private JPanel _panel = null;

    /** key for accessing the required files list */
    private String _reqKey = "";
	
    /**
     * Sets up the task context object and initializes this task; called by the
     * controller/wizard context object before the task is executed.
     *
     * @param proxy The task context object that will be used by this object.
     * @return true
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        // This task always runs. Missing data is handled later in execute.
        return true;
    }


    //// Bean Methods ///

    /**
     * Bean property method. This is the key to retrieve the 
     * required files list.
     *
     * @param key the key
     */
    public void setRequiredFilesKey(String key) {
        _reqKey = key;
    }


    protected void setupMainPanel(JPanel mainPanel) {
        _panel = mainPanel;
        mainPanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc =
                    new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                               GridBagConstraints.NONE, new Insets(0, 0, 30, 0), 0, 0);

        JLabel msgLabel = new JLabel(_proxy.getI18nString(_namespace,
                                                          "DownloadArchiveInfoTask.label.message.text"));
        msgLabel.setFont(s_normalFont);
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets.bottom = 20;
        mainPanel.add(msgLabel, gbc);

        _progressBar = new JProgressBar();
        _progressBar.setForeground(new Color(10, 36, 106));
        _progressBar.setFont(s_normalFont);
        Dimension d = new Dimension(288, 24);
        _progressBar.setPreferredSize(d);
        _progressBar.setMinimumSize(d);
        _progressBar.setStringPainted(true);

        // The maximum is the number of required files. Without a list, the JProgressBar default of
        // 100 remains.
        List reqFiles = (List) _proxy.retrieveObject(_namespace, _reqKey);
        if (reqFiles != null)
            _progressBar.setMaximum(reqFiles.size());

        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets.bottom = 0;
        mainPanel.add(_progressBar, gbc);

        _proxy.setTitle(ThreePartTitle.RIGHT, _progressBar.getString() + " " +
                                                              _proxy.getI18nString(_namespace,
                                                                                   "DownloadArchiveInfoTask.panel.title.text.done"));
    }

    /**
     * Executes the task
     *
     * @return The result of goNext, or of a failed server request.
     */
    public int execute() {
        List reqFiles = (List) _proxy.retrieveObject(_namespace, _reqKey);

        String buildid = _iProxy.getString(_namespace, "installer.build");

        String versionsUrl = (String) _proxy.retrieveObject(_namespace, "installer.version.server.url");
        URL beaURL;
        try {
            // A missing server URL also lands here, because a null spec is malformed.
            beaURL = new URL(versionsUrl);
        } catch (MalformedURLException ex) {
            _log.fatal("Bad URL: " + versionsUrl, ex);
            // The exit is requested here, and the value 0 returned to the caller does not come
            // from goNext.
            goExit("Illegal URL: " + versionsUrl, -1, false);
            return 0;
        }

        ModulesDownloadHelper.MediaRequestData requestData =
                    ModulesDownloadHelper.getMediaRequestData(reqFiles, buildid);

        // 2 is the success value of makeServerRequest. Starting with 2 lets a list with no
        // artifacts go straight to goNext.
        int result = 2;
        // Groups are requested in the order media, module, legacy, JDK. The first non-2 result is
        // returned, and later groups are not requested.
        if (requestData.hasMediaArtifacts()) {
            result = makeServerRequest(beaURL, requestData.getMediaArtifacts(),
                                       requestData.getMediaRequestData());
            if (result != 2) return result;
        }
        if (requestData.hasModuleArtifacts()) {
            result = makeServerRequest(beaURL, requestData.getModuleArtifacts(), requestData.getModuleRequestData());
            if (result != 2) return result;
        }
        if (requestData.hasLegacyArtifacts()) {
            result = makeServerRequest(beaURL, requestData.getLegacyArtifacts(),
                                       requestData.getLegacyRequestData());
            if (result != 2) return result;
        }
        if (requestData.hasJdkArtifacts()) {
            result = makeServerRequest(beaURL, requestData.getJdkArtifacts(), requestData.getJdkRequestData());
            if (result != 2) return result;
        }

        _okNext = true;
        return goNext();
    }

    /**
     * Make a download info request from the version server
     */
    private int makeServerRequest(URL beaURL, Map reqFiles, String requestData) {
        _log.debug("Download file info request url: " + beaURL + " data:" + requestData);
        String response;
        try {
            //send the request
            response = ModulesDownloadHelper.getHttpResponse(beaURL, requestData, _namespace);
        } catch (IOException iox) {
            JOptionPane.showMessageDialog(_panel, _proxy.getI18nString(_namespace,
                                                                       "DownloadArchiveInfoTask.dialog.error.text"),
                                          _proxy.getI18nString(_namespace,
                                                               "DownloadArchiveInfoTask.dialog.error.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // The modal error dialog has been shown, so the wizard returns to the previous step.
            _okPrev = true;
            return goPrevious();
        }
        //parse the response and update the data on the requested files
        //in the original map.
        int start = response.indexOf("<downloads>");
        int end = response.indexOf("</downloads>");

        if (start == -1 || end == -1 || end <= start
            || !ModulesDownloadHelper.updateDownloadFiles(reqFiles, response.substring(start + "<downloads>".length(),
                                                                                        end))) {
                _log.error("Error getting download file archive info.");
                JOptionPane.showMessageDialog(_panel, _proxy.getI18nString(_namespace,
                                                                           "DownloadArchiveInfoTask.dialog.error.nofile"),
                                              _proxy.getI18nString(_namespace,
                                                                   "DownloadArchiveInfoTask.dialog.error.title"),
                                              JOptionPane.ERROR_MESSAGE);
                _okPrev = true;
                return goPrevious();
            }
        // Each group advances the bar by its own file count. For example, 3 media files then 2 JDK
        // files move it from 0 to 3 to 5.
        final int currentRequestSize = reqFiles.size();
        final String doneStr = _proxy.getI18nString(_namespace,
                                                    "DownloadArchiveInfoTask.panel.title.text.done");
        Runnable updateProgressBarRunnable = new Runnable() {
            public void run() {
                _progressBar.setValue(_progressBar.getValue() + currentRequestSize);
                _proxy.setTitle(ThreePartTitle.RIGHT, _progressBar.getString() + " " +
                                                                      doneStr);
            }
        };
        // The bar and title are changed on the event dispatch thread.
        SwingUtilities.invokeLater(updateProgressBarRunnable);
        // 2 tells execute to continue with the next group.
        return 2;
    }
}
