package com.bea.plateng.wizard;

import com.bea.plateng.wizard.tasks.ITaskObserver;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * Public face of the <code>WizardController</code>. It observes the tasks it runs.
 */
public interface IWizardController extends ITaskObserver
{
  public WizardStatus getWizardStatus();
  public Observable getObservable();
  public void addObserver(Observer observer);
  public boolean isRunning();
  public void shutdown();
  public int getMode();
  public Locale getLocale();
  public TaskClassLoader getTaskClassLoader();
}
