/*
 * Reads a silent-install XML template and copies the name/value pairs of its single element group
 * into a namespaced object store, where later steps can look them up by key. The file path itself
 * is stored first under SILENT_XML_OBJSTR_KEY, and directory-valued entries are normalized before
 * the copy.
 */
package com.bea.plateng.wizard.installer.utils;

import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.wizard.installer.common.parsers.TemplateElementModel;
import com.bea.plateng.wizard.installer.common.parsers.TemplateGroupModel;
import com.bea.plateng.wizard.installer.common.parsers.TemplateInfo;
import com.bea.plateng.wizard.installer.common.parsers.TemplateParserHelper;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class SilentXmlHelper
{

    public static final String SILENT_XML_OBJSTR_KEY = "ReadSilentXMLTask.templateXML";

    public static IObjectStore loadSilentXml( File silentXml, String namespace ) throws Exception
    {
        return loadSilentXml( silentXml.getPath(), namespace );
    }


    public static IObjectStore loadSilentXml( String silentXml, String namespace ) throws Exception
    {
        // An empty namespace is rejected the same way as a null one.
        if ( namespace == null || namespace.length() < 1 )
        {
            throw new IllegalArgumentException( "Namespace must be non-null!" );
        }
        // The store for this namespace is filled and then returned to the caller.
        IObjectStore objstr = ObjectStoreManager.getObjectStore( namespace );
        loadSilentXml( silentXml, objstr );
        return objstr;
    }


    public static void loadSilentXml( String silentXml, IObjectStore objstr ) throws Exception
    {
        // Stored before parsing, so the path is in the store even if parsing fails.
        objstr.storeObject( SILENT_XML_OBJSTR_KEY, silentXml );

        TemplateInfo template = TemplateParserHelper.getTemplateInfo( silentXml );
        // Only this one group is read; elements in any other group are not stored.
        TemplateGroupModel gm = template.getGroup( "xmlSingleGroupName" );
        Vector v = gm.getElementList();

        for ( int x = 0; x < v.size(); x++ )
        {
            TemplateElementModel elementModel = ( TemplateElementModel ) v.get( x );
            Properties elements = elementModel.getElements();
            Enumeration propNames = elements.propertyNames();

            while ( propNames.hasMoreElements() )
            {
                String prop = ( String ) propNames.nextElement();

                // Only BEAHOME and keys ending in _INSTALL_DIR are treated as paths; empty values
                // are left as they are.
                if ( prop.equals( "BEAHOME" ) || prop.endsWith( "_INSTALL_DIR" ) )
                {
                    String value = elements.getProperty( prop );
                    if ( value != null && value.length() > 0 )
                    {
                        // File.getPath converts separators to the platform's and drops repeated
                        // and trailing ones, e.g. "C:/bea//home/" on Windows becomes
                        // "C:\bea\home".
                        elementModel.setValue( prop, new File( value ).getPath() );
                    }
                }
            }

            // Copies every property of the element, including the normalized paths, into the
            // store.
            objstr.storeAll( elementModel.getElements() );
        }
    }

}
