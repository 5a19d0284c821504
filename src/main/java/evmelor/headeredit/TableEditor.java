package evmelor.headeredit;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;

import app.cloud.StatusReporter;
import evmelor.AppSettings;
import evmelor.dialog.FileDialogs;
import evmelor.editor.AppState;
import evmelor.editor.RtfFileActions;

/**
 * TableEditor
 * <br>
 * <p>The TableEditor class has the following functions 
 * <br>a. <a href="#createTable"><code>TableEditor.createTable</code></a><br><code>Creates a table by asking the number of rows and columns</code>
 * <br><a href="#importTable"><code>TableEditor.importTable</code></a><br><code>Imports table content from tab delimited file</code>
 * <br><a href="#deleteTable"><code>TableEditor.deleteTable</code></a><br><code>Deletes currently active table</code>
 * <br><a href="#insertRow"><code>TableEditor.insertRow</code></a><br><code>Adds row after selected row <br>or <br>after last row</code>
 * <br><a href="#insertColumn"><code>TableEditor.insertColumn</code></a><br><code>Adds column after selected column <br>or <br>after last column</code>
 * <br><a href="#deleteRow"><code>TableEditor.deleteRow</code></a><br><code>Deletes selected row</code>
 * <br><a href="#deleteColumn"><code>TableEditor.deleteColumn</code></a><br><code>Deletes selected column</code>
 * <br><a href="#exportTable"><code>TableEditor.exportTable</code></a><br><code>Exports table to Tab delimited .csv or .txt file</code>
 */

public final class TableEditor {

	private static int rowCount = 0;
	private static int columnCount = 0;
	/**
	 * These fields are static and shared by every instance. applyColumnWidths works on table, so
	 * table must already hold the new JTable when widths are applied.
	 */
	private static JTable table;
	private static Object[][] data;
	private static String[] columnNames;
	private int selectedColumn = 0;
	private String statusMessage = "";

	/** exportTable
	 * <p>Exports table to <i>csv</i> or <i>txt</i> file.
	 * <br>Exported file is <i>tab delimited</i>.
	 * <br>No changes to table for this method.
	 */
	public final void exportTable() {
		if(!ensureTableSelected()) return;
		table = AppState.getResultTable();
		Object[][] tableData = copyTableData(table);
		Object[][] tableColumnHeaderData = readColumnHeaders(table);
		String[] sa = new FileDialogs().chooseSaveFileConfirmed("Export table", "Exported as csv in txt", "txt", "TableZhp", "");
		// A null or empty path means the save dialog was cancelled, and nothing is written.
		if(sa[0] == null || "".equals(sa[0])) {
			statusMessage = "Export file was not selected.";
		} else {
			File tableFile = new File(sa[0]);
			try {
				PrintWriter out = new PrintWriter(tableFile);
				out.print("Zoopam export" + "\n");
				//col headers
				int jElement = tableColumnHeaderData.length;
				int iElement = tableColumnHeaderData[0].length;
				// Header rows are written in reverse, so the width row comes before the name row.
				// For two columns "Name" 75 and "Qty" 120 the file starts with "Zoopam export",
				// then "75\t120\t", then "Name\tQty\t", which is the order importTable reads back.
				for(int j=(iElement-1); j >= 0; j--) {
					for(int i=0; i<jElement; i++) {
						out.print(tableColumnHeaderData[i][j]);
						out.print("\t");
					}
					out.print("\n");
				}
				//table data
				jElement = tableData.length;
				iElement = tableData[0].length;
				for(int j=0; j < jElement; j++) {
					for(int i=0; i < iElement; i++) {
						// A null cell, such as one an import left short, prints as an empty field.
						out.print(tableData[j][i] == null ? "" : tableData[j][i]);
						out.print("\t");
					}
					out.print("\n");
				}
				// PrintWriter does not throw on write errors, so only failure to open the file
				// reaches the catch.
				out.close();
				statusMessage = sa[0] + " exported.";
			} catch (FileNotFoundException e) {
				statusMessage = e.getLocalizedMessage();
			}
		}
		//notify hereunder
		showStatus(statusMessage);
		AppState.getMainView().setCursorMode(0);
	}

