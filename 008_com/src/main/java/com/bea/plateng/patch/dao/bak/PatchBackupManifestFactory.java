/*
 * Produces PatchBackupManifest objects, each wrapping a data handler that a provider creates for a
 * fixed namespace and root id, either empty or loaded from a file, URL or input stream. The
 * provider comes from the inherited lookup keyed on this class's own class loader. The loading
 * overloads reject a null source (and, for files, anything that is not an existing regular file)
 * before calling the provider. They rewrap any exception the provider throws as a PatchException
 * that keeps the original as its cause.
 */
package com.bea.plateng.patch.dao.bak;

import com.bea.cie.common.dao.AbstractDaoFactory;
import com.bea.cie.common.dao.DataHandlerSpi;
import com.bea.plateng.patch.dao.PatchException;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class PatchBackupManifestFactory extends AbstractDaoFactory 
{
    
    /**
     * Every create overload passes this together with BACKUP_MANIFEST_ID, so both choose which
     * data model the provider builds or loads.
     */
    public static final String  NAMESPACE = "http://www.bea.com/ns/weblogic/90/patchbackup";
    public static final String  BACKUP_MANIFEST_ID  = "patchBackupManifest";

    protected static DataHandlerSpi getProvider() 
    {
        return getProvider( PatchBackupManifestFactory.class.getClassLoader());
    }
    
    public static PatchBackupManifest
        create() 
    {
        // There is no try block here, so a failure in the provider escapes as whatever unchecked
        // exception it throws, not as a PatchException.
        return new PatchBackupManifest(getProvider().create(NAMESPACE, BACKUP_MANIFEST_ID));
    }
 
    public static PatchBackupManifest
        create(File file) throws PatchException
        {
        // isFile() is false for directories and for paths that do not exist, so both cases get
        // this same message.
        if (file==null || !file.isFile()) throw new PatchException("A valid file must be provided!");
        PatchBackupManifest patchBackup = null;
        try
        {
            patchBackup = new PatchBackupManifest(getProvider().create(NAMESPACE, BACKUP_MANIFEST_ID, file));
            
        }
        catch(Exception x){
            // Only the file name, not its full path, goes into the message; the caught exception
            // is kept as the cause.
            throw new PatchException("Unable to create PatchBackupManifest from file: "
                                + file.getName(), x);
        }
        return patchBackup;
        }
   
    public static PatchBackupManifest
        create(URL url) throws PatchException
        {
        if (url==null) throw new PatchException("A valid url must be provided!");
        PatchBackupManifest patchBackup = null;
        try
        {
            patchBackup = new PatchBackupManifest(getProvider().create(NAMESPACE, BACKUP_MANIFEST_ID, url));
            
        }
        catch(Exception x){
            // toExternalForm() puts the whole URL text into the message, unlike the file overload,
            // which uses only the name.
            throw new PatchException("Unable to create PatchBackupManifest from url: "
                                + url.toExternalForm(), x);
        }
        return patchBackup;
        }
    
    public static PatchBackupManifest
        create(InputStream is) throws PatchException
        {
        // Nothing in this method closes the stream; it is handed as is to the provider.
        if (is==null) throw new PatchException("A valid stream must be provided!");
        PatchBackupManifest patchBackup = null;
        try
        {
            patchBackup = new PatchBackupManifest(getProvider().create(NAMESPACE, BACKUP_MANIFEST_ID, is));
            
        }
        catch(Exception x){
            throw new PatchException("Unable to create PatchBackupManifest from stream!",x);
        }
        return patchBackup;
    }
    
 
}
