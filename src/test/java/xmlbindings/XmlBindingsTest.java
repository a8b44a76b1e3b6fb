/*
 * Exercises the XMLBeans bindings of the installer, patch, cloning and inventory schemas. Each
 * test parses a small document through a generated Factory, reads typed values back through nested
 * getters, changes or adds a value, and looks for the change in the serialized text. Most tests
 * also call validate() on the changed document. Some build a document with Factory.newInstance()
 * instead, then parse its xmlText() back to confirm the written form reads the same.
 */
package xmlbindings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * One round trip per XMLBeans type system: parse a small document through the project's own
 * Document.Factory, read values back, write it out again.
 */
public class XmlBindingsTest
{
    /** sE3700DC6C0AF953D30DE1D8CD8A85B5C */
    @Test
    public void chmods() throws Exception
    {
        // Each root element carries its schema's namespace, which is how Factory.parse matches the
        // text to the generated document type; the attributes in the string are the ones the
        // assertions read back.
        com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument doc =
            com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.Factory.parse(
                "<product-chmod-definition xmlns='http://www.bea.com/ns/weblogic/90/bids/chmods' name='p' version='1.0'>"
                + "<chmod-definition name='d'><chmod-group name='g'><chmod file='bin/x.sh' mode='750' recurse='true'>"
                + "<rule name='os' value='Linux' evaluation='equals'/></chmod></chmod-group></chmod-definition>"
                + "</product-chmod-definition>");
        // Each level of nesting is reached through an array getter at index 0: definition, then
        // group, then the chmod itself.
        com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDocument.Chmod c =
            doc.getProductChmodDefinition().getChmodDefinitionArray(0).getChmodGroupArray(0).getChmodArray(0);
        assertEquals("750", c.getMode());
        // recurse='true' comes back as a Java boolean, since the binding types the attribute as
        // boolean.
        assertTrue(c.getRecurse());
        assertEquals("Linux", c.getRuleArray(0).getValue());
        // The setter writes into the parsed store, so xmlText() shows mode 755 with no separate
        // save step.
        c.setMode("755");
        assertTrue(doc.xmlText().indexOf("mode=\"755\"") > 0);
        // validate() checks the whole changed document against its schema and returns false,
        // rather than throwing, on a mismatch.
        assertTrue(doc.validate());
    }

    /** s4EB556EDA0994863446E33BA75B1144B */
    @Test
    public void cacls() throws Exception
    {
        com.bea.plateng.wizard.installer.utils.cacls.xml.ProductCaclsDefinitionDocument doc =
            com.bea.plateng.wizard.installer.utils.cacls.xml.ProductCaclsDefinitionDocument.Factory.parse(
                "<product-cacls-definition xmlns='http://www.bea.com/ns/weblogic/90/bids/cacls' name='p' version='1'>"
                + "<cacls-definition name='d'><cacls-group name='g'><cacls file='bin' recurse='true'><ACL>"
                + "<grant><user-access name='Users' access='R'/></grant><revoke><user>Guest</user></revoke>"
                + "<replace><user-access name='Admins' access='F'/></replace></ACL>"
                + "<rule name='os' value='Windows' evaluation='equals'/></cacls></cacls-group></cacls-definition>"
                + "</product-cacls-definition>");
        com.bea.plateng.wizard.installer.utils.cacls.xml.CaclsDocument.Cacls c =
            doc.getProductCaclsDefinition().getCaclsDefinitionArray(0).getCaclsGroupArray(0).getCaclsArray(0);
        // access is an enumerated attribute; toString() on its value gives its text, R.
        assertEquals("R", c.getACL().getGrant().getUserAccessArray(0).getAccess().toString());
        // user inside revoke is a plain string element, so the array getter returns Strings.
        assertEquals("Guest", c.getACL().getRevoke().getUserArray(0));
        assertEquals("Admins", c.getACL().getReplace().getUserAccessArray(0).getName());
        assertEquals("Windows", c.getRuleArray(0).getValue());
        // addUser appends a second user after Guest in revoke.
        c.getACL().getRevoke().addUser("Other");
        // Either check passes when the added user's text sits between tags, whatever prefix the
        // serializer writes.
        assertTrue(doc.xmlText().indexOf("<cac:user>Other</cac:user>") > 0 || doc.xmlText().indexOf(">Other<") > 0);
        assertTrue(doc.validate());
    }

