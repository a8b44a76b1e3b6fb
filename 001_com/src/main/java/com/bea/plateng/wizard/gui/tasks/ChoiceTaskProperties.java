/*
 * String setters for ChoiceTask; the padding arrives as text and is parsed by the implementation.
 */
package com.bea.plateng.wizard.gui.tasks;

/**
 * Interface for choiceTask.
 *
 */
public interface ChoiceTaskProperties {

  void setPadding(String padding);


  void setChoiceKey(String choiceKey);


  void setStorageKey(String storageKey);

}
