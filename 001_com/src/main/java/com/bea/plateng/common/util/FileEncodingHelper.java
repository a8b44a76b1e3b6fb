package com.bea.plateng.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Helper class for inferring the file encoding from the contents of the file.
 * <p>
 * The following file types are supported:
 * </p>
 * <ul>
 *   <li>XML</li>
 *   <li>JSP</li>
 * </ul>
 */
public class FileEncodingHelper {

  /**
   * Method for determining the file encoding from the first bytes in the file.
   */
  public static final int BOM = 0;

  /**
   * Method for determining the file encoding from the first line of the file.
   */
  public static final int DECLARED = 1;

  /**
   * Detect a file's encoding using the BOM detection method and
   * falling back to the JVM platform default if could not infer the encoding.
   * @param   file  the file to inspect.
   * @return  the name of the file encoding scheme.
   * @throws  java.io.IOException
   */
  public static String detect(File file) throws IOException {
    // Because of the fallback this returns the file.encoding property whenever no BOM is
    // recognised.
    return detect(file, BOM, true);
  }

  /**
   * Detect a file's encoding using the specified detection method and
   * has the option of falling back to the JVM platform default.
   * @param   file          the file to inspect.
   * @param   mode          the detection method to use.
   * @param   autofallback  flag indicating to fallback to JVM platform
   *                        default if could not infer the file's encoding.
   * @return  the name of the file encoding scheme.
   * @throws  java.io.IOException
   * @throws  java.lang.IllegalArgumentException
   */
  public static String detect(File file, int mode,
      boolean autofallback) throws IOException {

    String fenc = null;

    switch (mode) {
      case BOM:
        fenc = detectBOM(file);
        break;
      case DECLARED:
        fenc = detectDeclared(file);
        break;
      default:
        // Only BOM (0) and DECLARED (1) are accepted.
        throw new IllegalArgumentException(
            "Detection method #" + mode + " is not supported.");
    }
    // A name the JVM does not support counts as not found, so it gives null or the fallback.
    if (fenc != null && !Charset.isSupported(fenc)) fenc = null;
    // With no fallback, null means no usable encoding was found.
    if (!autofallback) return fenc;
    else return ((fenc != null) ? fenc : System.getProperty("file.encoding"));
  }

  /**
   * Detect the encoding definition encoded in a file.
   * @param   file  the file to inspect.
   * @return  the name of the file encoding scheme.
   * @throws  java.io.IOException
   */
  public static String detectDeclared(File file) throws IOException {

    // The suffix test is case-sensitive, so "A.XML" gives null.
    if (file.getName().endsWith(".xml"))
      return findXmlEncodingDeclaration(file);
    else if (file.getName().endsWith(".jsp"))
      return findJspEncodingDeclaration(file);

    return null;
  }

  /**
   * Search for the encoding definition declared in an XML file.
   * Example: <code>&lt;?xml version='1.0' encoding='ISO-8859-1'?&gt;</code>
   * @param   file  the XML file to inspect.
   * @return  the name of the file encoding scheme.
   * @throws  java.io.IOException
   */
  public static String findXmlEncodingDeclaration(File file) throws IOException {

    String fenc = null;
    FileReader fr = null;
    BufferedReader br = null;

    try {
      fenc = null;
      // Only the first line is read, decoded with the platform default charset. A leading BOM
      // character is not removed by trim, so such a line fails the "<?" test.
      fr = new FileReader(file);
      br = new BufferedReader(fr);
      String line = br.readLine();
      if (line != null) {
        line = line.trim();
        if (line.startsWith("<?")) {
          int index = line.toLowerCase().indexOf("encoding=");
          if (index != -1) {
            //
            // possible patterns:
            //   [ encoding="ABC" encoding='ABC' ]
            //
            index = index + 9;
            // Adding 9 skips "encoding=". If the line ends there, or only spaces follow, charAt
            // throws StringIndexOutOfBoundsException.
            char c = line.charAt(index);
            while (c == ' ')
              c = line.charAt(++index);
            String encap = null;
            if (c == '\'') encap = "'";
            if (c == '\"') encap = "\"";
            if (c == '`')  encap = "`";
            // An unquoted value runs up to the next '?'. For encoding='ISO-8859-1'?> the quote is
            // skipped and the value ends at the next quote: "ISO-8859-1".
            if (encap == null)
              encap = "?";
            else
              index++;
            // If the closing delimiter is absent, indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException.
            fenc = line.substring(index,
                line.indexOf(encap, index)).trim();
          }
        }
      }
    }
    finally {
      // Close the file reader resources.
      try { if (br != null) br.close(); } catch (IOException ioe) {}
      try { if (fr != null) fr.close(); } catch (IOException ioe) {}
    }

    return fenc;
  }

