package com.bea.plateng.wizard.installer.utils.shortcuts;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.plateng.common.util.CreateShortcut;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.utils.shortcuts.xml.ProductShortcutsDefinitionDocument;
import com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutDocument;
import com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class creates shortcuts.
 *
 * @see CreateShortcut
 *
 */
public class CreateShortcuts
{
  private static final Log s_logger = LogFactory.getLog( CreateShortcuts.class );

  /**
   * Set by create() and read by createFromDefinition(), so createFromDefinition() depends on
   * create() having stored them first.
   */
  static IControllerProxy _proxy = null;
  static String _namespace = null;

  /**
   * A null collection is a no-op. A failure to touch a program file is only logged, and that
   * shortcut is still created.
   */
  static void createFromDefinition(Collection shortcuts, String component, String subComponent) {
    if(null == shortcuts ) {
      return;
    }
    Iterator it = shortcuts.iterator();
    while(it.hasNext()) {
      ShortcutDocument.Shortcut sc = (ShortcutDocument.Shortcut)it.next();
      if(StringUtil.isTrueOrYes(sc.getTouch())) {
        String pgmStr = sc.getProgram();
        // Substituted here only for the touch. createShortcut substitutes the raw value again
        // itself.
        pgmStr = _proxy.substitute(_namespace, pgmStr);
        try {
          File pgmFile = new File(pgmStr);
          if(!pgmFile.exists()) {
            // Missing parent directories are created first so that createNewFile has a folder to
            // write into.
            File pgmParent = pgmFile.getParentFile();
            if(!pgmParent.exists()) {
              pgmParent.mkdirs();
            }
            pgmFile.createNewFile();
          }
        }
        catch(IOException iox) {
          s_logger.warn("Unable to touch program file: "+pgmStr);
        }
      }
      // Definition-driven shortcuts always use icon index 0, and the success flag is ignored.
      createShortcut(component, subComponent, sc.getDir(), sc.getProgram(), sc.getLink(), sc.getWorkingDir(), sc.getArgs(), sc.getIcon(), 0, sc.getUninstall(), sc.getDesc(), _proxy, _namespace);
    }
  }
  /**
   * Create a shortcut
   *
   * @param dir The directory to contain the shortcut
   * @param program The program that the shortcut executes
   * @param linkname The name of the link file
   * @param workingDir The working dir of the shortcut
   * @param args The arguments for the program
   * @param icon The icon location
   * @param iconIndex The icon index
   * @param controller The controller proxy
   * @param ns The controller proxy's namespace
   * @return Whether it was created successfully
   */
  public static boolean createShortcut( String dir,
                                        String program,
                                        String linkname,
                                        String workingDir,
                                        String args,
                                        String icon,
                                        int iconIndex,
                                        boolean uninstall,
                                        String desc,
                                        IControllerProxy controller, String ns )
  {
    // Shortcuts made through this overload are recorded under the "Common" component and
    // sub-component.
    return createShortcut("Common",
        "Common",
        dir,  program, linkname, workingDir,args,icon,iconIndex,uninstall,desc,controller,ns);
  }

