package com.bea.plateng.wizard.installer.uninstall;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* A group of Windows registry entries in the uninstall.xml file.
*
*/

public class WinRegistryGroup extends UninstallGroup
                              
{
    /**
    * Construct an empty WinRegistryGroup object.
    */
    public WinRegistryGroup(String name){
        super( name );
    }
    
    public WinRegistryGroup(String name, String component){
        super(name, component);
    }
    
    /**
    * Does this group already have an entry with the given <i>key</i> and <i>name</i>?
    */
    public WinRegistryEntry hasEntry( String key, String name )
    {
        Iterator it = _entries.iterator();
        while ( it.hasNext() )
        {
            WinRegistryEntry def = (WinRegistryEntry)it.next();
            if ( (def.getKey().equals(key)) && def.getName().equals(name) )
            {
                return def;
            }
        }
        return null;
    }

    
    /**
    * Merge the passed in WinRegistryGroup with this one. Entries with a key and name
    * already present in this group are skipped.
    * <p>
    * For example, if WinRegistryGroup one had entries [(HKLM, Value1), (HKLM, Value2)]
    * and WinRegistryGroup two had entries [(HKLM, Value2), (HKCU, Value3)], 
    * this (one) will then have entries [(HKLM, Value1), (HKLM, Value2), (HKCU, Value3)].
    *
    */
    public void merge( WinRegistryGroup wrg )
    {
        Iterator eit = wrg.getEntries().iterator();
        
        while( eit.hasNext() )
        {
            WinRegistryEntry wre = (WinRegistryEntry) eit.next();
            if( this.hasEntry( wre.getKey(), wre.getName() ) == null )
            {
                this.add( wre );
            }
        }
        return;
    }
    
    /**
    * Generate a DOM Element from this object and child components.
    */
    public Element getElement( Document doc )
    {
        Element el = doc.createElement( "winregistry-group" );
        
        el.setAttribute("name",_name);
        el.setAttribute("component",_component);


        el.appendChild(doc.createTextNode("\n"));


        Iterator it = _entries.iterator();
        while( it.hasNext() )
        {
            WinRegistryEntry wre = (WinRegistryEntry)it.next();
            
            if( wre.getUninstall() == true )
            {
                Element entry = wre.getElement( doc );
                el.appendChild( entry );
                el.appendChild(doc.createTextNode("\n"));
            }
            
        }
        return el;
    }
    
    /**
     * Dump yourself to a String.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer( 700 );
        sb.append("[WinRegistryGroup]\n");
        sb.append("name='"+_name+"' \n");

        sb.append("component='"+_component+"' \n");
        if( hasEntries() )
        {
            sb.append("\t**winregistry-entry**=\n");
            Iterator it = _entries.iterator();
            while( it.hasNext() )
            {
                WinRegistryEntry wre = (WinRegistryEntry)it.next();
                sb.append("\t\t"+wre.toString()+"\n");
            }
        }
        sb.append("[WinRegistryGroup-end]\n");
        return sb.toString();
    }

}
