package com.bea.plateng.wizard.installer.silent.tasks;

// Implementations of this interface represent the introspectable members of
// a silent installer task.
public interface WorkshopConfigTaskProperties
{
  
}
