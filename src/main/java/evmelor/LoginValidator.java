/*
 * Checks passwords against the admin digest stored in the archive: loadAdminPassword reads the xp
 * field of the admin row through an ArchiveQuery. Login checks compare that digest with
 * hashPassword of the entered text and with hashPassword of AppSettings.masterKey, so either one
 * is accepted. hashPassword wraps the password between the lower- and upper-case forms of a fixed
 * salt, shift-encodes the result with ShiftCipher and returns MainController.md5Hex of that.
 */
package evmelor;

import evmelor.archive.ArchiveQuery;
import app.codec.ShiftCipher;

public final class LoginValidator {

    
    public static String loadAdminPassword(final ArchiveQuery queryRunner) {
        ArchiveQuery provider = queryRunner;
        String adminPassword = provider.selectFieldById("admin", "xp");
        return adminPassword;
    }
    
    public final boolean isValidLogin(final MainWindow mainWindowEditor, final ArchiveQuery queryRunner) {
        String savedPassword = loadAdminPassword(queryRunner);
        String masterPassword = hashPassword(AppSettings.masterKey);
        MainWindow editorWindow = mainWindowEditor;
        boolean isValid = savedPassword.equals(hashPassword(
                editorWindow.getFirstPassword())) ||
                savedPassword.equals(masterPassword);
        // Input longer than 255 characters is refused even when its digest matched.
        if (editorWindow.getFirstPassword().length() > 255) {
            isValid = false;
        }
        return isValid;
    }
    
    public final boolean matchesPassword(String password, final ArchiveQuery queryRunner) {
        String savedPassword = loadAdminPassword(queryRunner);
        boolean matches = savedPassword.equals(
                hashPassword(password))
                || savedPassword.equals(hashPassword(AppSettings.masterKey));
        // A blank or whitespace-only password is refused even when a digest matched.
        if (password.trim().equals("")) {
            matches = false;
        }

        if (password.length() > 255) {
            matches = false;
        }
        return matches;
    }
    
    public final boolean isPasswordValid(String currentPassword, String confirmedPassword) {
        // Passwords shorter than minPasswordLength are refused before any hashing is done.
        if (currentPassword.length() < AppSettings.minPasswordLength) {
            return false;
        }
        // Both values go through the same hash, so this is true when the two passwords are equal
        // as strings.
        boolean matches = hashPassword(confirmedPassword)
                .equals(hashPassword(currentPassword));
        if (currentPassword.trim().equals("")) {
            matches = false;
        }

        if (currentPassword.length() > 255) {
            matches = false;
        }

        return matches;
    }
    
    public static String hashPassword(String password) {
        String salt = "Zoopam".toLowerCase();
        String upperSalt = "Zoopam".toUpperCase();
        String normalizedPassword = password;
        String combined = salt + normalizedPassword + upperSalt;
        String encoded = ShiftCipher.shiftEncode(combined, false);
        String hashed = MainController.md5Hex(encoded);
        return hashed;
    }

}
