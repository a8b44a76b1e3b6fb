package com.bea.cie.gpr.model.dao.neg;

import com.bea.cie.common.dao.DataHandlerException;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads negative dependency lists.
 */
public class NegativeDependencyListFactory
{
    private static final NegativeDependencyListFactory s_factory = new NegativeDependencyListFactory();

    public static NegativeDependencyListFactory getFactory()
    {
        return s_factory;
    }

    /**
     * @throws DataHandlerException if the file cannot be read
     */
    public NegativeDependencyList create(File file) throws DataHandlerException
    {
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setExpandEntityReferences(false);
            return new NegativeDependencyList(dbf.newDocumentBuilder().parse(file));
        }
        catch (Exception e)
        {
            throw new DataHandlerException("Cannot read " + file, e);
        }
    }
}
