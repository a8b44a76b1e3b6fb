/*
 * Declares the static-method invocation attributes: a class name to load rather than a stored
 * target, plus the method name, parameters and result key.
 */
package com.bea.plateng.wizard.silent.tasks;

public interface InvokeStaticMethodTaskProperties {

    void setInvocationTargetClass(String classname);


    /**
     * The string is parsed with Boolean.valueOf, so only "true" in any letter case turns the
     * option on.
     */
    void setUseExceptionErrorMessage(String useException);


    void setMethodName(String methodName);


    void setParameter1Key(String parameter1Key);


    void setParameter2Key(String parameter2Key);


    void setParameter3Key(String parameter3Key);


    void setParameter1Type(String parameter1Type);


    void setParameter2Type(String parameter2Type);


    void setParameter3Type(String parameter3Type);


    void setStorageKey(String key);

}
