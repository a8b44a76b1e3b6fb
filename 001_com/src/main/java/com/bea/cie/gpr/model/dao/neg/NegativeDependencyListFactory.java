/*
 * Parses a negative dependency list file into a DOM document through a shared singleton. Each
 * create call builds its own DocumentBuilderFactory, so calls share no parser state.
 */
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
            // Entity references stay unexpanded, and external general entities, parameter entities
            // and DTDs are not loaded, so parsing reads only the given file.
            dbf.setExpandEntityReferences(false);
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return new NegativeDependencyList(dbf.newDocumentBuilder().parse(file));
        }
        catch (Exception e)
        {
            // Any failure (missing file, bad XML, or a feature the parser rejects) becomes one
            // DataHandlerException that names the file and keeps the cause.
            throw new DataHandlerException("Cannot read " + file, e);
        }
    }
}
