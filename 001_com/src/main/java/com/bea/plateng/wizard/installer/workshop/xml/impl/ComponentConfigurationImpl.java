/*
 * Reads and edits a component-configuration element: a name attribute plus lists of action and
 * action-group children in the workshopconfig namespace. Unlike the action types, it extends
 * XmlComplexContentImpl directly rather than ExecScopeImpl, so it inherits nothing from that
 * class. Its child accessors work like those of ActionGroupImpl: each call locks monitor(), calls
 * check_orphaned and queries or edits the store by qualified name and index, keeping no element
 * data in fields. The name attribute uses find-then-add in its setters and returns null from its
 * getters when absent, so a component with no name can be detected.
 */
package com.bea.plateng.wizard.installer.workshop.xml.impl;

import com.bea.plateng.wizard.installer.workshop.xml.Action;
import com.bea.plateng.wizard.installer.workshop.xml.ActionGroup;
import com.bea.plateng.wizard.installer.workshop.xml.ComponentConfiguration;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ComponentConfigurationImpl extends XmlComplexContentImpl implements ComponentConfiguration {
    public ComponentConfigurationImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The child element names are namespace-qualified, while NAME$4 uses an empty namespace URI to
     * match an unqualified attribute.
     */
    private static final QName ACTION$0 = new QName("http://www.bea.com/ns/weblogic/100/bids/workshopconfig", "action");
    private static final QName ACTIONGROUP$2 = new QName("http://www.bea.com/ns/weblogic/100/bids/workshopconfig", "action-group");
    private static final QName NAME$4 = new QName("", "name");

    /**
     * Returns a newly built array in document order; an element with no action children gives an
     * empty array, not null.
     */
    public Action[] getActionArray() {
        synchronized(monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(ACTION$0, targetList);
            Action result[] = new Action[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Zero-based lookup; a null from the store becomes IndexOutOfBoundsException, so with 3
     * actions, valid i runs 0 to 2.
     */
    public Action getActionArray(int i) {
        synchronized(monitor()) {
            check_orphaned();
            Action target = null;
            target = (Action)get_store().find_element_user(ACTION$0, i);
            if(target == null) {
                throw new IndexOutOfBoundsException();
            } else {
                return target;
            }
        }
    }

    public int sizeOfActionArray() {
        synchronized(monitor()) {
            check_orphaned();
            return get_store().count_elements(ACTION$0);
        }
    }

    /**
     * Replaces every existing action child with the given array through arraySetterHelper.
     */
    public void setActionArray(Action actions[]) {
        synchronized(monitor()) {
            check_orphaned();
            arraySetterHelper(actions, ACTION$0);
        }
    }

    /**
     * Overwrites the contents of the existing i-th action with set; it does not append, so an
     * index equal to the current size throws.
     */
    public void setActionArray(int i, Action action) {
        synchronized(monitor()) {
            check_orphaned();
            Action target = null;
            target = (Action)get_store().find_element_user(ACTION$0, i);
            if(target == null) {
                throw new IndexOutOfBoundsException();
            } else {
                target.set(action);
                return;
            }
        }
    }

    /**
     * Inserts an empty action before position i and returns it; later actions shift up by one.
     */
    public Action insertNewAction(int i) {
        synchronized(monitor()) {
            check_orphaned();
            Action target = null;
            target = (Action)get_store().insert_element_user(ACTION$0, i);
            return target;
        }
    }

    /**
     * Appends an empty action after the existing ones and returns it for the caller to fill in.
     */
    public Action addNewAction() {
        synchronized(monitor()) {
            check_orphaned();
            Action target = null;
            target = (Action)get_store().add_element_user(ACTION$0);
            return target;
        }
    }

    /**
     * Removing shifts the later actions down one, so loops that remove by index should count
     * downward.
     */
    public void removeAction(int i) {
        synchronized(monitor()) {
            check_orphaned();
            get_store().remove_element(ACTION$0, i);
        }
    }

    /**
     * Same snapshot behaviour as getActionArray, for the action-group children.
     */
    public ActionGroup[] getActionGroupArray() {
        synchronized(monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(ACTIONGROUP$2, targetList);
            ActionGroup result[] = new ActionGroup[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public ActionGroup getActionGroupArray(int i) {
        synchronized(monitor()) {
            check_orphaned();
            ActionGroup target = null;
            target = (ActionGroup)get_store().find_element_user(ACTIONGROUP$2, i);
            if(target == null) {
                throw new IndexOutOfBoundsException();
            } else {
                return target;
            }
        }
    }

    public int sizeOfActionGroupArray() {
        synchronized(monitor()) {
            check_orphaned();
            return get_store().count_elements(ACTIONGROUP$2);
        }
    }

    public void setActionGroupArray(ActionGroup actiongroups[]) {
        synchronized(monitor()) {
            check_orphaned();
            arraySetterHelper(actiongroups, ACTIONGROUP$2);
        }
    }

    /**
     * Throws when position i holds no action group, just as the action version does.
     */
    public void setActionGroupArray(int i, ActionGroup actionGroup) {
        synchronized(monitor()) {
            check_orphaned();
            ActionGroup target = null;
            target = (ActionGroup)get_store().find_element_user(ACTIONGROUP$2, i);
            if(target == null) {
                throw new IndexOutOfBoundsException();
            } else {
                target.set(actionGroup);
                return;
            }
        }
    }

    /**
     * Adds the new action group before position i, shifting later groups up.
     */
    public ActionGroup insertNewActionGroup(int i) {
        synchronized(monitor()) {
            check_orphaned();
            ActionGroup target = null;
            target = (ActionGroup)get_store().insert_element_user(ACTIONGROUP$2, i);
            return target;
        }
    }

    public ActionGroup addNewActionGroup() {
        synchronized(monitor()) {
            check_orphaned();
            ActionGroup target = null;
            target = (ActionGroup)get_store().add_element_user(ACTIONGROUP$2);
            return target;
        }
    }

    public void removeActionGroup(int i) {
        synchronized(monitor()) {
            check_orphaned();
            get_store().remove_element(ACTIONGROUP$2, i);
        }
    }

    /**
     * Returns null when the name attribute is missing, so a component with no name can be
     * detected.
     */
    public String getName() {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NAME$4);
            if(target == null) {
                return null;
            } else {
                return target.getStringValue();
            }
        }
    }

    /**
     * Gives the XmlString value object, or null when the attribute is absent; the attribute is not
     * created by this call.
     */
    public XmlString xgetName() {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NAME$4);
            return target;
        }
    }

    /**
     * Finds the name attribute or adds it when missing, then stores the string in it.
     */
    public void setName(String name) {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NAME$4);
            if(target == null) {
            	target = (SimpleValue)get_store().add_attribute_user(NAME$4);
            }
            target.setStringValue(name);
        }
    }

    /**
     * Copies the given XmlString's value into the existing or newly added name attribute.
     */
    public void xsetName(XmlString name) {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NAME$4);
            if(target == null) {
            	target = (XmlString)get_store().add_attribute_user(NAME$4);
            }
            target.set(name);
        }
    }
}
