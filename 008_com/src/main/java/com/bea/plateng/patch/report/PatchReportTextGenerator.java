/*
 * Turns a PatchReport tree into a flat list of indented title/value lines when the object is
 * built, then renders that list as text on demand. The constructor runs generateLines, which walks
 * the report info, the home directory entry and each product's description, profiles and patches
 * through the overloaded addLines methods. Each overload appends ReportTextLine entries at a
 * depth, and nested items go one depth deeper. After the walk, generateLines computes a title
 * width for each depth and stores each valued line's padding, so values line up in a column. The
 * save overloads print the stored lines, and getText captures that output as a string; later
 * changes to the report are not reflected.
 */
package com.bea.plateng.patch.report;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.dao.rep.ClasspathInfo;
import com.bea.plateng.patch.dao.rep.ContentJar;
import com.bea.plateng.patch.dao.rep.FileInfo;
import com.bea.plateng.patch.dao.rep.FileList;
import com.bea.plateng.patch.dao.rep.ModuleInfo;
import com.bea.plateng.patch.dao.rep.NativeInfo;
import com.bea.plateng.patch.dao.rep.PatchDesc;
import com.bea.plateng.patch.dao.rep.PatchProfileInfo;
import com.bea.plateng.patch.dao.rep.PatchReport;
import com.bea.plateng.patch.dao.rep.ProductDesc;
import com.bea.plateng.patch.dao.rep.ProductPatches;
import com.bea.plateng.patch.dao.rep.ReportInfo;
import com.bea.plateng.patch.dao.rep.ReportMessages;
import com.bea.plateng.patch.dao.rep.ReportOptions;
import com.bea.plateng.patch.dao.rep.SharedArchiveInfo;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * This class takes a <code>PatchReport</code> and produces indented text
 * output, returned as a string or written to a writer or stream.
 */
public class PatchReportTextGenerator {
    /**
     * Appended once for each depth level before a line's title; like every label below, it is read
     * from the resource bundle once, at class initialization.
     */
    public static final String OFFSET_STR =
        ResourceBundleManager.getString("PatchReport.offset");

    /**
     * Written once between the padding and the value, and only on lines that carry a value.
     */
    public static final String SPACER_STR =
        ResourceBundleManager.getString("PatchReport.spacer");

    /**
     * Repeated once per unit of a line's padding count, which is measured in title characters.
     */
    public static final String PADDING_STR =
        ResourceBundleManager.getString("PatchReport.padding");

    /**
     * Depth-0 heading; if the bundle text holds newlines, addLines splits it into several heading
     * lines.
     */
    private static final String REPORT_TITLE =
        ResourceBundleManager.getString("PatchReport.title");

    private static final String REPORT_INFO_TITLE =
        ResourceBundleManager.getString("PatchReport.reportInfo.title");

    /**
     * Labels the home directory value, printed at depth 1 right after the report info section.
     */
    private static final String REPORT_BEA_HOME_LBL =
        ResourceBundleManager.getString("PatchReport.beahome");

    private static final String REPORT_OPTIONS_TITLE =
        ResourceBundleManager.getString("PatchReport.reportInfo.options.title");

    private static final String REPORT_OPTIONS_BEA_HOME_LBL =
        ResourceBundleManager.getString(
            "PatchReport.reportInfo.options.beahome");

    private static final String REPORT_OPTIONS_PRODUCTMASK_LBL =
        ResourceBundleManager.getString(
            "PatchReport.reportInfo.options.product_mask");

    private static final String REPORT_OPTIONS_RELEASEMASK_LBL =
        ResourceBundleManager.getString(
            "PatchReport.reportInfo.options.release_mask");

    private static final String REPORT_OPTIONS_PROFILEMASK_LBL =
        ResourceBundleManager.getString(
            "PatchReport.reportInfo.options.profile_mask");

    private static final String REPORT_OPTIONS_PATCHIDMASK_LBL =
        ResourceBundleManager.getString(
            "PatchReport.reportInfo.options.patchId_mask");

