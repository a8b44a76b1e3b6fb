package com.bea.cie.common.dao;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Makes <code>IDataHandler</code>s for the documents of a namespace. <code>id</code> names the
 * root element (or its type, id + "Type"). The class loader, where given, is the one that finds
 * the bindings; null means the provider's own.
 */
public abstract class DataHandlerSpi
{
    /**
     * Returns a handler over a new, empty root.
     */
    public abstract IDataHandler create(String namespace, String id);

    public abstract IDataHandler create(String namespace, String id, ClassLoader classloader);

    public abstract IDataHandler create(String namespace, String id, File file) throws DataHandlerException;

    public abstract IDataHandler create(String namespace, String id, File file, ClassLoader classloader) throws DataHandlerException;

    public abstract IDataHandler create(String namespace, String id, InputStream is) throws DataHandlerException;

    public abstract IDataHandler create(String namespace, String id, InputStream is, ClassLoader classloader) throws DataHandlerException;

    /**
     * @param xml the document as text
     */
    public abstract IDataHandler create(String namespace, String id, String xml) throws DataHandlerException;

    public abstract IDataHandler create(String namespace, String id, String xml, ClassLoader classloader) throws DataHandlerException;

    public abstract IDataHandler create(String namespace, String id, URL url) throws DataHandlerException;

    public abstract IDataHandler create(String namespace, String id, URL url, ClassLoader classloader) throws DataHandlerException;
}
