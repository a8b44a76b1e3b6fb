/*
 * Client-side producer operations that build request attachments, send them through doCall, and
 * turn the returned attachment back into a PatchCatalog, PatchBinaries or local File. Files travel
 * as FileDataSource attachments, while in-memory catalogs, binaries, product info and locale
 * resources are first serialized to XML and wrapped in SourceDataSource attachments. Each remote
 * operation is named by a string, and its Object[] arguments must match that server operation in
 * count and order. PatchException from rebuilding a result becomes PatchServicesException, and
 * argument problems surface as IllegalArgumentException before any remote call is made.
 */
package com.bea.plateng.patch;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.bin.PatchBinaries;
import com.bea.plateng.patch.dao.bin.PatchBinariesHelper;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.pio.PatchProductInfoHelper;
import com.bea.plateng.patch.dao.pio.ProductInfo;
import com.bea.plateng.patch.dao.res.PatchResources;
import com.bea.plateng.patch.dao.res.PatchResourcesHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.xml.transform.stream.StreamSource;

import org.apache.axis.attachments.SourceDataSource;

abstract public class PatchProducerServicesImpl extends PatchConsumerServicesImpl implements PatchProducerServices
{
  private static final Log s_log = LogFactory.getLog(PatchProducerServicesImpl.class);

  /**
   * Runs once when the class loads, so the Axis client configuration path is set before any call
   * made through this class; the path is relative.
   */
  static
  {
    System.setProperty("axis.ClientConfigFile", "resources/patch-common/client-config.wsdd");
  }
  
  /**
   * The remote result is cast directly, so a non-String reply fails with ClassCastException rather
   * than PatchServicesException.
   */
  public String getID() throws AuthenticationException, PatchServicesException
  {
    return (String) doCall("getID", new Object[] {});
  }
  
  /**
   * Unlike the versioned overload, the returned handler goes to the helper with no null check.
   */
  public PatchBinaries getPatchBinaries() throws AuthenticationException, PatchServicesException
  {
    try
    {
      return PatchWSHelper.constructPatchBinaries(
        (DataHandler) doCall("getPatchBinaries", new Object[] {}));
    }
    catch (PatchException px)
    {
      throw new PatchServicesException("Unable to construct patch binaries!", px);
    }
  }
  
  /**
   * A null handler from the server yields a null result here, not an exception; the version is
   * boxed because doCall takes an Object array.
   */
  public PatchBinaries getPatchBinaries(int version)
    throws AuthenticationException, PatchServicesException
  {
    PatchBinaries binaries = null;
  
    DataHandler dh = (DataHandler)
      doCall("getPatchBinaries", new Object[] { Integer.valueOf(version) });
      
    if (null != dh)
    {
      try
      {
        binaries = PatchWSHelper.constructPatchBinaries(dh);
      }
      catch (PatchException px)
      {
        throw new PatchServicesException("Unable to construct patch binaries!", px);
      }
    }
    
    return binaries;
  }
  
  /**
   * All three arguments are checked before any attachment is built, so a bad call never reaches
   * the server.
   */
  public PatchCatalog addPatch(
    String id, File patchArchiveJar, PatchCatalog dependencyCat)
    throws AuthenticationException, DependencyException, PatchServicesException
  {
    if (id == null)
      throw new IllegalArgumentException("You must provide a valid id!");
      
    if (patchArchiveJar == null)
      throw new IllegalArgumentException("You must provide a non-null archive jar file!");

    if (dependencyCat == null)
      throw new IllegalArgumentException("You must provide non-null dependency information!");
      
    // getName is only the last path component, so for id "p42" the file "/tmp/p42.jar" passes,
    // while "P42.jar" or "p42.zip" is rejected because the comparison is case-sensitive.
    if (! (id + ".jar").equals(patchArchiveJar.getName()))
      throw new IllegalArgumentException("Provided archive jar is not named with this id!");

    FileDataSource fds = new FileDataSource(patchArchiveJar);
    // _mimeMap decides the content type the archive attachment reports.
    fds.setFileTypeMap(_mimeMap);
    
    DataHandler dh = new DataHandler(fds);
    
    // The catalog is turned into XML text in memory and sent as an attachment named
    // "dependencies", with no explicit content type.
    StringReader sr = new StringReader(PatchCatalogHelper.toXML(dependencyCat));
    StreamSource ss = new StreamSource(sr);
    SourceDataSource sds = new SourceDataSource("dependencies", ss);
    DataHandler depdh = new DataHandler(sds);

    try
    {
      // Arguments go as id, archive, dependencies; the server reads them by position.
      return PatchWSHelper.constructPatchCatalog(
        (DataHandler) doCall("addPatch", new Object[] { id, dh, depdh }));
    }
    catch (PatchException px)
    {
      throw new PatchServicesException("Unable to construct patch catalog!", px);
    }
  }
 
