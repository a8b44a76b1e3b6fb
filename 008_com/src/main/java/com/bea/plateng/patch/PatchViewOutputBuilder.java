/*
 * Builds the plain-text report shown for a patch target: a block of product and environment facts,
 * then one entry per installed or downloaded patch, in short or verbose form. Each label is looked
 * up once through ResourceBundleManager when the class is loaded. LONGEST sets one shared label
 * column width, so values in the product block and in verbose patch entries line up.
 * getAppliedPatches and getDownloadedPatches both start with getProductInformation and then append
 * getNonVerbosePatchDetail or getVerbosePatchDetail for each patch. All methods are static, keep
 * no state between calls and return a freshly built string.
 */
package com.bea.plateng.patch;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.patch.dao.cat.ComboPatchDetail;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.cat.PatchDetailComparator;

import java.util.List;
import java.util.ListIterator;
import java.util.TreeSet;

public class PatchViewOutputBuilder
{
    /**
     * Resource bundle keys; each one is resolved to its display label once, in the matching
     * _HEADER constant below.
     */
    static final String PRODUCT_NAME       = "patchCommandLine.view.productName";
    static final String PRODUCT_VERSION    = "patchCommandLine.view.productVersion"; 
    static final String COMPONENTS         = "patchCommandLine.view.components";
    static final String BEAHOME            = "patchCommandLine.view.beaHome"; 
    static final String PRODHOME           = "patchCommandLine.view.prodHome";
    static final String JAVAHOME           = "patchCommandLine.view.javaHome";
    static final String JAVA_VERSION       = "patchCommandLine.view.javaVersion";
    static final String JAVA_VENDOR        = "patchCommandLine.view.javaVendor";
    
    static final String PATCH_SYSTEM       = "patchCommandLine.view.system";
    static final String PATCH_TARGET       = "patchCommandLine.view.target";
    static final String PROFILE            = "patchCommandLine.view.profile";
    static final String PATCH_ID           = "patchCommandLine.view.patchid";
    static final String PATCHSET_ID        = "patchCommandLine.view.patchsetid";
    static final String PATCH_CONTAINER    = "patchCommandLine.view.patchContainer"; 
    static final String CHECKSUM           = "patchCommandLine.view.checksum"; 
    
    static final String COMPONENT          = "patchCommandLine.view.component"; 
    static final String SEVERITY           = "patchCommandLine.view.severity"; 
    static final String CATEGORY           = "patchCommandLine.view.category"; 
    static final String CR                 = "patchCommandLine.view.cr"; 
    static final String RESTART            = "patchCommandLine.view.restart"; 
    static final String DESCRIPTION        = "patchCommandLine.view.description";
    
    static final String UNRECOGNIZED_PATCHID = "patchCommandLine.warning.unrecognized.patch";
    static final String CONSTITUENT        = "patchCommandLine.view.constituent";
    static final String DOWNLOAD_DIR       = "patchCommandLine.view.downloaddir";
    
    // STATIC PRIVATE
    private static final String PRODUCT_NAME_HEADER       = ResourceBundleManager.getString(PRODUCT_NAME);
    /**
     * Labels are fetched once during class initialisation, so every later call reuses the same
     * text rather than looking it up again.
     */
    private static final String PRODUCT_VERSION_HEADER    = ResourceBundleManager.getString(PRODUCT_VERSION);
    private static final String COMPONENTS_HEADER         = ResourceBundleManager.getString(COMPONENTS);
    private static final String BEAHOME_HEADER            = ResourceBundleManager.getString(BEAHOME);
    private static final String PRODHOME_HEADER           = ResourceBundleManager.getString(PRODHOME);
    private static final String JAVAHOME_HEADER           = ResourceBundleManager.getString(JAVAHOME);
    private static final String JAVA_VERSION_HEADER       = ResourceBundleManager.getString(JAVA_VERSION);
    private static final String JAVA_VENDOR_HEADER        = ResourceBundleManager.getString(JAVA_VENDOR);
    
    private static final String PATCH_SYSTEM_HEADER       = ResourceBundleManager.getString(PATCH_SYSTEM);
    private static final String PATCH_TARGET_HEADER       = ResourceBundleManager.getString(PATCH_TARGET);
    private static final String PROFILE_HEADER            = ResourceBundleManager.getString(PROFILE);
    private static final String PATCH_ID_HEADER           = ResourceBundleManager.getString(PATCH_ID);
    private static final String PATCHSET_ID_HEADER        = ResourceBundleManager.getString(PATCHSET_ID);
    private static final String CONTAINER_HEADER          = ResourceBundleManager.getString(PATCH_CONTAINER);
    private static final String CHECKSUM_HEADER           = ResourceBundleManager.getString(CHECKSUM);
    
