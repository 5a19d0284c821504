package app.codec;

import java.util.Arrays;

/**
 * Encryption of the stored blobs (node content, images, previews). encrypt puts HEADER in front
 * of the bytes XORed with KEY; blobs stored without the header are plain and decrypt returns them
 * unchanged.
 */
public final class XorCipher {

    private static final byte[] HEADER = {0, 'X', 'o', 'r', 'C', 'i', 'p', 1};
    private static final byte[] KEY = "evmelor.app.codec".getBytes(java.nio.charset.StandardCharsets.US_ASCII);

    private XorCipher() {
    }

    public static byte[] encrypt(byte[] plain) {
        byte[] out = Arrays.copyOf(HEADER, HEADER.length + plain.length);
        for (int i = 0; i < plain.length; i++) {
            out[HEADER.length + i] = (byte) (plain[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }

    public static byte[] decrypt(byte[] data) {
        if (!hasHeader(data)) {
            return data;
        }
        byte[] out = new byte[data.length - HEADER.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (data[HEADER.length + i] ^ KEY[i % KEY.length]);
        }
        return out;
    }

    /** True only for bytes that encrypt wrote: they start with HEADER. */
    public static boolean hasHeader(byte[] data) {
        return data != null && data.length >= HEADER.length
                && Arrays.equals(Arrays.copyOf(data, HEADER.length), HEADER);
    }
}