    /** s332D7CCCF644EAF2E7419029534E2049 */
    @Test
    public void shortcuts() throws Exception
    {
        com.bea.plateng.wizard.installer.utils.shortcuts.xml.ProductShortcutsDefinitionDocument doc =
            com.bea.plateng.wizard.installer.utils.shortcuts.xml.ProductShortcutsDefinitionDocument.Factory.parse(
                "<product-shortcuts-definition xmlns='http://www.bea.com/ns/weblogic/90/bids/shortcuts' name='p' version='1'>"
                + "<shortcuts-definition name='d'><shortcut-group name='g'>"
                + "<shortcut link='Start' dir='menu' program='bin/start.sh' uninstall='true'/>"
                + "</shortcut-group></shortcuts-definition></product-shortcuts-definition>");
        com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutDocument.Shortcut s =
            doc.getProductShortcutsDefinition().getShortcutsDefinitionArray(0).getShortcutGroupArray(0).getShortcutArray(0);
        assertEquals("bin/start.sh", s.getProgram());
        // uninstall='true' comes back as a boolean.
        assertTrue(s.getUninstall());
        // The parsed shortcut has no args attribute, so the setter adds one rather than replacing
        // it.
        s.setArgs("-x");
        assertTrue(doc.xmlText().indexOf("args=\"-x\"") > 0);
    }

    /** s7595AA259C6B30A7B1523DA30DB434E3 */
    @Test
    public void workshopConfiguration() throws Exception
    {
        // This document uses a 100/bids namespace, unlike the 90/bids ones above, and binds to the
        // workshop.xml package.
        com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfigurationDocument doc =
            com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfigurationDocument.Factory.parse(
                "<workshop-configuration xmlns='http://www.bea.com/ns/weblogic/100/bids/workshopconfig' product-alias='WLS' version='10'>"
                + "<site-definition id='s1' jar='a.jar'><env name='E' value='1'/></site-definition>"
                + "<product-configuration name='p' release='10'><component-configuration name='c'>"
                + "<action siteId='s1' order='2' description='d'><arg name='data'/></action>"
                + "</component-configuration></product-configuration></workshop-configuration>");
        com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration w = doc.getWorkshopConfiguration();
        assertEquals("E", w.getSiteDefinitionArray(0).getEnvArray(0).getName());
        com.bea.plateng.wizard.installer.workshop.xml.Action a =
            w.getProductConfigurationArray(0).getComponentConfigurationArray(0).getActionArray(0);
        // order is typed as an int, so 2 is compared as a number.
        assertEquals(2, a.getOrder());
        assertEquals("data", a.getArgArray(0).getName());
        // The arg element in the string has no value attribute, so isSetValue() is false until
        // setValue adds one.
        assertTrue(!a.getArgArray(0).isSetValue());
        a.getArgArray(0).setValue("/tmp");
        assertTrue(doc.xmlText().indexOf("value=\"/tmp\"") > 0);
        assertTrue(doc.validate());
    }

    /** s289440941534324D43537F0C42931077 */
    @Test
    public void patchAttachment() throws Exception
    {
        com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument doc =
            com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.Factory.parse(
                "<patch-attachment-definition xmlns='http://www.bea.com/ns/cie/PatchAttachment'>"
                + "<product name='WebLogic Server' version='10.3'><component name='Core'><req-patch patchid='P1'/></component></product>"
                + "<patch name='P1' order='1'/></patch-attachment-definition>");
        com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType d = doc.getPatchAttachmentDefinition();
        // req-patch names a patch by patchid; the patch of that name is declared at the root,
        // after product.
        assertEquals("P1", d.getProductArray(0).getComponentArray(0).getReqPatchArray(0).getPatchid());
        assertEquals(1, d.getPatchArray(0).getOrder());
        // Having an isSet method shows that product is optional on patch; it stays absent until
        // setProduct adds it.
        assertTrue(!d.getPatchArray(0).isSetProduct());
        d.getPatchArray(0).setProduct("WebLogic Server");
        assertTrue(doc.xmlText().indexOf("product=\"WebLogic Server\"") > 0);
        assertTrue(doc.validate());
    }

