package evmelor.util;

/**
 * Builds an id from the date, a random part and the time.
 */

public final class IdGenerator {

    private TextUtils textUtils = new TextUtils();
    private DateUtil dateUtil = new DateUtil();
    private String id = "";

    public final String generateId() {

        String allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        int randomLength = 5;

        // Produces yyMMdd-XXXXX-HHmmssSSS, with five characters drawn from A-Z and 0-9 between the
        // date and the time.
        return id = dateUtil.getDateYyMMdd() + "-" + textUtils.randomString(randomLength, allowedChars) + "-" + dateUtil.getTimeHHmmssSSS().replace(".", "");

    }
}
