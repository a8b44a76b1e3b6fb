package com.bea.plateng.patch.gui.editor;

import com.bea.plateng.common.util.ResourceBundleManager;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

/**
* This class acts as the PopupMenu for the StartScriptEditor.
*/
public class StartScriptEditorPopup
    extends JPopupMenu
{
    private StartScriptEditorKit _editor = null;
    private Action[] _actions = null;
    private StartScriptEditorSnippet _snippet = null;
    private String[] _myActions = {
        ResourceBundleManager.getString("StartScriptEditorPopup.action.copy"),
        ResourceBundleManager.getString("StartScriptEditorPopup.action.cut"),
        ResourceBundleManager.getString("StartScriptEditorPopup.action.paste")
    };
    private String windowsTitle = null;
    private String unixTitle = null;

    /**
    * This method acts as a constructor for the StartScriptEditorPopup class.
    */
    public StartScriptEditorPopup()
    {
        this.unixTitle = ResourceBundleManager.getString("StartScriptEditor.popupmenu.title.unix");
        this.windowsTitle = ResourceBundleManager.getString("StartScriptEditor.popupmenu.title.windows");
    }

    /**
    * This is a bean property for the snippet that is linked to the StartScriptEditor.
    */
    public void setSnippet( StartScriptEditorSnippet snippet )
    {
    	_snippet = snippet;
    }

    /**
    * This method links the popup menu to the text editor.
    * @param editor StartScriptEditorKit This is the text editor that the popup menu is linked with.
    */
    public void linkPopup( StartScriptEditorKit editor )
    {
        _editor = editor;

        // The editor's action array must be built and kept in TOOLBAR_KEYS order, because the loop
        // below indexes it by key position.
        _actions = editor.getMyActions();

        JMenuItem itemWind = new JMenuItem( windowsTitle );
        Action actWind = new AbstractAction( windowsTitle )
        		{
	            public void actionPerformed( ActionEvent e )
	            {
	
		            _editor.requestFocus();
		
		            //If text is highlighted, replace it with the snippet
		            String selectedTxt = _editor.getSelectedText();
		            // A selection is replaced by the snippet; otherwise the snippet is inserted at
		            // the caret.
		            if( selectedTxt != null )              
		            	_editor.replaceRange( _snippet.getWindowsSnippet(), _editor.getSelectionStart(), _editor.getSelectionEnd() );
		            else
		            	_editor.insert( _snippet.getWindowsSnippet(), _editor.getCaretPosition() );
	        	}
        	};
        itemWind.setAction( actWind );
        add( itemWind );

        JMenuItem itemUnix = new JMenuItem( unixTitle );
        Action actUnix = new AbstractAction( unixTitle )
	        {
	            public void actionPerformed( ActionEvent e )
	            {
		            _editor.requestFocus();

		            //If text is highlighted, replace it with the snippet
		            String selectedTxt = _editor.getSelectedText();
		            if( selectedTxt != null )
		            	_editor.replaceRange( _snippet.getUnixSnippet(), _editor.getSelectionStart(), _editor.getSelectionEnd() );
		            else
		            	_editor.insert( _snippet.getUnixSnippet(), _editor.getCaretPosition() );
	        	}
        	};
        itemUnix.setAction( actUnix );
        add( itemUnix );

        addSeparator(); //separate the snippet items from the other popup items


        //Add in menuitems

        //Iterate through the TOOLBAR_KEYS array and add the commands
        //named in _myActions[] to the popup menu
        for ( int i = 0; i < StartScriptEditorHelper.TOOLBAR_KEYS.length; i++ )
        {
            for ( int k = 0; k < _myActions.length; k++ )
            {
				// Entries match by comparing the localized names case-insensitively against
				// TOOLBAR_KEYS, so each resource string must equal its key apart from case. The
				// matched index i picks the action from the array that getMyActions keeps in key
				// order.
				if ( StartScriptEditorHelper.TOOLBAR_KEYS[i].equalsIgnoreCase( _myActions[k] ) )
				{
				    //add actions as menuitem and set name to _myActions[k]
				    JMenuItem item3 = new JMenuItem( _actions[i] );
				    item3.setText( _myActions[k] );
				    add( item3 );
				}
            }
        }


        //now add a mouse listener to the editor
		PopupMouseListener pml = new PopupMouseListener();
		editor.addMouseListener( pml );
    }


    // inner class to handle mouse events and build the popupmenu.
    class PopupMouseListener
		extends MouseAdapter
    {
		/**
		 * Some platforms report the popup trigger when the button is pressed and others when it is
		 * released, so both events are checked.
		 */
		@Override
		public void mousePressed( MouseEvent me )
		{
			showPopup( me );
		}
	
		@Override
		public void mouseReleased( MouseEvent me )
		{
			showPopup( me );
		}
	
		private void showPopup( MouseEvent me )
		{
			if( me.isPopupTrigger() )
			{
				//alter popupmenu based on whether text is highlighted or not
				
				//get item
				MenuElement[] elems = getSubElements();
				for( int i = 0; i < elems.length; i++ )
				{
					// The separator is not a menu element, so only menu items are returned and the
					// cast holds.
					JMenuItem item = ( JMenuItem )( elems[i].getComponent() );
				
					//if not text is highlighted and the item pertains to cut or copy, don't enable it
					if( !_editor.isHightlighted() && (  item.getText().equals( _myActions[0] ) || item.getText().equals( _myActions[1] ) ) )
					    item.setEnabled( false );				
					else
					    item.setEnabled( true );
				}
		
				//bring up popup menu
				show( me.getComponent(), me.getX(), me.getY() );

			}
		}
    }

}
