package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * This interface describes the required getter/setter methods needed to make a class well-formed
 * JavaBeans property.  This interface is used for Silent Install XML specification for a
 * ProductDirTask Task.
 */
public interface ProductDirTaskProperties {

    /**
     * The ProductDirTask "product" setter.
     */
    public void setProduct(String product);

}
