/*
 * Synchronises one archive node with a cloud receiver. push checks stored size against the cloud
 * limit, validates the mail in the main view's input field and derives a receiver key from it, and
 * checks the user names. It then loads the node's cloud rows and local archive rows into maps
 * keyed by a shared column. Cloud rows with no local match are deleted remotely. Local rows with
 * no cloud match go through pushFile, which uploads any media file over FTP and inserts the
 * record. The counts end in a summary in the info text.
 */
package evmelor.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import evmelor.AppSettings;
import app.activity.DeleteRequest;
import app.activity.InsertRequest;
import evmelor.archive.ArchiveUpdate;
import app.cloud.StatusReporter;
import app.codec.Base64Codec;
import app.codec.XorCipher;
import evmelor.fileutil.FileUtil;
import app.ftp.FtpManager;
import evmelor.net.FtpDeleter;
import evmelor.net.StorageQuota;
import evmelor.util.DateUtil;
import evmelor.util.TextUtils;

public final class CloudPusher {

	// Utility helpers and cloud client
	private String message = "";
	private DateUtil stringUtils = new DateUtil();
	/**
	 * Supplies the receiver lookup and the node's cloud rows for push.
	 */
	private RowParser cloudClient = new RowParser();

	public final void push(boolean s) {

		String key;
		String k;
		String nameUs;
		String nameRe;

		double nSelUsed;
		double nCloudLim;
		double nLimit;
		double nTotal;

		int nFlag;

		String nodeName;

		String mail;
		ArrayList<String[]> arrApp;
		ArrayList<String[]> arrPod;
		String[][] arrDok2;
		ArrayList<String[]> arrIns;
		ArrayList<String[]> arrDel;

		String[] arrPodel;
		String[] arrIzadd;
		HashMap<String, String> hmBrowf;
		HashMap<String, String> hmBrowm;
		HashMap<String, String> hmPod;
		String nodeBack;
		ArrayList<String> arrUmetnuto;
		String owPo;
		String node;
		String nodeNew;
		String rez;

		// Clears the info text and sets cursor mode 1; only some of the exits below set it back to
		// 0.
		AppState.getMainView().setInfoText("");
		AppState.getMainView().setCursorMode(1);
		nameUs = AppState.getNodeStore().getSetting("razno", "ss");
		DateUtil.isValidEmail(AppState.getMainView().getInputField().trim());

		NodeEditor editor = AppState.getEditor();
		// First size check: the stored size under the root path alone must not exceed the cloud
		// limit.
		nSelUsed = editor.getStoredSize(AppSettings.getRootPath());
		nCloudLim = app.cloud.AppSettings.cloudLimit();
		if (nSelUsed > nCloudLim) {
			AppState.getNotifier();
			StatusReporter.showMessage(
					"You can not share more than your limit.", true);
			return;
		}

		mail = AppState.getMainView().getInputField().trim();
		if (!DateUtil.isValidEmail(mail)) {
			message = "Not a good mail address";
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
			return;
		}

		// The receiver key is DateUtil.code of the trimmed mail; it drives the lookup and is the
		// owner value for every remote delete and insert below.
		key = DateUtil.code(AppState.getMainView().getInputField().trim());
		DateUtil.code(key);
		arrApp = cloudClient.fetchRazno(key, "postavkea", "postavked", "postavkeu");
		String[] rPm = arrApp.get(0);

		// Row 0 of the lookup holds a status and a message; status "0" or "" means no usable
		// receiver, and the message, or a default when it is empty, is shown.
		if (rPm[0].equals("0") || rPm[0].equals("")) {
			AppState.getMainView().setCursorMode(0);
			if (arrApp.get(0)[1].equals("")) {
				AppState.getMainView().setInfoText("No receiver in Cloud.");
			} else {
				AppState.getMainView().setInfoText(arrApp.get(0)[1]);
			}
			return;
		}

		// Refuses when the root path's second part is a mail address equal to the decoded user
		// name.
		owPo = TextUtils.secondPartFrom(AppSettings.getRootPath(), 1);
		if (DateUtil.isValidEmail(owPo) && owPo.equals(DateUtil.decodeLabel(nameUs))) {
			AppState.getMainView().setInfoText(
					"Can not push own in Cloud, again.");
			return;
		}

		nameRe = AppState.getNodeStore().getSetting("razno", "su");

		if (nameUs == null || nameUs.equals("") || nameRe == null
				|| nameRe.equals("")) {
			AppState.getMainView().setInfoText("User name is missing - Fatal");
			AppState.getMainView().setCursorMode(0);
			return;
		}

		nodeName = AppSettings.getRootPath();

		if (nodeName.equals("")) {
			AppState.getMainView().setInfoText("Node is not selected");
			return;
		}

		// A root path that is a mail address stands for a whole account tree, so the user must
		// confirm. Only index 0, "Yes", goes on; "No" or closing the dialog stops the push.
		if (DateUtil.isValidEmail(nodeName)) {
			nFlag = JOptionPane.showOptionDialog(AppState.getMainView(),
					("Usually, you will not Push all of " + nodeName + ". Continue?"),
					"Please confirm", JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE, null, new String[] {
							"Yes", "No" },
					"No");

			if (nFlag != 0) {
				AppState.getMainView().setCursorMode(0);
				message = "Node not pushed";
				AppState.getMainView().setInfoText(message);
				return;
			}
		}

		// The cloud path is the encoded node path with the user name inserted after the "Zoopam"
		// segment; with separator "/" and user u, "Zoopam/x" becomes "Zoopam/u/x".
		nodeNew = DateUtil.encodeSpecialChars(nodeName);
		nodeNew = nodeNew.replace(("Zoopam" + AppSettings.separator),
				("Zoopam" + AppSettings.separator + nameUs + AppSettings.separator));
		arrPod = cloudClient.fetchPodaciFiltered(nodeNew, key, "putic",
				"mzuid", "yr", false);

		String[] rPd = arrPod.get(0);

		if (rPd[0].equals("0")) {
			AppState.getMainView().setCursorMode(0);
			AppState.getMainView().setInfoText(arrPod.get(0)[1]);
			return;
		}

		// cloud records of the node
		hmPod = new HashMap<>();
		hmBrowf = new HashMap<>();

		// Rows with an empty second column are skipped; hmPod maps column 1 to column 0 and
		// hmBrowf the reverse, and for a duplicate key the last row wins.
		for (String[] st : arrPod) {
			if (!st[1].equals("")) {
				hmPod.put(st[1], st[0]);
				hmBrowf.put(st[0], st[1]);
			}
		}

		// local records of the node
		arrDok2 = AppState.getMediaStore().selectRows("archive", "putic,yq", nodeName);
		hmBrowm = new HashMap<>();

		// Each local row maps its second selected column to its first, so local keys line up with
		// hmPod's keys for the comparison below.
		for (String[] strings : arrDok2) {
			hmBrowm.put(strings[1], strings[0]);
		}

		editor = AppState.getEditor();

		nSelUsed = editor.getStoredSize(nodeName);

		StorageQuota navigator = AppState.getNavigator();

		navigator.checkUsedSpace();

		// Second size check: after checkUsedSpace, the node's stored size plus primary and
		// secondary cloud usage is rounded to thousandths, e.g. 12.3456 + 30 gives 42.346, and
		// compared with the limit.
		nCloudLim = app.cloud.AppSettings.cloudUsedPrimary()
				+ app.cloud.AppSettings.cloudUsedSecondary();

		nLimit = app.cloud.AppSettings.cloudLimit();
		nTotal = nSelUsed + nCloudLim;

		new TextUtils();
		nTotal = TextUtils.roundToThousandths(nTotal);

		if (nTotal > nLimit) {
			// On overflow the push flag is cleared only when the limit is below the base limit;
			// passing the check always sets it true.
			if (app.cloud.AppSettings.cloudLimit() < app.cloud.AppSettings.baseLimit()) {
				app.cloud.AppSettings.setCanPush(false);
			}
			AppState.getMainView().setInfoText(
					nTotal + " MegaBytes exceded Cloud limit of "
					+ nLimit + " MegaBytes. Free Cloud or push less.");
			return;
		}
		app.cloud.AppSettings.setCanPush(true);

		arrIns = new ArrayList<>();
		arrDel = new ArrayList<>();

		// n counts successful pushes and nDeleted successful remote deletes for the summary.
		int n = 0;
		int nDeleted = 0;

		// cloud records without a local one are deleted
		for (Map.Entry<String, String> pair : hmPod.entrySet()) {
			k = pair.getKey();
			rez = hmBrowm.get(k);
			if (rez == null) {
				nameRe = pair.getValue();
				arrPodel = new String[] { k, nameRe };
				arrIns.add(arrPodel);
			}
		}

		// local records without a cloud one are pushed
		for (Map.Entry<String, String> pair : hmBrowm.entrySet()) {
			k = pair.getKey();
			rez = hmPod.get(k);
			if (rez == null) {
				arrDel.add(new String[] { k, pair.getValue() });
			}
		}

		ArrayList<String> arrIUziz = new ArrayList<>();
		// Each remote delete matches the cloud row by mzuid and owner key. Both the cloud path and
		// that path without the user-name segment are kept, so the updated count can match local
		// paths.
		for (String[] delIn : arrIns) {
			if (delIn[0].equals("")) {
				nameRe = hmBrowf.get(delIn[1]);
				delIn[0] = nameRe;
			}
			nodeName = delIn[0];
			mail = key;
			int nDel = 0;
			String izbr = new DeleteRequest().deleteByEqualMatch("podaci", "mzuid",
					nodeName, "vlasnik", mail, true);

			if (izbr.equals(AppSettings.successCode)) {
				nDel++;
				// The FTP file is removed only after the row delete reports success.
				new FtpDeleter().deleteFtpFile(mail, izbr, nodeName);
			}
			nDeleted += nDel;
			arrIUziz.add(delIn[1]);
			nodeBack = delIn[1].replace((nameUs + AppSettings.separator), "");
			arrIUziz.add(nodeBack);
		}

		int nFailed = 0;
		arrUmetnuto = new ArrayList<>();
		// Each unmatched local row is pushed under its path rewritten with the user name, built
		// the same way as nodeNew above; any result other than the success code counts as failed.
		for (String[] delUz : arrDel) {
			arrIzadd = delUz;
			node = arrIzadd[1];
			nodeNew = node.replace(("Zoopam" + AppSettings.separator),
					("Zoopam" + AppSettings.separator + nameUs + AppSettings.separator));
			rez = pushFile(arrIzadd[1], key, arrIzadd[0], nodeNew, nameUs);
			if (rez.equals(AppSettings.successCode)) {
				n++;
				arrUmetnuto.add(arrIzadd[1]);
			} else {
				nFailed++;
			}
		}

		// a record both deleted and pushed counts as updated
		int nUpdated = TextUtils.countCommon(arrUmetnuto, arrIUziz);

		// With 5 pushed, 3 deleted and 2 paths in both lists, this shows Inserted 3 Updated 2
		// Deleted 1, plus the failed count.
		AppState.getMainView().setInfoText("Inserted " + (n - nUpdated) + " Updated " + nUpdated
				+ " Deleted " + (nDeleted - nUpdated) + " Failed " + nFailed);
	}

