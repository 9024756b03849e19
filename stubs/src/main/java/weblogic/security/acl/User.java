// Stand-in for WebLogic's weblogic.security.acl.User: an authenticated user, known by its name.
package weblogic.security.acl;

import java.io.Serializable;
import java.security.Principal;

public class User implements Principal, Serializable {

    private final String name_;

    public User(String name) {
        name_ = name;
    }

    public String getName() {
        return name_;
    }
}
