package com.bea.plateng.wizard.installer.helpers;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.helpers.ChoiceTaskChoice;

import java.text.MessageFormat;
import java.util.AbstractList;
import java.util.ArrayList;

/** Implements the typical/custom types of installation. */
public class InstallSetHelper {

    /**
     Determines if the Install Set & Shortcuts task can be skipped. The task
     needs to display if:
     <ul>
     <li>"Custom install set" is forced.</li>
     <li>One or more typical products are partially installed. Since we
     don't provide a way to "resume" an install, we can't proceed with
     typical installation if one of the typical products is partially
     installed.</li>
     </ul>
     If these conditions are not met, this task can skip itself.
     */
    public static boolean canSkip(IControllerProxy proxy, String namespace) {
        // A forced custom install stores "custom" so later tasks see that choice while this task
        // is shown.
        if ("true".equals(proxy.getString(namespace,
            "common.install.forced.custom"))) {
            proxy.storeObject(namespace, "common.installSet", "custom");
            return false;
        }
        // BEAHOME_TARGET must be stored before this runs.
        HomeTarget target = (HomeTarget)proxy.retrieveObject(namespace,
            "BEAHOME_TARGET");
        // A typical install cannot resume a partial one, so custom is forced.
        if (target.isPartiallyInstalled()) {
            proxy.storeObject(namespace, "common.installSet", "custom");
            return false;
        }
        return true;
    }

    public static void setType(IControllerProxy proxy, String namespace,
            String type) {
        // Choosing typical discards any custom selections on the target; custom keeps them.
        boolean isCustom = type.equals("custom");
        if (!isCustom) {
            HomeTarget target = (HomeTarget)proxy.retrieveObject(namespace,
                "BEAHOME_TARGET");
            target.resetSelections();
        }
        proxy.storeObject(namespace, "common.installSet", type);
    }
    
    public static AbstractList getChoices(IControllerProxy proxy, 
            String namespace, boolean isConsole) {
        String defaultType = proxy.getString(namespace, "common.installSet");
        // "common.installSet" must already be set. Exactly one of the two choices starts selected.
        boolean isCustom = defaultType.equals("custom");
        ArrayList choices = new ArrayList();
        HomeTarget target = (HomeTarget)proxy.retrieveObject(namespace,
            "BEAHOME_TARGET");
        String[] comps = target.getTypicalProductNames();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < comps.length; i++) {
            // Console lists use " - " lines with no trailing newline, e.g. two products give " -
            // A\n - B"; the GUI uses <li> items.
            sb.append(isConsole ? " - " : "<li>");
            sb.append(comps[i]);
            sb.append(isConsole ? 
                (i < comps.length - 1 ? "\n" : "") : "</li>\n");
        }
        String desc = MessageFormat.format(proxy.getI18nString(namespace, 
            "InstallSetTask.label.complete.description"), 
            sb.toString());
        ChoiceTaskChoice c = new ChoiceTaskChoice("typical", 
            proxy.getI18nString(namespace,
            "InstallSetTask.label.complete.text"), desc, 
            isConsole ? null : 
            proxy.getI18nString(namespace,"InstallSetTask.label.complete.image"), 
            !isCustom, true);
        choices.add(c);
        desc = proxy.getI18nString(namespace, 
            "InstallSetTask.label.custom.description");
        // The console cannot show HTML, so the custom description is stripped of tags.
        if (isConsole) {
            desc = StringUtil.stripHTMLTags(desc);
        }
        c = new ChoiceTaskChoice("custom", 
            proxy.getI18nString(namespace, "InstallSetTask.label.custom.text"), 
            desc, 
            isConsole ? null : 
            proxy.getI18nString(namespace,"InstallSetTask.label.custom.image"), 
            isCustom, true);
        choices.add(c);
        return choices;
    } 
}
