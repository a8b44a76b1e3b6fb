/*
 * Defines the XMLBeans view of a schema type that extends FileDescType with an optional boolean
 * replace flag and a repeated list of UniqueType items called uniqueManifestValue. The replace
 * flag has presence as well as a value: isSetReplace reports whether it is present, and only
 * unsetReplace removes it. The static type field resolves this type once through the interface's
 * class loader. The Factory passes that type to the context type loader for every create and parse
 * call, so instances carry FileDescType's accessors as well as the ones declared here.
 */
package com.bea.plateng.patch.dao.arc.xml;

import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface SharedArchiveDescType extends FileDescType
{
	/**
	 * Declared in this interface so that SharedArchiveDescType.type names this subtype, and
	 * Factory results below are of it.
	 */
	public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(SharedArchiveDescType.class
			.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle(
			"sharedarchivedesctype40d1type");

	/**
	 * Returns the flag as a Java boolean; xgetReplace returns the same flag as the typed
	 * XmlBoolean.
	 */
	boolean getReplace();

	XmlBoolean xgetReplace();

	/**
	 * True only when the flag is present. Call it before relying on getReplace, because a boolean
	 * alone cannot show whether the flag was present.
	 */
	boolean isSetReplace();

	/**
	 * Setting the flag to either true or false marks it present; setReplace(false) does not unset
	 * it.
	 */
	void setReplace(boolean replace);

	void xsetReplace(XmlBoolean replace);

	/**
	 * Removes the flag, so isSetReplace returns false afterwards.
	 */
	void unsetReplace();

	/**
	 * Returns the UniqueType items in document order; the array length equals
	 * sizeOfUniqueManifestValueArray().
	 */
	UniqueType[] getUniqueManifestValueArray();

	/**
	 * Valid indexes run from 0 to sizeOfUniqueManifestValueArray() - 1.
	 */
	UniqueType getUniqueManifestValueArray(int i);

	int sizeOfUniqueManifestValueArray();

	/**
	 * Replaces the whole list, so an empty array leaves no items.
	 */
	void setUniqueManifestValueArray(UniqueType[] array);

	/**
	 * Replaces only item i; the count stays the same.
	 */
	void setUniqueManifestValueArray(int i, UniqueType uniqueManifestValue);

	/**
	 * Inserts a new empty item at i and moves the item at i and later items up one. On a list of
	 * two, insertNewUniqueManifestValue(0) gives three items, with the old first item now at 1.
	 */
	UniqueType insertNewUniqueManifestValue(int i);

	/**
	 * Appends a new empty item at the end and returns it for filling.
	 */
	UniqueType addNewUniqueManifestValue();

	/**
	 * Removes item i; later items shift down one index.
	 */
	void removeUniqueManifestValue(int i);

	/**
	 * Creates or parses SharedArchiveDescType instances. Each method passes type and the options,
	 * null for defaults, to the context type loader and casts the result.
	 */
	public static final class Factory {
		public static SharedArchiveDescType newInstance() {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().newInstance(type, null);
		}

		public static SharedArchiveDescType newInstance(XmlOptions options) {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().newInstance(type, options);
		}

		public static SharedArchiveDescType parse(java.lang.String xmlAsString) throws XmlException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
		}

		public static SharedArchiveDescType parse(java.lang.String xmlAsString, XmlOptions options)
				throws XmlException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
		}

		public static SharedArchiveDescType parse(java.io.File file) throws XmlException, IOException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(file, type, null);
		}

		public static SharedArchiveDescType parse(java.io.File file, XmlOptions options) throws XmlException,
				IOException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(file, type, options);
		}

		public static SharedArchiveDescType parse(java.net.URL u) throws XmlException, IOException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(u, type, null);
		}

		public static SharedArchiveDescType parse(java.net.URL u, XmlOptions options) throws XmlException,
				IOException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(u, type, options);
		}

		public static SharedArchiveDescType parse(java.io.InputStream is) throws XmlException, IOException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(is, type, null);
		}

		public static SharedArchiveDescType parse(java.io.InputStream is, XmlOptions options) throws XmlException,
				IOException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(is, type, options);
		}

		public static SharedArchiveDescType parse(java.io.Reader r) throws XmlException, IOException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(r, type, null);
		}

		public static SharedArchiveDescType parse(java.io.Reader r, XmlOptions options) throws XmlException,
				IOException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(r, type, options);
		}

		public static SharedArchiveDescType parse(XMLStreamReader sr) throws XmlException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(sr, type, null);
		}

		public static SharedArchiveDescType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(sr, type, options);
		}

		public static SharedArchiveDescType parse(org.w3c.dom.Node node) throws XmlException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(node, type, null);
		}

		public static SharedArchiveDescType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(node, type, options);
		}

		public static SharedArchiveDescType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(xis, type, null);
		}

		public static SharedArchiveDescType parse(XMLInputStream xis, XmlOptions options) throws XmlException,
				XMLStreamException {
			return (SharedArchiveDescType) XmlBeans.getContextTypeLoader().parse(xis, type, options);
		}

		/**
		 * Wraps the stream so its events are validated against this subtype as they are read.
		 */
		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException,
				XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
		}

		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
				throws XmlException, XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
		}

		/**
		 * Private, so Factory is used only through its static methods.
		 */
		private Factory() {
		}
	}
}
