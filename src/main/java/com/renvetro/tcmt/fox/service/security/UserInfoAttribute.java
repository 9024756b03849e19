package com.renvetro.tcmt.fox.service.security;

/**
 * Static class for the attributes in the user info.
 */
public final class UserInfoAttribute
{
	/**
	 * Each value is the attribute name itself, spaces and case included, so editing one renames
	 * the attribute.
	 */
	public static final String USER_NAME = "User Name";
	public static final String USER_GROUP = "Group Name";
	public static final String LAST_LOGIN = "Last Login";
	public static final String UNSUCCESSFUL_LOGINS = "Unsuccessful Logins";
	public static final String LOGIN_VERSION = "UserLoginVersionMessage";
}
