/*
 * Declares the instance-method invocation attributes: the target and result keys, the method name,
 * and up to three parameter keys with optional type names.
 */
package com.bea.plateng.wizard.silent.tasks;

public interface InvokeMethodTaskProperties {

    void setInvocationTargetKey(String key);

    void setMethodName(String methodName);

    void setParameter1Key(String parameter1Key);

    void setParameter2Key(String parameter2Key);

    void setParameter3Key(String parameter3Key);

    void setParameter1Type(String parameter1Type);

    void setParameter2Type(String parameter2Type);

    void setParameter3Type(String parameter3Type);

    void setStorageKey(String key);
}
