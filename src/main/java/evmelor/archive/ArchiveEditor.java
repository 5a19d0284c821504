package evmelor.archive;

public final class ArchiveEditor  extends ArchiveQueries{

	/**
	 * deletes all records with given value in given column name
	 * @param tablename
	 * @param columnName
	 * @param value
	 * @return number of deleted record/s
	 */
	public final int deleteByValue(String tablename,String columnName,String value){
		String query;
		query = "delete from "+quoteIdentifier(tablename)+" where "+quoteIdentifier(columnName)+"='"+String.valueOf(value).replace("'", "''")+"'";
		return executeUpdateAlt(query);			
	}
	/**
	 * deletes the first record with given value in given column name
	 * @param tablename
	 * @param columnName
	 * @param value
	 * @return number of deleted record
	 */
	public final int deleteFirstByValue(String tablename,String columnName,String value){
		
		// SQLite accepts LIMIT on DELETE only when built with SQLITE_ENABLE_UPDATE_DELETE_LIMIT;
		// otherwise the syntax error gives -1.
		String query = "delete from "+quoteIdentifier(tablename)+" where "+quoteIdentifier(columnName)+"='"+String.valueOf(value).replace("'", "''")+"' limit 1";
		
		return executeUpdateAlt(query);
	}
	/**
	 * looks up the value of columnNameR for the record with value1 in columnNameL,
	 * then deletes the records having that value in columnNameR
	 * @param tablename
	 * @param columnNameL 
	 * @param value1
	 * @param columnNameR
	 * @return number of deleted records, -1 if nothing was found
	 */
	public final int deleteByKeyAndValue(String tablename,String columnNameL,String value1,String columnNameR){
		String query = "select "+quoteIdentifier(columnNameR)+" from "+quoteIdentifier(tablename)+" where "+quoteIdentifier(columnNameL)+" = '"+String.valueOf(value1).replace("'", "''")+"' limit 1";
		// On SQLException this returns the exception message, and only an empty string leads to
		// -1.
		String value2	=	queryValueOrMessage(query,columnNameR);	
		if(!value2.equals("")){
			query = "delete from "+quoteIdentifier(tablename)+" where "+quoteIdentifier(columnNameR)+"='"+value2.replace("'", "''")+"'";
			return executeUpdateAlt(query);			
		}
		return -1;
	}	

	/**
	 * Same quoting as in ArchiveQueries, kept here because that copy is private.
	 */
	private static String quoteIdentifier(String name){
		return "\""+String.valueOf(name).replace("\"", "\"\"")+"\"";
	}


}
