package evmelor.util;

/**
 * Builds an id from the date, a random part and the time.
 */

public final class IdGenerator {

    private TextUtils r = new TextUtils();
    private DateUtil derDatum = new DateUtil();
    private String id = "";

    public final String generateId() {

        String allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        int stringDugo = 5;

        // Produces yyMMdd-XXXXX-HHmmssSSS, with five characters drawn from A-Z and 0-9 between the
        // date and the time.
        return id = derDatum.getDateYyMMdd() + "-" + r.randomString(stringDugo, allowedChars) + "-" + derDatum.getTimeHHmmssSSS().replace(".", "");

    }
}
