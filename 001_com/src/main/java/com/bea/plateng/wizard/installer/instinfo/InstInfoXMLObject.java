/*
 * Shared base for installer records that turn themselves into DOM elements: it holds the tag and
 * attribute names of two XML formats, and each subclass builds its own element through
 * createElement. The UD_ names describe an uninstall definition made of components and their file,
 * registry, shortcut, task and patch groups. The RC_ names describe the reference catalog of
 * per-destination counts. RefCountEntry and RefCountInfo read the RC_ names both when parsing an
 * element and when writing one, so a name change alters both directions at once.
 */
package com.bea.plateng.wizard.installer.instinfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

abstract class InstInfoXMLObject {
    /**
     * Element and attribute names of the uninstall-definition format; renaming one changes the XML
     * produced and expected by any code that uses it.
     */
    protected static final String UD_ROOT_TAG        = "uninstall-definition";
    protected static final String UD_COMPONENT_TAG   = "component";
    protected static final String UD_FILE_GROUP_TAG  = "file-group";
    protected static final String UD_WINREGISTRY_GROUP_TAG = "winregistry-group";
    protected static final String UD_SHORTCUT_GROUP_TAG = "shortcut-group";
    protected static final String UD_TASK_GROUP_TAG = "task-group";
    protected static final String UD_PATCH_GROUP_TAG = "patch-group";
    protected static final String UD_FILE_TAG        = "file";
    protected static final String UD_DIRECTORY_TAG   = "directory";
    protected static final String UD_WINREGISTRY_ENTRY_TAG  = "winregistry-entry";
    protected static final String UD_SHORTCUT_TAG    = "shortcut";
    protected static final String UD_TASK_TAG        = "task";
    protected static final String UD_PATCH_TAG            = "patch";
    protected static final String UD_REQUIRED_BY_TAG = "required-by";
    protected static final String UD_NAME_KEY        = "name";
    protected static final String UD_VERSION_KEY     = "version";
    protected static final String UD_DEST_KEY        = "dest";
    protected static final String UD_WARNING_KEY     = "warning";
    protected static final String UD_SIZE_KEY        = "size";
    protected static final String UD_KEY_KEY     = "key";
    protected static final String UD_LOCATION_KEY    = "location";
    protected static final String UD_CLAZZ_KEY    = "clazz";
    protected static final String UD_METHOD_KEY    = "method";
    protected static final String UD_ARGS_KEY    = "args";
    protected static final String UD_TYPE_KEY    = "type";
    protected static final String UD_PATCHID_KEY = "patchId";
    protected static final String UD_ORDER_KEY = "order";
    protected static final String UD_PRODDIR_KEY = "proddir";
    protected static final String UD_PRODUCT_KEY = "product";
    protected static final String UD_COMPONENT_KEY = "component";

    /**
     * Reference-catalog names: a root holding entry elements, each with a destination path, a
     * reference count and an uninstallable flag.
     */
    protected static final String RC_ROOT_TAG        = "reference-catalog";
    protected static final String RC_ENTRY_TAG       = "entry";
    protected static final String RC_DEST_KEY        = "dest";
    protected static final String RC_REFCOUNT_KEY    = "ref-count";
    protected static final String RC_UNINSTALLABLE_KEY    = "uninstallable";
    
    /**
     * Builds this object's element in the given document without attaching it; RefCountEntry and
     * RefCountInfo return null when there is nothing to write.
     */
    protected abstract Element createElement(Document doc);
}
