package evmelor.archive;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import lombok.SneakyThrows;
import evmelor.AppSettings;

/**
 * Query, update and result-set helpers shared by the archive classes.
 * Works on the main connection and on the secondary connection of DbConnection.
 */
public class QueryExecutor extends DbConnection {

	/**
	 * Every instance query method replaces st, and a returned ResultSet depends on the statement
	 * that made it staying open, so callers must finish reading before the next call.
	 */
	private Statement st = null;
	/**
	 * Package-visible so other archive classes can read the stored result after queryStored, as
	 * findDuplicates does through arhiv.rs.
	 */
	ResultSet rs;

	/**
	 * Runs a query on the secondary connection.
	 * @param query_str query to run
	 * @return rs ResultSet of the query, null on error
	 */
	public final ResultSet query(String query_str){
		// This local shadows the rs field, so query never changes the stored result.
		ResultSet	rs	= null; 
		try{		
			st = secondaryConnection.createStatement();		
			rs = st.executeQuery(query_str);		
		}catch(SQLException se){
			return null;
		}
		return rs;
	}
	/**
	 * Runs a query on the main connection and keeps its result in rs.
	 * @param query_str
	 * @return rs ResultSet of the query, null on error
	 */
	public final ResultSet queryStored(String query_str){
		try{		
			st = connection.createStatement();		
			rs = st.executeQuery(query_str);
		}catch(SQLException se){
			return null;
		}
		return rs;

	}

	/**
	 * Runs a query on the main connection with the values bound to its placeholders in order,
	 * and keeps its result in rs.
	 * @param query_str
	 * @param values
	 * @return rs ResultSet of the query, null on error
	 */
	public final ResultSet queryWith(String query_str,Object... values){
		try{
			PreparedStatement ps	=	connection.prepareStatement(query_str);
			for(int i=0;i<values.length;i++){
				ps.setObject(i+1, values[i]);
			}
			st = ps;
			rs = ps.executeQuery();
		}catch(SQLException se){
			return null;
		}
		return rs;
	}
	/**
	 * @return the number in column 1 of the first row of the query, 0 on error
	 */
	final int countWith(String query_str,Object... values){
		ResultSet result	=	queryWith(query_str, values);
		try{
			if(result==null || !result.next())
				return 0;
		}catch(SQLException se){
			return 0;
		}
		return parseIntColumn(result);
	}
	/**
	 * @return non-null values of column in the result of the query; null when there are none
	 */
	final String[] readColumnWith(String column,String query_str,Object... values){
		ArrayList found	=	readNonNullColumn(queryWith(query_str, values), column);
		return found.isEmpty()?null:(String[])found.toArray(new String[0]);
	}
	/**
	 * Reads every row of "select columns fromWhere" into a table.
	 * @param columns comma separated column names or expressions
	 * @param fromWhere the query from its from clause on
	 * @return String[][] of rows and columns, empty when there are none
	 */
	final String[][] readRowsWith(String columns,String fromWhere,Object... values){
		int n	=	countWith("select count(*) "+fromWhere, values);
		ResultSet result	=	queryWith("select "+columns+" "+fromWhere, values);
		try{
			if(result!=null && n>0)
				return readTable(result, result.getMetaData().getColumnCount(), n);
		}catch(SQLException se){
			AppSettings.log("Error 1966 - "+se.getMessage());
		}
		return new String[0][0];
	}
	/**
	 * Runs an insert, update or delete on the main connection with the values bound in order.
	 * @return the affected row count, -1 after logging an SQLException
	 */
	static int updateWith(String query_str,Object... values){
		try{
			connection.setAutoCommit(false);
			try(PreparedStatement ps	=	connection.prepareStatement(query_str)){
				for(int i=0;i<values.length;i++){
					ps.setObject(i+1, values[i]);
				}
				int result = ps.executeUpdate();
				connection.commit();
				return result;
			}
		}catch(SQLException sqlex){
			AppSettings.log("Error 1959 - "+sqlex.getMessage());
			return -1;
		}
	}
	/**
	 * @param qstring
	 * @param fieldname
	 * @return String value of fieldname in the first row of the result, "0" on error or no row
	 */
	public final String queryValue(String qstring,String fieldname){
		// "0" stays when creating the statement, running the query or reading the column throws,
		// and when there is no row.
		String result="0";
		try{		
			st = connection.createStatement();		
			rs = st.executeQuery(qstring);
			if(rs.next())
				result = rs.getString(fieldname);		
		}catch(SQLException se){}
		return result;
	}
	/**
	 * @param qstring
	 * @param fieldname
	 * @return String value of fieldname in the first row of the result, "" when there is no row,
	 *         or the error message on failure
	 */
	public final String queryValueOrMessage(String qstring,String fieldname){
		try{		
			st = connection.createStatement();		
			rs = st.executeQuery(qstring);
			return rs.next()?rs.getString(fieldname):"";		
		}catch(SQLException se){
			return se.getLocalizedMessage();
		}
	}	
	/**
	 * @param query_str
	 * @param field_name
	 * @return String value of first record
	 */
	public final String queryFirstValue(String query_str,String field_name){
		// Each step catches its own exception, and "" is returned when a step fails.
		String result="";
		try{
			st = connection.createStatement();
		}catch(SQLException e1){return result;}
		try {
			rs = st.executeQuery(query_str);
		} catch (SQLException e1) {return result;}			
		try {
			rs.next();   
			result = rs.getString(field_name);
		} catch (SQLException e) {e.getLocalizedMessage();}
		return result;
	}
	/**
	 * Reads a blob field of the first record on the main connection.
	 * @param field_name
	 * @param query_str
	 * @return byte[] value of first record, empty if nothing was read
	 */
	static byte[] queryBytes(String field_name ,String query_str){
		Statement st	=	null;
		// An empty array is returned for a null query, a failed execution or no rows; an SQL NULL
		// blob gives null.
		byte [] result	=	"".getBytes();
		try{
			st = connection.createStatement();
		}catch(SQLException e1){}		
		ResultSet rs = null;
		if(query_str==null)
			return "".getBytes();
		try{rs = st.executeQuery(query_str);}catch(SQLException e1){}
		if(rs==null)
			return "".getBytes();
		// Only the first row is read; any later rows are ignored.
		try{if(rs.next())
			result = rs.getBytes(field_name);}
		catch(SQLException e ){}
		try{rs.close();}catch(SQLException e2){}			
		return result;
	}
	
