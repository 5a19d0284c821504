package app.codec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class XorCipherTest {

    @Test
    void encryptedBytesDecryptBack() {
        byte[] rtf = "{\\rtf1\\ansi Note}".getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = XorCipher.encrypt(rtf);
        assertTrue(XorCipher.hasHeader(encrypted));
        assertArrayEquals(rtf, XorCipher.decrypt(encrypted));
        assertArrayEquals(new byte[0], XorCipher.decrypt(XorCipher.encrypt(new byte[0])));
    }

    @Test
    void plainBytesAreNotTakenForEncrypted() {
        byte[] rtf = "{\\rtf1\\ansi Note}".getBytes(StandardCharsets.UTF_8);
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0};
        assertFalse(XorCipher.hasHeader(rtf));
        assertFalse(XorCipher.hasHeader(png));
        assertFalse(XorCipher.hasHeader(new byte[0]));
        assertArrayEquals(png, XorCipher.decrypt(png));
    }
}
