/*
 * Converts legacy patch catalog and product-info XML files, in place, to the newer format. It
 * first parses the file's element namespace. If that plain parse fails, it tries again through an
 * XOR-decoding stream, which tells it whether the file is obscured and whether the namespace marks
 * it as legacy. A legacy file is run through an XSLT stylesheet from the classpath into a temp
 * file. The result is loaded with the catalog or product-info factory and saved back over the
 * original, using the caller's obscure flag. The stream variants first copy their input to a temp
 * file, and main offers a command-line entry to the two converters.
 */
package com.bea.plateng.patch;

import com.bea.plateng.common.util.FileCopy;
import com.bea.plateng.common.util.io.XorInputStream;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogFactory;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.pio.PatchProductInfoFactory;
import com.bea.plateng.patch.dao.pio.PatchProductInfoHelper;
import com.bea.plateng.patch.dao.pio.ProductInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class LegacyDataConverter
{
    /**
     * A file counts as legacy only when its detected namespace contains this substring; an absent
     * namespace or any other namespace leaves the file untouched.
     */
    private static final String legacyNumber = "90";

    /**
     * Rewrites f_in only when it is legacy; otherwise it returns without changing anything. IO,
     * SAX and XSLT failures are rethrown as PatchException carrying only the cause's text, so the
     * original stack trace is lost except for the transform case, which prints it first.
     */
    public static void convertLegacyCatalog(File f_in, boolean obscure)
            throws PatchException
    {
        String resource = "/resources/patch-common/patchcatalog_v1_To_v2.xsl";
        if (f_in == null || f_in.isDirectory() || !f_in.exists())
            throw new PatchException();
        try
        {
            // Index 0 is whether the file needed XOR decoding, which transform must know to read
            // it correctly; index 1 is whether it is legacy.
            boolean[] bools = getLegacyWithObscurityStatus(f_in);
            boolean isFileObscured = bools[0];
            boolean isLegacy = bools[1];
            if (!isLegacy)
                return;
            File f_out = File.createTempFile(System.currentTimeMillis() + "",
                    ".tmp");
            transform(f_in, f_out, isFileObscured, resource);
            // Loading the transformed output through the factory gives the object that is re-saved
            // below, after which the temp file is no longer needed.
            PatchCatalog catalog = PatchCatalogFactory.create(f_out, false);
            f_out.delete();
            // If the original cannot be deleted, the result goes to a second temp file that is
            // renamed over f_in, falling back to a byte copy when the rename fails.
            boolean deleted = f_in.delete();
            if (!deleted)
            {
                f_out = File.createTempFile(System.currentTimeMillis() + "",
                        ".tmp");
                PatchCatalogHelper.savePatchCatalog(catalog,
                        new FileOutputStream(f_out), obscure);
                boolean renamed = f_out.renameTo(f_in);
                if (!renamed)
                    FileCopy.copy(f_out, f_in);
            }
            else PatchCatalogHelper.savePatchCatalog(catalog,
                    new FileOutputStream(f_in), obscure);
        }
        catch (FileNotFoundException e)
        {
            throw new PatchException(e.toString());
        }
        catch (IOException e)
        {
            throw new PatchException(e.toString());
        }
        catch (SAXException e)
        {
            throw new PatchException(e.toString());
        }
        catch (TransformerException e)
        {
            e.printStackTrace();
            throw new PatchException(e.toString());
        }
    }
    /**
     * Applies the stylesheet at resource to f_in and writes the result to f_out. An obscured input
     * is wrapped in the same fixed-key XorInputStream used for detection, so the parser sees plain
     * XML. The input goes through a SAXSource built on createInputReader instead of a plain
     * StreamSource, so that reader's entity settings govern the parse.
     */
    private static void transform(File f_in, File f_out, boolean isFileObscured, String resource) throws FileNotFoundException, IOException, TransformerException {
        InputStream is = new FileInputStream(f_in);
        if (isFileObscured)
            is = new XorInputStream(is, (byte)0x55);
        TransformerFactory tFactory = TransformerFactory.newInstance();
        InputStream xslIs = LegacyDataConverter.class.getResourceAsStream(resource);
        Source xsltSource = new StreamSource(xslIs);
        Transformer transformer;
        try
        {
            transformer = tFactory.newTransformer(xsltSource);
        }
        finally
        {
            // The stylesheet stream is closed as soon as the Transformer is built, whether or not
            // building succeeded.
            if (xslIs != null)
                xslIs.close();
        }
        XMLReader xr;
        try
        {
            xr = createInputReader();
        }
        catch (SAXException e)
        {
            // The input must be closed here because the finally block below is not yet in scope;
            // wrapping keeps the method's checked exceptions to the transformer's type.
            is.close();
            throw new TransformerException(e);
        }
        Source ss = new SAXSource(xr, new InputSource(is));
        FileOutputStream fos = new FileOutputStream(f_out);
        try
        {
            StreamResult sr = new StreamResult(fos);
            transformer.transform(ss, sr);
            fos.flush();
        }
        finally
        {
            // Both streams are closed whether the transform succeeds or throws.
            is.close();
            fos.close();
        }
    }

    /**
     * Returns the default SAX reader with external general entities, external parameter entities
     * and external DTD loading switched off. Each feature is set in its own try, so a parser that
     * rejects one still gets the others.
     */
    private static XMLReader createInputReader() throws SAXException
    {
        XMLReader xr = XMLReaderFactory.createXMLReader();
        String[] features = {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities",
                "http://apache.org/xml/features/nonvalidating/load-external-dtd" };
        for (String feature : features)
        {
            try
            {
                xr.setFeature(feature, false);
            }
            catch (SAXException e)
            {
                // parser does not support this feature
            }
        }
        return xr;
    }
    /**
     * Same steps as convertLegacyCatalog, but with the product-info stylesheet, factory and
     * helper; this helper writes to a File rather than to a stream.
     */
    public static void convertLegacyProdInfo(File f_in, boolean obscure)
            throws PatchException
    {
        String resource = "/resources/patch-common/patchproductinfo_v1_To_v2.xsl";
        if (f_in == null || f_in.isDirectory() || !f_in.exists())
        {
            throw new PatchException();
        }
        try
        {
            boolean[] bools = getLegacyWithObscurityStatus(f_in);
            boolean isFileObscured = bools[0];
            boolean isLegacy = bools[1];
            if (!isLegacy)
                return;
            File f_out = File.createTempFile(System.currentTimeMillis() + "",
                    ".tmp");
            transform(f_in, f_out, isFileObscured,resource);
            ProductInfo prodInfo = PatchProductInfoFactory
                    .create(f_out, false);
            f_out.delete();
            boolean deleted = f_in.delete();
            if (!deleted)
            {
                f_out = File.createTempFile(System.currentTimeMillis() + "",
                        ".tmp");
                PatchProductInfoHelper.saveProductInfo(prodInfo, f_out, obscure);
                boolean renamed = f_out.renameTo(f_in);
                if (!renamed)
                    FileCopy.copy(f_out, f_in);
            }
            else
            {
                PatchProductInfoHelper.saveProductInfo(prodInfo, f_in, obscure);
            }
        }
        catch (FileNotFoundException e)
        {
            throw new PatchException(e.toString());
        }
        catch (IOException e)
        {
            throw new PatchException(e.toString());
        }
        catch (SAXException e)
        {
            throw new PatchException(e.toString());
        }
        catch (TransformerException e)
        {
            e.printStackTrace();
            throw new PatchException(e.toString());
        }
    }

    /**
     * Obscurity is detected by failure: if parsing the raw file throws anything, the file is
     * reopened behind an XOR stream and parsed again. An error from that second parse propagates
     * to the caller. A well-formed plain file is therefore never reported as obscured.
     */
    private static boolean[] getLegacyWithObscurityStatus(File f_in)
            throws FileNotFoundException, IOException, SAXException
    {
        boolean[] bools = new boolean[2];
        InputStream is = new FileInputStream(f_in);
        boolean isFileObscured = false;
        boolean isLegacy = false;
        try
        {
            String namespace = new MySAXApp().getNameSpace(is);
            isLegacy = (namespace != null && namespace.contains(legacyNumber));
        }
        catch (Exception e)
        {
            isFileObscured = true;
            is.close();
            // try with xor
            is = new FileInputStream(f_in);
            is = new XorInputStream(is, (byte) 0x55);
            try
            {
                String namespace = new MySAXApp().getNameSpace(is);
                isLegacy = (namespace != null && namespace.contains(legacyNumber));
            }
            finally
            {
                is.close();
            }
        }
        is.close();
        bools[0] = isFileObscured;
        bools[1] = isLegacy;
        return bools;
    }

    /**
     * The SAX handler overwrites uri at each element start that has a non-blank namespace. The
     * result is the last such namespace in document order, or null when no element has one.
     */
    static class MySAXApp extends DefaultHandler {
        String uri;

        /**
         * Parses the whole stream with a fresh handler rather than this instance and returns that
         * handler's uri. Malformed input makes parse throw, which is the signal
         * getLegacyWithObscurityStatus uses.
         */
        String getNameSpace(InputStream is) throws SAXException, FileNotFoundException, IOException
        {
            XMLReader xr = XMLReaderFactory.createXMLReader();
            try
            {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (SAXException e)
            {
                // parser does not support these features
            }
            MySAXApp handler = new MySAXApp();
            xr.setContentHandler(handler);
            xr.setErrorHandler(handler);
            xr.parse(new InputSource(is));
            return handler.uri;
        }
        public MySAXApp() {
            super();
        }

        public void startElement(String uri, String name,
                                 String qName, Attributes atts)
        {
            if ( uri != null && uri.trim().length() > 0 )
            {
                this.uri = uri;
            }
        }
    }

    /**
     * Copies the stream to a temp file, converts it in place with obscuring off, and returns a
     * stream over that file; non-legacy input comes back byte-for-byte unchanged.
     */
    public static InputStream getLegacyCatalogConvertedStream(InputStream is) throws IOException, PatchException {
        File f_out = getStreamInFile(is);
        convertLegacyCatalog(f_out, false);
        return new FileInputStream(f_out);
    }

    public static InputStream getLegacyProdInfoConvertedStream(InputStream is)
            throws PatchException
    {
        try
        {
            File f_out = getStreamInFile(is);
            convertLegacyProdInfo(f_out, false);
            return new FileInputStream(f_out);
        }
        catch (FileNotFoundException io)
        {
            throw new PatchException(io.toString());
        }
    }

    /**
     * Copies one byte at a time into a new temp file and closes the source stream after a
     * successful copy.
     */
    private static File getStreamInFile(InputStream is) throws PatchException
    {
        try
        {
            File f_out = File.createTempFile(System.currentTimeMillis() + "",
                    ".tmp");
            FileOutputStream fos = new FileOutputStream(f_out);
            int oneChar = 0;
            while ((oneChar = is.read()) != -1)
                fos.write(oneChar);
            is.close();
            fos.close();
            return f_out;
        }
        catch (IOException io)
        {
            throw new PatchException(io.toString());
        }
    }

    /**
     * Expects a filename, an xml_file_type of prod_info or patch_catalog, and an obscurity of true
     * or false in any case. Too few arguments or an unknown value prints usage, and a missing file
     * prints a message instead of throwing.
     */
    public static void main(String[] args) throws Exception
    {
        if (args.length < 3)
        {
            usage();
            return;
        }
        String fileName = args[0];
        String xml_file_type = args[1];
        String obscurity = args[2];
        if (!obscurity.equalsIgnoreCase("TRUE")
                && !obscurity.equalsIgnoreCase("FALSE"))
        {
            usage();
            return;
        }
        // The check above ensures the lowercased text is exactly "true" or "false", so this yields
        // the intended boolean.
        boolean obs = new Boolean(obscurity.toLowerCase()).booleanValue();
        if (!new File(fileName).exists()) {
            System.out.println(fileName + " does not exist..");
            return;
        }
        if (xml_file_type.equals("prod_info"))
            convertLegacyProdInfo(new File(fileName), obs);
        else if (xml_file_type.equals("patch_catalog"))
            convertLegacyCatalog(new File(fileName), obs);
        else
            usage();
    }

    private static void usage()
    {
        System.out.println("usage: java "
                + "com.bea.plateng.patch.LegacyDataConverter"
                + " filename xml_file_type obscurity ");
        System
                .out
                .println("usage: xml_file_type can be either \"prod_info\" or \"patch_catalog\"");
        System.out.println("usage: obscurity can be \"true\" or \"false\"");
    }
}
