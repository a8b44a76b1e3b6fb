package com.bea.plateng.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * <p>Utility class for stream and file manipulation using
 * the DeflaterOutputStream and InflaterInputStream.  You
 * can fine-tune the compression algorithm by specifying
 * one of these values for the compression type:
 * <ul>
 * <li>COMPRESSION_STRATEGY - best compression, worst speed</li>
 * <li>DEFAULT_STRATEGY - optimal compression for a reasonable speed</li>
 * <li>SPEED_STRATEGY - faster speed, less compression</li>
 * </ul></p>
 * <p>Keep in mind that for smallish files, compression may be better
 * than for larger files.  Compression algorithms generally get
 * better as the volume of data increases.  This is because they
 * identify repetitive sections of data and reference those
 * sections so that redundent data is not written.</p>
 *
 */
public class ZLIBUtils {
    /**
     * All three values are Deflater levels passed to new Deflater(level), not Deflater strategies.
     * DEFAULT_STRATEGY is -1, Deflater's default level, and SPEED_STRATEGY is level 2.
     */
    public static final int COMPRESSION_STRATEGY = Deflater.BEST_COMPRESSION;
    public static final int DEFAULT_STRATEGY     = Deflater.DEFAULT_COMPRESSION;
    public static final int SPEED_STRATEGY       = 2;
    public static final int DEFAULT_BUFFER_SIZE  = 16384; // 16K default buffer
    public static int       s_bufferSize         = DEFAULT_BUFFER_SIZE;

    /**
     * Utility method for compressing (using the DeflaterOutputStream) input data.
     * You can compress a given file using the DEFAULT strategy.
     *
     * @param source Source file
     * @param dest Outgoing compressed file
     * @throws IOException If the source file / directory cannot be found.
     * @throws IllegalArgumentException If destination file already exists or
     * if the source file is not valid.
     */
    public static final void compress(File source, File dest)
            throws IOException {
        compress(source, dest, DEFAULT_STRATEGY);
    }

