// Stand-in for WebLogic's weblogic.jndi.WLInitialContextFactory: the way into the server's
// naming tree, here one tree in this JVM (TreeContext). It serves the URLs listed under
// weblogic.jndi.servedURLs in weblogic_jndi.properties; another URL fails as a dead server does,
// with CommunicationException. No URL (code inside the server) is the local server. The tree
// starts with the sign-in server's homes bound in it (SignInServer).
package weblogic.jndi;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class WLInitialContextFactory implements InitialContextFactory
{
    static final String SETTINGS = "weblogic_jndi.properties";
    static final String SERVED_URLS = "weblogic.jndi.servedURLs";

    public Context getInitialContext(Hashtable env) throws NamingException
    {
        Hashtable environment = (env == null) ? new Hashtable() : (Hashtable) env.clone();
        String url = (String) environment.get(Context.PROVIDER_URL);
        if (url != null && !servedURLs().contains(url.trim()))
        {
            throw new CommunicationException("No server is listening at " + url);
        }
        SignInServer.start(new TreeContext("", new Hashtable()));
        // Sign-in: the credentials are checked against the realm; their user is WebLogic's
        // current user for this thread until the context is closed. None: an anonymous context.
        TreeContext ctx = new TreeContext("", environment);
        ctx.signIn(SignInServer.authenticate(environment));
        return ctx;
    }

    private static List servedURLs() throws NamingException
    {
        Properties settings = new Properties();
        try (InputStream in = WLInitialContextFactory.class.getClassLoader().getResourceAsStream(SETTINGS))
        {
            if (in != null)
            {
                settings.load(in);
            }
        }
        catch (IOException x)
        {
            NamingException ne = new NamingException("Cannot read " + SETTINGS);
            ne.setRootCause(x);
            throw ne;
        }
        return Arrays.asList(settings.getProperty(SERVED_URLS, "t3://localhost:7001").trim().split("\\s*,\\s*"));
    }
}
