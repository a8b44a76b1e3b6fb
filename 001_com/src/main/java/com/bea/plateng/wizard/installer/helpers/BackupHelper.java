package com.bea.plateng.wizard.installer.helpers;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.backup.BackupDefinition;
import com.bea.plateng.wizard.installer.backup.BackupDirectoryDef;
import com.bea.plateng.wizard.installer.backup.BackupFileDef;
import com.bea.plateng.wizard.installer.backup.BackupGroup;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.file.xml.ComponentType;
import com.bea.plateng.wizard.installer.file.xml.DirectoryType;
import com.bea.plateng.wizard.installer.file.xml.FileDefinition;
import com.bea.plateng.wizard.installer.file.xml.FileGroupType;
import com.bea.plateng.wizard.installer.file.xml.FileType;
import com.bea.plateng.wizard.installer.file.xml.GroupType;

import java.io.File;

/**
 * Builds backup groups from a release's file definitions, keeping only paths that no current or
 * existing backup definition already covers.
 */
public class BackupHelper
{   
    /**
     * Logs under the BackupDefinition category, so this helper's output appears under that class's
     * name.
     */
    private static Log _log = LogFactory.getLog(BackupDefinition.class);
           
   /**
    * update one BackupDefinitions with information from one FileDefinition
    * @param currentDefinition BackupDefintion to be updated - typically the current backup
    * @param filedef FileDefinition that defines what the new files of a release 
    * @param existing full backup definition of an installed product (from install dir) - can be null 
    */
    public static void update(BackupDefinition currentDefinition, FileDefinition filedef, BackupDefinition existing, HomeTarget target)
    {
        String compName = filedef.getName();
        
        // A definition with no components only logs an error; nothing is added to
        // currentDefinition.
        if(filedef.getComponentArray().length < 1) {
            _log.error("No components found in FileDefintion: " + compName);
        }
        else
        {
            ComponentType[] comps = filedef.getComponentArray();
            
            for(int c=0; c < comps.length; c++)
            {
                String subCompName = comps[c].getName(); 
                
                String[] includes = comps[c].getIncludeArray();
                
                for(int i=0;i<includes.length; i++)
                {
                    // Include names that match no file group are skipped without any log entry.
                    FileGroupType group = FileDefinitionHelper.findFileGroup(filedef, includes[i]);
                    if(group != null)
                    {
                        // Each matched include gets its own group, named by sub-component and
                        // component, and carrying the previous version recorded for this target.
                        BackupGroup bg = new BackupGroup(subCompName, compName, 
                                currentDefinition.getPreviousVersion(compName, target));                        
                        // The group is filled before it is added, so currentDefinition never holds
                        // a half-built group.
                        processGroup(currentDefinition, group, bg, existing, null);
                        currentDefinition.addGroup(bg);
                    }
                }                
            }
        }
    }
    
    /**
     * find backup candidates in a group of files and directories and update each BackupGroup
     * with directory and file definitions that should be backed up.
     * 
     * Files and directories that exist in the new FileDefinitions and currentDefinition and/or existing will not be backed up.
     */
    private static void processGroup(BackupDefinition currentDefinition, GroupType group, BackupGroup bg, BackupDefinition existing, String parent)
    {
         // Normalizes the prefix: null becomes "", and a non-empty prefix gets one trailing slash,
         // so "lib" plus "a.jar" gives "lib/a.jar".
         if(parent == null) 
             parent = "";
         else if(!"".equals(parent) && !parent.endsWith("/"))
             parent = parent + "/";
            
        DirectoryType[] dirs = group.getDirectoryArray();            
        for(int d=0; d < dirs.length; d++)
        {
            String dest = parent + dirs[d].getDest();
            // this directory cannot exist in the currentDefinition or in the existing definition
            if(!currentDefinition.hasFile(dest) && (existing == null || !existing.hasFile(dest)))
            {
                File dir = new File(dest);                                
                // A directory already on disk gets "false"; one that is not there yet gets "true".
                if(dir.isDirectory())
                {
                    _log.debug("****Adding directory: "+dest);
                    bg.addDirectoryDef(new BackupDirectoryDef(dest, "false"));
                    
                }
                else
                {
                    _log.debug("****Adding new directory: "+dest);
                    bg.addDirectoryDef(new BackupDirectoryDef(dest, "true"));
                }
            }
            // go down the hierarchy; This group may have more files/directories than the currentDefinition or existing definition
            processGroup(currentDefinition, dirs[d], bg, existing, dest);                            
        }
            
        FileType[] files = group.getFileArray();            
        for(int f=0; f < files.length; f++)
        {
            String dest = parent + files[f].getDest();                

            // we check if the file exists in currentDefition, bg and/or existing defitition
            if(!currentDefinition.hasFile(dest)  && (bg.hasDef(dest) == null) && (existing == null || !existing.hasFile(dest)))
            {
                File file = new File(dest);                                
                // An existing file is recorded with its jar entry and counts toward the total
                // size. A missing file is recorded with a null entry and adds no size.
                if(file.exists())
                {            
                    _log.debug("****Adding backup file: " + dest);
                    BackupFileDef bfd = new BackupFileDef(dest, currentDefinition.getJarEntry(bg, existing,  dest), files[f].getSize());
                    bg.addDef( bfd);
                    currentDefinition.addSize(bfd.getSize());
                }
                else
                {
                    if(_log.isDebugEnabled())
                        _log.info("****Adding new file: "+dest);
                    bg.addDef(new BackupFileDef(dest, null, files[f].getSize()));
                    
                    // This enables any new files to be uninstalled.                    
                    int index  = -1;
                    String parentDir = null;
                    // Backslashes count as separators only when finding the split point; the
                    // substring is cut from the original dest. For example, "a\b\c.txt" gives
                    // "a\b".
                    if((index = dest.replace('\\','/').lastIndexOf("/")) != -1)
                    {
                        parentDir = dest.substring(0, index);
                        if(bg.hasDirectoryDef(parentDir)==null)
                        {
                            // add the missing parent directories up to the first one that exists or is already defined
                            File parent1 = new File(parentDir); 
                            // Walks upward, adding each ancestor that is missing on disk and not
                            // yet in the group. It stops at the first one that exists or is
                            // already defined, or at the root. For "new/sub/f.txt" where neither
                            // directory exists, it adds "new/sub" and then "new".
                            while (parent1 != null && !parent1.exists() && bg.hasDirectoryDef(parent1.getPath())==null)
                            {
                                if(_log.isDebugEnabled())
                                    _log.info("****Adding new parent directory: "+parent1);
                                bg.addDirectoryDef(new BackupDirectoryDef(parent1.getPath()));                                    
                                parent1 = parent1.getParentFile();
                            }                           
                        }                    
                    }                    
                }
            }        
        }
    }
}