    /** s1591AC01202E8CC0F463F84E007D3CBA */
    @Test
    public void fileDefinition() throws Exception
    {
        com.bea.plateng.wizard.installer.file.xml.FileDefinitionDocument doc =
            com.bea.plateng.wizard.installer.file.xml.FileDefinitionDocument.Factory.parse(
                "<file-definition xmlns='http://www.bea.com/ns/weblogic/90/bids/files' name='p' version='1'>"
                + "<component name='Core'><include>g1</include></component>"
                + "<fileGroup name='g1'><file source='a.txt' dest='lib/a.txt' size='12'/>"
                + "<directory dest='bin' recurse='true'><filter type='regex'>.*\\.sh</filter></directory>"
                + "<rule name='os' evaluation='equals' type='build'/></fileGroup></file-definition>");
        com.bea.plateng.wizard.installer.file.xml.FileDefinition d = doc.getFileDefinition();
        // include elements come back as plain Strings, here the name of the fileGroup that
        // follows.
        assertEquals("g1", d.getComponentArray(0).getIncludeArray(0));
        com.bea.plateng.wizard.installer.file.xml.FileGroupType g = d.getFileGroupArray(0);
        // size is bound as a long, hence 12L.
        assertEquals(12L, g.getFileArray(0).getSize());
        assertTrue(g.getDirectoryArray(0).getRecurse());
        // Enumerated values come back as shared constants of their enum class, so == compares them
        // by identity.
        assertTrue(com.bea.plateng.wizard.installer.file.xml.FilterTypeEnum.REGEX == g.getDirectoryArray(0).getFilterArray(0).getType());
        // getStringValue() gives the filter's text content, the regex with its backslash exactly
        // as written in the XML.
        assertEquals(".*\\.sh", g.getDirectoryArray(0).getFilterArray(0).getStringValue());
        assertTrue(com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum.BUILD == g.getRuleArray(0).getType());
        // addNewFile appends a second file element to the group; no validate() follows, so only
        // the new source attribute is checked.
        g.addNewFile().setSource("b.txt");
        assertTrue(doc.xmlText().indexOf("source=\"b.txt\"") > 0);
    }

    /** s3F04E06C4E9BD7E79B5E60B9EB79CAE4 */
    @Test
    public void cloning() throws Exception
    {
        // The cloning schema uses an xmlns.oracle.com namespace and binds to the clone.dao.xml
        // package.
        com.bea.cie.clone.dao.xml.CloningDocument doc = com.bea.cie.clone.dao.xml.CloningDocument.Factory.parse(
            "<cloning xmlns='http://xmlns.oracle.com/cie/install/clone' name='home' release='10.3'>"
            + "<product name='WebLogic Platform' release='10.3'><product-alias name='WebLogic Server' release='10.3'/>"
            + "<clone version='1.0'/><required-files>wlserver/lib</required-files></product></cloning>");
        com.bea.cie.clone.dao.xml.ProductType p = doc.getCloning().getProductArray(0);
        // product-alias and clone have single getters, not array getters, so each occurs at most
        // once in a product.
        assertEquals("WebLogic Server", p.getProductAlias().getName());
        assertEquals("1.0", p.getClone().getVersion());
        assertEquals("wlserver/lib", p.getRequiredFiles());
        // optional-files is absent in the parsed text; the setter adds the element, and validate()
        // below checks the document with it.
        p.setOptionalFiles("samples");
        assertTrue(doc.xmlText().indexOf("optional-files>samples<") > 0);
        assertTrue(doc.validate());
    }

