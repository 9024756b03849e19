// Stand-in for WebLogic's weblogic.security.acl.DefaultUserInfoImpl: the user name and
// password that a client hands to the naming service as its credentials.
package weblogic.security.acl;

import java.io.Serializable;

public class DefaultUserInfoImpl implements Serializable {

    private final String name_;
    private final String password_;

    public DefaultUserInfoImpl(String name, String password) {
        name_ = name;
        password_ = password;
    }

    public String getName() {
        return name_;
    }

    public String getPassword() {
        return password_;
    }

    public String getRealmName() {
        return "weblogic";
    }
}
