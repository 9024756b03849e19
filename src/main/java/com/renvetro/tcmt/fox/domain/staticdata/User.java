/*
 * Read-only view of a user's name, type, contact details and accessible legal vehicles; StdUser is
 * an immutable implementation.
 */
package com.renvetro.tcmt.fox.domain.staticdata;

import java.util.Collection;

public interface User {
	public String          getUserName();
	public String          getFirstName();
	public String          getLastName();
	public UserType        getType();
	public String          getEmailAddress();
	public String          getManager();
	public String          getLocation();
	public Collection      getAccessableLegalVehicles();
}
