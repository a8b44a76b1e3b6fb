package com.bea.plateng.common.util;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Used to represent a single file entry for Sfx processing.
 */
public class SfxFileEntry {
    // This is used a a delimiter between the strings in the stream.

    private static final byte pipe = 124;

    /**
     * This must be set before getEntry. Each getEntry call advances the buffer position past one
     * entry, so repeated calls read successive entries.
     */
    public void setByteBuffer(ByteBuffer byteBuffer){
        this._byteBuffer = byteBuffer;
    }


    /**
     * Returns the fileName.
     * @return String
     */
    public String getFileName() {
        return _fileName;
    }

    /**
     * Sets the fileName.
     * @param fileName The fileName to set
     */
    public void setFileName(String fileName) {
        this._fileName = fileName;
    }

    /**
     * Returns the internalLength.
     * @return int
     */
    public int getInternalLength() {
        return _internalLength;
    }

    /**
     * Sets the internalLength.
     * @param internalLength The internalLength to set
     */
    public void setInternalLength(int internalLength) {
        this._internalLength = internalLength;
    }

    /**
     * Returns the extractionPath.
     * @return String
     */
    public String getExtractionPath() {
        return _extractionPath;
    }

    /**
     * Sets the extractionPath.
     * @param extractionPath The extractionPath to set
     */
    public void setExtractionPath(String extractionPath) {
        // replaceAll treats "/" as a regex and the separator as a replacement string, in which
        // backslash and $ have special meaning.
        this._extractionPath = extractionPath.replaceAll("/",Sfx.s_FILE_SEPARATOR);
    }

    /**
     * Returns the extractedCrc.
     * @return String
     */
    public String getExtractedCrc() {
        return _extractedCrc;
    }

    /**
     * Sets the extractedCrc.
     * @param extractedCrc The extractedCrc to set
     */
    public void setExtractedCrc(String extractedCrc) {
        this._extractedCrc = extractedCrc;
    }



    /**
     * Returns the secondaryPath.
     * @return String
     */
    public String getSecondaryPath() {
        return _secondaryPath;
    }

    /**
     * Sets the secondaryPath.
     * @param secondaryPath The secondaryPath to set
     */
    public void setSecondaryPath(String secondaryPath) {
        this._secondaryPath = secondaryPath.replaceAll("/",Sfx.s_FILE_SEPARATOR);
    }

    /**
     * Returns the secondaryExtractionLength.
     * @return int
     */
    public int getSecondaryExtractionLength() {
        return _secondaryExtractionLength;
    }

    /**
     * Sets the secondaryExtractionLength.
     * @param secondaryExtractionLength The secondaryExtractionLength to set
     */
    public void setSecondaryExtractionLength(int secondaryExtractionLength) {
        this._secondaryExtractionLength = secondaryExtractionLength;
    }

    /**
     * Returns the performSecondaryExtraction.
     * @return boolean
     */
    public boolean isPerformSecondaryExtraction() {
        return _performSecondaryExtraction;
    }

    /**
     * Sets the performSecondaryExtraction.
     * @param performSecondaryExtraction The performSecondaryExtraction to set
     */
    public void setPerformSecondaryExtraction(
        boolean performSecondaryExtraction) {
        this._performSecondaryExtraction = performSecondaryExtraction;
    }

    /**
     * This is responsible for reading a single entry from the byte buffer.
     * @return boolean
     */
    public boolean getEntry()
    throws IOException{
        // Fields are read in this fixed order, each ended by byte 124 ('|'), e.g.
        // "a.txt|10|dir/|20|crc|sec/|5|1|". A field with no separator before the buffer ends comes
        // back null, or -1 for ints. A non-numeric int field throws NumberFormatException.
        _fileName                   = getString();
        _internalLength             = getInt();
        // This is assigned directly, so unlike the setters no '/' conversion happens.
        _extractionPath             = getString();
        _extractedLength            = getInt();
        _extractedCrc               = getString();
        _secondaryPath              = getString();
        _secondaryExtractionLength  = getInt();
        _performSecondaryExtraction = false;
        // Any positive value turns secondary extraction on; 0, negatives and a missing field (-1)
        // leave it off.
        if (getInt() > 0 ){
            _performSecondaryExtraction = true;
        }
        // This always returns true. End of data shows up only as null or -1 fields.
        return true;
    }

    /**
     * Utility method to turn this into a string
     * @return String
     */
    public String toString(){
        return new String("SfxFileEntry:_fileName = " + _fileName + " _internalLength = " + _internalLength +
        " _extractionPath = " + _extractionPath + " _extractedLength = " + _extractedLength + " _extractedCrc= " + _extractedCrc +
        " _secondaryPath = " + _secondaryPath + " _secondaryExtractionLength= " +
        _secondaryExtractionLength + " _performSecondaryExtraction= " + _performSecondaryExtraction);
    }

    /**
     * This is used to extract the next string between separators.
     *
     * @return java.lang.String
     */
    private String getString() {
        boolean foundSeparator = false;
        StringBuffer tmpBuff   = new StringBuffer();
        while ( _byteBuffer.hasRemaining() && !foundSeparator ){
            byte tmpByte = _byteBuffer.get();
            if ( tmpByte == pipe ){
                foundSeparator = true;
            }else{
                // Each byte becomes one char by sign extension, so only single-byte ASCII text
                // round-trips. Bytes above 127 map to chars 0xFF80 to 0xFFFF.
                tmpBuff.append((char)tmpByte);
            }
        }
        if (foundSeparator){
            return(tmpBuff.toString());
        }else{
            // Trailing bytes with no closing separator are consumed and dropped.
            return null;
        }
    }

    /**
     * This retrieves an int from the byte buffer.
     *
     * @return int, or -1 if no more strings are found
     */
    private int getInt() {
        boolean foundSeparator = false;
        String tmpStr = this.getString();
        if (tmpStr != null){
           return(Integer.parseInt(tmpStr));
        }
        return(-1);
    }

    /**
     * Returns the _extractedLength.
     * @return int
     */
    public int getExtractedLength() {
        return _extractedLength;
    }

    /**
     * Sets the _extractedLength.
     * @param extractedLength The _extractedLength to set
     */
    public void setExtractedLength(int extractedLength) {
        this._extractedLength = extractedLength;
    }

    public long getRequiredSpace(){
        if (_performSecondaryExtraction){
            // The sum is formed in long arithmetic.
            return((long)_extractedLength+_secondaryExtractionLength);
        }else{
            return(_extractedLength);
        }
    
    }

    private String _fileName;
    private int _internalLength;
    private String _extractionPath;
    private int _extractedLength;
    private String _extractedCrc;
    private String _secondaryPath;
    private int _secondaryExtractionLength;
    private boolean _performSecondaryExtraction;
    private ByteBuffer _byteBuffer;
  
}
