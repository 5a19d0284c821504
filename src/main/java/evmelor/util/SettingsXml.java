package evmelor.util;

import evmelor.AppSettings;
import evmelor.archive.ArchiveQuery;
import evmelor.archive.ArchiveUpdate;

public final class SettingsXml {

    static {
        new ArchiveQuery();
    }

    private DateUtil derDatum = new DateUtil();

    private final static ArchiveUpdate archiveUpdate = new ArchiveUpdate();
    private static TextUtils r = new TextUtils();

    /**
     * Returns 1 when the two column lookups sum above zero, otherwise -1.
     */
    public final int storeUser(String user) {

        int vel = 0;
        int fVelicinaDatoteke = 0;

        String sveOk = user;
        // Slots hold the marker, the raw user and the encoded email key; only an address that
        // TextUtils.isEmailAddress accepts gets the key and marker 1.
        String[] datPlusZ = new String[]{"0", sveOk, ""};

        if (TextUtils.isEmailAddress(sveOk)) {
            datPlusZ[2] = DateUtil.encodeEmailKey(sveOk);
            datPlusZ[0] = "1";
        }

        final String[] datPlusW = datPlusZ;

        // The lookups run only when the marker equals AppSettings.flagOn.
        if (datPlusW[0].equals(AppSettings.flagOn)) {
            fVelicinaDatoteke = ArchiveUpdate.updateColumnById("razno", "sr", datPlusW[1]);
            // ss is keyed by the encoded email, while sr uses the raw user.
            vel = ArchiveUpdate.updateColumnById("razno", "ss", datPlusW[2]);
            vel += fVelicinaDatoteke;

        }

        if (vel > 0) {
            return 1;
        }

        return -1;
    }

    public static boolean isEnabled(String flag) {
        // Flags are stored as 1 or 0; anything but exactly 1 is false, and null throws.
        return flag.equals("1");
    }

    /**
     * Returns the text between the first <tag> and the next </tag>, or an empty string when the
     * tag name does not occur.
     */
    public static String extractXmlTag(String postavke, String tag) {

        String value = "";

        if (postavke.contains(tag)) {
            value = TextUtils.textBeforeFirst(TextUtils.textAfter(postavke, "<" + tag + ">"), "</" + tag + ">");
        }

        return value;
    }

    /**
     * Booleans become 1 or 0 and strings go in as given; a null Boolean throws when unboxed.
     * swapMailSite fills autoSaveStamp, autoSave fills beep, and extractXmlTag reads tags by name,
     * so their order does not matter there.
     */
    public final String buildSettingsXml(Boolean defaultBool1, Boolean defaultBool2, Boolean defaultBool3, Boolean defaultBool4,
            String defaultMailAddress, Boolean defaultBool5, Boolean defaultBool6, String defaultScreenSize,
            Boolean defaultBool7, Boolean swapMailSite, Boolean defaultBool8, Boolean defaultBool9,
            Boolean defaultBool10, Boolean defaultBool11, String defautMaxSize, boolean autoLogin, boolean autoSave) {

        final StringBuilder contentAdapter = new StringBuilder("");
        contentAdapter.append("<showlinks>").append(defaultBool1 ? "1" : "0").append("</showlinks>").toString();
        contentAdapter.append("<trytofixhttp>").append(defaultBool2 ? "1" : "0").append("</trytofixhttp>").toString();
        contentAdapter.append("<onlineread>").append(defaultBool3 ? "1" : "0").append("</onlineread>").toString();
        contentAdapter.append("<showrootnode>").append(defaultBool4 ? "1" : "0").append("</showrootnode>").toString();
        contentAdapter.append("<usepassword>").append(defaultBool8 ? "1" : "0").append("</usepassword>").toString();
        contentAdapter.append("<mailAdresa>").append(defaultMailAddress).append("</mailAdresa>").toString();
        contentAdapter.append("<datestamp>").append(defaultBool5 ? "1" : "0").append("</datestamp>").toString();
        contentAdapter.append("<timestamp>").append(defaultBool6 ? "1" : "0").append("</timestamp>").toString();
        contentAdapter.append("<ekranVel>").append(defaultScreenSize).append("</ekranVel>").toString();
        contentAdapter.append("<readlbstamp>").append(defaultBool7 ? "1" : "0").append("</readlbstamp>").toString();
        contentAdapter.append("<autoSaveStamp>").append(swapMailSite ? "1" : "0").append("</autoSaveStamp>").toString();
        contentAdapter.append("<speakToMe>").append(defaultBool9 ? "1" : "0").append("</speakToMe>").toString();
        contentAdapter.append("<windowslook>").append(defaultBool10 ? "1" : "0").append("</windowslook>").toString();
        contentAdapter.append("<limitReceive>").append(defaultBool11 ? "1" : "0").append("</limitReceive>").toString();
        // Always written as 0, whatever the arguments.
        contentAdapter.append("<ftpserer>").append("0").append("</ftpserer>").toString();
        contentAdapter.append("<autologinset>").append(autoLogin ? "1" : "0").append("</autologinset>").toString();
        contentAdapter.append("<beep>").append(autoSave ? "1" : "0").append("</beep>").toString();

        return contentAdapter.toString();
    }

    public static int storeSettings(String encodedSettings) {
        return ArchiveUpdate.updateColumnById("razno", "sp", encodedSettings);
    }
}
