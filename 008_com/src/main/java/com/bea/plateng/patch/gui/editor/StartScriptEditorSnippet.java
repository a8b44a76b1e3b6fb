/*
 * Builds two sets of environment-variable lines, Windows SET and Unix export, that point at a
 * patch profile's system control jar, extension control directory and native directory, each
 * relative to the target's home directory. It shows both in a read-only HTML pane under coloured
 * titles. setProfile must run before getWindowsSnippet or getUnixSnippet return anything but null.
 * Those getters return the plain-text forms with real newlines, while the pane holds the HTML
 * form, and each setProfile call replaces both.
 */
package com.bea.plateng.patch.gui.editor;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.PatchInstallationHelper;
import com.bea.plateng.patch.PatchProfile;
import com.bea.plateng.patch.ProductAliasTarget;
import com.bea.plateng.patch.dao.arc.Type;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.swing.JTextPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
* This class is the Snippet that is maintained by the StartScriptEditor.
*/
public class StartScriptEditorSnippet
    extends JTextPane
{
    private static final String BLUE_COLOR = "#0000ff";
    private static final String RED_COLOR = "#ff0000";

    private String _windowText = null;
    private String _unixText = null;
    private String _profileName = null;
    private HTMLEditorKit _htmlKit = null;
    private HTMLDocument _htmlDocument = null;
    private ProductAliasTarget _patchTarget = null;

	/**
     * This method acts as a constructor for the StartScriptEditorSnippet class.
     */
    public StartScriptEditorSnippet( ProductAliasTarget target )
    {
        _patchTarget = target;
        _htmlKit = new HTMLEditorKit();
        // HTMLEditorKit's default document is an HTMLDocument, so the cast holds; keeping this
        // reference lets setProfile clear and refill the same document.
        _htmlDocument = (HTMLDocument)_htmlKit.createDefaultDocument();
        setEditorKit( _htmlKit );
        setDocument( _htmlDocument );
        setDragEnabled( true );
    }

    /**
    * This bean property returns the Windows version Snippet code
    * @return String String representation of the Windows Snippet code.
    */
    public String getWindowsSnippet()
    {
    	return _windowText;
    }

    /**
    * This bean property returns the UNIX version Snippet code
    * @return String String representation of the Unix Snippet code.
    */
    public String getUnixSnippet()
    {
    	return _unixText;
    }

    public String getProfileName()
    {
    	return _profileName;
    }

    /**
    * This method builds the Windows and UNIX snippets for the given profile and displays them.
    */
    public void setProfile( PatchProfile profile )
    {
    	_profileName = profile.getName();
    	String sysControlJar = null;
		String extControlDir = null;
		String nativeDir = null;
		StringBuilder  windowsBuilder = new StringBuilder();
		StringBuilder  unixBuilder = new StringBuilder();
		
		File beaHome = _patchTarget.getBeaHomeDir();
		

    	sysControlJar = PatchInstallationHelper.
	    	getControlJarPath(profile.getProfileDir(),
		    	Type.system, 
                        "weblogic_patch.jar").getAbsolutePath();
    	// Removes the home-directory prefix so the remainder starts with a separator and can
    	// follow the home variable; for example, home /opt/h and jar /opt/h/p/x.jar leave
    	// /p/x.jar. The jar path is expected to lie under the home directory.
    	sysControlJar = sysControlJar.substring( beaHome.getAbsolutePath().length() );
    	
    	extControlDir = PatchInstallationHelper.
		getControlJarPath(profile.getProfileDir(),
			Type.ext, 
                        "weblogic_ext_patch.jar").getParentFile().
		getAbsolutePath();
		// The parent of the extension jar is taken, so this entry names a directory rather than a
		// jar file.
		extControlDir = extControlDir.substring( beaHome.getAbsolutePath().length() );
		
		nativeDir = profile.getNativeDir().getAbsolutePath();
		nativeDir = nativeDir.substring( beaHome.getAbsolutePath().length() );
	
		// Separators are converted to backslashes, and the native directory feeds both
		// PATCH_LIBPATH and PATCH_PATH. A blank line separates entries, and the last has no
		// trailing newline.
		windowsBuilder.append( "SET PATCH_CLASSPATH=%BEA_HOME%" ).append( sysControlJar.replace('/','\\') ).append( "\n\n" ).
	    		append( "SET WEBLOGIC_EXTENSION_DIRS=%BEA_HOME%" ).append( extControlDir.replace('/','\\') ).append( "\n\n" ).
	    		append( "SET PATCH_LIBPATH=%BEA_HOME%" ).append( nativeDir.replace('/','\\') ).append( "\n\n" ).
	    		append( "SET PATCH_PATH=%BEA_HOME%" ).append( nativeDir.replace('/','\\') );
	    		
	    // Same entries as the Windows form, but with backslashes converted to forward slashes and
	    // ${BEA_HOME} syntax.
	    unixBuilder.append( "export PATCH_CLASSPATH=${BEA_HOME}" ).append( sysControlJar.replace('\\','/') ).append( "\n\n" ).
	    		append( "export WEBLOGIC_EXTENSION_DIRS=${BEA_HOME}" ).append( extControlDir.replace('\\','/') ).append( "\n\n" ).
	    		append( "export PATCH_LIBPATH=${BEA_HOME}" ).append( nativeDir.replace('\\','/') ).append( "\n\n" ).
	    		append( "export PATCH_PATH=${BEA_HOME}" ).append( nativeDir.replace('\\','/') );
			
		_windowText = windowsBuilder.toString();
		_unixText = unixBuilder.toString();
	
		// Only the displayed copies get <br>; the stored snippets keep \n, so the popup menu
		// inserts plain script text.
		String windowTextDisplay = _windowText.replace( "\n", "<br>" );
		String unixTextDisplay = _unixText.replace( "\n", "<br>" );
	
		String snippetDesc = getStyledString( ResourceBundleManager.getString("StartScriptEditor.snippet.title.windows"), RED_COLOR, true ) + "<br>" +
			 			getStyledString( windowTextDisplay, BLUE_COLOR, false ) + "<br>" +
			 			"<br>" +
			 			getStyledString( ResourceBundleManager.getString("StartScriptEditor.snippet.title.unix"), RED_COLOR, true ) + "<br>" +
			  			getStyledString( unixTextDisplay, BLUE_COLOR, false ) + "<br>";
		
		//generate HTML output
		byte[] myBytes = snippetDesc.getBytes();
	    ByteArrayInputStream is = new ByteArrayInputStream( myBytes );
	    try
	    {
		    // Clearing first makes the new HTML replace the old instead of accumulating; any read
		    // failure is swallowed, leaving the pane empty.
		    _htmlDocument.remove ( 0, _htmlDocument.getLength() );
			_htmlKit.read(is, _htmlDocument, 0);
	    }
	    catch ( Exception e ) {}
		setCaretPosition(0);
		setEditable(false);
    }
    
    private String getStyledString( String str, String colorID, boolean isBold )
    {
    	// For example, ("T", RED_COLOR, true) yields <font color="#ff0000"
    	// face="Monospaced"><b>T</b></font>.
    	return "<font color=\"" + colorID + "\" face=\"Monospaced\">" + (isBold?"<b>":"") + str + (isBold?"</b>":"") + "</font>"; 
    }
}
