/*
 * Loads the image resource named by setImage through this class's class loader. It stores the
 * image as "GUI_IMAGE_ICON" in the "wizard-internal" namespace, refreshes the wizard and moves
 * straight to the next step.
 */
package com.bea.plateng.wizard.gui.tasks;

import com.bea.plateng.common.util.logging.LogFactory;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JPanel;

public class SetLogoTask extends AbstractGUITask implements SetLogoTaskProperties {
  
  private String _imagePath = "";

  public SetLogoTask() {}

  public void setImage(String image) {
    _imagePath = image;
  }
  
  public JPanel setupUI(JPanel panel) {
    // Shows no UI of its own and hands the panel back unchanged.
    return panel;
  }

  public int execute() {
    try {
      Image image = null;
      URL imageUrl = SetLogoTask.class.getClassLoader().getResource(_imagePath);
      // A missing resource leaves the image null, and null is still stored.
      if (imageUrl != null)
        image = Toolkit.getDefaultToolkit().getImage(imageUrl);
      _proxy.storeObject("wizard-internal", "GUI_IMAGE_ICON", image);
      _proxy.refresh();
    } catch (Exception x) {
      // A failure is only logged, and the task still moves on.
      LogFactory.getLog(SetLogoTask.class).error("Error loading image "+_imagePath, x);
    }
    _okNext = true;
    return goNext(); //return next
  }
}
