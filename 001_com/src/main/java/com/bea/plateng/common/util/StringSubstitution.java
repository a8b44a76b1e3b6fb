package com.bea.plateng.common.util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  String substitution class.
 *  
 */
public class StringSubstitution
{
    /*
     * Substitution tokens are surrounded by the @'s on each side, but no spaces.
     */
    public static boolean substituteString(String input, Map map, StringBuffer output)
    {
        /*
         * Matches a token including its @ markers; the markers are stripped below.
         */
        Pattern pattern = Pattern.compile("@([^@\\s]+)@");
        // A token is one or more characters other than @ and whitespace between two @, so "@@" and
        // "@a b@" are not tokens. In "@A@B@" scanning resumes after "@A@", so only A is a token.
        Matcher m = pattern.matcher(input);
        
        // With no token at all, nothing is appended to output.
        if (!m.find())
            return false;
        
        boolean changed = false;
        
        /*
         * Find matches and append to output.
         */
        do
        {
            String found;
            String replacement;
            
            /*
             * Strip off the @ markers to get the token name and look it up.
             */
            found = m.group(0);
            found = found.substring(1, found.length() - 1);
            replacement = (String) map.get(found);
            
            // Tokens missing from the map stay in place, because the next appendReplacement or
            // appendTail copies from the last append position.
            if (replacement != null)
            {
                // quoteReplacement keeps $ and backslash in the value literal. Inserted text is
                // not rescanned.
                m.appendReplacement(output, Matcher.quoteReplacement(replacement));
                changed = true;
            }
        }
        while (m.find());
        
        /*
         * Append remainder to end of output.
         */
        m.appendTail(output);
        
        return changed;
    }
    
    public static void substituteFile(File f, Map map)
    {
        FileInputStream is = null;
        String input;
        byte[] original;
        
        try
        {
            /*
             * Read data in from a file.
             */
            is = new FileInputStream(f);
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            
            IOUtil.bufferedCopy(is, byteOut);
            original = byteOut.toByteArray();
            // Reading and writing both use the platform default charset.
            input = byteOut.toString();
        }
        catch (IOException e)
        {
            // Errors are printed, not thrown. A failed read leaves the file untouched.
            e.printStackTrace();
            return;
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        
        /*
         * Substitute token values in the data.
         */
        StringBuffer output = new StringBuffer();
        boolean changed = substituteString(input, map, output);
        
        /*
         * Avoid re-writing and truncating the input file if it hasn't changed.
         */
        if (!changed)
            return;
        
        /*
         * Write data back out to the file. If the file was opened but not fully written, put the
         * original data back.
         */
        if (!writeFile(f, output.toString().getBytes()))
            writeFile(f, original);
    }
    
    /**
     * Writes data to f. Errors are printed, not thrown.
     * @return false when f was opened but not fully written
     */
    private static boolean writeFile(File f, byte[] data)
    {
        OutputStream os = null;
        
        try
        {
            os = new BufferedOutputStream(new FileOutputStream(f));
            os.write(data);
            os.close();
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return os == null;
        }
        finally
        {
            if (os != null)
            {
                try
                {
                    os.close();
                }
                catch (IOException e1)
                {
                    e1.printStackTrace();
                }
            }
        }    
    }
}