  /**
   * Same checks as the three-argument overload, but the full catalog and the binaries are both
   * sent as separate XML attachments.
   */
  public PatchCatalog addPatch(
    String id, File patchArchiveJar, PatchCatalog catalog, PatchBinaries binaries)
    throws AuthenticationException, DependencyException, PatchServicesException
  {
    if (id == null)
      throw new IllegalArgumentException("You must provide a valid id!");
      
    if (patchArchiveJar == null)
      throw new IllegalArgumentException("You must provide a non-null archive jar file!");

    if (catalog == null)
      throw new IllegalArgumentException("You must provide non-null dependency information!");
      
    if (! (id + ".jar").equals(patchArchiveJar.getName()))
      throw new IllegalArgumentException("Provided archive jar is not named with this id!");

    FileDataSource fds = new FileDataSource(patchArchiveJar);
    fds.setFileTypeMap(_mimeMap);
    
    DataHandler dh = new DataHandler(fds);

    // The catalog is serialized once for this log line and again below for the attachment itself.
    s_log.debug("xml created: " + PatchCatalogHelper.toXML(catalog));
    
    StreamSource ss = new StreamSource(new StringReader(PatchCatalogHelper.toXML(catalog)));
    SourceDataSource sds = new SourceDataSource("dependencies", ss);
    DataHandler catdh = new DataHandler(sds);

    // The binaries are sent as a second XML attachment named "binaries".
    StreamSource ssbin = new StreamSource(new StringReader(PatchBinariesHelper.toXML(binaries)));
    SourceDataSource sdsbin = new SourceDataSource("binaries", ssbin);
    DataHandler bindh = new DataHandler(sdsbin);

    try
    {
      // Four arguments in the order id, archive, catalog, binaries select this form of "addPatch"
      // on the server.
      return PatchWSHelper.constructPatchCatalog(
	     (DataHandler) doCall("addPatch", new Object[] { id, dh, catdh, bindh }));
    }
    catch (PatchException px)
    {
      throw new PatchServicesException("Unable to construct patch catalog!", px);
    }
  }

  /**
   * A patch set has no archive, so only the id and the catalog XML (under the name "dependencies")
   * are sent.
   */
  public PatchCatalog addPatchSet(String id, PatchCatalog dependencyCatalog)
    throws AuthenticationException, DependencyException, PatchServicesException
  {
    if (id == null)
      throw new IllegalArgumentException("You must provide a valid id!");
      
    if (dependencyCatalog == null)
      throw new IllegalArgumentException("You must provide non-null catalog information!");

    StringReader sr = new StringReader(PatchCatalogHelper.toXML(dependencyCatalog));
    StreamSource ss = new StreamSource(sr);
    SourceDataSource sds = new SourceDataSource("dependencies", ss);
    DataHandler depdh = new DataHandler(sds);

    try
    {
      return PatchWSHelper.constructPatchCatalog(
        (DataHandler) doCall("addPatchSet", new Object[] { id, depdh }));
    }
    catch (PatchException px)
    {
      throw new PatchServicesException("Unable to construct patch catalog!", px);
    }
  }