    private static final String COMPONENT_HEADER          = ResourceBundleManager.getString(COMPONENT);
    private static final String SEVERITY_HEADER           = ResourceBundleManager.getString(SEVERITY);
    private static final String CATEGORY_HEADER           = ResourceBundleManager.getString(CATEGORY);
    private static final String CR_HEADER                 = ResourceBundleManager.getString(CR);
    private static final String RESTART_HEADER            = ResourceBundleManager.getString(RESTART);
    private static final String DESC_HEADER               = ResourceBundleManager.getString(DESCRIPTION);
    private static final String CONSTITUENT_HEADER        = ResourceBundleManager.getString(CONSTITUENT);
    private static final String DOWNLOAD_DIR_HEADER       = ResourceBundleManager.getString(DOWNLOAD_DIR);
    
    /**
     * Column width is the length of the longest label in this array plus 4, so padString can widen
     * each label to one fixed column and leave space before the value; for example, a longest
     * label of 16 characters gives a column of 20.
     */
    private static final int LONGEST = 4 + StringUtil.getLongestString( new String[] {
            PRODUCT_NAME_HEADER, PRODUCT_VERSION_HEADER, COMPONENTS_HEADER, BEAHOME_HEADER,
            PRODHOME_HEADER, JAVAHOME_HEADER, JAVA_VERSION_HEADER, JAVA_VENDOR_HEADER,
            PATCH_ID_HEADER, CONTAINER_HEADER, CHECKSUM_HEADER, COMPONENT_HEADER,
            SEVERITY_HEADER, CATEGORY_HEADER, CR_HEADER, RESTART_HEADER, DESC_HEADER,
            PATCHSET_ID_HEADER, CONSTITUENT_HEADER } );
    
    public static final int PAD_LENGTH = 10;
    /**
     * Width passed to StringUtil.wrapString for the constituents, components and description
     * values, together with a string of LONGEST spaces so wrapped text can be aligned with the
     * value column.
     */
    public static final int WRAP_LENGTH = 60;

    // STATIC PUBLIC
    public static String getAppliedPatches( ProductAliasTarget pAliasTarget, boolean verbose )
    {
        // Only targets whose profile name equals the alias's active profile name are reported; all
        // other targets are skipped, so with no match the result is an empty string.
        StringBuilder applied = new StringBuilder();
        for( IPatchTarget target : pAliasTarget.getPatchTargetList() )
        {
            // equals is called on getActiveProfileName(), so that name must not be null.
            if( pAliasTarget.getActiveProfileName().equals( target.getProfile().getName() ) )
            {
                // Installed patches are read for each target using that target's own profile name.
                List<PatchDetail> details = PatchInstallationHelper.getInstalledPatches( target, target.getProfile().getName() );
                applied.append(getProductInformation(target));
                // With no patches the loop moves straight on to the next target, so neither the
                // separator nor the two trailing newlines are added after this product block.
                if (details.isEmpty())
                {
                    continue;
                }
                else if (!details.isEmpty())
                {
                    applied.append("\n\n"); //$NON-NLS-1$
                }
                for (PatchDetail detail : details)
                {
                    if (verbose)
                    {
                        // Verbose entries end with two newlines, which leaves a blank line between
                        // entries; short entries get a single newline each.
                        applied.append(getVerbosePatchDetail(detail)).append("\n\n"); //$NON-NLS-1$
                    }
                    else
                    {
                        applied.append(getNonVerbosePatchDetail(detail)).append("\n"); //$NON-NLS-1$
                    }
                }

                // Two newlines close each target's section so the next target's product block is
                // set apart.
                applied.append("\n\n"); //$NON-NLS-1$
            }
        }

        return applied.toString();
    }
    
