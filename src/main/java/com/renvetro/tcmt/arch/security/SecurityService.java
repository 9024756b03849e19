/*
 * Defines the operations of a security service: log in with a credential, log out, check whether a
 * session is active, and look up users and groups. The lookups and logout declare
 * NotLoggedInException alongside SecurityServiceException. The integer constants are result codes
 * grouped by range: 0 and -1 for general success and failure, the 200s for login and authorization
 * outcomes, the 400s for authentication and disabled states, the 500s for expiry, the 600s for
 * password rules, and 700 for permission.
 */
package com.renvetro.tcmt.arch.security;

public interface SecurityService
{
    public SecGroup getGroup(String groupName) throws NotLoggedInException, SecurityServiceException;

    public boolean isSessionActive();

    public SecUser getUser() throws NotLoggedInException, SecurityServiceException;

    public SecUser getUser(String userName) throws NotLoggedInException, SecurityServiceException;
       
    public void login(Credential c) throws AuthenticationException, SecurityServiceException;

    public void logout() throws NotLoggedInException, SecurityServiceException;

    public static final int Success = 0;
    /**
     * Failure is also the code a SecurityServiceException carries when it is built from a nested
     * exception.
     */
    public static final int Failure = -1;
    
    public static final int InvalidLogin = 200;
    public static final int InvalidLoginDay = 201;
    public static final int InvalidLoginTime = 202;
    public static final int LoginIdHasExpired = 203;
    public static final int PrincipalIsInactive = 204;
    public static final int ApplicationNotAccessible = 205;
    public static final int AuthorizationDenied = 206;
    public static final int AuthorzationGranted = 207;
    public static final int AlreadyLoggedIn = 208;

    public static final int AuthenticationFailed = 400;
    public static final int UserDisabled = 401;
    public static final int InvalidStatusForLogin = 402;
    public static final int PrincipalIsDisabled = 403;
    
    public static final int PasswordHasExpired = 500;
    public static final int TicketHasExpired = 501;
    public static final int PasswordTooShort = 600;
    public static final int PasswordTooLong = 601;
    public static final int PasswordHasRepeatedChars = 602;
    public static final int PasswordHasConsecutiveChars = 603;
    public static final int PasswordHasProhibitedChars = 604;
    public static final int PasswordProhibited = 605;
    public static final int PasswordNeedsSpecialChars = 606;
    public static final int PasswordChangedToday = 607;
    public static final int PasswordUsed = 608;

    public static final int PermissionDenied = 700;
}
