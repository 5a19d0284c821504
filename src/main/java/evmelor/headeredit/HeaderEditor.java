/*
 * Holds the shared parts of header editing for one table: a borderless text field inside a popup
 * with a dark outline, and the column being edited. Pressing Enter or moving focus away calls
 * commit, which writes the text into that column's header, hides the popup and repaints the
 * header.
 */
package evmelor.headeredit;

import java.awt.Color;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.MatteBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public final class HeaderEditor
{
    final JTableHeader header;
    final JPopupMenu popup;
    final JTextField textField;
    /**
     * Null until the first double-click sets it; commit writes to whatever column it holds.
     */
    TableColumn column;

    public HeaderEditor(JTable table)
    {
        header = table.getTableHeader();
        header.addMouseListener(new HeaderDoubleClickListener(this));

        textField = new JTextField();
        textField.setBorder(null);
        textField.addActionListener(event ->
        {
            commit();
            new TableEditor();
            TableEditor.finishTableUpdate(table);
        });
        textField.addFocusListener(new HeaderEditorFocusListener(this, table));

        popup = new JPopupMenu();
        popup.setBorder(new MatteBorder(0, 1, 1, 1, Color.DARK_GRAY));
        popup.add(textField);
    }

    final void commit()
    {
        column.setHeaderValue(textField.getText());
        popup.setVisible(false);
        header.repaint();
    }

}
