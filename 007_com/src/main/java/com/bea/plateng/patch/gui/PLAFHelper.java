/*
 * Defines the UIManager keys the patch GUI uses for colors, fonts, borders and integer spacings,
 * and fills them in through registerPatchResources. Colors and spacings are fixed values. Fonts
 * are derived from the label, button and table header fonts of the look and feel installed when
 * registration runs. Components read the values back from UIManager by key. colorUIResourceToColor
 * copies a look-and-feel color into a plain Color.
 */
package com.bea.plateng.patch.gui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

public class PLAFHelper {

  /**
   * Keys are plain strings under a "patch." prefix, and UIManager matches keys with equals. The
   * constant names don't always match the text: PANEL_BORDER, for example, is stored under a
   * wizard key.
   */
  public static final String PANEL_EMPTY_BORDER			     = "patch.panel.empty.border";
  public static final String PANEL_AREA_OFFSET          = "patch.panel.area.offset";
  
  // JComboBox list cell renderer
  public static final String JCOMBO_LIST_CELL_BORDER		 = "patch.JComboBox.list.cell.border";
  public static final String JCOMBO_LIST_CELL_COLOR			 = "patch.JComboBox.list.cell.color";

  // JList list cell renderer
  public static final String JLIST_CELL_BORDER             = "patch.JList.cell.border";

  // wizard attributes
  public static final String WIZARD_BACKGROUND   					= "patch.wizard.background";
  public static final String PANEL_BORDER        					= "patch.wizard.panel.border";
  public static final String WIZARD_TITLE_FONT   					= "patch.wizard.title.font";
  public static final String STEPS_PANEL_GROUP_FOREGROUND = "patch.steps_panel.group.foreground";
  public static final String STEPS_PANEL_GROUP_FONT			 	= "patch.steps_panel.group.font";
  public static final String STEPS_PANEL_STEP_FONT				= "patch.steps_panel.step.font.default";
  public static final String STEPS_PANEL_STEP_FONT_ACTIVE	= "patch.steps_panel.step.font.active";
  public static final String FUNCTIONAL_AREA_SPACING			= "patch.spacing.functional.area";
  public static final String COMPONENT_SPACING						= "patch.spacing.component";
  public static final String SEPARATOR_OFFSET   					= "patch.spacing.separator.offset";
  public static final String ADD_REMOVE_BUTTON_PANEL_FONT = "patch.add_remove_button_panel.button.font";
  /**
   * Typed Object rather than String, which still works because UIManager keys are Objects and this
   * value is a String like the other keys.
   */
  public static final Object ADD_REMOVE_BUTTON_PANEL_SPACING
      											              = "patch.add_remove_button_panel.spacing";

  // summary panel attributes
  public static final String SUMMARY_SECTION_FONT         = "patch.summary.section.font";
  public static final String SUMMARY_FIELD_NAME_FONT      = "patch.summary.field.name.font";
  public static final String SUMMARY_INFO_BORDER_COLOR    = "patch.summary.info.border.color";
  public static final String SUMMARY_INFO_OFFSET          = "patch.summary.info.offset";

  // table attribute
  public static final String TABLE_RED_HEADER_BACKGROUND  = "patch.table.red.header.background";
  public static final String TABLE_RED_HEADER_FOREGROUND  = "patch.table.red.header.foreground";
  public static final String TABLE_BLUE_HEADER_BACKGROUND = "patch.table.blue.header.background";
  public static final String TABLE_BLUE_HEADER_FOREGROUND = "patch.table.blue.header.foreground";
  public static final String TABLE_HEADER_FONT            = "patch.table.header.font";
  public static final String TABLE_BORDER_COLOR						= "patch.table.border.color";
  public static final String TABLES_ALTERNATING_BACKGROUND= "patch.table.alternating.background";
  public static final String TABLE_FIXED_HEADER_HORIZ_INSETS = "patch.table.fixed.header.horizontal.insets";
  public static final String TABLE_ICON_HEADER_VERT_INSETS = "patch.table.icon.header.vertical.insets";