  /**
   * Create a shortcut
   *
   * @param component The wizard product key or sub component
   * @param dir The directory to contain the shortcut
   * @param program The program that the shortcut executes
   * @param linkname The name of the link file
   * @param workingDir The working dir of the shortcut
   * @param args The arguments for the program
   * @param icon The icon location
   * @param iconIndex The icon index
   * @param controller The controller proxy
   * @param ns The controller proxy's namespace
   * @return Whether it was created successfully
   */
  public static boolean createShortcut( String component,
      String sub_component,
      String dir,
      String program,
      String linkname,
      String workingDir,
      String args,
      String icon,
      int iconIndex,
      boolean uninstall, String desc,
      IControllerProxy controller, String ns )
{
  // Root of the program menu. It is read again below when the entry is recorded.
  String programgroup = (String) controller.retrieveObject( ns, "WIN_PROGRAMS_MENU" );
  // Only workingDir, args and icon may be null. A null or empty description falls back to the
  // substituted program path.
  if ( CreateShortcut.createShortcut( programgroup, controller.substitute( ns, dir ), controller.substitute( ns, program ),
      controller.substitute( ns, linkname ), workingDir != null ? controller.substitute( ns, workingDir ) : null,
          args != null ? controller.substitute( ns, args ) : null,
              null != desc && 0 != desc.length() ? controller.substitute( ns, desc ) : controller.substitute( ns, program ),
                  icon != null ? controller.substitute( ns, icon ) : null, iconIndex ) )
  {
    // Recorded only on success. For dir "Tools" and link "Readme", the text substituted is
    // "$/$Tools$/$Readme", which is appended to the menu root.
    InstallInfoManager.addShortcutEntry(component, sub_component,
        controller.retrieveObject( ns, "WIN_PROGRAMS_MENU" ) + 
        controller.substitute( ns, "$/$"+ dir + "$/$" + linkname), uninstall);
    return true;
  }
  else
  {
    return false;
  }
}
  /**
   * Creates shortcuts for each selected, not fully installed product and its selected, uninstalled
   * sub components, then always for the "Common" group.
   */
  public static void create(IControllerProxy controller, String ns)
  {
    _proxy = controller;
    _namespace = ns;
    String product = (String) controller.retrieveObject(ns,
        "installer.product.name");
    String version = controller.getString(ns,
        "installer.product.version");
    // Product and version are joined without a separator: namespace "ns", product "Prod" and
    // version "10" give "/resources/ns/Prod10_shortcuts.xml".
    String xmlFile = "/resources/" + _namespace + "/"+ product + version + "_shortcuts.xml";
    if(s_logger.isDebugEnabled()) {
      s_logger.debug("Getting shortcuts from file: "+xmlFile);
    }
    ProductShortcutsDefinitionDocument.ProductShortcutsDefinition prodScDef = null;
    InputStream is = null;
    try {
      // Any read or parse failure is caught below and skips all shortcut creation, including the
      // Common group.
      is = CreateShortcuts.class.getResourceAsStream(xmlFile);
      ProductShortcutsDefinitionDocument doc =
        ProductShortcutsDefinitionDocument.Factory.parse(is);
      prodScDef = doc.getProductShortcutsDefinition();
      // An empty definition list also skips the Common group.
      if(prodScDef.sizeOfShortcutsDefinitionArray()<1) {
        s_logger.warn("No ShortcutsDefinitions found in "+xmlFile+", Shortcut creation skipped...");
        return;
      }
    }
    catch(Exception x) {
      s_logger.error("Error parsing xml file: "+xmlFile+", Shortcut creation skipped...", x);
      return;
    }
    finally {
      if(is != null) {
        try {
          is.close();
        }
        catch(IOException iox) {
          s_logger.warn("Unable to close shortcuts file: "+xmlFile);
        }
      }
    }

    HomeTarget target = (HomeTarget) controller.retrieveObject(ns, "BEAHOME_TARGET");
    if (null == target)
    {
      s_logger.error("HomeTarget was NULL, Shortcut creation skipped...");
      return;
    }

    List productTargets = target.getProductTargets();

    Iterator it = productTargets.iterator();
    while (it.hasNext())
    {
      ProductTarget productTarget = (ProductTarget) it.next();
      // Fully installed products are skipped so their shortcuts are not created again.
      if (productTarget.isSelected() && !productTarget.isFullyInstalled())
      {

        String component = productTarget.getName();
        ShortcutsDefinitionDocument.ShortcutsDefinition[] definitions = prodScDef.getShortcutsDefinitionArray();
        ShortcutsDefinitionDocument.ShortcutsDefinition currDef = null;
        // The first definition whose name matches wins. Later duplicates are ignored.
        for(int i = 0; i < definitions.length; ++i) {
          if(component.equals(definitions[i].getName())) {
            currDef = definitions[i];
            break;
          }
        }
        if(currDef != null){
          s_logger.info(
              "CreateShortcuts for top component " + component);
          //Now, iterate all its sub components and create the shortcuts for each sub-component
          List comps = productTarget.getComponents();
          Iterator cit = comps.iterator();
          while (cit.hasNext())
          {
            Component comp = (Component) cit.next();
            // Sub components that are already installed are skipped.
            if (comp.isSelected() && !comp.getStatus().isInstalled())
            {
              String subComponent = comp.getId();
              s_logger.info(
                  "CreateShortcuts for top sub component " + subComponent);
              // The shortcut group is chosen by the sub component's id within the product's
              // definition.
              createFromDefinition(new ShortcutsDefinitionHelper(currDef, _proxy, _namespace).getShortcutsToCreate(comp.getId()), component, subComponent);
            }
          }
        }
      }
    }
    // Runs regardless of which products were selected. The group name is "Common" as well.
    String component = "Common";
    String subComponent = "Common";
    ShortcutsDefinitionDocument.ShortcutsDefinition[] definitions = prodScDef.getShortcutsDefinitionArray();
    ShortcutsDefinitionDocument.ShortcutsDefinition currDef = null;
    for(int i = 0; i < definitions.length; ++i) {
      if(component.equals(definitions[i].getName())) {
        currDef = definitions[i];
        break;
      }
    }
    if(currDef != null){
      createFromDefinition(new ShortcutsDefinitionHelper(currDef, _proxy, _namespace).getShortcutsToCreate(subComponent), component, subComponent);
    }
  }
}
