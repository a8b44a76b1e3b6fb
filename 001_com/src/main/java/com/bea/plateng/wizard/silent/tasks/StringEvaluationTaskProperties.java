/*
 * Declares the four string setters that StringEvaluationTask implements: two symbol-table key
 * names for the operands, an optional constant used instead of the second key, and the name of the
 * comparison method that the task looks up and invokes by reflection.
 */
package com.bea.plateng.wizard.silent.tasks;

public interface StringEvaluationTaskProperties
{

    /**
     * MAnd
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.StringEvaluationTask.setKey1a:private:1:1:
     */
    public void setKey1(String key);

    /**
     * MAnd
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.StringEvaluationTask.setKey2a:private:1:1:
     */
    public void setKey2(String key);

    /**
     * MAnd
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.StringEvaluationTask.setValuea:private:1:1:
     */
    public void setValue(String value);

    /**
     * MAnd
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.StringEvaluationTask.setEvala:private:1:1:
     */
    public void setEval(String eval);
}
