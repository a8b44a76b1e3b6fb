/*
 * Builds a report of the patches installed under a BEA home, keeping only the products, releases,
 * profiles and patch IDs that match optional regular-expression masks, and writes it as text or
 * XML to a file or standard output. generateReport maps command-line options onto the constructor,
 * then calls generate to fill the PatchReport tree, then calls save to write it, and it must keep
 * that order. A patch is described once by createPatchDescriptor and the same PatchDesc is
 * attached to every matching profile of its product. Problems reading catalog details or archive
 * contents become report messages, while a failure to list targets aborts generate after being
 * recorded.
 */
package com.bea.plateng.patch.report;

import com.bea.cie.gpr.services.location.LocationService;
import com.bea.cie.gpr.services.location.LocationServiceException;
import com.bea.plateng.common.CommandLine;
import com.bea.plateng.common.util.JarHelper;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.IPatchTarget;
import com.bea.plateng.patch.PatchArchive;
import com.bea.plateng.patch.PatchClientHelper;
import com.bea.plateng.patch.PatchCommandLineOption;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.PatchTargetHelper;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.arc.ClasspathDescription;
import com.bea.plateng.patch.dao.arc.FileDescription;
import com.bea.plateng.patch.dao.arc.ModuleDescription;
import com.bea.plateng.patch.dao.arc.PatchDescriptor;
import com.bea.plateng.patch.dao.arc.SharedArchiveDescription;
import com.bea.plateng.patch.dao.cat.ComboPatchDetail;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.cat.PatchSequence;
import com.bea.plateng.patch.dao.reg.PatchInstallEntry;
import com.bea.plateng.patch.dao.reg.PatchRegistryHelper;
import com.bea.plateng.patch.dao.rep.ClasspathInfo;
import com.bea.plateng.patch.dao.rep.ContentJar;
import com.bea.plateng.patch.dao.rep.FileInfo;
import com.bea.plateng.patch.dao.rep.FileList;
import com.bea.plateng.patch.dao.rep.ModuleInfo;
import com.bea.plateng.patch.dao.rep.NativeInfo;
import com.bea.plateng.patch.dao.rep.Operation;
import com.bea.plateng.patch.dao.rep.PatchDesc;
import com.bea.plateng.patch.dao.rep.PatchProfileInfo;
import com.bea.plateng.patch.dao.rep.PatchReport;
import com.bea.plateng.patch.dao.rep.PatchReportFactory;
import com.bea.plateng.patch.dao.rep.PatchReportHelper;
import com.bea.plateng.patch.dao.rep.ProductDesc;
import com.bea.plateng.patch.dao.rep.ProductPatches;
import com.bea.plateng.patch.dao.rep.ReportInfo;
import com.bea.plateng.patch.dao.rep.ReportMessages;
import com.bea.plateng.patch.dao.rep.ReportOptions;
import com.bea.plateng.patch.dao.rep.SharedArchiveInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

/**
 * Each instance owns one PatchReport; the masks, home directory and output settings are fixed by
 * the constructor and only read afterwards.
 */
public class ReportGenerator {

    /**
     * Constants are lower-case because the format option string is passed straight to
     * OutputFormat.valueOf, so only exactly "xml" or "text" is accepted and any other value throws
     * IllegalArgumentException out of the constructor.
     */
    private enum OutputFormat {
        xml, text
    }

    /**
     * OPTIONS_NOTSET is recorded in the report options for any mask or home not given, NOTAVAIL
     * fills CRs and description when no catalog detail exists, and ARRAY_SEP joins array values
     * into one string.
     */
    public static final String OPTIONS_NOTSET = ResourceBundleManager.getString("ReportGenerator.option.not_set");
    public static final String NOTSET = ResourceBundleManager.getString("ReportGenerator.not_set");
    public static final String NOTAVAIL = ResourceBundleManager.getString("ReportGenerator.not_available");
    public static final String ARRAY_SEP = ResourceBundleManager.getString("ReportGenerator.array.sep");

    private static Log s_log = LogFactory.getLog(ReportGenerator.class);