    /**
     * Utility method for compressing (using the DeflaterOutputStream) input data.
     * You can compress the input stream data using the fastest compression
     * method, the best compression method or the default.
     *
     * @param source Source file
     * @param dest Outgoing compressed file
     * @param compType COMPRESSION_STRATEGY, DEFAULT_STRATEGY, SPEED_STRATEGY
     * @throws IOException If the source file / directory cannot be found.
     * @throws IllegalArgumentException If destination file already exists,
     * if the source file is not valid or if the compression type is invalid.
     */
    public static final void compress(File source, File dest, int compType)
            throws IOException {
        // dest must be non-null and must not exist, so an existing file is never overwritten.
        if ((source == null) || !source.isFile()) {
            throw new IllegalArgumentException(
                    "You must provide a valid file to compress!");
        }

        if (dest.exists()) {
            throw new IllegalArgumentException(
                    "Destination file already exists!");
        }

        // The type is checked before any file is opened, so an invalid type leaves no destination
        // file behind.
        if ((compType != COMPRESSION_STRATEGY) &&
                (compType != DEFAULT_STRATEGY) &&
                (compType != SPEED_STRATEGY)) {
            throw new IllegalArgumentException("Invalid Compression Type!");
        }

        FileInputStream  fis = null;
        FileOutputStream fos = null;

        try {
            fis = new FileInputStream(source);
            // The destination is created here. An exception after this point leaves a partial file
            // in place.
            fos = new FileOutputStream(dest);

            // The stream overload closes fos through its DeflaterOutputStream, so the close below
            // runs on a stream that is already closed.
            compress(fis, fos, compType);
        } finally {
            // Close errors are discarded so that the second stream is still closed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException iox) {

                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException iox) {

                }
            }
        }

        return;
    }

    /**
     * Utility method for compressing (using the DeflaterOutputStream) input data.
     * You can compress the input stream data using the default compression
     * method.
     *
     * @param is Input stream to read compression data from.
     * @param os Output stream you'd like to write compression data to.
     * @throws IOException If either stream has issues being read or written
     * to.
     * @throws NullPointerException If either stream is invalid.
     */
    public static final void compress(InputStream is, OutputStream os)
            throws IOException {
        compress(is, os, DEFAULT_STRATEGY);
    }

    /**
     * Utility method for compressing (using the DeflaterOutputStream) input data.
     * You can compress the input stream data using the fastest compression
     * method, the best compression method or the default.
     *
     * @param is Input stream to read compression data from.
     * @param os Output stream you'd like to write compression data to.
     * @param compType COMPRESSION_STRATEGY, DEFAULT_STRATEGY, SPEED_STRATEGY
     * @throws IOException If either stream has issues being read or written
     * to.
     * @throws IllegalArgumentException If the compression type is invalid.
     * @throws NullPointerException If either stream is invalid.
     */
    public static final void compress(InputStream is, OutputStream os,
            int compType)
            throws IOException {
        // Null streams are rejected before anything is written.
        if ((is == null) || (os == null)) {
            throw new NullPointerException("Invalid File Streams!");
        }

        if ((compType != COMPRESSION_STRATEGY) &&
                (compType != DEFAULT_STRATEGY) &&
                (compType != SPEED_STRATEGY)) {
            throw new IllegalArgumentException("Invalid Compression Type!");
        }

        DeflaterOutputStream dos = null;
        Deflater def = new Deflater(compType);

        try {
            // DeflaterOutputStream writes the zlib format, which is the same format uncompress
            // reads back.
            dos = new DeflaterOutputStream(os, def,
                    DEFAULT_BUFFER_SIZE);

            byte[] buff = new byte[DEFAULT_BUFFER_SIZE];
            int    i    = -1;

            // read may fill less than the buffer, so only the i bytes read are written.
            while ((i = is.read(buff)) != -1) {
                dos.write(buff, 0, i);
            }

            // finish writes the final compressed bytes, so an error there reaches the caller.
            dos.finish();
            dos.flush();
        } finally {
            // close also closes os, so the caller's output
            // stream is closed on return. An IOException from close is discarded.
            try {
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException iox) {

            }

            def.end();
        }

        return;
    }

    /**
     * Utility method for decompressing (using the InflaterInputStream) input data.
     *
     * @param source Source file
     * @param dest Outgoing decompressed file
     * @throws IOException If the source file / directory cannot be found.
     * @throws IllegalArgumentException If destination file already exists or
     * if the source file is not valid.
     */
    public static final void uncompress(File source, File dest)
            throws IOException {
        // No compression type is needed here, because Inflater reads the level from the data.
        if ((source == null) || !source.isFile()) {
            throw new IllegalArgumentException(
                    "You must provide a valid file to uncompress!");
        }

        if (dest.exists()) {
            throw new IllegalArgumentException(
                    "Destination file already exists!");
        }

        FileInputStream  fis = null;
        FileOutputStream fos = null;

        try {
            fis = new FileInputStream(source);
            fos = new FileOutputStream(dest);

            uncompress(fis, fos);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException iox) {

                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException iox) {

                }
            }
        }

        return;
    }

    /**
     * Utility method for decompressing (using the InflaterInputStream) input data.
     *
     * @param is Data to decompress.
     * @param os Decompressed data from is.
     * @throws IOException If either stream has issues being read or written
     * to.
     * @throws NullPointerException If either stream is invalid.
     */
    public static final void uncompress(InputStream is, OutputStream os)
            throws IOException {
        if ((is == null) || (os == null)) {
            throw new NullPointerException("Invalid File Streams!");
        }

        InflaterInputStream iis = null;
        Inflater inf = new Inflater();

        try {
            iis = new InflaterInputStream(is, inf,
                    DEFAULT_BUFFER_SIZE);
            byte[] buff = new byte[DEFAULT_BUFFER_SIZE];
            int    i    = -1;

            // Data that is not zlib-formatted makes read throw a ZipException, which is an
            // IOException.
            while ((i = iis.read(buff)) != -1) {
                os.write(buff, 0, i);
            }
        } finally {
            // Closing iis also closes is. Unlike compress, os is left open, so the caller owns it.
            try {
                if (iis != null) {
                    iis.close();
                }
            } catch (IOException iox) {

            }

            inf.end();
        }

        return;
    }

    /**
     * Entry point for testing and execution.  You must specify a mode
     * to run in (-c to compress, -u to uncompress) followed by the
     * source file and the destination file.
     *
     * @param args User arguments
     * @throws Exception If an error occurs.
     */
    public static void main(String[] args)
            throws Exception {
        // Expects the mode, then source, then destination. Fewer arguments throw
        // ArrayIndexOutOfBoundsException, and an unknown mode does nothing.
        if ("-c".equals(args[0])) {
            compress(new File(args[1]), new File(args[2]));
        } else if ("-u".equals(args[0])) {
            uncompress(new File(args[1]), new File(args[2]));
        }
    }
}
