package com.renvetro.tcmt.arch.security.weblogic;

import com.renvetro.tcmt.arch.security.NotLoggedInException;
import com.renvetro.tcmt.arch.security.SecGroup;
import com.renvetro.tcmt.arch.security.SecUser;
import com.renvetro.tcmt.arch.security.SecurityService;
import com.renvetro.tcmt.arch.security.SecurityServiceException;
import com.renvetro.tcmt.arch.security.SecurityServiceFactory;

import weblogic.security.acl.Security;
import weblogic.security.acl.User;

/**
 * The security service of code running inside WebLogic: the session is the user
 * that WebLogic authenticated for the current thread; users and groups by name
 * come from the server's own service, named "internal".
 */
public class WLSecurityServiceImpl {
    /**
     * Name under which SecurityServiceFactory is asked for the server-backed service.
     */
    private static final String _INTERNAL_SERVICE = "internal";

    /**
     * @param pServiceName the name the service is configured under; the
     *        session is WebLogic's, whatever the name.
     */
    public WLSecurityServiceImpl(String pServiceName) {
    }

    /**
     * @see com.renvetro.tcmt.arch.security.SecurityService#isSessionActive()
     */
    public boolean isSessionActive() {
        // True whenever WebLogic has a user bound to the calling thread.
        return Security.getCurrentUser() != null;
    }

    /**
     * @see com.renvetro.tcmt.arch.security.SecurityService#getUser()
     */
    public SecUser getUser() throws SecurityServiceException {
        User current = Security.getCurrentUser();
        // Without a thread user there is no name to look up, so this throws instead of returning
        // null.
        if (current == null) {
            throw new NotLoggedInException();
        }
        return internal().getUser(current.getName());
    }

    /**
     * @see com.renvetro.tcmt.arch.security.SecurityService#getUser(String)
     */
    public SecUser getUser(String pName) throws SecurityServiceException {
        return internal().getUser(pName);
    }

    /**
     * @see com.renvetro.tcmt.arch.security.SecurityService#getGroup(String)
     */
    public SecGroup getGroup(String pName) throws SecurityServiceException {
        return internal().getGroup(pName);
    }

    /**
     * The factory is asked on every call; no reference is held here.
     */
    private static SecurityService internal() throws SecurityServiceException {
        return SecurityServiceFactory.getSecurityService(_INTERNAL_SERVICE);
    }
}
