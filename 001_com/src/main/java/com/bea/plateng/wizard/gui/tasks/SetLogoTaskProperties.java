package com.bea.plateng.wizard.gui.tasks;

/**
 * Path of the logo image, looked up through the class loader.
 */
public interface SetLogoTaskProperties {
  /**
   * Set the logo to the specified image.  Note: the image is loaded as a resource from this task's class loader
   */
  void setImage(String image);
}
