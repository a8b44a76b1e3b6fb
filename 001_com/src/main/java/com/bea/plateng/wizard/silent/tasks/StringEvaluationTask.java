package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

import java.lang.reflect.Method;

/**
 * Subtask that performs a low level boolean on two strings
 */
public class StringEvaluationTask
    extends AbstractSilentTask
    implements StringEvaluationTaskProperties
{

    /**
     * The Name of the Key that serves as the first parameter to the
     * evaluation. It will be looked up in the symbol table.
     */
    private String _key1 = null;

    /**
     * The Name of the Key that serves as the second parameter to the
     * evaluation. It will be looked up in the symbol table.
     */
    private String _key2 = null;

    /**
     * a String constant value that will be used as the second parameter.
     * If set, it will be used and _key2 will be ignored.
     */
    private String _value = null;

    /**
     * The boolean result of the string evaluation.
     */
    private String _result = "false";

    /**
     * The operation to use in evaluating the two input strings.
     */
    private String _eval = "";

    public boolean doBefore(final IControllerProxy iProxy)
    {
        // Reset on every run so a result from an earlier use never leaks out; if execute fails,
        // doAfter reports "false".
        _result = "false";
        return super.doBefore(iProxy);
    }

    public int execute()
    {
        Log log = LogFactory.getLog(StringEvaluationTask.class);
        Method m = null;
        Object[] args = null;
        try
        {
            // Pull objects out of storage.
            Object param1 =
                _iProxy.retrieveObject(
                    _namespace,
                    _iProxy.substitute(_namespace, _key1));

            Object param2 = null;
            // A non-null _value, even an empty one, wins over _key2 and is used as literal text
            // after substitution rather than looked up.
            if (_value == null)
            {
                param2 =
                    _iProxy.retrieveObject(
                        _namespace,
                        _iProxy.substitute(_namespace, _key2));
            } else
            {
                param2 = _iProxy.substitute(_namespace, _value);
            }

            Class[] params =
                new Class[]
        {
            String.class, String.class
        };
            Class clazz = this.getClass();

            // _eval must name a public method taking two Strings, such as "contains" or "isNull";
            // any other name throws NoSuchMethodException, which the catch turns into an exit.
            m = clazz.getMethod(_eval, params);
            // The casts throw ClassCastException if a stored object is not a String; that also
            // ends in the catch below.
            args = new Object[]
        {
            (String) param1, (String) param2
        };

            if (log.isDebugEnabled())
            {
                StringBuffer stringBuf = new StringBuffer();
                stringBuf.append("Invoking Method: ");
                stringBuf.append(m.toString());
                stringBuf.append(" with parameters: (");
                stringBuf.append(args[0]);
                stringBuf.append(", ");
                stringBuf.append(args[1]);
                stringBuf.append(")");
                log.debug(stringBuf.toString());
            }
            // The boolean result becomes "true" or "false", which doAfter hands back.
            _result = m.invoke(this, args).toString();

        } catch (Exception mfux)
        {
            StringBuffer stringBuf = new StringBuffer();
            stringBuf.append("Unable to instantiate method: ");
            if (m != null)
            {
                stringBuf.append(m.getName());
            } else
            {
                stringBuf.append(_eval);
            }
            log.fatal(stringBuf.toString(), mfux);
            return (goExit());
        }
        _okNext = true;
        return (goNext());
    }

    // Implementation of StringEvaluationTaskProperties
    public void setKey1(String key)
    {
        _key1 = key;
    }

    public void setKey2(String key)
    {
        _key2 = key;
    }

    public void setValue(String value)
    {
        _value = value;
    }

    public void setEval(String eval)
    {
        _eval = eval;
    }

    /**
     * Clears the inputs for the next use of this task but still returns this run's result.
     */
    public String doAfter()
    {
        _key1 = null;
        _key2 = null;
        _value = null;
        _eval = "";
        return (_result);
    }

    // evaulation operations
    public boolean equalsIgnoreCase(String s1, String s2)
    {
        // A null first argument always gives false here and in equals and contains.
        boolean result = false;
        if (s1 != null)
        {
            result = s1.equalsIgnoreCase(s2);
        }
        return result;
    }

    public boolean equals(String s1, String s2)
    {
        boolean result = false;
        if (s1 != null)
        {
            result = s1.equals(s2);
        }
        return result;
    }

    /**
     * True when s1 is null, since equals gives false for a null s1.
     */
    public boolean notEquals(String s1, String s2)
    {
        return !equals(s1, s2);
    }

    public boolean contains(String s1, String s2)
    {
        boolean result = false;
        if (s1 != null)
        {
            result = s1.indexOf(s2) != -1;
        }
        return result;
    }

    public boolean notContains(String s1, String s2)
    {
        return !contains(s1, s2);
    }

    /**
     * This method just checks to see if the first parameter is null. The
     * second parameter is ignored.
     */
    public boolean isNull(String s1, String s2)
    {
        return s1 == null;
    }

    public boolean isNotNull(String s1, String s2)
    {
        return s1 != null;
    }
}
