package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This class adds a stored object to a stored collection in the object key store.
 *
 */
public class Add2CollectionTask extends AbstractSilentTask 
            implements Add2CollectionTaskProperties {

	protected String _key = null;
	protected String _collectionKey = null;
	protected boolean _create = true;
	
	/**
	 * @param key The Collection key to set.
	 */
	public void setCollectionKey(String key) {
		_collectionKey = key;
	}
	
	/**
	 * @param key The key to set.
	 */
	public void setKey(String key) {
		_key = key;
	}
	
	/**
	 * @param yn create the collection if it is null
	 */
	public void setCreateCollectionIfNull(String yn) {
		this._create = StringUtil.isTrueOrYes(yn);
	}
	
	public int execute() {
		Object obj = _iProxy.retrieveObject(_namespace,_key);
		// The stored value under the collection key must be a Collection, or the cast throws.
		Collection c = (Collection) _iProxy.retrieveObject(_namespace,_collectionKey);
		// A missing collection is created and stored only when creation is enabled, which is the
		// default. Otherwise the object is dropped.
		if((c == null) && (_create)) {
			c = new ArrayList();
			_iProxy.storeObject(_namespace,_collectionKey,c);
		}			
		// The retrieved object is added even if it is null.
		if(c != null)
			c.add(obj);
		_okNext = true;
		return goNext();
	}
}
