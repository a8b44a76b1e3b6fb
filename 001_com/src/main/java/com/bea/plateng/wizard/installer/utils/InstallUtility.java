package com.bea.plateng.wizard.installer.utils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InstallUtility {

    //This method performs a global substitution of a string for another string
    //in a given file.
    //
    public static void globalStrSubst(String inputFileName, IUInputData[] iuInputData, Locale locale)
            throws InstallFileIOException {

        // Rewrites the file in place only if some substitution changed a line. Names ending in
        // ".xml" (any case) are read and written as UTF-8, and other files use the platform
        // default charset. println writes the platform line separator after every line, including
        // the last.
        File origFile = new File(inputFileName);
        List _buf = new ArrayList();
        String inputLine, inputLineOri;
        boolean dirtyFlag = false;
        try {
            BufferedReader reader = null;
            if(inputFileName.toLowerCase().endsWith(".xml"))
            {
                try
                {
                    reader = new BufferedReader(new
                            InputStreamReader(new FileInputStream(inputFileName), "UTF-8"));
                }
                catch (UnsupportedEncodingException usee)
                {
                    reader = new BufferedReader(new
                            InputStreamReader(new FileInputStream(inputFileName)));
                }
            }
            else
            {
                reader = new BufferedReader(new
                    InputStreamReader(new FileInputStream(inputFileName)));
            }
            
            inputLine = null;

            //Read all lines of the input file first, then substitute line by line.
            //The original line is kept so we can determine if there was a match or not.
            //If any line changed, the file is written out again later in this method.
            //

            while ((inputLine = reader.readLine()) != null) {
                // The whole file is held in memory so the same path can then be opened for
                // writing.
                _buf.add(inputLine);
            }
            reader.close();

            for (int i = 0; i < _buf.size(); i++) {
                inputLine = (String)_buf.get(i);
                inputLineOri = new String(inputLine);
  
                // Pairs apply in array order, each to the previous result, so a later pair can
                // match text an earlier one produced.
                for (int j = 0; j < iuInputData.length; j++)  {
                    inputLine = substituteString(inputLine,
                                    iuInputData[j].getOrigString(),
                                    iuInputData[j].getNewString());
                }
  
                if (!inputLine.equals(inputLineOri))  {
                    dirtyFlag = true;
                    _buf.set(i, inputLine);
                }
            }
  
            if (dirtyFlag) {

                //This is where the wrting of the target file is performed
                //
                PrintWriter out = null;
                if(inputFileName.toLowerCase().endsWith(".xml"))
                {
                    try
                    {
                        out = new PrintWriter(new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(origFile)), "UTF-8"));
                    }
                    catch (UnsupportedEncodingException usee)
                    {
                        out = new PrintWriter(new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(origFile))));
                    }
                }
                else
                {
                    out = new PrintWriter(new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(origFile))));
                }
  
                for (int i = 0; i < _buf.size(); i++) {
                    inputLine = (String)_buf.get(i);
                    out.println(inputLine);
                }
                out.close();
                if (out.checkError())
                    throw new IOException("Error writing file " + origFile);
  
            }
            
        }
        catch (IOException x) {
            // The IOException is kept only as message text, not as a cause.
            throw new InstallFileIOException("Error performing global string substitution on file " +
                    origFile + ".  " + x);
        }

    }

       /***
        *  This method performs a string substitution on a given parameter.
        *  It will replace origString with newString within the inputString.
        *
        *
        *  Sample use:
        *
        *           String InputString = "***AdminServer Script";
        *           String NewString = "PRODUCTION_SERVER";
        *           String OrigString = "***";
        *
        *           String tempString = InstallUtility.substituteString(InputString, OrigString, NewString);
        *
        *  tempString would be:
        *
        *    PRODUCTION_SERVERAdminServer Script
        *
        ***/

    public static String substituteString(String inputString, String origString, String newString)
    {
        // Replaces every non-overlapping match left to right and never rescans replaced text. For
        // example, "aaa" with "aa" replaced by "b" gives "ba". With no match the input is returned
        // as is.
        String tempString2 = "";
        String prevString = "";
        int beginIdx = 0;
        int endIdx = 0;
        int ctr = 0;
  
        tempString2 = inputString;
  
        while ((endIdx = inputString.indexOf(origString,beginIdx)) >= 0) {
            String tempString = inputString.substring(beginIdx,endIdx);
            tempString = tempString.concat(newString);
            prevString = prevString + tempString;
            endIdx = endIdx + origString.length();
            beginIdx = endIdx;
            tempString2 = inputString.substring(beginIdx, inputString.length());
            tempString2 = prevString.concat(tempString2);
        }
        return tempString2;
    }
}
