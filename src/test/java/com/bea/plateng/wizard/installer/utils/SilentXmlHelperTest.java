/*
 * Loads the example silent.xml into the object store namespace SilentXmlHelperTest, then reads
 * back each input field's value and the silent file's own path.
 */
package com.bea.plateng.wizard.installer.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

import com.bea.plateng.common.util.IObjectStore;

public class SilentXmlHelperTest {

    @Test
    public void theExampleSilentXmlGoesIntoTheNamespaceStore() throws Exception {
        File silent = new File("example/installer/silent.xml");
        IObjectStore store = SilentXmlHelper.loadSilentXml(silent, "SilentXmlHelperTest");

        // The expected paths go through File.getPath, so they use the platform's separators, as
        // the stored values do.
        assertEquals(new File("/tmp/example-home").getPath(), store.getString("BEAHOME"));
        assertEquals(new File("/tmp/example-home/demo_1.0").getPath(), store.getString("DEMO_INSTALL_DIR"));
        assertEquals("Demo Product/Core|Demo Product/Samples", store.getString("COMPONENT_PATHS"));
        assertEquals(silent.getPath(), store.getString(SilentXmlHelper.SILENT_XML_OBJSTR_KEY));
    }
}
