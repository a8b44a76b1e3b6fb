package com.bea.plateng.wizard.console;

import com.bea.plateng.wizard.event.WizardActionEvent;
import com.bea.plateng.wizard.event.WizardActionListener;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Container that renders its children in order and routes commands to them.
 */
public class ConsolePanel extends ConsoleComponent
{
    protected ArrayList _compList = new ArrayList();  // containment list of components
    
    String _prompt = "";

    public void setPrompt(String prompt)
    {
        _prompt = prompt;
    }

    public String getPrompt()
    {
        return _prompt;
    }

    /** Add the specified ConsoleComponent to this Panel */
    public void add(ConsoleComponent comp)
    {
        _compList.add(comp);    
    }

    /** Add the specified ConsoleComponent to this Panel */
    public void add(int index, ConsoleComponent comp)
    {
        // ArrayList rules apply, so an index outside 0..size() throws IndexOutOfBoundsException.
        _compList.add(index, comp);    
    }
    
    /** Removes the component specified by index. */
    public void remove(int index)
    {
        _compList.remove(index);
    }
    
    /** Removes the specified component. */
    public void remove(ConsoleComponent comp)
    {
        _compList.remove(comp);
    }
    
    /** Removes all the components from this container. */
    public void removeAll()
    {
        _compList.clear();
    }
    
    public String render()
    {
        // Children's output is joined with nothing between, so each child must supply its own
        // newlines.
        StringBuffer sb = new StringBuffer(250);
            
        if (_visible) {
            // tell contained components to render        
            ConsoleComponent comp = null;
            ListIterator lit = _compList.listIterator();
            while(lit.hasNext())
            {
                comp = (ConsoleComponent)lit.next();
                sb.append(comp.render());
            }
        }
        
        return sb.toString();
    }

    //
    // WizardActionListener interface method.
    //
    public void wizardActionPerformed(WizardActionEvent e)
    {
        WizardActionListener cal = null;
        // The panel's own _enabled flag is not checked here. Each child applies its own.
        ListIterator lit = _compList.listIterator();
        
        //
        // Pass the event to each contained component in order until one
        // of them consumes it.
        //
        while(lit.hasNext())
        {
            cal = (WizardActionListener)lit.next();
            // List order sets priority. The earliest added component that consumes a command hides
            // it from later ones, and a ConsoleTextField consumes every command while enabled.
            cal.wizardActionPerformed(e);
            
            // break out early if consumed
            if (e.isConsumed())
                break;
        }
    }

}