    /** sEC7579D84D7F737C908E22DBAB465653 */
    @Test
    public void cloneAndProductAlias() throws Exception
    {
        // product-alias can also stand as a document root on its own; it is the same element that
        // is nested in product above.
        com.bea.cie.clone.dao.xml.ProductAliasDocument doc = com.bea.cie.clone.dao.xml.ProductAliasDocument.Factory.parse(
            "<product-alias xmlns='http://xmlns.oracle.com/cie/install/clone' name='WebLogic Server' release='10.3'/>");
        assertEquals("10.3", doc.getProductAlias().getRelease());
        // newInstance() gives an empty document, and addNewClone() creates the root element that
        // the version is set on.
        com.bea.cie.clone.dao.xml.CloneDocument clone = com.bea.cie.clone.dao.xml.CloneDocument.Factory.newInstance();
        clone.addNewClone().setVersion("2");
        // Writing with xmlText() and parsing that text again shows that the version survives the
        // round trip.
        assertEquals("2", com.bea.cie.clone.dao.xml.CloneDocument.Factory.parse(clone.xmlText()).getClone().getVersion());
    }

    /** s3BF60B6D3A482A12B3D922ACAF499D3D: patch registry, backup manifest, report */
    @Test
    public void patchRegistryBackupReport() throws Exception
    {
        com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument reg = com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.Factory.parse(
            "<patchRegistry xmlns='http://www.bea.com/ns/weblogic/90/patchregistry'><product><name>WebLogic Server</name>"
            + "<version><version>10.3</version><patchInstallEntry><id>P1</id><timestamp>2008-05-01</timestamp>"
            + "<profile>Default</profile></patchInstallEntry></version></product><profile><name>Default</name><id>1</id></profile>"
            + "</patchRegistry>");
        // The outer version element holds both the version text and the patch entries, and
        // getVersionArray(0) picks that outer one.
        com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType e =
            reg.getPatchRegistry().getProductArray(0).getVersionArray(0).getPatchInstallEntryArray(0);
        assertEquals("P1", e.getId());
        // timestamp is typed as a date and comes back as a Calendar; only its year, 2008, is
        // compared.
        assertEquals(2008, e.getTimestamp().get(java.util.Calendar.YEAR));
        // The profile id is read back as an int.
        assertEquals(1, reg.getPatchRegistry().getProfileArray(0).getId());
        // addProfile adds a second profile to the entry, next to Default.
        e.addProfile("Other");
        assertTrue(reg.xmlText().indexOf(">Other<") > 0);
        assertTrue(reg.validate());

        com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument bak =
            com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.Factory.parse(
                "<patchBackupManifest xmlns='http://www.bea.com/ns/weblogic/90/patchbackup'><patchBackup><target>lib/a.jar</target>"
                + "</patchBackup><patchInfo><id>P1</id><desc><type>system</type><controlJarName>c.jar</controlJarName></desc>"
                + "</patchInfo></patchBackupManifest>");
        assertEquals("lib/a.jar", bak.getPatchBackupManifest().getPatchBackupArray(0).getTarget());
        // type is enumerated, so the text system maps to the TypeEnum.SYSTEM constant.
        assertTrue(com.bea.plateng.patch.dao.bak.xml.TypeEnum.SYSTEM
            == bak.getPatchBackupManifest().getPatchInfoArray(0).getDescArray(0).getType());

        // The report is built from an empty document, then written and parsed again, so the value
        // read below comes from the parsed copy.
        com.bea.plateng.patch.dao.rep.xml.PatchReportDocument rep = com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.Factory.newInstance();
        com.bea.plateng.patch.dao.rep.xml.PatchReportType r = rep.addNewPatchReport();
        // beaHome is set both in the report options and on the report itself; only the options
        // value is read back.
        r.addNewReportInfo().addNewReportOptions().setBeaHome("/bea");
        r.setBeaHome("/bea");
        rep = com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.Factory.parse(rep.xmlText());
        assertEquals("/bea", rep.getPatchReport().getReportInfo().getReportOptions().getBeaHome());
    }

