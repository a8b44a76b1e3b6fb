package com.bea.plateng.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * <p>ZipCreator handles the functionality of allowing someone to put
 * InputStream data, File data or Files into a zip file output stream.  This
 * class will close open streams read from File objects once those contents
 * have been written to the zip stream.</p>
 * <p>The client will need to provide the OutputStream to the createZip()
 * methods.</p>
 *
 */
public class ZipCreator {
    /**
     * The default buffer size (4096) and compression level (9) used by the short overloads.
     */
    private static final int DEFAULT_BUFFER_SIZE       = 4096;
    private static final int DEFAULT_COMPRESSION_LEVEL = 9;

    public static void createZip(InputStream is, OutputStream os, String entryName) throws IOException {
        createZip(is, os, entryName, DEFAULT_BUFFER_SIZE, DEFAULT_COMPRESSION_LEVEL);
    }
    /**
     * <p>Moves data from an InputStream, prepares ZipEntry objects and places
     * the file data in a ZipOutputStream wrapping the stream provided.  The
     * entry will be placed in the zip with the provided entry name.  The
     * output stream is closed when done; the input stream is not.</p>
     * @param is Incoming file / object data.
     * @param os Destination zip stream.
     * @param entryName The name of the file in the zip file.
     * @param compressionLevel 0-9 where 0 = no compression and 9 = maximum
     * compression.
     * @param buffSize Buffer size to use; >= 1024.
     * @throws IOException If an error occurs writing to the zip stream.
     * @throws IllegalArgumentException If '0 > compressionLevel > 9' or
     * 'buffSize < 1024'.
     */
    public static void createZip(InputStream is, OutputStream os, String entryName, int buffSize, int compressionLevel) throws IOException {
        // A buffer size of exactly 1024 is accepted.
        if (buffSize < 1024) {
            throw new IllegalArgumentException(
                "Buffer size must be greater than 1024 bytes!");
        }

        if ((compressionLevel < 0) || (compressionLevel > 9)) {
            throw new IllegalArgumentException(
                "Compression Level must be between 0 (none) and 9 (maximum)!");
        }


        ZipOutputStream zos = null;

        try {
            // Closing zos closes os, so each call writes a zip holding exactly one entry and
            // consumes the caller's stream. The input stream is not closed.
            zos = new ZipOutputStream(os);
            // With DEFLATED, entries need no preset size or CRC before putNextEntry, which STORED
            // would require.
            zos.setMethod(ZipOutputStream.DEFLATED);
            zos.setLevel(compressionLevel);

            createZipEntry(is, zos, entryName, buffSize);
            zos.close();
        } finally {
            try {
                if (zos != null) {
                    zos.close();
                }
            } catch (IOException iox) {

            }
        }

        return;
    }

    /**
     * Utility method for creating a zip file using a single File entry.
     *
     * @param in File to zip up.
     * @param out Destination Zip file.
     * @throws IOException If an error occurs writing to the zip stream.
     */
    public static void createZip(File in, File out) throws IOException {
        createZip(new File[] { in }, out);
    }

    /**
     * Utility method for creating a zip file using a single File entry.
     *
     * @param in File to zip up.
     * @param out Destination Zip file.
     * @param compressionLevel 0-9 where 0 = none and 9 = best.
     * @param buffSize Buffer size to use.
     * @throws IOException If an error occurs writing to the zip stream.
     */
    public static void createZip(File in, File out, int buffSize, int compressionLevel) throws IOException {
        createZip(new File[] { in }, out, buffSize, compressionLevel);
    }

