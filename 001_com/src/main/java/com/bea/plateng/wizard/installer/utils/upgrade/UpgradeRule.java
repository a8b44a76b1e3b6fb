/*
 * Holds one rule of a file entry: a name, an optional value and an evaluation string, as read by
 * UpgradeDefParser. getElement writes the three back out as a rule element for a given DOM
 * document, using the parser's tag and attribute names. toString gives a debug form.
 */
package com.bea.plateng.wizard.installer.utils.upgrade;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UpgradeRule.java
 */
public class UpgradeRule
{
    private String _name = null;
    private String _value = null;
    private String _eval = null;

    public UpgradeRule(String name, String value, String eval)
    {
        _name = name;
        _value = value;
        _eval = eval;
    }

	public String getName()
	{
		return _name;
	}

	public String getValue()
	{
		return _value;
	}

	public String getEvaluator()
	{
		return _eval;
	}

    public Element getElement(Document doc)
    {
        Element el = doc.createElement(UpgradeDefParser.RULE_TAG);
        el.setAttribute(UpgradeDefParser.NAME_KEY, _name);
        el.setAttribute(UpgradeDefParser.VALUE_KEY, _value);
        el.setAttribute(UpgradeDefParser.EVAL_KEY,_eval);
        return el;
    }

	public String toString()
	{
		StringBuffer sb = new StringBuffer(100);
		// hashCode is not overridden, so two rules with equal fields usually print different
		// numbers here.
		sb.append("["+UpgradeRule.class.getName()+"@"+hashCode()+" : ");
		sb.append(" name='"+this.getName()+"'");
		sb.append(" value='"+this.getValue()+"'");
		sb.append(" evaluator='"+getEvaluator()+"'");
		sb.append("]");
		return sb.toString();
	}

}
