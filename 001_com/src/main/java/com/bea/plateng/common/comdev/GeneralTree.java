package com.bea.plateng.common.comdev;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The general Tree: a key, attributes, a parent and an ordered list of subtrees.
 */
public class GeneralTree extends SimplePosition implements Tree
{
    private Tree      _parent;
    private ArrayList _children = new ArrayList();

    public GeneralTree(Object key)
    {
        super(key);
    }

    public Tree getSubtree(int index)
    {
        return (Tree)_children.get(index);
    }

    public Tree addSubtree(Tree addingSubtree)
    {
        _children.add(addingSubtree);
        addingSubtree.setParent(this);
        return addingSubtree;
    }

    /**
     * @return the removed subtree, or null when it is not a child of this tree
     */
    public Tree removeSubtree(Tree removingSubtree)
    {
        int index = getIndexOfSubtree(removingSubtree);
        if(index < 0){
            return null;
        }
        _children.remove(index);
        removingSubtree.setParent(null);
        return removingSubtree;
    }

    public Tree insertSubtree(int index, Tree addingSubtree)
    {
        _children.add(index, addingSubtree);
        addingSubtree.setParent(this);
        return addingSubtree;
    }

    public int getIndexOfSubtree(Tree subtree)
    {
        for(int i = 0; i < _children.size(); i++){
            if(_children.get(i) == subtree){
                return i;
            }
        }
        return -1;
    }

    public Tree getParent()
    {
        return _parent;
    }

    public void setParent(Tree parent)
    {
        _parent = parent;
    }

    /**
     * The path from node down to this tree: node is the first element and this tree the last.
     * Null when node is not this tree or one of its ancestors.
     */
    public Tree[] getPath(Tree node)
    {
        LinkedList path = new LinkedList();
        for(Tree t = this; t != null; t = t.getParent()){
            path.addFirst(t);
            if(t == node){
                return (Tree[])path.toArray(new Tree[path.size()]);
            }
        }
        return null;
    }

    public boolean isLeaf()
    {
        return _children.isEmpty();
    }

    public int getDegree()
    {
        return _children.size();
    }

    public int getHeight()
    {
        int height = 0;
        for(int i = 0; i < _children.size(); i++){
            height = Math.max(height, getSubtree(i).getHeight() + 1);
        }
        return height;
    }

    public int getDepth()
    {
        return (_parent == null)? 1 : _parent.getDepth() + 1;
    }

    /**
     * Pre-order visit of this tree and the subtrees the filter exposes (all of them for a null
     * filter). The visitor's root is set to this tree first.
     */
    public void accept(TreeVisitor visitor, TreeFilter filter)
    {
        visitor.setRoot(this);
        TreeHelper.depthFirstTraversal(this, new PreOrder(visitor), filter);
    }

    public String toString()
    {
        return String.valueOf(getKey());
    }
}
