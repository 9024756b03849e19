/*
 * Registers an object in a directory context under LDAP-style cn= names, and finds it again later.
 * register writes the object under every pairing of the semicolon-separated paths and versions,
 * creating any missing parent entries, and records each address written. unregister later unbinds
 * exactly those addresses. doBind tries the paths in order and stops at the first lookup that
 * yields an object. The synchronized methods share binding_ and registeredBindings_, so register,
 * unregister and doBind do not interleave on one instance.
 */
package com.renvetro.tcmt.fox.util.naming;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * <pre><b>Description:</b>
 * This class wraps any object that has been named within the JNDI Directory.
 * The name should be fully specified e.g. CORBA/ACTIVE/MarketDataService_1.4.3.
 *
 * We map the fully specified name onto the JNDI Directory in the normal
 * hierarchical order.
 *
 * </pre>
 */
class JNDIBinding extends ServiceBinding {
    /**
     * The service's own name; it becomes the last name component of every address built below.
     */
    private String name_ = null;
    /**
     * May hold several alternatives separated by ';', each a parent path that is tokenised on
     * ServiceFinder.NAME_SEPARATOR.
     */
    private String path_ = null;
    /**
     * May hold several versions separated by ';'; an empty string means the object is unversioned.
     */
    private String version_ = null;

    /**
     * register casts this to DirContext, so it must be a DirContext before register is called.
     */
    private Context ctx_ = null;

    /**
     * LDAP addresses written by the most recent register; stays null until the first register
     * call, which is how unregister detects that nothing was registered.
     */
    private List registeredBindings_ = null;

    JNDIBinding(String name, String path, String version, Context ctx) {
/*
 * Store copy of name
 */
        name_ = name;
        path_ = path;
        version_ = version;
        ctx_ = ctx;
    }

    public String getName() {
        return (name_);
    }

    public String getPath() {
        return (path_);
    }

    public String getVersion() {
        return (version_);
    }

    /**
     * Prints path/name/version as stored, so several ';' alternatives appear unsplit; an instance
     * without an object gives UNBOUND.
     */
    public String toString() {
        StringBuffer ret = new StringBuffer(50);
        if (isBound()) {
            ret.append(path_).append(ServiceFinder.NAME_SEPARATOR).append(name_).append(ServiceFinder.VERSION_SEPARATOR)
                    .append(version_);
        } else {
            ret.append(UNBOUND);
        }
        return (ret.toString());
    }

    /**
     * binding_ is set before any write so that isBound reflects the registration; an empty path_
     * writes nothing yet still leaves the instance bound.
     */
    synchronized void register(Object binding) throws BadBindException {
        if (isBound()) {
            throw new BadBindException("Already registered: " + name_);
        }
        binding_ = binding;
        if (registeredBindings_ == null) {
            registeredBindings_ = new ArrayList();
        } else {
            // Addresses from a previous registration are dropped here, which is safe only because
            // isBound was false above.
            registeredBindings_.clear();
        }
        StringTokenizer st = new StringTokenizer(path_, ";", false);
        List paths = new ArrayList();
        while (st.hasMoreTokens()) {
            paths.add(st.nextToken());
        }

        st = new StringTokenizer(version_, ";", false);
        List versions = new ArrayList();
        while (st.hasMoreTokens()) {
            // The separator is prefixed here, so joining root and version below needs no extra
            // separator.
            versions.add(ServiceFinder.VERSION_SEPARATOR + st.nextToken());
        }
        if (versions.isEmpty()) versions.add(""); // unversioned: bound as path/name
        // Every path is paired with every version: paths A;B and versions 1;2 give four addresses
        // (A…1, A…2, B…1, B…2).
        Iterator ePaths = paths.iterator();
        while (ePaths.hasNext()) {
            StringBuffer root = new StringBuffer(20);
            root.append((String) ePaths.next()).append(ServiceFinder.NAME_SEPARATOR).append(name_);
            String rs = root.toString();
            Iterator eVersions = versions.iterator();
            while (eVersions.hasNext()) {
                String full = rs + (String) eVersions.next();
                try {
/*
 * When using LDAP, we can use a fully specified name and it will
 * automatically create the directory hierarchy. It returns a Name
 * with no '/' - which is good. We now need to go through each
 * of the directories and bind the appropriate names within.
 */
                    try {
                        String jndiAddress = bindToLDAP((DirContext) ctx_,
                                full, binding_);
                        if (jndiAddress == null) {
                            System.out.println("WRONG Binding.........." + full);
                            ctx_.rebind(full, binding_);
                        }
                        registeredBindings_.add(jndiAddress);
                    } catch (Exception ex) {
                        throw ex;
                    }

                } catch (Exception x) {
                    // Clearing binding_ lets register be retried, while addresses already written
                    // stay in registeredBindings_ for unregister.
                    binding_ = null;
                    throw (new BadBindException("Error registering " + name_
                            + " to " + full + ":" + x.getMessage()));
                }
            }
        }
    }

