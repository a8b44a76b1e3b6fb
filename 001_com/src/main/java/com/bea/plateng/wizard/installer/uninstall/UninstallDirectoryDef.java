package com.bea.plateng.wizard.installer.uninstall;

import com.bea.plateng.wizard.ControllerProxy;

import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Directory definitions for uninstallion
 */

public class UninstallDirectoryDef extends UninstallEntry
{

	// Private data members
	private String _dest=null;
	private String _warning=null;

	/**
	 * This is the constructor for UninstallDirectoryDef.
	 *
	 * @param		dest		destination. 
	 *
	 * @return		UninstallDirectoryDef object.
	 *
	 * @exception	none
	 *
	 */
	public UninstallDirectoryDef(String dest)
	{
		// Every way of setting _dest goes through fixSlashes, so the stored path uses the running
		// platform's separator. null becomes "".
		_dest = fixSlashes(dest);
	}

	/**
	 * This is the constructor for UninstallDirectoryDef.
	 *
	 * @param       dest        destination
	 * @param       uninstall   indicate if directory is to be removed during un-installation
	 *
	 * @return      UninstallDirectoryDef object.
	 *
	 * @exception   none
	 *
	 */

	public UninstallDirectoryDef(String dest, String uninstall)
	{
		_dest = fixSlashes(dest);
                // Only the exact string "false" clears the flag. Any other value keeps the default
                // true, and null throws NullPointerException.
                if (uninstall.equals("false")) {
			_uninstall = false;
		}
	}

	/**
	 * This is the constructor for UninstallDirectoryDef.
	 *
	 * @param       dest        destination
	 * @param       uninstall   is set to true if directory is to be removed during un-installation
	 *
	 * @return      UninstallDirectoryDef object.
	 *
	 * @exception   none
	 *
	 */
	public UninstallDirectoryDef(String dest, boolean uninstall)
	{
		_dest = fixSlashes(dest);

		_uninstall=uninstall;		
	}

	   /**
     * Sets the dest value.
     *
     * @param dest dest value
     *
     */
	public void setDest( String dest )
	{
		_dest = fixSlashes( dest );
	}

        /**
         * Set the uninstall warning text
         *
         * @param warning warning text
         */
        public void setWarning( String warning )
        {
                _warning = warning;
        }
 
        /**
         * Set the uninstall warning flag
         *
         * @param warning warning flag
         */
        public void setWarning( boolean warning )
        {
                // true is stored as the text "true", the only value getElement writes out.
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
	 * @return	dest value
	 *
	 */  
	public String getDest( )
	{
		return _dest;
	}

	/**
	 * Replaces _dest only; _name is not passed through the proxy here.
	 */
	public void substitute( ControllerProxy proxy )
	{
		_dest = proxy.substitute(_dest);
	}

	public Element getElement(Document doc)
	{
		Element el = doc.createElement("directory");
                el.setAttribute("dest", _dest);
                // The warning attribute is written only when the stored text is exactly "true".
                if ( _warning != null && _warning.equals("true") )
                        el.setAttribute("warning", _warning);

                return el;

	}

        /**
         * Extract the warning message
         *
         * @param       none
         *
         * @return      uninstall warning value
         *
         */
        public String getWarning( )
        {
                return _warning;
        }

	/**
	* Convert the contents to a String
	*/
	public String toString()
	{
		return getDest();
	}

	/**
	 * On Windows '/' becomes '\', elsewhere '\' becomes '/'. StringTokenizer drops empty tokens,
	 * so "a//b" becomes "a\b" and a leading separator disappears. A path made only of separators
	 * is returned unchanged.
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

}
