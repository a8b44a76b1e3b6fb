/*
 * Wraps a root Tree and an optional TreeFilter, and sends structural edits through a
 * vetoable-change notifier so that registered listeners can reject them. Navigation queries for a
 * subtree, a degree, an index or a leaf go to the filter when one is set, and straight to the Tree
 * otherwise. setRoot and removeSubtree announce a change before making it, so a veto leaves
 * everything untouched. Whenever the root or the filter changes, a non-null filter is pointed at
 * the current root so that the two stay in step.
 */
package com.bea.plateng.common.comdev;

import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

/**
 * A tree model with the capability of firing tree node events.
 */
public class TreeDataModel {

// ------------------------------------------------------------------------------
// Class fields
// ------------------------------------------------------------------------------
  public static final String SET_ROOT_EVENT       = "setRoot";
  public static final String SET_KEY_EVENT        = "setKey";
  /**
   * Used as a prefix: the attribute key is appended to it, so setting key "color" fires the
   * property name "setAttrcolor".
   */
  public static final String SET_ATTRIBUTE_EVENT  = "setAttr";
  /**
   * Also a prefix with the key appended, so removing key "color" fires "removeAttrcolor".
   */
  public static final String REMOVE_ATTRIBUTE_EVENT = "removeAttr";
  public static final String ADD_SUBTREE_EVENT    = "addSubtree";
  public static final String INSERT_SUBTREE_EVENT = "insertSubtree";
  public static final String REMOVE_SUBTREE_EVENT = "removeSubtree";
  public static final String RELOAD_EVENT         = "reload";

// ------------------------------------------------------------------------------
// Instance fields
// ------------------------------------------------------------------------------
  private Tree                   _root;
  /**
   * A null filter means every query reads the Tree directly, without filtering.
   */
  private TreeFilter             _filter;
  private MVetoableChangeSupport _propertySupport = new MVetoableChangeSupport();
  
// ------------------------------------------------------------------------------
// Constructor
// ------------------------------------------------------------------------------
  public TreeDataModel(Tree root) {
    _root = root;
  }

// ------------------------------------------------------------------------------
// Utility methods
// ------------------------------------------------------------------------------
  public Tree getRoot() {
    return _root;
  }

  public void setRoot(Tree root) throws PropertyVetoException {
    Tree oldRoot = _root;
    // Fired before the assignment, so a PropertyVetoException leaves the method with _root and the
    // filter unchanged.
    _propertySupport.fireVetoableChange(this, SET_ROOT_EVENT, oldRoot, root);
    _root = root;
    // The filter keeps its own root and must be re-pointed at the new one.
    if (_filter != null) {
      _filter.setRoot(_root);
    }
  }

  public TreeFilter getFilter() {
    return _filter;
  }
  
  /**
   * No event is fired here. Passing null turns filtering off for all later queries.
   */
  public void setFilter(TreeFilter filter) {
    _filter = filter;
    if (_filter != null) {
      _filter.setRoot(_root);
    }
  }

// ------------------------------------------------------------------------------
// Methods in TreeFilter
// ------------------------------------------------------------------------------
  public Tree getSubtree(Tree root, Tree t, int index) {
    // The root argument is not read by this query or the three below; only the node and index
    // arguments decide the result.
    return (_filter == null)? t.getSubtree(index) :
                              _filter.getSubtree(t, index);
  }

  public int getDegree(Tree root, Tree t) {
    return (_filter == null)? t.getDegree() :
                              _filter.getDegree(t);
  }

  public int getIndexOfSubtree(Tree root, Tree parent, Tree child) {
    return (_filter == null)? parent.getIndexOfSubtree(child) :
                              _filter.getIndexOfSubtree(parent, child);
  }

  public boolean isLeaf(Tree root, Tree node) {
    return (_filter == null)? node.isLeaf() :
                              _filter.isLeaf(node);
  }

// ------------------------------------------------------------------------------
// Changes to the tree structure
// Each change is applied first and undone if a listener vetoes it.
// ------------------------------------------------------------------------------

  public void setKey(Tree t, Object key) throws PropertyVetoException {
    Object oldValue = t.getKey();
    // The key is changed before listeners hear of it, so during the notification they see the new
    // key on t.
    t.setKey(key);

    try {
      _propertySupport.fireVetoableChange(t, SET_KEY_EVENT,
                                          oldValue, key);
    } catch (PropertyVetoException e) {
      // Restores the previous key before rethrowing, so a vetoed call leaves t as it was.
      t.setKey(oldValue);
      throw e;
    }
  }

