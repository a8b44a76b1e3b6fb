/*
 * Wraps an IDataHandler and reads and writes a profile's name and id through it, each keyed by the
 * constant name of the matching nested enum value.
 */
package com.bea.plateng.patch.dao.reg;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

public class Profile implements IDataHandlerWrapper {
	
	private IDataHandler _dataHandler = null;
	
    Profile(IDataHandler dh) {
    	_dataHandler = dh;
    }

    @Override
	public IDataHandler getDataHandler() {
		return _dataHandler;
	}

	public String getName() {
		return (String)_dataHandler.getSimpleValue(ProfileEnum.name.name());
	}

	public void setName(String name) {
		_dataHandler.setSimpleValue(ProfileEnum.name.name(), name);
	}

	public int getId() {
		// When no id is stored, unboxing the null result of this cast throws instead of returning
		// zero.
		return (Integer)_dataHandler.getSimpleValue(ProfileEnum.id.name());
	}

	public void setId(int id) {
		_dataHandler.setSimpleValue(ProfileEnum.id.name(), id);
	}

	enum ProfileEnum {
    	name,
    	id
    }
}
