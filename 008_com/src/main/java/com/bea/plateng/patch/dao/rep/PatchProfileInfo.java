/*
 * Names a profile and holds its repeated patchDesc children. New children can be made empty inside
 * the handler, or existing PatchDesc wrappers can be appended by rewriting the whole list.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.IDataHandler;

import java.util.ArrayList;
import java.util.List;

public class PatchProfileInfo extends AbstractWrapper
{
    public PatchProfileInfo(IDataHandler dataHandler)
    {
        super(dataHandler);
    }

    public String getProfileName()
    {
        return getSimpleValueAsString(PatchProfileInfoEnum.profileName);
    }

    public void setProfileName(String profile)
    {
        setSimpleValue(PatchProfileInfoEnum.profileName, profile);
    }

    public List<PatchDesc> getPatchDescs()
    {
        return getComplexValueList(PatchProfileInfoEnum.patchDesc, PatchDesc.class);
    }

    public PatchDesc addPatchDesc()
    {
        // Creates the child inside this handler, unlike the overload below, which takes a wrapper
        // built elsewhere.
        return addComplexValue(PatchProfileInfoEnum.patchDesc, PatchDesc.class);        
    }
    
    public void addPatchDesc(PatchDesc patchDesc)
    {
    	// Appends by reading the current list, starting an empty one if null comes back, adding
    	// the given wrapper and writing the full list back; no duplicate check is made.
    	List<PatchDesc> patchDescs = getPatchDescs();
    	if (patchDescs == null)
    		patchDescs = new ArrayList<PatchDesc>();
    	patchDescs.add(patchDesc);
    	setPatchDescs(patchDescs);        
    }
    
    public void setPatchDescs(List<PatchDesc> patchDescs)
    {
        setComplexValueList(PatchProfileInfoEnum.patchDesc, patchDescs);
    }    

    enum PatchProfileInfoEnum
    {
    	profileName, patchDesc
    }
}
