/*
 * Defines the XMLBeans view of an NMTOKEN schema type limited to three tokens: system, app and
 * ext. Each token is matched with an integer from 1 to 3 in the INT_ constants. The nested Enum
 * class holds one shared instance per token in a table. The SYSTEM, APP and EXT constants are
 * looked up from that table by string, so they are those same instances and can be compared with
 * ==. A TypeEnum value object reads its token through enumValue and writes it through set. The
 * Factory creates or parses such values against the type resolved through the interface's class
 * loader.
 */
package com.bea.plateng.patch.dao.arc.xml;

import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlNMTOKEN;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface TypeEnum extends XmlNMTOKEN
{
	/**
	 * Resolved once when the interface is initialised; used by every Factory method.
	 */
	public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(TypeEnum.class
			.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle(
			"typeenum6bcctype");
	/**
	 * Fetched from Enum's table instead of built anew, so SYSTEM is the object the table returns
	 * for "system", and forString("system") == SYSTEM holds.
	 */
	public static final Enum SYSTEM = Enum.forString("system");
	public static final Enum APP = Enum.forString("app");
	public static final Enum EXT = Enum.forString("ext");
	/**
	 * These match the ints given to the table entries (system 1, app 2, ext 3), so
	 * enumValue().intValue() can be compared with them. Changing one without changing the table
	 * breaks that match.
	 */
	public static final int INT_SYSTEM = 1;
	public static final int INT_APP = 2;
	public static final int INT_EXT = 3;

	/**
	 * Returns the stored token as its shared table instance, so the result can be compared with
	 * SYSTEM, APP or EXT.
	 */
	StringEnumAbstractBase enumValue();

	/**
	 * Stores the given enum instance as this object's token; pass SYSTEM, APP or EXT.
	 */
	void set(StringEnumAbstractBase stringEnumAbstractBase);

	/**
	 * Creates or parses TypeEnum values. Every method except newValue goes through the context
	 * type loader with type and the options, null meaning defaults.
	 */
	public static final class Factory {
		/**
		 * Builds a value straight from the schema type instead of through the loader, converting
		 * obj to this type. For example, newValue("app") gives a value whose enumValue() is APP.
		 */
		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum newValue(java.lang.Object obj) {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) type.newValue(obj);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum newInstance() {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().newInstance(type,
					null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum newInstance(XmlOptions options) {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().newInstance(type,
					options);
		}

		/**
		 * The parse overloads share one pattern and differ only in the input source. Input that
		 * cannot be parsed is reported as XmlException.
		 */
		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(java.lang.String xmlAsString)
				throws XmlException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(xmlAsString,
					type, null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(java.lang.String xmlAsString,
				XmlOptions options) throws XmlException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(xmlAsString,
					type, options);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(java.io.File file) throws XmlException,
				IOException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(file, type,
					null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(java.io.File file, XmlOptions options)
				throws XmlException, IOException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(file, type,
					options);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(java.net.URL u) throws XmlException,
				IOException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(u, type, null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(java.net.URL u, XmlOptions options)
				throws XmlException, IOException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(u, type, options);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(java.io.InputStream is) throws XmlException,
				IOException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(is, type, null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(java.io.InputStream is, XmlOptions options)
				throws XmlException, IOException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(is, type,
					options);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(java.io.Reader r) throws XmlException,
				IOException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(r, type, null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(java.io.Reader r, XmlOptions options)
				throws XmlException, IOException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(r, type,
					options);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(XMLStreamReader sr) throws XmlException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(sr, type,
					null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(XMLStreamReader sr, XmlOptions options)
				throws XmlException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(sr, type,
					options);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(org.w3c.dom.Node node) throws XmlException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(node, type,
					null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(org.w3c.dom.Node node, XmlOptions options)
				throws XmlException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(node, type,
					options);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(XMLInputStream xis) throws XmlException,
				XMLStreamException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(xis, type,
					null);
		}

		public static com.bea.plateng.patch.dao.arc.xml.TypeEnum parse(XMLInputStream xis, XmlOptions options)
				throws XmlException, XMLStreamException {
			return (com.bea.plateng.patch.dao.arc.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse(xis, type,
					options);
		}

		/**
		 * Wraps the stream so its events are validated against this enumeration type as they are
		 * read.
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

	/**
	 * A closed set of three instances. The private constructor means only the table entries exist,
	 * except for copies made by deserialization, which readResolve maps back to the table entries.
	 */
	public static final class Enum extends StringEnumAbstractBase
	{
		/**
		 * Package-private copies of the interface's INT_ constants, with the same numbers.
		 */
		static final int INT_SYSTEM = 1;
		static final int INT_APP = 2;
		static final int INT_EXT = 3;
		/**
		 * Built once at class initialisation with three entries, each pairing a token with its
		 * int. Both lookups below read from this table.
		 */
		public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table = new org.apache.xmlbeans.StringEnumAbstractBase.Table(
				new Enum[] {
						new Enum("system", 1),
						new Enum("app", 2),
						new Enum("ext", 3), });

		/**
		 * Looks up by exact token text. forString("app") returns the entry with int 2, and text
		 * not in the table gives null.
		 */
		public static Enum forString(java.lang.String s) {
			return (Enum) table.forString(s);
		}

		/**
		 * Looks up by number. forInt(3) returns the ext entry, which is the same object as
		 * TypeEnum.EXT.
		 */
		public static Enum forInt(int i) {
			return (Enum) table.forInt(i);
		}

		private Enum(java.lang.String s, int i) {
			super(s, i);
		}

		private static final long serialVersionUID = 1L;

		/**
		 * Called by Java serialization after an Enum is read. It returns the table instance with
		 * the same int, so a deserialized value is identical to SYSTEM, APP or EXT and ==
		 * comparisons still hold.
		 */
		private java.lang.Object readResolve() {
			return forInt(intValue());
		}
	}
}
