package com.bea.plateng.patch;

import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.bin.PatchBinaries;
import com.bea.plateng.patch.dao.bin.PatchBinariesFactory;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogFactory;
import com.bea.plateng.patch.dao.pio.PatchProductInfoFactory;
import com.bea.plateng.patch.dao.pio.ProductInfo;
import com.bea.plateng.patch.dao.res.PatchResources;
import com.bea.plateng.patch.dao.res.PatchResourcesFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;

/**
 * A helper utility to assist with the web service layer communications.
 */
public class PatchWSHelper
{
    /**
     * Converts a Datahandler to a PatchCatalog object
     *
     * @param dh The datahandler to convert.
     * @return The converted object.
     * @throws PatchException
     */
    public static PatchCatalog constructPatchCatalog(DataHandler dh)
            throws PatchException
    {
        // A null handler throws NullPointerException. Only IOException is wrapped; runtime
        // exceptions from the factory propagate unchanged.
        PatchCatalog cat = null;
        InputStream is = null;
        try
        {
            is = dh.getInputStream();
            cat = PatchCatalogFactory.create(is, false);
        }
        catch (IOException iox)
        {
            iox.printStackTrace();
            throw new PatchException("Unable to read catalog from datahandler!", iox);
        }
        finally
        {
            // Close failures are ignored so they cannot hide the result or the original exception.
            try { if (is != null) is.close(); }
            catch(IOException iox) { /* Swallow it on cleanup */ }
        }
        return cat;
    }

    /**
     * Converts a Datahandler to a PatchBinaries object
     *
     * @param dh The datahandler to convert.
     * @return The converted object.
     * @throws PatchException
     */
    public static PatchBinaries constructPatchBinaries(DataHandler dh)
            throws PatchException
    {
        // Any Exception, including runtime ones from the factory, is wrapped in PatchException.
        // The stack trace is printed before wrapping.
        PatchBinaries binaries = null;
        InputStream is = null;
        try
        {
            is = dh.getInputStream();
            binaries = PatchBinariesFactory.create(is, false);
        }
        catch (Exception x)
        {
            x.printStackTrace();
            throw new PatchException("Unable to read binaries from datahandler!", x);
        }
        finally
        {
            try { if (is != null) is.close(); }
            catch(IOException iox) { /* Swallow it on cleanup */ }
        }
        return binaries;
    }

    /**
     * Converts a Datahandler to a ProductInfo object
     *
     * @param dh The datahandler to convert.
     * @return The converted object.
     * @throws PatchException
     */
    public static ProductInfo constructProductInfo(DataHandler dh)
            throws PatchException
    {
        // A null handler yields null rather than an exception.
        if (dh == null) return null;
        ProductInfo productInfo = null;
        InputStream is = null;
        try
        {
            is = dh.getInputStream();
            productInfo = PatchProductInfoFactory.create(is, false);
        }
        catch (IOException iox)
        {
            iox.printStackTrace();
            throw new PatchException("Unable to read Product Info from datahandler!", iox);
        }
        finally
        {
            try { if (is != null) is.close(); }
            catch(IOException iox) { /* Swallow it on cleanup */ }
        }
        return productInfo;
    }

    /**
     * Converts a Datahandler to a PatchResources object
     *
     * @param dh The datahandler to convert.
     * @return The converted object.
     * @throws PatchException
     */
    public static PatchResources constructPatchResources(DataHandler dh)
            throws PatchException
    {
        if (dh == null) return null;
        PatchResources resources = null;
        InputStream is = null;
        try
        {
            DataSource ds = dh.getDataSource();
            // File-backed sources are parsed directly from the file; all other sources are read
            // through the handler's stream.
            if (ds instanceof FileDataSource)
            {
                File file = ((FileDataSource)ds).getFile();
                resources = PatchResourcesFactory.create(file);
            }
            else
            {
                is = dh.getInputStream();
                resources = PatchResourcesFactory.create(is, false);
            }
        }
        catch (Exception x)
        {
            x.printStackTrace();
            throw new PatchException("Unable to read resources from datahandler!", x);
        }
        finally
        {
            try { if (is != null) is.close(); }
            catch(IOException iox) { /* Swallow it on cleanup */ }
        }
        return resources;
    }

    /**
     * Saves a file out to disk after reading its contents through the datahandler.
     *
     * @param dh The datahandler to grab the contents from.
     * @param path The path of the file to write.
     * @return The file that was written.
     * @throws IOException
     */
    public static File saveFile(DataHandler dh, String path)
        throws IOException
    {
        // A null handler returns null and creates no file. An existing file at path is
        // overwritten.
        if (null != dh)
        {
            File f = new File(path);
            FileOutputStream fos = null;
            try
            {
                // File doesn't exist yet, or it does but we are replacing it.
                fos = new FileOutputStream(f);
                copyContent(dh, fos);
            }
            finally
            {
                try { if (fos != null) fos.close(); }
                catch (IOException iox) { /* do nothing */ }
            }
            return f;
        }
        return null;
    }

    /**
     * Writes the contents to a byte array through the datahandler.
     *
     * @param dh The datahandler to grab the contents from.
     * @return The file contents as a byte array
     * @throws IOException
     */
    public static byte[] getFileContent(DataHandler dh)
        throws IOException
    {
        // A null handler yields an empty array.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        copyContent(dh, baos);        
        return baos.toByteArray();
    }

    /**
     * Copies in 8 KB chunks and flushes, but leaves out open; the caller owns it. Does nothing
     * when either argument is null.
     */
    private static void copyContent(DataHandler dh, OutputStream out)
        throws IOException
    {
        if (dh != null && out != null)
        {
            byte[] buf = new byte[8192];
            InputStream is = dh.getInputStream();
            try
            {
                int read = is.read(buf);
                while (read != -1)
                {
                    out.write(buf, 0, read);
                    read = is.read(buf);
                }
                out.flush();
            }
            finally
            {
                try { is.close(); }
                catch (IOException iox) { /* Swallow it on cleanup */ }
            }
        }
    }
}
