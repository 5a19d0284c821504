package evmelor.archive;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import evmelor.AppSettings;

/**
 * Reads values, counts, lists and blobs of the tables archive, razno, admin, words and
 * pokretacka on the main connection. Table and column names come from the callers' code, values
 * are bound as parameters.
 */
public class ArchiveQuery extends QueryExecutor {

	/**
	 * @return value of resultCol in the first row whose keyCol equals keyVal, null when there is
	 *         no such row
	 */
	private String firstValue(String table,String keyCol,String keyVal,String resultCol){
		ResultSet result	=	queryWith("select "+resultCol+" from "+table+" where "+keyCol+" = ? limit 1", keyVal);
		try{
			if(result!=null && result.next())
				return result.getString(1);
		}catch(SQLException se){
			AppSettings.log("Error 1962 - "+se.getMessage());
		}
		return null;
	}
	/**
	 * @return value of resultCol where keyCol equals keyVal, "" when there is no such row
	 */
	public final String selectFieldWhere(String table,String keyCol,String keyVal,String resultCol){
		String value	=	firstValue(table, keyCol, keyVal, resultCol);
		return value==null?"":value;
	}
	public final String lookupValue(String table,String keyCol,String keyVal,String resultCol){
		return selectFieldWhere(table, keyCol, keyVal, resultCol);
	}
	public final String getValueWhere(String table,String resultCol,String keyCol,String keyVal){
		return selectFieldWhere(table, keyCol, keyVal, resultCol);
	}
	/**
	 * @return value of resultCol where keyCol equals keyVal, AppSettings.unknownValue when there
	 *         is no such row
	 */
	public final String selectFieldBy(String table,String resultCol,String keyCol,String keyVal){
		String value	=	firstValue(table, keyCol, keyVal, resultCol);
		return value==null?AppSettings.unknownValue:value;
	}
	/**
	 * Reads a column of the single-row tables razno and admin (row id 1).
	 * @return the value, "" when the row is missing
	 */
	public final String selectFieldById(String table,String column){
		return selectFieldWhere(table, "id", "1", column);
	}
	public final String getSetting(String table,String column){
		return selectFieldById(table, column);
	}
	public final String getRaznoField(String column){
		return selectFieldById("razno", column);
	}
	public final String getOption(String column){
		return selectFieldById("razno", column);
	}
	/**
	 * @return value of column in the row with the given putic, null when there is no such row
	 */
	public final String findFieldByPutic(String table,String column,String putic){
		return firstValue(table, "putic", putic, column);
	}
	public final String getValue(String table,String column,String putic){
		return findFieldByPutic(table, column, putic);
	}
	/**
	 * @return number of rows whose column equals value
	 */
	public final int countWhere(String table,String column,String value){
		return countWith("select count(*) from "+table+" where "+column+" = ?", value);
	}
	/**
	 * @return number of rows whose column starts with prefix
	 */
	public final int countLike(String table,String column,String prefix){
		return countWith("select count(*) from "+table+" where "+column+" like ?", prefix+"%");
	}
	/**
	 * @return values of resultCol in the rows whose keyCol starts with prefix, empty when none
	 */
	public final String[] selectColumn(String table,String resultCol,String keyCol,String prefix){
		String[] found	=	readColumnWith(resultCol, "select "+resultCol+" from "+table+" where "+keyCol+" like ? order by "+keyCol, prefix+"%");
		return found==null?new String[0]:found;
	}
	/**
	 * Lists every row of the table, its columns joined with " -> ".
	 * @param columns comma separated column names
	 * @return {AppSettings.STATUS_INFO, rows separated by ", "}, or {null, ""} when the table is
	 *         empty
	 */
	public final String[] selectColumns(String columns,String table){
		int n	=	countWith("select count(*) from "+table);
		if(n==0)
			return new String[]{null,""};
		String[] rows	=	readRows(queryWith("select "+columns+" from "+table), columns.split(",").length, n);
		return new String[]{AppSettings.STATUS_INFO,String.join(", ", rows)};
	}
	/**
	 * @return values of resultCol in the rows whose column does not start with prefix
	 */
	public final ArrayList<String> selectListNotLike(String table,String resultCol,String column,String prefix){
		return readNonNullColumn(queryWith("select "+resultCol+" from "+table+" where "+column+" not like ?", prefix+"%"), resultCol);
	}
	/**
	 * @param value SQL literal, as the caller writes it (e.g. '')
	 * @return the rows, each column followed by AppSettings.columnDelimiter
	 */
	public final ArrayList<String> selectListWhere(String table,String columns,String column,String operator,String value,String orderCol){
		return readSplitRows(queryStored("select "+columns+" from "+table+" where "+column+" "+operator+" "+value+" order by "+orderCol), columns, ",");
	}
	/**
	 * @return distinct non-empty values of column in table, empty when none
	 */
	public final String[] selectNonEmpty(String column,String table){
		String[] found	=	readColumnWith(column, "select distinct "+column+" from "+table+" where "+column+" <> '' order by "+column);
		return found==null?new String[0]:found;
	}
	/**
	 * @return values of resultCol in the rows whose column contains term, null when none
	 */
	public final String[] searchRows(String table,String resultCol,String column,String term){
		return readColumnWith(resultCol, "select "+resultCol+" from "+table+" where "+column+" like ? order by "+column, "%"+term+"%");
	}
	/**
	 * @return values of resultCol in the rows under rootpath whose column contains term, null
	 *         when none
	 */
	public final String[] searchRowsBoth(String table,String resultCol,String column,String rootpath,String term){
		return readColumnWith(resultCol, "select "+resultCol+" from "+table+" where "+column+" like ? and "+column+" like ? order by "+column,
				rootpath+"%", "%"+term+"%");
	}
	/**
	 * @return values of resultCol in the rows under rootpath whose column contains both terms,
	 *         null when none
	 */
	public final String[] searchRowsTriple(String table,String resultCol,String column,String rootpath,String term1,String term2){
		return readColumnWith(resultCol, "select "+resultCol+" from "+table+" where "+column+" like ? and "+column+" like ? and "+column+" like ? order by "+column,
				rootpath+"%", "%"+term1+"%", "%"+term2+"%");
	}
	/**
	 * @param expression column or SQL expression compared with start and stop, e.g. substr(yq,1,6)
	 * @return values of column in the rows whose expression lies between start and stop, null when
	 *         none
	 */
	public final String[] selectRange(String table,String column,String expression,String start,String stop,String orderCol){
		return readColumnWith(column, "select "+column+" from "+table+" where "+expression+" between ? and ? order by "+orderCol, start, stop);
	}
	/**
	 * @return rows {putic, yr, size of media, blob2 and blob3 in bytes} of the nodes under topnode
	 */
	public final String[][] selectSummary(String topnode){
		return readRowsWith("putic, yr, ifnull(length(media),0)+ifnull(length(blob2),0)+ifnull(length(blob3),0)",
				"from archive where putic like ? order by putic", topnode+"%");
	}
	/**
	 * Reads a blob of the node on the main connection.
	 * @return the blob, empty when the node or the value is missing
	 */
	public static byte[] getBlob(String column,String putic){
		byte[] blob	=	new ArchiveQuery().getBlobByPutic(column, putic);
		return blob==null?"".getBytes():blob;
	}
	private byte[] getBlobByPutic(String column,String putic){
		ResultSet result	=	queryWith("select "+column+" from archive where putic = ?", putic);
		try{
			if(result!=null && result.next())
				return result.getBytes(1);
		}catch(SQLException se){
			AppSettings.log("Error 1962 - "+se.getMessage());
		}
		return null;
	}
	public final byte[] getMedia(String putic){
		return getBlob("media", putic);
	}
	public final byte[] getAttachment(String putic){
		return getBlob("media", putic);
	}
	public final byte[] loadBytes(String putic){
		return getBlob("media", putic);
	}
	/**
	 * @return {yr, yq} of the node, {"",""} when it is missing
	 */
	public final String[] loadRowValues(String putic){
		return readPair(queryWith("select yr,yq from archive where putic = ?", putic), "yr", "yq");
	}
	public final String[] getRecord(String putic){
		return loadRowValues(putic);
	}
	/**
	 * @return rows {yq, putic} of every node, ordered by putic
	 */
	public final String[][] getAllRows(){
		return readRowsWith("yq,putic", "from archive order by putic");
	}

}
