package com.bea.plateng.common.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * You can do global string substitution
 * For example:
 *   In the message there is a place where you want to substitute the string "plateng-"
 *
 *   StringSubstituionUtility utility = new StringSubstituionUtility();
 *   String s = "plateng-max_acc_login_delay=30&max_acc_uncommitted_inval";
 *   String origString = "plateng-"; 
 *   String newString = "NEWPLATENG-"; 
 *   String temp = utility.substituteString(s, origString, newString);
 *   System.out.println(temp);
 *   OUTPUT:
 *   NEWPLATENG-max_acc_login_delay=30&max_acc_uncommitted_inval
 *
 * 
 */

public class StringSubstituionUtility {

    public StringSubstituionUtility () {

    }

    /**
     * This method will go through a file line by line and inputDataMap and replace all matching
     * designations with the corresponding value in the map
     *
     * The 'dirtyFlag' gets set to true if we ever actually change anything.
     * @param inputFileName - File to search for designations
     * @param inputDataMap - Key and replacement value to find
     * @param locale - locale of file
     * @return boolean
     */
    public static boolean globalStrSubst(String inputFileName, Map inputDataMap,
                                        Locale locale)
    throws IOException {

        File origFile = new File(inputFileName);

        List _buf = new ArrayList();
        boolean dirtyFlag = false; //Flag to indicate the file was dirtied with a replace

        try {
            BufferedReader reader= null;
            // Need to insure the XML is handled the proper UTF-8 encoding.
            //
            if (inputFileName.toLowerCase().endsWith(".xml")) {
                // .xml files are read and written as UTF-8; other files use the platform default
                // charset both ways.
                reader = new BufferedReader(new InputStreamReader(
                        new FileInputStream(inputFileName), "UTF-8"));
            } else {
                reader = new BufferedReader(new InputStreamReader(
                        new FileInputStream(inputFileName)));
            }
            String inputLine = null;

            // readLine strips line terminators. The file is rewritten with the platform line
            // separator and a final newline.
            while	((inputLine = reader.readLine()) != null) {
                _buf.add(inputLine);
            }
            reader.close();

            for (int i=0; i<_buf.size(); i++)  {
                inputLine = (String)_buf.get(i);
                String inputLineOri = new String(inputLine);
                Set entrySet = inputDataMap.entrySet();
                Iterator iter = entrySet.iterator();
                // Keys are applied one after another in the map's iteration order, so text
                // inserted by one entry can be matched by a later key.
                while(iter.hasNext()) {
                    Map.Entry me = (Map.Entry)iter.next();
                    inputLine = substituteString(inputLine, (String)me.getKey(),  (String)me.getValue());
                }
                //If text changed, put new value in and set the flag, otherwise skip this step
                if (!inputLine.equals(inputLineOri)) {
                    dirtyFlag = true;
                    _buf.set(i, inputLine);
                }
            }

            //If we had at least one replace then let's write to the file
            if (dirtyFlag){
                // Files with no change are not rewritten and keep their original line endings and
                // encoding.
                PrintWriter out = null;
                // Need to insure the XML is handled the proper UTF-8 encoding.
                //
                if (inputFileName.toLowerCase().endsWith(".xml")) {
                    out = new PrintWriter(new OutputStreamWriter(new BufferedOutputStream(
                        new FileOutputStream(origFile)),"UTF-8"));

                } else {
                    out = new PrintWriter(new OutputStreamWriter(new BufferedOutputStream(
                        new FileOutputStream(origFile))));
                }
                for (int i=0; i<_buf.size(); i++) {
                    inputLine = (String)_buf.get(i);
                    out.println(inputLine);
                }
                out.close();
                if (out.checkError()) {
                    throw new IOException("Error writing file " + origFile);
                }
            }
        } catch (IOException x) {
            throw(new IOException("Error performing global string substitution on file " +
                          origFile + ".  " + x));
        }

        return(dirtyFlag);
    }

    /**
     * This method will substitute a single string and in the inputString
     *
     * @param inputString - String to map key into replacement
     * @param origString - Designation to search for
     * @param newString - Designation to replace with
     *
     */
	public static String substituteString(String inputString, String origString,
		String newString)	{

		// With no match the input is returned unchanged.
		String tempString2 = "";
		String prevString = "";
		int beginIdx = 0, endIdx = 0, ctr = 0;
		tempString2 = inputString;
		// Matches are non-overlapping, left to right, and searched only in the original string, so
		// newString is never rescanned. Example: ("aXbXc", "X", "YY") gives "aYYbYYc", and ("aaa",
		// "aa", "b") gives "ba". origString must not be empty, because it would match at beginIdx
		// every time without advancing.
		while ((endIdx = inputString.indexOf(origString, beginIdx))	>= 0) {
			String tempString = inputString.substring(beginIdx, endIdx);
			tempString	= tempString.concat(newString);
			prevString	= prevString + tempString;
			endIdx		= endIdx + origString.length();
			beginIdx	= endIdx;
			tempString2	= inputString.substring(beginIdx,
									inputString.length());
			tempString2	= prevString.concat(tempString2);
		}
		return (tempString2);
	}

}
