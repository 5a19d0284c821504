package evmelor.archive;

import java.util.ArrayList;

/**
 * Finds node paths and rows of the archive by path prefix or by a term, on the main connection.
 */
public class ArchiveSearch extends QueryExecutor {

	/**
	 * @return values of column in the rows whose column starts with prefix, null when none
	 */
	public final String[] searchPrefix(String table,String column,String prefix){
		return readColumnWith(column, "select "+column+" from "+table+" where "+column+" like ? order by "+column, prefix+"%");
	}
	/**
	 * @return same as searchPrefix, empty when none
	 */
	public final String[] selectPaths(String table,String column,String prefix){
		String[] found	=	searchPrefix(table, column, prefix);
		return found==null?new String[0]:found;
	}
	/**
	 * @param anyStart the term may stand after other text
	 * @param anyEnd the term may stand before other text
	 * @return values of resultCol in the rows whose column matches term, null when none
	 */
	public final String[] findRecords(String table,String resultCol,String column,String term,boolean anyStart,boolean anyEnd){
		return readColumnWith(resultCol, "select "+resultCol+" from "+table+" where "+column+" like ? order by "+column,
				(anyStart?"%":"")+term+(anyEnd?"%":""));
	}
	/**
	 * @param exact only the node itself, else the node and the nodes under it
	 * @return rows {yq, putic} ordered by putic
	 */
	public final String[][] findRows(String putic,boolean exact){
		return readRowsWith("yq,putic", "from archive where putic "+(exact?"=":"like")+" ? order by putic", exact?putic:putic+"%");
	}
	/**
	 * @return values of column of the nodes under topnode, ordered by putic
	 */
	public final ArrayList<String> getBytesByPutic(String topnode,String column){
		return readNonNullColumn(queryWith("select "+column+" from archive where putic like ? order by putic", topnode+"%"), column);
	}
	/**
	 * @param columns comma separated column names; rows match when the first starts with value
	 * @return the rows, empty when none
	 */
	public final String[][] selectRows(String table,String columns,String value){
		return readRowsWith(columns, "from "+table+" where "+columns.split(",")[0]+" like ? order by "+columns.split(",")[0], value+"%");
	}

}
