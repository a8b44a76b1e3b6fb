/*
 * Maps an XML document whose root is a chmod element onto typed Java accessors, using the same
 * XmlBeans store pattern as the chmod-definition binding. The outer class reads, replaces or
 * appends the single root element. The nested ChmodImpl exposes a repeated list of rule children
 * and five unqualified attributes: file, mode, attrib, recurse and wildcard. Of these, attrib,
 * recurse and wildcard also have isSet and unset methods for presence checks and removal, while
 * file and mode offer only get and set forms. Each accessor synchronizes on monitor() and calls
 * check_orphaned() first, so operations on one tree run one at a time and fail on a disconnected
 * object.
 */
package com.bea.plateng.wizard.installer.utils.chmod.xml.impl;

import com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDocument;
import com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ChmodDocumentImpl extends XmlComplexContentImpl implements ChmodDocument{
		public ChmodDocumentImpl(SchemaType sType) {
			super(sType);
		}
		
		/**
		 * Qualified name of the root element; only children with this namespace and local name are
		 * found.
		 */
		private static final QName CHMOD=new QName("http://www.bea.com/ns/weblogic/90/bids/chmods",
		"chmod");
		
		/**
		 * Returns the first chmod child, or null when the document has none.
		 */
		public ChmodDocument.Chmod getChmod() {
			synchronized (monitor()) {
			      check_orphaned();
			      ChmodDocument.Chmod target = null;
			      target = (ChmodDocument.Chmod)get_store().find_element_user(CHMOD, 0);
			      if (target == null) {
			        return null;
			      }
			      return target;
			}
		}
		
		/**
		 * Reuses the existing root if present, otherwise appends one, then copies the argument's
		 * content into it; repeated calls keep a single root.
		 */
		public void setChmod(ChmodDocument.Chmod chmod) {
			synchronized (monitor()) {
			      check_orphaned();
			      ChmodDocument.Chmod target = null;
			      target = (ChmodDocument.Chmod)get_store().find_element_user(CHMOD, 0);
			      if (target == null) {
			    	 target=(ChmodDocument.Chmod)get_store().add_element_user(CHMOD);
			      }
			      target.set(chmod);
			}
		}
		
		/**
		 * Appends a new empty chmod element each time, even if one already exists.
		 */
		public ChmodDocument.Chmod addNewChmod() {
		    synchronized (monitor()) {
		        check_orphaned();
		        ChmodDocument.Chmod target = null;
		        target=(ChmodDocument.Chmod)get_store().add_element_user(CHMOD);
		        return target;
		    }
		}
		
		/**
		 * An XML chmod element.
		 *
		 * This is a complex type.
		 */
		public static class ChmodImpl extends XmlComplexContentImpl implements
				ChmodDocument.Chmod {
			public ChmodImpl(SchemaType sType) {
				super(sType);
			}

			/**
			 * Rule children live in the same namespace as the root element.
			 */
			private static final QName RULE=new QName("http://www.bea.com/ns/weblogic/90/bids/chmods",
			"rule");
			/**
			 * All five attribute names are unqualified, so their namespace is empty.
			 */
			private static final QName FILE = new QName("", "file");
			private static final QName MODE = new QName("", "mode");
			private static final QName ATTRIB = new QName("", "attrib");
			private static final QName RECURSE =new QName("", "recurse");
			private static final QName WILDCARD =new QName("", "wildcard");

			/**
			 * Collects all rule children in document order; returns an empty array when there are
			 * none.
			 */
			public RuleDocument.Rule[] getRuleArray() {
				synchronized (monitor()) {
			        check_orphaned();
			        List targetList = new ArrayList();
			        get_store().find_all_element_users(RULE, targetList);
			        RuleDocument.Rule[] result = new RuleDocument.Rule[targetList.size()];
			        targetList.toArray(result);
			        return result;
				}
			}

			/**
			 * Throws IndexOutOfBoundsException when no rule exists at i, e.g. index 3 when only
			 * three rules (0 to 2) are present.
			 */
			public RuleDocument.Rule getRuleArray(int i) {
				synchronized (monitor()) {
					check_orphaned();
					RuleDocument.Rule target = null;
					target = (RuleDocument.Rule)get_store().find_element_user(RULE, i);
					if (target == null) {
					   throw new IndexOutOfBoundsException();
					}
					return target;
				}
			}

			public int sizeOfRuleArray() {
			    synchronized (monitor()) {
			        check_orphaned();
			        return get_store().count_elements(RULE);
			    }
			}

			/**
			 * arraySetterHelper rebuilds the rule children to match the whole array.
			 */
			public void setRuleArray(RuleDocument.Rule[] ruleArray) {
				synchronized (monitor()) {
					check_orphaned();
					arraySetterHelper(ruleArray, RULE);
				}
			}

			/**
			 * Only overwrites an existing rule; an index at or beyond the current count throws
			 * instead of appending.
			 */
			public void setRuleArray(int i,
					RuleDocument.Rule rule) {
				synchronized (monitor()) {
			        check_orphaned();
			        RuleDocument.Rule target = null;
			        target = (RuleDocument.Rule)get_store().find_element_user(RULE, i);
			        if (target == null) {
			           throw new IndexOutOfBoundsException();
			        }
			        target.set(rule);
				}
			}

			/**
			 * Inserts an empty rule at position i and shifts the following ones up by one.
			 */
			public RuleDocument.Rule insertNewRule(int i) {
				synchronized (monitor()) {
					check_orphaned();
					RuleDocument.Rule target = null;
					target = (RuleDocument.Rule)get_store().insert_element_user(RULE, i);
					return target;
				}
			}

			/**
			 * Appends an empty rule after the last one and returns it for the caller to fill in.
			 */
			public RuleDocument.Rule addNewRule() {
			    synchronized (monitor()) {
			        check_orphaned();
			        RuleDocument.Rule target = null;
			        target = (RuleDocument.Rule)get_store().add_element_user(RULE);
			        return target;
			    }
			}

			/**
			 * Removes the rule at i; the indices of later rules drop by one.
			 */
			public void removeRule(int i) {
				synchronized (monitor()) {
					check_orphaned();
					get_store().remove_element(RULE, i);
				}
			}

			/**
			 * Null means the file attribute is absent.
			 */
			public String getFile() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_attribute_user(FILE);
					if (target == null)
					{
						return null;
					}
					return target.getStringValue();
				}
			}

			/**
			 * Typed attribute object, or null when absent; reading never creates the attribute.
			 */
			public XmlString xgetFile() {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					target = (XmlString) get_store().find_attribute_user(FILE);
					return target;
				}
			}

			/**
			 * Creates the attribute on first write and updates it afterwards.
			 */
			public void setFile(String file) {
				synchronized (monitor()) {
					check_orphaned();
			        SimpleValue target = null;
			        target = (SimpleValue) get_store().find_attribute_user(FILE);
			        if (target == null) {
			        	target = (SimpleValue) get_store().add_attribute_user(FILE);
			        }
			        target.setStringValue(file);
				}
			}

			/**
			 * Copies the typed value into the existing or newly added attribute.
			 */
			public void xsetFile(XmlString file) {
				synchronized (monitor()) {
			        check_orphaned();
			        XmlString target = null;
			        target = (XmlString) get_store().find_attribute_user(FILE);
			        if (target == null) {
			        	target = (XmlString) get_store().add_attribute_user(FILE);
			        }
			        target.set(file);
				}
			}
			
			/**
			 * Returns null when mode is absent, otherwise its string value unchanged.
			 */
			public String getMode() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_attribute_user(MODE);
					if (target == null)
					{
						return null;
					}
					return target.getStringValue();
				}
			}

			public XmlString xgetMode() {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					target = (XmlString) get_store().find_attribute_user(MODE);
					return target;
				}
			}

			/**
			 * Adds the mode attribute if missing before storing the string.
			 */
			public void setMode(String mode) {
				synchronized (monitor()) {
					check_orphaned();
			        SimpleValue target = null;
			        target = (SimpleValue) get_store().find_attribute_user(MODE);
			        if (target == null) {
			        	target = (SimpleValue) get_store().add_attribute_user(MODE);
			        }
			        target.setStringValue(mode);
				}
			}

			public void xsetMode(XmlString mode) {
				synchronized (monitor()) {
			        check_orphaned();
			        XmlString target = null;
			        target = (XmlString) get_store().find_attribute_user(MODE);
			        if (target == null) {
			        	target = (XmlString) get_store().add_attribute_user(MODE);
			        }
			        target.set(mode);
				}
			}
						
			/**
			 * Null when attrib is not present.
			 */
			public String getAttrib() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_attribute_user(ATTRIB);
					if (target == null)
					{
						return null;
					}
					return target.getStringValue();
				}
			}

			public XmlString xgetAttrib() {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					target = (XmlString) get_store().find_attribute_user(ATTRIB);
					return target;
				}
			}

			/**
			 * Checks only for presence, without reading the value.
			 */
			public boolean isSetAttrib() {
			    synchronized (monitor()) {
			        check_orphaned();
			        return get_store().find_attribute_user(ATTRIB) != null;
			    }
			}
			
			/**
			 * The attribute is added on first write, then reused by later writes.
			 */
			public void setAttrib(String attrib) {
				synchronized (monitor()) {
					check_orphaned();
			        SimpleValue target = null;
			        target = (SimpleValue) get_store().find_attribute_user(ATTRIB);
			        if (target == null) {
			        	target = (SimpleValue) get_store().add_attribute_user(ATTRIB);
			        }
			        target.setStringValue(attrib);
				}
			}

			public void xsetAttrib(XmlString attrib) {
				synchronized (monitor()) {
			        check_orphaned();
			        XmlString target = null;
			        target = (XmlString) get_store().find_attribute_user(ATTRIB);
			        if (target == null) {
			        	target = (XmlString) get_store().add_attribute_user(ATTRIB);
			        }
			        target.set(attrib);
				}
			}
			
			/**
			 * Removes the attribute, after which getAttrib returns null and isSetAttrib returns
			 * false.
			 */
			public void unsetAttrib() {
			    synchronized (monitor()) {
			        check_orphaned();
			        get_store().remove_attribute(ATTRIB);
			    }
			}
			
			/**
			 * An absent recurse attribute reads as false, so only isSetRecurse tells absence apart
			 * from an explicit false.
			 */
			public boolean getRecurse() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_attribute_user(RECURSE);
					if (target == null)
					{
						return false;
					}
					return target.getBooleanValue();
				}
			}

			/**
			 * Null when recurse is absent, unlike getRecurse, which reports false in that case.
			 */
			public XmlBoolean xgetRecurse() {
				synchronized (monitor()) {
					check_orphaned();
					XmlBoolean target = null;
					target = (XmlBoolean) get_store().find_attribute_user(RECURSE);
					return target;
				}
			}

			public boolean isSetRecurse() {
			    synchronized (monitor()) {
			        check_orphaned();
			        return get_store().find_attribute_user(RECURSE) != null;
			    }
			}
			
			/**
			 * Adds the attribute on first write and stores the boolean through setBooleanValue.
			 */
			public void setRecurse(boolean recurse) {
				synchronized (monitor()) {
					check_orphaned();
			        SimpleValue target = null;
			        target = (SimpleValue) get_store().find_attribute_user(RECURSE);
			        if (target == null) {
			        	target = (SimpleValue) get_store().add_attribute_user(RECURSE);
			        }
			        target.setBooleanValue(recurse);
				}
			}

			public void xsetRecurse(XmlBoolean recurse) {
				synchronized (monitor()) {
			        check_orphaned();
			        XmlBoolean target = null;
			        target = (XmlBoolean) get_store().find_attribute_user(RECURSE);
			        if (target == null) {
			        	target = (XmlBoolean) get_store().add_attribute_user(RECURSE);
			        }
			        target.set(recurse);
				}
			}
						
			/**
			 * After removal, getRecurse reports false again and isSetRecurse reports false.
			 */
			public void unsetRecurse() {
			    synchronized (monitor()) {
			        check_orphaned();
			        get_store().remove_attribute(RECURSE);
			    }
			}
			
			/**
			 * Returns null when the wildcard attribute is absent.
			 */
			public String getWildcard() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_attribute_user(WILDCARD);
					if (target == null)
					{
						return null;
					}
					return target.getStringValue();
				}
			}

			public XmlString xgetWildcard() {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					target = (XmlString) get_store().find_attribute_user(WILDCARD);
					return target;
				}
			}
			
			/**
			 * True only when the wildcard attribute is present on the element.
			 */
			public boolean isSetWildcard() {
			    synchronized (monitor()) {
			        check_orphaned();
			        return get_store().find_attribute_user(WILDCARD) != null;
			    }
			}
			
			/**
			 * Creates the wildcard attribute if needed, then stores the string.
			 */
			public void setWildcard(String wildcard) {
				synchronized (monitor()) {
					check_orphaned();
			        SimpleValue target = null;
			        target = (SimpleValue) get_store().find_attribute_user(WILDCARD);
			        if (target == null) {
			        	target = (SimpleValue) get_store().add_attribute_user(WILDCARD);
			        }
			        target.setStringValue(wildcard);
				}
			}

			public void xsetWildcard(XmlString wildcard) {
				synchronized (monitor()) {
			        check_orphaned();
			        XmlString target = null;
			        target = (XmlString) get_store().find_attribute_user(WILDCARD);
			        if (target == null) {
			        	target = (XmlString) get_store().add_attribute_user(WILDCARD);
			        }
			        target.set(wildcard);
				}
			}
			
			/**
			 * Removes wildcard, so getWildcard goes back to returning null.
			 */
			public void unsetWildcard() {
			    synchronized (monitor()) {
			        check_orphaned();
			        get_store().remove_attribute(WILDCARD);
			    }
			}
		}
}
