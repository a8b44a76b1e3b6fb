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
        com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument doc =
            com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.Factory.parse(
                "<product-chmod-definition xmlns='http://www.bea.com/ns/weblogic/90/bids/chmods' name='p' version='1.0'>"
                + "<chmod-definition name='d'><chmod-group name='g'><chmod file='bin/x.sh' mode='750' recurse='true'>"
                + "<rule name='os' value='Linux' evaluation='equals'/></chmod></chmod-group></chmod-definition>"
                + "</product-chmod-definition>");
        com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDocument.Chmod c =
            doc.getProductChmodDefinition().getChmodDefinitionArray(0).getChmodGroupArray(0).getChmodArray(0);
        assertEquals("750", c.getMode());
        assertTrue(c.getRecurse());
        assertEquals("Linux", c.getRuleArray(0).getValue());
        c.setMode("755");
        assertTrue(doc.xmlText().indexOf("mode=\"755\"") > 0);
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
        assertEquals("R", c.getACL().getGrant().getUserAccessArray(0).getAccess().toString());
        assertEquals("Guest", c.getACL().getRevoke().getUserArray(0));
        assertEquals("Admins", c.getACL().getReplace().getUserAccessArray(0).getName());
        assertEquals("Windows", c.getRuleArray(0).getValue());
        c.getACL().getRevoke().addUser("Other");
        assertTrue(doc.xmlText().indexOf("<cac:user>Other</cac:user>") > 0 || doc.xmlText().indexOf(">Other<") > 0);
        assertTrue(doc.validate());
    }
}
