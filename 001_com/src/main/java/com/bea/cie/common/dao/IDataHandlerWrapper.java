package com.bea.cie.common.dao;

/**
 * A DAO class that keeps its data in an <code>IDataHandler</code>.
 */
public interface IDataHandlerWrapper
{
    public IDataHandler getDataHandler();
}
