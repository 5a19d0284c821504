package evmelor.archive;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import evmelor.AppSettings;
import evmelor.editor.AppState;

/**
 * The stores on a database made from schema.sql, opened and registered the way DatabaseOpener and
 * MainController do.
 */
class ArchiveStoreTest {

	@TempDir
	static Path dir;

	static final String SEP = AppSettings.separator;
	static final String ROOT = "Zoopam" + SEP + "Zoopam" + SEP;

	@BeforeAll
	static void openDatabase() throws Exception {
		String db = dir.resolve("Zoopam.db").toString();
		try (InputStream in = ArchiveStoreTest.class.getResourceAsStream("/schema.sql");
				Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
			c.createStatement().executeUpdate(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		AppSettings.setStatus(db);
		assertNotNull(DbConnection.openConnection("", ""));
		assertNotNull(AppSettings.getConnection());
		AppState.setNodeStore(new ArchiveQuery());
		AppState.setMediaStore(new ArchiveSearch());
		AppState.setExportStore(new ArchiveInsert());
		AppState.setPathStore(new ArchiveUpdate());
		AppState.setFileStore(new ArchiveEditor());
	}

	@Test
	void nodeIsSavedFoundUpdatedCountedAndDeletedWithItsSubtree() {
		String node = ROOT + "Ann's notes" + SEP;
		String child = node + "Child" + SEP;
		String sibling = ROOT + "Ann's notes 2" + SEP;
		for (String putic : new String[] { node, child, sibling }) {
			assertEquals(1, AppState.getExportStore().insertNode("yq-" + putic.length(), putic, "text", "rtf".getBytes()));
		}

		assertEquals("yq-" + node.length(), AppState.getNodeStore().findFieldByPutic("archive", "yq", node));
		assertArrayEquals(new String[] { node, child }, AppState.getMediaStore().searchPrefix("archive", "putic", node));

		String[] saved = AppState.getPathStore().updateContent("new".getBytes(), "new text", node, "yq-2");
		assertEquals("1", saved[0]);
		assertArrayEquals("new".getBytes(), AppState.getNodeStore().getBlob("blob3", node));
		assertEquals("new text", AppState.getNodeStore().getValue("archive", "sadrzaj", node));
		assertEquals(1, ArchiveUpdate.updateColumnById("razno", "sv", "Zoopam"));
		assertEquals("Zoopam", AppState.getNodeStore().getRaznoField("sv"));

		assertEquals(1, AppState.getNodeStore().countWhere("archive", "yq", "yq-2"));
		assertEquals(4, AppState.getNodeStore().countLike("archive", "putic", ROOT));

		assertEquals(2, new ArchiveQueries().deleteWhereLike("archive", "putic", node));
		assertEquals(0, AppState.getNodeStore().countLike("archive", "putic", node));
		assertEquals(1, AppState.getNodeStore().countWhere("archive", "putic", sibling));
	}

	@Test
	void schemaRowsServeTheStart() {
		assertEquals(evmelor.LoginValidator.hashPassword(AppSettings.masterKey), AppState.getNodeStore().selectFieldById("admin", "xp"));
		String[][] rows = AppState.getMediaStore().findRows("Zoopam", false);
		assertEquals(ROOT, rows[0][1]);
		assertEquals("Zoopam", rows[0][1].split(SEP)[1]);
	}

	@Test
	void missingRowsGiveTheValuesCallersTestFor() {
		String none = ROOT + "none" + SEP;
		assertNull(AppState.getNodeStore().findFieldByPutic("archive", "yq", none));
		assertEquals("", AppState.getNodeStore().getValueWhere("archive", "yq", "putic", none));
		assertEquals(AppSettings.unknownValue, AppState.getNodeStore().selectFieldBy("pokretacka", "lokacija", "pokrecem", "none"));
		assertEquals(0, AppState.getNodeStore().getBlob("media", none).length);
		assertNull(AppState.getMediaStore().searchPrefix("archive", "putic", none));
		assertEquals(-1, AppState.getFileStore().deleteByKeyAndValue("archive", "putic", none, "yq"));
		assertEquals("0", new QueryExecutor().queryValue("select yq from archive where putic = '" + none + "'", "yq"));
	}

	@Test
	void aFailedQueryGivesNoValueOfTheQueryBeforeIt() {
		QueryExecutor q = new QueryExecutor();
		assertEquals("a", q.queryFirstValue("select 'a' as v union all select 'b'", "v"));
		assertEquals("", q.queryFirstValue("select v from no_such_table", "v"));
	}
}
