package app.cloud;

import evmelor.archive.ArchiveQuery;
import app.codec.ShiftCipher;

public final class UserIdReader {
    private final ArchiveQuery preferences = new ArchiveQuery();

    // reads the stored "sp" value of row 1 and decodes it
    public final String getUserId() {
        String sp;
        String value;
        sp = preferences.selectFieldWhere("razno", "id", "1", "sp");
        value = ShiftCipher.shiftDecode(sp);
        return value;
    }
}