	/**
	 * Reads the "media" blob of the first record on the main connection.
	 * @param query_str
	 * @return byte[] value of first record
	 */
	@SneakyThrows
	static byte[] loadMedia(String query_str){
		// SQLException leaves this method unchecked through @SneakyThrows; try-with-resources
		// closes the result set on both returns.
		Statement st = connection.createStatement();
		try(ResultSet rs = st.executeQuery(query_str);)
		{		
			// With no row, a one-byte array is returned, not an empty one as queryBytes gives, so
			// callers cannot test for length 0.
			byte []blob_content	=	new byte[1];
			if(rs.next()){
				blob_content = rs.getBytes("media");
				return blob_content;
			}else{			
				return blob_content;
			}
		}
		
	}
	/**
	 * Reads any blob field of the first record on the secondary connection.
	 * @param field_name
	 * @param query_str
	 * @return byte[] 
	 */
	@SneakyThrows
	public static byte[] getBlob(String field_name ,String query_str){
		// Same contract as loadMedia but on the secondary connection and for any column.
		Statement st = secondaryConnection.createStatement();
		try(ResultSet rs = st.executeQuery(query_str);)
		{		
			byte []blob_content	=	new byte[1];
			if(rs.next()){
				blob_content = rs.getBytes(field_name);
				return blob_content;
			}else{			
				return blob_content;
			}
		}
	}
	/**
	 * Reads the "media" blob of the first record on the secondary connection.
	 * @param query_str
	 * @return byte[] value of first record
	 */
	@SneakyThrows
	protected static byte[] loadMediaQuery(String query_str){
		// Same as getBlob with the column fixed to "media".
		Statement st = secondaryConnection.createStatement();
		try(ResultSet rs = st.executeQuery(query_str);)
		{		
			byte []blob_content	=	new byte[1];
			if(rs.next()){
				blob_content = rs.getBytes("media");
				return blob_content;
			}else{			
				return blob_content;
			}
		}
	}
	/**
	 * Same as loadMediaQuery, for callers that handle a failed read as an IOException.
	 */
	protected static byte[] queryBlob(String query_str) throws IOException{
		return loadMediaQuery(query_str);
	}
	/**
	 * Same as getBlob, for callers that handle a failed read as an IOException or SQLException.
	 */
	protected static byte[] queryBlob(String field_name,String query_str) throws IOException,SQLException{
		return getBlob(field_name, query_str);
	}
	/**
	 * Executes a prepared statement with a blob and two string parameters.
	 * @param query_str
	 * @return 1 on success, -1 if auto-commit could not be turned off
	 * @throws SQLException
	 */
	static int insertBlobRow(String query_str,byte[] blob,String putic,String putic_midi)
			throws SQLException{
		try{
			// After this, changes show only at commit, and auto-commit stays off for later
			// statements on this connection. -1 is returned before anything is prepared.
			connection.setAutoCommit(false);		
		}catch(SQLException e){ return -1;}			
		PreparedStatement ps	=	connection.prepareStatement(query_str);
		// The query needs exactly three placeholders: blob first, then the two strings.
		ps.setBytes(1,blob);		
		ps.setString(2,putic);
		ps.setString(3, putic_midi);
		ps.executeUpdate();
		connection.commit();
		return 1;
	}
	