  /**
   * Same request shape as addPatchSet; only the remote operation name differs.
   */
  public PatchCatalog modifyPatch(String id, PatchCatalog catalog)
    throws AuthenticationException, DependencyException, PatchServicesException
  {
    if (id == null)
      throw new IllegalArgumentException("You must provide a valid id!");
      
    if (catalog == null)
      throw new IllegalArgumentException("You must provide non-null catalog information!");

    StringReader sr = new StringReader(PatchCatalogHelper.toXML(catalog));
    StreamSource ss = new StreamSource(sr);
    SourceDataSource sds = new SourceDataSource("dependencies", ss);
    DataHandler depdh = new DataHandler(sds);

    try
    {
      return PatchWSHelper.constructPatchCatalog(
        (DataHandler) doCall("modifyPatch", new Object[] { id, depdh }));
    }
    catch (PatchException px)
    {
      throw new PatchServicesException("Unable to construct patch catalog!", px);
    }
  }


  /**
   * Identical to modifyPatch except for the operation name "modifyPatchSet".
   */
  public PatchCatalog modifyPatchSet(String id, PatchCatalog catalog)
    throws AuthenticationException, DependencyException, PatchServicesException
  {
    if (id == null)
      throw new IllegalArgumentException("You must provide a valid id!");
      
    if (catalog == null)
      throw new IllegalArgumentException("You must provide non-null catalog information!");

    StringReader sr = new StringReader(PatchCatalogHelper.toXML(catalog));
    StreamSource ss = new StreamSource(sr);
    SourceDataSource sds = new SourceDataSource("dependencies", ss);
    DataHandler depdh = new DataHandler(sds);

    try
    {
      return PatchWSHelper.constructPatchCatalog(
        (DataHandler) doCall("modifyPatchSet", new Object[] { id, depdh }));
    }
    catch (PatchException px)
    {
      throw new PatchServicesException("Unable to construct patch catalog!", px);
    }
  }

  /**
   * A missing reply is reported here as PatchServicesException with no cause; it is not a
   * PatchException, so it leaves the try block unchanged.
   */
  public PatchCatalog makePatchPublic(String id)
    throws AuthenticationException, DependencyException, PatchServicesException
  {
    if (id == null)
    {
      throw new IllegalArgumentException("You must provide a non-null id!");
    }
    try
    {
      DataHandler dh = (DataHandler) doCall("makePatchPublic", new Object[] { id });
      
      if (null == dh)
        throw new PatchServicesException("No catalog returned!");

      return PatchWSHelper.constructPatchCatalog(dh);
    }
    catch (PatchException px)
    {
      throw new PatchServicesException("Unable to construct patch catalog!", px);
    }
  }
  
  /**
   * This overload and the one with a replacement id share the operation name "invalidatePatch" and
   * differ only in argument count.
   */
  public PatchCatalog invalidatePatch(String id)
    throws AuthenticationException, DependencyException, PatchServicesException
  {
    if (id == null)
    {
      throw new IllegalArgumentException("You must provide a non-null id!");
    }
    try
    {
      return PatchWSHelper.constructPatchCatalog(
        (DataHandler) doCall("invalidatePatch", new Object[] { id }));
    }
    catch (PatchException px)
    {
      throw new PatchServicesException("Unable to construct patch catalog!", px);
    }
  }

  public PatchCatalog invalidatePatch(String id, String replacementId)
    throws AuthenticationException, DependencyException, PatchServicesException
  {
    if (id == null)
    {
      throw new IllegalArgumentException("You must provide a non-null id!");
    }
    if (replacementId == null)
    {
      throw new IllegalArgumentException("You must provide a non-null replacement id!");
    }
    try
    {
      return PatchWSHelper.constructPatchCatalog((DataHandler)
        doCall("invalidatePatch", new Object[] { id, replacementId }));
    }
    catch (PatchException px)
    {
      throw new PatchServicesException("Unable to construct patch catalog!", px);
    }
  }
  /**
   * As with invalidatePatch, the one- and two-argument forms both use the operation
   * "invalidatePatchSet".
   */
  public PatchCatalog invalidatePatchSet(String id)
    throws AuthenticationException, DependencyException, PatchServicesException
  {
    if (id == null)
    {
      throw new IllegalArgumentException("You must provide a non-null id!");
    }
    try
    {
      return PatchWSHelper.constructPatchCatalog((DataHandler) 
        doCall("invalidatePatchSet", new Object[] { id }));
    }
    catch (PatchException px)
    {
      throw new PatchServicesException("Unable to construct patch catalog!", px);
    }
  }


