/*
 * Rebuilds a result table from a serialized byte array, or builds one from given data, and listens
 * to that table's model, column model and mouse events. loadSerialized reads two Object[][]
 * values, rows first and then name/width pairs, and populateTable copies them into the static data
 * and columnNames arrays. It then creates the JTable, attaches a wrapping renderer and a header
 * editor, restores the column widths and registers the table with AppState and the main view.
 * Later cell edits and column resizes refit row heights and pass the table to
 * TableEditor.finishTableUpdate. Because the fields are static, the last table built replaces the
 * one held for every instance.
 */
package evmelor.headeredit;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import evmelor.AppSettings;
import evmelor.editor.AppState;

public final class SerializedTableModel extends AbstractTableModel implements MouseListener, Serializable, TableColumnModelListener, TableModelListener
{

    /**
     * Static, so the last table built by any instance replaces it; tableChanged and
     * columnMarginChanged also reassign it.
     */
    private static JTable table;
    private static Object[][] data;
    private static String[] columnNames;
    private JTableHeader header;
    private final TableEditor refresher = new TableEditor();
    private boolean fromSerial = true; //set when the table was rebuilt from serialized data. initially true

    public final void loadSerialized(byte[] bytes, boolean setResultTable)
    {
        // Deserialize from a byte array
        try (ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes); ObjectInputStream in = new ObjectInputStream(byteStream))
        {
            // rows and headers are Object[][] holding java.lang values (strings, widths)
            in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.*;!*"));
            // The filter set above admits java.lang classes and rejects all others, so any other
            // element type makes readObject throw. Rows come first and headers second; a writer
            // using the other order would make the casts in populateTable fail.
            Object rows = in.readObject(); //row data is stored first
            Object headers = in.readObject(); //column name and width pairs as Object[][]
            populateTable(headers, rows);
        }
        catch (IOException | ClassNotFoundException ex)
        {
            ex.getLocalizedMessage();
            // On a read failure, whatever table the static field already holds goes through
            // finishTableUpdate, and the method returns without showing anything.
            TableEditor.finishTableUpdate(table);
            return;
        }
        // When true, the table is shown again even if populateTable already showed it because no
        // table was on screen.
        if (setResultTable)
        {
            AppState.getMainView().showTable(table);
        }
    }

    private void populateTable(Object headers, Object rows)
    {
        // Each header entry is {name, width}: element 0 must be a String and element 1 an Integer
        // that unboxes to int. For example, {"Name", 120} gives names[0] = "Name" and sizes[0] =
        // 120.
        Object[][] r_resultnew = (Object[][]) headers;
        String[] names = new String[r_resultnew.length];
        int[] sizes = new int[r_resultnew.length];
        for (int i = 0; i < r_resultnew.length; i++)
        {
            names[i] = (String) r_resultnew[i][0];
            sizes[i] = (int) r_resultnew[i][1];
        }
        r_resultnew = (Object[][]) rows;
        data = new Object[r_resultnew.length][];
        for (int i = 0; i < r_resultnew.length; i++)
        {
            // Each row is a new array holding the same cell objects, and rows may differ in
            // length.
            data[i] = Arrays.copyOf(r_resultnew[i], r_resultnew[i].length);
        }
        // Create a new JTable with the retrieved data and column names
        String[] columnsnew = names;
        columnNames = new String[names.length];
        System.arraycopy(columnsnew, 0, columnNames, 0, columnsnew.length);
        Object[][] datanew = data;
        columnsnew = columnNames;
        SerializedTableModel outer = this;
        // This JTable constructor builds its own DefaultTableModel, which copies the arrays into
        // vectors, so edits in the table do not change data; this class only listens to that
        // model.
        table = new JTable(datanew, columnsnew);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setCellSelectionEnabled(true);
        table.getModel().addTableModelListener(outer);
        table.getColumnModel().addColumnModelListener(outer);
        table.addMouseListener(outer);
        table.setDefaultRenderer(Object.class, new WrappingCellRenderer(this));
        header = table.getTableHeader();
        header.setEnabled(true);
        new HeaderEditor(table);
        registerTable();
        AppState.setResultTable(table);
        // The table is stored in AppState before the widths are set because each width change can
        // fire columnMarginChanged, which reads the table from AppState and refits its rows.
        for (int i = 0; i < sizes.length; i++)
            table.getColumnModel().getColumn(i).setPreferredWidth(sizes[i]);
        // Set again so margin changes from this load skip finishTableUpdate until mouseExited or
        // createTable clears the flag.
        fromSerial = true;
        registerTable();
        AppState.setResultTable(table);
        // The main view gets the table only when isTableShown() returns false.
        if (!AppState.getMainView().isTableShown())
        {
            AppState.getMainView().showTable(table);
        }
    }

    private static void registerTable()
    {
        AppState.getMainView().setContentTable(table);
    }

    public final JTable createTable(Object[][] data, String[] columnNames)
    {
        table = new JTable(data, columnNames);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setCellSelectionEnabled(true);
        table.getModel().addTableModelListener(this);
        table.getColumnModel().addColumnModelListener(this);
        table.addMouseListener(this);
        table.setDefaultRenderer(Object.class, new WrappingCellRenderer(this));
        header = table.getTableHeader();
        header.setEnabled(true);
        new HeaderEditor(table);
        // Tables built from live data send every column resize through finishTableUpdate.
        fromSerial = false;
        registerTable();
        return table;
    }

    @Override
    public final int getRowCount()
    {
        // These overrides read the static arrays, which only populateTable fills; createTable's
        // parameters shadow them.
        return data.length;
    }

    @Override
    public final int getColumnCount()
    {
        return columnNames.length;
    }

    @Override
    public final Object getValueAt(int rowIndex, int columnIndex)
    {
        return data[rowIndex][columnIndex];
    }

    @Override
    public final Class getColumnClass(int columnIndex)
    {
        // The column's class is taken from row 0, so the first row's value decides the type.
        return getValueAt(0, columnIndex).getClass();
    }

    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Columns 0 and 1 are read-only; column 2 and every later column return true.
        if (columnIndex >= 2)
        {
            return true;
        }
        return false;
    }

    @Override
    public final void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        data[rowIndex][columnIndex] = value;
        fireTableCellUpdated(rowIndex, columnIndex);
    }

    @Override
    public final void tableChanged(TableModelEvent e)
    {
        // Only the event's first row index goes to fitRowHeight, whose returned table replaces the
        // static one and is stored in AppState before finishTableUpdate.
        int rowadded = e.getFirstRow();
        AppState.setKeyboardActive(false);
        table = TableEditor.fitRowHeight(table, rowadded);
        AppState.setResultTable(table);
        registerTable();
        String changedText = AppSettings.changedText;
        TableEditor.finishTableUpdate(table);
    }

    @Override
    public final void columnAdded(TableColumnModelEvent e)
    {
        int columnIndex = e.getToIndex();
    }

    @Override
    public final void columnRemoved(TableColumnModelEvent e)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public final void columnMoved(TableColumnModelEvent e)
    {

    }

    @Override
    public final void columnMarginChanged(ChangeEvent e)
    {
        // Reads the table back from AppState instead of the static field, then refits every row,
        // because a width change can rewrap text in any row.
        table = AppState.getResultTable();
        for (int i = 0; i < table.getRowCount(); i++)
        {
            table = TableEditor.fitRowHeight(table, i);
        }
        // Loads from serialized data skip finishTableUpdate here, so restoring saved widths does
        // not trigger it.
        if (!fromSerial)
        {
            String changedText = AppSettings.changedText;
            TableEditor.finishTableUpdate(table);
        }
        AppState.setResultTable(table);
    }

    @Override
    public final void columnSelectionChanged(ListSelectionEvent e)
    {
        Object outer = e.getSource();
        boolean allow = isCellEditable(e.getFirstIndex(), e.getLastIndex());
    }

    @Override
    public final void mouseClicked(MouseEvent e)
    {

    }

    @Override
    public final void mousePressed(MouseEvent e)
    {

    }

    @Override
    public final void mouseReleased(MouseEvent e)
    {

    }

    @Override
    public final void mouseEntered(MouseEvent e)
    {
        e.getSource();
    }

    @Override
    public final void mouseExited(MouseEvent e)
    {
        // Moving the mouse out of the table clears fromSerial, so later column resizes run
        // finishTableUpdate even for a loaded table.
        fromSerial = false;
        Object outer = e.getSource();
    }
}