    /**
     * A missing entry is skipped, so unregister can be repeated. Any other naming error stops the
     * loop, and the finally block still forgets every address, including those never unbound.
     */
    synchronized void unregister() throws BadBindException {
        if (registeredBindings_ == null) {
            return;
        }
        try {
            Iterator e = registeredBindings_.iterator();
            while (e.hasNext()) {
                String full = (String) e.next();
                try {
                    ctx_.unbind(full);
                } catch (NameNotFoundException nfe) {
                } catch (NamingException x) {
                    throw (new BadBindException("Error unregistering " + name_
                            + " from " + full + ":" + x.getMessage()));
                }
            }
        } finally {
            registeredBindings_.clear();
            binding_ = null;
        }
    }

    protected synchronized void doBind() throws BadBindException {
/*
 * Lookup each name in turn until it works
 */

        StringTokenizer st = new StringTokenizer(path_, ";", false);
        // The first path whose lookup succeeds wins; later paths are not tried.
        while (st.hasMoreTokens() && (!isBound())) {
            String thePath = st.nextToken();

            StringBuffer nameToBindBuf = new StringBuffer(60);
            nameToBindBuf.append(thePath).append(ServiceFinder.NAME_SEPARATOR).append(name_)
                    .append(version_.length() == 0 ? "" : ServiceFinder.VERSION_SEPARATOR + version_);
            try {
                StringTokenizer tok = new StringTokenizer(nameToBindBuf
                        .toString(), ServiceFinder.NAME_SEPARATOR);
                StringBuffer fp = new StringBuffer(60);
                // Tokens are inserted in front, which reverses their order: tokens a, b, c become
                // cn=c,cn=b,cn=a, leaf first as LDAP names require.
                for (int i = 0; tok.hasMoreTokens(); i++) {
                    if (i > 0) {
                        fp.insert(0, ",");
                    }
                    fp.insert(0, tok.nextElement());
                    fp.insert(0, "cn=");
                }

                binding_ = ctx_.lookup(fp.toString());
            } catch (NameNotFoundException e) {
            } catch (NamingException e) {
                throw new BadBindException("something went wrong : "
                        + e.getMessage());
            }
        }
    }

    /**
     * Splits fullName into parent components and a final entry name, makes sure the parents exist,
     * then rebinds. An existing entry at that address is replaced, not rejected.
     */
    protected String bindToLDAP(DirContext ctx, String fullName, Object obj)
            throws NamingException {
        StringTokenizer tok = new StringTokenizer(fullName, ServiceFinder.NAME_SEPARATOR);
        List v = new ArrayList();
        while (tok.hasMoreTokens()) {
            v.add(tok.nextElement());
        }
        String name = (String) v.remove(v.size() - 1);
        String[] ss = new String[v.size()];
        v.toArray(ss);
        String fullContext = moveToContext(ctx, ss);
        String ldapAddress = "cn=" + name + "," + fullContext;
        ctx.rebind(ldapAddress, obj);

        return (ldapAddress);
    }

    /**
     * Builds the distinguished name one level deeper on each pass (cn=A, then cn=B,cn=A) and looks
     * up each prefix from start. A missing level is created under the deepest context reached so
     * far, and the full parent name is returned.
     */
    protected String moveToContext(DirContext start, String[] path)
            throws NamingException {
        DirContext dctx = start;
        StringBuffer fp = new StringBuffer(35);
        for (int i = 0; i < path.length; i++) {
            if (i > 0) {
                fp.insert(0, ",");
            }
            fp.insert(0, path[i]);
            fp.insert(0, "cn=");

            try {
                dctx = (DirContext) start.lookup(fp.toString());
            } catch (NameNotFoundException e) {
                // The attribute set is built case-insensitively, and each new parent entry gets
                // object classes top and extensibleObject.
                Attributes attrs = new BasicAttributes(true);
                Attribute objclass = new BasicAttribute("objectclass");
                objclass.add("top");
                objclass.add("extensibleObject");
                attrs.put(objclass);
                dctx = dctx.createSubcontext("cn=" + path[i], attrs);
            }
        }
        return (fp.toString());
    }
}
