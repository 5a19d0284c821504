package evmelor.archive;

import java.sql.SQLException;
import java.util.ArrayList;

import evmelor.AppSettings;
import evmelor.util.IdGenerator;

/**
 * Updates columns, blobs and paths of the archive and of the single-row tables on the main
 * connection.
 */
public class ArchiveUpdate extends QueryExecutor {

	/**
	 * @return number of updated rows, -1 on failure
	 */
	private static int updateWhere(String table,String column,Object value,String keyCol,Object keyVal){
		return updateWith("update "+table+" set "+column+" = ? where "+keyCol+" = ?", value, keyVal);
	}
	/**
	 * Updates a column of the single-row tables razno and admin (row id 1).
	 */
	public static int updateColumnById(String table,String column,String value){
		return updateWhere(table, column, value, "id", 1);
	}
	public static int updateColumnByPutic(String table,String column,String value,String putic){
		return updateWhere(table, column, value, "putic", putic);
	}
	public static int updateColumnByYq(String table,String column,String value,String yq){
		return updateWhere(table, column, value, "yq", yq);
	}
	/**
	 * Replaces oldValue with value in column.
	 */
	public static int updateColumnWhere(String table,String column,String value,String oldValue){
		return updateWhere(table, column, value, column, oldValue);
	}
	/**
	 * Renames every node but the first of each duplicated path to path--ConflictN.
	 * @param dupPaths paths that occur more than once
	 * @return number of renamed nodes
	 */
	public static int markConflicts(ArrayList<String> dupPaths){
		int renamed	=	0;
		QueryExecutor reader	=	new QueryExecutor();
		for(String putic:dupPaths){
			ArrayList ids	=	readNonNullColumn(reader.queryWith("select id from archive where putic = ? order by id", putic), "id");
			String base	=	putic.endsWith(AppSettings.SEPARATOR)?putic.substring(0, putic.length()-AppSettings.SEPARATOR.length()):putic;
			for(int i=1;i<ids.size();i++){
				if(updateWhere("archive", "putic", base+"--Conflict"+i+AppSettings.SEPARATOR, "id", ids.get(i))==1)
					renamed++;
			}
		}
		return renamed;
	}
	/**
	 * Gives each row a new yq.
	 * @param rows yq and putic of each row, each followed by AppSettings.columnDelimiter
	 * @return number of updated rows
	 */
	public static int tagRecords(ArrayList<String> rows){
		int tagged	=	0;
		IdGenerator idg	=	new IdGenerator();
		for(String row:rows){
			String[] cols	=	row.split(AppSettings.columnDelimiter, -1);
			if(cols.length>1 && updateWith("update archive set yq = ? where putic = ? and yq = ?", idg.generateId(), cols[1], cols[0])>0)
				tagged++;
		}
		return tagged;
	}
	/**
	 * Collapses doubled separators in the node paths.
	 * @return number of updated rows
	 */
	public static int cleanDelimiters(){
		String doubled	=	AppSettings.SEPARATOR+AppSettings.SEPARATOR;
		return updateWith("update archive set putic = replace(putic, ?, ?) where instr(putic, ?) > 0", doubled, AppSettings.SEPARATOR, doubled);
	}
	/**
	 * Stores a blob and the file name (yr) in the rows that whereClause selects.
	 * @param whereClause SQL condition, as the caller writes it
	 * @return {"1", message} when done, {"-1", message} on failure
	 */
	public final String[] updateBlob(String column,byte[] blob,String name,String whereClause){
		try{
			return updateWithStatus("update archive set "+column+" = ?, yr = ? where "+whereClause, blob, name);
		}catch(SQLException e){
			return new String[]{"-1",e.getLocalizedMessage()};
		}
	}
	/**
	 * Stores the media blob and the file name (yr) in the rows that whereClause selects.
	 * @return 1 when done, -1 on failure
	 */
	public final int updateMedia(byte[] blob,String name,String whereClause){
		return Integer.parseInt(updateBlob("media", blob, name, whereClause)[0]);
	}
	/**
	 * @return number of updated rows, -1 on failure
	 */
	public final int updateMedia(String column,byte[] blob,String putic){
		return updateWhere("archive", column, blob, "putic", putic);
	}
	/**
	 * Stores the content of a node: blob3, the search text and a new yq.
	 * @return {number of updated rows, message}
	 */
	public final String[] updateContent(byte[] blob3,String sadrzaj,String putic,String yq){
		int n	=	updateWith("update archive set blob3 = ?, sadrzaj = ?, yq = ? where putic = ?", blob3, sadrzaj, yq, putic);
		return new String[]{String.valueOf(n),n>0?"Saved":"Content not saved"};
	}

}
