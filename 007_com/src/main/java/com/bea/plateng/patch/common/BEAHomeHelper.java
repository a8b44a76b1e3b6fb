package com.bea.plateng.patch.common;

import com.bea.cie.common.tree.Tree;
import com.bea.cie.common.tree.XMLTreeData;
import com.bea.cie.common.tree.XMLTreeDataFactory;
import com.bea.cie.gpr.model.HomeListHelper;
import com.bea.cie.gpr.services.location.LocationService;
import com.bea.cie.gpr.services.location.RegistryFileVersion;
import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.util.IOUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Helper methods for processing BEA homes and registries.
 */
public class BEAHomeHelper
{
  private static Log _log = LogFactory.getLog(BEAHomeHelper.class);
  
  private static final String GPR_URL = "http://registry.example/download?file=gpr.xml";
  
  /**
   * Obtain the BEA Homes that are discoverable from the computing environment.
   * Returns the entries in the C:\bea\beahomelist or /bea/beahomelist file. These
   * files are assumed to be valid and are described by {@link HomeListHelper}.
   */
  public static List<File> getBEAHomeDirectories()
  {
    return getBEAHomeDirectories(true);  // verify exists = true
  }
  
  /**
   * Obtain the BEA Homes that are discoverable from the computing environment.
   * @param verifyExists If true, entries listed as BEA Homes but that are not actually
   *   existing directories, they will be ignored. 
   */
  public static List<File> getBEAHomeDirectories(boolean verifyExists)
  {
    List<File> homes = new ArrayList<File>();
    String root = HomeListHelper.getHelper().getHomeParent();
    // The list file is looked up under the home parent at bea/beahomelist.
    File homeListFile = new File(root+File.separator+"/bea/beahomelist");
    if (homeListFile.isFile())
    {
      try{
        StringBuffer sb = IOUtil.readTextFile(homeListFile);
        // An empty file gives an empty list, as does a missing file or a read error.
        if (sb.length()>0)
        {
          // On Windows a space is not a delimiter, so home paths may contain spaces. Elsewhere a
          // space also separates entries. For example, "/opt/bea;/home/u/bea" gives two homes.
          String delim = ComdevHelper.cIsWin32?";\t\n":"; \t\n";
          StringTokenizer st = new StringTokenizer(sb.toString().trim(), delim);
          while (st.hasMoreTokens())
          {
            File homeFile = new File(st.nextToken());
            // With verifyExists, entries that are not existing directories are dropped, with a
            // warning logged for each.
            if (verifyExists)
            {
              if (homeFile.isDirectory())
                homes.add(homeFile);
              else
                _log.warn("BEA Home did not exist at \""+homeFile+"\"");
            }
            else
              homes.add(homeFile);
          }
        }
      }
      catch(IOException iox){
        _log.warn("No BEA Homes found!",iox);
      }
    }
    return homes;    
  }

  /**
   * Read the registry for a BEA Home and convert to a {@link Tree}.
   * @param beaHome A BEA Home directory selection.
   * @return The Tree structure containing the data of the BEA Home's registry.xml.
   * @throws IllegalArgumentException When the BEA Home directory argument does not exist.
   * @throws FileNotFoundException When the registry is not found.
   * @throws IOException Problems reading or parsing the BEA Home registry.
   */
  public static Tree getBEARegistry(File beaHome) throws IOException
  {
    // make sure the bea home directory actually exists...
    if (null!=beaHome && beaHome.isDirectory())
    {
      // The registry is located through the location service in its v1 form.
      File registry = LocationService.getService().getRegistryLocation(beaHome,RegistryFileVersion.v1);
      if (registry.isFile())
      {
        // The reader is closed in the finally block whether parsing succeeds or fails. Errors on
        // close are ignored.
        FileReader reader = new FileReader(registry);
        Tree registryTree = null;
        try{
          registryTree = XMLTreeDataFactory.create(reader);
        }
        catch(Exception x){
          // Log and Exception
          _log.error("Registry not readable at "+beaHome,x);
          // Any parse failure is reported as an IOException. The original exception is only
          // logged, not attached.
          throw new IOException("Registry not readable at "+beaHome);
        }
        finally{
          if (null!=reader)
          {
            try{ reader.close(); }catch(IOException iox){}
          }
        }
        return registryTree;
      }
      else
      {
        // Log and exception
        _log.error("BEA Home missing registry.xml at "+beaHome);
        throw new FileNotFoundException("BEA Home missing registry.xml at "+beaHome);
      }
    }
    else
    {
      // Log and exception
      _log.error("BEA Home directory does not exist at "+beaHome);
      throw new IllegalArgumentException("BEA Home directory does not exist at "+beaHome);
    }
  }
  
