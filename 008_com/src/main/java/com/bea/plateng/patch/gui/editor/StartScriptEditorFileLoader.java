/*
 * Runs the load on whatever thread calls run. On success it leaves the editor as a freshly opened,
 * unmodified document with the caret at the start and keyboard focus. Text is appended after
 * whatever the document already holds, so replacing content needs an empty document beforehand.
 */
package com.bea.plateng.patch.gui.editor;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;

import com.bea.plateng.common.util.ResourceBundleManager;

/**
 * Appends a file to the editor document in chunks of up to 4096 chars, using the platform default
 * charset, then resets the editor state if the whole file was read.
 */
public class StartScriptEditorFileLoader implements Runnable {
    StartScriptEditorKit _editor = null;
    File _file;

StartScriptEditorFileLoader(File file, StartScriptEditorKit editor) {
    this._editor = editor;
    this._file = file;
    }

    public void run() {
       Reader reader = null;
       boolean failed = false;
        try {
                        // read the file
            reader = new FileReader(_file);
            char[] chars = new char[4096];
            int nch;
            // read returns the number of chars actually filled, which can be fewer than 4096, so
            // only nch chars are inserted; -1 marks the end of the file.
            while ((nch = reader.read(chars, 0, chars.length))
            		                   != -1) {
                		_editor.getDocument()
                    		     .insertString(_editor.getDocument().getLength(),
                    		                    new String(chars, 0, nch), null);

            }
        } catch(IOException e) {
            // An unreadable file shows an error dialog and skips the reset below, so the undo
            // history and dirty flag stay as they were.
            failed = true;
            JOptionPane.showMessageDialog(_editor, ResourceBundleManager
                .getString("StartScriptEditor.read.error.message") + " " + _file + "\n" + e.getMessage(),
                ResourceBundleManager.getString("StartScriptEditor.confirm.dialog.title.open"),
                JOptionPane.ERROR_MESSAGE);
        } catch (BadLocationException e) {
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
            }
        }
        if (failed) {
            return;
        }

        // Clearing the undo history stops the user from undoing the load itself. The dirty flag is
        // cleared because the text now matches the file.
        _editor.resetUndoManager();
        _editor.setDirtyFlag(false);
        _editor.setCaretPosition(0);
        _editor.requestFocus();

}
}
