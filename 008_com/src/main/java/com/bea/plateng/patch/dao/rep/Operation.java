package com.bea.plateng.patch.dao.rep;

/**
 * Lists two operation kinds, inject and replace, and holds no further behaviour.
 */
public enum Operation
{
	inject,
	replace;
}
