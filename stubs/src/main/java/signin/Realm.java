// Stand-in for the sign-in (security) server's user store, the WebLogic realm: users with their
// password, user type, groups and profile entries, and groups with their permissions, read from
// a properties file on the classpath (realm.properties, or the resource named by -Dweblogic.realm).
package signin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public final class Realm
{
    private static Realm instance_;

    private final Map users_ = new HashMap();
    private final Map groups_ = new HashMap();

    public static synchronized Realm getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new Realm(System.getProperty("weblogic.realm", "realm.properties"));
        }
        return instance_;
    }

    private Realm(String resource)
    {
        Properties p = new Properties();
        InputStream in = Realm.class.getClassLoader().getResourceAsStream(resource);
        if (in == null)
        {
            throw new IllegalStateException("No realm file " + resource + " on the classpath");
        }
        try
        {
            p.load(in);
            in.close();
        }
        catch (IOException e)
        {
            throw new IllegalStateException("Cannot read realm file " + resource + ": " + e);
        }
        for (Iterator it = p.keySet().iterator(); it.hasNext();)
        {
            String key = (String) it.next();
            if (key.startsWith("group.") && key.endsWith(".permissions"))
            {
                String name = key.substring(6, key.length() - 12);
                groups_.put(name, new RealmSecGroup(name, p.getProperty(key)));
            }
            else if (key.startsWith("user.") && key.endsWith(".password"))
            {
                String name = key.substring(5, key.length() - 9);
                users_.put(name, new RealmSecUser(name, p));
            }
        }
    }

    /** @return the user, or null when the realm has none of that name */
    public RealmSecUser getUser(String name)
    {
        return (RealmSecUser) users_.get(name);
    }

    /** @return the group, or null when the realm has none of that name */
    public RealmSecGroup getGroup(String name)
    {
        return (RealmSecGroup) groups_.get(name);
    }

    public Collection getUsers()
    {
        return users_.values();
    }
}
