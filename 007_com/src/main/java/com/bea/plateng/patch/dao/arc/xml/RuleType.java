/*
 * Defines the XMLBeans view of a schema type that holds three string items: name, value and eval.
 * Each item can be read and written as a plain Java String or as a typed XmlString. The static
 * type field resolves the schema type once, from the type system reached through this interface's
 * class loader. Every Factory method passes that type to the context type loader, so each object
 * it creates or parses is of this type. Callers get an instance from Factory.newInstance or a
 * parse overload, then work with it through the accessors.
 */
package com.bea.plateng.patch.dao.arc.xml;

import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface RuleType extends XmlObject
{
	/**
	 * Resolved once, when the interface is first initialised. The type system is looked up through
	 * this interface's class loader, and the handle selects this type within it. Every Factory
	 * method below relies on this field.
	 */
	public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(RuleType.class
			.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle(
			"ruletyped171type");

	/**
	 * getName and xgetName read the same content. The first returns a Java String; the second
	 * returns the typed XmlString, which keeps its schema type. setName and xsetName write it in
	 * the same two ways.
	 */
	java.lang.String getName();

	org.apache.xmlbeans.XmlString xgetName();

	void setName(java.lang.String name);

	void xsetName(org.apache.xmlbeans.XmlString name);

	/**
	 * Value follows the same get, xget, set and xset pattern as name, so a String write and an
	 * XmlString write reach the same stored content.
	 */
	java.lang.String getValue();

	org.apache.xmlbeans.XmlString xgetValue();

	void setValue(java.lang.String value);

	void xsetValue(org.apache.xmlbeans.XmlString value);

	/**
	 * Eval completes the three string items, with the same paired plain and typed accessors as
	 * name and value.
	 */
	java.lang.String getEval();

	org.apache.xmlbeans.XmlString xgetEval();

	void setEval(java.lang.String eval);

	void xsetEval(org.apache.xmlbeans.XmlString eval);

	/**
	 * Static entry points for making RuleType instances. Each method hands type and the given
	 * options to the thread's context type loader and casts the result to RuleType; null options
	 * means loader defaults.
	 */
	public static final class Factory {
		/**
		 * Creates a RuleType with no content yet, to be filled through setName, setValue and
		 * setEval.
		 */
		public static com.bea.plateng.patch.dao.arc.xml.RuleType newInstance() {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().newInstance(type,
					null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.RuleType newInstance(XmlOptions options) {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().newInstance(type,
					options);
		}

		/**
		 * The parse overloads differ only in where the XML comes from: string, file, URL, byte
		 * stream, character stream, StAX reader, DOM node or XMLInputStream. Input that cannot be
		 * parsed is reported as XmlException, and the file, URL and stream forms can also throw
		 * IOException when reading fails.
		 */
		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(java.lang.String xmlAsString)
				throws XmlException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(xmlAsString,
					type, null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(java.lang.String xmlAsString,
				XmlOptions options) throws XmlException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(xmlAsString,
					type, options);
		}

		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(java.io.File file) throws XmlException,
				IOException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(file, type,
					null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(java.io.File file, XmlOptions options)
				throws XmlException, IOException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(file, type,
					options);
		}

		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(java.net.URL u) throws XmlException,
				IOException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(u, type, null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(java.net.URL u, XmlOptions options)
				throws XmlException, IOException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(u, type, options);
		}

		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(java.io.InputStream is) throws XmlException,
				IOException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(is, type, null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(java.io.InputStream is, XmlOptions options)
				throws XmlException, IOException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(is, type,
					options);
		}

		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(java.io.Reader r) throws XmlException,
				IOException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(r, type, null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(java.io.Reader r, XmlOptions options)
				throws XmlException, IOException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(r, type,
					options);
		}

		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(XMLStreamReader sr) throws XmlException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(sr, type,
					null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(XMLStreamReader sr, XmlOptions options)
				throws XmlException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(sr, type,
					options);
		}

		/**
		 * Parses from an existing DOM node instead of raw text, so no character decoding is
		 * involved, but the content must still fit this type.
		 */
		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(org.w3c.dom.Node node) throws XmlException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(node, type,
					null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(org.w3c.dom.Node node, XmlOptions options)
				throws XmlException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(node, type,
					options);
		}

		/**
		 * XMLInputStream belongs to the XMLBeans stream API, separate from the StAX
		 * XMLStreamReader above, and can also throw that package's XMLStreamException.
		 */
		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(XMLInputStream xis) throws XmlException,
				XMLStreamException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(xis, type,
					null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.RuleType parse(XMLInputStream xis, XmlOptions options)
				throws XmlException, XMLStreamException {
			return (com.bea.plateng.patch.dao.arc.xml.RuleType) XmlBeans.getContextTypeLoader().parse(xis, type,
					options);
		}

		/**
		 * Wraps the stream instead of parsing it. The returned stream checks the events against
		 * type as the caller reads them, so no RuleType object is built.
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
		 * Private, so Factory is never instantiated and is used only through its static methods.
		 */
		private Factory() {
		}
	}
}