	/**
	 * executes sql statement
	 * @param query_str to be executed on the main connection
	 * @param blobContent blob content
	 * @return update count on success, -1 otherwise.
	 * @throws SQLException
	 */
	static int executeBlobUpdate(String query_str,byte[] blobContent)
			throws SQLException{
		try{
			connection.setAutoCommit(false);		
		}catch(SQLException e){ return -1;}			
		PreparedStatement ps	=	connection.prepareStatement(query_str);
		ps.setBytes(1, blobContent);
		// -1 stays if executeUpdate or commit throws, since that exception is swallowed; a prepare
		// failure still propagates.
		int result=-1;
		try{
			ps.executeUpdate();
			result = ps.getUpdateCount();			
			connection.commit();
		}catch(Exception e){}
		return result;			
	}
	/**
	 * executes sql statement with a blob and a string parameter
	 * @param query_str to be executed on the main connection
	 * @param mediabytes blob content
	 * @param fileName second parameter
	 * @return String[] keeping status and result
	 * @throws SQLException
	 */	
	static String[] updateWithStatus(String query_str,byte[] mediabytes, String fileName)
			throws SQLException{
		// Token "1" and this message are also returned on success. "-1" comes only when
		// auto-commit cannot be turned off; later SQL errors propagate.
		String[] result={"1","Default error - uBijpz"};
		try{
			connection.setAutoCommit(false);		
		}catch(SQLException e){
			result[0]="-1";
			result[1]=e.getLocalizedMessage();
			return result;
		}			
		PreparedStatement ps	=	connection.prepareStatement(query_str);		
		ps.setBytes(1, mediabytes);		
		ps.setString(2, fileName);
		ps.executeUpdate();
		connection.commit();
		return result;
	}
	
