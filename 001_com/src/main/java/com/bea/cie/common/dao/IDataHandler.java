package com.bea.cie.common.dao;

import java.io.File;
import java.io.OutputStream;

/**
 * Access to one node of a data document (for example an XMLBeans object) by the names of its
 * attributes, simple children and complex children. DAO wrapper classes keep one handler and
 * read and write through it.
 */
public interface IDataHandler
{
    /**
     * Returns the wrapped object itself.
     */
    public Object getObject();

    /**
     * Writes the document this node belongs to into the file.
     */
    public void save(File file) throws DataHandlerException;

    public void save(OutputStream os) throws DataHandlerException;

    /**
     * Replaces the buffer's contents with the document.
     */
    public void save(StringBuffer sb);

    /**
     * Returns a handler over a copy of the data.
     */
    public IDataHandler copy();

    public boolean validate();

    /**
     * Returns the comments directly under this node, possibly none.
     */
    public String [] getComments();

    public String [] getSimpleNames();

    public String [] getComplexNames();

    public String [] getAttributeNames();

    public Object getAttributeValue(String name);

    public void setAttributeValue(String name, Object value);

    public Object getSimpleValue(String name);

    public void setSimpleValue(String name, Object value);

    /**
     * Returns a handler per child of that name, an empty array when there is none.
     */
    public IDataHandler [] getComplexValue(String name);

    public void setComplexValue(String name, IDataHandler [] value);

    public void setComplexValue(String name, IDataHandler value);

    /**
     * Appends a new empty child of that name and returns its handler.
     */
    public IDataHandler addComplexValue(String name);
}
