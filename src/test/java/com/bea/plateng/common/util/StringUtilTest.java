/*
 * Checks StringUtil's static helpers through their results alone: hex encoding of credentials and
 * its reverse, yes/true parsing, manifest-style wrapping, word splitting of lines, and path
 * normalization and relativization.
 */
package com.bea.plateng.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {
    @Test
    public void encodedCredentialsDecodeBackAndFitInAUrl() throws Exception {
        // The value mixes a non-ASCII letter with URL delimiters (@ / ? & =), so a result of only
        // lowercase hex digits shows that none of them passes through raw.
        String password = "p@ss_w\u00f6rd/?&=";
        String encoded = StringUtil.encode(password);
        assertTrue(encoded, encoded.matches("[0-9a-f]+"));
        assertEquals(password, StringUtil.decode(encoded));
        // A null input must come back as null after encoding and decoding.
        assertEquals(null, StringUtil.decode(StringUtil.encode(null)));
    }

    @Test(expected = java.io.UnsupportedEncodingException.class)
    public void decodingAValueThatWasNeverEncodedFails() throws Exception {
        StringUtil.decode("not-hex");
    }

    @Test
    public void trueOrYesAcceptsOnlyThoseWords() {
        assertTrue(StringUtil.isTrueOrYes(" YES "));
        assertTrue(StringUtil.isTrueOrYes("True"));
        assertFalse(StringUtil.isTrueOrYes("1"));
        assertFalse(StringUtil.isTrueOrYes(null));
    }

    @Test
    public void wrappedManifestValueJoinsBackWithoutLosingCharacters() {
        String value = "a b c d e f g h i j k l m n o p";
        String wrapped = StringUtil.wrapString(value, 7, " ");
        assertEquals("a b c d\n  e f g \n h i j k\n  l m n \n o p", wrapped);
        // Removing each newline plus one space restores the input, so wrapping adds only that
        // two-character break: the 7-char line "a b c d" is followed by "\n " and then the 7-char
        // " e f g ".
        assertEquals(value, wrapped.replace("\n ", ""));
    }

    @Test
    public void linesSplitAtWordsWithinTheWidth() {
        // At width 8, "one two" (7 chars) fits and adding " three" would not, so the line breaks
        // there; the blank line is kept as an empty element.
        assertEquals("[Setup:, ------, , one two, three]",
                StringUtil.splitLines("Setup:\n------\n\none two three", 8).toString());
    }

    @Test
    public void pathsNormalizeAndRelativize() {
        // The ".." drops the "10.3" segment before it, and "." is removed.
        assertEquals("/prod/9.2/x", StringUtil.normalize("/prod/10.3/../9.2/./x"));
        // From /bea/lib, the target is one level up and then down into patch/jars, joined with the
        // platform separator.
        assertEquals(".." + java.io.File.separator + "patch" + java.io.File.separator + "jars",
                StringUtil.getRelativePath("/bea/lib", "/bea/patch/jars"));
    }
}
