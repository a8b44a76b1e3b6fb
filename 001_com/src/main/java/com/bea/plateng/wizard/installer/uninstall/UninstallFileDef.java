package com.bea.plateng.wizard.installer.uninstall;

import com.bea.plateng.wizard.ControllerProxy;

import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * File definition for uninstallation
 *
 */
public class UninstallFileDef extends UninstallEntry
{

	// Private data members
	private String      _dest=null;
	/**
	 * The size is kept as text. Long arguments are stored in decimal, e.g. 2048 becomes "2048".
	 */
	private String      _size="0";
        private String      _warning=null;

	/**
	 * This is the constructor for UninstallFileDef.
	 *
	 * @param		dest		destination. 
	 *			size		size.
	 *
	 * @return		UninstallFileDef object.
	 *
	 * @exception	none
	 *
	 */
	public UninstallFileDef(String dest, String size)
	{
		// Separators are converted for the running platform as in UninstallDirectoryDef; see
		// fixSlashes.
		_dest = fixSlashes(dest);

		_size=size;
	}

	/**
	 * This is the constructor for UninstallFileDef.
	 *
	 * @param		dest		destination. 
	 * 			size		size.
	 *
	 * @return		UninstallFileDef object.
	 *
	 * @exception	none
	 *
	 */
	public UninstallFileDef(String dest, long size)
	{
		_dest = fixSlashes(dest);

		_size=new Long(size).toString();		
	}


	/**
	 * This is the constructor for UninstallFileDef.
	 *
	 * @param		dest	destination.
	 *				size	size.
	 * @param		uninstall   indicate if file is to be removed during un-installation
	 *
	 * @return		UninstallFileDef object.
	 *
	 * @exception	none
	 *
	 */
	public UninstallFileDef(String dest, String size, String uninstall)
	{
		_dest = fixSlashes(dest);

		_size=size;
        	// Only the exact string "false" clears the flag, and null throws NullPointerException.
        	if (uninstall.equals("false")) {
			_uninstall = false;
		}
	}

	/**
	 * This is the constructor for UninstallFileDef.
	 *
	 * @param		dest		destination.
	 * 				size		size.
	 * @param		uninstall   indicate if file is to be removed during un-installation
	 *
	 * @return		UninstallFileDef object.
	 *
	 * @exception	none
	 *
	 */
	public UninstallFileDef(String dest, long size, String uninstall)
	{
		_dest = fixSlashes(dest);

		_size=new Long(size).toString();		
        	if (uninstall.equals("false")) {
			_uninstall = false;
		}
	}

	/**
	 * This is the constructor for UninstallFileDef.
	 *
	 * @param		dest		destination.
	 * 				size		size.
	 * @param		uninstall   is set to true if file is to be removed during un-installation
	 *
	 * @return		UninstallFileDef object.
	 *
	 * @exception	none
	 *
	 */
	public UninstallFileDef(String dest, String size, boolean uninstall)
	{
		_dest = fixSlashes(dest);

		_size=size;
		_uninstall=uninstall;		
	}

	/**
	 * This is the constructor for UninstallFileDef.
	 *
	 * @param		dest		destination.
	 * 				size		size.
	 * @param		uninstall   is set to true if file is to be removed during un-installation
	 *
	 * @return		UninstallFileDef object.
	 *
	 * @exception	none
	 *
	 */
	public UninstallFileDef(String dest, long size, boolean uninstall)
	{
		_dest = fixSlashes(dest);

		_size=new Long(size).toString();		
		_uninstall=uninstall;		
	}


	/**
     * Set the destination.
     *
     * @param dest dest value
     *
     */
	public void setDest( String dest )
	{
		_dest = fixSlashes(dest);
	}
	
	/**
     * set the size.
     *
     * @param size string version of size to set  to.
     *
     */
	public void setSize(String size)
	{
		_size = size;
	}

	/**
     * set the size.
     *
     * @param size new size to set to.
     *
     */
	public void setSize(long size)
	{
		_size = (new Long(size)).toString();
	}

        public void setWarning( String warning )
        {
                _warning = warning;
        }

        public void setWarning( boolean warning )
        {
                if ( warning )
                        _warning = Boolean.toString( true );
                else
                        _warning = null;
        }

	/**
	 * Extract the destination
	 *
	 * @param	none
	 *
	 * @return	destination value
	 *
	 */  
	public String getDest( )
	{
		return _dest;
	}

	/**
	 * Extract the destination filename
	 *
	 * @param	none
	 *
	 * @return	destination file name value
	 *
	 */  
	public String getDestName( )
	{
		// Splits on '/' or '\', so "lib/a.jar" gives "a.jar". A dest without either is returned whole.
		int sep = Math.max(_dest.lastIndexOf("/"), _dest.lastIndexOf("\\"));
		if (sep != -1) 
			return _dest.substring(sep + 1, _dest.length());
		else
			return _dest;
	}

	/**
	 * Extract the size
	 *
	 * @param	none
	 *
	 * @return	size value
	 *
	 */  
	public String getSize( )
	{
		return _size;
	}

        /**
         * Extract the warning message
         *
         * @param       none
         *
         * @return      warning value
         *
         */
        public String getWarning( )
        {
                return _warning;
        }

	/**
	 * Only _dest is substituted; _name is left unchanged.
	 */
	public void substitute(ControllerProxy proxy)
	{
		_dest = proxy.substitute(_dest);
	}

	public Element getElement(Document doc)
	{
		Element el = doc.createElement(UninstallDefinitionParser.FILE_TAG);
		el.setAttribute(UninstallDefinitionParser.DEST_KEY, _dest);
		el.setAttribute(UninstallDefinitionParser.SIZE_KEY, _size);
                // Only a warning of exactly "true" is written, so free-text warnings are not
                // carried into the element.
                if ( _warning != null && _warning.equals("true") ) 
			el.setAttribute(UninstallDefinitionParser.WARNING_KEY, _warning);
                // The element gets a newline text node as content, so it is never written as
                // empty.
                el.appendChild(doc.createTextNode("\n"));
		return el;
	}


	/**
	 * Same conversion as UninstallDirectoryDef.fixSlashes: null gives "" and empty tokens are
	 * dropped.
	 */
	public String fixSlashes(String path)
	{
		if ( path == null )
			return "";

		StringTokenizer st = null;

		// delimit the directory using '/' or '\' depending on the platform
		if ( System.getProperty("os.name").startsWith("Win") )
		{
			st = new StringTokenizer(path, "/");
			if ( st.countTokens() > 0 )
			{
				String s = st.nextToken();
				while ( st.hasMoreTokens() )
					s += ("\\" + st.nextToken());

				return s;
			}
		}
		else
		{
			st = new StringTokenizer(path, "\\");
			if ( st.countTokens() > 0 )
			{
				String s = st.nextToken();
				while ( st.hasMoreTokens() )
					s += ("/" + st.nextToken());

				return s;
			}
		}

		return path;
	}

	public String toString()
	{
		// For example "lib/a.jar -> 2048".
		return (getDest()+" -> "+getSize());
	}

}