    private static final String REPORT_MESSAGES_TITLE =
        ResourceBundleManager.getString(
            "PatchReport.reportInfo.messages.title");

    private static final String REPORT_MESSAGES_ERROR_LBL =
        ResourceBundleManager.getString(
            "PatchReport.reportInfo.messages.error");

    private static final String REPORT_MESSAGES_WARN_LBL =
        ResourceBundleManager.getString(
            "PatchReport.reportInfo.messages.warn");

    private static final String REPORT_MESSAGES_INFO_LBL =
        ResourceBundleManager.getString(
            "PatchReport.reportInfo.messages.info");

    private static final String PRODUCT_PATCHES_TITLE =
        ResourceBundleManager.getString("PatchReport.productPatches.title");

    private static final String PRODUCT_DESC_TITLE =
        ResourceBundleManager.getString(
            "PatchReport.productPatches.productDesc.title");

    private static final String PRODUCT_DESC_NAME_LBL =
        ResourceBundleManager.getString(
            "PatchReport.productPatches.productDesc.name");

    private static final String PRODUCT_DESC_VERSION_LBL =
        ResourceBundleManager.getString(
            "PatchReport.productPatches.productDesc.version");

    private static final String PRODUCT_DESC_COMPS_LBL =
        ResourceBundleManager.getString(
            "PatchReport.productPatches.productDesc.comps");

    private static final String PRODUCT_DESC_PRODDIR_LBL =
        ResourceBundleManager.getString(
            "PatchReport.productPatches.productDesc.prod_dir");

    private static final String PRODUCT_DESC_JAVAHOME_LBL =
        ResourceBundleManager.getString(
            "PatchReport.productPatches.productDesc.java_home");

    private static final String PRODUCT_DESC_JAVAVENDOR_LBL =
        ResourceBundleManager.getString(
            "PatchReport.productPatches.productDesc.java_vendor");

    private static final String PRODUCT_DESC_JAVAVERSION_LBL =
        ResourceBundleManager.getString(
            "PatchReport.productPatches.productDesc.java_version");

    private static final String PRODUCT_DESC_PATCHDIR_LBL =
        ResourceBundleManager.getString(
            "PatchReport.productPatches.productDesc.patch_dir");

    private static final String PATCH_PROFILE_INFO_TITLE =
        ResourceBundleManager.getString("PatchReport.patchProfileInfo.title");

    private static final String PATCH_PROFILE_INFO_NAME_LBL =
        ResourceBundleManager.getString(
            "PatchReport.patchProfileInfo.profile.name");

    private static final String PATCH_INFO_TITLE =
        ResourceBundleManager.getString("PatchReport.patchInfo.title");

    private static final String PATCH_INFO_ID_LBL =
        ResourceBundleManager.getString("PatchReport.patchInfo.patchId");

    private static final String PATCH_INFO_SETID_LBL =
        ResourceBundleManager.getString("PatchReport.patchInfo.patchSetId");

    private static final String PATCH_INFO_CRS_LBL =
        ResourceBundleManager.getString("PatchReport.patchInfo.crs");

    private static final String PATCH_INFO_DESC_LBL =
        ResourceBundleManager.getString("PatchReport.patchInfo.desc");

    private static final String PATCH_INFO_CLASSPATH_LBL =
        ResourceBundleManager.getString("PatchReport.patchInfo.classpath");

    private static final String PATCH_INFO_MODULE_LBL =
        ResourceBundleManager.getString("PatchReport.patchInfo.modules");

    private static final String PATCH_INFO_NATIVE_LBL =
        ResourceBundleManager.getString("PatchReport.patchInfo.native_libs");

    private static final String PATCH_INFO_SHAREDARCH_LBL =
        ResourceBundleManager.getString("PatchReport.patchInfo.shared_archs");

    private static final String PATCH_INFO_OTHERARTFCTS_LBL =
        ResourceBundleManager.getString("PatchReport.patchInfo.other_arts");