    /**
     * A null mask means no filtering; non-null masks are applied with matches(), so the whole
     * string must match, e.g. product mask "Web" rejects "WebLogic Server" while "Web.*" accepts
     * it.
     */
    private Pattern _productMask;
    private Pattern _releaseMask;
    private Pattern _profileMask;
    private Pattern _patchIdMask;
    private File _beaHomeFile;
    private PatchReport _report = PatchReportFactory.create();
    private OutputFormat _outputFormat;
    private String _outputFile;

    public static void generateReport(CommandLine cl) throws PatchException {
        // Arguments are positional and must follow the constructor order: home, output file,
        // format, then the product, release, profile and patch ID masks.
        ReportGenerator gen = new ReportGenerator(cl.getOption(PatchCommandLineOption.bea_home),
                cl.getOption(PatchCommandLineOption.output_file),
                cl.getOption(PatchCommandLineOption.output_format),
                cl.getOption(PatchCommandLineOption.product_mask),
                cl.getOption(PatchCommandLineOption.release_mask),
                cl.getOption(PatchCommandLineOption.profile_mask),
                cl.getOption(PatchCommandLineOption.patch_id_mask));

        // save only runs if generate returns normally, so an aborted generation writes nothing.
        gen.generate();
        gen.save();
    }

    /**
     * Create ReportGenerator instance for given BEA_HOME, output file
     * 
     * @param beaHome
     *            BEA_HOME to generate report for
     * @param format
     *            output format (text or XML)
     * @param out
     *            output file
     * @param product
     *            mask for patch target name that can be part of the report
     * @param release
     *            mask for patch target version that can be part of the report
     * @param profile
     *            mask for deployment profile names that can be part of the report
     * @param patch_id
     *            mask for patches that can be part of the report
     */
    private ReportGenerator(String beaHome, String out, String format, String product, String release, String profile, String patch_id)
            throws PatchException {

        // The raw option text is recorded before the masks are compiled, so the report shows
        // exactly what the user typed.
        ReportInfo reportInfo = _report.addReportInfo();
        ReportOptions reportOpitons = reportInfo.addReportOptions();
        reportOpitons.setBEAHome(beaHome != null ? beaHome : OPTIONS_NOTSET);
        reportOpitons.setProductMask(product != null ? product : OPTIONS_NOTSET);
        reportOpitons.setReleaseMask(release != null ? release : OPTIONS_NOTSET);
        reportOpitons.setProfileMask(profile != null ? profile : OPTIONS_NOTSET);
        reportOpitons.setPatchIDMask(patch_id != null ? patch_id : OPTIONS_NOTSET);

        // User may provide regular expressions for product and release
        // Support patch id masks (case insensitive)
        _productMask = product == null ? null : Pattern.compile(product);
        _releaseMask = release == null ? null : Pattern.compile(release);
        _profileMask = profile == null ? null : Pattern.compile(profile);
        // Only the patch ID mask ignores case; product, release and profile masks are
        // case-sensitive.
        _patchIdMask = patch_id == null ? null : Pattern.compile(patch_id, Pattern.CASE_INSENSITIVE);

        try {
            // Without an explicit home, the location service supplies the home that contains the
            // running code; its failure is logged as fatal and rethrown as PatchException.
            _beaHomeFile = beaHome != null ? new File(beaHome) : LocationService.getService().getContainingHome();
        } catch (LocationServiceException e) {
            s_log.fatal(e);
            throw new PatchException(e);
        }
        _outputFile = out;
        // A missing format defaults to text.
        _outputFormat = format == null ? OutputFormat.text : OutputFormat.valueOf(format);
    }

    public PatchReport getReport() {
        return _report;
    }

