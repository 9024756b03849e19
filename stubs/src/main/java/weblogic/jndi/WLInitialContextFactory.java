// Stand-in for WebLogic's weblogic.jndi.WLInitialContextFactory: the way into the server's
// naming tree, here one tree in this JVM (TreeContext). It serves the URLs listed under
// weblogic.jndi.servedURLs in weblogic_jndi.properties; another URL fails as a dead server does,
// with CommunicationException. No URL (code inside the server) is the local server.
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
        // Sign-in: SECURITY_PRINCIPAL / SECURITY_CREDENTIALS in the environment are checked
        // against the realm here. That comes with the security client; until then every
        // context is anonymous.
        return new TreeContext("", environment);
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