    /**
     * Same layout as the alias form, but for a single target, with no active-profile check and no
     * trailing blank lines after the patch list.
     */
    public static String getAppliedPatches( IPatchTarget target, boolean verbose )
    {
        List<PatchDetail> details = PatchInstallationHelper.getInstalledPatches( target, target.getProfile().getName() );
        StringBuilder applied = new StringBuilder();
        applied.append(getProductInformation(target));
        // An empty patch list leaves only the product block, with no blank separator after it.
        if (details.isEmpty()) {
            return applied.toString();
        }
        applied.append("\n\n"); //$NON-NLS-1$

        for (PatchDetail detail : details) {
            if (verbose) {
                applied.append(getVerbosePatchDetail(detail)).append("\n\n"); //$NON-NLS-1$
            } else {
                applied.append(getNonVerbosePatchDetail(detail)).append("\n"); //$NON-NLS-1$
            }
        }

        return applied.toString();
    }
    /**
     * Returns a string representing the list of available patches for the given target.
     * 
     * @param target
     * The target for which to build the output. 
     * @param verbose
     * flag for verbose information
     * @return
     *     String output of the available patch list.
     */
    public static String getDownloadedPatches( IPatchTarget target, boolean verbose )
    {
        // The TreeSet orders downloaded patches by PatchDetailComparator and drops any two that
        // the comparator rates equal, so such duplicates are listed once.
        TreeSet<PatchDetail> downloaded = new TreeSet< PatchDetail >( new PatchDetailComparator() );
        // Installed patches are looked up here with the one-argument overload, unlike the
        // profile-named call in getAppliedPatches, and are passed with the target to
        // getDownloadedPatches.
        downloaded.addAll( PatchInstallationHelper.getDownloadedPatches( target, PatchInstallationHelper.getInstalledPatches( target ) ) );

        StringBuilder available = new StringBuilder();
        available.append(getProductInformation(target));
        
        // The separator is added only when at least one patch follows, so an empty result is just
        // the product block.
        if( !downloaded.isEmpty() )
            available.append( "\n\n" ); //$NON-NLS-1$

        for (PatchDetail detail : downloaded)
        {
            if (verbose)
            {
                available.append(getVerbosePatchDetail(detail)).append("\n\n"); //$NON-NLS-1$
            }
            else
            {
                available.append(getNonVerbosePatchDetail(detail)).append("\n"); //$NON-NLS-1$
            }
        }
        return available.toString();
    }
    