  public void setAttribute(Tree t, Object key, Object value) throws PropertyVetoException {
    Attributes attrs = t.getAttributes();
    Object storedValue = attrs.getAttribute(key);
    Object oldValue = storedValue;
    // When the key has no stored value and the new value is Boolean, listeners are told the old
    // value was FALSE. For example, setting a missing flag to TRUE is reported as FALSE to TRUE
    // rather than null to TRUE.
    if (oldValue == null && value instanceof Boolean) {
      oldValue = Boolean.FALSE;
    }
    attrs.setAttribute(key, value);
    
    try {
      _propertySupport.fireVetoableChange(t, SET_ATTRIBUTE_EVENT + key,
                                          oldValue, value);
    } catch (PropertyVetoException e) {
      // Tests storedValue, not oldValue, because oldValue may be the substituted FALSE. Restoring
      // that would create an attribute that never existed, so a key that was absent is removed
      // instead.
      if (storedValue == null) {
        attrs.removeAttribute(key);
      } else {
        attrs.setAttribute(key, oldValue);
      }
      throw e;
    }
  }

  public void removeAttribute(Tree t, Object key) throws PropertyVetoException {
    Attributes attrs = t.getAttributes();
    Object oldValue = attrs.getAttribute(key);
    attrs.removeAttribute(key);
    
    try {
      _propertySupport.fireVetoableChange(t, REMOVE_ATTRIBUTE_EVENT + key,
                                          oldValue, null);
    } catch (PropertyVetoException e) {
      attrs.setAttribute(key, oldValue);
      throw e;
    }
  }

  public Tree addSubtree(Tree parent, Tree subtree) throws PropertyVetoException {
    // The undo below removes the Tree returned by addSubtree rather than the argument. The event
    // still carries the argument as its new value.
    Tree result = parent.addSubtree(subtree);

    try {
      _propertySupport.fireVetoableChange(parent, ADD_SUBTREE_EVENT, null, subtree);
    } catch (PropertyVetoException e) {
      parent.removeSubtree(result);
      throw e;
    }

    return result;
  }

  public Tree insertSubtree(Tree parent, int index, Tree subtree) throws PropertyVetoException {
    // Rolled back the same way as addSubtree: the returned Tree is removed if the insert is
    // vetoed.
    Tree result = parent.insertSubtree(index, subtree);

    try {
      _propertySupport.fireVetoableChange(parent, INSERT_SUBTREE_EVENT, null, subtree);
    } catch (PropertyVetoException e) {
      parent.removeSubtree(result);
      throw e;
    }

    return result;
  }

  public Tree removeSubtree(Tree subtree) throws PropertyVetoException {
    Tree parent = subtree.getParent();
    // A node with no parent cannot be detached, so null is returned and no event is fired.
    if (parent == null) return null;

    // Notifies before removing, so a veto propagates with the subtree still attached.
    _propertySupport.fireVetoableChange(parent, REMOVE_SUBTREE_EVENT, subtree, null);
    return parent.removeSubtree(subtree);
  }

  /**
   * Never throws: a veto of a reload is printed to standard error and then ignored. Both the old
   * and new values are null.
   */
  public void reload(Tree t) {
    try {
      _propertySupport.fireVetoableChange(t, RELOAD_EVENT, null, null);
    } catch (PropertyVetoException e) {
      e.printStackTrace();
    }
  }

  /**
   * These four synchronized methods only delegate registration to the shared notifier.
   */
  public synchronized void addVetoableChangeListener(VetoableChangeListener listener) {
    _propertySupport.addVetoableChangeListener(listener);
  }

  public synchronized void removeVetoableChangeListener(VetoableChangeListener listener) {
    _propertySupport.removeVetoableChangeListener(listener);
  }

  public synchronized void addVetoableChangeListener(String propertyName,
                                                     VetoableChangeListener listener) {
    _propertySupport.addVetoableChangeListener(propertyName, listener);
  }

  public synchronized void removeVetoableChangeListener(String propertyName,
                                                        VetoableChangeListener listener) {
    _propertySupport.removeVetoableChangeListener(propertyName, listener);
  }

}