    /**
     * Shared by classpath entries and module entries, so both print the type under the same label.
     */
    private static final String CLASSPATH_TYPE_LBL =
        ResourceBundleManager.getString("PatchReport.patchInfo.classpath.type");

    private static final String CLASSPATH_CONTROLJAR_LBL =
        ResourceBundleManager.getString(
            "PatchReport.patchInfo.classpath.control_jar");

    private static final String MODULE_NAME_LBL =
        ResourceBundleManager.getString("PatchReport.patchInfo.module.name");

    private static final String NATIVEINFO_TYPE_LBL =
        ResourceBundleManager.getString(
            "PatchReport.nativeInfo.type.name");

    private static final String NATIVEINFO_FILE_LBL =
        ResourceBundleManager.getString(
            "PatchReport.nativeInfo.file.name");

    /**
     * Shared by other-artifact entries and shared archive entries.
     */
    private static final String FILEINFO_DEST_LBL =
        ResourceBundleManager.getString(
            "PatchReport.patchInfo.fileInfo.dest");

    private static final String SHARED_ARCH_OPERATION_LBL =
        ResourceBundleManager.getString(
            "PatchReport.patchInfo.sharedArch.operation");

    private static final String CONTENT_JAR_NAME_LBL =
        ResourceBundleManager.getString(
            "PatchReport.patchInfo.content_jar.name");

    private static final String FILE_LIST_FILE_LBL =
        ResourceBundleManager.getString(
            "PatchReport.patchInfo.file_list.file");

    /**
     * Output order is list order; filled only by generateLines and read by save.
     */
    private List<ReportTextLine> _lines;

    /**
     * All lines are built here, so the report is walked exactly once; report itself is
     * dereferenced directly and must be non-null.
     */
    public PatchReportTextGenerator(PatchReport report) {
        generateLines(report);
    }

    /**
     * 500 is only the initial buffer capacity; save flushes before the buffer is read.
     */
    public String getText() {
        StringWriter sw = new StringWriter(500);
        save(sw);
        return sw.getBuffer().toString();
    }

    /**
     * The PrintWriter wrapper is flushed but not closed, so the caller still owns and must close
     * out.
     */
    public void save(Writer out) {
        save(new PrintWriter(out));
    }

    /**
     * OutputStreamWriter without a charset argument encodes with the platform default charset; the
     * stream is flushed, not closed.
     */
    public void save(OutputStream out) {
        save(new PrintWriter(new OutputStreamWriter(out)));
    }

    /**
     * For offset 2, title "Name", padding 3 and value "x", this prints OFFSET_STR twice, "Name",
     * PADDING_STR three times, SPACER_STR and "x". A line whose value is null prints only offsets
     * and title. Every line ends in '\n' whatever the platform, and a null title is written as the
     * text "null" by PrintWriter.append.
     */
    public void save(PrintWriter out) {
        for (ReportTextLine line : _lines) {
            for (int i = 0; i < line.getOffset(); i++) {
                out.append(OFFSET_STR);
            }

            out.append(line.getTitle());

            String value =  line.getValue();
            if (value != null) {
                for (int i = 0; i < line.getPadding(); i++) {
                    out.append(PADDING_STR);
                }

                out.append(SPACER_STR).append(value);
            }

            out.append('\n');
        }
        
        out.flush();
    }

