package com.bea.plateng.common.util.io;

import java.io.FilterOutputStream;
import java.io.OutputStream;

/**
 * XorOutputStream
 */
public class XorOutputStream
    extends FilterOutputStream
{

    public XorOutputStream(OutputStream out, byte mask)
    {
        super(out);
        _mask = mask;
    }

    /**
    * Encrypt and writes a byte to an OutputStream. You have to cast an int to an byte.
    *
    * @param    <b>output</b> - <i>int
    */
    public void write(int output)
        throws java.io.IOException
    {
        // Negative values are written without the mask; OutputStream.write(int) keeps only the low
        // eight bits of whatever it is given.
        if(output < 0)
            //handle EOF
            out.write(output);
        else
        {
            //cast byte, change it and write
            out.write(((byte) output) ^ _mask);
        }
    }

    /**
    * Encrypt a byte[] array and write it to the OutputStream.
    *
    * @param    <b>output</b> - <i>byte[]
    * @param    <b>offset</b> - <i>int
    * @param    <b>length</b> - <i>int
    */
    public void write(byte[] output, int offset, int length)
        throws java.io.IOException
    {
        // Masking into a separate buffer leaves the caller's array unchanged. For mask 0x5A, byte
        // 0x41 is written as 0x1B, and masking again gives 0x41.
        byte[] coded = new byte[length];
        for(int i = 0; i < length; i++)
        {
            coded[i] = (byte) (output[offset + i] ^ _mask);
        }
        out.write(coded);
    }

    private byte _mask = 0;
}
