/*
 * Commits a header edit when the popup's text field loses focus, then runs the same table update
 * as pressing Enter, so clicking elsewhere keeps the typed name.
 */
package evmelor.headeredit;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTable;

final class HeaderEditorFocusListener implements FocusListener
{

    private JTable table;
    private HeaderEditor editor;

    HeaderEditorFocusListener(HeaderEditor headerEditor, JTable jTable)
    {
        editor = headerEditor;
        table = jTable;
    }

    @Override
    public final void focusGained(FocusEvent event)
    {
    }

    @Override
    public final void focusLost(FocusEvent event)
    {//Focus moved from the textField to another component.
        editor.commit();
        new TableEditor();
        TableEditor.finishTableUpdate(table);
    }
}
