package com.bea.plateng.wizard.installer.utils.cacls.xml;

import org.apache.xmlbeans.XmlObject;

/**
 * A document containing one productCaclsDefinition element.
 * <p>
 * This is a complex type.
 */
public interface ProductCaclsDefinitionDocument extends XmlObject {
	/**
	 * Root document type for the product definition. It is looked up when the interface is
	 * initialized, from the type system shared with GrantDocument and DenyDocument. Every parse
	 * and newInstance below passes it, so input is read as this document type.
	 */
	public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans
			.typeSystemForClassLoader(
					ProductCaclsDefinitionDocument.class.getClassLoader(),
					"schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B")
			.resolveHandle("productcaclsdefinition807edoctype");

	/**
	 * Gets the "productCaclsDefinition" element
	 */
	ProductCaclsDefinitionDocument.ProductCaclsDefinition getProductCaclsDefinition();

	/**
	 * Sets the "productCaclsDefinition" element
	 */
	void setProductCaclsDefinition(
			ProductCaclsDefinitionDocument.ProductCaclsDefinition productCaclsDefinition);

	/**
	 * Appends and returns a new empty "productCaclsDefinition" element
	 */
	ProductCaclsDefinitionDocument.ProductCaclsDefinition addNewProductCaclsDefinition();

	/**
	 * An XML productCaclsDefinition.
	 * <p>
	 * This is a complex type.
	 */
	public interface ProductCaclsDefinition extends XmlObject {
		/**
		 * Type of the productCaclsDefinition element. It carries name and version attributes and
		 * an ordered list of CaclsDefinitionDocument.CaclsDefinition entries.
		 */
		public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans
				.typeSystemForClassLoader(
						ProductCaclsDefinition.class.getClassLoader(),
						"schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B")
				.resolveHandle("productcaclsdefinition09ecelemtype");

		/**
		 * Gets array of all "caclsDefinition" elements
		 */
		CaclsDefinitionDocument.CaclsDefinition[] getCaclsDefinitionArray();

		/**
		 * Gets ith "caclsDefinition" element
		 */
		CaclsDefinitionDocument.CaclsDefinition getCaclsDefinitionArray(int i);

		/**
		 * Returns number of "caclsDefinition" element
		 */
		int sizeOfCaclsDefinitionArray();

		/**
		 * Sets array of all "caclsDefinition" element
		 */
		void setCaclsDefinitionArray(
				CaclsDefinitionDocument.CaclsDefinition[] caclsDefinition);

		/**
		 * Sets ith "caclsDefinition" element
		 */
		void setCaclsDefinitionArray(int i,
				CaclsDefinitionDocument.CaclsDefinition caclsDefinition);

		/**
		 * Inserts and returns a new empty ith "caclsDefinition" element
		 */
		CaclsDefinitionDocument.CaclsDefinition insertNewCaclsDefinition(int i);

		/**
		 * Appends and returns a new empty "caclsDefinition" element
		 */
		CaclsDefinitionDocument.CaclsDefinition addNewCaclsDefinition();

		/**
		 * Removes the ith "caclsDefinition" element
		 */
		void removeCaclsDefinition(int i);

		/**
		 * Gets the "name" attribute
		 */
		java.lang.String getName();

		/**
		 * Gets (as xml) the "name" attribute
		 */
		org.apache.xmlbeans.XmlString xgetName();

		/**
		 * Sets the "name" attribute
		 */
		void setName(java.lang.String name);

		/**
		 * Sets (as xml) the "name" attribute
		 */
		void xsetName(org.apache.xmlbeans.XmlString name);

		/**
		 * Gets the "version" attribute
		 */
		java.lang.String getVersion();

		/**
		 * Gets (as xml) the "version" attribute
		 */
		org.apache.xmlbeans.XmlString xgetVersion();

		/**
		 * Sets the "version" attribute
		 */
		void setVersion(java.lang.String version);

		/**
		 * Sets (as xml) the "version" attribute
		 */
		void xsetVersion(org.apache.xmlbeans.XmlString version);

		/**
		 * A factory class with static methods for creating instances of this
		 * type.
		 */

		public static final class Factory {
			/**
			 * Creates a detached, empty element with no caclsDefinition entries and no name or
			 * version set.
			 */
			public static ProductCaclsDefinitionDocument.ProductCaclsDefinition newInstance() {
				return (ProductCaclsDefinitionDocument.ProductCaclsDefinition) org.apache.xmlbeans.XmlBeans
						.getContextTypeLoader().newInstance(
								ProductCaclsDefinitionDocument.ProductCaclsDefinition.type,
								null);
			}

			/**
			 * Null options give the same result as the no-argument form.
			 */
			public static ProductCaclsDefinitionDocument.ProductCaclsDefinition newInstance(
					org.apache.xmlbeans.XmlOptions options) {
				return (ProductCaclsDefinitionDocument.ProductCaclsDefinition) org.apache.xmlbeans.XmlBeans
						.getContextTypeLoader().newInstance(
								ProductCaclsDefinitionDocument.ProductCaclsDefinition.type,
								options);
			}

			private Factory() {
			} // No instance of this class allowed
		}
	}

	/**
	 * A factory class with static methods for creating instances of this type.
	 */

	public static final class Factory {
		/**
		 * Creates an empty document; addNewProductCaclsDefinition or setProductCaclsDefinition
		 * supplies the root element.
		 */
		public static ProductCaclsDefinitionDocument newInstance() {
			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().newInstance(
						ProductCaclsDefinitionDocument.type, null);
		}

