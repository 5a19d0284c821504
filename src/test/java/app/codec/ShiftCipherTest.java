package app.codec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ShiftCipherTest {

    @Test
    void encodedTextDecodesBack() {
        String text = "<usepassword>1</usepassword> Šđž ~{}\n";
        String encoded = ShiftCipher.shiftEncodeWithPrefix(text);
        assertNotEquals(text, encoded);
        assertEquals(text, ShiftCipher.shiftDecode(encoded));
    }

    @Test
    void textStoredWithoutPrefixIsReturnedAsItIs() {
        assertEquals("<beep>0</beep>", ShiftCipher.shiftDecode("<beep>0</beep>"));
    }

    @Test
    void errorRepliesAreToldFromGoodOnes() {
        Map<String, String> error = new HashMap<>();
        error.put("-1", "Connection refused");
        Map<String, String> noReply = new HashMap<>();
        noReply.put("0", "0 rows");
        Map<String, String> noRows = new HashMap<>();
        noRows.put("1", "0 rows");
        Map<String, String> row = new HashMap<>();
        row.put("verzija", "37");
        assertTrue(ShiftCipher.isErrorResponse(error));
        assertTrue(ShiftCipher.isErrorResponse(noReply));
        assertFalse(ShiftCipher.isErrorResponse(noRows));
        assertFalse(ShiftCipher.isErrorResponse(row));
    }
}