  // dialog attributes
  public static final String DIALOG_MAIN_PANEL_BORDER   = "patch.dialog.main.panel.border";
  public static final String DIALOG_BUTTON_PANEL_BORDER = "patch.dialog.button.panel.border";
  public static final String DIALOG_FIELD_VALUE_FONT    = "patch.dialog.value.font";
  public static final String DIALOG_BACKGROUND          = "patch.dialog.background";
  public static final String DIALOG_SECTION_TITLE_BACKGROUND = "patch.dialog.section.title.background";


  // MF dialog
  public static final String MF_VAR_NAME_FONT =  "patch.mf.dialog.var.font";
  public static final String MF_VAR_NAME_COLOR = "patch.mf.dialog.var.color";

	// progress bar dimensions
	public static final String PROGRESS_BAR_WIDTH							= "patch.progress.bar.width";
	public static final String PROGRESS_BAR_HEIGHT						= "patch.progress.bar.height";

	// text area
	public static final String TEXT_AREA_BORDER				= "patch.text.area.border";
	
	//patch details dialog
  public static final String PANEL_SECTION_TITLE_FONT                      = "patch.details.panel.patchid.font";
  public static final String PANEL_SECTION_TITLE_INVALID_COLOR             = "patch.details.panel.patchid.invalid.color";
  public static final String PANEL_SECTION_TITLE_INVALID_FONT              = "patch.details.panel.patchid.invalid.font";

