/*
 * Extends the classpath view with a module name, stored in the same data handler under the key
 * "module" next to the inherited keys.
 */
package com.bea.plateng.patch.dao.arc;

import com.bea.cie.common.dao.IDataHandler;

public class ModuleDescription extends ClasspathDescription
{
  public ModuleDescription(IDataHandler dh)
  {
    super(dh);
  }

  public void setModule(String module)
  {
    _dataHandler.setSimpleValue(ModuleDescriptionEnum.module.name(), module);
  }

  public String getModule()
  {
    return (String)_dataHandler.getSimpleValue(ModuleDescriptionEnum.module.name());
  }

  static enum ModuleDescriptionEnum
  {
    module
  }
}
