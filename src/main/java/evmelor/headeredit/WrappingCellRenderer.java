/*
 * Renders each cell as a word-wrapping text area set to the column's width, so its preferred
 * height follows the wrapped line count. Selected cells get a light gray background.
 */
package evmelor.headeredit;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

final class WrappingCellRenderer extends JTextArea implements TableCellRenderer
{
    WrappingCellRenderer(SerializedTableModel model)
    {
        
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        setLineWrap(true);
        setWrapStyleWord(true);
        setText((String) value);
        if (isSelected)
        {
            setBackground(Color.LIGHT_GRAY);
        }
        else
        {
            setBackground(table.getBackground());
        }
        setSize(table.getColumnModel().getColumn(column).getWidth(), 0);
        // Sizing the root view at this width lays out the wrapped text, so the preferred height
        // counts the wrapped lines.
        getUI().getRootView(this).setSize(getWidth(), 0.0F);
        return this;
    }
}
