/*
 * Mutable name/value pair for one user entitlement; both fields stay null until their setters are
 * called, and neither value is checked.
 */
package com.renvetro.tcmt.fox.domain.staticdata;

import java.io.Serializable;

public class UserEntitlement implements Serializable {
	private String userentitlementname;
	private String userentitlementvalue;
	public String getEntitlementName()
	{
		return userentitlementname;
	}
	public void setEntitlementName(String entitlementname)
	{
		userentitlementname=entitlementname;
	}
	public void setEntitlementValue(String value)
	{
		userentitlementvalue=value;
	}
	public String getEntitlementValue()
	{
		return userentitlementvalue;
	}
}