    private void generateLines(PatchReport report) {
        // Reuses the list if it already exists, clearing it so lines from a prior build are not
        // repeated.
        if (_lines == null) {
            _lines = new ArrayList<ReportTextLine>();
        } else {
            _lines.clear();
        }

        int offset = 0;

        addLines(offset, REPORT_TITLE);

        // Everything below the report title sits at depth 1 or deeper.
        ++offset;

        addLines(offset, report.getReportInfo());
        addLines(offset, REPORT_BEA_HOME_LBL, report.getBEAHome());

        List<ProductPatches> prodPatches = report.getProductPatches();
        // A null product list simply omits all product sections.
        if (prodPatches != null) {
            addLines (offset, 
                      prodPatches.toArray(new ProductPatches[prodPatches.size()]));
        }

        // Indexed by depth; holds the longest title among valued lines at that depth.
        int[] titleMaxLengths = new int[10];

        for (ReportTextLine line : _lines) {
            // Heading lines have no value and are printed without padding, so they must not widen
            // the value column.
            if (line.getValue() == null) {
                continue;
            }

            String title = line.getTitle();
            int lineOffset = line.getOffset();

            // Widens the array by ten slots when a depth reaches its current length, keeping
            // existing widths.
            if (lineOffset >= titleMaxLengths.length) {
                int[] tmp = titleMaxLengths;
                titleMaxLengths = new int[titleMaxLengths.length + 10];
                System.arraycopy(tmp, 0, titleMaxLengths, 0, tmp.length);
            }

            titleMaxLengths[lineOffset] =
                Math.max( title == null ? 0 : title.length(),
                          titleMaxLengths[lineOffset]);
        }

        // Makes widths non-decreasing with depth: if depth 1 has width 12 and depth 2 has width 5,
        // depth 2 becomes 12, so deeper titles are padded at least as far as the widest shallower
        // title.
        for (int i = 1; i < titleMaxLengths.length; i++) {
            titleMaxLengths[i] = Math.max(titleMaxLengths[i-1],
                                          titleMaxLengths[i]);
        }

        for (ReportTextLine line : _lines) {
            if (line.getValue() == null) {
                continue;
            }

            String lineTitle = line.getTitle();
            // Never negative, because the width at this depth is at least this title's length; for
            // width 12 and title "Name" the padding is 8.
            line.setPadding(titleMaxLengths[line.getOffset()] -
                            (lineTitle == null ? 0 : lineTitle.length()));
        }
    }

    /**
     * A null ReportInfo drops the whole info section, heading included.
     */
    private void addLines(int offset, ReportInfo reportInfo) {
        if (reportInfo == null) {
            return;
        }

        addLines(offset, REPORT_INFO_TITLE);

        // Options and messages are nested one level under the info heading.
        ++offset;

        addLines(offset, reportInfo.getReportOptions());
        addLines(offset, reportInfo.getReportMessages());
    }

    /**
     * Prints the options heading and five labelled values one level deeper; options is
     * dereferenced directly, so it must be non-null. A null mask still yields a line, printed as
     * its label alone.
     */
    private void addLines(int offset, ReportOptions options) {
        addLines(offset, REPORT_OPTIONS_TITLE);

        offset++;
        
        addLines(offset, REPORT_OPTIONS_BEA_HOME_LBL, options.getBEAHome());
        addLines(offset, REPORT_OPTIONS_PRODUCTMASK_LBL, 
                 options.getProductMask());
        addLines(offset, REPORT_OPTIONS_RELEASEMASK_LBL, 
                 options.getReleaseMask());
        addLines(offset, REPORT_OPTIONS_PROFILEMASK_LBL, 
                 options.getProfileMask());
        addLines(offset, REPORT_OPTIONS_PATCHIDMASK_LBL, 
                 options.getPatchIDMask());
    }

    /**
     * Emits errors, then warnings, then infos, each message on its own line under a repeated
     * label. A null array is skipped, and with no messages at all only the heading is printed.
     */
    private void addLines(int offset, ReportMessages reportMessages) {
        addLines(offset, REPORT_MESSAGES_TITLE);

        ++offset;

        String[] data = reportMessages.getErrors();

        if(data != null) {
            for (String error : data) {
                addLines(offset, REPORT_MESSAGES_ERROR_LBL, error);
            }
        }

        data = reportMessages.getWarnings();

        if (data != null) {
            for (String warning : data) {
                addLines(offset, REPORT_MESSAGES_WARN_LBL, warning);
            }
        }

        data = reportMessages.getInfos();

        if(data != null) {
            for (String info : data) {
                addLines(offset, REPORT_MESSAGES_INFO_LBL, info);
            }
        }
    }

