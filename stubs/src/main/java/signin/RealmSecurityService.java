// Stand-in for the sign-in server's own security service, registered at server start as the
// service named "internal": users and groups by name from the realm.
package signin;

import com.renvetro.tcmt.arch.security.AuthenticationException;
import com.renvetro.tcmt.arch.security.Credential;
import com.renvetro.tcmt.arch.security.NotLoggedInException;
import com.renvetro.tcmt.arch.security.SecGroup;
import com.renvetro.tcmt.arch.security.SecUser;
import com.renvetro.tcmt.arch.security.SecurityService;

public class RealmSecurityService implements SecurityService
{
    public SecGroup getGroup(String name)
    {
        return Realm.getInstance().getGroup(name);
    }

    public SecUser getUser(String name)
    {
        return Realm.getInstance().getUser(name);
    }

    /** The service of the server itself is always open. */
    public boolean isSessionActive()
    {
        return true;
    }

    /** The user WebLogic authenticated for this thread. */
    public SecUser getUser() throws NotLoggedInException
    {
        weblogic.security.acl.User current = weblogic.security.acl.Security.getCurrentUser();
        if (current == null)
        {
            throw new NotLoggedInException();
        }
        return getUser(current.getName());
    }

    public void login(Credential c) throws AuthenticationException
    {
        RealmSecUser user = Realm.getInstance().getUser(c.getUserName());
        if (user == null)
        {
            throw new AuthenticationException("No user " + c.getUserName());
        }
        user.authenticate(c);
    }

    /** Nothing to end: the server's own service holds no session. */
    public void logout()
    {
    }
}
