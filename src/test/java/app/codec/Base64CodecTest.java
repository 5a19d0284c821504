package app.codec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Base64CodecTest {

    @Test
    void encodedPathDecodesBack() {
        String path = "/ann$_example/notes-slika ž.png";
        assertEquals(path, Base64Codec.decode(Base64Codec.encode(path)));
    }
}
