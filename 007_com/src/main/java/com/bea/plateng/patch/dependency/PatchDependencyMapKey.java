package com.bea.plateng.patch.dependency;

/**
 * Key class for storing Dependency Graph objects in Dependency Graph Map
 * @see com.bea.plateng.patch.dependency.PatchDependencyGraphManager
 */
class PatchDependencyMapKey
{
	private String product;
	private String version;

	/**
	 * Constructor
	 * @param prod Product name
	 * @param ver Product version
	 */
	PatchDependencyMapKey ( String prod, String ver ) throws IllegalArgumentException {
		// Rejecting null here means hashCode and equals never have to handle null fields.
		if ( prod == null || ver == null ) {
			throw new IllegalArgumentException ( "Value for Product or Version is null" );
		}
		product = prod;
		version = ver;
	}

	/**
	 * Gets the product
	 * @return Product name
	 */
	String getProduct ( ) {
		return product;
	}

	/**
	 * Gets the version
	 * @return Product version
	 */
	String getVersion ( ) {
		return version;
	}

	/**
	 * Computes hash code based on product and version values
	 */
	public int hashCode ( ) {
		// Example: a product hash of 1 and a version hash of 2 give 1*43+2 = 45. Both fields are
		// set only in the constructor, so the hash cannot change while the key is in a map.
		return product.hashCode ( )*43 + version.hashCode ( );
	}

	/**
	 * True if key has identical product and version values
	 */
	public boolean equals ( Object obj ) {	
		if ( obj == this ) {
			return true;
		}
		if ( !(obj instanceof PatchDependencyMapKey) ) {
			return false;
		}
		PatchDependencyMapKey key = (PatchDependencyMapKey) obj;
		// Compares the same two fields that hashCode combines, so equal keys always hash alike.
		if ( product.equals ( key.getProduct( ) ) && version.equals ( key.getVersion( ) ) ) {
			return true;
		}
		return false;
	}
}
