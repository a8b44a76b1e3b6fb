/*
 * A backup condition with a name, an optional value and an evaluation, which the parser requires.
 * It adds a readable toString to the inherited rule.
 */
package com.bea.plateng.wizard.installer.backup;

import com.bea.plateng.wizard.installer.common.parsers.definitions.DefinitionRule;

public class BackupRule extends DefinitionRule {

    public BackupRule(String name, String value, String eval) {
       super(name, value, eval);
    }

    /**
     * Identifies the instance by class name and hashCode. The value part is omitted when no value
     * was given.
     */
    public String toString() {
       StringBuffer sb = new StringBuffer(100);
       sb.append("[" + BackupRule.class.getName() + "@"
               + this.hashCode() + " : ");
       sb.append(" name=" + "'" + getName() + "'");

       if (this._value != null) {
          sb.append(" value=" + "'" + getValue() + "'");
       }

       sb.append(" evaluator=" + "'" + getEvaluator() + "'");

       sb.append("]");

       return sb.toString();
    }
}