	/**
	 * Uploads the record's media file over FTP when it has one, then inserts the record. Returns
	 * the insert result, "" if the upload throws, the upload's message if it fails, "-1" if the
	 * temp write fails, or the invalid-media message.
	 */
	private String pushFile(String lastWeb, String vlasn, String key, String put, String nameUs) {
		String[] arrS;
		byte[] bin;
		String strS = "";
		FtpManager ftpManager;
		InsertRequest pod = new InsertRequest();

		String nodeWeb = lastWeb;

		// do media file
		String lastSearch = AppState.getNodeStore().getValueWhere(
				"archive", "yr", "putic", nodeWeb);
		if (!lastSearch.trim().isEmpty()) {
			String str2 = lastSearch;
			FileUtil fil = new FileUtil();
			bin = AppState.getNodeStore().getMedia(nodeWeb);
			// Fewer than two bytes count as invalid media.
			if (bin.length < 2) {
				AppState.setLoading(false);
				arrS = new String[] { "0", "Invalid media file." };
			} else {
				// Media with the cipher header is decrypted before being written to the temp path,
				// the last search value plus the yr name.
				boolean xored = XorCipher.hasHeader(bin);
				String strSave = AppSettings
						.getLastSearch() + str2;
				if (xored) {
					bin = XorCipher.decrypt(bin);
				}

				boolean exah = fil.writeBytes(strSave, bin) == 1;
				if (exah) {
					arrS = new String[] { "1", strSave };
				} else {
					arrS = new String[] { "", "" };
				}
			}

			// Status "0" returns the message; anything other than "1", that is a failed write,
			// returns "-1".
			if (arrS[0].equals("0")) {
				return arrS[1];
			} else if (!arrS[0].equals("1")) {
				return "-1";
			}

			ftpManager = new FtpManager();

			try {
				// Uploads into the receiver's "/" + vlasn folder with mode "640". Only a "1"
				// status sets strS and stores the Base64 remote path in puticftp; any other
				// returns the upload's message before the record insert.
				String[] arr2 = ftpManager.uploadFile(arrS[1], str2, "/" + vlasn, put,
						"640");
				if (arr2[0].equals("1")) {
					strS = arr2[1];
				} else {
					return arr2[1];
				}

				if (arr2[0].equals("1")) {
					// The remote path is vlasn, "/", put and the media name; it goes into puticftp
					// Base64 encoded with a leading "/".
					str2 = vlasn + "/" + put + str2;
					ArchiveUpdate.updateColumnByPutic("archive", "puticftp",
							Base64Codec.encode("/" + str2), nodeWeb);
				}
			} catch (Exception ex) {
				// Any exception during the upload or the column update returns "" and skips the
				// record insert.
				return "";
			}
		}

		// The insert takes the yq value, the encoded cloud path, the record's first field, both
		// blobs in Base64 and strS, which stays "" when no media was uploaded.
		String th2 = AppState.getNodeStore().getValueWhere("archive", "yq", "putic", nodeWeb);
		String putCoded = DateUtil.encodeSpecialChars(put);

		arrS = AppState.getNodeStore().getRecord(nodeWeb);

		bin = AppState.getNodeStore().getBlob("blob2", nodeWeb);
		String blob2 = TextUtils.encodeBase64(bin);

		bin = AppState.getNodeStore().getBlob("blob3", nodeWeb);
		String blob3 = TextUtils.encodeBase64(bin);

		return pod.insertRecord(vlasn, th2, key, nameUs, putCoded,
				arrS[0], blob3, blob2, strS);
	}
}
