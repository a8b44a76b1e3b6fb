package com.bea.plateng.patch;

import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.pio.ProductInfo;
import com.bea.plateng.patch.dao.res.PatchResources;

import java.io.File;

import javax.activation.DataHandler;

/**
 *  This interface defines the operations that will be provided
 *  to a Patch Consumer (aka the Patch Client).
 *
 *  @see com.bea.plateng.patch.PatchAccessServices
 *  @see com.bea.plateng.patch.PatchPublisherServices
 *
 */
public interface PatchConsumerServices extends PatchAccessServices
{
  /**************************************************************************/
  /**
   *    This method retrieve the PatchCatalog for this version
   *    from the Patch Server as a PatchCatalog object.
   *
   *    @return A PatchCatalog loaded from the XML data found in the DataHandler.
   *		If decryption is taking place on the server-side; then this
   *		should be decrypted as well.
   *
   *    @throws AuthenticationException if authentication is required over the transport
   *    @throws PatchServicesException
   *
   */
  com.bea.plateng.patch.dao.cat.PatchCatalog getPatchCatalog()
      throws AuthenticationException, PatchServicesException;

  /**************************************************************************/
  /**
   *  This method retrieves a particular version of the PatchCatalog from
   *  a Patch Server.
   *
   *  @param version the version of the PatchCatalog to retrieve
   *  @return A PatchCatalog loaded from the XML data found in the DataHandler.
   *          If decryption is taking place on the server-side; then this
   *          should be decrypted as well.
   *  @throws AuthenticationException if authentication is required over the transport
   *  @throws PatchServicesException
   *
   */
  com.bea.plateng.patch.dao.cat.PatchCatalog getPatchCatalog(int version)
      throws AuthenticationException, PatchServicesException;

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
   *  @throws PatchServicesException
   *
   *  @see com.bea.plateng.patch.dao.cat.PatchCatalogHelper#matchComponentVector(com.bea.plateng.patch.dao.cat.ComponentVectorType, com.bea.plateng.patch.dao.cat.ComponentVectorType)
   *
   */
  com.bea.plateng.patch.dao.cat.PatchCatalog getPatchCatalog(String product, String component)
      throws AuthenticationException, PatchServicesException;

  /**************************************************************************/
  /**
   *  This method retrieves the patch archive jar from the server, writes
   *  it to the filesystem in the given directory, and returns the File pointing to
   *  it.
   *
   *  @param id The patch id for which to get the patch archive
   *  @param directory The name of the directory in which to write the patch archive
   *  @return The File object that represents the newly created patch archive
   *  @throws AuthenticationException if authentication is required over the transport
   *  @throws PatchServicesException
   */
  File getPatch(String id, File directory)
      throws AuthenticationException, PatchServicesException;


  /**************************************************************************/
  /**
   *  This method retrieves the patch jar from the server, writes
   *  it to the filesystem in the given directory, and returns the File pointing to
   *  it.
   *
   *  @param patchID the patch id of interest.
   *  @param passcode the passcode necessary for this patch to be retrieved from
   *                  the server, otherwise an exception will be thrown.
   *
   *  @param patchFileDirectory The name of the directory in which to stash the
   *                  patch jar.
   *  @return The File object that refers to the given patch archive
   *  @throws AuthenticationException if authentication is required over the transport
   *  @throws PatchServicesException
   */
  File getPrivatePatch(String patchID,
                              String passcode,
                              File patchFileDirectory)
      throws AuthenticationException, PatchServicesException;


  /**************************************************************************/
  /**
   *  This method retrieves a particular version of the ProductInfo object
   *  from a Patch Server.
   *
   *  @param version the version of the ProductInfo to retrieve
   *  @return A ProductInfo loaded from the XML data found in the DataHandler.
   *          If encryption is taking place on the server-side; then this
   *          should be decrypted as well.
   *  @throws AuthenticationException if authentication is required over the transport
   *  @throws PatchServicesException
   *
   */
  com.bea.plateng.patch.dao.pio.ProductInfo getProductInfo(int version)
      throws AuthenticationException, PatchServicesException;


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
  com.bea.plateng.patch.dao.pio.ProductInfo getProductInfo()
      throws AuthenticationException, PatchServicesException;

  /**
   *  Retrieves the PatchResources as objects for a given locale and version.
   *
   *  If the version in the patch client does not match the version on the server
   *  then the data will be null.
   *
   * @param localeName the locale for which to fetch the PatchResources
   * @param version the version of this resource
   * @return the PatchResources Object for this PatchConsumer
   * @throws AuthenticationException if authentication is required over the transport
   * @throws PatchServicesException
   */
  com.bea.plateng.patch.dao.res.PatchResources getLocaleResources(String localeName, int version)
      throws AuthenticationException, PatchServicesException;

  /**
   *  Retrieves the default version of the PatchResources object for a given locale.
   *
   * @param localeName the locale for which to fetch the PatchResources
   * @return the PatchResources Object for this PatchConsumer
   * @throws AuthenticationException if authentication is required over the transport
   * @throws PatchServicesException
   */
  com.bea.plateng.patch.dao.res.PatchResources getLocaleResources(String localeName)
      throws AuthenticationException, PatchServicesException;

  /**
   * Retrieves all the initial files needed for local storage.  This allows
   * the PatchConsumer to determine (based on the PatchableProductInfo) what it needs and
   * then update that with a request.  This is a much more efficient with network traffic.
   *
   *
   * @param catVersion the current version of the PatchCatalog, if this does not match
   *                   null will be returned.
   * @param prodInfoVersion the current version of the PatchableProductInfo, if this does
   *                        not match null will be returned.
   * @param localeToGet the locale in which to get the PatchResources properties file.
   * @param localeVersion the current version of the PatchResources properties file
   *                   if this does not match null will be returned.
   *
   * @return array of DataHandlers which can be resolved into real objects
   *         or files.  Here is the order in which the objects are stored (any of these
   *         objects can be null depending on what was sent to the server.
   *
   *         0 - {@link com.bea.plateng.patch.dao.cat.PatchCatalog}
   *         1 - {@link com.bea.plateng.patch.dao.pio.ProductInfo}
   *         2 - {@link com.bea.plateng.patch.PatchPublisherServices#getReadmeFile(javax.activation.DataHandler, String)}
   *         3 - {@link com.bea.plateng.patch.dao.res.PatchResources}
   * @throws AuthenticationException if authentication is required over the transport
   * @throws PatchServicesException
   */
  DataHandler[] getInitialFiles(int catVersion,
                                int prodInfoVersion,
                                String localeToGet,
                                int localeVersion)
      throws AuthenticationException, PatchServicesException;

  /**
   * Returns the instance of the service invoker.  Only expected to be used
   * for testing to access functionality that is not available through the
   * normal interface.
   *
   * @return the service invoker
   */
  Object getServiceInvokerInstance();
}