	/**
	 * Runs on the secondary connection.
	 * @param query_str
	 * @param putic
	 * @param putic_midi
	 * @return 1 on success, -1 if auto-commit could not be turned off
	 * @throws SQLException
	 */
	static int insertRecord(String query_str,String putic,String putic_midi,byte[] sadrzaj,
			byte[] sadrzaj_midi,String putic_ftp,byte[] thumb,String ugl,String grupa)
					throws SQLException{
		try{
			// This variant works on the secondary connection and commits there.
			secondaryConnection.setAutoCommit(false);		
		}catch(SQLException e){				
			return -1;
		}			
		PreparedStatement ps	=	secondaryConnection.prepareStatement(query_str);
		// Placeholder order is fixed: two strings, two blobs, string, blob, two strings.
		ps.setString(1,putic);		
		ps.setString(2,putic_midi);
		ps.setBytes(3, sadrzaj);
		ps.setBytes(4, sadrzaj_midi);		
		ps.setString(5,putic_ftp);
		ps.setBytes(6, thumb);
		ps.setString(7, ugl);
		ps.setString(8, grupa);
		ps.executeUpdate();
		secondaryConnection.commit();
		return 1;
	}
	/**
	 * @param query_str
	 * @param putic
	 * @param putic_midi
	 * @return 1 if succeeded to update/insert row.
	 * @throws SQLException
	 */
	static int insertRecordShort(String query_str,String putic,String putic_midi,byte[] sadrzaj,
			byte[] sadrzaj_midi,String putic_ftp,byte[] thumb,String ugl)
					throws SQLException{
		try{
			connection.setAutoCommit(false);		
		}catch(SQLException e){				
			return -1;
		}			
		// Same as insertRecord without grupa and on the main connection, so the query takes seven
		// placeholders.
		PreparedStatement ps	=	connection.prepareStatement(query_str);
		ps.setString(1,putic);		
		ps.setString(2,putic_midi);
		ps.setBytes(3, sadrzaj);
		ps.setBytes(4, sadrzaj_midi);		
		ps.setString(5,putic_ftp);
		ps.setBytes(6, thumb);
		ps.setString(7, ugl);			
		ps.executeUpdate();
		connection.commit();
		return 1;
	}
	
	/**
	 * Runs on the main connection.
	 * @param query_str
	 * @param putic
	 * @param putic_midi
	 * @return 1 on success, -1 if auto-commit could not be turned off
	 * @throws SQLException
	 */
	static int insertRecordFull(String query_str,String putic,String putic_midi,
			byte[] sadrzaj,byte[] sadrzaj_midi,String putic_ftp,byte[] thumb,
			String ugl,String grupa)
					throws SQLException{
		try{ connection.setAutoCommit(false);	}
		catch(SQLException e){return -1;}		
		PreparedStatement ps = connection.prepareStatement(query_str);
		ps.setString(1,putic);		
		ps.setString(2,putic_midi);
		ps.setBytes(3, sadrzaj);
		ps.setBytes(4, sadrzaj_midi);		
		ps.setString(5,putic_ftp);
		ps.setBytes(6, thumb);
		ps.setString(7, ugl);
		ps.setString(8, grupa);
		ps.executeUpdate();
		connection.commit();
		return 1;
	}
	
	static int insertSmallRecord(String query_str,String putic,String putic_midi,
			byte[] thumbBlob,String puticFTP) throws SQLException{
		try{ connection.setAutoCommit(false); }
		catch(SQLException e){ return -1; }		
		PreparedStatement ps = connection.prepareStatement(query_str);
		ps.setString(1,putic);		
		ps.setString(2,putic_midi);
		ps.setBytes(3, thumbBlob);
		ps.setString(4,puticFTP);
		ps.executeUpdate();
		connection.commit();
		return 1;
	}
	/**
	 * Returns the affected row count, or -1 after logging an SQLException.
	 */
	static int executeUpdate2(String query) {		
		AppSettings.log("");
		Statement st;
		try {			
			connection.setAutoCommit(false);
			st = connection.createStatement();		
			int result = st.executeUpdate(query);
			connection.commit();
			return result;
		} catch (SQLException sqlex) {
			AppSettings.log("Error 1959 - "+sqlex.getMessage());
			return -1;
		}
	}
	/**
	 * Same as executeUpdate2 except for the logged error code.
	 */
	static int executeUpdateAlt(String query) {		
		AppSettings.log("");
		Statement st;
		try {			
			connection.setAutoCommit(false);
			st = connection.createStatement();
			int result = st.executeUpdate(query);
			connection.commit();
			return result;
		} catch (SQLException sqlex) {
			AppSettings.log("Error 1960 - "+sqlex.getMessage());
			return -1;
		}
	}
	/**
	 * Reads column 1 of the current row. SQL NULL gives -1, SQLException or a null resultSet gives
	 * 0, and non-numeric text throws NumberFormatException.
	 */
	static int parseIntColumn(ResultSet resultSet) {
		AppSettings.log("");
		try {
			String count;
			if((count=resultSet.getString(1))==null)
				return -1;
			return Integer.parseInt(count);
		} catch (SQLException sqlex) {
			AppSettings.log("Error 1961 - "+sqlex.getMessage());
		}catch(NullPointerException npe){
			AppSettings.log("Error 1963 - "+npe.getMessage());
		}
		return 0;
	}

