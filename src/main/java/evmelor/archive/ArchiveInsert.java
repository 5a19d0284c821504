package evmelor.archive;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

/**
 * Inserts nodes into archive (main connection) and expimptable (secondary connection), and rows
 * into the other tables.
 */
public class ArchiveInsert extends QueryExecutor {

	/**
	 * @return 1 when inserted, -1 on failure
	 */
	public final int insertArchiveEntry(String putic,String sadrzaj,byte[] media,byte[] blob2,String yr,byte[] blob3,String yq){
		try{
			return insertRecordShort("insert into archive(putic,sadrzaj,media,blob2,yr,blob3,yq) values(?,?,?,?,?,?,?)",
					putic, sadrzaj, media, blob2, yr, blob3, yq);
		}catch(SQLException e){
			return -1;
		}
	}
	/**
	 * Inserts into expimptable of the secondary connection.
	 * @return 1 when inserted, -1 on failure
	 */
	public final int insertExpimpEntry(String putic,String sadrzaj,byte[] media,byte[] blob2,String yr,byte[] blob3,String yq,String puticftp){
		try{
			return insertRecord("insert into expimptable(putic,sadrzaj,media,blob2,yr,blob3,yq,puticftp) values(?,?,?,?,?,?,?,?)",
					putic, sadrzaj, media, blob2, yr, blob3, yq, puticftp);
		}catch(SQLException e){
			return -1;
		}
	}
	/**
	 * @return 1 when inserted, -1 on failure
	 */
	public final int insertNode(String yq,String putic,String sadrzaj,byte[] blob3){
		try{
			return insertSmallRecord("insert into archive(yq,putic,blob3,sadrzaj) values(?,?,?,?)", yq, putic, blob3, sadrzaj);
		}catch(SQLException e){
			return -1;
		}
	}
	/**
	 * Inserts a node as it comes from the cloud.
	 * @param content the content as text; the bytes in blob3 are stored
	 * @param yq the edit id
	 * @param yr the attachment name
	 * @param sadrzaj the search text
	 * @return 1 when inserted, -1 on failure
	 */
	public final int insertFull(String putic,String content,String yq,String yr,byte[] sadrzaj,byte[] blob2,byte[] blob3,String puticftp){
		return updateWith("insert into archive(putic,yq,yr,sadrzaj,blob2,blob3,puticftp) values(?,?,?,?,?,?,?)",
				putic, yq, yr, new String(sadrzaj, StandardCharsets.UTF_8), blob2, blob3, puticftp);
	}
	public final int insertEmpty(String putic,String content,String yq,String yr,byte[] sadrzaj,byte[] blob2,byte[] blob3){
		return insertFull(putic, content, yq, yr, sadrzaj, blob2, blob3, "");
	}
	/**
	 * Inserts a node with no content.
	 */
	public static int insertArchive(String putic,String yq){
		return updateWith("insert into archive(putic,yq) values(?,?)", putic, yq);
	}
	public final int insertPair(String table,String columns,String value1,String value2){
		return insertValues(table, columns, value1, value2);
	}
	public static int insertTriple(String table,String columns,String value1,String value2,String value3){
		return insertValues(table, columns, value1, value2, value3);
	}
	/**
	 * Stores a word or a page of the words table: column is "rijec" or "stranica".
	 */
	public static int insertWord(String column,String value){
		return insertValues("words", column, value);
	}
	/**
	 * @param columns comma separated column names, one for each value
	 * @return number of inserted rows, -1 on failure
	 */
	private static int insertValues(String table,String columns,String... values){
		String marks	=	"?"+",?".repeat(values.length-1);
		return updateWith("insert into "+table+"("+columns+") values("+marks+")", (Object[])values);
	}

}
