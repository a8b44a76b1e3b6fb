/*
 * Turns a Boolean stored under the key in the proxy's store into "true" or "false". The value is
 * read in doAfter, not in execute.
 */
package com.bea.plateng.wizard.silent.tasks;

public class IfTask extends AbstractSilentTask implements IfTaskProperties {

    protected String _key = null;

    public IfTask() {
        }

        public void setKey(String key) {
            _key = key;
        }

        /**
         * Execute the Task and return the next state to perform.
         */
        public int execute() {
            _okNext = true;
            return goNext();
        }

        public String doAfter() {
            String result = "false";

            // A missing entry yields "false", while a stored value that is not a Boolean throws
            // ClassCastException.
            Boolean b = (Boolean)_iProxy.retrieveObject(_namespace,_key);
            if (b != null)
                result = b.toString();

            return result;
        }

}