	/** insertColumn
	 * Adds column after selected column or after last column
	 */
	public final void insertColumn() {
		if(!ensureTableSelected()) return;
		table = AppState.getResultTable();
		TableModel tableModel = table.getModel();
		selectedColumn = table.getSelectedColumn();
		// With no selection the index equals the column count, so the blank column is appended
		// last. Otherwise it takes the selected index and the selected column moves one to the
		// right.
		if(selectedColumn == -1) selectedColumn = table.getColumnCount();
		// Stopping the editor commits the value being typed into the model. Without it
		// copyTableData would copy the old value and the edit would be lost.
		if(table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		Object[][] origData = (Object[][]) copyTableData(table);
		Object[][] tableColumnHeaderData = (Object[][]) readColumnHeaders(table);
		Object[][] newData = new Object[tableModel.getRowCount()][tableModel.getColumnCount() + 1];
		// h is the new column count, which is the old count plus one.
		int h = tableColumnHeaderData.length + 1;
		for(int i = 0; i < tableModel.getRowCount(); i++) {
			for(int j = 0; j < h; j++) {
				if(j < selectedColumn) newData[i][j] = origData[i][j];
				else if (j == selectedColumn) newData[i][j] = ""; //add new col
				else if(j > selectedColumn) newData[i][j] =  origData[i][j-1];
			}
			if(origData.length < selectedColumn + 1) newData[i][selectedColumn] = "";
		}
		String[] sa = new String[h];
		int[] ia = new int[h];
		for(int i = 0; i < h; i++) {
			if(i < selectedColumn) {
				sa[i] = (String)tableColumnHeaderData[i][0];
				ia[i] = (int)(Integer)tableColumnHeaderData[i][1];
			}
			else if(i == selectedColumn) {
				sa[i] = "New Col.";//new col
				// New columns get a fixed width of 75 and the header "New Col.".
				ia[i] = 75;//new col
			}
			else if(i > selectedColumn) {
				sa[i] = (String)tableColumnHeaderData[i - 1][0];
				ia[i] = (int)(Integer)tableColumnHeaderData[i - 1][1];
			}
		}

		if(tableColumnHeaderData.length < selectedColumn + 1) {
			sa[selectedColumn] = "New Col.";
			ia[selectedColumn] = 75;
		}
		AppState.setResultTable(table = new SerializedTableModel().createTable(newData, sa)); //add new col
		applyColumnWidths(ia);
		finishTableUpdate(table); //add status message and closes the method
	}

	/** insertRow
	 * <p>Adds row after selected row or after last row.
	 */
	public final void insertRow() {
		if(!ensureTableSelected()) return;
		table = AppState.getResultTable();
		TableModel tableModel = table.getModel();
		int selectedRow = table.getSelectedRow();
		// With no selection the blank row is appended. Otherwise it takes the selected row's index
		// and the selected row moves down one.
		if(selectedRow == -1) selectedRow = table.getRowCount();
		if(table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		Object[][] origData = (Object[][]) copyTableData(table);
		Object[][] tableColumnHeaderData = (Object[][]) readColumnHeaders(table);
		Object[][] newData = new Object[tableModel.getRowCount() + 1][tableModel.getColumnCount()];
		int h = tableModel.getRowCount() + 1;
		for(int i = 0; i < tableModel.getColumnCount(); i++) {
			for(int j = 0; j < h; j++) {
				if(j < selectedRow) newData[j][i] = origData[j][i];
				else if(j == selectedRow) newData[j][i] = "";
				else if(j > selectedRow) newData[j][i] = origData[j - 1][i];
			}
		}
		String[] sa = new String[tableModel.getColumnCount()];
		int[] ia = new int[tableModel.getColumnCount()];
		for(int i = 0; i < tableModel.getColumnCount(); i++) {
			sa[i] = (String)tableColumnHeaderData[i][0];
			ia[i] = (int)(Integer)(tableColumnHeaderData[i][1]);
		}
		AppState.setResultTable(table = new SerializedTableModel().createTable(newData, sa)); //add new rol
		applyColumnWidths(ia);
		finishTableUpdate(table); //add status message and closes the method
	}

	/** deleteRow
	 * <p>Deletes selected row.
	 */
	public final void deleteRow() {
		if(!ensureTableSelected()) return;
		table = AppState.getResultTable();
		TableModel tableModel = table.getModel();
		int selectedRow = table.getSelectedRow();
		if(selectedRow == -1) {
			JOptionPane.showOptionDialog(AppState.getMainView(), "Select row to delete.", "Delete row", 0, 2, null,
					new String[] {"OK"}, "OK"); //nothing is selected
			return;
		}
		if(table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		Object[][] origData = (Object[][]) copyTableData(table);
		Object[][] tableColumnHeaderData = (Object[][]) readColumnHeaders(table);
		Object[][] newData = new Object[tableModel.getRowCount() - 1][tableModel.getColumnCount()];
		// Rows after the selected one move up by one. With a single row the result has no rows.
		int h = tableModel.getRowCount() - 1;
		for(int i = 0; i < tableModel.getColumnCount(); i++) {
			for(int j = 0; j < h; j++) {
				if(j < selectedRow) newData[j][i] = origData[j][i];
				else if(j == selectedRow) newData[j][i] = origData[j+1][i];
				else if(j > selectedRow) newData[j][i] = origData[j+1][i];
			}
		}
		String[] sa = new String[tableModel.getColumnCount()];
		int[] ia = new int[tableModel.getColumnCount()];
		for(int i = 0; i < tableModel.getColumnCount(); i++) {
			sa[i] = (String)tableColumnHeaderData[i][0];
			ia[i] = (int)(Integer)tableColumnHeaderData[i][1];
		}
		AppState.setResultTable(table = new SerializedTableModel().createTable(newData, sa)); //delete row
		applyColumnWidths(ia);
		finishTableUpdate(table); //add status message and closes the method
	}

	/** ensureTableSelected
	 * @return boolean
	 */
	private static boolean ensureTableSelected() {
		// Every table edit requires an existing table. The method returns false only after telling
		// the user.
		if(!AppState.getMainView().isTableShown()) {
			JOptionPane.showOptionDialog(AppState.getMainView(), "Table not selected.", "Column adding.", 0, 2, null,
					new String[] { "OK" }, "OK");
			return false;
		}
		return true;
	}

	/** applyColumnWidths
	 * @param int[] ia
	 * <p>Applies provided column widgths to table columns.
	 */
	private static void applyColumnWidths(int[] ia) {
		// Both width and preferred width are set, because the table resizes columns from the
		// preferred width when it lays them out again.
		for(int i = 0; i < ia.length; i++) {
			table.getColumnModel().getColumn(i).setWidth(ia[i]);
			table.getColumnModel().getColumn(i).setPreferredWidth(ia[i]);
		}
	}

	/** copyTableData
	 * @param JTable table
	 * @return Object[][] tableData
	 * <p>Reads and returns table data as a two dimensional array, its columns in the order shown,
	 * as readColumnHeaders reads headers and widths.
	 */
	private static Object[][] copyTableData(JTable table) {
		int rows = table.getModel().getRowCount();
		int columns = table.getModel().getColumnCount();
		Object[][] tableData = new Object[rows][columns];
		for(int i = 0; i < rows; i++) {
			for(int j = 0; j < columns; j++) {
				tableData[i][j] = table.getValueAt(i,j);
			}
		}
		return tableData;
	}

	/** readColumnHeaders
	 * @param JTable table
	 * @return Object[][] tableColumnHeaderData
	 * <p>Reads column headers and returns column header data as two dimensional array.
	 */
	private static Object[][] readColumnHeaders(JTable table) {
		int h = table.getModel().getColumnCount();
		// Each entry is {header text, current width}. Every edit method reads index 0 as a String
		// and index 1 as an Integer.
		Object[][] tableColumnHeaderData = new Object[h][2];
		for(int i = 0; i < h; i++) {
			// The header value is cast to String, so a non-String header throws ClassCastException
			// here.
			tableColumnHeaderData[i][0] = (String)(table.getColumnModel().getColumn(i).getHeaderValue());
			tableColumnHeaderData[i][1] = table.getColumnModel().getColumn(i).getWidth();
		}
		return tableColumnHeaderData;
	}

	/** importTable
	 * <p>Imports table content from tab delimited file.
	 * <br>Files exported by this class also restore column widths and column names.
	 */
	public final void importTable() {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) AppState.getFolderTree().getLastSelectedPathComponent();
		// Import needs a selected tree node and stops before any dialog if there is none.
		if(node == null) {
			statusMessage = "Node for import not selected. Select node.";
			AppState.getNotifier();
			StatusReporter.showMessage(statusMessage, true);//no node selected
			return;
		}
		new FileDialogs();
		int importConf = FileDialogs.showChoiceDialog(AppState.getMainView(), "Table import from Tab delimited file.", "Import table here?", 1);
		// A confirm result of 1 ends the method before any change.
		if(importConf == 1) return;
		RtfFileActions importFile = new RtfFileActions();
		String s = importFile.loadFile("Import csv or txt file Tab delemted.", new String[] { "txt", "csv" });
		// An empty result from loadFile is treated as a failed or cancelled load.
		if(s.equals("")) {
			showStatus("Import failed.");
			return;
		}
		String[] rowArray = s.split("\n");
		String[] colArray;
		boolean invalidFormat = true; //stays true until the column widths row is read
		int[] tableColumnWidths = null;
		// A file of only line breaks reaches this check, because "\n\n".split("\n") returns an
		// empty array.
		if(rowArray.length <= 0) {
			showStatus("No table content.");
			return;
		}
		boolean validActio = false;
		for(int i = 0; i < rowArray.length; i++) {
			String rowText = rowArray[i];
			if(i == 0) {
				// Only row 0 is checked for the marker. Without it the loop stops and no widths or
				// names are read.
				if(rowText.contains("Zoopam")) validActio = true;
				else break;
			}
			if(i == 1 && validActio) {
				String widthRowText = rowArray[1];
				String[] widthColumns = widthRowText.split("\t");
				try {
					tableColumnWidths = new int[widthColumns.length];
					for(int j = 0; j < widthColumns.length; j++) {
						// Every field of row 1 must parse as an int, or the file is imported as
						// plain text. The trailing tab adds no field, because String.split drops
						// trailing empty strings: "75\t120\t" gives two widths.
						tableColumnWidths[j] = Integer.valueOf(widthColumns[j]);
					}
					invalidFormat = false;
				} catch(NumberFormatException e) {
					invalidFormat = true;
					break;
				}
			}
			if(i == 2 && validActio) {
				String colNameRowText = rowArray[2];
				// A blank last name is kept: the limit -1 keeps trailing empty fields, and the
				// field after the trailing tab is left out by taking one name per width.
				String[] colNameColumns = colNameRowText.split("\t", -1);
				try {
					columnNames = new String[tableColumnWidths.length];
					System.arraycopy(colNameColumns, 0, columnNames, 0, columnNames.length);
				} catch(NumberFormatException e) {
					invalidFormat = true;
				}
			}
		}
		int dataStartIndex = 0;
		int rowCount = rowArray.length;
		// Rows 0 to 2 are skipped only when the marker is present and the width row parsed.
		// Otherwise they are imported as ordinary data rows.
		if(validActio && !invalidFormat) dataStartIndex = 3;
		colArray = rowArray[dataStartIndex].split("\t");
		// A row with no tab splits to one field, so only the first data row decides whether the
		// file counts as tab delimited.
		if(colArray.length == 1 && !rowArray[dataStartIndex].contains("\t")) {
			showStatus("File is not TAB delimited.");
			return;
		}
		// For an exported file the column count is taken from the width row, because the
		// trailing blank cells of a data row split to no fields.
		data = new Object[rowArray.length - dataStartIndex][validActio && !invalidFormat ? tableColumnWidths.length : colArray.length];
		columnCount = 0;
		// For a plain file the column count is the widest row, capped at 13 by initColumnNames.
		// Shorter rows leave null cells.
		if(!validActio || invalidFormat) {
			for(int i = dataStartIndex; i < rowCount; i++) {
				colArray = rowArray[i].split("\t");
				if(colArray.length > columnCount) columnCount = colArray.length;
			}
			data = new Object[rowCount - dataStartIndex][columnCount];
			initColumnNames();
		} //if
		for(int i = dataStartIndex; i < rowCount; i++) {
			String[] colText = rowArray[i].split("\t");
			for(int j = 0; j < colText.length; j++) {
				data[i-dataStartIndex][j] = colText[j];
			}
		}
		AppState.setResultTable(table = new SerializedTableModel().createTable(data, columnNames)); //csv import table recreated

		if(validActio && !invalidFormat) {
			// Widths are applied by position, so the width row may not hold more entries than the
			// table has columns.
			applyColumnWidths(tableColumnWidths);
			AppState.setResultTable(table);
		}
		AppState.getNotifier();
		StatusReporter.showMessage(AppSettings.changedText, true); //write to log
	}

	/** createTable
	 * @param int editAreaWidth
	 * <p>Creates a table by asking the number of rows number of columns only.
	 * <br>Header row is set by using capital letter A - M.
	 */
	public final void createTable(int editAreaWidth) {
		if(AppState.getMainView().isTableShown()) {
			new FileDialogs();
			int tableDeleteConf = FileDialogs.showChoiceDialog(AppState.getMainView(), "Table exists.", "Replace table?", 1);
			if(tableDeleteConf == 1) return;
		}
		Object answer = JOptionPane.showInputDialog(AppState.getMainView(), "Enter numeber of columns:");
		// Cancelling either input dialog leaves the existing table untouched.
		if(answer == null) return;
		try	{
			columnCount = Integer.valueOf(answer.toString()); //number of cols
			// Zero or negative counts become 1. Text that is not a number ends the method without
			// creating a table.
			if(columnCount <= 0) columnCount = 1;
		} catch(NumberFormatException e) { return; }
		answer = JOptionPane.showInputDialog(AppState.getMainView(), "Enter numeber of rows:");
		if(answer == null) return;
		try	{
			rowCount = Integer.valueOf(answer.toString()); //rows
			if(rowCount <= 0) rowCount = 1;
		} catch(NumberFormatException e) {
			return;
		}
		int w = editAreaWidth;
		data = new Object[rowCount][columnCount];
		initColumnNames();
		for(Object[] rowA : data) {
			for(int j = 0; j < columnNames.length; j++)
				rowA[j] = "";
		}
		AppState.setResultTable(table = new SerializedTableModel().createTable(data, columnNames)); //new table created
		int[] columnWidths = new int[table.getColumnCount()];
		int width = w;
		// Integer division splits the area evenly. For a width of 800 and 3 columns each column
		// gets 266, and the remaining 2 pixels are not assigned.
		int temp = width/table.getColumnCount();
		int[] tableColumnWidths = new int[table.getColumnCount()];
		for(int i = 0; i < tableColumnWidths.length; i++) {
			tableColumnWidths[i] = temp;
		}
		for(int i = 0; i < tableColumnWidths.length; i++) {
			columnWidths[i] = tableColumnWidths[i];
		}
		applyColumnWidths(columnWidths);
		AppState.setResultTable(table);
		AppState.setKeyboardActive(false);
		AppState.setEditing(true);
		finishTableUpdate(table); //finishes table creating
	}

	/** initColumnNames
	 * <p>Sets columnNames array using capital letters A - M.
	 * <br><em>columnCount</em> is limited to 13.
	 */
	private static void initColumnNames() {
		columnNames = new String[columnCount];
		String[] colNames = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M" };
		// Only 13 header letters exist, so columnCount is capped at 13 after the names array is
		// sized.
		if(columnCount > 13) columnCount = 13;
		System.arraycopy(colNames, 0, columnNames, 0, columnCount);
	}

	/** deleteTable
	 * <p>Deletes currently active table.
	 */
	public final void deleteTable() {
		new FileDialogs();
		int tableDeleteConf = FileDialogs.showChoiceDialog(AppState.getMainView(), "Confirmation needed.", "Delete table?", 1);
		if(tableDeleteConf == 1) return;
		AppState.getMainView().showContentTable(); //table deleted
		AppState.setKeyboardActive(true);
		finishTableUpdate(table);
	}

	/** serializeTable
	 * @param JTable table
	 * @return <em>byte[] barray</em>
	 * <p>Serializes current table data and column information by passing table object.
	 * <br>Column information contains column widths.
	 */
	public final byte[] serializeTable(JTable table) {
		byte[] barray;
		ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
		Object[][] tableData = copyTableData(table); //table content
		Object[][] tableColumnHeaderData = readColumnHeaders(table); //column headers and widths
		try (ObjectOutputStream out = new ObjectOutputStream(byteOutStream); ) {
			//content and width data
			out.writeObject(tableData);
			out.writeObject(tableColumnHeaderData);
			out.flush();
		} catch(IOException e) { }
		barray = byteOutStream.toByteArray();
		try { byteOutStream.close(); } catch(IOException exc) { }
		return barray;
	}

	/** fitRowHeight
	 * <p>Sets row height to match the row with the highest cell
	 * <br> and adapts the row height if any row changes.
	 * @param JTable table
	 * @param rowN
	 * @return JTable
	 */
	public static JTable fitRowHeight(final JTable table, final int rowN) {
		final int rn = rowN;
		// A negative row index, such as -1 for no selection, returns the table unchanged.
		if(rn<0) return table;
		int height_wanted = 0;
		for(int col = 0; col < table.getColumnCount(); col++) {
			TableCellRenderer renderer = table.getCellRenderer(rn, col);
			Component c = table.prepareRenderer(renderer, rn, col);
			height_wanted = Math.max(height_wanted, c.getPreferredSize().height);
		}
		// The height is set only when it differs, which avoids a relayout when nothing changed.
		if (height_wanted != table.getRowHeight(rn)) {
			table.setRowHeight(rn,height_wanted);
		}
		return table;
	}

	/** showStatus
	 * @param String mess
	 * <p>Shows status using <em>StatusReporter</em>
	 */
	private static void showStatus(String mess) {
		AppState.getNotifier();
		StatusReporter.showMessage(mess, true);
	}

	/** finishTableUpdate <br>
	 * @param JTable table
	 * <p>Finishes table update<br>
	 * <br>a. Sets editing to true<br>
	 * <br>b. Sets resultTable again<br>
	 * <br>c. Shows the status message<br>
	 */
	public static void finishTableUpdate(JTable table) {
		AppState.setEditing(true);
		AppState.setResultTable(table);
		String statusMessage = "Table " + AppSettings.changedText;
		AppState.getNotifier();
		StatusReporter.showMessage(statusMessage, true); //write last update to log
	}

	/** deleteColumn
	 * <p>Deletes selected column.
	 */
	public final void deleteColumn() {
		if(!ensureTableSelected()) return;
		table = AppState.getResultTable();
		TableModel tableModel = table.getModel();
		selectedColumn = table.getSelectedColumn(); //select column wanted
		if(selectedColumn == -1) {
			JOptionPane.showOptionDialog(AppState.getMainView(), "Select column to delete.", "Delete column", 0, 2, null,
					new String[] {"OK"}, "OK");//nothing is selected
			return;
		}
		if(table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		Object[][] origData = (Object[][]) copyTableData(table);
		Object[][] tableColumnHeaderData = (Object[][]) readColumnHeaders(table);
		Object[][] newData = new Object[tableModel.getRowCount()][tableModel.getColumnCount() - 1];
		// Columns after the selected one shift left by one. Headers and widths shift the same way
		// in the next loop.
		int h = tableColumnHeaderData.length - 1;
		for(int i = 0; i < tableModel.getRowCount(); i++) {
			for(int j = 0; j < h; j++) {
				if(j < selectedColumn) newData[i][j] = origData[i][j];
				else if (j == selectedColumn) {
					newData[i][j] = origData[i][j+1]; //delete selected col
				}
				else if(j > selectedColumn) newData[i][j] =  origData[i][j+1];
			}
		}
		String[] sa = new String[h];
		int[] ia = new int[h];
		for(int i = 0; i < h; i++) {
			if(i < selectedColumn) {
				sa[i] = (String)tableColumnHeaderData[i][0];
				ia[i] = (int)(Integer)tableColumnHeaderData[i][1];
			}
			else if(i == selectedColumn) { //delete Column
				sa[i] = (String)tableColumnHeaderData[i+1][0];
				ia[i] = (int)(Integer)tableColumnHeaderData[i+1][1];
			}
			else if(i > selectedColumn) { //delete column
				sa[i] = (String)tableColumnHeaderData[i+1][0];
				ia[i] = (int)(Integer)tableColumnHeaderData[i+1][1];
			}
		}
		AppState.setResultTable(table = new SerializedTableModel().createTable(newData, sa)); //delete col from table values
		applyColumnWidths(ia);
		finishTableUpdate(table); //add status message and closes the method
	}
}
