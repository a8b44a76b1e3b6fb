/*
 * Reads and edits the contents of an action-group element: an ordered list of action children and
 * a list of nested action-group children, both in the workshopconfig namespace. No element data is
 * cached in fields: each method locks monitor(), calls check_orphaned, and then works directly on
 * the store, finding, counting, inserting, adding or removing children by qualified name and
 * position. Because an action group can hold further action groups of the same type, callers can
 * build nested trees with addNewActionGroup or insertNewActionGroup.
 */
package com.bea.plateng.wizard.installer.workshop.xml.impl;

import com.bea.plateng.wizard.installer.workshop.xml.Action;
import com.bea.plateng.wizard.installer.workshop.xml.ActionGroup;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

public class ActionGroupImpl extends ExecScopeImpl implements ActionGroup {
    public ActionGroupImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Both names carry the workshopconfig namespace URI, so only children in that namespace match;
     * an unqualified action element would not be found.
     */
    private static final QName ACTION$0 = new QName("http://www.bea.com/ns/weblogic/100/bids/workshopconfig", "action");
    private static final QName ACTIONGROUP$2 = new QName("http://www.bea.com/ns/weblogic/100/bids/workshopconfig", "action-group");

    /**
     * Builds a new array on each call, in document order, so changing the returned array itself
     * does not change the document.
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
     * Index i is zero-based; a null from the store means there is no such child and becomes an
     * IndexOutOfBoundsException instead of a null return, so with 2 actions, i = 2 throws.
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
     * Replaces the whole list of action children with the given array through arraySetterHelper
     * from the XMLBeans base class.
     */
    public void setActionArray(Action actions[]) {
        synchronized(monitor()) {
            check_orphaned();
            arraySetterHelper(actions, ACTION$0);
        }
    }

    /**
     * Copies the value into the existing i-th child with set and never adds one, so i must already
     * be below sizeOfActionArray().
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
     * Inserts a new empty action before position i and returns it for filling in; addNewAction
     * appends at the end instead.
     */
    public Action insertNewAction(int i) {
        synchronized(monitor()) {
            check_orphaned();
            Action target = null;
            target = (Action)get_store().insert_element_user(ACTION$0, i);
            return target;
        }
    }

    public Action addNewAction() {
        synchronized(monitor()) {
            check_orphaned();
            Action target = null;
            target = (Action)get_store().add_element_user(ACTION$0);
            return target;
        }
    }

    /**
     * After removal, every later action moves down one position, so indexes held by callers shift.
     */
    public void removeAction(int i) {
        synchronized(monitor()) {
            check_orphaned();
            get_store().remove_element(ACTION$0, i);
        }
    }

    /**
     * The action-group accessors mirror the action ones, keyed on ACTIONGROUP$2 instead of
     * ACTION$0.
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
     * Like the action version, this overwrites an existing child and throws when position i holds
     * none.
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
}
