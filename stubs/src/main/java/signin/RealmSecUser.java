// Stand-in for the sign-in server's users: a realm user that authenticates a password (or the
// ticket it issued), tracks its authentication state (SecurityService codes: 0 success, 400 failed with an AuthenticationException,
// or the state the realm gives its password, such as 500 expired), its failed attempts, last login
// and login version, and answers its profile, groups and permissions from the realm.
package signin;

import com.renvetro.tcmt.arch.security.AuthenticationException;
import com.renvetro.tcmt.arch.security.Credential;
import com.renvetro.tcmt.arch.security.PermissionContext;
import com.renvetro.tcmt.arch.security.SecGroup;
import com.renvetro.tcmt.arch.security.SecPermission;
import com.renvetro.tcmt.arch.security.SecUser;
import com.renvetro.tcmt.arch.security.SecurityService;
import com.renvetro.tcmt.arch.security.SecurityServiceException;
import com.renvetro.tcmt.arch.security.Ticket;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.Vector;

public final class RealmSecUser implements SecUser, Serializable
{
    private final String id_;
    private final String type_;
    private final Vector groups_ = new Vector();
    private final Hashtable profile_ = new Hashtable();
    private String password_;
    private int passwordState_;
    private int state_ = SecurityService.Failure;
    private int invalidAttempts_;
    private Date lastLogin_;
    private String loginVersion_;
    private Ticket ticket_;

    RealmSecUser(String id, Properties realm)
    {
        String prefix = "user." + id + ".";
        id_ = id;
        password_ = realm.getProperty(prefix + "password");
        passwordState_ = Integer.parseInt(realm.getProperty(prefix + "state", "0"));
        type_ = realm.getProperty(prefix + "type", "");
        for (StringTokenizer st = new StringTokenizer(realm.getProperty(prefix + "groups", ""), ","); st.hasMoreTokens();)
        {
            groups_.add(st.nextToken().trim());
        }
        for (Iterator it = realm.keySet().iterator(); it.hasNext();)
        {
            String key = (String) it.next();
            if (key.startsWith(prefix + "profile."))
            {
                profile_.put(key.substring(prefix.length() + 8), realm.getProperty(key));
            }
        }
    }

    public String getId()
    {
        return id_;
    }

    public synchronized Ticket getTicket()
    {
        return ticket_;
    }

    public synchronized int getAuthenticationState()
    {
        return state_;
    }

    /**
     * The password, or the authenticator of the ticket issued at the last login.
     * @throws AuthenticationException for any other
     */
    public synchronized void authenticate(String passwd) throws AuthenticationException
    {
        if (ticket_ != null && ticket_.getAuthenticator().equals(passwd))
        {
            state_ = SecurityService.Success;
        }
        else if (password_.equals(passwd))
        {
            state_ = passwordState_;
            if (state_ == SecurityService.Success)
            {
                loggedIn();
            }
        }
        else
        {
            state_ = SecurityService.AuthenticationFailed;
            invalidAttempts_++;
            throw new AuthenticationException("Wrong password for " + id_);
        }
    }

    public void authenticate(Credential credential) throws AuthenticationException
    {
        authenticate(credential.getAuthenticator().toString());
    }

    public synchronized void changePassword(String oldPassword, String newPassword) throws SecurityServiceException
    {
        authenticate(oldPassword);
        password_ = newPassword;
        passwordState_ = SecurityService.Success;
        state_ = SecurityService.Success;
        loggedIn();
    }

    /** Records the version of the client that logged in. */
    public synchronized void setLoginVersion(String loginVersion)
    {
        loginVersion_ = loginVersion;
    }

    public Credential getExternalCredential(Object externalSystem) throws SecurityServiceException
    {
        throw new SecurityServiceException(SecurityService.Failure, "The realm holds no external credentials");
    }

    public synchronized Hashtable getLoginInfo()
    {
        Hashtable info = new Hashtable();
        info.put("userLoginId", id_);
        info.put("userType", type_);
        info.put("userInvalidLoginAttempts", new Integer(invalidAttempts_));
        if (lastLogin_ != null)
        {
            info.put("userLastLoginDateTime", lastLogin_);
        }
        if (loginVersion_ != null)
        {
            info.put("userLoginVersion", loginVersion_);
        }
        return info;
    }

    public Hashtable getProfile()
    {
        return new Hashtable(profile_);
    }

    public Vector getGroups(PermissionContext context)
    {
        Vector groups = new Vector();
        for (Iterator it = groups_.iterator(); it.hasNext();)
        {
            SecGroup group = Realm.getInstance().getGroup((String) it.next());
            if (group != null)
            {
                groups.add(group);
            }
        }
        return groups;
    }

    public boolean hasGroup(SecGroup group, PermissionContext context)
    {
        return inGroup(group.getName());
    }

    boolean inGroup(String groupName)
    {
        return groups_.contains(groupName);
    }

    public Vector getPermissions(PermissionContext context)
    {
        Vector permissions = new Vector();
        for (Iterator it = getGroups(context).iterator(); it.hasNext();)
        {
            permissions.addAll(((RealmSecGroup) it.next()).getPermissions(context));
        }
        return permissions;
    }

    public boolean checkPermission(SecPermission permission, PermissionContext context)
    {
        return getPermissions(context).contains(permission);
    }

    public Hashtable getMenuHierarchy(PermissionContext context) throws SecurityServiceException
    {
        throw new SecurityServiceException(SecurityService.Failure, "The realm holds no menus");
    }

    public Hashtable getMenuHierarchy(int menuType, PermissionContext context) throws SecurityServiceException
    {
        throw new SecurityServiceException(SecurityService.Failure, "The realm holds no menus");
    }

    public String toString()
    {
        return id_;
    }

    private void loggedIn()
    {
        ticket_ = new RealmTicket(id_, UUID.randomUUID().toString());
        lastLogin_ = new Date();
    }

    /** The ticket a user gets at login; its authenticator stands for the password until the next login. */
    static final class RealmTicket implements Ticket, Serializable
    {
        private final String userName_;
        private final String token_;

        RealmTicket(String userName, String token)
        {
            userName_ = userName;
            token_ = token;
        }

        public String getUserName()
        {
            return userName_;
        }

        public Object getAuthenticator()
        {
            return token_;
        }

        public String toString()
        {
            return token_;
        }
    }
}
