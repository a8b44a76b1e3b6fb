/*
 * Adds one string child, module, to everything ClasspathDescTypeImpl stores, so a module
 * descriptor carries type, jar names and module on one element. Access follows the same order as
 * the parent: lock the monitor, check for orphaning, then use the store.
 */
package com.bea.plateng.patch.dao.arc.xml.impl;

import com.bea.plateng.patch.dao.arc.xml.ModuleDescType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

public class ModuleDescTypeImpl extends ClasspathDescTypeImpl implements
  ModuleDescType {

  public ModuleDescTypeImpl(SchemaType sType) {
    super(sType);
  }

  private static final QName MODULE_QNAME = new QName(
    "http://www.bea.com/ns/weblogic/90/patcharchive", "module");

  /**
   * Returns null when there is no module element, rather than an empty string.
   */
  public String getModule() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue) get_store().find_element_user(MODULE_QNAME, 0);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  public XmlString xgetModule() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString) get_store().find_element_user(MODULE_QNAME, 0);
      return target;
    }
  }

  /**
   * Overwrites the first module child or appends one, so it never creates a second module element.
   */
  public void setModule(String module) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue) get_store().find_element_user(MODULE_QNAME, 0);
      if (target == null) {
        target = (SimpleValue) get_store().add_element_user(MODULE_QNAME);
      }
      target.setStringValue(module);
    }
  }

  /**
   * Copies from another XmlString with set into the found or newly appended module element.
   */
  public void xsetModule(XmlString module) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString) get_store().find_element_user(MODULE_QNAME, 0);
      if (target == null) {
        target = (XmlString) get_store().add_element_user(MODULE_QNAME);
      }
      target.set(module);
    }
  }
}
