/*
 * Lets the user move items between an available list and a selected list with two arrow buttons in
 * a GUI wizard task. doBefore fills the available model from the subclass's getAvailableList and
 * resolves the banner and titles through i18n keys. setupMainPanel then lays out the banner, the
 * available list, the buttons and the selected list. Each JList shows its model object directly,
 * so the button handler edits only the models. getSelectedList copies the selected model out as
 * the result.
 */
package com.bea.plateng.wizard.gui.tasks;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.MiniFrameBorder;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * <b>A</b>bstract <b>L</b>ist <b>S</b>election <b>T</b>ask<br>
 *
 * This class may be the abstraction for some int/string indexed tasks.
 */
public abstract class AbstractListSelectionTask extends BasicGUITask
  implements AbstractListSelectionTaskProperties {
    
  protected JPanel            _panel               = null;
  protected DefaultListModel  _available           = new DefaultListModel();
  protected DefaultListModel  _selected            = new DefaultListModel();  
  protected JList             _availableJList      = null;
  protected JList             _selectedJList       = null;
  protected JButton           _selectButton        = null;
  protected JButton           _unselectButton      = null;
  protected String            _bannerKey           = null;
  protected String            _bannerText          = null;
  protected String            _availableKey        = null;
  protected String            _availableTitle      = "Available";
  protected String            _selectedKey         = null;
  protected String            _selectedTitle       = "Selected";
  
  public AbstractListSelectionTask() {
  }

  /**
   * Supplies the starting items for the available side; a null or empty result makes doBefore
   * return false.
   */
  public abstract List getAvailableList();

  //  --- Setter methods for beans properties --- //

  /** The i18n key for the banner */
  public void setBannerKey(String key) {
    _bannerKey = key;
  }

  /** The i18n key for the available relatively title */
  public void setAvailableKey(String key) {
    _availableKey = key;
  }

  /** The i18n key for the selected relatively title */
  public void setSelectedKey(String key) {
    _selectedKey = key;
  }


  //  --- implement the interfaces --- //

  /** Do something before working */
  public boolean doBefore(IControllerProxy proxy) {
    super.doBefore(proxy);
    List available = getAvailableList();
    if (available == null)
        return false;
    // Replaces the initial empty model with a fresh copy of the subclass list, keeping its order.
    _available = getModelFromList(available);
    if (_bannerKey!=null)
        _bannerText=_proxy.getI18nString( _namespace, _bannerKey);
    if (_availableKey!=null)
        _availableTitle = _proxy.getI18nString( _namespace, _availableKey );
    if (_selectedKey!=null)
        _selectedTitle = _proxy.getI18nString( _namespace, _selectedKey );
    // Returns false when the list is empty, not only when it is null.
    return !_available.isEmpty();
  }

  //  --- Methods for abstract class --- //

  /** Setup the main panel */
  protected void setupMainPanel( JPanel mainPanel ) {
    _panel = mainPanel;
    // Must come before the layout code, which adds _selectButton and _unselectButton to the middle
    // box.
    buildTransferButtons();
    _panel.setLayout( new GridBagLayout() );
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(10,10,10,10);
        
    //tips for this task
    JTextArea banner = new JTextArea(_bannerText);
    banner.setLineWrap(true);
    banner.setWrapStyleWord(true);
    banner.setEditable(false);
    banner.setFocusable(false);
    banner.setBackground(UIManager.getColor("Panel.background"));
    
    // The banner row spans all three columns: available list, buttons, selected list.
    gbc.gridwidth = 3;
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    _panel.add( banner, gbc);
    
    //buttons between the components
    gbc.gridwidth = 1;
    gbc.weightx = 0;
    // The buttons sit in row 1, column 1; both lists below reuse row 1 and gridwidth 1, taking
    // columns 0 and 2.
    gbc.gridy = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 1;
    Box box = Box.createVerticalBox();
    box.add(_selectButton);
    box.add(Box.createVerticalStrut(50));
    box.add(_unselectButton);
    _panel.add( box, gbc );

    // The JList is bound to the current _available object, so edits made by the button handler
    // show at once, but a model swapped in later would not.
    _availableJList = new JList( _available );
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.gridx = 0;
    JScrollPane availableScroll = new JScrollPane( _availableJList );
    // One size serves as minimum, preferred and maximum for both panes, which keeps them fixed and
    // equal at 200 by 100.
    Dimension d = new Dimension( 200, 100 );
        
    availableScroll.setMaximumSize(d);
    availableScroll.setPreferredSize( d );
    availableScroll.setMinimumSize( d );
    MiniFrameBorder mb = new MiniFrameBorder(_availableTitle);
    availableScroll.setBorder(  mb );
    _panel.add( availableScroll, gbc );
    _selectedJList = new JList( _selected );
    gbc.gridx = 2;
    JScrollPane selectedScroll = new JScrollPane( _selectedJList );
    selectedScroll.setMaximumSize(d);
    selectedScroll.setPreferredSize( d );
    selectedScroll.setMinimumSize( d );
    mb = new MiniFrameBorder(_selectedTitle);
    selectedScroll.setBorder(  mb );
    _panel.add( selectedScroll, gbc );
    // After a true doBefore the available list is non-empty, so this normally preselects its first
    // item; otherwise the first selected item is chosen instead.
    if( _available.size() > 0 )
      _availableJList.setSelectedIndex( 0 );
    else
      _selectedJList.setSelectedIndex( 0 );
    _selectButton.setEnabled( !_available.isEmpty() );
    _unselectButton.setEnabled( !_selected.isEmpty() );
  }
    
  /** Get the list of selected item */
  public List getSelectedList() {
    // Returns a new ArrayList copy, so callers that change it do not alter the displayed model.
    return getListFromModel(_selected);
  }

  /** Set the list of selected item */
  public void SetSelectedList(List selected) {
    // Only replaces the field; call it before setupMainPanel, because an existing _selectedJList
    // keeps showing the old model.
    _selected = getModelFromList(selected);
  }

  /** create a DefaultListModel from a List */
  public DefaultListModel getModelFromList(List list) {
    DefaultListModel model = new DefaultListModel();
    for( Iterator it = list.iterator(); it.hasNext(); )
      model.addElement( it.next() );
    return model;
  }
    
  /** create a List from a DefaultListModel */
  public List getListFromModel(DefaultListModel model) {
    ArrayList list = new ArrayList();
    for( Enumeration e = model.elements(); e.hasMoreElements(); )
      list.add( e.nextElement() );
    return list;
  }

  private void buildTransferButtons() {
    ActionListener al = new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        if(source == _selectButton) {
          // getSelectedIndices returns indices in increasing order, and each removal shifts later
          // items left by one, so the x-th index is reduced by x. Example: available [a,b,c,d]
          // with 1 and 3 selected removes index 1 (b), leaving [a,c,d], then index 3-1=2 (d).
          int indexes[] = _availableJList.getSelectedIndices();
          if(indexes.length > 0) {
            for(int x = 0; x < indexes.length; x++) {
              // account for indexes already moved.
              if(_available.size() > indexes[x] - x) {
                _selected.addElement(_available.remove(indexes[x] - x));
              }
            }
            _selectedJList.setSelectedIndex(_selected.size() - 1);
          }
        } else if(source == _unselectButton) {
          int indexes[] = _selectedJList.getSelectedIndices();
          if(indexes.length > 0) {
            for(int x = 0; x < indexes.length; x++) {
              // account for indexes already moved.
              if(_selected.size() > indexes[x] - x) {
                // Mirrors the select branch: moved items are appended to the end of the available
                // list, not returned to their old places.
                _available.addElement(_selected.remove(indexes[x] - x));
              }
            }
            _availableJList.setSelectedIndex(_available.size() - 1);
          }
        }
        // Runs after either button, so each button is enabled only while its source list has
        // items.
        _selectButton.setEnabled(!_available.isEmpty());
        _unselectButton.setEnabled(!_selected.isEmpty());
      }
    };
    // Icons are loaded as resources through this class's class loader; both buttons start enabled
    // until setupMainPanel sets their real state.
    _selectButton = new JButton(GUIUtilities.loadIcon("resources/config/images/toright.gif",AbstractListSelectionTask.class.getClassLoader()));
    _selectButton.addActionListener(al);
    _selectButton.setEnabled(true);
    _unselectButton = new JButton(GUIUtilities.loadIcon("resources/config/images/toleft.gif",AbstractListSelectionTask.class.getClassLoader()));
    _unselectButton.addActionListener(al);
    _unselectButton.setEnabled(true);
  }
}