	/**
	 * Every row is visited and overwrites check, so the last row's value is returned; null when rs
	 * is null or has no rows.
	 */
	static String firstString(ResultSet rs,String field){
		String check=null;
		if(rs==null)
			return null;
		AppSettings.log("");			
		try {
			while (rs.next()) {
				check = rs.getString(field);	
			}
		} catch (SQLException e1) {
			AppSettings.log("Error 1962 - "+e1.getMessage());
		}
		return check;
	}
	static String[] readPair(ResultSet rs,String fname1,String fname2) {
		String[] result={"",""};
		int j=-1;
		AppSettings.log("");			
		try {
			// j goes from -1 to 1 on the first row, so only that row is read; "" entries stay when
			// there are no rows.
			while (rs.next() && j<1) {
				result[++j]=rs.getString(fname1);
				result[++j]=rs.getString(fname2);
			}
		} catch (SQLException e1) {
			AppSettings.log("Error 1963 - "+e1.getMessage());
		}
		return result;
	}
	/**
	 * reads resultSet, joining the first range columns of each row with " -> "
	 * @param rs
	 */
	static String[] readRows(ResultSet rs,int range,int n) {
		// n must be at least the row count, or the store throws ArrayIndexOutOfBoundsException.
		// Unused slots stay null. Example: range 3 and values a, b, c give "a -> b -> c".
		int j=0;
		AppSettings.log("");
		String putanjezaBaze[] = new String[n];
		try{				
			while (rs.next()) {
				String red="";
				for(int i=1;i<=range;i++){
					if(i==1)
						red = rs.getString(i);
					else
						red+=" -> "+rs.getString(i);
				}
				putanjezaBaze[j++] = red;
			}
		}catch(SQLException e1){
			AppSettings.log("Error 1964 - "+e1.getMessage());
		}
		return putanjezaBaze;			
	}
	/**
	 * reads resultSet with fields that are merged from join-ed tables, within return list
	 * those fields are delimited with symbol '%'
	 * @param rs
	 * @param colnames comma separated column names
	 * @param n
	 * @return String[] of rows, null if there are none
	 */
	static String[] readJoinedColumns(ResultSet rs,String colnames,int n) {
		int j=0;
		// One spare slot guarantees a trailing null for the counting loop; more than n+1 rows
		// overflow the array.
		n++;
		String putanjezaBaze[] = new String[n];
		String[] colArray = colnames.split(",");
		int m=0;
		AppSettings.log("");
		try{				
			while (rs.next()) {
				putanjezaBaze[j] = rs.getString(1);
				for(int i=2;i<(colArray.length+1);i++){
					putanjezaBaze[j]+="%"+rs.getString(i);
				}	
				j++;
			}
		}catch(SQLException e1){
			AppSettings.log("Error 1965 - "+e1.getMessage());
		}
		// Counts entries up to the first null. Example: n=5 and 2 rows give m=2 and a 2-element
		// result.
		for(int i = 0; i < n;i++){
			if(putanjezaBaze[i]==null)
				break;
			m++;
		}
		String [] neo = m==0?null:new String[m];
		if(neo!=null)
			System.arraycopy(putanjezaBaze, 0, neo, 0, m);
		return neo;	
	}
	/**
	 * Unlike readJoinedColumns, an SQL NULL value here ends the count, so rows after it are
	 * dropped from the result.
	 */
	static String[] readColumn(ResultSet rs,String colname,int n) {
		int j=0;
		n++;
		String putanjezaBaze[] = new String[n];
		int m=0;
		AppSettings.log("");
		try{				
			while (rs.next()) {
				putanjezaBaze[j++] = rs.getString(colname);
			}
		}catch(SQLException e1){
			AppSettings.log("Error 1965 - "+e1.getMessage());
		}
		for(int i = 0; i < n;i++){
			if(putanjezaBaze[i]==null)
				break;
			m++;
		}
		String [] neo = m==0?null:new String[m];
		if(neo!=null){
			System.arraycopy(putanjezaBaze, 0, neo, 0, m);
		}
		return neo;	
	}
	/**
	 * Returns all n slots untrimmed, with null for unused slots and for SQL NULL values; more than
	 * n rows throw.
	 */
	static String[] readColumnSized(ResultSet rs,String colname,int n) {
		int j=0;
		String putanjezaBaze[] = new String[n];
		AppSettings.log("");
		try{				
			while (rs.next()) {
				putanjezaBaze[j++] = rs.getString(colname);
			}
		}catch(SQLException e1){
			AppSettings.log("Error 1965 - "+e1.getMessage());
		}
		return putanjezaBaze;	
	}

