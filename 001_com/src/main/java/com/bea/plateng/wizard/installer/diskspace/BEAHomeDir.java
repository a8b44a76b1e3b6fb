package com.bea.plateng.wizard.installer.diskspace;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.plateng.common.util.diskspace.Directory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.BEAHomeHelper;
import com.bea.plateng.wizard.installer.helpers.JVMInstallHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

/**
 * This class implements the GPR-based home object.
 */

public class BEAHomeDir extends Directory implements DirectoryConstants {
	
	// Our GPR home object context
	private HomeTarget _target;
	
	private IControllerProxy _proxy;
	
	private String _namespace;
	
	private File _dir;
	
	private boolean _isRequired;
	
	private long _productSpaceRequirement;
    private static Properties _props = new Properties();
	private static final String DIR_KEY_VALUE = "diskspace.bea.home.dir";
    private static final String SPACE_KEY_VALUE = "diskspace.required.space.for.bea.home";
    private static final String DESCRIPTION_VALUE = "beahome";
    static {
        _props.put(DirectoryConstants.DIR_KEY, DIR_KEY_VALUE);
        _props.put(DirectoryConstants.SPACE_KEY, SPACE_KEY_VALUE);
        _props.put("diskspace.dir.description", DESCRIPTION_VALUE);
    }
    /**
     * Same as the four-argument form with no product space requirement.
     */
    public static BEAHomeDir getInstance(HomeTarget target, 
	        IControllerProxy proxy, String namespace)
	{
		return BEAHomeDir.getInstance(target, proxy,
		        namespace, 0L);
	}
	
	public static BEAHomeDir getInstance(HomeTarget target, 
	        IControllerProxy proxy, String namespace,
    	    long productSpaceRequirement)
	{
        return new BEAHomeDir(target, proxy, namespace,
                productSpaceRequirement);
	}
	
    /**
     * The home directory comes from the target's registry handler. The product requirement is
     * converted to MB once, here.
     */
    private BEAHomeDir(HomeTarget target,
		IControllerProxy proxy, String namespace,
		long productSpaceRequirement) {
	    _target = target;
	    _proxy = proxy;
	    _namespace = namespace;
		_isRequired = true;
	    _dir = target.getRegistryHandler().getHome();
        _productSpaceRequirement = convertToMB(productSpaceRequirement);
	}
	
	public boolean isRequired() {
		return _isRequired;
	}

	public File getPath() {
		return _dir;
	}

	/**
	 * For a reinstall only the product requirement counts. Otherwise the base is the
	 * BEAHOME_NO_JDK property if it parses, or else the product requirement plus 5 MB. For
	 * example, 200 MB with no property gives a base of 205. The JDK sizes for this home are then
	 * adjusted and added.
	 */
	public long getRequiredSpaceMB() {
		// Need to augment the product space requirement with JDK
		// sizes.  If the mode is RE-INSTALL, assume 0.
		if (_target.getMode() == TargetMode.reinstall)
			return _productSpaceRequirement;
		long requiredMB = _productSpaceRequirement + 5;
        // Pick up BEAHOME size from a sub-properties file
        ClassLoader cl = BEAHomeHelper.class.getClassLoader();
        InputStream is = cl.getResourceAsStream(
            "resources/beahome_size.properties");
        Properties p = new Properties();
        if (is != null) {
            try {
                p.load(is);
            }
            catch (Exception e) {
                // p will have zero length -- so we'll treat this like a
                // missing properties entry.
            }
            finally {
                try {
                    is.close();
                }
                catch (Exception e) {
                    // Nothing more to do if the close fails.
                }
            }
        }

        // We still check the NumberFormatException, in case the property
        // is missing or malformed.
        try {
            // A parsed value replaces the computed base rather than adding to it. A missing
            // property yields null, which parseInt rejects with NumberFormatException.
            requiredMB = Integer.parseInt(
                p.getProperty("BEAHOME_NO_JDK"));
        }
        catch (NumberFormatException nfe) {
            // We've already computed requiredMB, so do nothing.
        }

        // Add up the sizes of the JDKs
        ArrayList jlist = JVMInstallHelper.getJVMs(_proxy, _namespace,
            getPath().getPath(), _target);
        long jdksize = 0;
        for (int i = 0 ; i< jlist.size(); i++) {
            JvmTarget jdk = (JvmTarget)jlist.get(i);
            jdksize += jdk.getSize();
	    }
        return requiredMB + adjustDiskSpaceMB(convertToMB(jdksize));
	}
	
	/**
	 * This directory never reports allocated space.
	 */
	public long getAllocatedSpaceMB(boolean temp) {
		return 0;
	}

	public String getProperty(String key) {
	    return _props.getProperty(key);
	}
	
}
