/*
 * Holds a name, value and evaluator string for one rule and writes them as a "rule" element. The
 * evaluator goes under the attribute name "evaluation".
 */
package com.bea.plateng.wizard.installer.utils.shortcuts;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ShortcutRule {
  private String _name = null;
  private String _value = null;
  private String _eval = null;

  public ShortcutRule(String name, String value, String eval) {
    _name = name;
    _value = value;
    _eval = eval;
  }

  public String getName() {
    return _name;
  }
  public String getValue() {
    return _value;
  }
  public String getEvaluator(){
    return _eval;
  }

  public Element getElement(Document doc ){
    Element el = doc.createElement("rule");
    el.setAttribute("name",_name);
    el.setAttribute("value",_value);
    el.setAttribute("evaluation",_eval);
    return el;
  }


  /**
   * This class does not override hashCode, so the text carries Object's identity-based hash next
   * to the three fields.
   */
  public String toString(){
      final StringBuffer sb = new StringBuffer(100);
      sb.append("[" +ShortcutRule.class.getName()+"@"+hashCode()+" : ");
      sb.append(" name='"+getName()+"'");
      sb.append(" value='"+getValue()+"'");
      sb.append(" evaluator='"+getEvaluator()+"'");
      sb.append("]");
      return sb.toString();
  }
}
