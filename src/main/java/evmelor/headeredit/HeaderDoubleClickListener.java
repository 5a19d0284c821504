/*
 * Opens an inline editor over a table header column when it is double-clicked. It finds the column
 * under the pointer and stores it in the editor so a later commit knows which header to change. It
 * then copies that header's text into the shared text field, sizes the popup to the header cell,
 * shows it at the cell's left edge and selects all the text.
 */
package evmelor.headeredit;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HeaderDoubleClickListener extends MouseAdapter
{
    private HeaderEditor editor;

    HeaderDoubleClickListener(HeaderEditor headerEditor)
    {
        super();
        editor = headerEditor;
    }

    @Override
    public final void mouseClicked(MouseEvent event)
    {
        if (event.getClickCount() == 2)
        {
            Point point = event.getPoint();
            int columnIndex = editor.header.columnAtPoint(point);
            // columnAtPoint returns -1 when the click lands to the right of the last column, so no
            // popup opens there.
            if (columnIndex != -1)
            {
                editor.column = editor.header.getColumnModel().getColumn(columnIndex);
                Rectangle rectangle = editor.header.getHeaderRect(columnIndex);
                editor.textField.setText(editor.column.getHeaderValue().toString());
                editor.popup.setPreferredSize(new Dimension(rectangle.width, rectangle.height - 1));
                editor.popup.show(editor.header, rectangle.x, 0);
                editor.textField.requestFocusInWindow();
                editor.textField.selectAll();
            }
        }
    }

}