    /**
     * Generate the report
     */
    public void generate() throws PatchException {

        // Collects errors and warnings raised while describing patches, plus the error that aborts
        // generation.
        ReportMessages reportMessages = _report.getReportInfo().addReportMessages();

        try {
            List<IPatchTarget> targetList = PatchTargetHelper.getPatchTargets(_beaHomeFile);
            // The home is recorded only after targets are listed, so a listing failure leaves it
            // unset in the report.
            _report.setBEAHome(_beaHomeFile.getAbsolutePath());

            for (IPatchTarget target : targetList) {
                String product = target.getPatchTargetName();
                String version = target.getPatchTargetVersion();

                // Product and release masks filter whole targets; a skipped target contributes
                // nothing to the report.
                if (_productMask != null && !_productMask.matcher(product).matches())
                    continue;

                if (_releaseMask != null && !_releaseMask.matcher(version).matches())
                    continue;

                // An entry is added for every target passing both masks, even if none of its
                // patches later match, so a product can appear with no profiles.
                ProductPatches prodPatches = _report.addProductPatches();
                ProductDesc prodDesc = prodPatches.addProductDesc();

                prodDesc.setProductName(product);
                prodDesc.setProductVersion(version);
                prodDesc.setInstalledComponents(StringUtil.separateArray(ARRAY_SEP, target.getInstalledComponents().toArray()));
                // String.valueOf renders a null directory as "null" instead of throwing.
                prodDesc.setProdDir(String.valueOf(target.getProdDir()));
                prodDesc.setJavaHome(target.getJavaHome());
                prodDesc.setJavaVendor(target.getJavaVendor());
                prodDesc.setJavaVersion(target.getJavaVersion());
                prodDesc.setPatchDir(String.valueOf(target.getPatchDir()));

                // Go over all patches for this target and if they match the patch ID or profile mask, introduce them to report.
                // Collect patch IDs for overall patches and profile specific patch lists.
                Map<String, PatchInstallEntry> installedPatches = PatchRegistryHelper.getPatchInstallEntries(target, null);
                Map<String, PatchDetail> patchDetails = PatchClientHelper.getAllPatchDetails(target);
                // The registry's install entries decide which patches are reported; patchDetails
                // is only looked up and may lack an entry, which createPatchDescriptor handles.
                for (String patchId : installedPatches.keySet()) {
                    if (_patchIdMask != null && !_patchIdMask.matcher(patchId).matches())
                        continue;

                    // Built lazily on the first profile that passes the mask, so a patch whose
                    // profiles all fail is never described and its JAR never opened; later
                    // profiles reuse the same object.
                    PatchDesc patchDesc = null;

                    for (String profileName : installedPatches.get(patchId).getProfiles()) {
                        if (_profileMask != null && !_profileMask.matcher(profileName).matches())
                            continue;

                        // Patch will be part of the report, extract patch descriptor.
                        if (patchDesc == null)
                            patchDesc = createPatchDescriptor(patchId, patchDetails.get(patchId),
                                    PatchSystem.getInstance().getCachedPatches().get(patchId), reportMessages);

                        // Profiles are grouped per product: patch A in P1 and P2 plus patch B in
                        // P1 gives P1 with A and B, and P2 with A only.
                        PatchProfileInfo profInfo = PatchReportHelper.getPatchProfileInfo(prodPatches, profileName);
                        if (profInfo == null) {
                            profInfo = prodPatches.addPatchProfileInfo();
                            profInfo.setProfileName(profileName);
                        }

                        profInfo.addPatchDesc(patchDesc);
                    }
                }
            }

        } catch (PatchException e) {
            // A PatchException is recorded and rethrown unchanged; any other exception below is
            // recorded and wrapped in one.
            s_log.error(e);
            reportMessages.addError(e.toString());
            throw e;
        } catch (Exception e) {
            s_log.error(e);
            reportMessages.addError(e.toString());
            throw new PatchException(e);
        }
    }

