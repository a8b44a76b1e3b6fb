/*
 * Backs up the files of previously installed products before they are overwritten, through one
 * shared BackupManager instance. init stores the proxy and namespace. doSetup then finds the
 * installed counterpart of each selected product, moves any old backup jar aside and records a
 * BackupElement. prepareInstallArtifacts fills in each element's artifacts and a new
 * BackupDefinition. doBackup adds file groups, uninstall info, shortcuts and upgrade paths, then
 * hands off to BackupFiles. abort deletes partial jars and restores the moved ones. The
 * _backupElements list carries state between these calls, so they must run in that order.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.cie.gpr.model.dao.reg.Status;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.backup.BackupDefinition;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.file.InstallArtifacts;
import com.bea.plateng.wizard.installer.file.xml.FileDefinition;
import com.bea.plateng.wizard.installer.utils.BackupFiles;
import com.bea.plateng.wizard.installer.utils.shortcuts.UserShortcutFilter;
import com.bea.plateng.wizard.installer.utils.upgrade.FileDef;
import com.bea.plateng.wizard.installer.utils.upgrade.UpgradeDefHelper;
import com.bea.plateng.wizard.installer.utils.upgrade.UpgradeDefinition;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BackupManager {
    
    /**
     * Created lazily on the first getBackupManager call; every later call returns that same
     * instance.
     */
    private static BackupManager backupManager;
    /**
     * Makes init take effect once only; any later call returns at once, whatever its arguments.
     */
    private boolean                     _isInitialized = false;
    private Log                         _log = LogFactory.getLog(BackupManager.class);    
    private IControllerProxy            _iProxy;
    private String                      _namespace;    
    private HomeTarget                  _target;
    private String                      _productName;
    /**
     * Holds BackupElement entries, one per selected, enabled product whose previous install was
     * found and has a directory type other than NONE; doSetup appends to it and the other methods
     * iterate it.
     */
    private ArrayList                   _backupElements = new ArrayList();
    /**
     * BackupFiles is given this manager at construction; doBackup ends with its go method and
     * abort calls its abort method.
     */
    private BackupFiles                 _backupFiles = new BackupFiles(this);
    
    private BackupManager() {}
    
    public static BackupManager getBackupManager() {
        if ( backupManager == null) { backupManager = new BackupManager(); }
        return backupManager;
    }
    
    /**
     * Null arguments leave the matching field unset, and the flag blocks a second attempt. For
     * example, init(null, "ns") followed by init(proxy, "ns") leaves _iProxy null, so doSetup
     * throws.
     */
    public void init(IControllerProxy proxy, String namespace) {
        
        if ( _isInitialized ) { return; }
        if ( proxy != null ) {_iProxy = proxy;}
        if ( namespace != null ) {_namespace = namespace;}
        
        _isInitialized = true;
    }
    
    public IControllerProxy getProxy() { return _iProxy;}
    public String getNamespace() { return _namespace; }
    public List getBackupElements() { return _backupElements; }
    
    /**
     * Needs init to have supplied both proxy and namespace, and the proxy to hold a HomeTarget and
     * a product name; any missing value raises BackupException before the registry is read.
     */
    public void doSetup() throws BackupException {
        
        if ( _iProxy == null || _namespace == null ) {
            throw new BackupException("Backup cannot be done. _iProxy or _namespace is null");
        }
        
        _target = (HomeTarget)_iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
        _productName = _iProxy.getString(_namespace, "installer.product.name");
        
        if ( _target == null ) {
            throw new BackupException("Backup cannot be done. HomeTarget is null");
        }
        
        if ( _productName == null ) {
            throw new BackupException("Backup cannot be done. ProductName is null");
        }
        
        List productTargets = _target.getProductTargets();
        
        // Installed products are looked up by the target's name and the version installed (the
        // earlier one on an upgrade).
        ProductAlias installedAlias = RegistryHelper.getHelper().getInstalledProductAliasWithSameVersion(_target.getRegistryHandler().getRegistry(), _target.getName(), _target.getInstalledVersion());
        Map installedProductMap = RegistryHelper.getHelper().getProductMap(_target.getRegistryHandler().getRegistry(), installedAlias);
        Iterator i = productTargets.iterator();
        while ( i.hasNext() ) {
            ProductTarget productTarget = (ProductTarget)i.next();
            Product p = productTarget.getProduct();
            // Products that are not selected, or are disabled, get no backup element.
            if ( !p.isSelected() || p.isDisabled() ) { continue; }
            
            Product currentProduct = null;
            // A linear search over the installed product map's values for a product with the same
            // id; the first match wins.
            for ( Iterator pit = installedProductMap.values().iterator();pit.hasNext(); ) {
                Product installedProduct = (Product)pit.next();
                if ( installedProduct.getId().equals(p.getId())) {
                    currentProduct = installedProduct;
                    break;
                }
            }
            
            if ( currentProduct == null ) {
                _log.debug("Unable to locate previously installed version of "+p+" assuming it's a new product, no backup required.");
                continue;
            }
            
            // A previous install with directory type NONE has no files of its own to back up.
            if ( currentProduct.getDirectoryType().isNone() ) {
                _log.debug("Previously installed version of "+p+" has directory type of NONE, no backup required.");
                continue;
            }
            
            String installDir = currentProduct.getInstallInfo().getInstallDir();
            // The jar is named after the installed product's symbol. For symbol "abc" it is
            // <installDir>/uninstall/sp_abc_backup.jar, and an existing jar is renamed to
            // sp_abc_backup.bak after any older .bak is deleted, so abort can put it back.
            String backupFileName = "sp_"+currentProduct.getSymbol()+"_backup.jar";
            File backupFile = new File(installDir,"uninstall"+File.separator+backupFileName);
            File backupBackupFile = null;
            if ( backupFile.exists()) {
                String backupBackupFileName = "sp_"+currentProduct.getSymbol()+"_backup.bak";
                backupBackupFile = new File(installDir,"uninstall"+File.separator+backupBackupFileName);
                if (backupBackupFile.exists()) {
                    backupBackupFile.delete();
                }
                backupFile.renameTo(backupBackupFile);
            }

            // The last argument is null when no earlier jar was present, which tells abort there
            // is nothing to restore.
            BackupElement be = new BackupElement(productTarget, installDir, backupFile.getAbsolutePath(), (backupBackupFile != null ? backupBackupFile.getAbsolutePath() : null));
            _backupElements .add(be);
        }
        
    }
    
    /**
     * prepareInstallArtifacts must run first, because this method reads installArtifacts and
     * backupDefinition from every element without checking for null.
     */
    public void doBackup() throws BackupException {
        Iterator i = _backupElements.iterator();        
        while ( i.hasNext()) {
            BackupElement be = (BackupElement)i.next();
            
            // Passes null as the existing definition, so a file is skipped only when the element's
            // own definition already has it.
            ArrayList filedefs = new ArrayList(be.installArtifacts.getFileDefs());            
            for (Iterator fi = filedefs.iterator(); fi.hasNext();) {
                BackupHelper.update(be.backupDefinition, (FileDefinition) fi.next(), null, _target);
            }
            backupUninstallInfo(be);
            
            // Shortcuts are handled only when the os.name property starts with "Win".
            if (System.getProperty("os.name").startsWith("Win")) {
                backupShortcuts(be);
            }
            
            // The upgrade definition is looked up and stored under the common key again for each
            // element. Only entries flagged for backup whose comp equals this element's product id
            // are used, and their names are expanded through the proxy before the existence check.
            UpgradeDefinition ud = UpgradeDefHelper.getUpgradeDefinition(_namespace);
            if ( ud != null ) {
                _iProxy.storeObject(_namespace, "common.install.upgrade.definition.key", ud);
                List l = ud.getDefs();
                if ( l != null ) {
                    for ( int k = 0; k < l.size(); k++) {
                        FileDef fd = (FileDef)l.get(k);
                        if (fd.getBackup()) {
                            String comp = fd.getComp();
                            String subComp = fd.getSubComp();
                            
                            Product product = be.productTarget.getProduct();
                            
                            if (product.getId().equals(comp) ) {
                                String path = fd.getName();                                        
                                path = _iProxy.substitute(_namespace, path);
                    
                                File f = new File(path);
                                if ( f.exists()) {
                                    if (_log.isDebugEnabled()) {
                                        _log.debug("Adding additional path " + f.getPath() + " to the backup definition." + " comp:" + comp + " sub:" + subComp);
                                    }
                                    be.backupDefinition.addGroup(f, subComp, comp, null, true);
                                }
                                else
                                    _log.warn(" additional path "+path+" doesn't exist ");
                            }
                        }
                    }
                }
            }  
        }
        
        // Runs once, after groups have been added for all elements.
        _backupFiles.go();
    }
    
    
    /**
     * Adds the product's uninstall directory as a group named after the target, such as
     * "<target>_uinstallInfo". The filter drops files ending in "_backup.jar", so backup jars are
     * kept out of the new backup; the .bak file is not filtered.
     */
    private void backupUninstallInfo(BackupElement be ) {
        File uninstallDir = new File(be.installDir,"uninstall");
        String name = be.productTarget.getName()+"_uinstallInfo";
        String component =  be.productTarget.getProduct().getSymbol()+"_uinstallInfo";
        
        be.backupDefinition.addGroup(
                uninstallDir, name, component,
                new FileFilter() {
                    public boolean accept(File file) {
                        return !file.getName().endsWith("_backup.jar");
                    }
                } ,
                false);
    }
    
    /**
     * Looks for registry aliases with the same id as the target's alias and installed status. If
     * exactly one matches, it is used. Otherwise the loop takes the first entry, which is already
     * installed, or leaves null when there are none: 0 matches gives null, 3 matches gives the
     * first.
     */
    private void backupShortcuts(BackupElement be) {
        // Only back up the shortcuts if they exist.
        List installedAliasesList = new ArrayList();
        Registry registry = _target.getRegistryHandler().getRegistry();
        List aliases = registry.getProductAliases();
        
        for(int x=0; x<aliases.size();x++) {
            ProductAlias alias = (ProductAlias)aliases.get(x);
            if (_target.getProductAlias().getId().equals(alias.getId()) && Status.installed.equals(alias.getStatus())) {
                installedAliasesList.add(alias);
            }
        }
        
        ProductAlias installedAlias = null;
        
        if(installedAliasesList.size() != 1) {
            for(int k=0; k<installedAliasesList.size();k++) {
                ProductAlias p = (ProductAlias)installedAliasesList.get(k);

                if(p.getStatus().equals(Status.installed)) {
                    installedAlias = p;
                    break;          
                }
            }
        } else {
            installedAlias = (ProductAlias)installedAliasesList.get(0);
        }
        
        // Add shortcuts only if they already exist on the filesystem
        if ( installedAlias != null ) {
            // The program group is added only if it exists on disk, filtered through
            // UserShortcutFilter and named "<target>_shortcuts".
            File programGroup = _target.getProgramGroup(installedAlias.getInstallInfo());
            if ( programGroup == null ) {
                _log.debug("Unable to retrieve shortcuts directory.. shortcuts will not be backed up.");
            } else if ( programGroup.exists()) {                
                String name = be.productTarget.getName() + "_shortcuts";
                String component = be.productTarget.getProduct().getSymbol() + "_shortcuts";
                be.backupDefinition.addGroup(programGroup, name, component, new UserShortcutFilter(), false);
            } else {
                _log.debug("Shortcuts directory did not exist.. shortcuts will not be backed up.");
            }
        } else {
            _log.debug("Unable to find Shortcuts Program Group for " + _target.getName() + ". shortcuts will not be backed up.");
        }
    }
    
    public BackupFiles getBackupFiles() {
        return _backupFiles;
    }
    
    /**
     * Fills only fields that are still null, so a repeated call keeps the artifacts and
     * definitions already built.
     */
    public void prepareInstallArtifacts() throws BackupException {
        for( Iterator i = _backupElements.iterator(); i.hasNext(); ) {
            BackupElement be = (BackupElement)i.next();
            if ( be.installArtifacts == null) {
                be.installArtifacts = FileDefinitionHelper.getInstallArtifactsForBackup( _namespace, be.productTarget);
            }
            if ( be.backupDefinition == null ) {
                be.backupDefinition = new BackupDefinition( _productName,be.productTarget.getProduct().getRelease());
                
                // record the default installed JVM in the backup definition
                JvmTarget jvmTarget = _target.getJvmTargetManager().getDefaultJvm();
                
                // Java home, vendor and version are recorded only for an installed default JVM
                // with a known install directory; otherwise the definition keeps none of the
                // three.
                if ( jvmTarget != null && jvmTarget.isInstalled()) {
                    File f = jvmTarget.getProductInstallDir();
                    if ( f != null ) {
                        be.backupDefinition.setJavaHome(f.getPath());
                        be.backupDefinition.setJavaVendor(jvmTarget.getJvm().getCompany());
                        be.backupDefinition.setJavaVersion(jvmTarget.getJvm().getVersion());
                    }
                }                
            }            
        }
    }
    
    /**
     * Stops BackupFiles first, so nothing writes to the jars while they are deleted. Each jar is
     * deleted with up to ten tries one second apart, for at most about ten seconds; an interrupt
     * during a pause is ignored. A saved .bak is then renamed back to the jar path.
     */
    public void abort() {
        // abort the backup files creation first.
        _backupFiles.abort();
        Iterator it = _backupElements.iterator();                
        while (it.hasNext()) {
            BackupElement be = (BackupElement)it.next();
            File backup = new File(be.backupFile);
            if ( backup.exists()) {
                for (int i=0; i < 10; i++) {  
                    if ( backup.delete()) { break; }
                    try { Thread.sleep(1000); } catch ( InterruptedException ie ) { }
                }                
            }
            if (be.backupBackupFile != null ) {
                File backupBackup = new File(be.backupBackupFile);
                if ( backupBackup.exists()) {
                    backupBackup.renameTo(backup);
                }
            }                        
        }
    }
    
    /**
     * One product's backup record. Only BackupManager can create it, since the constructor is
     * private. installArtifacts and backupDefinition stay null until prepareInstallArtifacts sets
     * them.
     */
    public static class BackupElement {
        private ProductTarget productTarget;
        private String installDir;
        /**
         * Absolute path of the jar to be written; backupBackupFile is the absolute path of the
         * renamed earlier jar, or null.
         */
        private String backupFile;
        private String backupBackupFile;
        
        private InstallArtifacts installArtifacts = null;
        private BackupDefinition backupDefinition = null;
        
        private BackupElement(ProductTarget productTarget, String installDir, String backupFile, String backupBackupFile) {
            this.productTarget = productTarget;
            this.installDir = installDir;
            this.backupFile = backupFile;
            this.backupBackupFile = backupBackupFile;
        }
        
        public String getBackupBackupFile() { return backupBackupFile; }
        public BackupDefinition getBackupDefinition() { return backupDefinition; }
        public String getBackupFile() { return backupFile; }
            
    }

}