    /** s929B6ED261B811BACB638AD2A60DDDB3: patch catalog, archive descriptor, binaries, product info, resources */
    @Test
    public void patchCatalogAndArchive() throws Exception
    {
        com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument cat = com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.Factory.parse(
            "<patchCatalog xmlns='http://www.bea.com/ns/weblogic/100/patchcatalog'><version>1</version><product><name>WLS</name>"
            + "<version><version>10.3</version><patchDetail><id>P1</id><description>fix</description><aruStatus>ok</aruStatus>"
            + "<scope>domain</scope><severity>critical</severity></patchDetail></version></product>"
            + "<patchDependency><patchId1>P1</patchId1><patchId2>P2</patchId2><rule>prereq</rule></patchDependency></patchCatalog>");
        com.bea.plateng.patch.dao.cat.xml.PatchDetailType d =
            cat.getPatchCatalog().getProductArray(0).getVersionArray(0).getPatchDetailArray(0);
        // aruStatus is present in the parsed text, and the unset below removes it.
        assertEquals("ok", d.getAruStatus());
        assertTrue(com.bea.plateng.patch.dao.cat.xml.PatchScopeEnum.DOMAIN == d.getScope());
        assertTrue(com.bea.plateng.patch.dao.cat.xml.PatchDependencyRuleEnum.PREREQ
            == cat.getPatchCatalog().getPatchDependencyArray(0).getRule());
        // unsetAruStatus removes the element itself, so the name aruStatus disappears from the
        // output, as the check below requires.
        d.unsetAruStatus();
        // bugId is absent from the text; setBugId adds it as a long whose text is 42.
        d.setBugId(42L);
        assertTrue(cat.xmlText().indexOf("aruStatus") < 0 && cat.xmlText().indexOf(">42<") > 0);
        assertTrue(cat.validate());

        // This descriptor's timestamp carries a time of day, unlike the registry's plain date.
        com.bea.plateng.patch.dao.arc.xml.PatchDescriptorDocument arc = com.bea.plateng.patch.dao.arc.xml.PatchDescriptorDocument.Factory.parse(
            "<patchDescriptor xmlns='http://www.bea.com/ns/weblogic/90/patcharchive'><id>P1</id><timestamp>2008-05-01T10:00:00</timestamp>"
            + "<sharedArchiveDesc><rule><name>os</name><value>Linux</value><eval>equals</eval></rule><src>a.jar</src><dest>lib/a.jar</dest>"
            + "<uniqueManifestValue><name>Version</name><type>version</type><action>raise_version</action></uniqueManifestValue>"
            + "</sharedArchiveDesc></patchDescriptor>");
        com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType sa = arc.getPatchDescriptor().getSharedArchiveDescArray(0);
        assertEquals("Linux", sa.getRuleArray(0).getValue());
        assertEquals("lib/a.jar", sa.getDest());
        // action repeats within uniqueManifestValue, so it is read through an array getter and
        // compared by identity with its enum constant.
        assertTrue(com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.RAISE_VERSION == sa.getUniqueManifestValueArray(0).getActionArray(0));

        com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument bin = com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.Factory.newInstance();
        // Chained addNew calls build product, version and patchBinary in one statement, before the
        // round trip.
        bin.addNewPatchBinaries().addNewProduct().addNewVersion().addNewPatchBinary().setPath("p/a.jar");
        bin = com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.Factory.parse(bin.xmlText());
        assertEquals("p/a.jar", bin.getPatchBinaries().getProductArray(0).getVersionArray(0).getPatchBinaryArray(0).getPath());

        com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument res = com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.Factory.parse(
            "<patchResources xmlns='http://www.bea.com/ns/weblogic/90/patchresources'><version>1</version><locale>en</locale>"
            + "<product><name>WLS</name><version><version>10.3</version><resource><id>P1</id><description>d</description></resource>"
            + "</version></product></patchResources>");
        assertEquals("P1", res.getPatchResources().getProductArray(0).getVersionArray(0).getResourceArray(0).getId());

        // In productInfo, version is plain text inside product, unlike the catalog and registry,
        // where it wraps an inner version element.
        com.bea.plateng.patch.dao.pio.xml.ProductInfoDocument pio = com.bea.plateng.patch.dao.pio.xml.ProductInfoDocument.Factory.parse(
            "<productInfo xmlns='http://www.bea.com/ns/weblogic/100/prodinfo'><version>1</version><product><name>WLS</name>"
            + "<version>10.3</version><aruName>wls</aruName><aruVersion>10.3</aruVersion></product></productInfo>");
        assertEquals("wls", pio.getProductInfo().getProductArray(0).getAruName());
    }