    /**
     * Fills a PatchDesc from the catalog detail and the cached archive; missing or unreadable data
     * is recorded in reportMessages instead of thrown, so one bad patch does not stop the report.
     */
    private PatchDesc createPatchDescriptor(String patchId, PatchDetail patchDetail, PatchArchive patchArchive, ReportMessages reportMessages) {
        PatchDesc patchDesc = PatchReportFactory.createPatchDesc();

        patchDesc.setPatchId(patchId);

        // With no catalog detail, an error is recorded and placeholders are set, but the archive
        // is still inspected below.
        if (patchDetail == null) {
            String msg = MessageFormat.format(ResourceBundleManager.getString("ReportGenerator.message.patch.not.found"), patchId);
            s_log.error(msg);
            reportMessages.addError(msg);
            patchDesc.setCRs(NOTAVAIL);
            patchDesc.setDescription(NOTAVAIL);
        } else {
            patchDesc.setIsPatchSet(patchDetail.isPatchSet());
            patchDesc.setCRs(StringUtil.separateArray(ARRAY_SEP, patchDetail.getCr()));
            patchDesc.setDescription(patchDetail.getDescription());

            if (patchDetail.isPatchSet()) {
                // A patch set is read as ComboPatchDetail, and constituent IDs are added in the
                // order of its sequence array.
                for (PatchSequence patchSeq : ((ComboPatchDetail) patchDetail).getPatchSequenceArray()) {
                    patchDesc.addConstituentPatchId(patchSeq.getPatchId());
                }
            }
        }

        // Try to open main JAR
        JarHelper patchJarHelper = null;
        // A null archive means the patch is not in the cache; that falls through to the warning at
        // the end.
        if (patchArchive != null) {
            try {
                patchJarHelper = new JarHelper(patchArchive.getPatchJar());
            } catch (Exception e) {
                String msg = MessageFormat.format(ResourceBundleManager.getString("ReportGenerator.message.jaropen.error"), patchArchive.getPatchJar(), patchId);
                s_log.error(msg);
                reportMessages.addError(msg);
            }
        }

        // If the archive exists but the JAR cannot be opened, patchJarHelper stays null, so the
        // patch gets both the open error above and the no-archive warning below.
        if (patchJarHelper != null) {
            PatchDescriptor patchDescr = patchArchive.getDescriptor();

            // Each content JAR is extracted on its own; a failure records an error for that JAR,
            // leaves its file list unset and moves on to the next.
            for (ClasspathDescription desc : patchDescr.getClasspathDescriptions()) {
                ClasspathInfo info = patchDesc.addClasspathInfo();
                info.setType(desc.getType().name());
                info.setControlJar(desc.getControlJarName());
                for (String jarName : desc.getContentJarName()) {
                    ContentJar contentJar = info.addContentJar();
                    contentJar.setJar(jarName);
                    FileList files = contentJar.addFileList();
                    try {
                        files.setFiles(getArchiveJarEntries(patchJarHelper, jarName));
                    } catch (Exception ex) {
                        String msg = MessageFormat.format(ResourceBundleManager.getString("ReportGenerator.message.extraction.error"), jarName, patchId);
                        s_log.error(msg);
                        reportMessages.addError(msg);
                    }
                }
            }

            for (ModuleDescription desc : patchDescr.getModuleDescriptions()) {
                ModuleInfo info = patchDesc.addModuleInfo();
                info.setModule(desc.getModule());
                info.setClasspathType(desc.getType().name());
                info.setClasspathControlJar(desc.getControlJarName());
                for (String jarName : desc.getContentJarName()) {
                    ContentJar contentJar = info.addContentJar();
                    contentJar.setJar(jarName);
                    FileList files = contentJar.addFileList();
                    try {
                        files.setFiles(getArchiveJarEntries(patchJarHelper, jarName));
                    } catch (Exception e) {
                        String msg = MessageFormat.format(ResourceBundleManager.getString("ReportGenerator.message.extraction.error"), jarName, patchId);
                        s_log.error(msg);
                        reportMessages.addError(msg);
                    }
                }
            }

            for (SharedArchiveDescription desc : patchDescr.getSharedArchiveDescriptions()) {
                SharedArchiveInfo info = patchDesc.addSharedArchiveInfo();
                // A replaced shared archive reports only its destination; an injected one also
                // lists the files it injects.
                info.setOperation(desc.getReplace() ? Operation.replace : Operation.inject);
                info.setDest(desc.getDest());

                if (!desc.getReplace()) {// if injection, need to get the list of files for injection
                    FileList files = info.addAffectedFiles();
                    // The temporary file is deleted after either outcome, because the catch above
                    // handles every Exception before the delete is reached.
                    File tmpJar = PatchHelper.getTemporaryFile(patchArchive.getPatchJar(), ".tmp"); //$NON-NLS-1$

                    try {
                        patchJarHelper.extract(desc.getSrc(), tmpJar);
                        files.setFiles(getJarEntries(tmpJar));
                    } catch (Exception ex) {
                        String msg = MessageFormat.format(ResourceBundleManager.getString("ReportGenerator.message.extraction.error"), desc.getSrc(), patchId);
                        s_log.error(msg);
                        reportMessages.addError(msg);
                    }

                    tmpJar.delete();
                }
            }

            for (FileDescription desc : patchDescr.getNativeFileDescriptions()) {
                NativeInfo info = patchDesc.addNativeLibraryInfo();
                info.setType(desc.getDest());
                // The first six characters, the length of "media/", are removed from the source
                // path, so "media/lib/a.so" is reported as "lib/a.so".
                info.setNativeFile(desc.getSrc().substring("media/".length()));
            }

            // Other replaced artifacts report only where they are written.
            for (FileDescription desc : patchDescr.getReplacementFileDescriptions()) {
                FileInfo info = patchDesc.addOtherArtifactsInfo();
                info.setDest(desc.getDest());
            }
        } else {
            String msg = MessageFormat.format(ResourceBundleManager.getString("ReportGenerator.message.patch.no.archive"), patchId);
            s_log.info(msg);
            reportMessages.addWarning(msg);
        }

        return patchDesc;
    }

