/*
 * Turns menu and button commands into actions by switching on the action command string, reaching
 * the main view, the node store and the folder tree through AppState. The option commands only
 * query or update the main view. Save Pref and Reset password each run a chain of checks, and a
 * failed check shows a dialog and breaks out of the switch. Reset password changes local records
 * only after the cloud update succeeds, and both cases reach the cloud through the DatabaseManager
 * given to the constructor. After every case, the cursor is set back to the default.
 */
package app.cloud;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

import evmelor.LoginValidator;
import app.activity.RaznoUpdateRequest;
import evmelor.archive.ArchiveUpdate;
import evmelor.editor.AppState;
import evmelor.search.WebSearch;
import evmelor.util.DateUtil;
import evmelor.util.TextUtils;

public final class MenuActionHandler implements ActionListener {
    /**
     * Supplies cloudAccount to the Save Pref and Reset password cases.
     */
    private DatabaseManager setup;

    public MenuActionHandler(WebSearch search, DatabaseManager setup) {
        this.setup = setup;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // A switch on a null String throws NullPointerException; a command that matches no case
        // does nothing except the cursor reset at the end.
        String cmd = e.getActionCommand();

        // Shadows the field; the two cloud cases copy the field into it before using it.
        DatabaseManager setup;

        switch (cmd) {
            case "Windows look":
                AppState.getMainView().isAutoSave();
                break;
            case "Catch links":
                AppState.getMainView().updateLinkFilterState();
                break;
            case "Date stamp":
                AppState.getMainView().isSaveHistory();
                break;
            case "Time stamp":
                AppState.getMainView().isFollowLinks();
                break;
            case "Online search":
                AppState.getMainView().isMatchCase();
                break;
            case "Try to fix http:// prefix":
                AppState.getMainView().isSkipScripts();
                break;
            case "Read & Library as first tab":
                AppState.getMainView().isRemoveAds();
                break;
            case "Login screen":
                AppState.getMainView().isKeepCookies();
                break;
            case "Show root node":
                AppState.getMainView().isDarkMode();
                break;
            case "Auto save":
                // Sets toolbar visibility from the view's current sidebar state.
                AppState.getMainView().setShowToolbar(AppState.getMainView().isShowSidebar());
                break;
            case "Speak":
                AppState.getMainView().isEnableScript();
                break;
            case "Save Pref":
                setup = this.setup;
                String userMail;

                AppState.getMainView().setCursorMode(1);
                userMail = AppState.getMainView().getUrlText();

                // Trimmed so that an address typed with surrounding spaces still validates and
                // compares equal to the stored username.
                userMail = userMail.trim();

                String v1;
                boolean ok;
                String usernameFromDb;
                int rsp;
                boolean ok3;

                // An empty address skips the format check and goes straight on to the username
                // comparison.
                if (!userMail.equals("")) {
                    ok = DateUtil.isValidEmail(userMail);
                    if (ok == false) {
                        AppState.getMainView().setCursorMode(Cursor.DEFAULT_CURSOR);
                        JOptionPane.showOptionDialog(AppState.getMainView(), new CloudAccount().createMessageLabel("Inavlid mail form : " + userMail), "Preferences saving", JOptionPane.YES_NO_OPTION,
                                JOptionPane.WARNING_MESSAGE, null, new String[]{"OK"}, "OK");
                        break;
                    }
                }
                usernameFromDb = AppState.getNodeStore().selectFieldById("razno", "sr");
                v1 = "0";
                // Sets v1 to "1" when the entered address differs from the stored username in
                // field sr; for example, stored a@x and entered b@x gives "1", which makes v2
                // false below.
                if (!usernameFromDb.equals(userMail)) {
                    v1 = "1";
                }

                boolean v2 = true;

                if (v1.equals("1")) {
                    v2 = false;
                }
                if (v2 == false) {
                    // A differing address is accepted only when the stored su field is empty;
                    // otherwise the save stops here with the unregister message.
                    v2 = AppState.getNodeStore().selectFieldById("razno", "su").equals("");
                    if (v2 == false) {
                        AppState.getMainView().setCursorMode(Cursor.DEFAULT_CURSOR);
                        JOptionPane.showMessageDialog(AppState.getMainView(), new CloudAccount().createMessageLabel("Usernames are different. Unegister first."));
                        break;
                    }
                }
                // Checks the entered login against the node store; a false result ends the save
                // before anything reaches the cloud account.
                ok3 = new LoginValidator().isValidLogin(AppState.getMainView(), AppState.getNodeStore());
                if (ok3 == false) {
                    JOptionPane.showMessageDialog(AppState.getMainView(), new CloudAccount().createMessageLabel("Passwords do not match. Enter Password."));
                    AppState.getMainView().setCursorMode(Cursor.DEFAULT_CURSOR);
                    break;
                }

                // A positive result means the setup was saved, and only then is the tree's root
                // visibility reapplied from the view flag that the Show root node option queries.
                rsp = setup.cloudAccount.resolveDisplayMode(AppState.getMainView());
                if (rsp > 0) {
                    JOptionPane.showMessageDialog(AppState.getMainView(), new CloudAccount().createMessageLabel("New setup saved."));
                    AppState.getFolderTree().setRootVisible(AppState.getMainView().isDarkMode());

                } else {
                    JOptionPane.showMessageDialog(AppState.getMainView(), new CloudAccount().createMessageLabel("New setup not saved"));
                }
                AppState.getMainView().setCursorMode(Cursor.DEFAULT_CURSOR);
                break;
            case "Reset password":
                setup = this.setup;
                AppState.getMainView().setCursorMode(1);
                String username = AppState.getNodeStore().selectFieldById("razno", "sr");
                String email = AppState.getNodeStore().selectFieldById("razno", "ss");
                // The stored username in sr must have email format before anything else is
                // checked; the sr and ss values read here are reused in the cloud lookup and the
                // comparisons below.
                if (!TextUtils.isEmailAddress(username)) {
                    JOptionPane.showMessageDialog(AppState.getMainView(), "Saved username has no good format.");
                    AppState.getMainView().setCursorMode(Cursor.DEFAULT_CURSOR);
                    break;
                }
                // Shows the stored username in the address field.
                AppState.getMainView().setUrlField(username);

                String oldPassword1 = AppState.getMainView().getFirstPassword();
                // The old password must be non-blank; it is compared against the cloud record
                // further down.
                if (oldPassword1.trim().equals("")) {
                    JOptionPane.showMessageDialog(AppState.getMainView(), new CloudAccount().createMessageLabel("Enter given password."));
                    AppState.getMainView().setCursorMode(Cursor.DEFAULT_CURSOR);
                    break;
                }
                // The new password and its confirmation are trimmed and checked together; per the
                // dialog text, a false result covers a mismatch or a value that is too short.
                boolean b4 = new LoginValidator().isPasswordValid(AppState.getMainView().getSecondPassword().trim(), AppState.getMainView().getThirdPassword().trim());
                if (!b4) {
                    JOptionPane.showMessageDialog(AppState.getMainView(), new CloudAccount().createMessageLabel("<html>New Passwords do not match<br> or too short.</html>"));
                    AppState.getMainView().setCursorMode(Cursor.DEFAULT_CURSOR);
                    break;
                }
                String usr = AppState.getNodeStore().selectFieldById("razno", "su");
                // Looks up the cloud record by the stored su value together with the ss value.
                ArrayList<HashMap<String, String>> listName = CloudAccount.loadUserRecords(usr, email);
                // Exactly one record is required; zero records and several records both count as
                // no data.
                if (listName.size() != 1) {
                    AppState.getMainView().setCursorMode(Cursor.DEFAULT_CURSOR);
                    JOptionPane.showMessageDialog(AppState.getMainView(), new CloudAccount().createMessageLabel("No user data from Cloud."));
                    break;
                }
                HashMap<String, String> userData = listName.get(0);
                int currentSize = userData.size();
                // The record must hold exactly four keys; a map missing postavkee, for example,
                // has three and stops here.
                if (currentSize != 4) {

                    AppState.getMainView().setCursorMode(Cursor.DEFAULT_CURSOR);
                    JOptionPane.showMessageDialog(AppState.getMainView(), new CloudAccount().createMessageLabel("No user data from Cloud."));
                    break;
                }
                String emailFromFile = userData.get("postavkea");
                String secretFromFile = userData.get("postavkee");
                String passwordFromFile = userData.get("postavkec");
                // Missing entries become empty strings so the equals calls below cannot throw on
                // them.
                if (secretFromFile == null) {
                    secretFromFile = "";

                }
                if (emailFromFile == null) {
                    emailFromFile = "";

                }
                // b5 requires the cloud postavkee value to equal the local ss value; b6 holds only
                // when the cloud address's length equals evmelor.AppSettings.rowHeight; b7
                // requires the cloud postavkec value to equal the typed old password exactly as
                // entered.
                boolean b5 = secretFromFile.equals(email);
                boolean b6 = emailFromFile.equals(emailFromFile) && (emailFromFile.length() == evmelor.AppSettings.rowHeight);
                boolean b7 = passwordFromFile.equals(oldPassword1);



                // Any single failed comparison stops the reset before any update is sent.
                if ((!b7) || (!b5) || (!b6)) {

                    AppState.getMainView().setCursorMode(Cursor.DEFAULT_CURSOR);
                    JOptionPane.showMessageDialog(AppState.getMainView(), new CloudAccount().createMessageLabel("Data does not match."));
                    break;
                }
                // The new password is hashed once, and that same hash goes both to the cloud and
                // to the local admin row.
                String newPassword = new LoginValidator().hashPassword(AppState.getMainView().getSecondPassword().trim());
                String userSecret = "";
                // The secret is sent only when the view's case-sensitive option is on; otherwise
                // an empty string goes in its place.
                if (AppState.getMainView().isCaseSensitive()) {
                    userSecret = email;
                }
                boolean updatedCloud = false;
                String[] fetchedArray;
                HashMap<String, String> requestParams = RaznoUpdateRequest.buildUpdateMap(newPassword, userSecret, emailFromFile);
                fetchedArray = new RaznoUpdateRequest().postQueryWithStatus(requestParams);
                // Element 1 of the response carries the status, and only an exact match with
                // RESPONSE_OK counts as success; any other status text appears in the failure
                // message.
                if (fetchedArray[1].equals(evmelor.AppSettings.RESPONSE_OK)) {
                    updatedCloud = true;
                }

                // local data is only changed after the cloud accepted the new password
                if (updatedCloud) {
                    int updateResult = ArchiveUpdate.updateColumnById("admin", "xp", newPassword);
                    updateResult += ArchiveUpdate.updateColumnById("razno", "su", emailFromFile);
                    // Sums the rows changed by both updates: with one row each, the sum is 2 and
                    // the success message shows, while 1 + 0 = 1 reports failure even though one
                    // update went through.
                    if (updateResult > 1) {
                        String message = "Local user ".concat(username) + " has been updated ";
                        JOptionPane.showMessageDialog(AppState.getMainView(), new CloudAccount().createMessageLabel(message));
                    } else {
                        String message = "Local user ".concat(username) + " has NOT been updated ";
                        JOptionPane.showMessageDialog(AppState.getMainView(), new CloudAccount().createMessageLabel(message));
                    }
                    // Runs the same cloud account step as Save Pref, after the local rows have
                    // been written.
                    rsp = setup.cloudAccount.resolveDisplayMode(AppState.getMainView());
                    String message = "Cloud user ".concat(username) + " has been updated ";
                    JOptionPane.showMessageDialog(AppState.getMainView(), new CloudAccount().createMessageLabel(message));
                } else {
                    String message = "<html>Cloud user ".concat(username) + " has NOT been updated <br>"
                            .concat(fetchedArray[1] + ".") + "<html>";
                    JOptionPane.showMessageDialog(AppState.getMainView(), new CloudAccount().createMessageLabel(message));
                }
                AppState.getMainView().setCursorMode(Cursor.DEFAULT_CURSOR);
                break;
            case "Limit receive":
                String msg = "Click on Register to implement changes";
                JOptionPane.showMessageDialog(AppState.getMainView(), msg);
                AppState.getMainView().setCursorMode(java.awt.Cursor.DEFAULT_CURSOR);
                break;
            case "Stop":
                // Sets the shared timeStamp flag in AppSettings, where it stays true until
                // setTimeStamp(false) is called.
                AppSettings.setTimeStamp(true);
                break;
            case "Auto Login":
                msg = "Auto login option setup";
                JOptionPane.showMessageDialog(AppState.getMainView(), msg);
                AppState.getMainView().setCursorMode(java.awt.Cursor.DEFAULT_CURSOR);
                break;
        }
        // Runs after every case, so the cursor is reset even when a case ended early or no case
        // matched.
        AppState.getMainView().setCursorMode(java.awt.Cursor.DEFAULT_CURSOR);

    }
}
