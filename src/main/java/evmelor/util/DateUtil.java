package evmelor.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import evmelor.AppSettings;

public final class DateUtil {

    /**
     * SimpleDateFormat is not thread-safe, so calls that share this instance from several threads
     * must not overlap.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Compares today, as a yyyyMMdd number, with the argument; true only when today is strictly
     * greater. An equal value gives false, and a non-numeric argument throws
     * NumberFormatException.
     */
    public static boolean isAfterToday(String cloudPostoDatumArray) {

        boolean afterToday = false;
        double todayDouble = Double.parseDouble(getFormattedDate(3));

        if (todayDouble > Double.parseDouble(cloudPostoDatumArray)) {
            afterToday = true;
        }

        return afterToday;
    }

    /**
     * Returns tomorrow as yyyy-MM-dd in the default time zone; uReg and uDok do not affect the
     * result.
     */
    public static String getTomorrowDate(int uReg, int uDok) {

        Date d1 = new Date();

        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        // Calendar.add carries over month and year ends.
        c1.add(Calendar.DATE, 1);

        Date tomorrow = c1.getTime();
        String dateWithoutTime = dateFormat.format(tomorrow);
        Date d2 = null;
        String pripremljenoZaDodavanjeAdžih = dateFormat.format(tomorrow);

        return pripremljenoZaDodavanjeAdžih;
    }

    public static String getTimeHHmmss() {
        Date date = new Date();
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("HHmmss");
        return simpleDateformat.format(date);
    }

    /**
     * IdGenerator strips the dot from this value to get HHmmssSSS.
     */
    public static String getTimeHHmmssSSS() {
        Date date2 = new Date();
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("HHmmss.SSS");
        return simpleDateformat.format(date2);
    }

    public static String getDateYyMMdd() {
        Date date3 = new Date();
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyMMdd");
        return simpleDateformat.format(date3);
    }

    public static String getDateYyyyMMdd() {
        Date date3 = new Date();
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateformat.format(date3);
    }

    /**
     * Selector: 1 dd-MM-yyyy, 2 HH:mm:ss, 3 yyyyMMdd, 4 HH:mm:sss, 5 yyyy-MM-dd, 6 MM-dd- followed
     * by HH:mm:sss, 7 yy-MM-dd. Any other value returns an empty string.
     */
    public static String getFormattedDate(int x) {

        String datum = "";

        Date date = new Date();
        SimpleDateFormat kratki = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat vrijeme = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat mili = new SimpleDateFormat("HH:mm:sss");
        SimpleDateFormat pribl = new SimpleDateFormat("yy-MM-dd");
        SimpleDateFormat blob = new SimpleDateFormat("MM-dd");

        if (x == 7) {
            datum = pribl.format(date);
        }

        if (x == 6) {
            datum = blob.format(date) + "-" + mili.format(date);
        }

        if (x == 5) {
            datum = dateFormat.format(date);
        }

        if (x == 1) {
            datum = kratki.format(date);
        }

        if (x == 2) {
            datum = vrijeme.format(date);
        }

        if (x == 3) {
            String strDate = vrijeme.format(date);
            SimpleDateFormat dugi = new SimpleDateFormat("yyyy-MM-dd");
            strDate = dugi.format(date);
            // Dashes are removed so isAfterToday can parse the result as a number.
            datum = strDate.replace("-", "");
        }

        if (x == 4) {
            datum = mili.format(date);
        }

        return datum;
    }

    public static String encodeEmailKey(String login) {

        String login2 = login;

        login = login.replace(".", "_");
        login = login.replace("@", "$");

        return login;
    }

    public static String code(String login) {
        return encodeEmailKey(login);
    }

    /**
     * Same mapping as encodeEmailKey.
     */
    public static String encodeEmailId(String login) {

        String login2 = login;

        login = login.replace(".", "_");
        login = login.replace("@", "$");

        return login;
    }

    public static String decodeEmailKey(String loginVrij) {

        loginVrij = loginVrij.replace("$_", "-");
        loginVrij = loginVrij.replace("_", ".");
        loginVrij = loginVrij.replace("$", "@");

        return loginVrij;
    }

    /**
     * Same decoding as decodeEmailKey.
     */
    public static String decodeEmailId(String dodajDatArhivka) {

        dodajDatArhivka = dodajDatArhivka.replace("$_", "-");
        dodajDatArhivka = dodajDatArhivka.replace("_", ".");
        dodajDatArhivka = dodajDatArhivka.replace("$", "@");

        return dodajDatArhivka;
    }

    public static String decodeLabel(String dodajDatArhivka) {
        return decodeEmailId(dodajDatArhivka);
    }

