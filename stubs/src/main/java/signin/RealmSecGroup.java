// Stand-in for the sign-in server's groups: a realm group, its members (the realm's users that
// name it) and its permissions. The realm is read only: members cannot be added or removed.
package signin;

import com.renvetro.tcmt.arch.security.PermissionContext;
import com.renvetro.tcmt.arch.security.PermissionDeniedException;
import com.renvetro.tcmt.arch.security.SecGroup;
import com.renvetro.tcmt.arch.security.SecIdentity;
import com.renvetro.tcmt.arch.security.SecPermission;
import com.renvetro.tcmt.arch.security.SecUser;

import java.io.Serializable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public final class RealmSecGroup implements SecGroup, Serializable
{
    private final String name_;
    private final Vector permissions_ = new Vector();

    RealmSecGroup(String name, String permissions)
    {
        name_ = name;
        for (StringTokenizer st = new StringTokenizer(permissions, ","); st.hasMoreTokens();)
        {
            permissions_.add(new Permission(st.nextToken().trim()));
        }
    }

    public String getName()
    {
        return name_;
    }

    public boolean isMember(SecIdentity member, PermissionContext context)
    {
        if (!(member instanceof SecUser))
        {
            return false;
        }
        RealmSecUser user = Realm.getInstance().getUser(((SecUser) member).getId());
        return user != null && user.inGroup(name_);
    }

    public Vector members(PermissionContext context)
    {
        Vector members = new Vector();
        for (Iterator it = Realm.getInstance().getUsers().iterator(); it.hasNext();)
        {
            RealmSecUser user = (RealmSecUser) it.next();
            if (user.inGroup(name_))
            {
                members.add(user);
            }
        }
        return members;
    }

    public boolean addMember(SecIdentity member, PermissionContext context) throws PermissionDeniedException
    {
        throw new PermissionDeniedException();
    }

    public boolean removeMember(SecIdentity member, PermissionContext context) throws PermissionDeniedException
    {
        throw new PermissionDeniedException();
    }

    public Vector getPermissions(PermissionContext context)
    {
        return new Vector(permissions_);
    }

    public boolean checkPermission(SecPermission permission, PermissionContext context)
    {
        return permissions_.contains(permission);
    }

    public String toString()
    {
        return name_;
    }

    /** A permission of the realm, known by its name. */
    static final class Permission implements SecPermission, Serializable
    {
        private final String name_;

        Permission(String name)
        {
            name_ = name;
        }

        public boolean equals(Object o)
        {
            return o instanceof Permission && name_.equals(((Permission) o).name_);
        }

        public int hashCode()
        {
            return name_.hashCode();
        }

        public String toString()
        {
            return name_;
        }
    }
}
