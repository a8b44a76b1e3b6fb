/*
 * Runs a self-extracting installer from the jar that holds this class. It finds the jar's last zip
 * entry, reads a trailer at the end of that entry's bytes to locate a block of packed files,
 * extracts them to a directory and then may run a command named in an autorun file. main parses
 * options, then selfExtract calls getArchive, init, setupExtractDir, extractFiles and launch in
 * that order, and finally removes the extraction tree when cleanup stays enabled. A
 * FileInputStream and its FileChannel share one file position, so methods move the channel and
 * then read through the stream, and _byteBuffer is shared with the SfxFileEntry that parses each
 * packed header. init must run before calculateSpaceRequired and extractFiles, since it sets
 * _offset, _readUpToMark and _spaceRequired.
 */
package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Destination;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

/**
 * Per-run state lives in instance fields, while the logger and the B2, B3 and B4 bytes are static
 * and shared by all instances.
 */
public class Sfx {


	/**
	 * Holds the end-of-central-directory signature in file byte order (50 4b 05 06), the reverse
	 * of ENDSIG, which is compared against little-endian reads.
	 */
	private static final int TAG_END_OF_CENTRAL_DIRECTORY_RECORD=0x504b0506;
	private static byte B1;
	private static byte B2;
	private static byte B3;
	private static byte B4;
	
	int tag=TAG_END_OF_CENTRAL_DIRECTORY_RECORD;
	
	
	/*
	 * 
	 * the Local File Header
	 */
	int LOCHDR = 30;	// LOC header size
	/**
	 * The signatures below are compared with values that readLeInt assembles low byte first, so
	 * they are written with their bytes reversed from file order.
	 */
	int LOCSIG = 0x4034b50; // "PK\003\004"
	int LOCVER = 4;	// version needed to extract	 2 bytes
	int LOCFLG = 6;	// general purpose bit flag	 2 bytes
	int LOCHOW = 8;	// compression method	 2 bytes
	int LOCTIM = 10;	// modification time	 2 bytes
	int LOCCRC = 14;	// uncompressed file crc-32 value	 4 bytes
	int LOCSIZ = 18;	// compressed size	 4 bytes
	int LOCLEN = 22;	// uncompressed size	 4 bytes
	int LOCNAM = 26;	// filename length	 2 bytes
	int LOCEXT = 28;	// extra field length	 2 bytes
	//	 filename (variable size)
	//	 extra field (variable size)
	  			      

	int EXTSIG = 0x8074b50;  // "PK\007\008"
	int EXTHDR = 16;  // EXT header size
	int EXTCRC = 4;   // uncompressed file crc-32 value	 4 bytes
	int EXTSIZ = 8;   // compressed size	4 bytes
	int EXTLEN = 12;  // uncompressed size	4 bytes

	/**
	 * CENSIG is checked at the start of every 46-byte central header that getArchive reads, and
	 * the CEN offsets index into that header buffer.
	 */
	int CENSIG = 0x2014b50;
	int CENHDR = 46;	// CEN header size
	int CENVEM = 4;	 	// version made by	 2 bytes
	int CENVER = 6;	 	// version needed to extract	 2 bytes
	int CENFLG = 8;	 	// encrypt, decrypt flags	 2 bytes
	int CENHOW = 10;	// compression method	 2 bytes
	int CENTIM = 12;	// modification time	 2 bytes
	int CENCRC = 16;	// uncompressed file crc-32 value	 4 bytes
	int CENSIZ = 20;	// compressed size	 4 bytes
	int CENLEN = 24;	//uncompressed size	 4 bytes
	int CENNAM = 28;	// filename length	 2 bytes
	int CENEXT = 30;	// extra field length	 2 bytes
	int CENCOM = 32;	// file comment length	 2 bytes
	int CENDSK = 34;	// disk number start	 2 bytes
	int CENATT = 36;	// internal file attributes	 2 bytes
	int CENATX = 38;	// external file attributes	 4 bytes
	int CENOFF = 42;	// LOC header offset	 4 bytes

	/**
	 * getArchive scans backwards for ENDSIG and then uses the differences between these offsets as
	 * skip counts, for example ENDTOT - ENDNRD = 6 bytes from just after the signature to the
	 * entry count.
	 */
	int ENDSIG = 0x06054b50;
	int ENDHDR = 22;	// END header size
	int ENDNRD = 4;	 	// number of this disk	 2 bytes
	int ENDDCD = 6;	 	// number of the disk with the   start of the central directory	 2 bytes
	int ENDSUB = 8;	 	// total number of entries in   the central dir on this disk	 2 bytes
	int ENDTOT = 10;	// total number of entries in   the central dir	 2 bytes
	int ENDSIZ = 12;	// size of the central directory	 4 bytes
	int ENDOFF = 16;	// offset of the start of the central directory	 4 bytes
	int ENDCOM = 20;	// zip file comment length	 2 bytes