	/**
	 * reads resultSet into a table of n rows and range columns
	 * @param rs
	 */
	static String[][] readTable(ResultSet rs,int range,int n) {
		// Rows beyond n throw ArrayIndexOutOfBoundsException; unfilled rows stay all null.
		int j=-1;
		AppSettings.log("");
		String rows[][]	=	new String[n][range];
		try{				
			while (rs.next()) {
				j++;
				for(int i=1;i<=range;i++){
					rows[j][i-1]=rs.getString(i);
				}
			}
		}catch(SQLException e1){
			AppSettings.log("Error 1966 - "+e1.getMessage());
		}
		return rows;			
	}		

	/**
	 * reads resultSet as ArrayList; the number of columns read is the number of parts
	 * of 'columns' split by 'colseparator'. Each column entry is followed by AppSettings.columnDelimiter
	 * @param rs
	 * @param columns
	 * @param colseparator
	 * @return list of row strings
	 */
	static ArrayList readSplitRows(ResultSet rs,String columns,String colseparator){
		// colseparator is a regular expression as String.split takes it. Example: "a,b,c" split by
		// "," reads 3 columns; values x, null, z give x D D z D, with D for the delimiter.
		String []cols = columns.split(colseparator);
		int cnum=cols.length;
		ArrayList listRows	=	new ArrayList<>();
		if(rs!=null){
			try {
				while (rs.next()) {
					String row	=	"";						
					for(int i=1;i<cnum+1;i++){
						if(rs.getString(i)==null){
							row=row+ AppSettings.columnDelimiter;
						}else{
							row=row + rs.getString(i)+ AppSettings.columnDelimiter;
						}
					}
					listRows.add(row);
				}
			} catch (SQLException e) {
				AppSettings.log(	"Error 1967 - "+e.getMessage());
			}
		}
		return listRows;
	}	

	/**
	 * fetches non-null values of a column from resultSet as List
	 * @param rs
	 * @param columnName
	 * @return List of columnName
	 */
	static ArrayList readNonNullColumn(ResultSet rs,String columnName){
		ArrayList listRows	=	new ArrayList<>();
		if(rs!=null){
			try {
				while (rs.next()) {
					// The column is read twice per row, once for the null test and once to add it.
					if(rs.getString(columnName)!=null)
						listRows.add(rs.getString(columnName));
				}
			} catch (SQLException e) {
				AppSettings.log(	"Error 1969 - "+e.getMessage());
			}
		}
		return listRows;
	}

}
