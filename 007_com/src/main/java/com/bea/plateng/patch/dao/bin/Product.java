package com.bea.plateng.patch.dao.bin;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.List;

/**
 * A view over a product entry. Changes go straight into the wrapped handler.
 */
public class Product implements IDataHandlerWrapper {
	
	private IDataHandler _dataHandler = null;
	
	Product(IDataHandler dataHandler) {
        this._dataHandler = dataHandler;
    }

	public IDataHandler getDataHandler() {
		return this._dataHandler;
	}

	
	/**
	 * Get the product name
	 * 
	 * @return the product name
	 */
	public String getName() {
	    return (String)this._dataHandler.getSimpleValue(ProductEnum.name.name());
	}
	
	
	/**
	 * @param name the product name
	 */
	public void setName(String name) {
	    this._dataHandler.setSimpleValue(ProductEnum.name.name(),name);
	}


	/**
	 * @return a list containing the available product releases.
	 */	
	public List<Version> getVersion() {
		// A new list on every call. After adding versions to it, call setVersion to store them.
		return PatchBinariesHelper.getVersions(this);
	}
	
	/**
	 * @param version an array of Versions
	 */
	public void setVersion(Version[] version) {
		// Replaces the whole version list with the handlers of the given array. A null array is
		// not accepted.
		IDataHandler[] handlers = new IDataHandler[version.length];
		for(int x=0; x< version.length; x++) {
			handlers[x] = version[x].getDataHandler();
		}
		this._dataHandler.setComplexValue(ProductEnum.version.name(), handlers);
	}

	/**
     *
     * @see Object#toString()
     */
    public String toString() {

        StringBuilder sb = new StringBuilder(500);
        sb.append("[");
        sb.append(Product.class.getName());
        sb.append(" @").append(hashCode()).append(" ");
        for (ProductEnum pd : ProductEnum.values()) {
            sb.append(pd.toString()).append("='");
            sb.append(pd == ProductEnum.name ? (Object) getName() : getVersion());
            sb.append("' ");
        }
        sb.append("]");

        return sb.toString();
    }

    /**
     * product name must be the same
     * @see Object#equals
     */
    public boolean equals(Object obj) {
        // Equality uses only the name, and two null names are equal. mergePatchBinaries relies on
        // this through name lookups.
        if (this == obj) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;

        Product product_obj = (Product) obj;
        String p1 = product_obj.getName();
        String p2 = this.getName();

        // Check equality
        if ((p1 == null && p2 == null) || (p1 != null && p1.equals(p2))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Override hash for identity.
     * @see Object#hashCode
     */
    public int hashCode() {
        // Matches equals by hashing only the name. With a null name the result is (7) * 31 = 217.
        int hash = 7;
        if (this.getName() != null) {
            hash += this.getName().hashCode();
        }
        hash *= 31;
        return hash;
    }

    
    /**
     * Enum for accessing product fields
     *
     */
    public enum ProductEnum {
        /**
         * Used as field keys in the data handler, so renaming a constant changes the stored field.
         */
        name,
        version        
    }

}
