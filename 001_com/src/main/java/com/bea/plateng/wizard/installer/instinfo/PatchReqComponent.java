/*
 * Value pairing a product name with a component name, with equality and hashing over both so it
 * can serve as a set or map key.
 */
package com.bea.plateng.wizard.installer.instinfo;

public class PatchReqComponent {

    private String _product;
    private String _component;

    public PatchReqComponent(String product,
                             String component) 
    {
        _product = product;
        _component = component;
    }

    public String getProduct() {
        return _product;
    }

    public String getComponent() {
        return _component;
    }

    public boolean equals(Object obj) {
        if (obj != null && obj instanceof PatchReqComponent) {
            PatchReqComponent compObj = (PatchReqComponent) obj;
            // A null component or product in this object throws NullPointerException here.
            return (_component.equals(compObj.getComponent()) && 
                    _product.equals(compObj.getProduct()));
        }
        return false;
    }

    public int hashCode() {
        // Product "a" and component "b" give the key "a:b"; pairs such as ("a:b","c") and
        // ("a","b:c") share a hash, which equals still tells apart.
        String key = _product + ":" + _component;
        return key.hashCode();
    }
}