  public PatchCatalog invalidatePatchSet(String id, String replacementId)
    throws AuthenticationException, DependencyException, PatchServicesException
  {
    if (id == null)
    {
      throw new IllegalArgumentException("You must provide a non-null id!");
    }
    if (replacementId == null)
    {
      throw new IllegalArgumentException("You must provide a non-null replacement id!");
    }
    try
    {
      return PatchWSHelper.constructPatchCatalog((DataHandler)
        doCall("invalidatePatchSet", new Object[] { id, replacementId }));
    }
    catch (PatchException px)
    {
      throw new PatchServicesException("Unable to construct patch catalog!", px);
    }
  }
  
  /**
   * The returned attachment is written to the local path by saveFile, and a write failure becomes
   * PatchServicesException; product and version are sent as given.
   */
  public File getProductDirectoryInfo(
    String product, String version, boolean isCommon, String path)
    throws AuthenticationException, MissingFileException, PatchServicesException
  {
    DataHandler dh = (DataHandler) doCall("getProductDirectoryInfo",
      new Object [] { product, version, Boolean.valueOf(isCommon) });
    try
    {
      return PatchWSHelper.saveFile(dh, path);
    }
    catch (IOException ioe)
    {
      throw new PatchServicesException("Unable to create product directory info file.", ioe);
    }
  }

  /**
   * The info file is streamed as a "text/plain" attachment named "productDirectoryInfo".
   */
  public void addProductDirectoryInfo(String product, String version, boolean isCommon, File infoFile)
    throws AuthenticationException, PatchServicesException
  {
    StreamSource ss;
    FileReader reader;
    try
    {
      // A missing file is logged at debug level and reported as IllegalArgumentException, so no
      // remote call is made.
      reader = new FileReader(infoFile);
      ss = new StreamSource(reader);
    }
    catch (FileNotFoundException e)
    {
      String msg = "The directory info file doesn't exist";
      s_log.debug(msg, e);
      throw new IllegalArgumentException(msg, e);
    }

    SourceDataSource sds = new SourceDataSource("productDirectoryInfo", "text/plain", ss);
    DataHandler dataHandler = new DataHandler(sds);

    try
    {
      // The reader stays open for the whole call because the attachment is read from it while the
      // request is sent.
      doCall("addProductDirectoryInfo",
        new Object [] { product, version, Boolean.valueOf(isCommon), dataHandler });
    }
    finally
    {
      // Runs whether doCall returns or throws, so the file handle is released in both cases.
      closeReader(reader);
    }
  }

  /**
   * Same flow as getProductDirectoryInfo, differing only in the operation name and the error text.
   */
  public File getProductModuleInfo(String product, String version,
                                   boolean isCommon, String path)
    throws AuthenticationException, MissingFileException, PatchServicesException
  {
    DataHandler dh = (DataHandler) doCall("getProductModuleInfo",
      new Object [] { product, version, Boolean.valueOf(isCommon) });

    try
    {
      return PatchWSHelper.saveFile(dh, path);
    }
    catch (IOException ioe)
    {
      throw new PatchServicesException("Unable to create product module info file.", ioe);
    }
  }

  /**
   * Mirrors addProductDirectoryInfo, with the attachment named "productModuleInfo".
   */
  public void addProductModuleInfo(String product, String version,
                                   boolean isCommon, File infoFile)
    throws AuthenticationException, PatchServicesException
  {
    StreamSource ss;
    FileReader reader;
    try
    {
      reader = new FileReader(infoFile);
      ss = new StreamSource(reader);
    }
    catch (FileNotFoundException e)
    {
      String msg = "The module info file doesn't exist";
      s_log.debug(msg, e);
      throw new IllegalArgumentException(msg, e);
    }
    
    SourceDataSource sds = new SourceDataSource("productModuleInfo", "text/plain", ss);
    DataHandler dataHandler = new DataHandler(sds);
    
    try
    {
      doCall("addProductModuleInfo",
             new Object [] { product, version, Boolean.valueOf(isCommon), dataHandler });
    }
    finally
    {
      closeReader(reader);
    }
  }