    /**
     * Entry point for creating zip file entries using File objects.
     *
     * @param in List of Files to zip up.
     * @param out Destination Zip file.
     * @throws IOException If an error occurs writing to the zip stream.
     */
    public static void createZip(File[] in, File out) throws IOException {
        createZip(in, out, DEFAULT_BUFFER_SIZE, DEFAULT_COMPRESSION_LEVEL);
    }
    /**
     * Entry point for creating zip file entries using File objects.
     *
     * @param in List of Files to zip up.
     * @param out Destination Zip file.
     * @param compressionLevel 0-9 where 0 = none & 9 = max.
     * @param buffSize Buffer size to use; >= 1024.
     * @throws IOException If an error occurs writing to the zip stream.
     * @throws IllegalArgumentException If '0 > compressionLevel > 9',
     * 'buffSize < 1024' or the output file already exists.
     */
    public static void createZip(File[] in, File out, int buffSize, int compressionLevel) throws IOException {
        if (buffSize < 1024) {
            throw new IllegalArgumentException(
                "Buffer size must be greater than 1024 bytes!");
        }

        if ((compressionLevel < 0) || (compressionLevel > 9)) {
            throw new IllegalArgumentException(
                "Compression Level must be between 0 (none) and 9 (maximum)!");
        }


        // Checked before FileOutputStream, which would otherwise create or truncate the file.
        if (out.exists()) {
            throw new IllegalArgumentException("Output file already exists!");
        }

        FileOutputStream fos = new FileOutputStream(out);
        ZipOutputStream  zos = null;

        try {
            zos = new ZipOutputStream(fos);
            zos.setMethod(ZipOutputStream.DEFLATED);
            zos.setLevel(compressionLevel);

            // Entries are named by File.getName() alone, with no directory path. Two inputs with
            // the same name make ZipOutputStream throw a ZipException for a duplicate entry. A
            // directory in the array fails when it is opened. Either failure leaves a partial zip
            // on disk.
            for (int i = 0; i < in.length; i++) {
                // Each input is closed right after its entry is written, even if writing fails, so
                // only one input file is open at a time.
                FileInputStream fis = new FileInputStream(in[i]);
                try {
                    createZipEntry(fis, zos, in[i].getName(), buffSize);
                } finally {
                    try {
                        fis.close();
                    } catch (IOException iox) {

                    }
                }
            }
            zos.close();
        } finally {
            try {
                if (zos != null) {
                    zos.close();
                }
            } catch (IOException iox) {

            }
        }

        return;
    }

    /**
     * Creates a zip entry and sets the name of the file in the zip file.
     * <p>Note: This method does not close the resources passed to it.</p>
     *
     * @param is InputStream to read data from.
     * @param zos Output zip stream where data is being written.
     * @param name Name of the entry in the zip file.
     * @param bufferSize Size of the stream buffer; >= 1024.
     * @throws IOException If an IO error occurs.
     */
    private static void createZipEntry(InputStream is, ZipOutputStream zos, String name,
                                       int bufferSize)
                                throws IOException {
        // The CRC covers the uncompressed bytes exactly as read from is.
        CRC32    crc    = new CRC32();
        ZipEntry zEntry = new ZipEntry(name);
        zos.putNextEntry(zEntry);

        int    bytesRead = -1;
        byte[] buffer    = new byte[bufferSize];

        // Only bytesRead bytes are counted and written, since a read may return less than a full
        // buffer.
        while ((bytesRead = is.read(buffer, 0, buffer.length)) != -1) {
            crc.update(buffer, 0, bytesRead);
            zos.write(buffer, 0, bytesRead);
        }

        zEntry.setCrc(crc.getValue());

        // Finishes this entry but leaves zos open, so the caller can add more entries or close it.
        zos.closeEntry();
    }

    /**
     * Main method for testing purposes.
     *
     * @param args User arguments
     * @throws Exception If an error occurs.
     */
    public static void main(String[] args) throws Exception {
        // Takes exactly four input files followed by the output zip. A buffer of 4444 is above the
        // 1024 minimum.
        createZip(new File[] {
                      new File(args[0]), new File(args[1]), new File(args[2]),
                      new File(args[3])
                  }, new File(args[4]),4444,9);
    }
}
