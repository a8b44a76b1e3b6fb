/*
 * Defines the patch tool's command-line options. Each constant records whether it is required,
 * whether it takes a value, whether it acts as a parent, its sub-options and its allowed values.
 * The overloaded constructors fill these flags in different ways. The parent flag is set either
 * directly or from a non-empty sub-option array. The group options view, report, install and
 * remove list the plain options that belong to them. usage formats one option's help line from
 * localized text. getUsage hands every constant to CommandLineHelper to build the full usage text.
 */
package com.bea.plateng.patch;

import com.bea.plateng.common.CommandLineHelper;
import com.bea.plateng.common.CommandLineOption;
import com.bea.plateng.common.util.ResourceBundleManager;

/**
 * Supported patch commands
 *
 */
public enum PatchCommandLineOption implements CommandLineOption
{
    //  Generic options
    help(true,      false, true),
    /**
     * Uses the (required, hasValue, parent) constructor, so it is a parent without a sub-option
     * set, like help and gui.
     */
    version(false,  false, true),
    /**
     * The single-boolean constructor is chosen over the varargs ones. The option takes a value and
     * has no sub-options.
     */
    profile(false),
    patch_download_dir(false),
    /**
     * The varargs String constructor stores "applied" and "downloaded" as the only listed values,
     * which usage prints.
     */
    status(true, "applied", "downloaded"),
    /**
     * The empty array makes the parent flag false, since the flag needs at least one sub-option.
     */
    verbose(false, false, new PatchCommandLineOption[] { }),
    patchlist(true),
    /**
     * Sub-options must be declared above the groups that list them, because the constants are
     * created in declaration order.
     */
    prod_dir(true),

    //  Options group "-view"
    view(true, false, new PatchCommandLineOption[] {profile, patch_download_dir, status, verbose, prod_dir}),

    // Options group "-report"
    bea_home(false),
    product_mask(false),
    release_mask(false),
    profile_mask(false),
    patch_id_mask(false),
    output_format(false, "text", "xml"),
    output_file(false),

    /**
     * The report group's sub-options are all optional and are declared just above it.
     */
    report(true, false, new PatchCommandLineOption[] {bea_home, product_mask, release_mask,
        profile_mask, patch_id_mask, output_format, output_file}),

    //  Options group "-install"
    install(true,   false, new PatchCommandLineOption[] {patchlist, profile, patch_download_dir, verbose, prod_dir}),
    /**
     * Like install but without patch_download_dir.
     */
    remove(true,    false, new PatchCommandLineOption[] {patchlist, profile, verbose, prod_dir}),
    //  Special case: the patch ui is enabled by default
    gui(false, false, true);

    private final boolean _required;
    private final boolean _hasValue;
    private final boolean _parentOption;
    private final CommandLineOption[] _subOpts;
    private final String[] _values;

    private PatchCommandLineOption(boolean required) {
        _required       = required;
        _hasValue       = true;
        _parentOption   = false;
        _subOpts        = null;
        _values         = null;
    }

    private PatchCommandLineOption(boolean required, PatchCommandLineOption... subOpts) {
        _required       = required;
        _hasValue       = true;
        // The parent flag is true only for a non-null, non-empty sub-option array.
        _parentOption   = (subOpts != null && subOpts.length > 0);
        _subOpts        = subOpts;
        _values         = null;
    }

    private PatchCommandLineOption(boolean required, boolean hasValue,
        PatchCommandLineOption... subOpts) {
        _required       = required;
        _hasValue       = hasValue;
        _parentOption   = (subOpts != null && subOpts.length > 0);
        _subOpts        = subOpts;
        _values         = null;
    }

    /**
     * Sets the parent flag directly and leaves the sub-option set null, so hasSubSet returns false
     * for these options.
     */
    private PatchCommandLineOption(boolean required, boolean hasValue, boolean parent) {
        _required       = required;
        _hasValue       = hasValue;
        _parentOption   = parent;
        _subOpts        = null;
        _values         = null;
    }

    private PatchCommandLineOption(boolean required, String... values) {
        _required       = required;
        _hasValue       = true;
        _parentOption   = false;
        _subOpts        = null;
        _values         = values;
    }

    public boolean isRequired() {
        return _required;
    }
    
    /**
     * Every constant returns gui, so gui is the only option marked as the default in usage.
     */
    public Enum getDefault()
    {
        return gui;
    }

    public boolean hasValue() {
        return _hasValue;
    }

    public boolean isParent() {
        return (_parentOption);
    }

    public String[] getValues() {
        return _values;
    }

    public boolean hasSubSet() {
        return (_subOpts != null && _subOpts.length > 0);
    }

    public CommandLineOption[] getSubSet() {
        return _subOpts;
    }
    /**
     * For status the result is "-status", the localized usage text, " (applied|downloaded)" and
     * the localized required marker. Values are separated by "|".
     */
    public String usage()
    {
        StringBuilder usage = new StringBuilder(500);
        usage.append("-").append(toString()).append(" ");
        usage.append(ResourceBundleManager.getString("PatchCommandLineOption.option.usage." + this.name()));
        if (hasValue()) {
            String[] values = getValues();
            if (values != null && values.length > 0) {
                usage.append(" (");
                for (int x = 0; x < values.length; x++) {
                    if (x > 0)
                        usage.append("|");
                    usage.append(values[x]);
                }
                usage.append(")");
            }
        }
        // Each marker is preceded by three spaces and appended only when it applies.
        usage.append(getDefault() == this ? "   " + ResourceBundleManager.getString("PatchCommandLineOption.option.usage.default") : "");
        usage.append(isRequired() ? "   " + ResourceBundleManager.getString("PatchCommandLineOption.option.usage.required") : "");
        return usage.toString();
    }
    
    public String getUsage()
    {
        // Passes all constants, so the combined usage text covers every option, including the
        // group members.
        return CommandLineHelper.getUsage(this.values());
    }
}