    /**
     * Produces a single line: the label, fixed padding, the id, then any CR numbers in
     * parentheses, with no trailing newline.
     */
    public static String getNonVerbosePatchDetail( PatchDetail detail )
    {
        StringBuilder s = new StringBuilder();
        // Padding is a fixed 6 spaces after the patch-set label and 10 after the patch label; this
        // short form does not use LONGEST.
        if( detail.isPatchSet() )
            s.append( PATCHSET_ID_HEADER ).append( StringUtil.getPad( " ", 6 ) ).append( detail.getId() ); //$NON-NLS-1$
        else
            s.append( PATCH_ID_HEADER ).append( StringUtil.getPad( " ", 10 ) ).append( detail.getId() ); //$NON-NLS-1$

        String[] cr = detail.getCr();
        // The CR part is added only for a non-null, non-empty array; for CRs "A" and "B" it
        // appends " (" plus the array joined by separateArray with a comma, plus ")".
        if( cr != null && cr.length > 0 )
            s.append( " (" ) .append( StringUtil.separateArray( ",", detail.getCr() ) ).append( ")" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        return s.toString();
    }
    
    /**
     * Builds one row per field, each made of the label padded to LONGEST followed by the value;
     * every row except the last, the description, ends with a newline, so callers add the trailing
     * line breaks.
     */
    public static String getVerbosePatchDetail( PatchDetail detail )
    {
        StringBuilder s = new StringBuilder();
        if( detail.isPatchSet() )
        {
            s.append( StringUtil.padString( PATCHSET_ID_HEADER, " ", LONGEST ) ).append( detail.getId() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            String constits = ""; //$NON-NLS-1$
            // A patch set is cast to ComboPatchDetail, so isPatchSet must only be true for that
            // type or a ClassCastException follows. Each constituent id is followed by a space, in
            // the key order of getPatchSequences.
            for( String id : ( (ComboPatchDetail) detail ).getPatchSequences().keySet() )
                constits += id + " "; //$NON-NLS-1$
            // The constituent list is wrapped at WRAP_LENGTH so long patch sets continue on
            // further lines.
            s.append( StringUtil.padString( CONSTITUENT_HEADER, " ", LONGEST ) ).append( StringUtil.wrapString( constits, WRAP_LENGTH, StringUtil.getPad( " ", LONGEST ) ) ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        else
            s.append( StringUtil.padString( PATCH_ID_HEADER, " ", LONGEST ) ).append( detail.getId() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        s.append( StringUtil.padString( CONTAINER_HEADER, " ", LONGEST ) ).append( detail.getArchiveName() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        s.append( StringUtil.padString( CHECKSUM_HEADER, " ", LONGEST ) ).append( detail.getChecksum() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        s.append( StringUtil.padString( SEVERITY_HEADER, " ", LONGEST ) ).append( detail.getSeverity() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        // Category and CR rows are always printed in verbose output, whereas the short form leaves
        // out an absent CR list.
        s.append( StringUtil.padString( CATEGORY_HEADER, " ", LONGEST ) ).append( StringUtil.separateArray( ",", detail.getCategory() ) ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        s.append( StringUtil.padString( CR_HEADER, " ", LONGEST ) ).append( StringUtil.separateArray( ",", detail.getCr() ) ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        s.append( StringUtil.padString( RESTART_HEADER, " ", LONGEST ) ).append( detail.getRestart() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        // The description is localized through PatchHelper and wrapped like the constituents.
        s.append( StringUtil.padString( DESC_HEADER, " ", LONGEST ) ).append( StringUtil.wrapString( PatchHelper.getLocalizedDescription( detail ), WRAP_LENGTH, StringUtil.getPad( " ", LONGEST ) ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        return s.toString();
    }

    /**
     * Builds the product block that heads every report: one padded row per fact, with each row
     * ending in a newline.
     */
    public static String getProductInformation( IPatchTarget target )
    {
        List<String> installedComps = target.getInstalledComponents();

        StringBuilder sbComps = new StringBuilder();
        // A ListIterator is used so hasNext, checked after next, decides whether a comma follows;
        // each component gets the target name as a prefix, so target "T" with components "A" and
        // "B" gives "T/A,T/B".
        for( ListIterator< String > it = installedComps.listIterator(); it.hasNext(); )
        {
            sbComps.append( target.getPatchTargetName() ).append( "/" ); //$NON-NLS-1$
            sbComps.append( it.next() ).append( it.hasNext() ? "," : "" ); //$NON-NLS-1$ //$NON-NLS-2$
        }

        StringBuilder s = new StringBuilder();
        s.append( StringUtil.padString( PRODUCT_NAME_HEADER, " ", LONGEST ) ).append( target.getPatchTargetName() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        s.append( StringUtil.padString( PRODUCT_VERSION_HEADER, " ", LONGEST ) ).append( PatchHelper.getProductVersionFormatted( target.getPatchTargetVersion() ) ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        // The joined component list can grow long, so it is wrapped at WRAP_LENGTH.
        s.append( StringUtil.padString( COMPONENTS_HEADER, " ", LONGEST ) ).append( StringUtil.wrapString( sbComps.toString(), WRAP_LENGTH, StringUtil.getPad( " ", LONGEST ) ) ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        s.append( StringUtil.padString( BEAHOME_HEADER, " ", LONGEST ) ).append( target.getBeaHomeDir() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        s.append( StringUtil.padString( PRODHOME_HEADER, " ", LONGEST ) ).append( target.getProdDir() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        // The patch system and download directories come from the PatchSystem singleton and are
        // the same for every target; the other rows come from the target itself.
        s.append( StringUtil.padString( PATCH_SYSTEM_HEADER, " ", LONGEST ) ).append( PatchSystem.getInstance().getPatchSystemDir() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        s.append( StringUtil.padString( PATCH_TARGET_HEADER, " ", LONGEST ) ).append( target.getPatchDir() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        s.append( StringUtil.padString( PROFILE_HEADER, " ", LONGEST ) ).append( target.getProfile().getName() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        s.append( StringUtil.padString( DOWNLOAD_DIR_HEADER, " ", LONGEST ) ).append( PatchSystem.getInstance().getCacheDir() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        // The three Java rows are printed only when their values are non-null; every other row is
        // always printed, even when its value is null.
        if( target.getJavaHome() != null )
            s.append( StringUtil.padString( JAVAHOME_HEADER, " ", LONGEST ) ).append( target.getJavaHome() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        if( target.getJavaVersion() != null )
            s.append( StringUtil.padString( JAVA_VERSION_HEADER, " ", LONGEST ) ).append( target.getJavaVersion() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        if( target.getJavaVendor() != null )
            s.append( StringUtil.padString( JAVA_VENDOR_HEADER, " ", LONGEST ) ).append( target.getJavaVendor() ).append( "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        return s.toString();
    }

}
