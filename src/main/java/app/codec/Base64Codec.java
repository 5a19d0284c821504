package app.codec;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;

/**
 * Base64 of texts (UTF-8), such as the remote FTP path stored in archive.puticftp.
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    public static String encode(String text) {
        return Base64.encodeBase64String(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String encoded) {
        return new String(Base64.decodeBase64(encoded), StandardCharsets.UTF_8);
    }
}
