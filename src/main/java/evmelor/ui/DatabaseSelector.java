package evmelor.ui;

/**
 * The two flags the database combo's item handler uses to act on one item event per change and to
 * skip the event caused by restoring the previous choice.
 */
public final class DatabaseSelector {

    private static boolean changeSuppressed = false;
    private static boolean confirmed = false;

    public static boolean isChangeSuppressed() {
        return changeSuppressed;
    }

    public static void setChangeSuppressed(boolean value) {
        changeSuppressed = value;
    }

    public static boolean isConfirmed() {
        return confirmed;
    }

    public static void setConfirmed(boolean value) {
        confirmed = value;
    }
}
