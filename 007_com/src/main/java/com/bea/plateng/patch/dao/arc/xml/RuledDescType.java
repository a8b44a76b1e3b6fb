/*
 * Defines the XMLBeans view of a schema type whose content is a repeated list of RuleType items,
 * read and edited through indexed accessors. The static type field resolves this type from the
 * type system reached through the interface's class loader. The Factory hands that type to the
 * context type loader to create or parse instances. To read one, take rules by index from 0 to
 * sizeOfRuleArray() - 1, or all at once, then use the RuleType accessors on each.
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

public interface RuledDescType extends XmlObject
{
	/**
	 * Resolved once at interface initialisation, from the same type system as RuleType but with
	 * its own handle.
	 */
	public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(RuledDescType.class
			.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle(
			"ruleddesctype3926type");

	/**
	 * Returns the current rules in document order; the array length equals sizeOfRuleArray().
	 */
	RuleType[] getRuleArray();

	/**
	 * Valid indexes run from 0 to sizeOfRuleArray() - 1. With three rules, 0, 1 and 2 are valid.
	 */
	RuleType getRuleArray(int i);

	int sizeOfRuleArray();

	/**
	 * Replaces the whole list with the array's rules, so an empty array leaves no rules.
	 */
	void setRuleArray(RuleType[] array);

	/**
	 * Replaces only the rule at index i; the list length stays the same.
	 */
	void setRuleArray(int i, RuleType rule);

	/**
	 * Creates a new empty rule at position i and returns it. The rule previously at i and every
	 * later rule move up one. With rules at 0 and 1, insertNewRule(1) puts the new rule at 1 and
	 * moves the old rule 1 to 2.
	 */
	RuleType insertNewRule(int i);

	/**
	 * Appends a new empty rule, which sits at sizeOfRuleArray() - 1 afterwards, and returns it for
	 * filling with setName, setValue and setEval.
	 */
	RuleType addNewRule();

	/**
	 * Removes the rule at index i and shifts later rules down one, so the old rule 2 becomes rule
	 * 1.
	 */
	void removeRule(int i);

	/**
	 * Same factory shape as RuleType's, typed for RuledDescType. Each method passes type and the
	 * options, null for defaults, to the context type loader and casts the result.
	 */
	public static final class Factory {
		public static RuledDescType newInstance() {
			return (RuledDescType) XmlBeans.getContextTypeLoader().newInstance(type, null);
		}

		public static RuledDescType newInstance(XmlOptions options) {
			return (RuledDescType) XmlBeans.getContextTypeLoader().newInstance(type, options);
		}

		public static RuledDescType parse(java.lang.String xmlAsString) throws XmlException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
		}

		public static RuledDescType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
		}

		public static RuledDescType parse(java.io.File file) throws XmlException, IOException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(file, type, null);
		}

		public static RuledDescType parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(file, type, options);
		}

		public static RuledDescType parse(java.net.URL u) throws XmlException, IOException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(u, type, null);
		}

		public static RuledDescType parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(u, type, options);
		}

		public static RuledDescType parse(java.io.InputStream is) throws XmlException, IOException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(is, type, null);
		}

		public static RuledDescType parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(is, type, options);
		}

		public static RuledDescType parse(java.io.Reader r) throws XmlException, IOException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(r, type, null);
		}

		public static RuledDescType parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(r, type, options);
		}

		public static RuledDescType parse(XMLStreamReader sr) throws XmlException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(sr, type, null);
		}

		public static RuledDescType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(sr, type, options);
		}

		public static RuledDescType parse(org.w3c.dom.Node node) throws XmlException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(node, type, null);
		}

		public static RuledDescType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(node, type, options);
		}

		public static RuledDescType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(xis, type, null);
		}

		public static RuledDescType parse(XMLInputStream xis, XmlOptions options) throws XmlException,
				XMLStreamException {
			return (RuledDescType) XmlBeans.getContextTypeLoader().parse(xis, type, options);
		}

		/**
		 * Returns a wrapping stream that validates events against RuledDescType as they are read.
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