    /**
     * Decodes each separator-delimited entry and rejoins them, always ending with a separator; an
     * empty input yields a single separator.
     */
    public static String decodeFileList(String dod) {
        String dTemp = "";
        String[] det = dod.split(AppSettings.separator);

        for (int i = 0; i < det.length; i++) {

            String referentOznaka = det[i];

            // Matches the encodeEmailKey form of an address, with dots as _ and @ as $; entries
            // over 256 characters count as non-matching.
            boolean isEncodedEmail = referentOznaka.matches("^[_A-Za-z0-9-\\+]+(_[_A-Za-z0-9-]+)*\\$[A-Za-z0-9-]+(_[A-Za-z0-9]+)*(_[A-Za-z]{2,})$");
            if (referentOznaka.length() > 256) {
                isEncodedEmail = false;
            }

            if (isEncodedEmail) {
                det[i] = decodeEmailKey(det[i]);
            } else {
                // Other entries get a plain swap, $ to @ and every _ to a dot, without the $_
                // step.
                det[i] = det[i].replaceAll("\\$", "@");
                det[i] = det[i].replaceAll("_", "\\.");
            }

            if (dTemp.equals("")) {
                dTemp = det[i] + AppSettings.separator;
            } else {
                dTemp = dTemp + det[i] + AppSettings.separator;
            }

        }

        return dTemp;
    }

    public static boolean isValidEmail(String emailAddr) {

        boolean isEmail = emailAddr.matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        if (emailAddr.length() > 256) {
            isEmail = false;
        }

        return isEmail;
    }

    /**
     * Replaces Croatian letters and path-unsafe characters with tokens that decodeSpecialChars
     * reverses. Input that already holds a token, such as X_sX, comes back changed after a round
     * trip.
     */
    public static String encodeSpecialChars(String dodajArhivku) {

        dodajArhivku = dodajArhivku.replace("Ć", "X_CX");
        dodajArhivku = dodajArhivku.replace("ć", "X_cX");
        dodajArhivku = dodajArhivku.replace("Č", "X_CCX");
        dodajArhivku = dodajArhivku.replace("č", "X_ccX");
        dodajArhivku = dodajArhivku.replace("Đ", "X_DX");
        dodajArhivku = dodajArhivku.replace("đ", "X_dX");
        dodajArhivku = dodajArhivku.replace("Š", "X_SSX");
        dodajArhivku = dodajArhivku.replace("š", "X_ssX");
        dodajArhivku = dodajArhivku.replace("Ž", "X_ZZX");
        dodajArhivku = dodajArhivku.replace("ž", "X_zzX");
        // Decoding restores the apostrophe in its last step.
        dodajArhivku = dodajArhivku.replace("'", "X_aX");
        dodajArhivku = dodajArhivku.replace("?", "X_uX");
        dodajArhivku = dodajArhivku.replace("/", "X_sX");
        dodajArhivku = dodajArhivku.replace("+", "X_pX");
        dodajArhivku = dodajArhivku.replace("*", "X_zY");
        dodajArhivku = dodajArhivku.replace("|", "X_oT");
        dodajArhivku = dodajArhivku.replace("<", "X_JT");
        dodajArhivku = dodajArhivku.replace(">", "X_zT");
        dodajArhivku = dodajArhivku.replace("!", "z_ZT");

        return dodajArhivku;
    }

    public static String decodeSpecialChars(String dodajDatArhivka) {

        dodajDatArhivka = dodajDatArhivka.replace("X_CX", "Ć");
        dodajDatArhivka = dodajDatArhivka.replace("X_cX", "ć");
        dodajDatArhivka = dodajDatArhivka.replace("X_CCX", "Č");
        dodajDatArhivka = dodajDatArhivka.replace("X_ccX", "č");
        dodajDatArhivka = dodajDatArhivka.replace("X_DX", "Đ");
        dodajDatArhivka = dodajDatArhivka.replace("X_dX", "đ");
        dodajDatArhivka = dodajDatArhivka.replace("X_SSX", "Š");
        dodajDatArhivka = dodajDatArhivka.replace("X_ssX", "š");
        dodajDatArhivka = dodajDatArhivka.replace("X_ZZX", "Ž");
        dodajDatArhivka = dodajDatArhivka.replace("X_zzX", "ž");
        dodajDatArhivka = dodajDatArhivka.replace("X_uX", "?");
        dodajDatArhivka = dodajDatArhivka.replace("X_sX", "/");
        dodajDatArhivka = dodajDatArhivka.replace("X_pX", "+");
        dodajDatArhivka = dodajDatArhivka.replace("X_zY", "*");
        dodajDatArhivka = dodajDatArhivka.replace("X_oT", "|");
        dodajDatArhivka = dodajDatArhivka.replace("X_JT", "<");
        dodajDatArhivka = dodajDatArhivka.replace("X_zT", ">");
        dodajDatArhivka = dodajDatArhivka.replace("z_ZT", "!");
        dodajDatArhivka = dodajDatArhivka.replace("X_aX", "'");

        return dodajDatArhivka;
    }
}
