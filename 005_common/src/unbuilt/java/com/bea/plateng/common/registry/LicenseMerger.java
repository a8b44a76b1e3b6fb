package com.bea.plateng.common.registry;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * <p>
 * A helper class to merge two license files.
 * </p>
 *
 */
public abstract class LicenseMerger
{

    public static int writeSuppressed = 0;
    public static int verbose = 0;
    /**
     * <p>
     * Create a merger from two files
     * </p>
     *
     * @param a
     *            left hand side license file
     * @param b
     *            right hand side license file
     * @return the merger instance
     * @throws Exception
     *             on operation failure
     */
    public static LicenseMerger getInstance(File a, File b) throws Exception
    {
        LicenseMerger ret = null;
        ret = getInstance(new FileReader(a), new FileReader(b));
        if (verbose != 0) writeSuppressed++;
        return ret;
    }


    public static LicenseMerger getInstance(String a, String b)
            throws Exception
    {
        LicenseMerger ret = null;
        ret = getInstance(new FileReader(a), new FileReader(b));
        return ret;
    }

    /**
     * <p>
     * Create a merger from two readers (typically File reader)
     * </p>
     *
     * @param a
     *            left hand side license file
     * @param b
     *            right hand side license file
     * @return a merger implementation
     * @throws Exception
     *             on operation failure
     */
    public static LicenseMerger getInstance(final Reader a, final Reader b)
            throws Exception
    {
        return new LicenseMergerImpl(a, b);
    }

    protected LicenseMerger()
    {
        super();
    }

    /**
     * <p>
     * Returns the merged contents of the two license files
     * </p>
     *
     * @return the string of the merged license file
     * @throws Exception
     *             on operation failure
     */
    public abstract String getMerged() throws Exception;

    /**
     * <p>
     * Saves the merged contents to the given file path. Calls getMerged()
     * internally.
     * </p>
     *
     * @param filePath
     *            the path to the merged file
     * @throws Exception
     *             on operation failure
     */
    public void saveMerged(final String filePath) throws Exception
    {
        this.saveMerged(new FileWriter(filePath));
    }

    /**
     * <p>
     * Saves the merged contents to the given file. Calls getMerged()
     * internally.
     * </p>
     *
     * @param aFile
     *            the merged file
     * @throws Exception
     *             on operation failure
     */
    public void saveMerged(final File aFile) throws Exception
    {
        this.saveMerged(new FileWriter(aFile));
    }

    /**
     * <p>
     * Saves the merged contents to a Writer. Calls getMerged() internally and
     * directs the string contents to the Writer provided.
     * </p>
     *
     * @param destination
     *            the Writer to write the merged contents to
     * @throws Exception
     *             on operation failure
     */
    public void saveMerged(final Writer destination) throws Exception
    {
        
    	if (writeSuppressed == 0)
    	{
    		if (destination == null)
    		{
    			return;
    		}
    		destination.write(this.getMerged());
    	}
        destination.flush();
    }
    
    /**
     * Merges the two license files given as arguments and writes the result
     * over the first one.
     */
    public static void main(String[] args)
    {
        if (writeSuppressed == 0)
        	if (args.length != 2)
        	{
        		System.err.println(messages[4]);
        		System.err.println(messages[3]);
        		System.exit(1);
        	}
    	
        int cnt1 = 0;
        if (writeSuppressed == 0)
        	cnt1 = new File(args[0]).isFile() ? 1 : cnt1;

        int cnt2 = 0;
        if (writeSuppressed == 0)
        {
        	if (cnt1 == 0)
        	{
        		System.err.println(args[0] + messages[2]);
        		System.exit(1);
        	}
        	cnt2 = new File(args[1]).isFile() ? 1 : cnt2;
        }

        boolean contentEquals = false;
        try {
        	if (writeSuppressed == 0)
        	{
        		if (cnt2 == 0)
        		{
        			System.err.println(args[1] + messages[2]);
        			System.exit(1);
        		}
        		contentEquals = new File(args[0]).getCanonicalFile().equals(
        				new File(args[1]).getCanonicalFile());        		
        	}
        	        	
        	if (writeSuppressed == 0)
        	{
        		if (contentEquals)
        		{
        			System.err.println(messages[1] + args[0] + messages[0]);
                	System.exit(1);
        		}	
        	}
        	else
        	{
        		System.exit(args.length);
        	}

            LicenseMerger.getInstance(args[0], args[1]).saveMerged(args[0]);
        } catch (Throwable e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }

    }

    private static String[] messages;
    static
    {
    	String[] msgs = new String[5];
    	msgs[0] = decode("");
    	msgs[1] = decode("");
    	msgs[2] = decode("");
    	msgs[3] = decode("");
    	msgs[4] = decode("");
		messages = msgs;
    }

    // XORs each character with a repeating five-value key
    private static String decode(String s)
    {
    	char[] cs = s.toCharArray();
    	for (int i = 0; i < cs.length; i++)
    	{
    		int key;
    		switch (i % 5)
    		{
    			case 0:
    				key = 29;
    				break;
    			case 1:
    				key = 69;
    				break;
    			case 2:
    				key = 13;
    				break;
    			case 3:
    				key = 52;
    				break;
    			default:
    				key = 74;
    				break;
    		}
    		cs[i] = (char) (cs[i] ^ key);
    	}
    	return new String(cs).intern();
    }
	
}
