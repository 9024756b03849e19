/*
 * Turns the service.uses configuration into properties for a JNDIRebinder and forwards each rebind
 * call to it. initialise first makes sure the properties carry an ORB under java.naming.corba.orb,
 * initialising TheORB if it has none. It then copies the java.naming.* and JNDIRebinder.* keys and
 * adds one JNDIRebinder.<local>.name entry per used service, holding a cn= name. initialise must
 * therefore run before rebind.
 */
package com.renvetro.tcmt.fox.util.naming;

import com.renvetro.tcmt.fox.util.corba.TheORB;

import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Rebinder is a wrapper implementation for JNDIRebinder, which maps
 * a local name to a JNDI bindname.
 */
public final class ServiceFinderRebinder implements ServiceRebinder {
    
    private static final String CORBA_JNDI_PROP = "java.naming.corba.orb";
    private static final String SERVICE_SEPARATOR = ";";
    private static final String NAME_SEPARATOR = "/";
    private static final String VERSION_SEPARATOR = "_";

    private static final String SERVICE_USES = "service.uses";
    private static final String SERVICE_NAME = "name";
    private static final String SERVICE_PATH = "path";
    private static final String SERVICE_VERSION = "version";
    private static final String NAMING = "java.naming." ;
    private static final String PREFIX = "JNDIRebinder.";
    private static final String SUFFIX = ".name";
    
    private final ServiceRebinder rebinder_ = new JNDIRebinder();
    
    /**
     * Initialise the Rebinder and its underlying JNDI Rebinder
     * @param props Properties from which a default context can be created
     */
    public void initialise(Properties props) throws ServiceRebinderException {
        try {
            // if the jndi properties haven't set java.naming.corba.orb,
            // then set it to TheORB.
            if (!props.containsKey(CORBA_JNDI_PROP)) {
                if (TheORB.getORB() == null) {
                    TheORB.initialise(null, props);
                }
                // Stores the ORB object itself, not a string, in the caller's Properties, which
                // keeps it after this call.
                props.put(CORBA_JNDI_PROP, TheORB.getORB());
            }            
            
            // A missing name or path makes makeJNDIName throw IllegalArgumentException, which is
            // wrapped here as ServiceRebinderException.
            rebinder_.initialise(makeJNDIRebinderProps(props));
        } catch (IllegalArgumentException ex) {
            throw new ServiceRebinderException(ex);
        }
    }
    
    private Properties makeJNDIRebinderProps(Properties props) {
        Properties jndiRebinderProps = new Properties();
        Enumeration enumeration = props.propertyNames();
        while (enumeration.hasMoreElements()) {
            String propKey = (String)enumeration.nextElement();
            // service.uses.* keys are not copied; they reach the rebinder only through the
            // generated .name entries below.
            if (propKey.startsWith(NAMING) || propKey.startsWith(PREFIX)) {
                 jndiRebinderProps.put(propKey, props.get(propKey));
            }
	} 

	// import services used by us
	String services = props.getProperty(SERVICE_USES, "");
	StringTokenizer st = new StringTokenizer(services, SERVICE_SEPARATOR, false);
	while (st.hasMoreTokens()) {
            String localName = st.nextToken();
            // A generated entry overwrites any copied JNDIRebinder.<local>.name with the same key.
            jndiRebinderProps.setProperty(PREFIX + 
                                          localName +
                                          SUFFIX,
                                          makeJNDIName (localName, props));
	}
        
        return jndiRebinderProps;
    }
    
    /**
     * Example: path "a/b", name "svc" and version "2" give "a/b/svc_2". Each segment is prepended,
     * giving "cn=a", then "cn=b,cn=a", then "cn=svc_2,cn=b,cn=a". Empty segments such as from a
     * leading "/" are dropped by the tokenizer.
     */
    private String makeJNDIName(String localName, Properties props) {
        String propKey = SERVICE_USES + "." + localName + ".";
        String serviceName = props.getProperty(propKey + SERVICE_NAME);
        if (serviceName == null) {
            throw new IllegalArgumentException("missing property: " + propKey + SERVICE_NAME);
        }
        String servicePath = props.getProperty(propKey + SERVICE_PATH);
        if (servicePath == null) {
            throw new IllegalArgumentException("missing property: " + propKey + SERVICE_PATH);
        }
        String serviceVersion = props.getProperty(propKey + SERVICE_VERSION);
        String service = servicePath + NAME_SEPARATOR + serviceName + 
            (serviceVersion == null ? "" : (VERSION_SEPARATOR + serviceVersion));

        // build the name with its path components in reverse order
        StringBuffer fp = new StringBuffer(120);
        StringTokenizer tok = new StringTokenizer(service, NAME_SEPARATOR);
        int i = 0;
        while (tok.hasMoreTokens()) {
            if (i > 0) {
                fp.insert(0, ",");
            }
            fp.insert(0, tok.nextElement());
            fp.insert(0, "cn=");
            i++;
        }
        
        return fp.toString();
    }
    
    public Object rebind(String name) throws ServiceRebinderException {
	return rebinder_.rebind(name);
    }
    
}
