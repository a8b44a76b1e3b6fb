/*
 * Round-trips uninstall definitions through a temporary uninstall.xml. Each test builds a
 * definition in memory and writes it with UninstallXMLWriter by calling setUninstallDefinition,
 * generate and print. It then parses the file back with UninstallDefinitionParser. The first test
 * checks a file group's contents; the second checks that each task keeps its own class.
 */
package com.bea.plateng.wizard.installer.uninstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The older uninstall records (uninstall.xml) the update-manager install handler keeps: written by
 * UninstallXMLWriter and read back by UninstallDefinitionParser.
 */
public class UninstallDefinitionTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aWrittenDefinitionIsReadBack() throws Exception {
        // Only the first two arguments, name and version, are checked after the round trip.
        UninstallDefinition def = new UninstallDefinition("Demo", "1.0.0.0", "/opt/demo", "/opt");
        UninstallFileGroup group = new UninstallFileGroup("feature", "core");
        group.add(new UninstallFileDef("/opt/demo/a.txt", 12));
        group.addDirectoryDef(new UninstallDirectoryDef("/opt/demo/lib"));
        def.addFileGroup(group);

        File file = tmp.newFile("uninstall.xml");
        UninstallXMLWriter writer = new UninstallXMLWriter(file, null);
        writer.setUninstallDefinition(def);
        writer.generate();
        writer.print();

        // The parser reads the file from disk, so the writer's print has to have run before this
        // line.
        UninstallDefinition back = new UninstallDefinitionParser(file).extractDefinition();
        assertEquals("Demo", back.getName());
        assertEquals("1.0.0.0", back.getVersion());
        UninstallFileGroup g = back.getFileGroup("feature", "core");
        assertNotNull(g);
        // The size was given as the int 12 but comes back as the string "12" read from the XML.
        assertEquals("12", g.getFileDef("/opt/demo/a.txt").getSize());
        assertNotNull(g.getDirectoryDef("/opt/demo/lib"));
    }

    @Test
    public void aTaskWithoutAClassDoesNotTakeTheClassOfTheTaskBefore() throws Exception {
        UninstallDefinition def = new UninstallDefinition("Demo", "1.0.0.0", "/opt/demo", "/opt");
        TaskGroup group = new TaskGroup("feature", "core");
        // This task gets a class, demo.Stop; the two-argument TaskDef below gets none.
        group.add(new TaskDef("stop", "java", "demo.Stop"));
        group.add(new TaskDef("clean", "exec"));
        def.addTaskGroup(group);
        File file = tmp.newFile("uninstall.xml");
        UninstallXMLWriter writer = new UninstallXMLWriter(file, null);
        writer.setUninstallDefinition(def);
        writer.generate();
        writer.print();

        // hasDef takes the type first and then the name, the reverse of the TaskDef constructor's
        // order.
        TaskGroup back = new UninstallDefinitionParser(file).extractDefinition().getTaskGroup("feature", "core");
        assertEquals("demo.Stop", back.hasDef("java", "stop").getClazz());
        // The clean task comes right after stop in the file. Its class must read back as null, not
        // as demo.Stop.
        assertNull(back.hasDef("exec", "clean").getClazz());
    }
}