    /**
     * Extract all entries from the given JAR which is part of the main JAR pointed out by patchHelper and return them in the form of String array
     * 
     * NOTE: refactoring option: move to JarHelper
     */
    private String[] getArchiveJarEntries(JarHelper patchJarHelper, String jarName) throws Exception {
        // The temporary file is named after the patch JAR, and the nested JAR is read from "jars/"
        // plus its name; the finally removes the temporary file even when extraction or listing
        // throws.
        File tmpJar = PatchHelper.getTemporaryFile(new File(patchJarHelper.getJar().getName()), ".tmp"); //$NON-NLS-1$

        try {
            patchJarHelper.extract("jars/" + jarName, tmpJar);
            return getJarEntries(tmpJar);
        } finally {
            tmpJar.delete();
        }
    }

    /**
     * Extract all entries from the given JAR and return them in the string array
     * 
     * NOTE: refactoring option: move to JarHelper
     */
    private String[] getJarEntries(File jarFile) {
        // Only file entries are kept, in the JAR's own entry order; directory entries are skipped.
        List<String> entries = new ArrayList<String>();
        JarFile jar = null;
        try {
            jar = new JarFile(jarFile);
            Enumeration<JarEntry> jarEntries = jar.entries();
            while (jarEntries.hasMoreElements()) {
                JarEntry entry = jarEntries.nextElement();
                if (!entry.isDirectory()) {
                    entries.add(entry.getName());
                }
            }
        } catch (IOException ex) {
            // A JAR that cannot be read is logged and passed on to the caller, which records an
            // extraction error for it.
            s_log.error("Unable to extract entries from " + jarFile, ex); //$NON-NLS-1$
            throw new RuntimeException(ex);
        } finally {
            // A failure while closing is ignored so that it cannot hide the entries already read
            // or the original exception.
            if (jar != null)
                try {
                    jar.close();
                } catch (Exception ex) {
                }
        }

        // A JAR with no file entries yields an empty array, not null.
        return entries.toArray(new String[entries.size()]);
    }

    /**
     * Save report
     */
    public void save() throws PatchException {
        OutputStream out = null;

        try {
            // Without an output file the report goes to standard output.
            if (_outputFile == null)
                out = System.out;
            else
                out = new FileOutputStream(_outputFile);

            switch (_outputFormat) {
            case text:
                // Text output is produced by PatchReportTextGenerator over a PrintWriter, while
                // XML is written directly by the report's data handler.
                new PatchReportTextGenerator(_report).save(new PrintWriter(new OutputStreamWriter(out)));
                break;
            case xml:
                _report.getDataHandler().save(out);
                break;
            }

        } catch (Exception e) {
            s_log.error(e);
            // Any failure opening the file or writing the report is logged and wrapped in
            // PatchException.
            throw new PatchException(e);
        } finally {
            try {
                // Standard output is left open so later console output still works; only a stream
                // this method opened is closed, and a close failure is ignored.
                if (out != null && out != System.out)
                    out.close();
            } catch (IOException e) {
                /* Ignore */ }
        }
    }
}
