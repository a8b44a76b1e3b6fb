/*
 * Typed view over a generic IDataHandler: each getter and setter reads or writes a simple value
 * under the name of a PatchDetailEnum constant and casts it on the way out, so the handler holds
 * all the state. Scope and severity are stored as enum names, platforms as a complex value of
 * child handlers read back through PatchCatalogHelper, and the private code passes through
 * StringUtil encode and decode. toString walks PatchDetailEnum and calls the matching getter by
 * reflection. Equality and hash code depend only on the id.
 */
package com.bea.plateng.patch.dao.cat;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;
import com.bea.plateng.common.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;

/**
 * Patch metadata used and set by users.
 */
public class PatchDetail implements IDataHandlerWrapper {

    /**
     * Protected so that subclasses such as ComboPatchDetail can store complex values of their own
     * in the same handler.
     */
    protected IDataHandler _dataHandler = null;

    /**
     * Package-private, so detail objects are created only by code in this package.
     */
    PatchDetail(IDataHandler dataHandler) {
        this._dataHandler = dataHandler;
    }

    public IDataHandler getDataHandler() {
        return _dataHandler;
    }

    public String getArchiveName() {
        return (String) _dataHandler.getSimpleValue(PatchDetailEnum.archiveName.name());
    }

    public void setArchiveName(String archiveName) {
        _dataHandler.setSimpleValue(PatchDetailEnum.archiveName.name(), archiveName);
    }

    public String getId() {
        return (String) _dataHandler.getSimpleValue(PatchDetailEnum.id.name());
    }

    public void setId(String id) {
        _dataHandler.setSimpleValue(PatchDetailEnum.id.name(), id);
    }

    public Calendar getCreateDateTime() {
        return (Calendar) _dataHandler.getSimpleValue(PatchDetailEnum.createDateTime.name());
    }

    public void setCreateDateTime(Calendar createtimestamp) {
        _dataHandler.setSimpleValue(PatchDetailEnum.createDateTime.name(), createtimestamp);
    }

    public String getCreator() {
        return (String) _dataHandler.getSimpleValue(PatchDetailEnum.creator.name());
    }

    public void setCreator(String creator) {
        _dataHandler.setSimpleValue(PatchDetailEnum.creator.name(), creator);
    }

    public String getDescription() {
        return (String) _dataHandler.getSimpleValue(PatchDetailEnum.description.name());
    }

    public void setDescription(String description) {
        _dataHandler.setSimpleValue(PatchDetailEnum.description.name(), description);
    }

    public String getRestart() {
        return (String) _dataHandler.getSimpleValue(PatchDetailEnum.restart.name());
    }

    public void setRestart(String restart) {
        _dataHandler.setSimpleValue(PatchDetailEnum.restart.name(), restart);
    }

    /**
     * Unboxes the stored Boolean, so reading an unset value throws NullPointerException instead of
     * returning false.
     */
    public boolean getExternal() {
        return (Boolean) _dataHandler.getSimpleValue(PatchDetailEnum.external.name());
    }

    public void setExternal(boolean external) {
        _dataHandler.setSimpleValue(PatchDetailEnum.external.name(), external);
    }

    public String getPublisher() {
        return (String) _dataHandler.getSimpleValue(PatchDetailEnum.publisher.name());
    }

    public void setPublisher(String username) {
        _dataHandler.setSimpleValue(PatchDetailEnum.publisher.name(), username);
    }

    public void setPublishDateTime(Calendar dateTime) {
        _dataHandler.setSimpleValue(PatchDetailEnum.publishDateTime.name(), dateTime);
    }

    public Calendar getPublishDateTime() {
        return (Calendar) _dataHandler.getSimpleValue(PatchDetailEnum.publishDateTime.name());
    }

    public String getChecksum() {
        return (String) _dataHandler.getSimpleValue(PatchDetailEnum.checksum.name());
    }

    public void setChecksum(String checksum) {
        _dataHandler.setSimpleValue(PatchDetailEnum.checksum.name(), checksum);
    }

    /**
     * The value is stored as the enum name; valueOf throws NullPointerException when none is
     * stored and IllegalArgumentException for a name that is not a Scope constant.
     */
    public Scope getScope() {
        return Scope.valueOf((String) _dataHandler.getSimpleValue(PatchDetailEnum.scope.name()));
    }

