package evmelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * Undoable action that uses passed UndoManager. It could be bound to a
 * component as a Keyboard accelerator, like ctrl-Z.
 */
final class UndoAction extends AbstractAction {

    private UndoManager manager;

    UndoAction(UndoSupport undoSupport, String title, UndoManager undoManager) {
        super(title);
        manager = undoManager;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            // canUndo guards the usual case; the catch still ignores an undo that fails, so the
            // key press never throws.
            if (manager.canUndo())
                manager.undo();
        } catch (CannotUndoException cue) {
            // No edits to undo
        }
    }
}
