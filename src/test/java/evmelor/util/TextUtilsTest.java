package evmelor.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Cutting text between and before marks where the marks leave nothing or are too few. */
class TextUtilsTest {

    @Test
    void nothingBetweenOrBeforeTheMarksGivesAnEmptyText() {
        assertEquals("", TextUtils.substringBetween("<ul><li></li></ul>", "<li>", "</li>"));
        assertEquals("x", TextUtils.substringBetween("<li>x</li>", "<li>", "</li>"));
        assertEquals("", new TextUtils().prefixUntilNth("Zoopam_;", "_;", 2));
        assertEquals("Zoopam_;a", new TextUtils().prefixUntilNth("Zoopam_;a_;", "_;", 2));
    }
}