    /**
     * Each product repeats the same heading; its description sits at that heading's depth rather
     * than under it, while its profiles go one level deeper.
     */
    private void addLines(int offset, ProductPatches[] productPatches) {
        for (ProductPatches patch : productPatches) {
            addLines(offset, PRODUCT_PATCHES_TITLE);
            addLines(offset, patch.getProductDesc());

            List<PatchProfileInfo> profInfos = patch.getPatchProfileInfos();
            if (profInfos != null) {
                addLines(
                    offset + 1,
                    profInfos.toArray(
                        new PatchProfileInfo[profInfos.size()]));
            }
        }
    }

    /**
     * Prints the description heading and eight fields at the same depth as that heading, not
     * indented under it.
     */
    private void addLines(int offset, ProductDesc productDesc) {
        addLines(offset, PRODUCT_DESC_TITLE);

        addLines(offset, PRODUCT_DESC_NAME_LBL, 
                 productDesc.getProductName());
        addLines(offset, PRODUCT_DESC_VERSION_LBL, 
                 productDesc.getProductVersion());
        addLines(offset, PRODUCT_DESC_COMPS_LBL, 
                 productDesc.getInstalledComponents());
        addLines(offset, PRODUCT_DESC_PRODDIR_LBL, 
                 productDesc.getProdDir());
        addLines(offset, PRODUCT_DESC_JAVAHOME_LBL, 
                 productDesc.getJavaHome());
        addLines(offset, PRODUCT_DESC_JAVAVENDOR_LBL, 
                 productDesc.getJavaVendor());
        addLines(offset, PRODUCT_DESC_JAVAVERSION_LBL, 
                 productDesc.getJavaVersion());
        addLines(offset, PRODUCT_DESC_PATCHDIR_LBL, 
                 productDesc.getPatchDir());
    }

    /**
     * Each profile gets a heading and its name; its patch descriptions are nested one level
     * deeper, and a null list omits them.
     */
    private void addLines(int offset, PatchProfileInfo[] patchProfileInfos) {
        for (PatchProfileInfo profInfo : patchProfileInfos) {
            addLines(offset, PATCH_PROFILE_INFO_TITLE);
            addLines(offset, PATCH_PROFILE_INFO_NAME_LBL, 
                     profInfo.getProfileName());

            List<PatchDesc> patchDescs = profInfo.getPatchDescs();
            if (patchDescs != null) {
                addLines(
                    offset + 1,
                    patchDescs.toArray(new PatchDesc[patchDescs.size()]));
            }
        }
    }