	/**
	 * Register the resources specific to patch graphical user interface.
	 */
	public static void registerPatchResources() {
		
		// The catch swallows any Throwable. Puts already made stay in effect and the rest are
		// skipped, so a skipped key reads as null unless it held a value before.
		try {
			// Color(int) reads the argument as packed RGB, with red in bits 16-23, green in bits
			// 8-15 and blue in bits 0-7, and alpha fixed at 255.
			Color patchRed = new Color(14435903);
			Color patchBlue = new Color(39372);
			// set up defaults
			UIManager.put( WIZARD_BACKGROUND, Color.white);
			UIManager.put( STEPS_PANEL_GROUP_FOREGROUND, Color.gray);
			UIManager.put( SUMMARY_INFO_BORDER_COLOR, Color.gray);
			UIManager.put( TABLE_RED_HEADER_BACKGROUND, patchRed);
			UIManager.put( TABLE_RED_HEADER_FOREGROUND, Color.white);
			UIManager.put( TABLE_BLUE_HEADER_BACKGROUND, patchBlue);
			UIManager.put( TABLE_BLUE_HEADER_FOREGROUND, Color.white);
			UIManager.put( TABLE_BORDER_COLOR, Color.black);
			UIManager.put(JCOMBO_LIST_CELL_COLOR, Color.black);
			UIManager.put( TABLES_ALTERNATING_BACKGROUND, Color.lightGray);
			UIManager.put( DIALOG_BACKGROUND, new Color(248,248,248));
			UIManager.put( DIALOG_SECTION_TITLE_BACKGROUND, Color.lightGray);
			UIManager.put( MF_VAR_NAME_COLOR, new Color(125,0,125));
			UIManager.put(PANEL_SECTION_TITLE_INVALID_COLOR, Color.red);
			// get font
			Font labelFont = UIManager.getFont( "Label.font");
			// The look and feel may have no entry under this key, so a throwaway JLabel's font is
			// used instead. The button and table header fonts get the same fallback, giving the
			// deriveFont calls below a base font.
			if( labelFont == null)
			{
			  labelFont = new JLabel().getFont();
			}
			
			Font buttonFont = UIManager.getFont( "Button.font");
			if( buttonFont == null)
			{
			  buttonFont = new JButton().getFont();
			}
			
			Font tableHeaderFont = UIManager.getFont("TableHeader.font");
			if (tableHeaderFont == null) {
			  tableHeaderFont = new JTable().getTableHeader().getFont();
			}
			// set up defaults
			UIManager.put(WIZARD_TITLE_FONT, labelFont.deriveFont( Font.BOLD, labelFont.getSize()+1));
			UIManager.put( STEPS_PANEL_GROUP_FONT, labelFont.deriveFont( Font.BOLD,labelFont.getSize() + 1));
			// The 2.0f suffix picks deriveFont(float), which changes only the size, so 12 pt
			// becomes 14 pt plain. An int argument would pick deriveFont(int), which sets the
			// style instead; the button font below relies on 1.0f for the same reason.
			UIManager.put( STEPS_PANEL_STEP_FONT,  labelFont.deriveFont( labelFont.getSize() + 2.0f));
			UIManager.put( STEPS_PANEL_STEP_FONT_ACTIVE, labelFont.deriveFont( Font.BOLD, labelFont.getSize() + 1));
			UIManager.put( SUMMARY_SECTION_FONT, labelFont.deriveFont( Font.BOLD));
			UIManager.put( SUMMARY_FIELD_NAME_FONT, labelFont.deriveFont( Font.BOLD, labelFont.getSize()-1));
			UIManager.put( ADD_REMOVE_BUTTON_PANEL_FONT, buttonFont.deriveFont( buttonFont.getSize() - 1.0f));
			// Bold and one point smaller than the look and feel's table header font, so 12 pt
			// becomes 11 pt.
			UIManager.put( TABLE_HEADER_FONT, tableHeaderFont.deriveFont(Font.BOLD, tableHeaderFont.getSize()-1));
			UIManager.put( DIALOG_FIELD_VALUE_FONT, labelFont.deriveFont(Font.BOLD, labelFont.getSize()+1));
			UIManager.put( MF_VAR_NAME_FONT, labelFont.deriveFont(Font.BOLD));
			UIManager.put( PANEL_SECTION_TITLE_FONT, labelFont.deriveFont( Font.BOLD));
			UIManager.put( PANEL_SECTION_TITLE_INVALID_FONT, labelFont.deriveFont( Font.ITALIC));
		
			// One empty border with 12 on every side is stored under PANEL_EMPTY_BORDER and
			// DIALOG_BUTTON_PANEL_BORDER, and it is also the inner part of PANEL_BORDER.
			Border panelEmptyBorder = BorderFactory.createEmptyBorder( 12, 12, 12, 12);
			UIManager.put(  PANEL_EMPTY_BORDER, panelEmptyBorder);
			UIManager.put(  DIALOG_MAIN_PANEL_BORDER,   BorderFactory.createLoweredBevelBorder());
			UIManager.put(  DIALOG_BUTTON_PANEL_BORDER, panelEmptyBorder);
		
			// Insets are given as top, left, bottom, right, so list cells get 4 pixels on the left
			// and 3 on the right.
			UIManager.put( JLIST_CELL_BORDER, BorderFactory.createEmptyBorder( 1,  4, 1,  3));
			UIManager.put( JCOMBO_LIST_CELL_BORDER, BorderFactory.createEmptyBorder( 3,  6, 3,  2));
	
			// The one-pixel black line sits outside and the 12-pixel padding inside, so panel
			// content starts 13 pixels from the outer edge.
			UIManager.put( PANEL_BORDER, BorderFactory.createCompoundBorder( BorderFactory.createLineBorder( Color.BLACK), panelEmptyBorder));
			
			// The ints are boxed to Integer, so readers can use UIManager.getInt, which returns 0
			// for a key that is absent or holds no Integer.
			UIManager.put( PANEL_AREA_OFFSET, 12);
			
			UIManager.put( FUNCTIONAL_AREA_SPACING, 12);
			UIManager.put( COMPONENT_SPACING,        5);
			UIManager.put( SEPARATOR_OFFSET,    5);
			UIManager.put( ADD_REMOVE_BUTTON_PANEL_SPACING, 20);
			UIManager.put( SUMMARY_INFO_OFFSET, 12);
			UIManager.put( TABLE_FIXED_HEADER_HORIZ_INSETS, 4);
			UIManager.put( TABLE_ICON_HEADER_VERT_INSETS, 4);
			
			UIManager.put( PROGRESS_BAR_WIDTH, 120);
			UIManager.put( PROGRESS_BAR_HEIGHT, 16);
		} catch (Throwable t) {
		  // if failure still use existing defaults
		}
	}
	
	
	/**
	 * convert ColorUIResource to Color
	 * @param Color
	 * @return Color
	 */
	public static Color colorUIResourceToColor(Color color) {
		// Only a ColorUIResource is copied, because Swing's look-and-feel installation replaces
		// property values that implement UIResource. new Color(int) ignores the alpha byte of
		// getRGB, so the copy is opaque. A plain Color comes back as the same instance, and null
		// comes back as null.
		if (color instanceof ColorUIResource) {
			color = new Color(color.getRGB());
		}
		return color;
	}
	
	
	
	
}
