/*
 * Regenerates the setPatchEnv scripts in each product install directory's common/bin when a home
 * is rolled back. doBefore loads the home's registry into _registry only when the stored home
 * target is in rollback mode. execute then runs handleBEAHome, which groups the selected or
 * installed products of every alias by the install directory that holds commEnv. It passes that
 * map to storePatchSettingsToScript, which writes each script to a temporary file using the
 * getPatch* builders and setWindowsVars or setNonWindowsVars. The new script then replaces the old
 * one, and a .bak copy is kept until that replacement succeeds.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.RegistryHandler;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.util.FileCopy;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.silent.tasks.PatchScriptHandlerTaskProperties;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class PatchScriptHandlerTask
	extends AbstractSilentTask
	implements PatchScriptHandlerTaskProperties
{
	private Log _log = LogFactory.getLog( PatchScriptHandlerTask.class );
	/**
	 * Read by execute. Set by doBefore only in rollback mode; it stays null in other modes or when
	 * loading fails, and then execute writes nothing.
	 */
	private Registry _registry = null;

	private static final String WIN_EXT  = "cmd";
	private static final String UNIX_EXT = "sh";

	/**
	 * Used only to locate commEnv on the running platform. The script's own extension is chosen
	 * per call in storePatchSettingsToScript, so Windows hosts get both .cmd and .sh.
	 */
	private static final String EXT = ( ComdevHelper.cIsWin32 ? WIN_EXT : UNIX_EXT );

	private static final String WEBLOGIC      = "weblogic";
	/**
	 * Home reference placed at the start of every per-product path and left unexpanded, so the
	 * shell resolves it when the script runs.
	 */
	private static final String BEAHOME_WIN   = "%BEA_HOME%";
	private static final String BEAHOME_UNIX  = "${BEA_HOME}";
	private static final String COMMENV_PATH     = "common" + File.separator + "bin" + File.separator + "commEnv." + EXT;
	private static final String SET_PATCHENV_PATH  = "common" + File.separator + "bin" + File.separator + "setPatchEnv.";

	/**
	 * Path template shared by the getPatch* builders: {2} is the home reference and {1} is the
	 * symbol-version as given. Each builder adds a {0} prefix that receives the symbol-version
	 * upper-cased.
	 */
	private static final String DEFAULT_PROFILE = "{2}/patch_{1}/profiles/default/";

	private final String SCRIPT_HEADER =
	"# ****************************************************************************\n" +
	"# This script is used to set up the patch environment and should only be called\n" +
	"# from commEnv or after commEnv has already been loaded.\n" +
	"#\n" +
	"# It sets the following variables:\n" +
	"# PATCH_CLASSPATH         - WebLogic system classpath patch\n" +
	"# PATCH_LIBPATH           - Library path used for patches\n" +
	"# PATCH_PATH              - Path used for patches\n" +
	"# WEBLOGIC_EXTENSION_DIRS - Extension dirs for WebLogic classpath patch\n" +
	"#\n" +
	"# For additional information, refer to the WebLogic Server Administration\n" +
	"# Guide (http://docs.example/wls/docs70/adminguide/startstop.html).\n" +
	"# ****************************************************************************\n\n";

	/**
	 * Returns false when no home target is stored or its registry cannot be loaded. A target that
	 * is not in rollback mode returns true but leaves _registry untouched, so execute then skips
	 * script generation.
	 */
	public boolean doBefore( IControllerProxy iProxy )
	{
		super.doBefore( iProxy );
		boolean ok = true;
		HomeTarget myBEAHomeTarget = (HomeTarget) _iProxy.retrieveObject( _namespace, "BEAHOME_TARGET" );
		if(  myBEAHomeTarget == null )
		{
			_log.error("HomeTarget was null!");
			ok = false;
		}
		else
		{
			if( myBEAHomeTarget.getMode().equals( TargetMode.rollback ) )
			{
				File beaHome = myBEAHomeTarget.getRegistryHandler().getHome();
				try
				{
					// The registry is loaded afresh from the home directory through the factory
					// rather than taken from the target's own handler.
					RegistryHandler rh = GprModelFactory.getFactory().getRegistryHandler( beaHome );
					_registry = rh.getRegistry();
				}
				catch( RegistryException re )
				{
					_registry = null;
					_log.warn( "Unable to edit scripts, " + re.getMessage() );
					ok = false;
				}
			}
		}
		return ok;
	}

	/**
	 * Moves on even when no registry was loaded, and errors that handleBEAHome logs do not stop
	 * the wizard.
	 */
	public int execute()
	{
		if( _registry != null )
			handleBEAHome( _registry );

		_okNext = true;
		return goNext();
	}

	/**
	 * Aliases that share an install directory are merged: the first alias's product set is stored
	 * in the map and later sets are added into it, so one script per directory covers all those
	 * aliases. An IOException stops the scan but keeps the directories gathered so far.
	 */
	public void handleBEAHome( Registry registry )
	{
		Map dirToContentMap = new HashMap();
		try
		{
			List productAliases = registry.getProductAliases();
			Iterator aliasIt = productAliases.iterator();
			while( aliasIt.hasNext() )
			{
				_log.debug("#########################################################");
				ProductAlias pAlias = (ProductAlias) aliasIt.next();
				_log.debug("ProductAlias:  " + pAlias.getId());
				_log.debug("ProductAliasRelease:  " + pAlias.getVersion());
				_log.debug("#########################################################");
				InstallDirProdSet installDirToProdSet = getProdInstallDirToProdSet( registry, pAlias );
				if( installDirToProdSet != null )
				{
					if( dirToContentMap.get(  installDirToProdSet.getInstallDir() ) == null )
					{
						dirToContentMap.put( installDirToProdSet.getInstallDir(), installDirToProdSet.getProdSet() );
					}
					else
					{
						// The cast holds because getProdInstallDirToProdSet builds a HashSet.
						HashSet prodSet = ( HashSet ) dirToContentMap.get( installDirToProdSet.getInstallDir() );
						prodSet.addAll( installDirToProdSet.getProdSet() );
					}
				}
			}
		}
		catch(IOException ioe)
		{
			_log.error( ioe, ioe );
		}

		// On Windows both the .cmd and .sh variants are written; on other platforms only .sh is
		// written.
		if( !dirToContentMap.keySet().isEmpty() )
		{
			if( ComdevHelper.cIsWin32 )
			{
				// Handle setPatchEnv.cmd
				storePatchSettingsToScript( dirToContentMap, true );
			}

			// Handle setPatchEnv.sh
			storePatchSettingsToScript( dirToContentMap, false );

		}
	}

	/**
	 * Returns the canonical directory whose common/bin holds commEnv, paired with the alias's
	 * non-hidden products that are selected or installed. Returns null when no such directory is
	 * found, which drops the alias even if products were collected. Legacy products go into the
	 * set but are never used to find the directory. When several products qualify, the last one
	 * iterated sets installDir.
	 */
	private InstallDirProdSet getProdInstallDirToProdSet( Registry registry, ProductAlias pAlias ) throws IOException
	{
		Set productSet = new HashSet();
		String installDir = null;
		Map prodMap = RegistryHelper.getHelper().getProductMap( registry, pAlias );

		Iterator prodIt = prodMap.values().iterator();
		while( prodIt.hasNext() )
		{
			Product prod = (Product)prodIt.next();
			_log.debug("Product: " + prod.getId());
			_log.debug("Release: " + prod.getRelease());

			// hidden products are ignored
			if( prod.isHidden() )
				continue;

			// selected or installed products are used to set up the patch environment variables
			if( prod.isSelected() || prod.getStatus().isInstalled() )
				productSet.add( prod );
			else
				continue;

			_log.debug("isLegacy: " + prod.isLegacy());
			if( prod.isLegacy() )
					continue;
			else
			{
				File installFolder = RegistryHelper.getHelper().getProductInstallationDir( prod );
				if( installFolder == null )
					continue;
				else
				{
					_log.debug("installFolder: " + installFolder.getAbsolutePath());
					File commEnvFile = new File( installFolder, COMMENV_PATH );
					if(commEnvFile.exists() )
					{
						// The canonical form makes directories reached through different paths
						// collapse to one map key.
						installDir = installFolder.getCanonicalPath();
						_log.debug("installDir: " + installDir);
					}
				}
			}
		}

		if( installDir != null )
			return new InstallDirProdSet( installDir, productSet );
		else
			return null;
	}

	/**
	 * Writes common/bin/setPatchEnv.cmd or .sh for each directory. An IOException for one
	 * directory is logged and the loop continues with the next.
	 */
	private void storePatchSettingsToScript( Map dirToContentMap, boolean windows )
	{
		Set dirs = dirToContentMap.keySet();
		Iterator dirIt = dirs.iterator();
		while( dirIt.hasNext() )
		{
			String dirStr = (String) dirIt.next();
			File dir = new File( dirStr );
			Set prodSet = ( HashSet ) dirToContentMap.get( dirStr );

			String ext = windows ? WIN_EXT : UNIX_EXT;
			File patchScriptFile = new File( dir, SET_PATCHENV_PATH + ext );

			// A directory with a null or empty product set gets no script, and any existing script
			// there is deleted in the else branch below.
			if( prodSet != null  &&  !prodSet.isEmpty() )
			{
				_log.debug( "Coming here ....." );
				try
				{
					File tempFile = null;
					File patchScriptFileBak = new File( patchScriptFile.getAbsolutePath() + ".bak" );
					_log.debug( "patchScriptFileBak: " + patchScriptFileBak.getAbsolutePath() );
					// The temporary file sits in the script's own directory, so the later renameTo
					// stays within one directory.
					tempFile = File.createTempFile( "" + System.currentTimeMillis(), ".tmp", patchScriptFile.getParentFile() );
					_log.debug( "tempFile: " + tempFile.getAbsolutePath() );
					PrintWriter out = new PrintWriter( new BufferedWriter( new FileWriter( tempFile) ) );

					out.print( windows ? SCRIPT_HEADER.replaceAll( "#", "@rem" ) : SCRIPT_HEADER );

					Iterator prodIt = null;
					// Strings are kept in reverse natural order, so weblogic920 comes before
					// weblogic1030 because '9' sorts above '1'. The set drops duplicate
					// symbol-versions, while the per-product lines below are still written once
					// per product.
					Set symbolVersionSet = new TreeSet( new ReverseComparator() );

					prodIt = prodSet.iterator();
					while( prodIt.hasNext() )
					{
						Product product = ( Product ) prodIt.next();

						String version = product.getRelease();
						Version ver = new Version( version );
						// Parts are joined without separators: major 10, minor 3 and build 0 give
						// 1030, so a legacy product becomes weblogic1030.
						String versionPart = "" + ver.getMajor() + ver.getMinor() + ver.getBuild();
						String symbolVersion =  ( product.isLegacy() ? WEBLOGIC : product.getSymbol() ) + versionPart;

						symbolVersionSet.add( symbolVersion );
								// Each product contributes four per-symbol assignments. The
								// aggregate variables built from the set are appended after all of
								// them.
								out.println( getPatchClassPath(symbolVersion, windows) );
							
								out.println( getPatchExtDir( symbolVersion, windows ) );
							
								out.println( getPatchLibPath( symbolVersion, windows ) );
							
								out.println( getPatchPath( symbolVersion, windows ) );

					}

				if( windows )
					setWindowsVars( out, symbolVersionSet );
				else
					setNonWindowsVars( out, symbolVersionSet );
	
					out.flush();
					out.close();

					_log.debug("patchScriptFile.exists(): " + patchScriptFile.exists() );
					// The old script is moved to .bak, replacing any earlier backup, so it can be
					// restored if the new one cannot be put in place.
					if( patchScriptFile.exists() )
					{
						if( patchScriptFileBak.exists() )
						{
							_log.debug( "Deleting backup file 0" );
							patchScriptFileBak.delete();
						}

						_log.debug( "Renaming patchScriptFile to patchScriptFileBackup" );
						patchScriptFile.renameTo( patchScriptFileBak );
					}
	
					// renameTo reports failure by returning false, and copying is the fallback. A
					// failed copy deletes the partial script so the backup can be renamed back
					// below.
					boolean success = tempFile.renameTo( patchScriptFile );
					_log.debug( "success: " + success );
					if( !success )
					{
						_log.warn( "Renaming of patch script file failed, attempting copy." );
						try
						{
							FileCopy.copy( tempFile, patchScriptFile );
							success = true;
						}
						catch( IOException copyEx )
						{
							_log.error( copyEx, copyEx );
							patchScriptFile.delete();
						}
						finally
						{
							tempFile.delete();
						}
					}

					// After a successful replacement the backup is discarded; otherwise it is
					// renamed back so the previous script survives.
					if( patchScriptFileBak.exists() )
					{
						if( success )
						{
							_log.debug( "Deleting backup file" );
							patchScriptFileBak.delete();
						}
						else
						{
							_log.debug( "Renaming to patch script file" );
							patchScriptFileBak.renameTo( patchScriptFile );
						}
					}
					// Only a script that was actually put in place is recorded with
					// InstallInfoManager.
					if (success)
					{
						InstallInfoManager.updateFileDef(patchScriptFile.getAbsolutePath());
					}
				}
				catch(IOException ioe)
				{
					_log.error(ioe, ioe);
				}

			}
			else if( patchScriptFile.exists() )
			{
				patchScriptFile.delete();
			}
		}
	}
	
	
	/**
	 * Appends four lines that set PATCH_CLASSPATH, WEBLOGIC_EXTENSION_DIRS, PATCH_LIBPATH and
	 * PATCH_PATH from the per-symbol variables. Each joins its parts with ';' in set order and
	 * applies only while the variable is still empty. With weblogic1030 and weblogic920 the first
	 * line ends in set
	 * PATCH_CLASSPATH=%WEBLOGIC920_PATCH_CLASSPATH%;%WEBLOGIC1030_PATCH_CLASSPATH%.
	 */
	private void setWindowsVars( PrintWriter out, Set symbolVersionSet )
	{
		if( symbolVersionSet == null || symbolVersionSet.isEmpty() )
			return;

		StringBuffer sb = new StringBuffer();

		sb.append("\nif \"%PATCH_CLASSPATH%\" == \"\"").append(" set PATCH_CLASSPATH=");

		Iterator classpathIt = symbolVersionSet.iterator();
		while( classpathIt.hasNext() )
		{
			String symbolVersion = (String) classpathIt.next();
			sb.append("%").append(symbolVersion.toUpperCase()).append("_PATCH_CLASSPATH").append("%");
			if( classpathIt.hasNext() )
				sb.append(";");
		}
		sb.append("\n");

		sb.append("\nif \"%WEBLOGIC_EXTENSION_DIRS%\" == \"\"").append(" set WEBLOGIC_EXTENSION_DIRS=");

		Iterator extDirIt = symbolVersionSet.iterator();
		while( extDirIt.hasNext() )
		{
			String symbolVersion = (String) extDirIt.next();
			sb.append("%").append(symbolVersion.toUpperCase()).append("_PATCH_EXT_DIR").append("%");
			if( extDirIt.hasNext() )
				sb.append(";");
		}
		sb.append("\n");

		sb.append("\nif \"%PATCH_LIBPATH%\" == \"\"").append(" set PATCH_LIBPATH=");

		Iterator libPathIt = symbolVersionSet.iterator();
		while( libPathIt.hasNext() )
		{
			String symbolVersion = (String) libPathIt.next();
			sb.append("%").append(symbolVersion.toUpperCase()).append("_PATCH_LIBPATH").append("%");
			if( libPathIt.hasNext() )
				sb.append(";");
		}
		sb.append("\n");

		sb.append("\nif \"%PATCH_PATH%\" == \"\"").append(" set PATCH_PATH=");

		Iterator pathIt = symbolVersionSet.iterator();
		while( pathIt.hasNext() )
		{
			String symbolVersion = (String) pathIt.next();
			sb.append("%").append(symbolVersion.toUpperCase()).append("_PATCH_PATH").append("%");
			if( pathIt.hasNext() )
				sb.append(";");
		}
		sb.append("\n");

		out.println( sb.toString() );
	}

	/**
	 * Exports every per-symbol variable, then assigns each aggregate only if it is empty, and
	 * finally exports the four aggregates. Classpath parts are joined with ${CLASSPATHSEP} and the
	 * others with ${PATHSEP}, which the header expects commEnv to have defined. An empty set still
	 * writes the if blocks, with empty assignments.
	 */
	private void setNonWindowsVars( PrintWriter out, Set symbolVersionSet )
	{
		StringBuffer sb = new StringBuffer();

		Iterator symbolIt = symbolVersionSet.iterator();
		while( symbolIt.hasNext() )
		{
			String symbolVersion = (String) symbolIt.next();
			String upperSymbol = symbolVersion.toUpperCase();
			sb.append("\nexport ").append(upperSymbol).append("_PATCH_CLASSPATH ");
			sb.append(upperSymbol).append("_PATCH_EXT_DIR ");
			sb.append(upperSymbol).append("_PATCH_LIBPATH ");
			sb.append(upperSymbol).append("_PATCH_PATH\n");
		}

		sb.append("\nif [ \"${PATCH_CLASSPATH}\" = \"\" ]; then\n    PATCH_CLASSPATH=");

		Iterator classpathIt = symbolVersionSet.iterator();
		while( classpathIt.hasNext() )
		{
			String symbolVersion = (String) classpathIt.next();
			String upperSymbol = symbolVersion.toUpperCase();
			sb.append("${").append(upperSymbol).append("_PATCH_CLASSPATH}");
			if( classpathIt.hasNext() )
				sb.append("${CLASSPATHSEP}");
		}

		sb.append("\nfi\n");

		sb.append("\nif [ \"${WEBLOGIC_EXTENSION_DIRS}\" = \"\" ]; then\n    WEBLOGIC_EXTENSION_DIRS=");

		Iterator extDirIt = symbolVersionSet.iterator();
		while( extDirIt.hasNext() )
		{
			String symbolVersion = (String) extDirIt.next();
			String upperSymbol = symbolVersion.toUpperCase();
			sb.append("${").append(upperSymbol).append("_PATCH_EXT_DIR}");
			if( extDirIt.hasNext() )
				sb.append("${PATHSEP}");
		}

		sb.append("\nfi\n");

		sb.append("\nif [ \"${PATCH_LIBPATH}\" = \"\" ]; then\n    PATCH_LIBPATH=");

		Iterator libPathIt = symbolVersionSet.iterator();
		while( libPathIt.hasNext() )
		{
			String symbolVersion = (String) libPathIt.next();
			String upperSymbol = symbolVersion.toUpperCase();
			sb.append("${").append(upperSymbol).append("_PATCH_LIBPATH}");
			if( libPathIt.hasNext() )
				sb.append("${PATHSEP}");
		}

		sb.append("\nfi\n");

		sb.append("\nif [ \"${PATCH_PATH}\" = \"\" ]; then\n    PATCH_PATH=");

		Iterator pathIt = symbolVersionSet.iterator();
		while( pathIt.hasNext() )
		{
			String symbolVersion = (String) pathIt.next();
			String upperSymbol = symbolVersion.toUpperCase();
			sb.append("${").append(upperSymbol).append("_PATCH_PATH}");
			if( pathIt.hasNext() )
				sb.append("${PATHSEP}");
		}

		sb.append("\nfi\n");

		out.println( sb.toString() );
		out.println( "\nexport PATCH_CLASSPATH WEBLOGIC_EXTENSION_DIRS PATCH_LIBPATH PATCH_PATH" );
	}

	/**
	 * Builds one assignment line. On Windows the line gets a SET prefix and its slashes become
	 * backslashes before formatting, so the inserted values are not changed. For weblogic1030 on
	 * Unix it yields
	 * WEBLOGIC1030_PATCH_CLASSPATH=${BEA_HOME}/patch_weblogic1030/profiles/default/sys_manifest_classpath/weblogic_patch.jar
	 * plus a newline, which println turns into a blank line.
	 */
	private String getPatchClassPath( String symbolVersion, boolean windows )
	{
		String p_classpath = windows ? "SET  " : "" ;

		String beahome = windows ? BEAHOME_WIN : BEAHOME_UNIX;

		p_classpath += ("{0}_PATCH_CLASSPATH=" + DEFAULT_PROFILE + "sys_manifest_classpath/weblogic_patch.jar") + "\n";
		if( windows )
			p_classpath = p_classpath.replace('/', '\\');

		return MessageFormat.format( p_classpath, new Object[]{ symbolVersion.toUpperCase(), symbolVersion , beahome } );
	}

	/**
	 * Same pattern as getPatchClassPath, pointing at the profile's sysext_manifest_classpath
	 * directory.
	 */
	private String getPatchExtDir( String symbolVersion, boolean windows )
	{
		String p_extdir = windows ? "SET  " : "" ;

		String beahome = windows ? BEAHOME_WIN : BEAHOME_UNIX;

		p_extdir += ("{0}_PATCH_EXT_DIR=" + DEFAULT_PROFILE + "sysext_manifest_classpath") + "\n";
		if( windows )
			p_extdir = p_extdir.replace('/', '\\');

		return MessageFormat.format( p_extdir, new Object[]{ symbolVersion.toUpperCase(), symbolVersion , beahome } );
	}

	/**
	 * Same pattern, pointing at the profile's native directory.
	 */
	private String getPatchLibPath( String symbolVersion, boolean windows )
	{
		String p_libpath = windows ? "SET  " : "" ;

		String beahome = windows ? BEAHOME_WIN : BEAHOME_UNIX;

		p_libpath += ("{0}_PATCH_LIBPATH=" + DEFAULT_PROFILE + "native") + "\n";
		if( windows )
			p_libpath = p_libpath.replace('/', '\\');

		return MessageFormat.format( p_libpath, new Object[]{ symbolVersion.toUpperCase(), symbolVersion , beahome } );
	}

	/**
	 * Produces the same native directory as getPatchLibPath, under the _PATCH_PATH name.
	 */
	private String getPatchPath( String symbolVersion, boolean windows )
	{
		String p_path = windows ? "SET  " : "" ;

		String beahome = windows ? BEAHOME_WIN : BEAHOME_UNIX;

		p_path += ("{0}_PATCH_PATH=" + DEFAULT_PROFILE + "native") + "\n";
		if( windows )
			p_path = p_path.replace('/', '\\');

		return MessageFormat.format( p_path, new Object[]{ symbolVersion.toUpperCase(), symbolVersion , beahome } );
	}

	/**
	 * Negates the first object's natural compareTo, giving descending order. Elements must be
	 * mutually comparable; here they are strings.
	 */
	class ReverseComparator implements Comparator
	{
		public int compare( Object o1, Object o2 ) 
		{
			Comparable c = (Comparable) o1;
			return -1 * c.compareTo( o2 );
		}
	}
		
	/**
	 * Pairs an install directory with its product set. The set is kept by reference, so the map in
	 * handleBEAHome holds and grows this same set object.
	 */
	class InstallDirProdSet
	{
		private String _installDir;
		private Set _prodSet;

		InstallDirProdSet( String installDir, Set prodSet )
		{
			_installDir = installDir;
			_prodSet = prodSet;
		}

		String getInstallDir(  )
		{
			return _installDir;
		}

		Set getProdSet()
		{
			return _prodSet;
		}
	}
}
