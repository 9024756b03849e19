// Stand-in for the sign-in (security) server that runs inside WebLogic: at the start of the
// naming tree it registers its user store (signin.RealmSecurityService) as the security service
// named "internal" and binds its EJB homes, whose calls a java.lang.reflect.Proxy hands to the
// same-named methods of the beans below; it checks the credentials of a new context against
// the realm.
package weblogic.jndi;

import com.renvetro.tcmt.arch.security.CredentialExpiredException;
import com.renvetro.tcmt.arch.security.ExtendedSecUserInfo;
import com.renvetro.tcmt.arch.security.SecGroup;
import com.renvetro.tcmt.arch.security.SecUser;
import com.renvetro.tcmt.arch.security.SecurityService;
import com.renvetro.tcmt.arch.security.SecurityServiceException;
import com.renvetro.tcmt.arch.security.SecurityServiceFactory;
import com.renvetro.tcmt.arch.security.SecurityServiceRuntimeException;
import com.renvetro.tcmt.arch.security.impl.RemoteSecurityService;
import com.renvetro.tcmt.arch.security.impl.RemoteSecurityServiceHome;
import com.renvetro.tcmt.arch.security.impl.SecGroupHome;
import com.renvetro.tcmt.arch.security.impl.SecGroupRemote;
import com.renvetro.tcmt.arch.security.impl.SecUserBean;
import com.renvetro.tcmt.arch.security.impl.SecUserHome;
import com.renvetro.tcmt.arch.security.impl.SecUserRemote;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Properties;

import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingException;

import signin.Realm;
import signin.RealmSecUser;
import weblogic.security.acl.DefaultUserInfoImpl;
import weblogic.security.acl.User;

public final class SignInServer
{
    private static boolean started_ = false;

    private SignInServer()
    {
    }

    static synchronized void start(Context root) throws NamingException
    {
        if (started_)
        {
            return;
        }
        Properties props = new Properties();
        props.put("security.serviceClass.internal", "signin.RealmSecurityService");
        try
        {
            SecurityServiceFactory.initialise(props);
        }
        catch (SecurityServiceException e)
        {
            NamingException ne = new NamingException("Cannot start the sign-in server");
            ne.setRootCause(e);
            throw ne;
        }
        root.rebind("com.renvetro.tcmt.arch.security.SecurityService",
            ejb(RemoteSecurityServiceHome.class, new SecurityServiceHomeBean()));
        root.rebind("com.renvetro.tcmt.arch.security.SecUserHome", ejb(SecUserHome.class, new SecUserHomeBean()));
        root.rebind("com.renvetro.tcmt.arch.security.SecGroupHome", ejb(SecGroupHome.class, new SecGroupHomeBean()));
        started_ = true;
    }

    /**
     * @return the realm user of the credentials, null for none
     * @throws AuthenticationException for an unknown user or a wrong password
     * @throws SecurityServiceRuntimeException for a password in another state, such as expired
     */
    static User authenticate(Hashtable env) throws NamingException
    {
        Object credentials = env.get(Context.SECURITY_CREDENTIALS);
        if (credentials == null)
        {
            return null;
        }
        String name = (String) env.get(Context.SECURITY_PRINCIPAL);
        String password = credentials.toString();
        if (credentials instanceof DefaultUserInfoImpl)
        {
            name = ((DefaultUserInfoImpl) credentials).getName();
            password = ((DefaultUserInfoImpl) credentials).getPassword();
        }
        RealmSecUser user = Realm.getInstance().getUser(name);
        if (user == null)
        {
            throw new AuthenticationException("No user " + name + " in the realm");
        }
        try
        {
            user.authenticate(password);
        }
        catch (com.renvetro.tcmt.arch.security.AuthenticationException e)
        {
            throw new AuthenticationException(e.getMessage());
        }
        int state = user.getAuthenticationState();
        if (state != SecurityService.Success)
        {
            throw new SecurityServiceRuntimeException(new CredentialExpiredException(state));
        }
        if (credentials instanceof ExtendedSecUserInfo)
        {
            user.setLoginVersion(((ExtendedSecUserInfo) credentials).getCredential().getLoginVersion());
        }
        return new User(name);
    }

    /** An EJB home or object of the interface, whose calls go to the same-named methods of the bean. */
    static Object ejb(Class type, final Object bean)
    {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler()
        {
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
            {
                Method target;
                try
                {
                    target = bean.getClass().getMethod(m.getName(), m.getParameterTypes());
                }
                catch (NoSuchMethodException e)
                {
                    throw new RemoteException(m.getName() + " is not served by the sign-in stand-in");
                }
                try
                {
                    return target.invoke(bean, args);
                }
                catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
            }
        });
    }

    static SecurityService internal() throws SecurityServiceException
    {
        return SecurityServiceFactory.getSecurityService("internal");
    }

    /** The home of the security service bean. */
    public static final class SecurityServiceHomeBean
    {
        public RemoteSecurityService create()
        {
            return (RemoteSecurityService) ejb(RemoteSecurityService.class, new SecurityServiceBean());
        }
    }

    /** The home of the user entity: runs the project's SecUserBean as an EJB container does. */
    public static final class SecUserHomeBean
    {
        public SecUserRemote findByPrimaryKey(String userName) throws FinderException, SecurityServiceException
        {
            SecUserBean bean = new SecUserBean();
            EntityContextBean ctx = new EntityContextBean();
            bean.setEntityContext((EntityContext) ejb(EntityContext.class, ctx));
            ctx.primaryKey_ = bean.ejbFindByPrimaryKey(userName);
            bean.ejbLoad();
            return (SecUserRemote) ejb(SecUserRemote.class, bean);
        }
    }

    /** The context the container gives an entity bean: its primary key. */
    public static final class EntityContextBean
    {
        private Object primaryKey_;

        public Object getPrimaryKey()
        {
            return primaryKey_;
        }
    }

    /** The home of the group entities: the realm's groups. */
    public static final class SecGroupHomeBean
    {
        public SecGroupRemote findByPrimaryKey(String groupName) throws FinderException
        {
            SecGroup group = Realm.getInstance().getGroup(groupName);
            if (group == null)
            {
                throw new ObjectNotFoundException("No group " + groupName + " in the realm");
            }
            return (SecGroupRemote) ejb(SecGroupRemote.class, group);
        }
    }

    /** The security service bean: users and groups of the internal service; it keeps no session. */
    public static final class SecurityServiceBean
    {
        public SecUser getUser(String userName) throws SecurityServiceException
        {
            return internal().getUser(userName);
        }

        public SecGroup getGroup(String groupName) throws SecurityServiceException
        {
            return internal().getGroup(groupName);
        }

        public void logout()
        {
        }
    }
}
