/*
 * Holds an Operation, a destination string and a nested FileList of affected files in the wrapped
 * IDataHandler: the first two as simple values, the list as a complex value, each keyed by
 * SharedArchiveInfoEnum. The operation is saved as its constant name and read back with
 * Operation.valueOf, so the stored text must match a constant exactly.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.IDataHandler;

public class SharedArchiveInfo extends AbstractWrapper {

	public SharedArchiveInfo(IDataHandler handler) {
		super(handler);
	}
	
	/**
	 * Simple and complex value keys
	 */
	enum SharedArchiveInfoEnum {
		operation,
		dest,
		affectedFiles
	}
	
	public void setOperation( Operation operation ) {
		// A null operation throws NullPointerException at name().
		setSimpleValue( SharedArchiveInfoEnum.operation, operation.name() );
	}
	
	public Operation getOperation() {
		return Operation.valueOf( getSimpleValueAsString( SharedArchiveInfoEnum.operation ) );
	}
	
	public String getDest() {
		return getSimpleValueAsString( SharedArchiveInfoEnum.dest );
	}
	
	public void setDest( String dest ) {
		setSimpleValue( SharedArchiveInfoEnum.dest, dest );
	}
	

	public com.bea.plateng.patch.dao.rep.FileList getAffectedFiles() {
		return getComplexValue( SharedArchiveInfoEnum.affectedFiles, com.bea.plateng.patch.dao.rep.FileList.class );
	}

	public FileList addAffectedFiles() {
		return addComplexValue( SharedArchiveInfoEnum.affectedFiles, com.bea.plateng.patch.dao.rep.FileList.class );
	}

	public void setAffectedFiles( FileList fileList ) {
		setComplexValue( SharedArchiveInfoEnum.affectedFiles, fileList );
	}
}
