package com.bea.cie.common.tree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A node of a tree: an id, the data it holds and its child trees in document order.
 */
public class Tree
{
  private String _id;
  private Object _data;
  private List _children = new ArrayList();

  public Tree(String id, Object data)
  {
    _id = id;
    _data = data;
  }

  public String getId()
  {
    return _id;
  }

  public Object getData()
  {
    return _data;
  }

  public void addChild(Tree child)
  {
    _children.add(child);
  }

  /**
   * @return the direct children with the given id.
   */
  public List getChildTreesWithId(String id)
  {
    List found = new ArrayList();
    for (Iterator it = _children.iterator(); it.hasNext();)
    {
      Tree child = (Tree) it.next();
      if (id.equals(child.getId()))
        found.add(child);
    }
    return found;
  }

  /**
   * @return every tree below this one, at any depth, with the given id, in document order.
   */
  public List getSubTreesWithId(String id)
  {
    List found = new ArrayList();
    for (Iterator it = _children.iterator(); it.hasNext();)
    {
      Tree child = (Tree) it.next();
      if (id.equals(child.getId()))
        found.add(child);
      found.addAll(child.getSubTreesWithId(id));
    }
    return found;
  }
}