    public void setScope(Scope scope) {
        _dataHandler.setSimpleValue(PatchDetailEnum.scope.name(), scope.name());
    }

    public Severity getSeverity() {
        return Severity.valueOf((String) _dataHandler.getSimpleValue(PatchDetailEnum.severity.name()));
    }

    /**
     * Takes a raw string with no check, so a value that is not a Severity name is stored and only
     * fails later in getSeverity.
     */
    public void setSeverity(String severity) {
        _dataHandler.setSimpleValue(PatchDetailEnum.severity.name(), severity);
    }

    public String[] getCategory() {
        return (String[]) _dataHandler.getSimpleValue(PatchDetailEnum.category.name());
    }

    public void setCategory(String[] category) {
        _dataHandler.setSimpleValue(PatchDetailEnum.category.name(), category);
    }

    public String[] getCr() {
        return (String[]) _dataHandler.getSimpleValue(PatchDetailEnum.cr.name());
    }

    public void setCr(String[] cr) {
        _dataHandler.setSimpleValue(PatchDetailEnum.cr.name(), cr);
    }

    public String getPrivateCode() {
        String privateCode = (String) _dataHandler.getSimpleValue(PatchDetailEnum.privateCode.name());
        try {
            // If decoding throws UnsupportedEncodingException, the stored value is returned as it
            // stands.
            privateCode = StringUtil.decode(privateCode);
        }
        catch (UnsupportedEncodingException uex) {
        }

        return privateCode;
    }

    public void setPrivateCode(String privateCode) {
        try {
            // If encoding throws UnsupportedEncodingException, the unencoded value is stored
            // instead.
            privateCode = StringUtil.encode(privateCode);
        }
        catch (UnsupportedEncodingException uex) {
        }

        _dataHandler.setSimpleValue(PatchDetailEnum.privateCode.name(), privateCode);
    }

    public String getInvalidator() {
        return (String) _dataHandler.getSimpleValue(PatchDetailEnum.invalidator.name());
    }

    public void setInvalidator(String username) {
        _dataHandler.setSimpleValue(PatchDetailEnum.invalidator.name(), username);
    }

    public void setInvalidateDateTime(Calendar dateTime) {
        _dataHandler.setSimpleValue(PatchDetailEnum.invalidateDateTime.name(), dateTime);
    }

    public Calendar getInvalidateDateTime() {
        return (Calendar) _dataHandler.getSimpleValue(PatchDetailEnum.invalidateDateTime.name());
    }

    public List<Platform> getPlatform() {
        // The list is rebuilt by the helper from this object's handler on each call.
        return PatchCatalogHelper.getPlatforms(this);
    }

    public void setPlatform(List<Platform> platform) {
        // Converts to an array and delegates, so both overloads store platforms the same way.
        this.setPlatform(platform.toArray(new Platform[platform.size()]));
    }

    public void setPlatform(Platform[] platform) {
        // Stores each Platform's underlying handler, not the wrapper, as a complex value under the
        // key "platform".
        IDataHandler[] handlers = new IDataHandler[platform.length];
        for (int x = 0; x < platform.length; x++) {
            handlers[x] = platform[x].getDataHandler();
        }
        _dataHandler.setComplexValue(PatchDetailEnum.platform.name(), handlers);
    }

    /**
     * An absent size reads as 0; the setter autoboxes to Long, which matches the cast here.
     */
    public long getSize() {
        Object o = _dataHandler.getSimpleValue(PatchDetailEnum.size.name());
        if (o != null) {
            return ((Long) o).longValue();
        }
        return 0l;
    }

    public void setSize(long size) {
        _dataHandler.setSimpleValue(PatchDetailEnum.size.name(), size);
    }

    /**
     * ComboPatchDetail overrides this to return true.
     */
    public boolean isPatchSet() {
        return false;
    }

    /**
     * Unboxes like getExternal, so an unset flag throws NullPointerException.
     */
    public boolean getIsCommonCompsPatch() {
        return (Boolean) _dataHandler.getSimpleValue(PatchDetailEnum.isCommonCompsPatch.name());
    }

    public void setIsCommonCompsPatch(boolean value) {
        _dataHandler.setSimpleValue(PatchDetailEnum.isCommonCompsPatch.name(), value);
    }

