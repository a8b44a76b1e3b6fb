/*
 * Describes one patch: its id, a patch-set flag, a CRs string, a description and an array of
 * constituent patch ids. It also holds five repeated child kinds: classpath, module, native
 * library, shared archive and other-artifact entries. Each child kind can be listed, added empty,
 * or replaced as a whole list through the base helpers. The method names and the keys differ in
 * two places, where native libraries use nativeInfo and other artifacts use replacementInfo.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.IDataHandler;

import java.util.List;

public class PatchDesc extends AbstractWrapper
{
    public PatchDesc(IDataHandler dataHandler)
    {
        super(dataHandler);
    }

    public String getPatchId()
    {
        return getSimpleValueAsString(PatchInfoEnum.patchId);
    }

    public void setPatchId(String patchId)
    {
        setSimpleValue(PatchInfoEnum.patchId, patchId);
    }

    public boolean getIsPatchSet()
    {
        // Reads the flag through the Boolean-or-text rule, so a missing value reads as false.
        return getSimpleValueAsBoolean(PatchInfoEnum.isPatchSet);
    }

    public void setIsPatchSet(boolean isPatchSet)
    {
        // The boolean is boxed to a Boolean when passed as the stored Object.
        setSimpleValue(PatchInfoEnum.isPatchSet, isPatchSet);
    }

    public String getCRs()
    {
        return getSimpleValueAsString(PatchInfoEnum.CRs);
    }

    public void setCRs(String crs)
    {
        setSimpleValue(PatchInfoEnum.CRs, crs);
    }

    public String getDescription()
    {
        return getSimpleValueAsString(PatchInfoEnum.description);
    }

    public void setDescription(String desc)
    {
        setSimpleValue(PatchInfoEnum.description, desc);
    }

    public String[] getConstituentPatchIds()
    {
        // Null when no ids are stored; a value of another type fails the cast.
        return getSimpleValueAsStringArray(PatchInfoEnum.constituentPatchId);
    }

    public void addConstituentPatchId(String id)
    {
        // Reads, extends and rewrites the whole array: ["p1"] plus "p2" stores ["p1","p2"], and
        // with nothing stored the result is ["p2"]. Duplicates are not checked.
        setConstituentPatchIds(extendArray(getConstituentPatchIds(), id));
    }
    
    public void setConstituentPatchIds(String[] patchIds)
    {
        setSimpleValue(PatchInfoEnum.constituentPatchId, patchIds);
    }
    
    public List<ClasspathInfo> getClasspathInfos()
    {
    	return getComplexValueList(PatchInfoEnum.classpathInfo, ClasspathInfo.class);
    }
    
    public ClasspathInfo addClasspathInfo()
    {
        // The new child exists in the handler before any field is set on the returned wrapper.
        return addComplexValue(PatchInfoEnum.classpathInfo, ClasspathInfo.class);        
    }
    
    public void setClasspathInfos(List<ClasspathInfo> classpathInfos)
    {
        setComplexValueList(PatchInfoEnum.classpathInfo, classpathInfos);
    }  
    
    public List<ModuleInfo> getModuleInfos()
    {
    	return getComplexValueList(PatchInfoEnum.moduleInfo, ModuleInfo.class);
    }
    
    public ModuleInfo addModuleInfo()
    {
        return addComplexValue(PatchInfoEnum.moduleInfo, ModuleInfo.class);        
    }
    
    public void setModuleInfos(List<ModuleInfo> moduleInfos)
    {
        setComplexValueList(PatchInfoEnum.moduleInfo, moduleInfos);
    }  
    
    public List<NativeInfo> getNativeLibraryInfos()
    {
    	return getComplexValueList(PatchInfoEnum.nativeInfo, NativeInfo.class);
    }
    
    public NativeInfo addNativeLibraryInfo()
    {
        return addComplexValue(PatchInfoEnum.nativeInfo, NativeInfo.class);        
    }
    
    public void setNativeLibraryInfos(List<NativeInfo> nativeLibInfos)
    {
        setComplexValueList(PatchInfoEnum.nativeInfo, nativeLibInfos);
    }
    
    public List<SharedArchiveInfo> getSharedArchiveInfos()
    {
    	return getComplexValueList(PatchInfoEnum.sharedArchiveInfo, SharedArchiveInfo.class);
    }
    
    public SharedArchiveInfo addSharedArchiveInfo()
    {
        return addComplexValue(PatchInfoEnum.sharedArchiveInfo, SharedArchiveInfo.class);        
    }
    
    public void setSharedArchiveInfos(List<SharedArchiveInfo> sharedArchiveInfos)
    {
        setComplexValueList(PatchInfoEnum.sharedArchiveInfo, sharedArchiveInfos);
    }    
    
    /**
     * Other-artifact entries are FileInfo wrappers stored under the replacementInfo key.
     */
    public List<FileInfo> getOtherArtifactsInfos()
    {
    	return getComplexValueList(PatchInfoEnum.replacementInfo, FileInfo.class);
    }
    
    public FileInfo addOtherArtifactsInfo()
    {
        return addComplexValue(PatchInfoEnum.replacementInfo, FileInfo.class);        
    }
    
    public void setOtherArtifactsInfos(List<FileInfo> otherArtifactsInfos)
    {
        setComplexValueList(PatchInfoEnum.replacementInfo, otherArtifactsInfos);
    }    

    /**
     * The constant names are the keys; renaming one makes data stored under the old name
     * unreachable through these methods.
     */
    enum PatchInfoEnum
    {
        patchId, isPatchSet, CRs, description, constituentPatchId,
        classpathInfo, moduleInfo, nativeInfo, sharedArchiveInfo, replacementInfo
    }
}
