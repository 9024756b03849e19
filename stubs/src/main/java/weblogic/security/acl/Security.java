// Stand-in for WebLogic's weblogic.security.acl.Security: the user that WebLogic authenticated
// for the current thread. The naming stand-in sets it when a context is made with credentials
// and puts the previous one back when that context is closed.
package weblogic.security.acl;

public final class Security {

    private static final ThreadLocal current_ = new ThreadLocal();

    private Security() {
    }

    /** @return the user authenticated for this thread, or null */
    public static User getCurrentUser() {
        return (User) current_.get();
    }

    /** Makes the user current for this thread; returns the user it replaces. */
    public static User setCurrentUser(User user) {
        User previous = getCurrentUser();
        current_.set(user);
        return previous;
    }
}
