package com.bea.cie.gpr.model.dao.neg;

import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.xbean.XBeanDataHandler;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Document;

/**
 * A negative dependency list (<code>modules/negdeps.xml</code> of a home or of installer media):
 * an XML document whose top-level child elements each name something that must not be used
 * together with what the home has. Kept as a DOM document.
 */
public class NegativeDependencyList
{
    private Document _doc;

    NegativeDependencyList(Document doc)
    {
        _doc = doc;
    }

    public Document getDocument()
    {
        return _doc;
    }

    /**
     * @return a data handler over the list, to save it
     */
    public IDataHandler getDataHandler() throws DataHandlerException
    {
        try
        {
            return new XBeanDataHandler(XmlObject.Factory.parse(_doc));
        }
        catch (XmlException e)
        {
            throw new DataHandlerException(e);
        }
    }
}
