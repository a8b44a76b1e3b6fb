/*
 * Tracks an evaluation period per product and release, keyed "prod:rel", in a serialized Map that
 * is stored encoded in the file backupfn under homeMaster. doIt reads that file through loadIx and
 * getObj, and if the key is missing adds an entry via addEvalEntry, then writes the whole map back
 * with saveCache. The new entry takes its expiration from the latest-expiring EVAL license found
 * in the license.bea files of homeList (parsed with GenlParse), or else from expDays counted from
 * today. doIt finally returns the days left until the stored expiration, computed by daysLeft.
 * loadIx applies the inverse of the byte transform in encodeBytes, and getObj accepts only the
 * class names in CACHE_CLASSES.
 */
package com.bea.plateng.wizard.installer.utils;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Document;

public class Genlx
{
    public final static String classRevision = "$Revision: 1.1 $$Date: 2001/09/09 07:21:48 $";
    private final Log _log = LogFactory.getLog(Genlx.class);
    private String prod = null;
    private String rel = null;
    private String homeMaster = null;
    private String[] homeList = null;
    private String backupfn = null;
    private String imgfile = null;
    /**
     * Parsed as an integer both when a new entry is created and as the upper bound in daysLeft, so
     * it must hold a decimal number.
     */
    private String expDays = null;

    // classes that make up the serialized eval cache (a Map of String to Properties)
    private static final String[] CACHE_CLASSES = {
        "java.util.HashMap",
        "java.util.Hashtable",
        "java.util.Properties",
        "java.lang.String"
    };
    
    public Genlx( String imgfile, String prod, String rel, String expDays, String homeMaster, String[] homeList, String backupfn )
    {
        this.prod = prod;
        this.rel = rel;
        this.homeMaster = homeMaster;
        this.homeList = homeList;
        this.backupfn = backupfn;
        this.imgfile = imgfile;
        this.expDays = expDays;
    }

