package com.bea.plateng.common.ui.gui;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.EventListenerList;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree of the file system whose nodes are <code>File</code>s. It shows directories and,
 * with a filter, the files the filter accepts. Children are read when a node is first shown.
 */
public class JFileSystemViewTree extends JTree
{
  private FileSystemView _view = null;
  private FileSystemModel _model = null;

  /**
   * @param selectionMode a <code>TreeSelectionModel</code> selection mode
   * @param showHidden whether hidden files are shown
   */
  public JFileSystemViewTree(int selectionMode, boolean showHidden)
  {
    this(FileSystemView.getFileSystemView(), selectionMode, showHidden, null);
  }

  public JFileSystemViewTree(FileSystemView view, int selectionMode, boolean showHidden)
  {
    this(view, selectionMode, showHidden, null);
  }

  public JFileSystemViewTree(int selectionMode, boolean showHidden, FileFilter filter)
  {
    this(FileSystemView.getFileSystemView(), selectionMode, showHidden, filter);
  }

  public JFileSystemViewTree(FileSystemView view, int selectionMode, boolean showHidden, FileFilter filter)
  {
    _view = view;
    _model = new FileSystemModel(view, showHidden, filter);
    setModel(_model);
    getSelectionModel().setSelectionMode(selectionMode);
    setRootVisible(true);
    setShowsRootHandles(true);
    setCellRenderer(new FileRenderer());
  }

  /**
   * Shows each file by its display name (its path when it has none); subclasses extend it.
   */
  protected class FileRenderer extends DefaultTreeCellRenderer
  {
    public java.awt.Component getTreeCellRendererComponent(JTree tree, Object value,
      boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      if (value instanceof File)
      {
        File f = (File)value;
        String name = _view.getSystemDisplayName(f);
        setText(name == null || name.length() == 0 ? f.getPath() : name);
      }
      return this;
    }
  }

  public FileSystemView getFileSystemView()
  {
    return _view;
  }

  /**
   * @return the file of the (first) selected node, or null.
   */
  public File getSelectedFile()
  {
    TreePath path = getSelectionPath();
    return (path == null) ? null : (File)path.getLastPathComponent();
  }

  /**
   * Selects the node of the file (expanding the nodes above it) and scrolls to it.
   * A file outside the tree's root is ignored.
   */
  public void setSelectedFile(File file)
  {
    if (file == null)
      return;
    TreePath path = _model.getPath(file.getAbsoluteFile());
    if (path != null)
    {
      setSelectionPath(path);
      scrollPathToVisible(path);
    }
  }

  /**
   * Creates a directory of the given name in the selected directory.
   * @param name name of the new directory
   * @param select whether the new directory becomes the selection
   * @return the new directory, or null if it could not be created
   */
  public File createDirectory(String name, boolean select)
  {
    File parent = getSelectedFile();
    if (parent == null || name == null || name.trim().length() == 0)
      return null;
    // a typed absolute path stands for itself, a relative one is under the selected directory
    File dir = new File(name.trim());
    if (!dir.isAbsolute())
      dir = new File(parent, name.trim());
    if (!dir.isDirectory() && !dir.mkdirs())
      return null;
    TreePath parentPath = _model.getPath(dir.getAbsoluteFile().getParentFile());
    if (parentPath == null)
      parentPath = getSelectionPath();
    _model.reload(parentPath);
    expandPath(parentPath);
    if (select)
      setSelectedFile(dir);
    return dir;
  }

  /**
   * Drops the cached directory contents.
   */
  public void dispose()
  {
    _model.clear();
  }

  /**
   * Tree model over the file system, with <code>File</code> nodes.
   */
  static class FileSystemModel implements TreeModel
  {
    private FileSystemView _view;
    private boolean _showHidden;
    private FileFilter _filter;
    private File _root;
    private Map _children = new HashMap();
    private EventListenerList _listeners = new EventListenerList();

    FileSystemModel(FileSystemView view, boolean showHidden, FileFilter filter)
    {
      _view = view;
      _showHidden = showHidden;
      _filter = filter;
      File[] roots = view.getRoots();
      _root = (roots != null && roots.length > 0) ? roots[0] : new File(File.separator);
    }

    public Object getRoot()
    {
      return _root;
    }

    File[] children(File dir)
    {
      File[] kids = (File[])_children.get(dir);
      if (kids == null)
      {
        File[] all = _view.getFiles(dir, !_showHidden);
        ArrayList list = new ArrayList();
        for (int i = 0; all != null && i < all.length; i++)
        {
          if (_view.isTraversable(all[i]).booleanValue() || (_filter != null && _filter.accept(all[i])))
            list.add(all[i]);
        }
        kids = (File[])list.toArray(new File[list.size()]);
        Arrays.sort(kids, new Comparator() {
          public int compare(Object a, Object b) {
            return ((File)a).getName().compareToIgnoreCase(((File)b).getName());
          }
        });
        _children.put(dir, kids);
      }
      return kids;
    }

    public Object getChild(Object parent, int index)
    {
      return children((File)parent)[index];
    }

    public int getChildCount(Object parent)
    {
      File f = (File)parent;
      if (!_view.isTraversable(f).booleanValue())
        return 0;
      return children(f).length;
    }

    public boolean isLeaf(Object node)
    {
      return !_view.isTraversable((File)node).booleanValue();
    }

    public int getIndexOfChild(Object parent, Object child)
    {
      File[] kids = children((File)parent);
      for (int i = 0; i < kids.length; i++)
      {
        if (kids[i].equals(child))
          return i;
      }
      return -1;
    }

    public void valueForPathChanged(TreePath path, Object newValue)
    {
    }

    public void addTreeModelListener(TreeModelListener l)
    {
      _listeners.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l)
    {
      _listeners.remove(TreeModelListener.class, l);
    }

    void clear()
    {
      _children.clear();
    }

    void reload(TreePath path)
    {
      _children.remove(path.getLastPathComponent());
      TreeModelEvent e = new TreeModelEvent(this, path);
      Object[] ls = _listeners.getListenerList();
      for (int i = ls.length - 2; i >= 0; i -= 2)
      {
        if (ls[i] == TreeModelListener.class)
          ((TreeModelListener)ls[i + 1]).treeStructureChanged(e);
      }
    }

    /**
     * @return the path from the root to the file, or null if the file is not below the root.
     */
    TreePath getPath(File file)
    {
      LinkedList chain = new LinkedList();
      File f = file;
      while (f != null && !f.equals(_root))
      {
        chain.addFirst(f);
        f = f.getParentFile();
      }
      if (f == null)
        return null;
      TreePath path = new TreePath(_root);
      File parent = _root;
      for (int i = 0; i < chain.size(); i++)
      {
        int idx = getIndexOfChild(parent, chain.get(i));
        if (idx < 0)
          return path;
        parent = children(parent)[idx];
        path = path.pathByAddingChild(parent);
      }
      return path;
    }
  }
}
