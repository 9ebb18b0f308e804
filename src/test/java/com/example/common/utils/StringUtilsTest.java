/*
 * Checks the static string and list helpers by fixed input and expected output pairs; each test
 * method calls the helpers directly and shares no state with the others.
 */
package com.example.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The text helpers the screens format, mask and split with. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void aQueryValueIsTheOneOfTheNamedParameter() {
        // The expected value is 7, not 3, so the name must match whole: "user_id=3" also ends in
        // "id=" but its value is not the one returned.
        assertEquals("7", StringUtils.getValueByName("https://tag.example/?user_id=3&id=7", "id"));
    }

    @Test
    public void masksHideTheMiddleWhateverItsCharacters() {
        // "adcdefgh" has 8 characters and becomes its first 3, four stars, then its last 4; the
        // 7-character "abcdefg" becomes its first 3 and four stars with no tail.
        assertEquals("adc****efgh", StringUtils.handleEmail("adcdefgh"));
        assertEquals("abc****", StringUtils.handleEmail("abcdefg"));
        // A 9- or 10-character input gives one character and five stars, while 14 characters give
        // the first 6, eight stars and the last 4.
        assertEquals("1*****", StringUtils.handleCardNo("123456789"));
        assertEquals("a*****", StringUtils.handleCardNo("abcdefghij"));
        assertEquals("123456********1234", StringUtils.handleCardNo("12345678901234"));
        assertEquals("138*****138", StringUtils.handlePhoneNumber("1381138"));
        assertEquals("a**", StringUtils.hideName("aa"));
    }

    @Test
    public void numbersKeepTheirDigits() {
        // 13000 becomes 1.3W, and 17999 gives 1.7W rather than 1.8W, so the extra digits are cut
        // off, not rounded.
        assertEquals("1.3W", StringUtils.getWStr(13000));
        assertEquals("1.7W", StringUtils.getWStr(17999));
        assertEquals("0.29", StringUtils.format2(0.29f));
        // Neither grouping separators nor an exponent may appear in the formatted 1234567.89.
        assertEquals("1234567.89", StringUtils.formatDouble(1234567.89));
        assertEquals("1234567.89", StringUtils.forAll(1234567.89, 2));
        assertEquals(1, StringUtils.getScale(12.5));
        // 3.0 has scale 0, so a trailing zero fraction does not count as a decimal place.
        assertEquals(0, StringUtils.getScale(3.0));
    }

    @Test
    public void groupsSplitAListWithoutAnEmptyLastGroup() {
        List<List<Integer>> groups = UIUtils.fixedGroup(Arrays.asList(1, 2, 3, 4), 2);
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3, 4)), groups);
        // Three items in groups of 2 give two groups, not three.
        assertEquals(2, UIUtils.fixedGroup(Arrays.asList(1, 2, 3), 2).size());
    }
}
