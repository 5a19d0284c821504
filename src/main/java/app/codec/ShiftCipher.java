package app.codec;

import java.util.Map;

/**
 * Shift encoding of stored texts (node text, settings XML, page size total, the password
 * pre-hash) and the check of RemoteQuery replies. Every printable ASCII character (space to '~')
 * is moved SHIFT places forward within that range; other characters stay as they are, so the
 * result is valid text wherever the input was.
 */
public final class ShiftCipher {

    /** Marks a text written by shiftEncodeWithPrefix; shiftDecode passes texts without it through. */
    static final String PREFIX = "{sc}";
    private static final char FIRST = ' ';
    private static final char LAST = '~';
    private static final int RANGE = LAST - FIRST + 1;
    private static final int SHIFT = 7;

    public ShiftCipher() {
    }

    /**
     * @param withPrefix puts PREFIX in front, so that shiftDecode recognises the result
     */
    public static String shiftEncode(String text, boolean withPrefix) {
        if (text == null) {
            return null;
        }
        String shifted = shift(text, SHIFT);
        return withPrefix ? PREFIX + shifted : shifted;
    }

    public static String shiftEncodeWithPrefix(String text) {
        return shiftEncode(text, true);
    }

    /**
     * Decodes the output of shiftEncodeWithPrefix; a text without the prefix (stored plain) is
     * returned unchanged.
     */
    public static String shiftDecode(String text) {
        if (text == null || !text.startsWith(PREFIX)) {
            return text;
        }
        return shift(text.substring(PREFIX.length()), RANGE - SHIFT);
    }

    /**
     * A RemoteQuery reply is an error when its map holds "-1" (transport or parse error, the
     * message as value) or "0" (no reply). "1" ("0 rows") is a valid empty answer.
     */
    public static boolean isErrorResponse(Map<?, ?> reply) {
        return reply.containsKey("-1") || reply.containsKey("0");
    }

    private static String shift(String text, int by) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= FIRST && c <= LAST) {
                c = (char) (FIRST + (c - FIRST + by) % RANGE);
            }
            out.append(c);
        }
        return out.toString();
    }
}
