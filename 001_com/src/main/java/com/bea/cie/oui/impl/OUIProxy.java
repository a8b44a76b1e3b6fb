package com.bea.cie.oui.impl;

import com.bea.cie.oui.InventoryException;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The master inventory: the list of homes of this machine, kept in the file
 * &lt;inventory location&gt;/ContentsXML/inventory.xml:
 * <pre>
 * &lt;INVENTORY&gt;
 *   &lt;HOME_LIST&gt;
 *     &lt;HOME NAME="MW_HOME" LOC="/abs/home" IDX="1"/&gt;
 *   &lt;/HOME_LIST&gt;
 * &lt;/INVENTORY&gt;
 * </pre>
 * The inventory location is the one given to init, else the system property
 * oracle.inventory.loc, else &lt;user.home&gt;/oraInventory.
 */
public class OUIProxy
{
	public static final String INVENTORY_LOC_PROPERTY = "oracle.inventory.loc";

	private static Log log = LogFactory.getLog(OUIProxy.class);

	private File _home;
	private File _inventoryFile;
	private Document _doc;
	private boolean _inited = false;

	/**
	 * Reads the master inventory (an absent file is an empty inventory) for the given home.
	 * @throws InventoryException when the inventory file cannot be read
	 */
	public void init(File home, String inventoryLoc) throws InventoryException
	{
		_home = home.getAbsoluteFile();
		String loc = inventoryLoc;
		if (loc == null)
			loc = System.getProperty(INVENTORY_LOC_PROPERTY);
		if (loc == null)
			loc = System.getProperty("user.home") + File.separator + "oraInventory";
		_inventoryFile = new File(new File(loc, "ContentsXML"), "inventory.xml");
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			if (_inventoryFile.exists())
			{
				_doc = dbf.newDocumentBuilder().parse(_inventoryFile);
			}
			else
			{
				_doc = dbf.newDocumentBuilder().newDocument();
				Element inv = _doc.createElement("INVENTORY");
				inv.appendChild(_doc.createElement("HOME_LIST"));
				_doc.appendChild(inv);
			}
		}
		catch (Exception e)
		{
			throw new InventoryException("Unable to read the master inventory " + _inventoryFile, e);
		}
		_inited = true;
	}

	public boolean isInited()
	{
		return _inited;
	}

	/**
	 * The index of the home in the master inventory, 0 when it is not there.
	 */
	public int getHomeIndex() throws InventoryException
	{
		Element home = findHome("LOC", _home == null ? null : _home.getPath());
		return home == null ? 0 : Integer.parseInt(home.getAttribute("IDX"));
	}

	public boolean homeExists(String name) throws InventoryException
	{
		return findHome("NAME", name) != null;
	}

	/**
	 * Adds the home under the given name with the next free index.
	 */
	public void attachHome(String name) throws InventoryException
	{
		checkInited();
		NodeList homes = _doc.getElementsByTagName("HOME");
		int idx = 0;
		for (int i = 0; i < homes.getLength(); i++)
		{
			idx = Math.max(idx, Integer.parseInt(((Element)homes.item(i)).getAttribute("IDX")));
		}
		Element home = _doc.createElement("HOME");
		home.setAttribute("NAME", name);
		home.setAttribute("LOC", _home.getPath());
		home.setAttribute("IDX", String.valueOf(idx + 1));
		homeList().appendChild(home);
		save();
		log.debug("Attached " + _home + " as " + name + " to " + _inventoryFile);
	}

	/**
	 * Removes the home; nothing is written when it is not there.
	 */
	public void detachHome() throws InventoryException
	{
		Element home = findHome("LOC", _home.getPath());
		if (home != null)
		{
			home.getParentNode().removeChild(home);
			save();
			log.debug("Detached " + _home + " from " + _inventoryFile);
		}
	}

	private Element findHome(String attr, String value) throws InventoryException
	{
		checkInited();
		NodeList homes = _doc.getElementsByTagName("HOME");
		for (int i = 0; i < homes.getLength(); i++)
		{
			Element home = (Element)homes.item(i);
			if (home.getAttribute(attr).equals(value))
				return home;
		}
		return null;
	}

	private Element homeList()
	{
		NodeList lists = _doc.getElementsByTagName("HOME_LIST");
		if (lists.getLength() > 0)
			return (Element)lists.item(0);
		Element list = _doc.createElement("HOME_LIST");
		_doc.getDocumentElement().appendChild(list);
		return list;
	}

	private void checkInited() throws InventoryException
	{
		if (!_inited)
			throw new InventoryException("The master inventory has not been read.");
	}

	private void save() throws InventoryException
	{
		try
		{
			_inventoryFile.getParentFile().mkdirs();
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(_doc), new StreamResult(_inventoryFile));
		}
		catch (Exception e)
		{
			throw new InventoryException("Unable to write the master inventory " + _inventoryFile, e);
		}
	}
}
