/*
 * Holds a handler and manages its list of rule children: reading is delegated to
 * PatchArchiveHelper, while writing stores the rules' own handlers under the rule name.
 */
package com.bea.plateng.patch.dao.arc;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.List;

public class RuledDescription implements IDataHandlerWrapper {
	protected IDataHandler _dataHandler = null;

	RuledDescription(IDataHandler dh) {
		_dataHandler = dh;
	}

	public IDataHandler getDataHandler() {
		return _dataHandler;
	}

	public List<Rule> getRules() {
		return PatchArchiveHelper.getRules(this);
	}

	public void setRules(Rule[] rule) {
		// A null array or element throws NullPointerException; an empty array stores zero
		// handlers.
		IDataHandler[] handlers = new IDataHandler[rule.length];
		for (int x = 0; x < rule.length; ++x) {
			handlers[x] = rule[x].getDataHandler();
		}
		_dataHandler.setComplexValue(RuledDescriptionEnum.rule.name(), handlers);
	}

	enum RuledDescriptionEnum {
		rule
	}

}
