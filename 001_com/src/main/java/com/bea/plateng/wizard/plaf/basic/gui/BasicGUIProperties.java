/*
 * Supplies the UIManager keys for button sizing, spacing and padding, plus fonts shared by the
 * wizard panels. Every font derives from the look-and-feel's Label.font. Interface fields are
 * implicitly static and final, so these fonts are computed once, when the interface is first
 * initialized.
 */
package com.bea.plateng.wizard.plaf.basic.gui;

import com.bea.plateng.wizard.plaf.basic.BasicUIProperties;

import java.awt.Font;

import javax.swing.UIManager;

public interface BasicGUIProperties extends BasicUIProperties
{
   public static final String DEFAULT_BUTTON_DIMENSION =
         "General.buttonDimension";
   public static final String DEFAULT_BUTTON_SPACING =
         "General.interSpacing";
   public static final String DEFAULT_BORDER_SPACING =
         "General.borderSpacing";
   public static final String DEFAULT_TOP_PADDING =
         "General.TopPadding";
   public static final String DEFAULT_LEFT_PADDING =
         "General.LeftPadding";

   /**
    * Later changes to Label.font do not reach these fonts once the interface is initialized.
    */
   static Font s_normalFont = UIManager.getFont("Label.font");
   static Font s_boldNormalFont = s_normalFont.deriveFont(Font.BOLD);
   /**
    * Bold at the label size plus three, so a 12-point label font gives a 15-point title.
    */
   static Font s_titleFont = s_normalFont.deriveFont(Font.BOLD, s_normalFont.getSize() + 3);
   static Font s_instructionFont = s_normalFont;
   static Font s_largeNormalFont = s_normalFont.deriveFont(Font.PLAIN, s_normalFont.getSize() + 2);
   static Font s_largeBoldNormalFont = s_largeNormalFont.deriveFont(Font.BOLD);
}
