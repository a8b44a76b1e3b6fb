/*
 * Abstract base for definitions holding an ordered list of DefinitionRule objects; subclasses
 * supply the DOM element and the text that DefinitionGroup embeds for them.
 */
package com.bea.plateng.wizard.installer.common.parsers.definitions;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class BasicDefinition {
    protected final ArrayList _rules = new ArrayList();

    public void addRule(DefinitionRule rule) {
        this._rules.add(rule);
    }

    public boolean hasRules() {
        return !this._rules.isEmpty();
    }

    /**
     * Returns the live list, not a copy, so edits made through it change this definition.
     */
    public List getRules() {
        return this._rules;
    }

    public int getRuleCount() {
        return this._rules.size();
    }

    public abstract Element getElement(Document document);

    public abstract String toString();
}
