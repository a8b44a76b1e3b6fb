/*
 * Static helpers for the uninstall records: null-tolerant string and path ordering, separator
 * fixing, and DOM document creation, loading, saving, and file deletion that climbs up through
 * parent directories. The XML methods log failures and return null or false instead of throwing,
 * so callers must check the result.
 */
package com.bea.plateng.wizard.installer.instinfo;

import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

class Utils
{
    /**
     * Null becomes an empty string. Otherwise every separator is turned into the platform's own:
     * backslashes on Windows, forward slashes elsewhere.
     */
    public static String fixSlashes(String str) {
        if (str == null) {
            return "";
        }

        return (ComdevHelper.cIsWin32) ? str.replace('/', '\\') :
                                         str.replace('\\', '/');
    }

    /**
     * Null sorts before any string and two nulls are equal; otherwise natural `String` order
     * applies.
     */
    public static int compareStrings(String s1, String s2)
    {
        if(s1 == null)
            return s2 == null ? 0 : -1;
        return s2 == null ? 1 : s1.compareTo(s2);
    }

    /**
     * Same null rules as `compareStrings`, but on Windows case is ignored, so "C:\App" and
     * "c:\app" compare equal.
     */
    public static int comparePaths(String p1, String p2)
    {
        if (p1 == null) {
            return p2 == null ? 0 : -1;
        }

        return p2 == null ? 1 :
                            (ComdevHelper.cIsWin32) ? p1.compareToIgnoreCase(p2) :
                                                      p1.compareTo(p2);
    }

    static Document newDocument()
    {
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setIgnoringComments(true);
            dbf.setIgnoringElementContentWhitespace(false);
            dbf.setNamespaceAware(true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            return db.newDocument();
        }
        catch(Exception ex)
        {
            _log.error("Unable to create new Document.", ex);
        }
        return null;
    }

    static Document load(File xmlFile)
    {
        // A missing path or a directory yields null without logging.
        if(xmlFile == null || !xmlFile.isFile())
            return null;
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities where the parser supports it
            try
            {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch(ParserConfigurationException ignored)
            {
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            return db.parse(xmlFile);
        }
        catch(Exception ex)
        {
            _log.error("Unable to parse " + xmlFile, ex);
        }
        return null;
    }

    static boolean write(File xmlFile, Document doc)
    {
        if(xmlFile == null || doc == null)
            return false;
        try
        {
            // Normalizing merges adjacent text nodes before serialization.
            doc.normalize();
            // Creates any missing parent directories so the output stream can be opened.
            xmlFile.getParentFile().mkdirs();
            TransformerFactory tFactory = TransformerFactory.newInstance();
            Transformer transformer = tFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Indent width is set under both property namespaces so a transformer that honours
            // either one indents by two spaces.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "2");
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(xmlFile);
            transformer.transform(source, result);
            return true;
        }
        catch(Exception ex)
        {
            _log.error("Unable to save information into a file " + xmlFile, ex);
        }
        return false;
    }

    static boolean deleteFileWithParentDirs(File file, File lastAncestorDirToDelete)
    {
        if(file == null)
            return false;
        // The returned result reflects only this delete, not the directory cleanup.
        boolean fileDeleted = file.delete();
        if(lastAncestorDirToDelete != null)
            lastAncestorDirToDelete = lastAncestorDirToDelete.getParentFile();
        File dir = file.getParentFile();
        do
        {
            // `File.delete` fails on a non-empty directory, which ends the climb. For /a/b/c/f
            // with ancestor /a/b, c and then b are removed when empty, and the loop stops at /a.
            // With a null ancestor it climbs until a delete fails or the root is passed.
            if(dir == null || dir.equals(lastAncestorDirToDelete) || !dir.delete())
                break;
            dir = dir.getParentFile();
        } while(true);
        return fileDeleted;
    }

    private static Log _log;

    static 
    {
        _log = LogFactory.getLog(Utils.class);
    }
}
