/*
 * Maps an XML document whose root is a chmod-definition element onto typed Java accessors, on top
 * of the Apache XmlBeans node store. The outer document class reads, replaces or appends that root
 * element. The nested ChmodDefinitionImpl exposes its repeated chmod-group children as an indexed
 * list, along with its unqualified name attribute. Every accessor locks on monitor() and calls
 * check_orphaned() before touching get_store(), so calls on one tree are serialized and fail once
 * the object has been disconnected from its document. Setters reuse an existing element or
 * attribute and create one only when none is there.
 */
package com.bea.plateng.wizard.installer.utils.chmod.xml.impl;

import com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDefinitionDocument;
import com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ChmodDefinitionDocumentImpl extends XmlComplexContentImpl implements ChmodDefinitionDocument {
		public ChmodDefinitionDocumentImpl(SchemaType sType) {
			super(sType);
		}

		/**
		 * Qualified name of the root element; lookups only match children with exactly this
		 * namespace and local name.
		 */
		private static final QName CHMODDEFINITION = new QName(
				"http://www.bea.com/ns/weblogic/90/bids/chmods",
				"chmod-definition");
		
		/**
		 * Looks up the first chmod-definition child (index 0) and returns null when the document
		 * has none.
		 */
		public ChmodDefinitionDocument.ChmodDefinition getChmodDefinition() {
			synchronized (monitor()) {
			      check_orphaned();
			      ChmodDefinitionDocument.ChmodDefinition target = null;
			      target = (ChmodDefinitionDocument.ChmodDefinition)get_store().find_element_user(CHMODDEFINITION, 0);
			      if (target == null) {
			        return null;
			      }
			      return target;
			}
		}
		
		/**
		 * Writes into the existing root element if there is one, otherwise appends a new one
		 * first, so repeated calls never create a second root; set copies the argument's content
		 * into that element.
		 */
		public void setChmodDefinition(ChmodDefinitionDocument.ChmodDefinition chmodDefinition) {
			synchronized (monitor()) {
			      check_orphaned();
			      ChmodDefinitionDocument.ChmodDefinition target = null;
			      target = (ChmodDefinitionDocument.ChmodDefinition)get_store().find_element_user(CHMODDEFINITION, 0);
			      if (target == null) {
			    	 target=(ChmodDefinitionDocument.ChmodDefinition)get_store().add_element_user(CHMODDEFINITION);
			      }
			      target.set(chmodDefinition);
			}		
		}
		
		/**
		 * Appends a fresh empty element on every call without checking for an existing one, so
		 * calling it twice leaves two chmod-definition children.
		 */
		public ChmodDefinitionDocument.ChmodDefinition addNewChmodDefinition() {
		    synchronized (monitor()) {
		        check_orphaned();
		        ChmodDefinitionDocument.ChmodDefinition target = null;
		        target=(ChmodDefinitionDocument.ChmodDefinition)get_store().add_element_user(CHMODDEFINITION);
		        return target;
		    }
		}
		
		
		/**
		 * An XML chmod-definition element.
		 *
		 * This is a complex type.
		 */
		public static class ChmodDefinitionImpl extends XmlComplexContentImpl implements
				ChmodDefinitionDocument.ChmodDefinition {
			public ChmodDefinitionImpl(SchemaType sType) {
				super(sType);
			}

			/**
			 * Child element name, in the same namespace as the root.
			 */
			private static final QName CHMODGROUP = new QName(
					"http://www.bea.com/ns/weblogic/90/bids/chmods",
					"chmod-group");
			/**
			 * Attributes are unqualified, so the namespace part is empty.
			 */
			private static final QName NAME = new QName("", "name");

			/**
			 * Gathers every chmod-group child in document order into a new array; with no groups
			 * it returns an empty array rather than null.
			 */
			public ChmodGroupDocument.ChmodGroup[] getChmodGroupArray() {
				synchronized (monitor()) {
			        check_orphaned();
			        List targetList = new ArrayList();
			        get_store().find_all_element_users(CHMODGROUP, targetList);
			        ChmodGroupDocument.ChmodGroup[] result = new ChmodGroupDocument.ChmodGroup[targetList.size()];
			        targetList.toArray(result);
			        return result;
				}
			}

			/**
			 * A missing position is reported as IndexOutOfBoundsException, e.g. with two groups,
			 * index 2 finds nothing and throws.
			 */
			public ChmodGroupDocument.ChmodGroup getChmodGroupArray(int i) {
				synchronized (monitor()) {
					check_orphaned();
					ChmodGroupDocument.ChmodGroup target = null;
					target = (ChmodGroupDocument.ChmodGroup)get_store().find_element_user(CHMODGROUP, i);
					if (target == null) {
					   throw new IndexOutOfBoundsException();
					}
					return target;
				}
			}

			public int sizeOfChmodGroupArray() {
			    synchronized (monitor()) {
			        check_orphaned();
			        return get_store().count_elements(CHMODGROUP);
			    }
			}

			/**
			 * arraySetterHelper makes the chmod-group children match the given array as a whole,
			 * in place of the current list.
			 */
			public void setChmodGroupArray(ChmodGroupDocument.ChmodGroup[] chmodGroupArray) {
				synchronized (monitor()) {
					check_orphaned();
					arraySetterHelper(chmodGroupArray, CHMODGROUP);
				}
			}

			/**
			 * Overwrites the content of an existing group only; it does not grow the list, so an
			 * index past the end throws.
			 */
			public void setChmodGroupArray(int i,
					ChmodGroupDocument.ChmodGroup chmodGroup) {
				synchronized (monitor()) {
			        check_orphaned();
			        ChmodGroupDocument.ChmodGroup target = null;
			        target = (ChmodGroupDocument.ChmodGroup)get_store().find_element_user(CHMODGROUP, i);
			        if (target == null) {
			           throw new IndexOutOfBoundsException();
			        }
			        target.set(chmodGroup);
				}
			}

			/**
			 * Inserts an empty group at position i and returns it, shifting later groups:
			 * inserting at 0 into [A, B] gives [new, A, B].
			 */
			public ChmodGroupDocument.ChmodGroup insertNewChmodGroup(int i) {
				synchronized (monitor()) {
					check_orphaned();
					ChmodGroupDocument.ChmodGroup target = null;
					target = (ChmodGroupDocument.ChmodGroup)get_store().insert_element_user(CHMODGROUP, i);
					return target;
				}
			}

			public ChmodGroupDocument.ChmodGroup addNewChmodGroup() {
			    synchronized (monitor()) {
			        check_orphaned();
			        ChmodGroupDocument.ChmodGroup target = null;
			        target = (ChmodGroupDocument.ChmodGroup)get_store().add_element_user(CHMODGROUP);
			        return target;
			    }
			}

			/**
			 * Removes the i-th chmod-group child, so later groups move down one index.
			 */
			public void removeChmodGroup(int i) {
				synchronized (monitor()) {
					check_orphaned();
					get_store().remove_element(CHMODGROUP, i);
				}
			}

			/**
			 * Returns null when the name attribute is absent, otherwise its string value.
			 */
			public String getName() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_attribute_user(NAME);
					if (target == null)
					{
						return null;
					}
					return target.getStringValue();
				}
			}

			/**
			 * Typed view of the same attribute; null when absent, and it is not created here.
			 */
			public XmlString xgetName() {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					target = (XmlString) get_store().find_attribute_user(NAME);
					return target;
				}
			}

			/**
			 * The attribute is added on first write, then reused by later writes.
			 */
			public void setName(String name) {
				synchronized (monitor()) {
					check_orphaned();
			        SimpleValue target = null;
			        target = (SimpleValue) get_store().find_attribute_user(NAME);
			        if (target == null) {
			        	target = (SimpleValue) get_store().add_attribute_user(NAME);
			        }
			        target.setStringValue(name);
				}
			}

			public void xsetName(XmlString name) {
				synchronized (monitor()) {
			        check_orphaned();
			        XmlString target = null;
			        target = (XmlString) get_store().find_attribute_user(NAME);
			        if (target == null) {
			        	target = (XmlString) get_store().add_attribute_user(NAME);
			        }
			        target.set(name);
				}
			}
		}
}
