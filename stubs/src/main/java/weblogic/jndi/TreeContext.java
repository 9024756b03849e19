// Stand-in for the WebLogic server's JNDI tree: one naming tree in this JVM, shared by every
// context that WLInitialContextFactory hands out. Names are paths split on '/'; a path with
// names bound below it is a subcontext, made as WebLogic makes them, by binding below it.
package weblogic.jndi;

import java.util.Hashtable;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

import weblogic.security.acl.Security;
import weblogic.security.acl.User;

final class TreeContext implements Context
{
    /** Every bound object by its full name. */
    private static final SortedMap tree_ = new TreeMap();

    /** "" for the root, else the subcontext's full name and '/'. */
    private final String prefix_;
    private final Hashtable env_;
    private User user_;
    private User previousUser_;

    TreeContext(String prefix, Hashtable env)
    {
        prefix_ = prefix;
        env_ = env;
    }

    public Object lookup(String name) throws NamingException
    {
        if (name.length() == 0)
        {
            return new TreeContext(prefix_, env_);
        }
        String key = prefix_ + name;
        synchronized (tree_)
        {
            if (tree_.containsKey(key))
            {
                return tree_.get(key);
            }
            if (isContext(key))
            {
                return new TreeContext(key + "/", env_);
            }
        }
        throw new NameNotFoundException(name + " is not bound");
    }

    public void bind(String name, Object obj) throws NamingException
    {
        String key = key(name);
        synchronized (tree_)
        {
            if (tree_.containsKey(key) || isContext(key))
            {
                throw new NameAlreadyBoundException(name + " is already bound");
            }
            tree_.put(key, obj);
        }
    }

    public void rebind(String name, Object obj) throws NamingException
    {
        String key = key(name);
        synchronized (tree_)
        {
            tree_.put(key, obj);
        }
    }

    public void unbind(String name) throws NamingException
    {
        String key = key(name);
        synchronized (tree_)
        {
            tree_.remove(key);
        }
    }

    public Hashtable getEnvironment()
    {
        return (Hashtable) env_.clone();
    }

    public Object addToEnvironment(String propName, Object propVal)
    {
        return env_.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName)
    {
        return env_.remove(propName);
    }

    /** Makes the signed-in user (null: anonymous) current for this thread, until close. */
    void signIn(User user)
    {
        if (user != null)
        {
            user_ = user;
            previousUser_ = Security.setCurrentUser(user);
        }
    }

    public void close()
    {
        if (user_ != null && Security.getCurrentUser() == user_)
        {
            Security.setCurrentUser(previousUser_);
        }
        user_ = null;
    }

    public String getNameInNamespace()
    {
        return prefix_.length() == 0 ? "" : prefix_.substring(0, prefix_.length() - 1);
    }

    public NameParser getNameParser(String name)
    {
        return new NameParser()
        {
            public Name parse(String n) throws NamingException { return new CompositeName(n); }
        };
    }

    public String composeName(String name, String prefix)
    {
        return prefix.length() == 0 ? name : prefix + "/" + name;
    }

    private String key(String name) throws InvalidNameException
    {
        if (name.length() == 0)
        {
            throw new InvalidNameException("An empty name cannot be bound");
        }
        return prefix_ + name;
    }

    /** Whether names are bound below the full name key: then it is a subcontext. */
    private static boolean isContext(String key)
    {
        String below = key + "/";
        SortedMap tail = tree_.tailMap(below);
        return !tail.isEmpty() && ((String) tail.firstKey()).startsWith(below);
    }

    // The Name forms hand on to the String forms; what the code never calls is not served.
    public Object lookup(Name name) throws NamingException { return lookup(name.toString()); }
    public void bind(Name name, Object obj) throws NamingException { bind(name.toString(), obj); }
    public void rebind(Name name, Object obj) throws NamingException { rebind(name.toString(), obj); }
    public void unbind(Name name) throws NamingException { unbind(name.toString()); }
    public Object lookupLink(String name) throws NamingException { return lookup(name); }
    public Object lookupLink(Name name) throws NamingException { return lookup(name.toString()); }
    public NameParser getNameParser(Name name) { return getNameParser(name.toString()); }
    public Name composeName(Name name, Name prefix) throws NamingException
    {
        return ((Name) prefix.clone()).addAll(name);
    }
    /**
     * These throw OperationNotSupportedException in this stub, while WebLogic's naming tree serves
     * renaming, listing and creating or destroying subcontexts; here a subcontext comes into being
     * only when a name is bound below it, and goes away when the last such name is unbound.
     */
    public void rename(String oldName, String newName) throws NamingException { throw unsupported(); }
    public void rename(Name oldName, Name newName) throws NamingException { throw unsupported(); }
    public NamingEnumeration list(String name) throws NamingException { throw unsupported(); }
    public NamingEnumeration list(Name name) throws NamingException { throw unsupported(); }
    public NamingEnumeration listBindings(String name) throws NamingException { throw unsupported(); }
    public NamingEnumeration listBindings(Name name) throws NamingException { throw unsupported(); }
    public void destroySubcontext(String name) throws NamingException { throw unsupported(); }
    public void destroySubcontext(Name name) throws NamingException { throw unsupported(); }
    public Context createSubcontext(String name) throws NamingException { throw unsupported(); }
    public Context createSubcontext(Name name) throws NamingException { throw unsupported(); }

    private static NamingException unsupported()
    {
        return new OperationNotSupportedException("not served by the WebLogic naming stand-in");
    }
}