    public String getMasterPatchId() {
        return (String) _dataHandler.getSimpleValue(PatchDetailEnum.masterPatchId.name());
    }

    public void setMasterPatchId(String patchId) {
        _dataHandler.setSimpleValue(PatchDetailEnum.masterPatchId.name(), patchId);
    }

    public String[] getClonedPatchId() {
        return (String[]) _dataHandler.getSimpleValue(PatchDetailEnum.clonedPatchId.name());
    }

    public void setClonedPatchId(String[] patchIds) {
        _dataHandler.setSimpleValue(PatchDetailEnum.clonedPatchId.name(), patchIds);
    }

    /**
     * An absent bug id reads as -1 rather than 0, so -1 means none stored; getAruId does the same.
     */
    public long getBugId() {
        Object o = _dataHandler.getSimpleValue(PatchDetailEnum.bugId.name());
        if (o != null) {
            return ((Long) o).longValue();
        }
        return -1l;
    }

    public void setBugId(long bugId) {
        _dataHandler.setSimpleValue(PatchDetailEnum.bugId.name(), bugId);
    }

    public String getAruStatus() {
        return (String) _dataHandler.getSimpleValue(PatchDetailEnum.aruStatus.name());
    }

    public void setAruStatus(String aruStatus) {
        _dataHandler.setSimpleValue(PatchDetailEnum.aruStatus.name(), aruStatus);
    }

    public long getAruId() {
        Object o = _dataHandler.getSimpleValue(PatchDetailEnum.aruId.name());
        if (o != null) {
            return ((Long) o).longValue();
        }
        return -1l;
    }

    public void setAruId(long aruId) {
        _dataHandler.setSimpleValue(PatchDetailEnum.aruId.name(), aruId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(500);

        sb.append("[");
        sb.append(PatchDetail.class.getName());
        sb.append(" @").append(hashCode()).append(" ");

        for (PatchDetailEnum pd : PatchDetailEnum.values()) {

            String pdName = pd.toString();
            sb.append(pdName).append("='");
            try {
                StringBuilder methodName = new StringBuilder(50);
                // Builds the getter name by upper-casing the first letter, so "isCommonCompsPatch"
                // maps to getIsCommonCompsPatch and each enum constant needs a public no-argument
                // getter of that form.
                methodName.append("get").append(Character.toUpperCase(pdName.charAt(0))).append(pdName.substring(1));
                Method accessor = this.getClass().getMethod(methodName.toString());
                Object value = accessor.invoke(this);
                if (value != null && value.getClass().isArray()) {
                    sb.append("[").append(pdName).append("='");
                    // i counts the elements still to print, so commas go only between elements, as
                    // in "a,b".
                    int i = ((Object[]) value).length;
                    for (Object obj : (Object[]) value) {
                        sb.append(obj.toString());
                        if (--i > 0) {
                            sb.append(",");
                        }
                    }
                    sb.append("']");
                }
                else {
                    sb.append(value);
                }
            }
            catch (Exception x) {
                x.printStackTrace();
            }

            sb.append("]' ");
        }

        sb.append("]");

        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same runtime class, so a PatchDetail never equals a ComboPatchDetail
        // that has the same id.
        if ((obj == null) || (obj.getClass() != this.getClass())) {
            return false;
        }
        PatchDetail detail = (PatchDetail) obj;
        String id1 = detail.getId();
        String id2 = this.getId();
        // Two details with null ids are equal, and otherwise the ids must match.
        return (id1 == null && id2 == null) || (id1 != null && id1.equals(id2));
    }

    @Override
    public int hashCode() {
        // Example: a null id gives 7*31 = 217; otherwise the result is (7 + id.hashCode())*31, so
        // equal ids always give equal hashes, as equals requires.
        int hash = 7;
        if (this.getId() != null) {
            hash += this.getId().hashCode();
        }
        hash = 31 * hash;
        return hash;
    }
    
    /**
     * The constant names are the handler keys and also drive toString, so a new constant needs a
     * matching getter or toString will print a stack trace for it.
     */
    public static enum PatchDetailEnum {

        id, createDateTime, creator, archiveName, description, checksum, platform, size, external, publisher, publishDateTime, restart, scope, cr, category, severity, privateCode, invalidator, invalidateDateTime, isCommonCompsPatch, masterPatchId, clonedPatchId, bugId, aruStatus, aruId
    }
}
