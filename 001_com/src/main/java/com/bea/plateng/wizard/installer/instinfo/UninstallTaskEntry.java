/*
 * Records one uninstall task (a name, a type, and an optional class, method and argument string)
 * and moves it to and from a `task` XML element. The element constructor and `convertToElement`
 * mirror each other, so absent optional attributes stay null across a save and reload. `compareTo`
 * orders entries by all five strings, which is how sorted lists find duplicates.
 */
package com.bea.plateng.wizard.installer.instinfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class UninstallTaskEntry
    extends UninstallEntry
    implements UninstallTaskEntryI
{
  /**
   * Builds an entry with a null component and `uninstall` set to true. Since `compareTo` reads
   * only the five strings, it compares equal to any stored entry with the same values.
   */
  static ListEntry createKeyObject(String name, String type, String clazz, String method, String args)
  {
    return new UninstallTaskEntry(null, name, type, clazz, method, args, true);
  }

  UninstallTaskEntry(UninstallCompInfo comp, String name, String type, String clazz, String method, String args, boolean uninstall)
  {
    super(comp, uninstall);
    _name = name;
    _type = type;
    _class = clazz;
    _method = method;
    _args = args;
  }

  UninstallTaskEntry(UninstallCompInfo comp, Element elem)
  {
    super(comp, elem);
    _name = elem.getAttribute("name");
    _type = elem.getAttribute("type");

    _class = elem.getAttribute("clazz");
    if ((_class != null) && (_class.length() == 0)) {
      _class = null;
    }

    _method = elem.getAttribute("method");
    if ((_method != null) && (_method.length() == 0)) {
      _method = null;
    }

    _args = elem.getAttribute("args");
    if ((_args != null) && (_args.length() == 0)) {
      _args = null;
    }
  }

  public boolean remove()
  {
    UninstallCompInfo cinfo = getCompInfo();
    // Removal goes through the owning component; with no component the result is false.
    return (cinfo != null) && (cinfo.removeTaskEntry(this));
  }

  public String getName()
  {
    return _name;
  }

  public String getType()
  {
    return _type;
  }

  public String getClazz()
  {
    return _class;
  }

  public String getMethod()
  {
    return _method;
  }

  public String getArgs()
  {
    return _args;
  }

  public int compareTo(Object o)
  {
    return compareTo((UninstallTaskEntry)o);
  }

  /**
   * Compares name, type, class, method, then args, stopping at the first difference. A null string
   * sorts before any non-null one: for equal names and a null type against "x", the result is -1.
   */
  public int compareTo(UninstallTaskEntry entry) {
    int result = Utils.compareStrings(_name, entry._name);
    if (result != 0) return result;

    result = Utils.compareStrings(_type, entry._type);
    if (result != 0) return result;

    result = Utils.compareStrings(_class, entry._class);
    if (result != 0) return result;

    result = Utils.compareStrings(_method, entry._method);
    if (result != 0) return result;

    return Utils.compareStrings(_args, entry._args);
  }

  public void update(ListEntry src)
  {
    update((UninstallTaskEntry) src);
  }

  /**
   * Overwrites every field, including those used for ordering. In `UniqueSortedList` it is called
   * only on an entry that already compares equal, so the sort order holds.
   */
  public void update(UninstallTaskEntry src) {
    _name = src.getName();
    _type = src.getType();
    _class = src.getClazz();
    _method = src.getMethod();
    _args = src.getArgs();
  }

  public String toString() {
    return getName() + ":" + getClazz() + " -> " + getMethod() + "(" + getArgs() + ") type:" + getType();
  }

  protected Element convertToElement(Document doc)
  {
    Element el = doc.createElement("task");

    el.setAttribute("name", _name);
    el.setAttribute("type", _type);
    // Null optional fields are left off the element, matching the empty-to-null step in the
    // element constructor.
    if (_class != null) el.setAttribute("clazz", _class);
    if (_method != null) el.setAttribute("method", _method);
    if (_args != null) el.setAttribute("args", _args);

    return el;
  }

  private String _class;
  private String _method;
  private String _args;
  private String _type;
  private String _name;
}
