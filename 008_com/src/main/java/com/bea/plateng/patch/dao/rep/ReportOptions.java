/*
 * Stores five string report options, a home setting and product, release, profile and patch-id
 * masks, in the IDataHandler passed to the constructor. Every getter and setter is one call to
 * getSimpleValueAsString or setSimpleValue with the matching ReportOptionsEnum key, so the class
 * has no fields and all values live in the handler.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.IDataHandler;

public class ReportOptions extends AbstractWrapper {

	public ReportOptions(IDataHandler handler) {
		super(handler);
	}
	
	/**
	 * Simple values
	 */
	enum ReportOptionsEnum{
		/**
		 * One key per option; a new option needs a constant here plus its own getter and setter
		 * pair below.
		 */
		bea_home,
		product_mask,
		release_mask,
		profile_mask,
		patch_id_mask
		
		
	}
		
		public String getBEAHome() {
			return getSimpleValueAsString( ReportOptionsEnum.bea_home );
		}
		
		public void setBEAHome( String home ) {
			setSimpleValue( ReportOptionsEnum.bea_home, home );
		}
		
		public String getProductMask() {
			return getSimpleValueAsString( ReportOptionsEnum.product_mask );
		}
		
		public void setProductMask( String product ) {
			setSimpleValue( ReportOptionsEnum.product_mask, product );
		}
		
		public String getReleaseMask() {
			return getSimpleValueAsString( ReportOptionsEnum.release_mask );
		}
		
		public void setReleaseMask( String release ) {
			setSimpleValue( ReportOptionsEnum.release_mask, release );
		}
		
		public String getProfileMask() {
			return getSimpleValueAsString( ReportOptionsEnum.profile_mask );
		}
		
		public void setProfileMask( String profile ) {
			setSimpleValue( ReportOptionsEnum.profile_mask, profile );
		}
		
		public String getPatchIDMask() {
			return getSimpleValueAsString( ReportOptionsEnum.patch_id_mask );
		}
		
		public void setPatchIDMask( String patchId ) {
			setSimpleValue( ReportOptionsEnum.patch_id_mask, patchId );
		}
	
}
