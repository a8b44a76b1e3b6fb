package com.bea.plateng.common.comdev;

/**
 * From the rules below: a root with one leaf child has height 1 and depth 1, and the child has
 * height 0 and depth 2.
 */
public interface Tree extends Position
{
    Tree getSubtree(int index);//throws IndexOutOfBoundsException

    //Add addingSubtree to the right of the last child
    Tree addSubtree(Tree addingSubtree);

    //Remove current Tree from it's parent if not null
    Tree removeSubtree(Tree removingSubtree);

    //Insert addingSubtree as the index-th child
    Tree insertSubtree(int index, Tree addingSubtree);//throws IndexOutOfBoundsException

    //return -1 if not a child of current node
    int  getIndexOfSubtree(Tree subtree);

    Tree getParent();
    void setParent(Tree parent);

    //including current node as the first element of the path
    Tree[] getPath(Tree node);

    /**
     * Return true, if it is a external node
     * @return
     */
    boolean isLeaf();

    /**
     * Degree of current node
     * @return
     */
    int  getDegree();

    /**
     * Tree(isLeaf) : 0
     * Tree(!isLeaf): max(h(children))+1
     *
     * @return
     */
    int  getHeight();  //Top-down

    /**
     * if root: 1
     * if non-root: D(parent)+1
     *
     * @return
     */
    int  getDepth();   //Bottom-up

    void accept(TreeVisitor visitor, TreeFilter filter);
}
