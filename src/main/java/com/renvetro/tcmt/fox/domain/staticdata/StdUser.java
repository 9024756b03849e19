/*
 * Immutable record of a user's identity, contact details, user type, manager, location and the
 * legal vehicles the user may access. It is built in one constructor call and read through the
 * User getters.
 */
package com.renvetro.tcmt.fox.domain.staticdata;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

public final class StdUser implements User, Serializable {
    
	private final String          userName_;
	private final String          firstName_;
	private final String          lastName_;
	private final UserType        type_;
	private final String          emailAddress_;
	private final String          manager_;
	private final String          location_;
	/**
	 * Holds an unmodifiable view, so callers of getAccessableLegalVehicles cannot add or remove
	 * entries, though changes made to the original collection still show through.
	 */
	private final Collection      accessableLegalVehicles_;

	public StdUser(String userName, String firstName, String lastName, UserType type, String emailAddress, String manager, String location, Collection accessableLegalVehicles)
	{
		userName_ = userName;
		firstName_ = firstName;
		lastName_ = lastName;
		type_ = type;
		emailAddress_ = emailAddress;
		manager_ = manager;
		location_ = location;
		// Collections.unmodifiableCollection throws NullPointerException on null, so a user must
		// be given a collection, even an empty one.
		accessableLegalVehicles_ = Collections.unmodifiableCollection( accessableLegalVehicles );
	}

	public String getUserName()
	{
		return userName_;
	}

	public String getFirstName()
	{
		return firstName_;
	}

	public String getLastName()
	{
		return lastName_;
	}

	public UserType getType()
	{
		return type_;
	}

	public String getEmailAddress()
	{
		return emailAddress_;
	}

	public String getManager()
	{
		return manager_;
	}

	public String getLocation()
	{
		return location_;
	}

	public Collection getAccessableLegalVehicles()
	{
		return accessableLegalVehicles_;
	}

}
