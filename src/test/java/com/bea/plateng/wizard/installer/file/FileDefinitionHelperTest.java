/*
 * Checks how FileDefinitionHelper resolves the dest of a file entry. A small file definition is
 * written to a temporary files.xml, parsed, and compacted for the Core component against an object
 * store that holds DEMO_DIR. After compaction, the dest read back from the parsed definition must
 * have $DEMO_DIR$ replaced by the stored value. The rest of the path, including the preserved file
 * name, must stay unchanged.
 */
package com.bea.plateng.wizard.installer.file;

import static org.junit.Assert.assertEquals;

import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.wizard.installer.file.xml.FileDefinition;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Destinations of a file definition as the installer resolves them against its object store.
 */
public class FileDefinitionHelperTest
{
    @Rule
    public TemporaryFolder _tmp = new TemporaryFolder();

    /**
     * A preserve-name file keeps its last segment as written, under the resolved directory.
     */
    @Test
    public void preserveNameFileStaysInItsDirectory() throws Exception
    {
        File xml = _tmp.newFile("files.xml");
        Files.write(xml.toPath(), ("<file-definition xmlns=\"http://www.bea.com/ns/weblogic/90/bids/files\""
            + " name=\"Demo Product\" version=\"1.0.0.0\" jar=\"demo.jar\">"
            + "<component name=\"Core\"><include>core</include></component>"
            + "<fileGroup name=\"core\">"
            + "<file source=\"core/lib/demo-lib.txt\" dest=\"$DEMO_DIR$/lib/demo-lib.txt\" preserveName=\"true\" size=\"1\"/>"
            + "</fileGroup></file-definition>").getBytes("UTF-8"));
        // Compaction works on this same FileDefinition object, and the assertion reads the dest
        // back from fd, so parsing has to come first.
        FileDefinition fd = FileDefinitionHelper.parseFileDefinition(xml);
        IObjectStore os = ObjectStoreManager.getObjectStore("filedefinitionhelpertest");
        // The key is stored without the dollar signs that surround it in the dest attribute, and
        // maps to /opt/demo.
        os.storeObject("DEMO_DIR", "/opt/demo");

        // Core is the definition's only component and includes the core group, so the file checked
        // below is file 0 of group 0.
        FileDefinitionHelper.compactFileDefinition(fd, Arrays.asList(new String[] {"Core"}), os,
                                                   new HashMap(), false, null);

        assertEquals("/opt/demo/lib/demo-lib.txt", fd.getFileGroupArray(0).getFileArray(0).getDest());
    }
}
