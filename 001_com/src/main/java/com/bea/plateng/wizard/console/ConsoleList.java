/*
 * Shows a vertical list of choices, each line an item's text and description joined by a
 * separator, with an arrow marking the current selection. getListItem matches an incoming action
 * command against item texts, ignoring case. On a match the list updates its selection, notifies
 * its listeners with the item as event source, and consumes the command. The list stamps its own
 * separator onto each item when the item is added and again whenever the separator changes.
 */
package com.bea.plateng.wizard.console;

import com.bea.plateng.wizard.event.WizardActionEvent;
import com.bea.plateng.wizard.event.WizardActionListener;

import java.util.ArrayList;
import java.util.Locale;

public class ConsoleList extends ConsoleComponent
{
    protected ArrayList _items = new ArrayList();
    protected ConsoleListItem _selectedItem = null;
    /**
     * The static block has already run when instances are built, so each list starts with whatever
     * default that block chose.
     */
    protected char _separator = s_defaultSeparator;
    protected boolean _doubleSpace = false;
    
    public static char s_defaultSeparator;

    static
    {
        // This is the default separator; the platform check below may replace it before any list
        // is built.
        s_defaultSeparator = '|';

        // Windows consoles with an English locale use a different separator character.
        String osName = System.getProperty("os.name");
        // The os.name check is a case-insensitive substring test, and the locale check looks only
        // at the language code.
        if ((osName != null) && (osName.toLowerCase().indexOf("windows") != -1) &&
            Locale.getDefault().getLanguage().equals("en"))
        {
            s_defaultSeparator = '\u00b3';
        }
    }

    public ConsoleList()
    {
    }
    
    public ConsoleList(boolean doubleSpace)
    {
        _doubleSpace = doubleSpace;
    }

    public ConsoleList(boolean doubleSpace, char separator)
    {
        _doubleSpace = doubleSpace;
        _separator = separator;
    }

    public void addListItem(ConsoleListItem item)
    {
        // Overrides the item's own default separator so every line in this list uses the same
        // character.
        item.setSeparatorChar(_separator);
        _items.add(item);
    }

    public ConsoleListItem getSelectedItem()
    {
        return _selectedItem;
    }

    //
    // If the item is not already in the list, it is added and the
    // separator is set accordingly.
    //
    public void setSelectedItem(ConsoleListItem item)
    {
        _selectedItem = item;
        if(item == null)
            return;

        // Membership uses equals, so an item already present is not added twice.
        if(!_items.contains(item))
            addListItem(item);
    }
    
    public void setSelectedIndex( int index)
    {
        // A negative index clears the selection. An index past the end is ignored and leaves the
        // previous selection in place; with three items, 5 changes nothing.
        if (index < 0) {
            _selectedItem = null;
            return;
        }
        
        if (index >= _items.size())
            return;
        
        _selectedItem = (ConsoleListItem)_items.get(index);
    }

    public void clearSelectedItem()
    {
        _selectedItem = null;
    }
    
    public int size()
    {
        return _items.size();
    }

    public void clear()
    {
        _items.clear();
        _selectedItem = null;
    }

    public void setDoubleSpace(boolean b)
    {
        _doubleSpace = b;
    }

    public void setSeparatorChar(char c)
    {
        ConsoleListItem item = null;
        
        // apply this separator character to all of the items
        for(int i=0; i < _items.size(); i++)
        {
            item = (ConsoleListItem)_items.get(i);
            item.setSeparatorChar(c);
        }
        
        _separator = c;
    }
    
    public void wizardActionPerformed(WizardActionEvent e)    
    {
        String command = e.getActionCommand();
        
        if ((command != null)  && _enabled)
        {
            // A command matching no item is left unconsumed, so a containing panel can offer it to
            // the next component.
            ConsoleListItem item = getListItem(command);
            if (item != null)
            {
                fireConsoleListItemSelected(item);
                e.consume();
            }
        }
    }
    
    public ConsoleListItem getListItem(String command)
    {
        ConsoleListItem item = null;
        
        for(int i=0; i<_items.size(); i++)
        {
            item = (ConsoleListItem)_items.get(i);
            // A linear scan that ignores case; when two items share a text, the first added wins.
            // A null command matches nothing, because equalsIgnoreCase returns false for null.
            if(item.getText().equalsIgnoreCase(command))
            {
                return item;
            }
        }
        
        return null;
    }
    
    public boolean isCommandInList(String command)
    {
        ConsoleListItem item = getListItem(command);
        return item != null;
    }

    //
    // The event command is "selected" when the item changes the current
    // selection, and "reselected" when the item is already selected.
    //
    protected void fireConsoleListItemSelected(ConsoleListItem item)
    {
        Object[] listeners = _listenerList.getListenerList();
        for(int i=listeners.length - 2; i>=0; i-=2)
        {
            if (listeners[i] == WizardActionListener.class)
            {
                WizardActionEvent event = null;
                
                // Items are compared by identity, so choosing the already-selected item yields
                // "reselected". The event source is the item, not the list.
                if (_selectedItem != item)
                {
                    // set the selected field to the be the new one
                    _selectedItem = item;
                    event = new WizardActionEvent(_selectedItem, "selected");
                }
                else
                {
                    event = new WizardActionEvent(_selectedItem, "reselected");
                }
                
                ((WizardActionListener)listeners[i+1]).wizardActionPerformed(event);
            }
        }        
    }

    public String render()
    {
        ConsoleListItem item = null;
        StringBuffer sb = new StringBuffer();
    
        for(int i=0; i<_items.size(); i++)
        {
            item = (ConsoleListItem)_items.get(i);
            // Both markers are five characters wide, so item text lines up whether or not it is
            // selected.
            sb.append( (item == _selectedItem)
                       ? "  -> "
                       : "     ");
            sb.append(item.render());
            sb.append('\n');
            if (_doubleSpace)
                sb.append('\n');
        }
                
        return sb.toString();
    }
}
