package evmelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.UndoManager;

/**
 * Undoable action that redo edit from UndoManager. It could be bound to a
 * component as a keyboard binding, like a "ctrl-Y" accelerator.
 */
final class RedoAction extends AbstractAction {

    private UndoManager manager;

    RedoAction(UndoSupport undoSupport, String title, UndoManager undoManager) {
        super(title);
        manager = undoManager;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            // canRedo guards the usual case; the catch still ignores a redo that fails, so the key
            // press never throws.
            if (manager.canRedo())
                manager.redo();
        } catch (CannotRedoException cre) {
            // No edit to redo
        }
    }
}
