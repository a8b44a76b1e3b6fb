// Stand-in for the Service Control Manager's instance tool that the installer loads from
// <SCM dir>/lib/scmtools.jar (SCMInstanceCreator), which cannot be had here. createInstance makes
// the instance directory <DESTINATION>/<NAME> and writes the options it was given into its
// instance.properties.
package com.bea.security.scm.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Properties;

public class InstanceWizard
{
    public static final int TEMPLATE_OPT = 1;
    public static final int DESTINATION_OPT = 2;
    public static final int DOMAIN_OPT = 3;
    public static final int NAME_OPT = 4;
    public static final int INSTANCE_OPT = 5;
    public static final int ADDRESS_OPT = 6;
    public static final int PORT_OPT = 7;
    public static final int IDENTITY_OPT = 8;
    public static final int PASSWORD_OPT = 9;
    public static final int SILENT_OPT = 10;
    public static final int PD_ADDRESS_OPT = 11;
    public static final int PD_PORT_OPT = 12;
    public static final int BLM_ADDRESS_OPT = 13;
    public static final int BLM_PORT_OPT = 14;

    private static final String[] NAMES = { null, "template", "destination", "domain", "name",
        "instance", "address", "port", "identity", "password", "silent", "pd.address", "pd.port",
        "blm.address", "blm.port" };

    private Map _options;

    public InstanceWizard(Map options)
    {
        _options = options;
    }

    public void createInstance() throws Exception
    {
        File dir = new File((String)_options.get(new Integer(DESTINATION_OPT)),
                            (String)_options.get(new Integer(NAME_OPT)));
        dir.mkdirs();
        Properties p = new Properties();
        for (int i = 1; i < NAMES.length; i++)
        {
            Object v = _options.get(new Integer(i));
            if (v != null && i != PASSWORD_OPT)
                p.setProperty(NAMES[i], v.toString());
        }
        FileOutputStream out = new FileOutputStream(new File(dir, "instance.properties"));
        p.store(out, null);
        out.close();
    }
}
