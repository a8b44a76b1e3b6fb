/*
 * A name, value and evaluator triple, set once in the constructor, that root, group and basic
 * definitions carry and render either as a rule element or as a debug string.
 */
package com.bea.plateng.wizard.installer.common.parsers.definitions;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DefinitionRule {
    protected String _name = null;
    protected String _value = null;
    protected String _eval = null;
    
    public DefinitionRule(String name, String value, String eval) {
        this._name = name;
        this._value = value;
        this._eval = eval;
    }
    
    public String getName() {
        return this._name;
    }
    
    public String getValue() {
        return this._value;
    }
    
    public String getEvaluator() {
        return this._eval;
    }
    
    /**
     * The value attribute is optional and left off when null, while name and evaluation are always
     * set; the evaluator is stored under the attribute name evaluation.
     */
    public Element getElement(Document doc) {
       Element el = doc.createElement("rule");
       el.setAttribute("name", this._name);
       if ( this._value != null) {
          el.setAttribute("value", this._value);
       }
       el.setAttribute("evaluation", this._eval);
       return el;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer(100);
        // The class name plus hashCode tells apart rules with equal fields in log output.
        sb.append("[" + DefinitionRule.class.getName()+"@"+hashCode()+" : ");
        sb.append(" name='" + this.getName() + "'");
        if (this._value != null) {
            sb.append(" value='" + this.getValue() + "'");
        }
        sb.append(" evaluator='" + this.getEvaluator() + "'");
        sb.append("]");
        return sb.toString();
    }
}
