package com.bea.plateng.common.util.io;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * XorInputStream
 */
public class XorInputStream
    extends FilterInputStream
{

    /**
     * The same mask must be used by the matching XorOutputStream, because XOR with a fixed byte
     * undoes itself.
     */
    public XorInputStream(InputStream in, byte mask)
    {
        super(in);
        _mask = mask;
    }

    /**
    * Read the next byte of data from the wrapped InputStream and return it
    * as an integer in the range 0 to 255. End of file is represented as -1.
    */
    public int read() throws java.io.IOException
    {
        int input = in.read();
        //handling EOF
        if(input < 0)
        {
            return input;
        }
        else
        {
            // The & 0xFF maps the masked byte back into 0..255, so a decoded 0xFF is returned as
            // 255 rather than -1, which would read as end of stream.
            return (((byte) input) ^ _mask) & 0xFF;
        }
    }

    /**
    * Reads a certain length of data from the stream and decodes it.
    *
    * @param    <b>inputBuffer</b> - <i>byte[]
    * @param    <b>offset</b> - <i>int
    * @param    <b>length</b> - <i>int
    * @return   <i>int
    */
    public int read(byte[] inputBuffer, int offset, int length) throws java.io.IOException
    {
        byte[] codedInput = new byte[length];
        int bytesRead = in.read(codedInput);
        // At end of stream bytesRead is -1, so the loop is skipped and -1 reaches the caller.
        for(int k = 0; k < bytesRead; k++)
        {
            inputBuffer[offset + k] = (byte) (codedInput[k] ^ _mask);
        }
        return bytesRead;
    }

    private byte _mask = 0;
}
