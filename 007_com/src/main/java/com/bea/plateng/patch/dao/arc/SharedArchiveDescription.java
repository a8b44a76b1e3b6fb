/*
 * Extends the file description with a replace flag and a set of unique manifest values, reading
 * and writing them through the inherited handler under SharedArchiveEnum names.
 */
package com.bea.plateng.patch.dao.arc;

import com.bea.cie.common.dao.IDataHandler;

import java.util.Collection;
import java.util.Map;

public class SharedArchiveDescription extends FileDescription {

    SharedArchiveDescription(IDataHandler dh) {
        super(dh);
    }

    public boolean getReplace() {
        // Unboxes the stored Boolean, so reading replace before it was set throws
        // NullPointerException.
        return ((Boolean)_dataHandler.getSimpleValue(SharedArchiveEnum.replace.name())).booleanValue();
    }

    public void setReplace(boolean replace) {
        _dataHandler.setSimpleValue(SharedArchiveEnum.replace.name(), replace);
    }

    public Map<String, UniqueValue> getUniqueManifestValues() {
        return PatchArchiveHelper.getUniqueValues(this);
    }

    public UniqueValue[] getUniqueManifestValuesArray() {
        // Copies the map's values into an array in the map's iteration order.
        Map<String, UniqueValue> map = this.getUniqueManifestValues();
        Collection<UniqueValue> c = map.values();
        return c.toArray( new UniqueValue[c.size()] );
    }

    public void setUniqueManifestValues(UniqueValue[] uniqueManifestValue) {
        // Collects each value's own handler and stores the array under uniqueManifestValue; a null
        // entry throws NullPointerException.
        IDataHandler[] handlers = new IDataHandler[uniqueManifestValue.length];
        for (int x = 0; x < uniqueManifestValue.length; ++x) {
            handlers[x] = uniqueManifestValue[x].getDataHandler();
        }
        _dataHandler.setComplexValue(SharedArchiveEnum.uniqueManifestValue.name(), handlers);
    }

    enum SharedArchiveEnum {
        src,
        dest,
        replace,
        uniqueManifestValue,
        rule;
    }

}
