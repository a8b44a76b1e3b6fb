/*
 * Pairs one productDesc child with repeated patchProfileInfo children for a single product. The
 * profiles are searched by name in PatchReportHelper.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.IDataHandler;

import java.util.List;

public class ProductPatches extends AbstractWrapper
{
	public ProductPatches(IDataHandler dataHandler)
	{
		super(dataHandler);
	}

	public ProductDesc getProductDesc()
	{
		// Returns the first stored productDesc wrapped, or null if there is none or wrapping
		// fails.
		return getComplexValue(ProductPatchesEnum.productDesc, ProductDesc.class);
	}

	public ProductDesc addProductDesc()
	{
		// Each call adds another productDesc child; getProductDesc still returns only the first.
		return addComplexValue(ProductPatchesEnum.productDesc, ProductDesc.class);
	}

	public void setProductDesc(ProductDesc desc)
	{
		setComplexValue(ProductPatchesEnum.productDesc, desc);
	}

	public List<PatchProfileInfo> getPatchProfileInfos()
	{
		return getComplexValueList(ProductPatchesEnum.patchProfileInfo, PatchProfileInfo.class);
	}

	public PatchProfileInfo addPatchProfileInfo()
	{
		return addComplexValue(ProductPatchesEnum.patchProfileInfo,
				PatchProfileInfo.class);
	}

	public void setPatchProfileInfos(List<PatchProfileInfo> prodPatches)
	{
		setComplexValueList(ProductPatchesEnum.patchProfileInfo, prodPatches);
	}

	enum ProductPatchesEnum
	{
		productDesc, patchProfileInfo
	}
}