	/**
	 * The static block gives the shared logger a null destination at DEBUG level before any
	 * instance exists; a failure there is only printed.
	 */
	private static Log s_logger = null;
	static{
        try {
            s_logger = LogFactory.getLog("com.bea.plateng");
            if(null != s_logger) {
                s_logger.addDestination(Destination.createNullDestination());
                s_logger.setLevel("DEBUG");
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Capacity of _byteBuffer, which bounds how much of a packed header one channel read can see,
     * and the chunk size of every copy loop.
     */
    private final int BUFFER_SIZE=4096;
    /**
     * Marker that must end the 16-byte trailer read by init: 4 bytes of offset, then '|' and these
     * 11 characters, hence token.length()+5.
     */
    private static final String token="BEA_ARCHIVE";
	/**
	 * The prompt starts on a new line, taken from the property "lineSeparator" or "\n" when that
	 * property is unset.
	 */
	private static final String s_PROMPT=(new StringBuffer()).append(
        System.getProperty("lineSeparator","\n")).append(
                    "Please Enter a Directory Name ==> ").toString();
	/**
	 * Directory the JVM started in, passed to the launched command as -wd=<dir> because the
	 * command itself runs with the extraction directory as its working directory.
	 */
	private static final String s_CURR_DIR = System.getProperty("user.dir");
    /**
     * Options are matched by seputParams; those ending in '=' match anywhere in an argument and
     * take the text after their last occurrence.
     */
    private static final String s_EXTDIR="-extdir=";
    private static final String s_EXTONLY="-extonly";
    private static final String s_NO_CLEANUP="-nocleanup";
	private static final String s_SFX_MODE="-sfxmode=";
    private static final String s_SFX_MODE_GUI="-sfxmode=gui";
	private static final String s_SFX_MODE_SILENT="-sfxmode=silent";
	private static final String s_SFX_MODE_CONSOLE="-sfxmode=console";
    private static final String s_AUTO_CMD="-autocmd=";
    private static final String s_DEFAULT_AUTO_CMD="GUI";
    private static final String s_USAGE="-usage";
	private static final String s_DEBUG="-debug";
	private static final String s_INFO="-info";
	/**
	 * Name of the entry that -info prints to standard output instead of extracting anything.
	 */
	private static final String s_ARCHIVE_INFO="archive.info";
	/**
	 * Keys looked up in the autorun file: PLUGIN=<jar entry>,<method>,<flag>, where a flag equal
	 * to CONTINUE_ALWAYS lets launch go on after the plugin reports failure.
	 */
	private static final String s_PLUGIN="PLUGIN";
	private static final String s_EQUALS="=";
	private static final String s_CONTINUE="CONTINUE_ALWAYS";
    private static final String s_LOGFILE="-log=";
	/**
	 * Joined between path parts when building file names and jar URLs; processPlugin also uses it
	 * doubled as a regular expression.
	 */
	protected static final String s_FILE_SEPARATOR =
                    System.getProperty("file.separator","/");
    
    /**
     * Moving _fileChannel also moves _inputStream's position, so code sets the channel position
     * and then reads with the stream.
     */
    private FileInputStream _inputStream;
	private FileChannel _fileChannel;
    /**
     * Shared with _fileEntry in the constructor; each header parse fills it from the channel, and
     * init reuses it to decode the 4-byte trailer offset.
     */
    private ByteBuffer _byteBuffer=ByteBuffer.allocate(BUFFER_SIZE);
    private SfxFileEntry _fileEntry;
    /**
     * Absolute jar position where the trailer starts, so packed entries end there; _offset is the
     * absolute position of the first packed entry.
     */
    private long _readUpToMark=0;
    private long _offset;
    /**
     * Sum of the sizes the packed headers report, computed by calculateSpaceRequired, compared
     * with free space and used as the 100 percent mark of printStatus.
     */
    private long _spaceRequired = 0;
    private String _extractTo=null;
    /**
     * Topmost directory this run created for extraction, or the unique subdirectory when the
     * chosen directory already existed; cleanup deletes it recursively.
     */
    private File fileTobeDeleted_=null;
    private boolean _usageFlag=false;
	private boolean _debugFlag=false;
    private boolean _cleanupFlag=true;
    private boolean _extOnlyFlag=false;
	private boolean _infoFlag=false;
    private String _autoCmd=null;
    /**
     * Last percentage printed by printStatus, so each call prints only the new dots;
     * _currentSpaceUsed counts bytes extracted so far.
     */
    private long _prevSpaceUsed=0;
    private long _currentSpaceUsed=0;
	/**
	 * Compressed size of the jar's last entry, set by getArchive and used by init to find that
	 * entry's final bytes.
	 */
	private long _entrySize=0;
	private String _logFile;
	
    /**
     * Set once -info has printed archive.info, which ends the extractFiles loop.
     */
    private boolean _stopReading=false;
    
    public Sfx () {
        if(s_logger.isDebugEnabled())
        {
            s_logger.debug(".Sfx()");
        }
        // The entry parser reads headers out of the same buffer that processEntry and
        // calculateSpaceRequired fill from the channel.
        _fileEntry = new SfxFileEntry();
        _fileEntry.setByteBuffer(_byteBuffer);
        _extractTo = null;
        int tag=TAG_END_OF_CENTRAL_DIRECTORY_RECORD;
        
        // Splits the tag into bytes from the low end: with 0x504b0506, B4 gets 0x06, B3 gets 0x05
        // and B2 gets 0x4b.
        B4=(byte)(tag & 0xff);
        tag = tag >> 8;
        B3=(byte) (tag & 0xff);
        tag = tag >> 8;
        B2=(byte) (tag & 0xff);
        
    }
    
	/**
	 * Reads options into instance fields; every argument is checked for -extdir= first and then
	 * against the remaining options in order, so only the first of those that matches applies to
	 * that argument. Unknown arguments are ignored, and a repeated value option keeps the last
	 * value.
	 */
	public void seputParams (String[] args) {
		int pos = 0;
		for (int i = 0; i < args.length; i++) {
			// With '-extdir=/opt/app', lastIndexOf finds the option at 0 and _extractTo becomes
			// '/opt/app'.
			if ((pos = args[i].lastIndexOf(s_EXTDIR)) != -1)
                _extractTo = args[i].substring(pos + s_EXTDIR.length());
			if ((pos = args[i].lastIndexOf(s_LOGFILE)) != -1)
				_logFile = args[i].substring(pos + s_LOGFILE.length());
            else if ((pos = args[i].lastIndexOf (s_AUTO_CMD)) != -1) 
                _autoCmd = 
					args[i].substring(pos + s_AUTO_CMD.length());
            else if (args[i].equals(s_EXTONLY)) {
                // -extonly also turns off cleanup, so the extracted files remain after the run.
                _extOnlyFlag = true;
                _cleanupFlag=false;
            } 
            else if(args[i].equals (s_NO_CLEANUP)) {
                _cleanupFlag=false;
            }
            else if (args [i].equals (s_USAGE)) 
                _usageFlag = true;
			else if (args [i].equals (s_DEBUG)) {
                 _debugFlag = true;
			}
			else if (args [i].equals (s_INFO))
				_infoFlag = true;
		}
		// The log file is handled after the loop, adding a file destination to the logger of the
		// same name, so messages written earlier, such as the constructor's, do not reach it.
		if (_logFile != null) {
			try {
				s_logger = LogFactory.getLog("com.bea.plateng");
				if(null != s_logger) {
					s_logger.addDestination(Destination.createFileDestination(_logFile));
					s_logger.setLevel("DEBUG");
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
    
    /**
     * Picks a directory with room for _spaceRequired bytes, stores its absolute path in _extractTo
     * and returns true; when the user types exit or input ends, it removes what it created, sets
     * _extractTo to null and returns false. Without -extdir it first tries a fresh temporary
     * directory; after each failed attempt it asks for a path on the console. _spaceRequired must
     * already be set by init.
     */
    public boolean setupExtractDir () throws FileNotFoundException {
        long freeSpaceHere = 0;
        boolean needInput=false;
        File tmpExtract=null;
        File tmpFile = null;
        //
        if(_extractTo == null) {
            // createTempFile reserves a unique name, and deleting the file frees that name so it
            // can be made into a directory below.
            try {
                tmpFile = File.createTempFile("sfx", null);
                tmpFile.delete();
                _extractTo = tmpFile.getAbsolutePath();
                // Remembered so that the temporary directory is used as it is, without a further
                // sfx subdirectory inside it.
                tmpExtract = tmpFile;
            } catch (IOException ioEx) {
                ioEx.printStackTrace();
            }
            if (tmpFile==null)
                return false;
        }
        
        while (_extractTo.compareToIgnoreCase("exit") != 0) {
			// Removes whatever the previous attempt created before trying a new path.
			if(fileTobeDeleted_ != null) {
				delete(fileTobeDeleted_);
                fileTobeDeleted_=null;
			}
			if(needInput) {
                // getLine turns end of input into 'exit', so a closed console stops the loop.
                _extractTo = getLine(s_PROMPT);
                if (_extractTo.compareToIgnoreCase("exit") == 0) {
                    break;
                }            
            }
            tmpFile = new File(_extractTo);			
			//check if need to delete the path...

			fileTobeDeleted_ = getFirstNonExitingDir(tmpFile);
            // An existing path must be a directory; a missing one is created together with all its
            // parents.
            if (tmpFile.exists() && !tmpFile.equals(tmpExtract)) {
                if(!tmpFile.isDirectory()) {
                    System.err.println(tmpFile.getAbsolutePath() + 
                        " Is not a Directory");
                    needInput=true;
                    continue;
                }
            }
            else if(!tmpFile.mkdirs()) {
                System.err.println("unable to mkdirs "+ 
                        tmpFile.getAbsolutePath());
                needInput=true;
                continue;                   
			}
            try {
                // For a user path, extraction goes into a new unique sfx subdirectory, so
                // extracted files are kept apart from existing content; for existing /opt/app the
                // files go to a directory such as /opt/app/sfx123.
                if(!tmpFile.equals(tmpExtract)) {
                    tmpFile = File.createTempFile("sfx", null,tmpFile);
                    tmpFile.delete();
                    if(!tmpFile.mkdirs()) {
                        System.err.println(
                            "unable to mkdirs "+ tmpFile.getAbsolutePath());
                        needInput=true;
                        continue;
                    }
                    // When the user path existed already, only the new subdirectory becomes the
                    // cleanup target.
                    if (fileTobeDeleted_ == null)
                        fileTobeDeleted_ = tmpFile;
                }
            } catch (IOException iox) {
                System.err.println("unable to write to "+ _extractTo);
                System.err.println(iox.toString());
                tmpFile=null;
            }
            if (tmpFile==null) { //try again
                needInput=true;
                continue;
            }
            // Free space is measured on the final directory and must be at least _spaceRequired;
            // an exact match is enough.
            freeSpaceHere = DetectFreeSpace.
                    getFreeSpace(tmpFile.getAbsolutePath());
            if (_debugFlag)
            System.out.println("spaceRequired = "+ 
            					_spaceRequired + 
            					" Free space at "
            					+  tmpFile.getAbsolutePath() + " is "
            					+ freeSpaceHere); 

            if(s_logger.isDebugEnabled()) {

                s_logger.debug("spaceRequired = "+ _spaceRequired 
                    + " Free space at "
                    +  tmpFile.getAbsolutePath() + " is "
                        + freeSpaceHere); 
                }
            if (_spaceRequired <= freeSpaceHere) {
                // _extractTo now holds the directory actually used, which may be a subdirectory of
                // the one asked for.
                _extractTo = tmpFile.getAbsolutePath();
                return true;
            }
            else {
                System.err.println("** The directory \""+ _extractTo +
                    "\" does not have enough space for extraction."); 
                needInput=true;
            }
            
        }
        
        //setting extractTo to null to let the caller know that we are exiting
        if (fileTobeDeleted_ != null){
			delete(fileTobeDeleted_);
            fileTobeDeleted_=null;
        }
        _extractTo = null;
        return false;
    }
    
    
    /**
     * Reads the 16-byte trailer at the end of the jar's last entry, with the channel already at
     * that entry's first data byte. The trailer must end with '|BEA_ARCHIVE'; its first 4 bytes,
     * as a big-endian int, give the start of the packed entries relative to the entry start. Sets
     * _readUpToMark, _offset and _spaceRequired, and returns false when the marker is missing.
     */
    private boolean init () throws FileNotFoundException {
        boolean rcCode = true;
        try {
            long originalPosition;
            
            originalPosition= _fileChannel.position() ;
            
            // Example: entry data at position 1000 with _entrySize 5000 puts the trailer at 1000 +
            // 5000 - 16 = 5984, which also becomes _readUpToMark.
            _fileChannel.position(
                originalPosition+ _entrySize - 
                	(token.length()+5));
            
            
            _readUpToMark=_fileChannel.position();
            // The raw bytes are copied into _byteBuffer so that getInt can decode the first four
            // of them.
            _byteBuffer.position(0);
			byte[] tmpBuffer = new byte[256];
			//	read the the secret key and find the sequence number....
            
			int pos = _inputStream.read(tmpBuffer,0,(token.length()+5));
            _byteBuffer.put(tmpBuffer,0,pos);
            _fileChannel.position(originalPosition+pos);
            String secretKey = new String(tmpBuffer,0,pos);
			
			String pipePlusToken = new String("|"+token);
            if (s_logger.isDebugEnabled())
            {
                s_logger.debug(
                    "seccretKey='"+ secretKey + "'"+" secrectKey.length = "
                    + secretKey.length()+ " pipePlusToken='"+
                     pipePlusToken+ "'");
            }

            if (_debugFlag)
				System.out.println(
					"seccretKey='"+ secretKey + "'"+" secrectKey.length = "
								+ secretKey.length()+ " pipePlusToken='"+
					 			pipePlusToken+ "'");            
            if (secretKey.endsWith (pipePlusToken)) {
                    _byteBuffer.position(0);
                    // ByteBuffer reads big-endian by default; bytes 00 00 00 40 give 64, so
                    // _offset becomes originalPosition + 64.
                    _offset = originalPosition+_byteBuffer.getInt();
                    if(_debugFlag) {
                        System.out.println(
                            "originalPosition = "+ originalPosition
                            +" offset="+_offset);
                    }

                    // Needs _offset and _readUpToMark set just above, since it walks the headers
                    // between them.
                    _spaceRequired = calculateSpaceRequired();
                    if (_debugFlag) {
                        System.out.println(
                        "_spaceRequired = "+ _spaceRequired);
                    }
                    if(s_logger.isDebugEnabled())
                    {

                        s_logger.debug(
                            "_spaceRequired = "+ _spaceRequired);
                    }

            }
            else {
                System.out.println("invalid file, unable to find secretKey");
                rcCode  = false;
            }
            
        } catch (java.io.FileNotFoundException fn) {
            // A FileNotFoundException is passed on to the caller, while other I/O errors are only
            // printed.
            fn.printStackTrace();
            throw fn;
        } catch (IOException ioE) {
            ioE.printStackTrace();
        }
        return rcCode ;
    }
    
    /**
     * Extracts packed files from _offset until _readUpToMark, or until info mode has shown
     * archive.info. I/O errors other than FileNotFoundException are printed and end the loop; the
     * result is then false.
     */
    public boolean extractFiles() throws FileNotFoundException {
		long currentOffset;
		boolean rcCode = true;
        try {
            currentOffset = _offset;
            
            // Progress dots follow 'Extracting' on the same line; info mode prints neither, so
            // only archive.info reaches the console.
            if(!_infoFlag)
                System.out.print( "Extracting " );
            
            while ( !_stopReading &&
                            currentOffset < _readUpToMark )
            {
			if(_debugFlag) {
                    System.out.println(
                        "1 currentOffset = "+ currentOffset);
			}
                    if(s_logger.isDebugEnabled())
                    {

                        s_logger.debug(
                            "1 currentOffset = "+ currentOffset);
                    }
                
                // processEntry returns the position of the next packed header, so each pass
                // advances by one header plus its stored data.
                currentOffset = processEntry(currentOffset, _extractTo);
			if (_debugFlag) {
                System.out.println(
                    "2 currentOffset = "+ currentOffset);
			}
                if(s_logger.isDebugEnabled())
                {

                    s_logger.debug(
                        "2 currentOffset = "+ currentOffset);
                }
            }
            
        } catch (FileNotFoundException fn) {
            fn.printStackTrace();
            throw fn;
        } catch (IOException ioE) {
            ioE.printStackTrace();
            rcCode = false;
        }
        // Prints any progress not yet shown, then ends the line of dots.
        if (!_infoFlag) {
            printStatus();
            System.out.println("");
        }
        return rcCode;
    }
    
    /**
     * Walks the packed headers from _offset to _readUpToMark without reading their data, summing
     * the required space each header reports. Each step re-reads up to BUFFER_SIZE bytes at the
     * header position, lets _fileEntry parse them, and skips the header length, taken as the
     * buffer position after parsing, plus the stored data length.
     */
    private long calculateSpaceRequired() throws IOException {
        long currentOffset = _offset;
        long spaceRequired = 0;
        _fileChannel.position(currentOffset);
        _byteBuffer.clear();
        while ( currentOffset < _readUpToMark ) {
            
            _fileChannel.position(currentOffset);
            _byteBuffer.clear();
            _fileChannel.read(_byteBuffer);
            _byteBuffer.flip();
            _fileEntry.getEntry();
            // Example: a 40-byte header at 2000 with 300 stored bytes moves the walk to 2000 + 40
            // + 300 = 2340.
            currentOffset = currentOffset + (_byteBuffer.position()+
            						_fileEntry.getInternalLength());
            spaceRequired = spaceRequired + _fileEntry.getRequiredSpace();
        }

        if (_debugFlag) {
        System.out.println(" spaceRequired = "+ spaceRequired);
        }

            if(s_logger.isDebugEnabled())
            {

                s_logger.debug(" spaceRequired = "+ spaceRequired);
            }

        return spaceRequired;
    }

	
    /**
     * Parses the packed header at currentOffset, writes the entry's data and returns the position
     * of the next header. In info mode only archive.info is written, to standard output, and it
     * stops further reading; other entries are passed over. An entry marked for secondary
     * extraction is then opened as a zip and unpacked below extractDir.
     */
    private long processEntry(long currentOffset,
                      String extractDir) 
                    throws IOException {
        long localOffset = currentOffset;
		// Buffered streams read ahead and move the shared position, so every entry starts by
		// setting the channel position explicitly.
		_fileChannel.position(currentOffset);
		_byteBuffer.clear();
		_fileChannel.read(_byteBuffer);
		_byteBuffer.flip();
		_fileEntry.getEntry();
		
		if (_debugFlag) {
		System.out.println("processing ' "+
				_fileEntry.toString()+"'");
		}
        if(s_logger.isDebugEnabled()) {

            s_logger.debug("processing ' "+_fileEntry.toString()+"'");
            }
		//	extract File
        
        
        long len = _fileEntry.getInternalLength();
        // Places the shared file position at the first data byte, right after the header, for the
        // stream wrapped below.
        _fileChannel.position(currentOffset + _byteBuffer.position());
        
        InputStream in=null;
        // A stored length that differs from the extracted length marks deflated data; len then
        // counts output bytes rather than stored bytes, so 300 stored bytes that expand to 1200
        // make len 1200.
        if(_fileEntry.getInternalLength() != 
        		_fileEntry.getExtractedLength())
        {
            in =new InflaterInputStream(new BufferedInputStream(
                    _inputStream));
            
            if (_debugFlag)
                System.out.println("COMPRESSED");
            
            if(s_logger.isDebugEnabled())
            {
                s_logger.debug("COMPRESSED");
            }

            len=_fileEntry.getExtractedLength();
        }
        else {
            
            if (_debugFlag)
                System.out.println("FLAT");
            
            if(s_logger.isDebugEnabled())
            {
                s_logger.debug("FLAT");
            }

            in =new BufferedInputStream(_inputStream);
        }
        BufferedOutputStream out=null;
		if(_infoFlag &&
			s_ARCHIVE_INFO.
				compareToIgnoreCase(_fileEntry.getFileName()) == 0) {
			// System.out is wrapped but not closed, so the console stays usable afterwards.
			out=new BufferedOutputStream(System.out);
            extractFileToStream(in,localOffset,out,len);
			_stopReading=true;
        }
		else if(!_infoFlag) {
            String fullFileName =
            new String(extractDir + 
                s_FILE_SEPARATOR +
                _fileEntry.getExtractionPath() + 
                s_FILE_SEPARATOR + _fileEntry.getFileName());
                
            if (_debugFlag)
                System.out.println("extractting File=" + fullFileName);
                
            if(s_logger.isDebugEnabled())
            {
                
                s_logger.debug("extractting File=" + fullFileName);
            }
            new File(fullFileName).getParentFile().mkdirs();
            out =new BufferedOutputStream(
                    new FileOutputStream(fullFileName));
            extractFileToStream(in,localOffset,out,len);

			
            out.close();
        }
        // The next header follows the stored data regardless of how many bytes the copy consumed,
        // because the next call repositions the channel.
        localOffset = currentOffset +
            _fileEntry.getInternalLength()+
            _byteBuffer.position();
        out = null;
        in=null;
        // Adds the extracted size to the progress total, plus the secondary length below for zip
        // entries; printStatus turns the total into dots.
        _currentSpaceUsed +=_fileEntry.getExtractedLength();
        if (_fileEntry.isPerformSecondaryExtraction()) {
            
            
            // The secondary zip is read back from the file just written, and its contents go to
            // <extractDir>/<secondary path>.
            String extractFromFile = new String(
                                extractDir +   s_FILE_SEPARATOR +
                                _fileEntry.getExtractionPath() +
                                s_FILE_SEPARATOR +
                                _fileEntry.getFileName());
            if (_debugFlag) 
                System.out.println("ZIPFILE");
            
            if(s_logger.isDebugEnabled())
            {

                s_logger.debug("ZIPFILE");
            }
            extractZipFile(extractFromFile,
                            extractDir,
                            _fileEntry.getSecondaryPath());
            _currentSpaceUsed +=_fileEntry.getSecondaryExtractionLength();
            if (_debugFlag) {
                System.out.println(" just extracted "+
                                extractFromFile+" to "+
                                extractDir+  s_FILE_SEPARATOR +
                                _fileEntry.getSecondaryPath());
            }
            if(s_logger.isDebugEnabled())
            {

                s_logger.debug(" just extracted "+
                                extractFromFile+" to "+
                                extractDir+  s_FILE_SEPARATOR +
                                _fileEntry.getSecondaryPath());
            }
        }
        if(!_infoFlag) {
        printStatus();	
        }
        
        return localOffset;
    }
    
    /**
     * Copies len bytes from in to <extractDir>/<extractionPath>/<fileName> and returns
     * currentOffset plus the bytes copied, stopping early at end of stream; the chunking is the
     * same as in extractFileToStream.
     */
    private long extractFile (
    						InputStream in,
    						long currentOffset,
                            String extractDir,
                            String extractionPath,
                            String fileName,long len) throws IOException {
        String fullFileName = new String(
                            extractDir 
                        	+ s_FILE_SEPARATOR
                            + extractionPath + s_FILE_SEPARATOR + fileName);
        
        if(_debugFlag)
        {
            System.out.println("extractting File=" + fullFileName);
        }

        if(s_logger.isDebugEnabled())
        {
            
            s_logger.debug("extractting File=" + fullFileName);
        }
        
        BufferedOutputStream out = new BufferedOutputStream(
                    new FileOutputStream(fullFileName));
        int bytesRead = 0;
        byte[] byteBuf = new byte[BUFFER_SIZE];
        long  bytesToRead = len;
        long  currentBytesRead = 0;
        int  readOnly = 0;
        
        if(bytesToRead < BUFFER_SIZE ) {
            readOnly = (int)bytesToRead;
        }
        
        while (currentBytesRead < bytesToRead) {
            if ((bytesRead = in.read(byteBuf,0,readOnly)) != -1) {
                    out.write(byteBuf,0,bytesRead);
                    currentBytesRead += bytesRead;
                    readOnly = (int)bytesToRead - (int)currentBytesRead;
                    if(readOnly > BUFFER_SIZE)
                    {
                        readOnly = BUFFER_SIZE;
                    }
                }
			else {
                    break;
			}
        }
        out.flush();
        out.close();
        return currentOffset +currentBytesRead;	
	}

	/**
	 * Copies up to len bytes from in to out in chunks of at most BUFFER_SIZE and returns
	 * currentOffset plus the count copied; out is flushed but left open. A short stream ends the
	 * loop early. When len is at least BUFFER_SIZE the first read asks for zero bytes and only
	 * sets the chunk size, so len 10000 gives reads of 0, 4096, 4096 and 1808 bytes.
	 */
	private long extractFileToStream (InputStream in,
                    long currentOffset, OutputStream out,
                    long len) throws IOException {
		int bytesRead = 0;
		byte[] byteBuf = new byte[BUFFER_SIZE];
		long  bytesToRead = len;
		long  currentBytesRead = 0;
		int  readOnly = 0;
		
		if(bytesToRead < BUFFER_SIZE ) {
			readOnly = (int)bytesToRead;
		}
		
		while (currentBytesRead < bytesToRead) {
			if ((bytesRead = in.read(byteBuf,0,readOnly)) != -1) {
				out.write(byteBuf,0,bytesRead);
				currentBytesRead += bytesRead;
				// The remaining count is capped at BUFFER_SIZE so a read never asks for more than
				// byteBuf holds.
				readOnly = (int)bytesToRead - (int)currentBytesRead;
				if(readOnly > BUFFER_SIZE)
				{
				readOnly = BUFFER_SIZE;
				}
			}
			else {
					break;
			}
		}
		out.flush();
		return currentOffset +currentBytesRead; 
}

	/**
	 * Unpacks every entry of the zip at extractFromFile into <extractDir>/<extractionPath> and
	 * returns true or throws. An entry whose canonical path leaves that directory ends extraction
	 * with a ZipException, which extractFiles reports as failure; files extracted before it remain
	 * on disk.
	 */
	private boolean extractZipFile (String extractFromFile,
										String extractDir,
										String extractionPath)
							throws IOException {
		File inFile = new File(extractFromFile);			
		File secExtractDir = new File(extractDir+  
											s_FILE_SEPARATOR +
											extractionPath);
		secExtractDir.mkdirs();
		ZipInputStream in = new ZipInputStream(
			new BufferedInputStream(new FileInputStream(inFile)));
		byte[] byteBuf = new byte[BUFFER_SIZE];
		int count = 0;
		ZipEntry zipEntry;
		for(; ((zipEntry = in.getNextEntry()) != null) ;) {
			File tmpFile = new File(secExtractDir.getAbsolutePath()+
				s_FILE_SEPARATOR +zipEntry.getName());

			// The check runs before any file or directory is created for the entry, so a name such
			// as '../x' stops the loop before anything is written for it.
			if (!isWithinDir(secExtractDir, tmpFile)) {
				in.close();
				throw new ZipException("entry outside of extraction directory: "
					+ zipEntry.getName());
			}

			// Directory entries only create the directory and write no data.
			if (zipEntry.isDirectory()) {
				tmpFile.mkdirs();
				continue;
			}

            if (_debugFlag) {
                System.out.println("extracting zipFile "
								+ tmpFile.getAbsolutePath());
            }
            
            if(s_logger.isDebugEnabled())
            {
                
                s_logger.debug("extracting zipFile "
					+ tmpFile.getAbsolutePath());
            }
			BufferedOutputStream out = new BufferedOutputStream(
								new FileOutputStream(tmpFile.getAbsolutePath()));

			// ZipInputStream.read returns -1 at the end of the current entry, so this loop copies
			// exactly one entry.
			for(;(count = in.read(byteBuf,0,BUFFER_SIZE)) != -1; ) {
				out.write(byteBuf,0,count);
			}
			out.flush();
			out.close();
			out = null;
		}
		in.close();
		in = null;
		return true;
	}
    
    private long getSpaceRequired() {
        return _spaceRequired;
    }

    /**
     * Compares canonical paths, which resolves '..' parts and symbolic links, and accepts the base
     * itself or any path under it. The separator is added before startsWith so that /a/bc is not
     * taken to be inside /a/b.
     */
    private static boolean isWithinDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (filePath.equals(basePath)) {
            return true;
        }
        String prefix = basePath.endsWith(File.separator)
            ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }
    
    /**
     * Deletes a file or a directory tree depth first; when a deletion fails the file is scheduled
     * for deletion at JVM exit instead. Null and missing files are ignored.
     */
    private void delete(File file) {
		if (file == null)
			return;
			
		if(!file.exists())
			return;

		if(file.isDirectory())
		{
			File[] files = file.listFiles();
			
			if(files.length <1)
			{
				file.delete();
			}
			else {
				for (int x=0; x < files.length; x++ )
				{
				delete(files[x]);
				}
			}
		}
		if(!file.delete()) {
            file.deleteOnExit();
		}
	}
    
    /**
     * Walks up from file to the last ancestor that does not exist, returning null when file itself
     * exists; for /a/b/c where only /a exists, the result is /a/b.
     */
    private File getFirstNonExitingDir(File file) {
        File theFile=null;
        File tmpFile = file;
        while(tmpFile != null) {
            if (tmpFile.exists())
                break;
            theFile = tmpFile;
            tmpFile = tmpFile.getParentFile();
            
        }
        return theFile;
    }
    
    /**
     * Prints the prompt and reads one console line, with end of input returned as 'exit'; a new
     * reader wraps System.in on each call.
     */
    private String getLine(String prompt) {
        BufferedReader in = new BufferedReader (new InputStreamReader(System.in));
        String tmpStr = null;
        if(prompt != null) {
            System.out.print(prompt);
        }
                
        try {
            if( (tmpStr = in.readLine()) == null) {
                tmpStr = "exit";
            }
        } catch (IOException ioEx) {
        }
        return tmpStr;
    }
    
	/**
	 * Runs the command that AUTORUN.INF, or else autorun.inf, in the extraction directory gives
	 * for _autoCmd (default GUI), after an optional plugin check. Without such a file it turns off
	 * cleanup and marks the run as extract-only, so the files remain. The command's first word is
	 * resolved against the extraction directory, '-wd=<start directory>' is appended, and the
	 * process runs there with ThreadStreamReader threads created for its error, output and input
	 * streams until it exits.
	 */
	private boolean launch(){
	    

        if(_extOnlyFlag)
            return true;
                    
        File extractFileDir  = new File (_extractTo);
        File tmpFile = new File(extractFileDir,"AUTORUN.INF");
        if (!tmpFile.exists()) {
            tmpFile = new File(extractFileDir,"autorun.inf");
        }
        if (!tmpFile.exists()) { //no file found exit
            _cleanupFlag=false;
            _extOnlyFlag=true;
            return true;
        }
        boolean rcCode=true;
        String line = null;
        
        try {
            BufferedReader in  
                = new BufferedReader ( 
                    new InputStreamReader(
                        new FileInputStream(tmpFile)));
            int pos = 0;
            StringBuffer cmd = new StringBuffer();
            String plugIn = null;
            if(_autoCmd == null) {
                _autoCmd=s_DEFAULT_AUTO_CMD;
            }
            // Every line holding '<key>=' appends its text after the last occurrence to cmd, so
            // several such lines join with no separator; 'GUI=bin/setup -x' adds 'bin/setup -x'. A
            // PLUGIN= line is checked only when the key is absent, and the last one wins.
            while ( (line = in.readLine()) != null)    {
                if ((pos = line.lastIndexOf(_autoCmd+s_EQUALS)) != -1)
                    cmd.append(line.substring(
                                pos + _autoCmd.length()+s_EQUALS.length()));
                else if((pos = line.lastIndexOf(s_PLUGIN+s_EQUALS)) != -1) {
                    plugIn = line.substring(pos + s_PLUGIN.length()+s_EQUALS.length());
                }
            }
            in.close();
            

            //preprocess command
            if(cmd.length()==0) {
                // Fails when no line gives a command for the key.
                System.out.println("Error: invalid Mode "+_autoCmd);
                rcCode = false;
            }
            else if (rcCode && plugIn != null) {
                // With a plugin, the command runs only if processPlugin returns true; buff
                // collects the plugin's message.
                StringBuffer tmpBuff = new StringBuffer();
                rcCode=processPlugin(plugIn,cmd.toString(),tmpBuff);
            }
            
            if (rcCode) {
                // Example: cmd 'bin/setup -x' with extraction directory /t/sfx1 gives execArgs
                // ['/t/sfx1/bin/setup', '-x', '-wd=<start dir>']; the array keeps each word as one
                // argument, while the cmd string is rebuilt only for messages.
                String[] cmdArgs = cmd.toString().trim().split("\\s+");
                String[] execArgs = new String[cmdArgs.length + 1];
                System.arraycopy(cmdArgs, 0, execArgs, 0, cmdArgs.length);
                execArgs[0] = extractFileDir.getAbsolutePath() + s_FILE_SEPARATOR + cmdArgs[0];
                execArgs[cmdArgs.length] = "-wd=" + s_CURR_DIR;
                cmd.insert(0,(extractFileDir.getAbsolutePath() + s_FILE_SEPARATOR));
                cmd.append (" -wd="+s_CURR_DIR);
                // Extracted files carry no execute permission, which the command file needs on
                // Unix.
                new File(execArgs[0]).setExecutable(true);

                if(_debugFlag) 
                    System.out.println("Ready to execute " +cmd.toString());
                
                if(s_logger.isDebugEnabled())
                    s_logger.debug("Ready to execute " +cmd.toString());
                // Runs with the extraction directory as working directory; the null environment
                // means the child inherits this process's environment.
                Process aProc = 
                        Runtime.getRuntime().exec(
                                execArgs,
                                null,extractFileDir);
                ThreadStreamReader err = 
                        new ThreadStreamReader(aProc.getErrorStream(),
                                System.err);
                ThreadStreamReader out =
                        new ThreadStreamReader(aProc.getInputStream(),
                                System.out);
                ThreadStreamReader inn=
                        new ThreadStreamReader(System.in,
                                new PrintStream(aProc.getOutputStream()));
                // The three reader threads start before waitFor and are told to stop once the
                // process ends.
                inn.start();
                err.start();
                out.start();
                aProc.waitFor();
                inn.stopThisThread();
                out.stopThisThread();
                err.stopThisThread();
                inn = null;
                out = null;
                err = null;
                // The exit code is only logged; rcCode is not changed by a non-zero value.
                if (aProc.exitValue()==0)
                {
                    rcCode=true;
                    if(s_logger.isDebugEnabled())
                    {
                        
                        s_logger.debug(getClass()+".exec() COMMAND WAS SUCCESSFUL");
                    }
                }
                else {
                    s_logger.debug(getClass()+".exec() COMMAND: '"+cmd.toString()+
                        "' FAILED With exitcode="+
                            aProc.exitValue());
                }
            }
            else {
                System.err.println(
                        "did not execute '"+cmd.toString()+"'");    
            }
        } catch (FileNotFoundException ioEx) {
            rcCode = false;
            System.err.println(ioEx.getMessage());
        } catch (IOException ioEx) {
            rcCode = false;
            System.err.println(ioEx.getMessage());
        } catch (InterruptedException it) {
            rcCode = false;
            System.err.println(it.getMessage());
        }
        return rcCode;
    }
	/**
	 * Loads and calls the method named by a PLUGIN value of the form '<jar>!/<class
	 * entry>,<method>,<flag>', passing cmd and buff. The jar path is relative to _extractTo; the
	 * method must be public, take (String, StringBuffer), return int, and is called with no
	 * instance. A result of zero or less prints buff to standard error and gives false unless the
	 * flag is CONTINUE_ALWAYS; load and call errors also give false. Example:
	 * 'lib/p.jar!/pkg/Check.class,verify,CONTINUE_ALWAYS' calls pkg.Check.verify.
	 */
	private boolean processPlugin(String plugin,String cmd,StringBuffer buff) {
        boolean rcCode=true;
        // The limit of 3 keeps any further commas inside the flag field.
        String[] fields = plugin.split(",",3);
        if(fields.length < 3) {
            System.err.println("Invalid PLUGING '"+plugin+"'");
            rcCode = false;
            return rcCode;
        }
        JarURLConnection jarUrl=null;
        String className = null;
        try {
            
            
                //check the jar plugin
            String urlString = new String("jar:file:/"+_extractTo + s_FILE_SEPARATOR+fields[0]);
            if (_debugFlag) {
                System.out.println(" urlString= "+urlString);
            }

            // With a '/' separator this collapses '//' to '/'; with a backslash separator the
            // doubled string is a regular expression matching one backslash, so every backslash
            // becomes '/'.
            URL url = new URL(urlString.replaceAll(
					(s_FILE_SEPARATOR+s_FILE_SEPARATOR), "/"));

            if(_debugFlag)    
                System.out.println("url= "+url.toExternalForm());
                
            if (url == null) {
                System.err.println("Invalid Jar Entry '"+fields[0]+"'");
                rcCode = false;
                return rcCode;
            }
            // The connection parses the URL and yields the entry name after '!/', which becomes
            // the class name.
            jarUrl=(JarURLConnection) url.openConnection();
            className  = jarUrl.getEntryName();
            int pos = -1;
            // Example: entry 'pkg/Check.class' becomes 'pkg/Check' here and 'pkg.Check' after the
            // replace below.
            if((pos = className.indexOf(".class") ) != -1)
            {
                className = className.substring(0,pos);
            }
			if (_debugFlag)
				System.out.println(" className='"+className+"'");
            className  = className.replace('/','.');

            // The class path holds the extraction directory and the jar URL, plus the jar file
            // itself when the URL contains '!/'; start is the length of a literal and so is never
            // negative.
            int baseUrlEntries=2;
            int maxUrlEntries = baseUrlEntries;
            int currentUrlEntries=0;
            
            int start = "jar:file:".length();
            int end = urlString.indexOf("!/");
            
            if(start >= 0 && end >= 0)
                ++maxUrlEntries;
                
            File extractToFile = new File(_extractTo);
            URL[] urls = new URL[maxUrlEntries];
            if(currentUrlEntries<maxUrlEntries) {
                urls[currentUrlEntries]=extractToFile.toURL();
                ++currentUrlEntries;
            }
            if(currentUrlEntries<maxUrlEntries) {
                urls[currentUrlEntries]=url;
                ++currentUrlEntries;
            }
            if(currentUrlEntries<maxUrlEntries) {
                // substring(start, end) takes the file path between 'jar:file:' and '!/'.
                urls[currentUrlEntries]=(new File(urlString.substring(start,end))).toURL();
                ++currentUrlEntries;
            }
            
            URLClassLoader urlClassLoader =
                        new URLClassLoader(urls);
			URL[] tmpUrls = urlClassLoader.getURLs();
			for (int i = 0; (_debugFlag && i < tmpUrls.length); i++) {
			System.out.println("CLASSPATH["+i+"]= "+tmpUrls[i]);
                }
            Class pluginClass = urlClassLoader.loadClass(className);
            Class[] parameterTypes = new Class[]{String.class,
                                            StringBuffer.class};
            Method pluginFunc = 
                        pluginClass.getMethod(fields[1],parameterTypes);
            Object returnType = pluginFunc.getReturnType();  
            // getReturnType gives a Class, so only a primitive int return matches; a method
            // returning Integer is rejected.
            if(!returnType.equals(int.class)) {
                System.err.println("Invalid Return type for method '"+fields[1]+"' is not of type int ");
                rcCode = false;
            }
            else {
                Object[] dataArguments = new Object[]{cmd,buff};
                // A null target calls the method as static, and its int result arrives boxed as an
                // Integer.
                Object rc = pluginFunc.invoke(null,dataArguments);
                int x=((Integer)rc).intValue();  
				if (_debugFlag){
					System.out.println("the return is from plugin = "+rc);
				}
                if (x <= 0 ) {
                    System.err.println(buff.toString());
                    if(fields[2].compareTo(s_CONTINUE)!=0)
                        rcCode = false;
					if(_debugFlag)
						System.out.println("Plugin Processing Failed");
                }
                else {
					if(_debugFlag)
						System.out.println("Plugin Processing Succeded");
				}
                
            }
        } catch (NoSuchMethodException nf) {
            System.err.println("Invalid Jar Entry, method  "+
                                            	"'"+fields[1]+"'" +" not found");
            rcCode = false;
        } catch (ClassNotFoundException nf) {
            System.err.println("Invalid Jar Entry, class '"+className+"' not found");
			nf.printStackTrace();
            rcCode = false;
        } catch (IllegalAccessException e) {
            System.err.println("Plugin execution Error: "+e.getMessage());
            rcCode = false;
        } catch (InvocationTargetException e) {
            System.err.println("Plugin execution Error: "+e.getMessage());
            rcCode = false;
        } catch (IOException ioex) {
            System.err.println("Invalid Jar Entry, Error "+ioex.getMessage());
            rcCode = false;
        }
        return rcCode;
    }
	private static void printUsage() {
		System.out.println("Usage: java -jar <jar> ");
		System.out.println();
		System.out.println(
			(new StringBuffer()).append(
				"-extonly        extraction only, no autorun or cleanup").toString());
		System.out.println(
			(new StringBuffer()).append(
				"-extdir=<dir>   extract to <dir>/<temp dir>").toString());
		System.out.println(
			(new StringBuffer()).append(
				"-sfxmode=<mode> running mode, i.e. sfx,gui and console").toString());
		System.out.println(
			(new StringBuffer()).append(
				"-autocmd=<tag>  <tag> is the token autorun used to identify command line").toString());
            System.out.println(
			(new StringBuffer()).append(
				"-nocleanup      normal execution with no file cleanup").toString());
			System.out.println(
			(new StringBuffer()).append(
				"-info           display information about this installer").toString()); 
		System.out.println(
			(new StringBuffer()).append(
				"-usage          show this message").toString());
		System.out.flush();
	}
    
	/**
	 * Parses options, prints usage and stops for -usage, and otherwise runs the whole extraction.
	 */
	public static void main (String[] args) {
		Sfx sfx = new Sfx();
		sfx.seputParams(args);
        if(sfx.isUsageFlag()) {
			printUsage();
            return;
        }
        sfx.selfExtract();
        
    }
    /**
     * Locates the jar this class was loaded from. The class resource URL has the form
     * "jar:file:<path>!/<class>", and <path> is returned with its URL escapes (such as %20)
     * decoded; only a URL of that form can be parsed.
     */
    private String getJarFileName(){
    
        
        String className=getClass().getName();
        String tmpClassName = (new StringBuffer()).
            append(className.replace('.','/')).
            append(".class").toString();
        getClass().getClassLoader();
        // The class is looked up through the system class loader, so the jar must be on the system
        // class path, as it is with java -jar.
        URL jarUrl = ClassLoader.getSystemResource(tmpClassName);
        if( _debugFlag ) {
		System.out.println("jarUrl =" +jarUrl);
        }
        String urlString = jarUrl.toString();
        int start = "jar:file:".length();
        int end = urlString.indexOf("!/");
        // Example: 'jar:file:/opt/my%20app/i.jar!/pkg/Sfx.class' gives '/opt/my%20app/i.jar'
        // before the URI step decodes it.
        String path = urlString.substring(start,end);
        try {
            return new File(new URI("file:" + path)).getPath();
        } catch (URISyntaxException use) {
            // If the text is not a valid URI, the undecoded path is returned.
            return path;
        } catch (IllegalArgumentException iae) {
            return path;
        }
    }

    /**
     * Runs the steps in their required order: open the jar, locate the last entry's data, read the
     * trailer, then either print archive.info for -info or pick a directory, extract and launch.
     * Cleanup runs after launch, because launch turns cleanup off when there is no autorun file.
     * Errors are printed and give false.
     */
    private boolean selfExtract () {
        boolean rcCode = true;
        try {
			
			String jarFileName = getJarFileName();
				
			_inputStream = new FileInputStream(new File(jarFileName));
			if(_inputStream == null) {
                rcCode=false;
				System.err.println("invalid zip file");
                return rcCode;
			}
            // The channel shares the stream's position, which every later read depends on.
            _fileChannel = _inputStream.getChannel();
			
			// getArchive returns the position of the last zip entry's data, or -1 when the central
			// directory lists no entries.
			long offset = getArchive();
			_fileChannel.position(offset);
			
			
			if (offset<0) {
                rcCode=false;
				System.err.println("invalid zip file missing bea entry");
                return rcCode;
			}
			if (!init ()) {
                rcCode=false;
				System.err.println("init failed");
                return rcCode;
			}

			// Info mode needs no directory and skips launch and cleanup.
			if(_infoFlag) {
                return extractFiles();
			}
            else if (setupExtractDir()) {
                if (extractFiles()) {
                    if (!_extOnlyFlag)
                        launch();
                }
                else
                    System.err.println("extractFiles FAILED");
			}
            else 
                System.err.println("setupExtractDir FAILED");
            
            // fileTobeDeleted_ is the cleanup root chosen by setupExtractDir, so the whole tree
            // this run created is removed.
            if (isCleanupFlag() && fileTobeDeleted_!= null) {
                if (_debugFlag) 
                    System.out.println("removing "+fileTobeDeleted_.getAbsolutePath());
            
                if(s_logger.isDebugEnabled()) {
                
                    s_logger.debug("removing "+fileTobeDeleted_.getAbsolutePath());
                }
                delete(fileTobeDeleted_);
            }
        } catch (FileNotFoundException ex) {
           rcCode=false;
           System.err.println(ex.getMessage());
        } catch (IOException ioEx) {
           rcCode=false;
           System.err.println(ioEx.getMessage());
        }                 
        return rcCode;
    }
	/* Add a dot for every 1 percent of the total */
	 int printStatus () {
	        // Example: with _spaceRequired 2000 and _currentSpaceUsed 500 the progress is 25, and
	        // after a previous 10 the loop prints 15 dots.
	        long progress =  ((long) (100 * ((double) _currentSpaceUsed / _spaceRequired)));
	        for (long i = 0; i < (progress-_prevSpaceUsed); i++) {
	            System.out.print(".");
	            System.out.flush();
	        }
	        _prevSpaceUsed = progress;
	        return 0;
	    }
	 
	 public boolean isCleanupFlag() {
		return _cleanupFlag;
	}
	
	/**
	 * True enables cleanup, because the argument is stored in _cleanupFlag unchanged.
	 */
	public void setNoCleanupFlag(boolean flag) {
		_cleanupFlag = flag;
	}
	
	public boolean isExtOnlyFlag() {
		return _extOnlyFlag;
	}
	
	public void setExtOnlyFlag(boolean flag) {
		_extOnlyFlag = flag;
	}
	public boolean isUsageFlag() {
		return _usageFlag;
	}
	
	public void setUsageFlag(boolean flag) {
		_usageFlag = flag;
	}
    /**
     * Reads two bytes from the stream into b and combines them low byte first, so bytes 34 12 give
     * 0x1234.
     */
    private final int readLeShort(InputStream di,byte[] b) throws IOException {
		di.read(b,0,2);
		return (b[0]&0xff) | ((b[1]&0xff) << 8);
    }

    /**
     * Reads four bytes low byte first; the result is a signed int, so callers mask it with
     * 0xffffffffL where a size needs the full unsigned range.
     */
    private final int readLeInt(InputStream di,byte[] b) throws IOException {
     	di.read(b,0,4);
     	return ((b[0]&0xff) | ((b[1]&0xff) << 8))
     		| (((b[2]&0xff) | ((b[3]&0xff) << 8)) << 16);
    }

    /**
     * Same decoding from an array at off, for fields inside a header already read.
     */
    private final int readLeShort(byte[] b,int off) {
    	return (b[off]&0xff) | ((b[off+1]&0xff) << 8);
    }

    private final int readLeInt(byte[] b,int off) {
     	return ((b[off]&0xff) | ((b[off+1]&0xff) << 8))
     		| (((b[off+2]&0xff) | ((b[off+3]&0xff) << 8)) << 16);
    }

    /**
     * Finds the end-of-central-directory record, walks the central directory to its last entry,
     * checks that entry's local header and returns the position where that entry's data begins. It
     * also stores the entry's compressed size in _entrySize for init. Returns -1 when the
     * directory lists no entries, and throws ZipException on a bad signature or a header mismatch.
     */
    private long getArchive () throws ZipException, IOException {
         // The search starts at the latest position where a 22-byte record could begin, which is
         // the right place when the archive has no comment.
         long pos = _fileChannel.size() - ENDHDR;
         
		 byte[] ebs = new byte[CENHDR];
		 int method = 0;
		 int dostime = 0;
		 int crc = 0;
		 long csize = 0;
		 long size = 0;
		 int nameLen=0;
		 int extraLen = 0;
		 int commentLen = 0;
		 int offset = -1;
		 int needBuffer = 0;
		 String name=null;
		 
         do {
              if (pos < 0) {
                  throw new ZipException("central directory not "+
                          "found, probably not a zip file: "
                                                    + name);
              }
              // Each test moves one byte earlier, since a zip comment of any length may follow the
              // record.
              _fileChannel.position(pos--);
          } while (readLeInt(_inputStream,ebs) != ENDSIG);
                
          // After the 4-byte signature the stream sits at ENDNRD; skipping 6 bytes reaches the
          // entry count, and after reading it, skipping 4 more reaches the central directory
          // offset.
          if (_inputStream.skip(ENDTOT  - ENDNRD) != ENDTOT - ENDNRD) {
              throw new EOFException(name);
          }
          int count = readLeShort(_inputStream,ebs);
          if (_inputStream.skip(ENDOFF - ENDSIZ)	!= ENDOFF - ENDSIZ) {
              throw new EOFException(name);
          }
          int centralOffset = readLeInt(_inputStream,ebs);
          _fileChannel.position(centralOffset);
          
          
          byte[] buffer = new byte[16];
          byte[] locBuf = new byte[LOCHDR];
          
          
          // Each pass reads one fixed 46-byte central header and then its name, extra field and
          // comment, so the stream ends at the next header.
          for(int i = 0; i < count; ++i) {
              _inputStream.read(ebs);
              if (readLeInt(ebs,0) != CENSIG) {
                  throw new ZipException("Wrong Central Directory signature: "
                                          + name);
              }
              
              method = readLeShort(ebs,CENHOW);
              dostime = readLeInt(ebs,CENTIM);
              crc = readLeInt(ebs,CENCRC);
              csize = readLeInt(ebs,CENSIZ);
              size = readLeInt(ebs,CENLEN);
              nameLen = readLeShort(ebs,CENNAM);
              extraLen = readLeShort(ebs,CENEXT);
              commentLen = readLeShort(ebs,CENCOM);
              offset = readLeInt(ebs,CENOFF);
              
              
              // buffer grows to fit the longer of the name and the comment; it starts at 16 bytes.
              needBuffer = Math.max(nameLen, commentLen);
              
              if(buffer.length < needBuffer) {
                  buffer = new byte[needBuffer];
              }
              _inputStream.read(buffer,0,nameLen);
              name = new String(buffer,0,nameLen);
              
              if(extraLen > 0) {
                  byte[] extra = new byte[extraLen];
                  _inputStream.read(extra);
              }
              if(commentLen > 0) {
                  _inputStream.read(buffer,0,commentLen);
              }
              
              // Only the last central entry is used: its data holds the packed files and the
              // trailer.
              if(i + 1 == count) {
                  
                  // Masking restores the unsigned value of sizes read as signed ints, so
                  // 0xFFFFFFF0 read as -16 becomes 4294967280.
                  size &= 0xffffffffL;
                  csize &= 0xffffffffL;
                  _entrySize = csize;
                  if (_debugFlag) {
                      System.out.println(" found '"+ name+" size = "
                                            	+ size+" csize = "+ csize);
                  }
                  
                  _fileChannel.position(offset);
                  _inputStream.read(locBuf);
                  if (readLeInt(locBuf,0) != LOCSIG) {
                      throw new ZipException("Wrong Local header signature: "
                                             + name);
                  }
                  
                  // The local header must agree with the central one on compression method and
                  // name length.
                  if (method != readLeShort(locBuf,LOCHOW)) {
                      throw new ZipException("Compression method mismatch: "
					 + name);
                  }
                  if (name.length() != readLeShort(locBuf,LOCNAM)) {
                      throw new ZipException("file name length mismatch: "
					 + name);
                  }

                  // Data starts after the 30-byte local header, the name and the local extra
                  // field, whose length can differ from the central one; offset 100, a 20-byte
                  // name and an 8-byte extra field give 100 + 30 + 28 = 158.
                  extraLen = name.length()
                      + readLeShort(locBuf,LOCEXT);
                  return offset+LOCHDR+extraLen;
              }
          }
          
          return -1;
     }

    
}
