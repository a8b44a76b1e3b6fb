/*
 * Builds data handlers that wrap XMLBeans objects, finding the schema type by namespace and id
 * through a type loader for the given class loader or, if none is given, for this class's own
 * loader. The overloads without content make an empty instance of the type named id+"Type". The
 * File, InputStream, String and URL overloads look up a document type named id first and fall back
 * to id+"Type". They then parse the input against that type with XBeanDataHandler's options. When
 * a document type matched, they unwrap its root element through a getter derived from id, and
 * rethrow parse or reflection failures as DataHandlerException.
 */
package com.bea.cie.common.dao.xbean;

import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.common.dao.DataHandlerSpi;
import com.bea.cie.common.dao.IDataHandler;
import com.bea.plateng.common.util.StringUtil;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

/**
 * An <code>IDataHandler</code> factory class for xbean variations of DAO beans.
 */
public class XBeanDataHandlerSpiImpl extends DataHandlerSpi
{
	public IDataHandler create(String namespace, String id)
	{
		// A null loader makes the next overload fall back to this class's own class loader.
		return create(namespace, id, (ClassLoader)null);
	}

	public IDataHandler create(String namespace, String id, ClassLoader classloader)
	{
		SchemaTypeLoader ftl = XmlBeans.typeLoaderForClassLoader(
			(classloader != null) ? classloader : XBeanDataHandlerSpiImpl.class.getClassLoader());
		// Only the non-document type is searched here, e.g. namespace ns and id "domain" look up
		// {ns}domainType.
		SchemaType st = ftl.findType(new QName(namespace, id+"Type"));
		if (st == null)
			throw new IllegalArgumentException("Unable to locate xbean schema type for " + "id=" + id + " namespace="+namespace);
		// newInstance with null options yields a new, empty object of the found type.
		return new XBeanDataHandler(st.getTypeSystem().newInstance(st, null));
	}

	public IDataHandler create(String namespace, String id, File file) throws DataHandlerException
	{
		return create(namespace, id, file, null);
	}

	public IDataHandler create(String namespace, String id, File file, ClassLoader classloader) throws DataHandlerException
	{
		SchemaType st = getSchemaType(namespace, id, classloader);
		XmlObject xb = null;
		try
		{
			// Passing st as the expected type makes the parsed object an instance of st rather
			// than a generic XmlObject.
			xb = st.getTypeSystem().parse(file, st, XBeanDataHandler.getXmlOptions());
			// A document type wraps the root element, so the element object is pulled out by its
			// getter; a plain type is returned as parsed.
			if (st.isDocumentType())
				xb = getNonDocumentObject(xb, id);
		}
		catch (Exception e)
		{
			throw new DataHandlerException(e);
		}
		return new XBeanDataHandler(xb);
	}

	public IDataHandler create(String namespace, String id, InputStream is) throws DataHandlerException
	{
		return create(namespace, id, is, null);
	}

	public IDataHandler create(String namespace, String id, InputStream is, ClassLoader classloader) throws DataHandlerException
	{
		SchemaType st = getSchemaType(namespace, id, classloader);
		XmlObject xb = null;
		try
		{
			xb = st.getTypeSystem().parse(is, st, XBeanDataHandler.getXmlOptions());
			if (st.isDocumentType())
				xb = getNonDocumentObject(xb, id);
		}
		catch (Exception e)
		{
			throw new DataHandlerException(e);
		}
		return new XBeanDataHandler(xb);
	}

	public IDataHandler create(String namespace, String id, String xml) throws DataHandlerException
	{
		return create(namespace, id, xml, null);
	}

	public IDataHandler create(String namespace, String id, String xml, ClassLoader classloader) throws DataHandlerException
	{
		SchemaType st = getSchemaType(namespace, id, classloader);
		// Only this overload reports a missing type with its own message before attempting to
		// parse.
		if (st == null)
			throw new DataHandlerException("Unable to locate xbean schema type system for " + "id=" + id + " namespace="+namespace);

		XmlObject xb = null;
		try
		{
			xb = st.getTypeSystem().parse(xml, st, XBeanDataHandler.getXmlOptions());
			if (st.isDocumentType())
				xb = getNonDocumentObject(xb, id);
		}
		catch (Exception e)
		{
			throw new DataHandlerException(e);
		}
		return new XBeanDataHandler(xb);
	}

	public IDataHandler create(String namespace, String id, URL url) throws DataHandlerException
	{
		return create(namespace, id, url, null);
	}

	public IDataHandler create(String namespace, String id, URL url, ClassLoader classloader) throws DataHandlerException
	{
		SchemaType st = getSchemaType(namespace, id, classloader);
		XmlObject xb = null;
		try
		{
			xb = st.getTypeSystem().parse(url, st, XBeanDataHandler.getXmlOptions());
			if (st.isDocumentType())
				xb = getNonDocumentObject(xb, id);
		}
		catch (Exception e)
		{
			throw new DataHandlerException(e);
		}
		return new XBeanDataHandler(xb);
	}

	private SchemaType getSchemaType(String namespace, String id, ClassLoader classloader)
	{
		SchemaTypeLoader ftl = XmlBeans.typeLoaderForClassLoader(
			(classloader != null) ? classloader : XBeanDataHandlerSpiImpl.class.getClassLoader());
		// The document lookup uses the bare id as the element name, e.g. {ns}domain;
		// {ns}domainType is tried only if that fails, and the result may still be null.
		SchemaType st = ftl.findDocumentType(new QName(namespace, id));
		if (st == null)
			st = ftl.findType(new QName(namespace, id+"Type"));
		return st;
	}

	private XmlObject getNonDocumentObject(XmlObject xb, String id) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException
	{
		// The document class must have a public no-argument getter with the derived name,
		// otherwise NoSuchMethodException, which callers wrap.
		Method m = xb.getClass().getMethod(getGetterMethod(id));
		// A null argument array stands for a call with no arguments.
		return (XmlObject)m.invoke(xb, null);
	}

	// turns a dashed id such as "foo-bar" into the getter name "getFooBar"
	private String getGetterMethod(String id)
	{
			int index = -1;
			// Each pass removes the first remaining dash and capitalizes the text after it, so the
			// loop ends once no dash is left.
			while ((index=id.indexOf("-")) != -1)
				id = id.substring(0, index) + StringUtil.capitalize(id.substring(index+1));
        return "get" + StringUtil.capitalize(id);
	}
}
