/*
 * Reads and writes the three attributes of an action element: siteId typed as an XML IDREF, order
 * as an int, and description as a string. Each attribute has one accessor pair for Java values and
 * an x-prefixed pair for the XMLBeans value objects. Setters look the attribute up first and
 * create it only when it is absent, so repeated calls update one attribute instead of adding more.
 * Every method synchronizes on monitor() and calls check_orphaned before using the store.
 */
package com.bea.plateng.wizard.installer.workshop.xml.impl;

import com.bea.plateng.wizard.installer.workshop.xml.Action;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlIDREF;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;

public class ActionImpl extends ExecScopeImpl implements Action {
    public ActionImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * These names use an empty namespace URI, so they match unqualified attributes, unlike the
     * namespaced action element itself.
     */
    private static final QName SITEID$0 = new QName("", "siteId");
    private static final QName ORDER$2 = new QName("", "order");
    private static final QName DESCRIPTION$4 = new QName("", "description");

    /**
     * Returns null when the attribute is absent, so a missing siteId can be told apart from one
     * that is present.
     */
    public String getSiteId() {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(SITEID$0);
            if(target == null) {
                return null;
            } else {
                return target.getStringValue();
            }
        }
    }

    /**
     * Returns the IDREF value object, or null when the attribute is missing; reading never creates
     * the attribute.
     */
    public XmlIDREF xgetSiteId() {
        synchronized(monitor()) {
            check_orphaned();
            XmlIDREF target = null;
            target = (XmlIDREF)get_store().find_attribute_user(SITEID$0);
            return target;
        }
    }

    /**
     * Finds the siteId attribute or adds it when it is missing, then stores the text in it.
     */
    public void setSiteId(String siteId) {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(SITEID$0);
            if(target == null) {
            	target = (SimpleValue)get_store().add_attribute_user(SITEID$0);
            }
            target.setStringValue(siteId);
        }
    }

    public void xsetSiteId(XmlIDREF siteId) {
        synchronized(monitor()) {
            check_orphaned();
            XmlIDREF target = null;
            target = (XmlIDREF)get_store().find_attribute_user(SITEID$0);
            if(target == null) {
            	target = (XmlIDREF)get_store().add_attribute_user(SITEID$0);
            }
            target.set(siteId);
        }
    }

    /**
     * A missing order attribute yields 0, which looks the same as an explicit order of 0;
     * xgetOrder returns null in that case when the difference matters.
     */
    public int getOrder() {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ORDER$2);
            if(target == null) {
                return 0;
            } else {
                return target.getIntValue();
            }
        }
    }

    public XmlInt xgetOrder() {
        synchronized(monitor()) {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_attribute_user(ORDER$2);
            return target;
        }
    }

    public void setOrder(int order) {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ORDER$2);
            if(target == null) {
            	target = (SimpleValue)get_store().add_attribute_user(ORDER$2);
            }
            target.setIntValue(order);
        }
    }

    /**
     * Copies the value of the given XmlInt into the existing or newly added order attribute.
     */
    public void xsetOrder(XmlInt order) {
        synchronized(monitor()) {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_attribute_user(ORDER$2);
            if(target == null) {
            	target = (XmlInt)get_store().add_attribute_user(ORDER$2);
            }
            target.set(order);
        }
    }

    /**
     * Absent description gives null rather than an empty string.
     */
    public String getDescription() {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(DESCRIPTION$4);
            if(target == null) {
                return null;
            } else {
                return target.getStringValue();
            }
        }
    }

    public XmlString xgetDescription() {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DESCRIPTION$4);
            return target;
        }
    }

    public void setDescription(String description) {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(DESCRIPTION$4);
            if(target == null) {
            	target = (SimpleValue)get_store().add_attribute_user(DESCRIPTION$4);
            }
            target.setStringValue(description);
        }
    }

    public void xsetDescription(XmlString description) {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DESCRIPTION$4);
            if(target == null) {
            	target = (XmlString)get_store().add_attribute_user(DESCRIPTION$4);
            }
            target.set(description);
        }
    }
}
