package com.bea.plateng.patch;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.pio.ProductInfo;
import com.bea.plateng.patch.dao.res.PatchResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.activation.DataHandler;

abstract public class PatchConsumerServicesImpl
    extends AbstractPatchServicesImpl
    implements PatchConsumerServices, PatchAccessServices
{

  private static final Log s_log = LogFactory.getLog(PatchConsumerServicesImpl.class);

  static {
    // Point Axis at the client-side configuration file.
    System.setProperty("axis.ClientConfigFile", "resources/patch-common/client-config.wsdd");
  }

  public PatchConsumerServicesImpl() {
    // do nothing
  }

  public com.bea.plateng.patch.dao.cat.PatchCatalog getPatchCatalog()
          throws AuthenticationException, PatchServicesException {
    try {
      return PatchWSHelper.constructPatchCatalog((DataHandler) doCall("getPatchCatalog", new Object[0]));

    } catch (PatchException px) {
      throw new PatchServicesException("Unable to construct the patch catalog!", px);
    }
  }

  /**
   *
   * This method retrieves a particular version of the PatchCatalog from
   * a Patch Server.
   *
   * @param version the version of the PatchCatalog to retrieve
   * @return A PatchCatalog loaded from the XML data found in the DataHandler.
   *          If decryption is taking place on the server-side; then this
   *          should be decrypted as well.
   * @throws AuthenticationException if authentication is required over the transport
   * @throws PatchServicesException if some other exception occurs
   */
  public com.bea.plateng.patch.dao.cat.PatchCatalog getPatchCatalog(int version)
      throws AuthenticationException, PatchServicesException
  {

    PatchCatalog catalog = null;

    DataHandler dh = (DataHandler) doCall("getPatchCatalog",
                                          new Object[] { Integer.valueOf(version)});

    if (null != dh) {
      try {
        catalog = PatchWSHelper.constructPatchCatalog(dh);
      }
      catch (PatchException px) {
        throw new PatchServicesException("Unable to construct the patch catalog!", px);
      }
    }

    return catalog;
  }

  /**************************************************************************/
  /**
   *  This method retrieves a limited view of the PatchCatalog from
   *  a Patch Server by limiting the catalog based on product and component vector.
   *
   *  @param product A string that gives the Product name under which to limit
   *  @param component A string that gives the version vector under which to limit
   *  @return A PatchCatalog loaded from the XML data found in the DataHandler.
   *          If decryption is taking place on the server-side; then this
   *          should be decrypted as well.
   *  @throws AuthenticationException if authentication is required over the transport
   *  @throws PatchServicesException if some other exception occurs
   *
   *  @see com.bea.plateng.patch.dao.cat.PatchCatalogHelper#matchComponentVector(com.bea.plateng.patch.dao.cat.ComponentVectorType, com.bea.plateng.patch.dao.cat.ComponentVectorType)
   *
   */
  public com.bea.plateng.patch.dao.cat.PatchCatalog getPatchCatalog(String product, String component)
      throws AuthenticationException, PatchServicesException
  {
    if (null == product) {
      throw new IllegalArgumentException("You must provide a non-null product!");
    }

    if (component == null) {
      throw new IllegalArgumentException("You must provide a non-null version!");
    }

    DataHandler dh = (DataHandler)
        doCall("getPatchCatalog", new Object[] { product, component });

    if (null != dh) {
      try
      {
        return PatchWSHelper.constructPatchCatalog(dh);
      }
      catch (PatchException px)
      {
        throw new PatchServicesException("Unable to construct the patch catalog!", px);
      }
    }
    else
    {
      return null;
    }
  }

  public File getPatch(String id, File patchFileDirectory)
      throws AuthenticationException, PatchServicesException
  {
    if (id == null) {
      throw new IllegalArgumentException("You must provide a non-null id!");
    }

    if (patchFileDirectory == null) {
      throw new IllegalArgumentException("You must provide a non-null directory!");
    }

    if (!patchFileDirectory.isDirectory()) {
      throw new IllegalArgumentException("The directory provided is either not a "+
                                         "directory or does not exist! <"+patchFileDirectory+">");
    }

    DataHandler dh = (DataHandler) doCall("getPatch", new Object[] {id});
    if (dh == null) {
      throw new PatchServicesException("No patch archive returned for " + id,
                                       new IOException("No data returned for patch " + id));
    }
    File destFile = new File(patchFileDirectory, id + ".jar");

    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(destFile);
      dh.writeTo(fos);
    } catch (IOException iox) {
      if (destFile.exists()) {
        destFile.delete();
      }
      s_log.error("Error writing local patch archive " + destFile, iox);
      throw new PatchServicesException("Error writing local patch archive " + destFile, iox);
    } finally {
      if (fos != null) try {
        fos.close();
      } catch (IOException iox) { } // ignored
    }
    return destFile;


  }

  public File getPrivatePatch(String patchID, String passcode, File patchFileDirectory)
      throws AuthenticationException, PatchServicesException
  {
    if (null == patchID) {
      throw new IllegalArgumentException("You must provide a non-null id!");
    }
    if (null == passcode) {
      throw new IllegalArgumentException("You must provide a non-null passcode!");
    }
    if (null == patchFileDirectory) {
      throw new IllegalArgumentException("You must provide a non-null directory!");
    }
    if (!patchFileDirectory.isDirectory()) {
      throw new IllegalArgumentException("The directory provided is either not a "+
                                           "directory or does not exist! <"+patchFileDirectory+">");
    }

    DataHandler dh = (DataHandler) doCall("getPatch", new Object[] {patchID, passcode});
    if (dh == null) {
      throw new PatchServicesException("No patch archive returned for " + patchID,
                                       new IOException("No data returned for patch " + patchID));
    }
    File destFile = new File(patchFileDirectory, patchID + ".jar");

    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(destFile);
      dh.writeTo(fos);
    }
    catch (IOException iox) {
      if (fos != null) try {
        fos.close();
      }
      catch (IOException cx) { } // ignored
      if (destFile.exists()) {
        destFile.delete();
      }
      s_log.error("Error writing local patch archive " + destFile, iox);
      throw new PatchServicesException("Error writing local patch archive " + destFile, iox);
    }
    finally
    {
      if (fos != null) try {
        fos.close();
      }
      catch (IOException iox) { } // ignored
    }

    return destFile;
  }

  public com.bea.plateng.patch.dao.pio.ProductInfo getProductInfo(int version)
      throws AuthenticationException, PatchServicesException
  {
    ProductInfo productInfo = null;

    DataHandler dh = (DataHandler) doCall("getProductInfo",
                                          new Object[] { Integer.valueOf(version)});
    if (null != dh) {
      try
      {
        productInfo = PatchWSHelper.constructProductInfo(dh);
      }
      catch (PatchException pe)
      {
        throw new PatchServicesException("Unable to create ProductInfo object.", pe);
      }
    }

    return productInfo;
  }

  /**************************************************************************/
  /**
   *    This method retrieve the ProductInfo for this version
   *    from the Patch Server as a ProductInfo object.
   *
   *    @return A ProductInfo loaded from the XML data found in the DataHandler.
   *		If encryption is taking place on the server-side; then this
   *		should be decrypted as well.
   *
   *    @throws AuthenticationException if authentication is required over the transport
   *    @throws PatchServicesException
   *
   */
  public ProductInfo getProductInfo()
      throws AuthenticationException, PatchServicesException
  {
    try {
      return PatchWSHelper.constructProductInfo((DataHandler) doCall("getProductInfo", new Object[0]));

    } catch (PatchException px) {
      throw new PatchServicesException("Unable to construct the ProductInfo object!", px);
    }
  }

  public PatchResources getLocaleResources(String localeName, int version)
      throws AuthenticationException, PatchServicesException {
    try {
      return PatchWSHelper.constructPatchResources((DataHandler) doCall("getLocaleResources",
                                             new Object[] {  localeName, Integer.valueOf(version) }));


    } catch (PatchException px) {
      throw new PatchServicesException("Unable to construct the patch locale resources!", px);
    }
  }

  public PatchResources getLocaleResources(String localeName)
      throws AuthenticationException, PatchServicesException {
    PatchResources localeResources = null;

    DataHandler dh = (DataHandler) doCall("getLocaleResources",
                                          new Object[] { localeName});
    if (null != dh) {
      try {
        localeResources = PatchWSHelper.constructPatchResources(dh);
      }
      catch (PatchException px) {
        throw new PatchServicesException("Unable to construct the patch locale resources!", px);
      }
    }
    return localeResources;
  }

  public DataHandler[] getInitialFiles(int catVersion,
                                       int prodInfoVersion,
                                       String localeToGet,
                                       int localeVersion)
      throws AuthenticationException, PatchServicesException {
    return (DataHandler[])
        doCall("getInitialFiles", new Object[] { Integer.valueOf(catVersion),
                                                 Integer.valueOf(prodInfoVersion),
                                                 localeToGet,
                                                 Integer.valueOf(localeVersion) } );
  }

  public CredentialsBean login(CredentialsBean credentials)
      throws PatchServicesException {
    if (null == credentials) {
      throw new IllegalArgumentException("Credentials must be non-null.");
    }

    if (s_log.isTraceEnabled()) {
      try {
        s_log.trace("login attempt with username <"+ StringUtil.decode(credentials.getUsername())+">");
      }
      catch (Exception x) {
      }
    }

    if (null == credentials.getUsername()) {
      s_log.error("Username must be non-null!");
    }
    else if (null == credentials.getPassword()) {
      s_log.error("Password must be non-null!");
    }
    else {

      return (CredentialsBean) doCall("login", new Object[] { credentials });

    }

    return credentials;
  }

  public void logout() throws PatchServicesException {
    s_log.trace("logout attempt.");
    // do the logout method call
    doCall("logout", new Object[0]);
  }
}
