/*
 * Builds PatchRegistry objects from the data handler provider found through this class's class
 * loader, under the same namespace and root id for every source. A registry can be created with no
 * source or loaded from a file, URL or stream. Input checks throw PatchException before the
 * provider is asked. Any exception the provider raises while loading is wrapped in a
 * PatchException that keeps it as the cause.
 */
package com.bea.plateng.patch.dao.reg;

import com.bea.cie.common.dao.AbstractDaoFactory;
import com.bea.cie.common.dao.DataHandlerSpi;
import com.bea.plateng.patch.dao.PatchException;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class PatchRegistryFactory extends AbstractDaoFactory {
  public static final String NAMESPACE = "http://www.bea.com/ns/weblogic/90/patchregistry";
  public static final String REGISTRY_ID = "patchRegistry";

  protected static DataHandlerSpi getProvider() {
    return getProvider(PatchRegistryFactory.class.getClassLoader());
  }

  public static PatchRegistry create() {
    // No source is passed here, and unlike the other overloads nothing is wrapped in
    // PatchException, so provider failures propagate unchanged.
    return new PatchRegistry(getProvider().create("http://www.bea.com/ns/weblogic/90/patchregistry", "patchRegistry"));
  }

  public static PatchRegistry create(File f) throws PatchException {
    // A directory, or a path that does not exist, is rejected here and never reaches the provider.
    if (f == null || !f.isFile())
      throw new PatchException("A valid file must be provided!");
    PatchRegistry patchRegistry = null;
    try {
      patchRegistry = new PatchRegistry(getProvider().create("http://www.bea.com/ns/weblogic/90/patchregistry", "patchRegistry", f));
      return patchRegistry;
    }
    catch (Exception x) {
      throw new PatchException("Unable to create PatchRegistry from file: " + f.getName(), x);
    }
  }

  public static PatchRegistry create(URL url) throws PatchException {
    if (url == null)
      throw new PatchException("A valid url must be provided!");
    PatchRegistry patchRegistry = null;
    try {
      patchRegistry = new PatchRegistry(getProvider().create("http://www.bea.com/ns/weblogic/90/patchregistry", "patchRegistry", url));
      return patchRegistry;
    }
    catch (Exception x) {
      throw new PatchException("Unable to create PatchRegistry from url: " + url.toExternalForm(), x);
    }
  }

  public static PatchRegistry create(InputStream is) throws PatchException {
    if (is == null)
      throw new PatchException("A valid stream must be provided!");
    PatchRegistry patchRegistry = null;
    try {
      patchRegistry = new PatchRegistry(getProvider().create("http://www.bea.com/ns/weblogic/90/patchregistry", "patchRegistry", is));
      return patchRegistry;
    }
    catch (Exception x) {
      throw new PatchException("Unable to create PatchRegistry from stream!", x);
    }
  }
}