  /**
   * Find the registry product release XML Tree data element from the given
   * BEA Home and product release selection.
   * @param beaHome A BEA Home directory selection.
   * @param prod_dir The product release directory selection in the BEA Home.
   * @return The Product Release Tree element from the BEA Home's registry.xml.
   * Not null on success.
   */
  public static Tree getReleaseTree(File beaHome, File prod_dir) throws IOException
  {
    // Exceptions from getBEARegistry pass through. Returns null when no release matches.
    return getReleaseTree(getBEARegistry(beaHome),prod_dir);
  }
  
  /**
   * Find the registry product release XML Tree data element from the given
   * registry Tree and product release selection.
   * @param registryTree The BEA Home's registry.xml data read into a Tree node.
   * @param prod_dir The product release directory selection in the BEA Home.
   * @return The Product Release Tree element from the BEA Home's registry.xml.
   * Not null on success.
   */
  public static Tree getReleaseTree(Tree registryTree, File prod_dir)
  {
    // Returns the first release whose InstallDir gives a File equal to prod_dir. File.equals
    // compares path names, so the two paths must be written the same way, not just lead to the
    // same directory. Returns null if none match.
    List productList = registryTree.getSubTreesWithId("product");
    ListIterator lit = productList.listIterator();
    while (lit.hasNext())
    {
      Tree prodTree = (Tree) lit.next();
      List releaseList = prodTree.getChildTreesWithId("release");
      ListIterator lit2 = releaseList.listIterator();
      while (lit2.hasNext())
      {
        Tree releaseTree = (Tree) lit2.next();
        XMLTreeData releaseData = (XMLTreeData) releaseTree.getData();
        String dir = releaseData.getAttribute("InstallDir");
        // Every release is expected to carry an InstallDir attribute.
        if ((new File(dir)).equals(prod_dir))
        {
          return releaseTree;
        }        
      }
    }
    return null;
  }  
  
  /**
   * Determine the Maintenance releases and components that comprise those Maintenance
   * releases that exist for the given Major Release.
   * 
   * @param product The name of the Major Product Release for which to obtain
   *    all Maintenance releases and components.
   * 
   * @return The List of Strings are injected into the HashMap where key = Maintenance release; 
   * value = List of components in that Maintenance release.
   */
  public static Map<String,List<String>> getVersionToComponentMap(String product)
  {
    Map<String,List<String>> map = new HashMap<String,List<String>>();
    if (null != product)
    {
      try{
        // The product registry is read from a remote URL on every call. Read and parse errors are
        // logged, and whatever entries were already added are returned.
        Tree gprTree = XMLTreeDataFactory.create(new URL(GPR_URL));
        List productList = gprTree.getSubTreesWithId("product");
        ListIterator lit = productList.listIterator();
        while (lit.hasNext())
        {
          Tree prodTree = (Tree) lit.next();
          XMLTreeData prodData = (XMLTreeData) prodTree.getData();
          if (product.equals(prodData.getAttribute("name")))
          {
            List releaseList = prodTree.getChildTreesWithId("release");
            String version = null;
            List<String> comps = new ArrayList<String>();
            ListIterator lit2 = releaseList.listIterator();
            while (lit2.hasNext())
            {
              Tree relTree = (Tree) lit2.next();
              XMLTreeData relData = (XMLTreeData) relTree.getData();
              version = relData.getAttribute("version");
              List maintList = relTree.getChildTreesWithId("maintenance");
              ListIterator lit3 = maintList.listIterator();
              while (lit3.hasNext())
              {
                Tree maintTree = (Tree) lit3.next();
                XMLTreeData maintData = (XMLTreeData) maintTree.getData();
                String maintVersion = version + "." + maintData.getAttribute("version") + ".0";
                comps = new ArrayList<String>();
                map.put(maintVersion, comps);
                List compList = maintTree.getChildTreesWithId("component");
                ListIterator lit4 = compList.listIterator();
                while (lit4.hasNext())
                {
                  Tree compTree = (Tree) lit4.next();
                  XMLTreeData  compData = (XMLTreeData) compTree.getData();
                  comps.add(compData.getAttribute("name"));
                } 
              }
            }
            // Each maintenance element of a matching product adds one entry.
          }
        }
      }
      catch (IOException e)
      {
        _log.warn("Error getting GPR.",e);
      }
      catch (ParserConfigurationException e)
      {
        _log.warn("Error parsing GPR.",e);
      }
      catch (SAXException e)
      {
        _log.warn("Error parsing GPR.",e);
      }      
    }       
    return map;
  }
  
  /**
   * Is the given File object representing a BEA Home directory?
   * @param dir Candidate BEA Home directory File argument.
   * @return The Boolean response.
   */
  public static boolean isBeaHome(File dir)
  {
    // Null gives false. Otherwise the directory must exist and hold a v1 registry file.
    if (null!=dir)
      return dir.isDirectory() && LocationService.getService().getRegistryLocation(dir,RegistryFileVersion.v1).isFile();
    else 
      return false;
  } 
  
}