  /**
   * Search for the encoding definition declared in a JSP file.
   * Example: <code>&lt;%@ page pageEncoding="ISO-8859-1" %&gt;</code>
   * Example: <code>&lt;%@ page contentType="text/html;charset=ISO-8859-1" %&gt;</code>
   * @param   file  the JSP file to inspect.
   * @return  the name of the file encoding scheme.
   * @throws  java.io.IOException
   */
  public static String findJspEncodingDeclaration(File file) throws IOException {

    String fenc = null;
    FileReader fr = null;
    BufferedReader br = null;

    try {
      fenc = null;
      fr = new FileReader(file);
      br = new BufferedReader(fr);
      String line = null;
      // Lines are scanned until the first page directive that yields a value.
      while ((line = br.readLine()) != null) {

        // The directive must begin the trimmed line with exactly one space, so "<%@page" is not
        // matched.
        if (line.toLowerCase().trim().startsWith("<%@ page")) {
          //
          // possible patterns:
          //   [ pageEncoding="ABC" pageEncoding='ABC' ]
          //   [ contentType="text/html;charset=ABC" ..
          //   .. contentType='text/html;charset=ABC' ]
          //
          boolean page = false;
          // Attribute names are matched case-sensitively. pageEncoding wins over contentType on
          // the same line.
          int index = line.indexOf("pageEncoding=");
          if (index == -1)
            index = line.indexOf("contentType=");
          else
            page = true;
          if (index != -1) {
            // 13 is the length of "pageEncoding=" and 12 the length of "contentType=".
            if (page)
              index = index + 13;
            else
              index = index + 12;
            char c = line.charAt(index);
            while (c == ' ')
              c = line.charAt(++index);
            String encap = null;
            if (c == '\'') encap = "'";
            if (c == '\"') encap = "\"";
            if (c == '`')  encap = "`";
            if (page) {
              // An unquoted pageEncoding ends at the next '%', so pageEncoding=UTF-8 %> gives
              // "UTF-8" after trim.
              if (encap == null)
                encap = "%";
              else {
                // skip the opening quote
                index++;
              }
              fenc = line.substring(index,
                  line.indexOf(encap, index)).trim();
              break;
            }
            else {
              if (encap == null)
                encap = "%";
              // The opening quote is not skipped; the search starts past it. For
              // contentType="text/html;charset=ISO-8859-1", the value after "charset=" (8
              // characters) runs to the closing quote, giving "ISO-8859-1".
              index = line.toLowerCase().indexOf("charset=", index + 1);
              // Without "charset=" there is no break, so scanning goes on with later lines.
              if (index != -1) {
                //
                // first we search charset=
                // then we find the following "
                // and return what is between
                //
                index = index + 8;
                fenc = line.substring(index,
                    line.indexOf(encap, index + 1)).trim();
                break;
              }
            }
          }
        }
      }
    }
    finally {
      // Close the file reader resources.
      try { if (br != null) br.close(); } catch (IOException ioe) {}
      try { if (fr != null) fr.close(); } catch (IOException ioe) {}
    }

    return fenc;
  }

  /**
   * Attempt to infer the file's encoding from reading the first few
   * bytes of the file.  This is also called the Byte Order Mark(BOM).
   * @param   file  the file to inspect.
   * @return  the name of the file encoding scheme.
   * @throws  java.io.IOException
   */
  public static String detectBOM(File file) throws IOException {

    String fenc = null;
    FileInputStream is = null;

    try {
      fenc = null;
      is = new FileInputStream(file);

      // The count returned by read is ignored. For a file shorter than 4 bytes the unread slots
      // stay 0, so an empty file gives null.
      byte[] bom = new byte[4];
      is.read(bom, 0, 4);

      // Bytes are signed, so 0xEF reads as -17; adding 256 gives 239, i.e. 0xEF.
      int zero = new Byte(bom[0]).intValue();
      int one = new Byte(bom[1]).intValue();
      int two = new Byte(bom[2]).intValue();
      int three = new Byte(bom[3]).intValue();

      if (zero < 0) zero += 256;
      if (one < 0) one += 256;
      if (two < 0) two += 256;
      if (three < 0) three += 256;

      // Only these three marks are recognised. FF FE 00 00 is reported as UTF-16LE.
      if (zero == 0xEF && one == 0xBB && two == 0xBF)
        // (EF BB BF) UTF-8
        fenc = "UTF-8";
      else if (zero == 0xFE && one == 0xFF)
        // (FE FF) UTF-16, big-endian
        fenc = "UTF-16BE";
      else if (zero == 0xFF && one == 0xFE)
        // (FF FE) UTF-16, little-endian
        fenc = "UTF-16LE";
    }
    finally {
      // Close the file input stream resource.
      try { if (is != null) is.close(); } catch (IOException ioe) {}
    }

    return fenc;
  }
}
