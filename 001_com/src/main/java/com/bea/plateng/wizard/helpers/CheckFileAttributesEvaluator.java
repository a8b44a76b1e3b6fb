package com.bea.plateng.wizard.helpers;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.PropertiesFileTask;

import java.io.File;

/**
 * Description: An evaluator for checking to see if a file exists,
 * and if so, whether it is a directory or file.
 *
 */
public class CheckFileAttributesEvaluator implements IEvaluator {
    /**
     * associate an Integer check type with this key
     */
    public static final String CHECK_TYPE_KEY     = "CheckFileAttributesEvaluator.check.type.key";

    /**
     * filename key
     */

    public static final String CHECK_FILENAME_KEY = "CheckFileAttributesEvaluator.check.filename.key";

    /**
     * check for a file's existence (DEFAULT)
     */
    public static final int EXISTS_CHECK =
      1;

    /**
     * check to see if a File is a directory
     */
    public static final int DIRECTORY_CHECK =
      2;

    /**
     * check to see if a File is a file
     */
    public static final int FILE_CHECK =
      3;


    /**
     * Return the result of the requested check on the stored file name.
     *
     * @param namespace this tasks's UI namespace
     * @param model the controller
     * @return true of false depending on the result of the check
     */
    public boolean evaluate(final String namespace, final IControllerProxy model) {
        
        boolean result = false;
        final Log log = LogFactory.getLog(PropertiesFileTask.class);
        Integer checkType = (Integer)model.retrieveObject(namespace,CHECK_TYPE_KEY);
        // A missing check type falls back to EXISTS_CHECK. A stored value that is not an Integer
        // fails here with ClassCastException.
        int type = (checkType==null) ? EXISTS_CHECK:checkType.intValue();
        String filename = (String)model.retrieveObject(namespace,
            CHECK_FILENAME_KEY);
        
        // With no file name, or with an unrecognized check type, the result stays false.
        if(filename != null)
        {
            File f = new File(filename);
            switch( type )
            {
                case EXISTS_CHECK:
                        if(log.isDebugEnabled())
                        {
                            log.debug("Checking to see if file: " + filename + " exists.");
                        }
                        // A path that does not exist gives false for all three checks.
                        result = f.exists();
                   break;
                case DIRECTORY_CHECK:
                        if(log.isDebugEnabled())
                        {
                            log.debug("Checking to see if file: " + filename + " is a directory.");
                        }
                        result = f.isDirectory();
                   break;
                case FILE_CHECK:
                        if(log.isDebugEnabled())
                        {
                            log.debug("Checking to see if file: " + filename + " is a file.");
                        }
                        result = f.isFile();
                    break;
                default:
                    log.error("Unrecognized check type: " + type);
                    break;
            }
        }
        else
        {
            log.error("CheckFileAttributesEvaluator has no file to evaluate!");
        }
        
        if(log.isDebugEnabled())
        {
            log.debug("CheckFileAttributesEvaluator result is: " + result);
        }
        
        // Both inputs are removed after every evaluation, whatever the outcome. Each call
        // therefore needs the type and file name stored again, and later evaluations in this
        // namespace never see stale values.
        model.removeObject(namespace,CHECK_TYPE_KEY);
        model.removeObject(namespace,CHECK_FILENAME_KEY);
        return result;
    }

}