    /**
     * Returns the whole days left for prod:rel; the result is 0 when that count exceeds expDays,
     * negative after expiry, and -1 when adding, saving or reading the entry throws.
     */
    public synchronized int doIt()
    {
        String key0 = prod + ":" + rel; 
        Map cache;
        int retCode = 0;
	try
	{   
            // 1. to see any cache?
            byte[] imgBytes = loadIx( homeMaster );
            cache = (Map)getObj( imgBytes );
	}
	catch( Exception e )
	{
	    // A missing, unreadable or rejected cache file starts an empty map, so the entry for key0
	    // is created and the file is rewritten.
	    cache = new HashMap();
	}

        try
        {
            // not exists?
            if ( cache.containsKey(key0) != true )
            {
                // add eval item and save it
                cache = addEvalEntry( cache );
                // save it
                saveCache(cache);
            }

            // Only the value stored under key0 sets retCode; entries for other products and
            // releases are skipped.
            Iterator it = cache.keySet().iterator();
            while (it.hasNext() )
            {
                String key = (String)it.next();
                Properties value = (Properties)cache.get(key);
                if ( key != null && key.equals(key0) ) 
                {
                    String expiration = value.getProperty("expiration");
                    // daysLeft throws when expiration is absent or not in year-month-day form, and
                    // the outer catch then turns that into -1.
                    retCode = daysLeft(expiration);
                }
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
            retCode = -1;
        }
        return retCode;
    }
    

    /**
     * Gathers Properties from each readable license.bea under each homeList directory and keeps
     * those whose type is EVAL, in any case, and whose signature is longer than 65 characters.
     * Unreadable files are skipped, and every collected entry must carry both type and signature,
     * because both are dereferenced.
     */
    private List getEvalList() throws Exception
    {
        List evalList = new ArrayList();
        List allList = new ArrayList();
        for(int i=0; i<homeList.length; i++)
        {
            String fn = homeList[i] + File.separatorChar + "license.bea";
            File f = new File(fn);
            if ( f.canRead() )
            {
	            FileInputStream fis = new FileInputStream(fn);
		        GenlParse aGenlParse = new GenlParse(prod, rel);
		        Document doc = aGenlParse.parserWrapper(fis);
                fis.close();
		        List myL = aGenlParse.zget(doc);
		        for (int j=0; j<myL.size(); j++)
		        {
		            Properties p = (Properties)myL.get(j);
		            allList.add(p);
		        } 
            } 
        }
	     // get eval keys from allList
	    Properties p;
	    for (int i=0; i<allList.size(); i++)
	    {
	        p = (Properties)allList.get(i);
	        String type = p.getProperty("type");
	        String sigs = p.getProperty("signature");
            if (sigs.length()>65 && type.equalsIgnoreCase("EVAL")) 
            {
                evalList.add(p);
            }
        }
        return evalList;
    }
    
    /**
     * Returns the entry with the greatest expiration by plain string comparison, which follows
     * date order only for zero-padded year-month-day strings like those daysCalculation builds. On
     * a tie the earlier entry is kept, and an empty list gives null.
     */
    private Properties getBigOne(List evalList) throws Exception
    {
        if (evalList.size() == 0) return null;
        Properties p_old = (Properties)evalList.get(0);
        String date_old = p_old.getProperty("expiration");
        Properties p_new, p_big = p_old;
        for (int i=1; i<evalList.size(); i++)
        {
            p_new = (Properties)evalList.get(i);
            String date_new = p_new.getProperty("expiration");
            if (date_new.compareTo(date_old) > 0)
            {
               p_big = p_new;
               date_old = date_new;
            }
        }
        return p_big;
    }
    

    /**
     * Reads homeMaster/backupfn whole, in chunks of up to 1024 bytes, growing a new array and
     * copying the old bytes for each chunk, then decodes the result.
     */
    public byte[] loadIx(String homeMaster) throws Exception
    {
        int bsize = 1024;
        byte[] buff = new byte[bsize];
        byte[] data = new byte[0];
        FileInputStream is = new FileInputStream( homeMaster + File.separatorChar + backupfn );
        int i;
        while ((i = is.read(buff, 0, bsize)) > 0)
        {
           byte[] tmpByte = data;
           data = new byte[tmpByte.length+i];
           int j;
           for (j=0; j<tmpByte.length; j++)  data[j] = tmpByte[j];
           // After the first loop j equals tmpByte.length, so the new chunk lands right after the
           // bytes already held.
           for (int k=0; k<i; k++)   data[j+k] = buff[k];
        }
        is.close();
        // reverse the bytes, then undo the per-position transform of encodeBytes
        byte[] localB = new byte[data.length];
        for (int m=0; m<data.length; m++)
        {
            localB[data.length-m-1] = data[m];
        }
        // Odd indexes are bitwise-inverted and even indexes are decremented after the reversal,
        // the inverse of encodeBytes; for example {0xFD,0x02} reverses to {0x02,0xFD} and decodes
        // to {0x01,0x02}.
        for(int m=0; m<data.length; m++)
        {
            if (m != 2*(m/2))
                data[m] = (byte)(~localB[m]);
            else
                data[m] = (byte)(localB[m] - 1);
        }
        return data;
    }
 
    /**
     * Reads one object with Java serialization; resolveClass throws InvalidClassException for any
     * class name outside CACHE_CLASSES, so a stream that names another class fails before that
     * class is loaded. doIt casts the result to Map.
     */
    public Object getObj(byte[] inBytes) throws Exception
    {
        Object obj = null;
        ByteArrayInputStream bais = new ByteArrayInputStream(inBytes);
        BufferedInputStream  bis = new BufferedInputStream(bais);
        ObjectInputStream  ois = new ObjectInputStream(bis)
        {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
            {
                if (!isCacheClass(desc.getName()))
                    throw new InvalidClassException(desc.getName(), "Unexpected class in cache data");
                return super.resolveClass(desc);
            }
        };
        obj = ois.readObject();
        ois.close();
        bis.close();
        bais.close();
        return obj;
    }
  
    /**
     * Matches exact fully qualified names only.
     */
    private static boolean isCacheClass(String name)
    {
        for (int i=0; i<CACHE_CLASSES.length; i++)
        {
            if (CACHE_CLASSES[i].equals(name))
                return true;
        }
        return false;
    }

    /**
     * Splits inString on each occurrence of spString and drops empty pieces; a first pass counts
     * the pieces to size the array, and a second fills it. For example "a-b-c" gives
     * {"a","b","c"}, and "-a--b" gives {"a","b"}.
     */
    private static String[] split(String spString, String inString)
    {
        String str = inString;
        int counter = 0;

        int pos = str.indexOf(spString);
        while (pos >= 0)
        {
            if (pos > 0) counter++;
            str = str.substring(pos + spString.length());
            pos = str.indexOf(spString);
        }

        if (str.length() > 0) counter++;
        String zarray[] = new String[counter];

        str = inString;
        pos = str.indexOf(spString);
        int i=0;
        while (pos >= 0)
        {
            if (pos > 0) zarray[i++] = str.substring(0, pos);
            str = str.substring(pos + spString.length());
            pos = str.indexOf(spString);
        }

        if (str.length() > 0)
            zarray[i] = str;

        return zarray;
    }
 
    /**
     * Cuts the signature property down to the text after its first 29 characters and passes the
     * Properties to getzs on a new Genl. It then compares the result with the first 28 characters,
     * so the character at index 28 is in neither part. The caller's Properties keeps the shortened
     * signature afterwards.
     */
    private boolean verify( Properties userP ) throws Exception
    {
        boolean b;
        Genl gl = new Genl( new String [] {imgfile, prod, rel} );
        String sig = userP.getProperty("signature");
        userP.setProperty("signature", sig.substring(29));
        String s = gl.getzs(userP);
        if (s.equals(sig.substring(0,28)))
             b = true;
        else
             b = false;
        return b;
    }
 
    /**
     * Returns today plus day days as year-month-day with zero-padded month and day.
     */
    private String daysCalculation(int day)
    {
        Calendar cl = Calendar.getInstance();
        long current = System.currentTimeMillis();
        // The long cast matters: for day 30 the offset is 2,592,000,000 ms, which is more than an
        // int can hold.
        current += (long)day*24*60*60*1000;
        Date dt = new Date(current);
        cl.setTime(dt);
        // Calendar months run from zero, hence the +1.
        int imon = cl.get(cl.MONTH)+1;
        int iday = cl.get(cl.DAY_OF_MONTH);
        String nw = cl.get(cl.YEAR)+"-";
        nw += imon < 10 ? "0"+imon : ""+imon;
        nw += "-"+( iday < 10 ? "0"+iday : ""+iday);
        return nw;
   }
 
    /**
     * Puts the prod:rel entry into the given map in place and returns the same map, with evaldays
     * always set to expDays. With no EVAL license the entry expires expDays from today. Otherwise
     * it takes the expiration of the latest-expiring license, and a failed verify is only logged
     * while the entry is still stored.
     */
    private Map addEvalEntry( Map inMap ) throws Exception
    {
        Map retMap = inMap;
	List evalList = getEvalList();
	Properties pbig = getBigOne(evalList);
        if ( pbig == null )
        {
            String key = prod + ":" + rel;
            Properties value = new Properties();
            value.setProperty("expiration", daysCalculation(Integer.parseInt(expDays)));
            value.setProperty("evaldays", expDays);
            retMap.put(key, value);
        }
        else
        {
            if ( ! verify( pbig ) )
                _log.error("Validation Error", new Exception("Validation Error: License.bea file contains an invalid one!"));
            String key = prod + ":" + rel;
            Properties value = new Properties();
            value.setProperty("expiration", pbig.getProperty("expiration"));
            value.setProperty("evaldays", expDays);
            retMap.put(key, value);
        }
        return retMap;
    }
    
    /**
     * Increments each even-index byte and bitwise-inverts each odd-index byte, then reverses the
     * array; for example {0x01,0x02} becomes {0x02,0xFD} and then {0xFD,0x02}.
     */
    private byte[] encodeBytes(byte[] b) throws Exception
    {
        byte[] localB = new byte[b.length];
        byte[] returnB = new byte[b.length];
        for (int i=0; i<b.length; i++)
        {
            if (i != 2*(i/2))
                localB[i] = (byte)(~b[i]);
            else
                localB[i] = (byte)(b[i] + 1);
        }
        for (int i=0; i<b.length; i++)
        {
            returnB[b.length - i - 1] = localB[i];
        }
        return returnB;
    }
    
    /**
     * Both the object stream and the buffered stream are flushed before toByteArray; without that,
     * bytes still held in the buffers would be missing.
     */
    private byte[] obj2bytes(Object aObj) throws Exception
    {
       ByteArrayOutputStream   baos = new ByteArrayOutputStream();
       BufferedOutputStream    bos = new BufferedOutputStream(baos);
       ObjectOutputStream    oos = new ObjectOutputStream(bos);
       oos.writeObject(aObj);
       oos.flush();bos.flush();
       return baos.toByteArray();
    }

    /**
     * The bytes are written as a serialized byte-array object, so the file holds a serialization
     * header and array wrapper around the encoded data.
     */
    private void save2file(byte[] objByte, String fn) throws Exception
    {
       FileOutputStream   fos = new FileOutputStream(fn);
       ObjectOutputStream  oos = new ObjectOutputStream(fos);
       oos.writeObject(objByte);
       oos.close();fos.close();
    }

    /**
     * Creates the homeMaster directory if it is absent and overwrites any existing backupfn there.
     */
    private void saveCache( Map aMap ) throws Exception
    {
        byte[] dataBytes = obj2bytes(aMap);
        dataBytes = encodeBytes(dataBytes);
        File f = new File(homeMaster);
        if ( ! f.exists() ) 
            f.mkdirs();
        save2file(dataBytes,  homeMaster + File.separatorChar + backupfn );
    }
 
    /**
     * Parses expStr as year-month-day and sets a Calendar to that date, keeping the current time
     * of day. It then divides the millisecond gap to now by one day. A result above expDays is
     * replaced by 0, so with expDays 30 an expiration 10 days ahead gives 10 and one 45 days ahead
     * gives 0.
     */
    private int daysLeft(String expStr) throws Exception
    {
        String nw = daysCalculation(0);
        split("-", nw);
        String[] sexp = split("-", expStr);
        Calendar cl = Calendar.getInstance();
        // The month is decreased by one because Calendar months run from zero.
        cl.set( Integer.parseInt(sexp[0]), Integer.parseInt(sexp[1])-1, Integer.parseInt(sexp[2]));
        long longExp = cl.getTime().getTime();
        long diff = longExp - System.currentTimeMillis();
        // Long division truncates toward zero, so less than a full day left, or less than a full
        // day past, both give 0.
        diff = diff/(long)(24*60*60*1000); 
        int retInt =  new Long(diff).intValue();
        if ( retInt > Integer.parseInt(expDays) )
            retInt = 0;
        return retInt;
    }

}
