package evmelor.archive;

import java.util.ArrayList;

/**
 * Delete helpers and duplicate lookup on the archive table.
 */
public class ArchiveQueries extends QueryExecutor{

	private ArchiveQuery	arhiv			=	new ArchiveQuery();	
	public ArchiveQueries(){
		new ArchiveUpdate();
	}
	/**
	 * Deletes all records equal to value found under 'columnname',defined in 'tablename' 
	 * @param tablename 
	 * @param columnname
	 * @param value
	 * @return number of deleted records
	 */
	public final int deleteWhereEquals(String tablename,String columnname,String value){
		// Identifiers are double-quoted and the value single-quoted with quotes doubled; a null
		// value becomes the text "null".
		String query	=	"delete from "+quoteIdentifier(tablename)+" where "+quoteIdentifier(columnname)+"='"+String.valueOf(value).replace("'", "''")+"'";
		return executeUpdateAlt(query);				
	}
	/**
	 * Deletes all records starting with value found under 'columnname',defined in 'tablename' 
	 * @param tablename 
	 * @param columnname
	 * @param value
	 * @return number of deleted records
	 */
	public final int deleteWhereLike(String tablename,String columnname,String value){
		// Value acts as a prefix; % or _ inside it still work as LIKE wildcards.
		String query	=	"delete from "+quoteIdentifier(tablename)+" where "+quoteIdentifier(columnname)+" like '"+String.valueOf(value).replace("'", "''")+"%'";
		return executeUpdateAlt(query);				
	}
	
	/**
	 * @param columnName
	 * @return values of columnName that occur more than once in the archive table
	 */
	public final ArrayList findDuplicates(String columnName){		
		String column	=	quoteIdentifier(columnName);
		// Rows whose putic matches the pattern are left out; _ in the pattern matches any one
		// character.
		arhiv.rs =	arhiv.queryStored("SELECT "+column+",COUNT("+column+") FROM archive where putic not like 'zhoopDum_;zhcloud%' GROUP BY "+column+" HAVING COUNT("+column+")>1");
		ArrayList resultAsList	=	new ArrayList<>();
		if(arhiv.rs!=null)
			resultAsList	=	arhiv.readNonNullColumn(arhiv.rs,columnName);
		return resultAsList;

	}

	/**
	 * Example: a"b becomes "a""b".
	 */
	private static String quoteIdentifier(String name){
		return "\""+String.valueOf(name).replace("\"", "\"\"")+"\"";
	}


}
