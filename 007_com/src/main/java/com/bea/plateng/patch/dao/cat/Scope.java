/*
 * Scope levels with a predicate for each, and a ranking in which variable outranks domain and
 * domain outranks product.
 */
package com.bea.plateng.patch.dao.cat;

public enum Scope
{
	product,
	domain,
	variable;

	public boolean isProductScoped()
	{
		return this == product;
	}
	
	public boolean isDomainScoped()
	{
		return this == domain;
	}

	public boolean isVariableScoped()
	{
		return this == variable;
	}
	
	/**
	 * Strict: no scope is greater than itself, and product is greater than none.
	 */
	public boolean isGreaterScope(Scope scope)
	{
		boolean gt = false;
		if((this == variable && (scope == domain || scope == product)) ||
		   (this == domain && scope == product))
			gt = true;
		return gt;
	}
	
}
