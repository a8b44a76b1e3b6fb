/*
 * Public view of an uninstall record: the product, install directory and component it belongs to,
 * and remove(), which drops the record from its component's list.
 */
package com.bea.plateng.wizard.installer.instinfo;

import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;

import java.io.File;

public interface UninstallEntryI extends ListEntry {
    public Product getProduct();
    public String getProductName();
    public File getProductInstallDir();
    public Component getComponent();
    public String getComponentName();
    public boolean remove();
}
