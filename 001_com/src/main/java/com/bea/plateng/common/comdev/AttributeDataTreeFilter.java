package com.bea.plateng.common.comdev;

/**
 * A TreeFilter exposing the subtrees whose key is an AttributeData of one of the given types.
 * Optional extra rules: a maximum depth below the root, tree attributes and data attributes that
 * must all equal given values. setInvert(true) turns the attribute rules around (the node is
 * accepted when they do not all match); the type and depth rules always apply.
 */
public class AttributeDataTreeFilter extends TreeFilterAdapter
{
    private int[]    _types;
    /**
     * Levels below the root that are exposed; negative means no limit.
     */
    private int      _depth = -1;
    private boolean  _invert;
    private Object[] _treeAttrKeys;
    private Object[] _treeAttrValues;
    private Object[] _dataAttrKeys;
    private Object[] _dataAttrValues;

    public AttributeDataTreeFilter(Tree root, int[] types)
    {
        super(root);
        _types = types;
    }

    public AttributeDataTreeFilter(Tree root, int[] types, int depth)
    {
        this(root, types);
        _depth = depth;
    }

    public void setInvert(boolean invert)
    {
        _invert = invert;
    }

    public void setTreeAttrs(Object[] keys, Object[] values)
    {
        _treeAttrKeys = keys;
        _treeAttrValues = values;
    }

    public void setDataAttrs(Object[] keys, Object[] values)
    {
        _dataAttrKeys = keys;
        _dataAttrValues = values;
    }

    public boolean isAccepted(Tree t)
    {
        Object key = t.getKey();
        if(!(key instanceof AttributeData) || !isType(((AttributeData)key).getType())){
            return false;
        }
        if(_depth >= 0 && getRoot() != null && t.getDepth() - getRoot().getDepth() > _depth){
            return false;
        }
        boolean match = matches(t.getAttributes(), _treeAttrKeys, _treeAttrValues)
                && matches(((AttributeData)key).getAttributes(), _dataAttrKeys, _dataAttrValues);
        if(_treeAttrKeys == null && _dataAttrKeys == null){
            return true;
        }
        return _invert? !match : match;
    }

    private boolean isType(int type)
    {
        for(int i = 0; i < _types.length; i++){
            if(_types[i] == type){
                return true;
            }
        }
        return false;
    }

    private static boolean matches(Attributes attrs, Object[] keys, Object[] values)
    {
        if(keys == null){
            return true;
        }
        for(int i = 0; i < keys.length; i++){
            Object value = attrs.getAttribute(keys[i]);
            if(value == null? values[i] != null : !value.equals(values[i])){
                return false;
            }
        }
        return true;
    }
}
