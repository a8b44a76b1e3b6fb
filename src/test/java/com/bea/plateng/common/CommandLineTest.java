/*
 * Checks that CommandLine, given PatchCommandLineOption's values, judges each argument by whether
 * the option it names takes a value.
 */
package com.bea.plateng.common;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.bea.plateng.patch.PatchCommandLineOption;

/**
 * Option parsing of the patch client's command line.
 */
public class CommandLineTest {
    @Test
    public void valueRequirementIsThatOfTheNamedOption() {
        List<Enum> opts = new ArrayList<Enum>(Arrays.asList(PatchCommandLineOption.values()));
        // "-view=x" is reported bad because of its value, "-profile=p" yields "p", and "-verbose"
        // passes without a value.
        CommandLine cl = new CommandLine(new String[] { "-view=x", "-profile=p", "-verbose" }, opts);
        assertEquals(Arrays.asList("-view=x"), cl.getBadArguments());
        assertEquals("p", cl.getOption(PatchCommandLineOption.profile));
    }
}
