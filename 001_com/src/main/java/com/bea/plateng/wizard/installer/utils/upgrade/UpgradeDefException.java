package com.bea.plateng.wizard.installer.utils.upgrade;

import com.bea.plateng.common.CommonException;

/**
 * UpgradeDefException.java
 *
 * Thrown when an upgrade definition cannot be read or parsed.
 */
public final class UpgradeDefException extends CommonException
{
	public UpgradeDefException(String msg)
	{
		// Every upgrade definition error carries the same fixed code, -16.
		super(-16, msg);
	}

	public UpgradeDefException(String msg, Exception rcx)
	{
		this(msg);
		this.setRootCauseException(rcx);		
	}

}
