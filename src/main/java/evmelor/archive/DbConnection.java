package evmelor.archive;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import evmelor.AppSettings;
import evmelor.editor.AppState;
import evmelor.util.TextUtils;
import evmelor.fileutil.FileUtil;

/**
 *  Holds the SQLite connections: the main connection and the secondary (archive) connection.
 */
public class DbConnection {
	
	/**
	 * Static, so every DbConnection and subclass instance shares these two connections.
	 */
	static Connection	connection;	
	static Connection	secondaryConnection;
	private	TextUtils	textUtils =	new TextUtils();
	private FileUtil	fileUtil	=	new FileUtil();
	/**
	 * Opens the main connection to the database named by AppSettings.getStatus().
	 * @param user
	 * @param passwort
	 * @return Connection, or null if the database has no tables
	 * @throws ClassNotFoundException
	 * @throws SQLException
	 */
	public static Connection openConnection(String user,String passwort)
			throws ClassNotFoundException, SQLException{

		String		jdbcClass=	"org.sqlite.JDBC";		
		String		dbname=		AppSettings.getStatus();
		String	    url_str=	"jdbc:sqlite:"+dbname;			
		// Cleared first so the published connection stays null if opening fails.
		AppSettings.setConnection(null);
		Class.forName(jdbcClass);	
		connection = DriverManager.getConnection(url_str,user,passwort);
		
		QueryExecutor cm = new QueryExecutor();	
		// A database with no schema entries returns null, yet the opened connection stays assigned
		// to connection.
		ResultSet rs	=	cm.queryStored(
				"SELECT COUNT(*) FROM sqlite_master");
		if(QueryExecutor.parseIntColumn(rs) > 0 ){
			AppSettings.setConnection(connection);
			return connection;
		}else{
			AppSettings.setConnection(null);
			return null;
		}		
	}
	/**
	 * Writes the database name, last search and selected items to the backup file.
	 */
	public final void writeBackup() {
		// The backup is written only while a main connection is published.
		if(AppSettings.getConnection()==null){
			return;
		}
		// Written text is status;lastSearch<D>item1 D item2 D</D>, with D the item delimiter after
		// every item.
		String itemsTag	=	"<D>";
		if(app.cloud.AppSettings.getSelectedItems()!=null){
			for(String item:app.cloud.AppSettings.getSelectedItems()){
				itemsTag += item.concat(AppSettings.itemDelimiter);
			}
		}
		itemsTag	=	itemsTag.concat("</D>");
		FileUtil.writeText(	
				AppSettings.getBackupDir()+java.io.File.separator+AppSettings.backupFileName,	AppSettings.getStatus()+";"+AppSettings.getLastSearch().concat(itemsTag));

	}
	/**
	 * Passes the last search path to the file utility.
	 */
	public final void createWorkDir() {
		fileUtil.createDirectory(AppSettings.getLastSearch());


	}
	/**
	 * closes the main connection
	 */
	public static void closeConnection(){		
		if(connection==null)
			return;
		try {
			if(!connection.isClosed()){
				AppSettings.setConnection(null);
				connection.close();
			}
		} catch (SQLException e) {
			e.getLocalizedMessage();
		}
	}
	/**
	 * Opens the secondary connection to the given db file
	 */
	private Connection connectTo(String db_name,String password_str)
			throws ClassNotFoundException,SQLException{

		String		jdbcClass=	"org.sqlite.JDBC";	
		// A null or empty name keeps the current secondary connection and still publishes it.
		if(db_name == null || db_name.equals(""))	{}
		else{
			fileUtil.createDirectory(AppSettings.getSearchTerm());
			String	    url_str=	"jdbc:sqlite:"+db_name;	
			Class.forName(jdbcClass);		
			secondaryConnection = DriverManager.getConnection(url_str,null,password_str);			
		}
		AppState.setDbConnection(secondaryConnection);
		return secondaryConnection;
	}
	
	/**
	 * @param scopeString 0-db file name, 1-directory name
	 * @param chooseExisting
	 * @param my_filter
	 * @param passwd
	 * @return String[] 0-token,1-message
	 */
	public final String[] createExpimpTableWith(String[] scopeString,boolean chooseExisting,String my_filter,String passwd) {
		return createExpimpTable(scopeString, my_filter, passwd);
	}
	
	/**
	 * opens the secondary connection to the given db file
	 * @param choice_str
	 * @param rdField
	 * @param filter_str
	 * @param passwd_str
	 * @return String[] 0-token,1-message
	 * @throws ClassNotFoundException
	 * @throws SQLException
	 */
	public final String[] connectAndReport(String choice_str,boolean rdField,String filter_str,String passwd_str)
			throws ClassNotFoundException,SQLException{
		// Status is always "1"; failures arrive only as exceptions.
		secondaryConnection	=	connectTo(choice_str, passwd_str);			
		String[] status	={"1","Connection created - pZ"};			
		return status;
	}
	/**
	 * closes the secondary connection
	 * @throws SQLException
	 */
	public static void closeActive() throws SQLException{
		// The secondary connection must have been opened first.
		if(!secondaryConnection.isClosed()){
			secondaryConnection.close();
			secondaryConnection.isClosed();				
		}
	}
	
	/**
	 * @param strings 0-db file name, 1-directory name
	 * @param my_filter 
	 * @param password_str 
	 * @return String[] 0-token,1-message
	 */
	private String[] createExpimpTable(String[] strings,String my_filter, String password_str)  {		
		String query		=		"CREATE TABLE Expimptable(ID  INTEGER PRIMARY KEY  AUTOINCREMENT "
				+" NOT NULL , putic VARCHAR, sadrzaj VARCHAR, yq VARCHAR,yr VARCHAR,puticftp " +
				"VARCHAR,media BLOB,blob2 BLOB,blob3 BLOB)";
		Statement statement;
		try {
			String		jdbcClass=	"org.sqlite.JDBC";
			// A null array reuses the current secondary connection for the CREATE TABLE.
			if(strings != null && !strings.equals("")){
				fileUtil.createDirectory(strings[1]);
				String	    url_str=	"jdbc:sqlite:"+strings[0];
				Class.forName(jdbcClass);
				secondaryConnection = DriverManager.getConnection(url_str,null,password_str);
			}
			AppState.setDbConnection(secondaryConnection);
			statement = secondaryConnection.createStatement();	
		} catch (SQLException e) {
			// Any failure returns token "0" with the message. An existing Expimptable also fails,
			// since the statement has no IF NOT EXISTS.
			return new String[]{"0",e.getLocalizedMessage()};
		}catch(Exception e){
			return new String[]{"0",e.getLocalizedMessage()};
		}
		try {
			statement.execute(query);
		} catch (SQLException e) {
			return new String[]{"0",e.getLocalizedMessage()};
		}
		try {
			statement.close();
		} catch (SQLException e) {			
			return new String[]{"0",e.getLocalizedMessage()};
		}
		return new String[]{"1","uspjeH"};
	}	

}