    /**
     * Every patch prints a heading, its ID, CRs and description. A patch set then lists its
     * constituent IDs; any other patch prints only the artifact sections whose lists are non-null
     * and non-empty, each as a label followed by entries one level deeper.
     */
    private void addLines(int offset, PatchDesc[] patchDescs) {
        for (PatchDesc patchDesc : patchDescs) {
            addLines(offset, PATCH_INFO_TITLE);
            /**
             * Need to handle PatchSet specially
             */
            addLines(
                offset, 
                patchDesc.getIsPatchSet() ? PATCH_INFO_SETID_LBL : 
                                            PATCH_INFO_ID_LBL,
                patchDesc.getPatchId());
            addLines(offset, PATCH_INFO_CRS_LBL, 
                     patchDesc.getCRs());
            addLines(offset, PATCH_INFO_DESC_LBL, 
                     patchDesc.getDescription());

            // The String[] overload adds its own heading and indents the IDs, so no extra offset
            // is applied here.
            if (patchDesc.getIsPatchSet()) {
                addLines(offset, patchDesc.getConstituentPatchIds()); 
            } else {
                List<ClasspathInfo> cpInfos = patchDesc.getClasspathInfos();
                if (cpInfos != null && cpInfos.size() > 0) {
                    addLines(offset, PATCH_INFO_CLASSPATH_LBL);
                    addLines(
                        offset + 1,
                        cpInfos.toArray(new ClasspathInfo[cpInfos.size()]));
                }

                List<ModuleInfo> modInfos =  patchDesc.getModuleInfos();
                if (modInfos != null && modInfos.size() > 0) {
                    addLines(offset, PATCH_INFO_MODULE_LBL);
                    addLines(
                        offset + 1, 
                        modInfos.toArray(new ModuleInfo[modInfos.size()]));
                }

                List<NativeInfo> libInfos = patchDesc.getNativeLibraryInfos();
                if (libInfos != null && libInfos.size() > 0) {
                    addLines(offset, PATCH_INFO_NATIVE_LBL);
                    addLines(
                        offset + 1, 
                        libInfos.toArray(new NativeInfo[libInfos.size()]));
                }

                List<SharedArchiveInfo> archInfos =
                    patchDesc.getSharedArchiveInfos();
                if (archInfos != null && archInfos.size() > 0) {
                    addLines(offset, PATCH_INFO_SHAREDARCH_LBL);
                    addLines(
                        offset + 1,
                        archInfos.toArray(
                            new SharedArchiveInfo[archInfos.size()]));
                }

                List<FileInfo> otherInfos =
                    patchDesc.getOtherArtifactsInfos();
                if (otherInfos != null && otherInfos.size() > 0) {
                    addLines(offset, PATCH_INFO_OTHERARTFCTS_LBL);
                    addLines(
                        offset + 1,
                        otherInfos.toArray(new FileInfo[otherInfos.size()]));
                }
            }
        }
    }

    /**
     * Per classpath entry, the type is upper-cased with the default locale, then the control jar,
     * then content jars one level deeper when present.
     */
    private void addLines(int offset, ClasspathInfo[] infos) {
        for (ClasspathInfo info : infos) {
            addLines(offset, CLASSPATH_TYPE_LBL, 
                     info.getType().toUpperCase());
            addLines(offset, CLASSPATH_CONTROLJAR_LBL, 
                     info.getControlJar());

            List<ContentJar> contentJars = info.getContentJars();
            if (contentJars != null && contentJars.size() > 0) {
                addLines(
                    offset + 1, 
                    contentJars.toArray(new ContentJar[contentJars.size()]));
            }
        }
    }

    /**
     * Same layout as a classpath entry, preceded by the module name and reusing the classpath
     * labels.
     */
    private void addLines(int offset, ModuleInfo[] infos) {
        for (ModuleInfo info : infos) {
            addLines(offset, MODULE_NAME_LBL, info.getModule());
            addLines(offset, CLASSPATH_TYPE_LBL, 
                     info.getClasspathType().toUpperCase());
            addLines(offset, CLASSPATH_CONTROLJAR_LBL, 
                     info.getClasspathControlJar());

            List<ContentJar> contentJars = info.getContentJars();
            if (contentJars != null && contentJars.size() > 0) {
                addLines(
                    offset + 1,
                    contentJars.toArray(new ContentJar[contentJars.size()]));
            }
        }
    }

    /**
     * Two lines per library: upper-cased type and file.
     */
    private void addLines(int offset, NativeInfo[] infos) {
        for (NativeInfo info : infos) {
            addLines(offset, NATIVEINFO_TYPE_LBL, 
                     info.getType().toUpperCase());
            addLines(offset, NATIVEINFO_FILE_LBL, 
                     info.getNativeFile());
        }
    }

    /**
     * Only the destination of each artifact is printed.
     */
    private void addLines(int offset, FileInfo[] infos) {
        for (FileInfo info : infos) {
            addLines(offset, FILEINFO_DEST_LBL, info.getDest());
        }
    }

