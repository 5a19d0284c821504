package evmelor.editor;

import javax.swing.KeyStroke;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

/**
 * Provides undo/redo keyboard binding for a text component.
 *
 * Usage:
 * UndoSupport.install(textArea);
 */
public final class UndoSupport {

    private final JTextComponent textComponent;
    private KeyStroke undoKey = KeyStroke.getKeyStroke("control Z");
    private KeyStroke redoKey = KeyStroke.getKeyStroke("control Y");

    public UndoSupport(JTextComponent component) {
        this.textComponent = component;
    }

    /**
     * Static factory — installs full undo/redo on the given component.
     */
    public static void install(JTextComponent textComp) {
        // install keeps no reference to the instance; the actions and key bindings on the
        // component hold the manager.
        UndoSupport app = new UndoSupport(textComp);
        UndoManager undoMgr = app.createManager();

        // Undo
        app.textComponent.getActionMap().put("undo", new UndoAction(app, "undo", undoMgr));
        app.textComponent.getInputMap().put(app.undoKey, "undo");

        // Redo
        app.textComponent.getActionMap().put("redo", new RedoAction(app, "redo", undoMgr));
        app.textComponent.getInputMap().put(app.redoKey, "redo");
    }

    /**
     * Instance: hook into the document's undoable edit events.
     */
    public final UndoManager createManager() {
        UndoManager manager = new UndoManager();
        Document doc = textComponent.getDocument();
        // The listener is attached to the document current at this call; edits made earlier, or to
        // a document set later, are not recorded.
        doc.addUndoableEditListener(e -> manager.addEdit(e.getEdit()));
        return manager;
    }
}
