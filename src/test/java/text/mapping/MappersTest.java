/*
 * Checks that ToStringConverter keeps the text a StringBuilder had when it was called, while
 * ToStringMapper and ToStringTransformer return the text after a later append.
 */
package text.mapping;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MappersTest {

    @Test
    public void mappersGiveTheCurrentText() {
        StringBuilder text = new StringBuilder("ab");
        String converted = ToStringConverter.INSTANCE.invoke(text);
        text.append("c");
        assertEquals("ab", converted);
        assertEquals("abc", ToStringMapper.INSTANCE.invoke(text));
        assertEquals("abc", ToStringTransformer.INSTANCE.invoke(text));
    }
}