    /** s663D2D65C72E19D9EC57E777C0B7C3B1: the local product inventory comps.xml */
    @Test
    public void ouiInventory() throws Exception
    {
        // The inventory has no namespace, and the bindings name their getters after elements such
        // as TL_LIST and INST_LOC with the underscores dropped.
        com.bea.cie.oui.xml.PRDLISTDocument doc = com.bea.cie.oui.xml.PRDLISTDocument.Factory.parse(
            "<PRD_LIST><TL_LIST><COMP NAME='WebLogic Server' VER='10.3' BUILD_NUMBER='0' INST_LOC='/home/wls'>"
            + "<EXT_NAME>WebLogic Server</EXT_NAME><DEPGRP_LIST><DEPGRP NAME='Required' TYPE='O'><DEP_LIST>"
            + "<DEP NAME='Core' VER='10.3'/></DEP_LIST></DEPGRP></DEPGRP_LIST></COMP></TL_LIST><COMP_LIST/><ONEOFF_LIST/></PRD_LIST>");
        com.bea.cie.oui.xml.COMPDocument.COMP p = doc.getPRDLIST().getTLLIST().getCOMPArray(0);
        // INST_LOC comes back as an object whose text is read with getStringValue().
        assertEquals("/home/wls", p.getINSTLOC().getStringValue());
        assertEquals("Core", p.getDEPGRPLIST().getDEPGRPArray(0).getDEPLIST().getDEPArray(0).getNAME());
        // addNewDEPLIST adds a DEP_LIST directly under the component, apart from the one inside
        // DEPGRP.
        com.bea.cie.oui.xml.DEPDocument.DEP dep = p.addNewDEPLIST().addNewDEP();
        dep.setNAME("Core");
        dep.setVER("10.3");
        dep.setDEPGRPNAME("Required");
        // HOME_IDX is typed as an integer of unbounded size, so it is set from a BigInteger.
        dep.setHOMEIDX(new java.math.BigInteger("2"));
        // Empty LANG_IDX_MAP and PLAT_IDX_MAP elements are set on the component before validate()
        // checks it.
        p.setLANGIDXMAP(com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP.Factory.newInstance());
        p.setPLATIDXMAP(com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP.Factory.newInstance());
        // The new component goes into the empty COMP_LIST, not into the top-level TL_LIST.
        com.bea.cie.oui.xml.COMPDocument.COMP c = doc.getPRDLIST().getCOMPLIST().addNewCOMP();
        c.setNAME("Core");
        c.setVER("10.3");
        c.setREPVER("0.0.0.0.0");
        // toString() gives the document's XML text, which is searched here and parsed again below.
        String xml = doc.toString();
        assertTrue(xml.indexOf("HOME_IDX=\"2\"") > 0 && xml.indexOf("DEP_GRP_NAME=\"Required\"") > 0);
        assertEquals("0.0.0.0.0", com.bea.cie.oui.xml.PRDLISTDocument.Factory.parse(xml).getPRDLIST().getCOMPLIST().getCOMPArray(0).getREPVER());
        assertTrue(doc.validate());
    }
}