  /**
   * The object is serialized to XML in memory and sent as "text/xml"; a StringReader holds no file
   * handle, so nothing needs closing.
   */
  public void addProductInfo(ProductInfo productInfo)
    throws AuthenticationException, PatchServicesException
  {
    StreamSource ss = new StreamSource(new StringReader(PatchProductInfoHelper.toXML(productInfo)));
    SourceDataSource sds = new SourceDataSource("productInfo", "text/xml", ss);
    DataHandler dataHandler = new DataHandler(sds);

    doCall("addProductInfo", new Object [] { dataHandler });
  }

  /**
   * Add product info by specifying a File object.
   * @param infoFile file object representing the
   *                 file backing the <CODE>ProductInfo</CODE> object.
   */
  public void addProductInfo(File infoFile)
    throws AuthenticationException, PatchServicesException
  {
    // Uses the same attachment name "productInfo" and type "text/xml" as the object overload, but
    // streams the file's text as is.
    StreamSource ss;
    FileReader reader;
    try
    {
      reader = new FileReader(infoFile);
      ss = new StreamSource(reader);
    }
    catch (FileNotFoundException e)
    {
      String msg = "The product info file doesn't exist";
      s_log.debug(msg, e);
      throw new IllegalArgumentException(msg, e);
    }

    SourceDataSource sds = new SourceDataSource("productInfo", "text/xml", ss);
    DataHandler dataHandler = new DataHandler(sds);

    try
    {
      doCall("addProductInfo", new Object [] { dataHandler });
    }
    finally
    {
      closeReader(reader);
    }
  }

  /**
   * A blank locale such as "  " is rejected after trim, before any temp file is created.
   */
  public void addLocaleResources(PatchResources localeResources) 
    throws AuthenticationException, PatchServicesException
  {
    String localeName = localeResources.getLocale(); 
    if ((localeName == null) || ("".equals(localeName.trim()))) 
      throw new PatchServicesException("Locale name missing in Patch Resources");

    File tmpFile = null;
    // Serialize the PatchResources to a temp file.
    try
    {
      // The resources are written to a temp file so the file-based overload can send them as a
      // file attachment.
      tmpFile = File.createTempFile("localeResources", "xml"); 
      PatchResourcesHelper.savePatchResources(localeResources, tmpFile, false); 
    } 
    catch(Exception e)
    {
      // tmpFile is still null if createTempFile itself failed; otherwise the partly written file
      // is removed before the error is rethrown.
      if (tmpFile != null)
        tmpFile.delete();
      throw 
        new PatchServicesException("Error in creating temp file for PatchResources", e);
    }
    try
    {
      // The locale name read above is passed along, since the file overload takes it separately.
      addLocaleResources(tmpFile, localeName); 
    }
    finally
    {
      //Delete temp file before returning
      tmpFile.delete(); 
    }
  }

  /**
   * Unlike addPatch, no file type map is set on this data source, and localeName is not checked
   * here; it follows the attachment in the argument order.
   */
  public void addLocaleResources(File LocaleResFile, String localeName)
    throws AuthenticationException, PatchServicesException
  {
    DataSource sds = new FileDataSource(LocaleResFile);
    DataHandler dataHandler = new DataHandler(sds);

    doCall("addLocaleResources", new Object [] { dataHandler, localeName });
  }

  /**
   * A failure to close is only logged, so it never replaces the result or exception of the remote
   * call it follows.
   */
  private static void closeReader(FileReader reader)
  {
    try
    {
      reader.close();
    }
    catch (IOException ioe)
    {
      s_log.debug("Unable to close info file reader", ioe);
    }
  }
}