    /**
     * String.valueOf turns the operation into text whatever its type; affected files go one level
     * deeper, and the FileList overload skips a null list.
     */
    private void addLines(int offset, SharedArchiveInfo[] infos) {
        for (SharedArchiveInfo info : infos) {
            addLines(offset, FILEINFO_DEST_LBL, info.getDest());
            addLines(offset, SHARED_ARCH_OPERATION_LBL, 
                     String.valueOf(info.getOperation()));
            addLines(offset + 1, info.getAffectedFiles());
        }
    }

    /**
     * Each jar name is followed by its files one level deeper.
     */
    private void addLines(int offset, ContentJar[] contentJars) {
        for (ContentJar contentJar : contentJars) {
            addLines(offset, CONTENT_JAR_NAME_LBL, contentJar.getJar());
            addLines(offset + 1, contentJar.getFileList());
        }
    }

    private void addLines(int offset, FileList files) {
        // A null list yields no lines, so the callers need not check it.
        if (files != null) {
            for (String file : files.getFiles()) {
                addLines(offset, FILE_LIST_FILE_LBL, file);
            }
        }
    }

    /**
     * The heading and the per-ID label are looked up from the bundle on every call rather than
     * cached; the label key is the one behind the regular patch ID label, so constituent IDs read
     * like ordinary patch IDs.
     */
    private void addLines(int offset, String[] patchIds) {
        addLines(
            offset, 
            ResourceBundleManager.getString(
                "PatchReport.patchInfo.const.patches.title"));

        offset++;

        String constPatchTitle =
            ResourceBundleManager.getString("PatchReport.patchInfo.patchId");

        for (String patchId : patchIds) {
            addLines(offset, constPatchTitle, patchId);
        }
    }

    /**
     * A multi-line title becomes title-only lines for all but its last segment, and the value goes
     * on the last one. For "Product\nName" with value "X", this adds a "Product" heading, then
     * "Name" carrying "X". A null value is stored as is, making the line print as a heading.
     * String.split drops trailing empty segments, so "A\n" gives just "A".
     */
    private void addLines(int offset, String title, String value) {
        if (title != null && title.contains("\n")) {
            String[] titleLines = title.split("\n");
            for (int i = 0; i < titleLines.length - 1; i++) {
                _lines.add(
                    new ReportTextLine(offset, titleLines[i]));
            }
            _lines.add(
                new ReportTextLine(offset, 
                                   titleLines[titleLines.length - 1],
                                   value));
                               
        } else {
            _lines.add(new ReportTextLine(offset, title, value));
        }
    }

    /**
     * Every segment of a multi-line heading becomes its own title-only line at the same depth.
     */
    private void addLines(int offset, String title) {
        if (title != null && title.contains("\n")) {
            for (String titleLine : title.split("\n")) {
                _lines.add(new ReportTextLine(offset, titleLine));
            }
        } else {
            _lines.add(new ReportTextLine(offset, title));
        }
    }

    /**
     * One output line: depth, title, optional value and padding. A null value marks a heading;
     * padding stays 0 until generateLines sets it for valued lines.
     */
    private static class ReportTextLine {
        int _offset;
        String _title;
        String _value;
        int _padding;

        public ReportTextLine(int offset, String title) {
            _offset = offset;
            _title  = title;
        }

        public ReportTextLine(int offset, String title, String value) {
            _offset = offset;
            _title  = title;
            _value  = value;
        }

        /**
         * Substitutes defaultValue when value is null, so the line keeps a value and is padded
         * rather than printed as a heading.
         */
        public ReportTextLine(int offset, String title,
                              String value, String defaultValue) {
            _offset = offset;
            _title  = title;
            _value  = value != null ? value : defaultValue;
        }

        public int getOffset() {
            return _offset;
        }

        public String getTitle() {
            return _title;
        }

        public String getValue() {
            return _value;
        }

        public int getPadding() {
            return _padding;
        }

        /**
         * Set by generateLines only after every line exists, since widths depend on all titles at
         * a depth.
         */
        public void setPadding(int padding) {
            _padding = padding;
        }
    }
}
