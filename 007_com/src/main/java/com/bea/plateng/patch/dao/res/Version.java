/*
 * Wraps an IDataHandler as a versioned record: the version string is stored as a simple value and
 * the patch resources as a complex value, each under its VersionEnum name. Resources are read
 * through PatchResourcesHelper and written by unwrapping each Resource's own handler. Equality and
 * hashing use only the version string.
 */
package com.bea.plateng.patch.dao.res;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.Map;

public class Version implements IDataHandlerWrapper {
    private IDataHandler _dataHandler = null;

    Version(IDataHandler dataHandler) {
        _dataHandler = dataHandler;
    }

    public IDataHandler getDataHandler() {
        return _dataHandler;
    }

    public static enum VersionEnum {
        version,
        resource;
    };

    public String getVersion() {
        return (String) _dataHandler.getSimpleValue(VersionEnum.version.name());
    }

    public void setVersion(String version) {
        _dataHandler.setSimpleValue(VersionEnum.version.name(), version);
    }

    public Map<String, Resource> getPatchResources() {
        return PatchResourcesHelper.getResources(this);
    }

    public void setPatchResources(Map<String, Resource> patchResource) {
        // Only the map's values are kept and the keys are dropped; array order follows the map's
        // iteration order.
        setPatchResources(patchResource.values().toArray(new Resource[patchResource.size()]));
    }

    public void setPatchResources(Resource[] patchResource) {
        IDataHandler[] handlers = new IDataHandler[patchResource.length];
        for (int x = 0; x < patchResource.length; x++) {
            handlers[x] = patchResource[x].getDataHandler();
        }
        // Replaces the whole resource value with the unwrapped handlers.
        _dataHandler.setComplexValue(VersionEnum.resource.name(), handlers);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(500);
        sb.append("[");
        sb.append(Version.class.getName());
        sb.append(" @").append(hashCode()).append(" ");
        for (VersionEnum pd : VersionEnum.values()) {
            sb.append(pd.toString()).append("='");
            // Each enum constant picks the getter that fills its slot, giving text like
            // "version='1.0' resource='{...}' ".
            sb.append(pd == VersionEnum.version ? getVersion() : getPatchResources());
            sb.append("' ");
        }
        sb.append("]");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        Version version = (Version) obj;
        String v1 = version.getVersion();
        String v2 = getVersion();
        // Two null versions count as equal, but a null on one side and a non-null on the other do
        // not.
        if (v1 == null && v2 == null || v1 != null && v1.equals(v2)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hash = 7;
        if (getVersion() != null) {
            hash += getVersion().hashCode();
        }
        // With version "a" this gives (7+97)*31 = 3224, and with a null version 7*31 = 217.
        hash *= 31;
        return hash;
    }
}