		/**
		 * Options go through to the loader; null matches newInstance().
		 */
		public static ProductCaclsDefinitionDocument newInstance(
				org.apache.xmlbeans.XmlOptions options) {
			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().newInstance(
						ProductCaclsDefinitionDocument.type, options);
		}

		/** @param xmlAsString the string value to parse */
		public static ProductCaclsDefinitionDocument parse(
				java.lang.String xmlAsString)
				throws org.apache.xmlbeans.XmlException {

			// The string holds the XML text, not a path. Malformed input raises XmlException, and
			// the cast throws ClassCastException if the loader returns a different type.
			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(xmlAsString,
							ProductCaclsDefinitionDocument.type, null);
		}

		/** @param xmlAsString the string value to parse */
		public static ProductCaclsDefinitionDocument parse(
				java.lang.String xmlAsString,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException {

			// Same as the one-argument form when options is null; this holds for every options
			// overload below.
			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(xmlAsString,
							ProductCaclsDefinitionDocument.type, options);
		}

		/** @param file the file to load xml from */
		public static ProductCaclsDefinitionDocument parse(java.io.File file)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {

			// IOException covers reading the file, and XmlException covers its content.
			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(file,
							ProductCaclsDefinitionDocument.type, null);
		}

		/** @param file the file to load xml from */
		public static ProductCaclsDefinitionDocument parse(java.io.File file,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {

			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(file,
							ProductCaclsDefinitionDocument.type, options);
		}

		/** @param u the URL to load xml from */
		public static ProductCaclsDefinitionDocument parse(java.net.URL u)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {

			// Failures opening or reading the URL raise IOException.
			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(u,
							ProductCaclsDefinitionDocument.type, null);
		}

		/** @param u the URL to load xml from */
		public static ProductCaclsDefinitionDocument parse(java.net.URL u,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {

			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(u,
							ProductCaclsDefinitionDocument.type, options);
		}

		/** @param is the inputstream to load xml from */
		public static ProductCaclsDefinitionDocument parse(java.io.InputStream is)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {

			// The parser decodes the bytes, so the encoding comes from the XML itself.
			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(is,
							ProductCaclsDefinitionDocument.type, null);
		}

		/** @param is the inputstream to load xml from */
		public static ProductCaclsDefinitionDocument parse(
				java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {

			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(is,
							ProductCaclsDefinitionDocument.type, options);
		}

		/** @param r the reader to load xml from */
		public static ProductCaclsDefinitionDocument parse(java.io.Reader r)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {

			// The Reader has already decoded the characters, so a declared encoding does not
			// change them.
			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(r,
							ProductCaclsDefinitionDocument.type, null);
		}

		/** @param r the reader to load xml from */
		public static ProductCaclsDefinitionDocument parse(java.io.Reader r,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {

			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(r,
							ProductCaclsDefinitionDocument.type, options);
		}

		/** @param sr the XMLStreamReader to load xml from */
		public static ProductCaclsDefinitionDocument parse(
				javax.xml.stream.XMLStreamReader sr)
				throws org.apache.xmlbeans.XmlException {

			// StAX source; no IOException is declared here.
			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(sr,
							ProductCaclsDefinitionDocument.type, null);
		}

		/** @param sr the XMLStreamReader to load xml from */
		public static ProductCaclsDefinitionDocument parse(
				javax.xml.stream.XMLStreamReader sr,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException {

			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(sr,
							ProductCaclsDefinitionDocument.type, options);
		}

		/** @param node the Node to load xml from */
		public static ProductCaclsDefinitionDocument parse(org.w3c.dom.Node node)
				throws org.apache.xmlbeans.XmlException {

			// Reads from an existing DOM node instead of text.
			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(node,
							ProductCaclsDefinitionDocument.type, null);
		}

		/** @param node the Node to load xml from */
		public static ProductCaclsDefinitionDocument parse(
				org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException {

			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(node,
							ProductCaclsDefinitionDocument.type, options);
		}

		/**
		 * @param xis the XMLInputStream to load xml from
		 */
		public static ProductCaclsDefinitionDocument parse(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis)
				throws org.apache.xmlbeans.XmlException,
				org.apache.xmlbeans.xml.stream.XMLStreamException {

			// Takes the XmlBeans XMLInputStream type, whose read errors come as
			// XMLStreamException.
			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(xis,
							ProductCaclsDefinitionDocument.type, null);
		}

		/**
		 * @param xis the XMLInputStream to load xml from
		 */
		public static ProductCaclsDefinitionDocument parse(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException,
				org.apache.xmlbeans.xml.stream.XMLStreamException {

			return (ProductCaclsDefinitionDocument) org.apache.xmlbeans.XmlBeans
			.getContextTypeLoader().parse(xis,
							ProductCaclsDefinitionDocument.type, options);
		}

		/**
		 * @param xis the XMLInputStream to validate
		 */
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis)
				throws org.apache.xmlbeans.XmlException,
				org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Checks streamed content against ProductCaclsDefinitionDocument.type without building
			// a document.
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
					.newValidatingXMLInputStream(xis, ProductCaclsDefinitionDocument.type,
							null);
		}

		/**
		 * @param xis the XMLInputStream to validate
		 */
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException,
				org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Null options behave like the one-argument form.
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
					.newValidatingXMLInputStream(xis, ProductCaclsDefinitionDocument.type,
							options);
		}

		private Factory() {
		} // No instance of this class allowed
	}
}
