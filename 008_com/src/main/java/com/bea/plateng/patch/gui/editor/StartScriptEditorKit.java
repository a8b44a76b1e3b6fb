package com.bea.plateng.patch.gui.editor;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.ProductAliasTarget;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * This class is the main wrapper for the TextEditor functionality.
 */
public class StartScriptEditorKit
    extends JTextArea
{
    private UndoAction _undoAction = new UndoAction("undo");
    private RedoAction _redoAction = new RedoAction("redo");
    private UndoManager _undo = new UndoManager();
    private UndoableEditListener _undoHandler = new UndoHandler();
    private File _editFile = null;
    private boolean _dirtyFlag = false;
    private Document _document = null;
    private StartScriptEditorToolBar _toolbar = null;
    private Document _filePromptDocument = null;
    private StartScriptEditor _parentFrame = null;
    private Action[] _actions = null;
    private ProductAliasTarget _prodAliasTarget = null;

    /**
     * This method acts as a constructor for the StartScriptEditorKit class. Specifies
     * characteristics of the text editor.
     * @param isLineWrap boolean Flag that indicates if the text is set to WrapLines
     * @param isWordWrap boolean Flag that indicates if the text is set to WrapWords
     * @param fgColor Color Color representing the foreground color of the text in the editor.
     * @param bgColor Color Color representing the background color of the text in the editor.
     * @param isEditable boolean Flag representing if the text is edit-able or not.
     */
    public StartScriptEditorKit( boolean isLineWrap, boolean isWordWrap, Color fgColor, Color bgColor,
    	    boolean isEditable, StartScriptEditor parentFrame, ProductAliasTarget prodAliasTarget )
    {
    	
		// Set foreground and background colors
		if ( fgColor != null )
		    setForeground( fgColor );
		if ( bgColor != null )
		    setBackground( bgColor );
		setLineWrap( isLineWrap );
		setWrapStyleWord( isWordWrap );
		setEditable( isEditable );
		setCaretPosition( 0 );
		_parentFrame = parentFrame;
		_prodAliasTarget = prodAliasTarget;
	    setFocusable( true );
	    setMargin( StartScriptEditorHelper.getTextAreaMargins() );

	    Font font = new Font("monospaced",
	    					Font.PLAIN, 12);
	    setFont ( font );

	    setDragEnabled( true );
	    // This runs last, so the listener is attached to the document the editor actually uses.
	    createNewDocument(); //create new Document and registers UndoableEdit listener
    }
    
    /**
     * This method discards all edits from the edit manager and updates
     * the action for undoing/redoing, since none can be performed.
     */
    protected void resetUndoManager()
    {
	    // Once the history is discarded, both actions are refreshed so they are disabled and show
	    // their default names.
	    _undo.discardAllEdits();
	    _undoAction.update();
	    _redoAction.update();
	    setDirtyFlag( false );
    }


    /**
     * This method opens a file, and sets the file in the Text Area, using a StartScriptEditorFileLoader object.
     */
    public void openFile()
    {
    	
		// The fresh document is created before the loader is queued, so the loaded text goes into
		// an empty document that already has the undo listener.
		createNewDocument();	//create new Document and registers UndoableEdit listener
		StartScriptEditorFileLoader loaderThread = new StartScriptEditorFileLoader( _editFile, this );
		SwingUtilities.invokeLater( loaderThread );
    }

    /**
     * This method calls the StartScriptEditorHelper saveFile method to save out the file
     * from the Text Area.
     */
    public void saveFile()
    {
    	StartScriptEditorHelper.saveFile( getText(), _editFile );
    	setDirtyFlag( false );
    }

    /**
     * This method calls the StartScriptEditorHelper saveAsFiles method to save out the file
     * from the Text Area to a different name or location.
     * @return boolean File was successfully saved
     */
    public boolean saveAsFile()
    {
	    File editFile = getFile();
		String file = StartScriptEditorHelper.saveAsFiles( _parentFrame, editFile );
		// A null, empty or blank name leaves the current file unchanged and reports that nothing
		// was saved.
		if ( (file == null) || (file.trim().equals("")) )
			return false;
		setFile( new File( file ) );
		saveFile();
			try
			{
			    // Replaces the shown file path with the new name. Any failure here, including no
			    // prompt document having been set, is ignored.
			    _filePromptDocument.remove( 0, _filePromptDocument.getLength() );
			}
			catch ( Exception badLoc ) {}

			try
			{
			    _filePromptDocument.insertString( 0, file, null );
			}
			catch ( Exception badLoc ) {}

			setDirtyFlag( false );
			return true;
    }

    /**
    * This returns if any text is highlighted
    * @return boolean Text is highlighted
    */
    public boolean isHightlighted()
    {
    	if( getSelectedText() != null )
    	    return true;
    	return false;
    }

    /**
    * This returns the opened file
    * @return File opened file
    */
    public File getFile()
    {
    	return _editFile;
    }

    /**
     * This bean property sets the opened file
     * @param editFile String String representation of file name of opened file.
     */
    public void setFile( String editFile )
    {
    	_editFile = new File( editFile );
    }

    /**
     * This bean property sets the opened file
     * @param editFile File opened file
     */
    public void setFile( File editFile )
    {
    	_editFile = editFile;
    }
    

    /**
     * This method reverts the file to its most recently saved version.
     */
    public void revertFile()
    {
    	//Create new document and load in opened file, if possible
    	createNewDocument();
    	openFile();

    	_dirtyFlag = false;
    }

    /**
     * Return an array of all actions supported by the editor.
     */
    public Action[] getMyActions()
    {

		//If not yet built, build actions
		if (_actions == null)
	    	buildActions();


		//Actions built, return them
		return _actions;
    }

    /* Builds actions to be used in starteditor buttons and popupmenus */
     public void buildActions()
    {

    	//Put all of the Actions into a HashMap for lookup by name
		HashMap actionsMap = new HashMap();

		//The cut/copy/paste actions are already built in to editor, pull
		//them out and add to hashmap
		Action[] act = getActions();
		for ( int i = 0; i < act.length; i++ )
		{
		    // The built-in cut, copy and paste actions are found by their action name and stored
		    // under the short keys that TOOLBAR_KEYS uses.
		    if ( act[i].getValue( "Name" ).equals( "copy-to-clipboard" ) )
				actionsMap.put("copy",act[i]);

			if (act[i].getValue("Name").equals("paste-from-clipboard"))
				actionsMap.put("paste",act[i]);

			if (act[i].getValue("Name").equals("cut-to-clipboard"))
				actionsMap.put("cut",act[i]);
		}


		//Add remaining actions to the HashMap
		actionsMap.put( "open", new OpenAction( "open" ) );
		actionsMap.put( "save", new SaveAction( "save" ) );
		actionsMap.put( "saveAs", new SaveAsAction( "saveAs" ) );

		actionsMap.put( "undo", _undoAction );
		actionsMap.put( "redo", _redoAction );

		actionsMap.put( "revert", new RevertAction( "revert" ) );
		actionsMap.put( "close", new CloseAction( "close" ) );

		/*
	     * Build array of action objects - for each
	     * toolbar_key in StartScriptEditorHelper, pull its action object out of the
	     * actions HashMap and put it in the action array in the same position
 		 */
 		_actions = new Action[StartScriptEditorHelper.TOOLBAR_KEYS.length];
		for ( int i = 0; i < _actions.length; i++ )
		{
		    if ( actionsMap.containsKey( StartScriptEditorHelper.TOOLBAR_KEYS[i] ) )
		    {
		    	_actions[i] = ( Action ) actionsMap.get( StartScriptEditorHelper.TOOLBAR_KEYS[i] );
			}
		}

    }

    public void setFilePromptDocument( Document filePromptDoc )
    {
    	_filePromptDocument = filePromptDoc;
    }

    /**
     * Define 'Undo' action.
     */
    class UndoAction
    extends AbstractAction 
	{
	public UndoAction( String actionName ) 
	{
	    super( actionName );
	    setEnabled( false );
	    }

	public void actionPerformed( ActionEvent e ) 
	{
		try 
		{
		    _undo.undo();
		}
		catch ( CannotUndoException ex )
		{
		}
	
			update();
	    // Undoing an edit makes a redo possible, so both actions are refreshed.
	    _redoAction.update();
	}

	protected void update() 
	{
	    if ( _undo.canUndo() ) 
	    {
			setEnabled( true );
			// The action name follows the next undoable edit, so any button or menu item showing
			// this action shows that edit's name.
			putValue( "Name", _undo.getUndoPresentationName() );
	    }
	    else
	    {
			setEnabled( false );
			putValue( "Name", "undo" );
	    }
	}
    }
    
    /**
     * Define 'Redo' action.
     */
    class RedoAction
    extends AbstractAction 
    {
		public RedoAction( String name ) 
		{
	    	super( name );
	    	setEnabled( false );
		}

		public void actionPerformed( ActionEvent e )
		{
		    try {
				_undo.redo();
	    	}
	    	catch ( CannotRedoException ex )
	    	{
	    	}	
	
			update();
			// Redoing an edit makes an undo possible, so both actions are refreshed.
			_undoAction.update();
		}

		protected void update() 
		{
	    	if ( _undo.canRedo() ) 
	    	{
				setEnabled( true );
				putValue( "Name", _undo.getRedoPresentationName() );
			}
			else
			{
				setEnabled( false );
				putValue( "Name", "redo" );
	    	}
		}
    }


    /**
     * Define undo handler
     */
    class UndoHandler
    implements UndoableEditListener 
    {
        /**
        * Message redirected from UndoableEditListener interface.
        */
        public void undoableEditHappened( UndoableEditEvent e ) 
	    {
	    	// Every document edit marks the text as changed, including the removal done by
	    	// closeFile, which then clears the flag afterwards.
	    	_dirtyFlag = true;
	    	
			_undo.addEdit( e.getEdit() );
			_undoAction.update();
			_redoAction.update();
	    }
	}


    /**
     * Define 'Save' action.
     */
    class SaveAction
    extends AbstractAction 
    {
		SaveAction( String name ) 
		{
	    	super( name );
		}
	
		public void actionPerformed( ActionEvent e ) 
		{
	    	// With no file chosen yet, Save falls back to Save As.
	    	if ( _editFile == null )
	    	{
		    	saveAsFile();
			}
	    	else
	    	{
	    		saveFile();
	    	}
		}
    }

    /**
     * Define 'SaveAs' action.
     */
    class SaveAsAction
    extends AbstractAction 
    {
		SaveAsAction( String name ) 
		{
	    	super( name );
		}

		public void actionPerformed( ActionEvent e ) 
		{
	    	saveAsFile();
		}
    }

    public boolean getDirtyFlag()
    {
    	return _dirtyFlag;
    }

    public void setDirtyFlag( boolean dirtyFlag )
    {
    	_dirtyFlag = dirtyFlag;
    }
    
    public void closeFile()
    {

		try
		{
		    _document.remove( 0, _document.getLength() );
	    	// The flag must be cleared after the remove, because removing the text is itself an
	    	// undoable edit and the handler sets the flag again.
	    	_dirtyFlag = false;
			_editFile = null;
	    }
	    catch ( Exception e ) 
	    {
	    }

    }

    /**
     * This bean property returns the ToolBar object
     * @return StartScriptEditorToolBar ToolBar object that is linked to the text editor.
     */
    public StartScriptEditorToolBar getToolBar()
    {
      return _toolbar;
    }

    /**
     * This bean property sets the ToolBar object.
     * @param toolbar StartScriptEditorToolBar ToolBar object that is linked to the text editor.
     */
    public void setToolBar( StartScriptEditorToolBar toolbar )
    {
      _toolbar = toolbar;
    }

	/**
	 * Swaps in a fresh empty document and moves the undo listener onto it, so edits to the
	 * discarded document no longer reach the undo manager or the dirty flag.
	 */
	private void createNewDocument() {
	
		
	
		Document oldDoc = getDocument();
		if (oldDoc != null) {
			oldDoc.removeUndoableEditListener(_undoHandler);
		}
	
		_document = new PlainDocument();
	
		setDocument(_document);
		_document.addUndoableEditListener(_undoHandler);
		_dirtyFlag = false;
	
	}



    class OpenAction
    extends AbstractAction 
    {
    	OpenAction( String actionName )
    	{
    		super(actionName);
		}

		public void actionPerformed( ActionEvent e ) 
		{
			//Confirm open?
			if ( getDirtyFlag() )
			{
			    int retCode = 0;
			    retCode = StartScriptEditorHelper
				    .confirmMessage( _parentFrame,
				    	ResourceBundleManager.getString("StartScriptEditor.confirm.dialog.title.open"),
				    	ResourceBundleManager.getString("StartScriptEditor.confirm.dialog.message") );
			    // Any nonzero answer from the confirmation dialog cancels the open and keeps the
			    // current text.
			    if( retCode != 0 )
				return;
			}

			//Open file
			File initLoc = _editFile;
			//if no file has been opened, start in the domains directory
			if( _editFile == null )
			{
			    initLoc = new File(getDomainsDir());
			}
			StartScriptEditorFileChooser fileChooser = new StartScriptEditorFileChooser( JOptionPane.getFrameForComponent( _parentFrame ), ResourceBundleManager.getString("StartScriptEditorFileChooser.dialog.title"), true, initLoc );
			File file = fileChooser.showFileChooser();
			if( file == null )
		    	return;

	    	setFile( file );
	    	openFile();

			try
			{
			    _filePromptDocument.remove( 0, _filePromptDocument.getLength() );
			}
			catch ( Exception badLoc ) {}
			
			try 
			{
		   		 // Concatenating with an empty string turns the File into its path text for the
		   		 // prompt.
		   		 _filePromptDocument.insertString( 0, "" + file, null );
			}
			catch ( Exception badLoc ) {}
			
			_dirtyFlag = false;
		}
	}


    class CloseAction
    extends AbstractAction 
    {
    	CloseAction( String actionName )
    	{
    		super(actionName);
    	}

		public void actionPerformed( ActionEvent e ) 
		{
	    	//Confirm close?
	    	if ( getDirtyFlag() )
	    	{
				int retCode = 0;
				retCode = StartScriptEditorHelper
                    .confirmMessage(_parentFrame,
                        ResourceBundleManager.getString("StartScriptEditor.confirm.dialog.title.close"),
                        ResourceBundleManager.getString("StartScriptEditor.confirm.dialog.message") );
				if( retCode != 0 )
				    return;
	    	}
		
			try
			{
				_filePromptDocument.remove( 0, _filePromptDocument.getLength() );
			}
			catch ( Exception badLoc ) {}

			closeFile();
		}
	}


    class RevertAction
    extends AbstractAction 
    {
    	public RevertAction( String name ) 
    	{
			super( name );
    	}

		public void actionPerformed( ActionEvent e ) 
		{
	    	//Confirm revert?
	   		if ( getDirtyFlag() )
	    	{
				int retCode = 0;
				retCode = StartScriptEditorHelper
				    .confirmMessage( _parentFrame,
				    	ResourceBundleManager.getString("StartScriptEditor.confirm.dialog.title.revert"),
				    	ResourceBundleManager.getString("StartScriptEditor.confirm.dialog.message") );
				if( retCode != 0 )
				    return;
	    	}
	    	
	    	// Reverting needs a file to reload from; with none set, nothing happens after
	    	// confirmation.
	    	if ( _editFile != null )
	    		revertFile();

		}
    }

    /**
     * returns the domain directory
     * @return the domain directory
     */
    private String getDomainsDir() {
        // With no product target the file chooser starts in the current directory. Otherwise, for
        // a BEA home of /bea on Unix, it starts in /bea/user_projects/domains.
        if (_prodAliasTarget == null)
            return ".";
        return _prodAliasTarget.getBeaHomeDir() + File.separator +
            "user_projects" +  File.separator + "domains";
    }
}
