/*
 * Searches one ProductPatches for a profile by name.
 */
package com.bea.plateng.patch.dao.rep;

import java.util.List;

public class PatchReportHelper
{
	public static PatchProfileInfo getPatchProfileInfo(ProductPatches prodPatches, String profileName)
	{
		// A null argument, a null list or no match all give null; the first case-sensitive match
		// wins.
		if (prodPatches != null && profileName != null)
		{
			List<PatchProfileInfo> patchProfileInfos = prodPatches.getPatchProfileInfos();
			if (patchProfileInfos != null)
			{
				for (PatchProfileInfo patchProfileInfo: patchProfileInfos)
				{
					if (profileName.equals(patchProfileInfo.getProfileName()))
						return patchProfileInfo;
				}
			}
		}
		
		return null;
	}
}
