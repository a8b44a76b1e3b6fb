package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.utils.SilentXmlHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

/**
 * Reads the silent XML file named by wizard-internal.WizardController.-silent_xml,
 * defaulting to silent.xml in the user directory.
 */
public class ReadSilentXMLTask extends AbstractSilentTask implements ReadSilentXMLTaskProperties {
    private Log _log = LogFactory.getLog(ReadSilentXMLTask.class);

	/*
	 * (non-Javadoc)
	 * 
	 * This will read the silent xml file
	 */
    public int execute() {
        // get the name of the template XML file.
        String templateXML = _iProxy.getString("wizard-internal",
                                               "WizardController.-silent_xml");
        // An empty name means the default <user.dir>/silent.xml.
        if (templateXML.equals("")) {
            // then supply a default template XML name
            // if none is passed in.
            templateXML += _iProxy.substitute("public", "$user.dir$");
            templateXML += File.separator + "silent.xml";
        }

        // attempt to load the file
        try {
            // Values are loaded into this namespace's object store, where later tasks retrieve
            // them. Any exception exits with -1 and the message, and 0 is returned without moving
            // on.
            SilentXmlHelper.loadSilentXml(templateXML,
                                          ObjectStoreManager.getObjectStore(_namespace));
            _okNext = true;
            return goNext();
        } catch (Exception x) {
            _log.fatal(x);
            goExit("Silent Install Failed!! Reason: " + x.getMessage(),
                   -1, false);
            return 0;
        }
    }
}
