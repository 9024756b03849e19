package com.renvetro.tcmt.arch.security;

import java.lang.reflect.Constructor;
import java.util.Properties;

import org.apache.log4j.Logger;

/** Factory class for creating instances of {@link SecurityService}. All
 * instances must be initialized with several configuration properties having
 * key-value pairs.
 */

public class SecurityServiceFactory {

    private static final Logger logger_ = Logger.getLogger(Config.class);

    /** Configuration object for this factory. */
    private static Config mConfig = null;

    /**
     * Only static methods; the class is never instantiated.
     */
    private SecurityServiceFactory() {
    }

    /** Initializes the SecurityServiceFactory using the specified
     * instance-specific properties.</br>
     * The properties argument is used for subsequent requests to create
     * instances. 
     * 
     * @param props -
     *                  The Properties to be used to initialize the
     *                  SecurityServiceFactory.
     * 
     * @throws SecurityServiceException -
     *                     If the SecurityService properties have already been
     *                     initialized and the properties are empty.
     */
    public synchronized static void initialise(Properties props)
            throws SecurityServiceException {
            

        // The first call, with nothing initialized, builds a Config that marks the shared store
        // initialized. A null props throws NullPointerException in either of the first two
        // branches.
        if ((Config.isPropertiesInitialized() == false)
                && (mConfig == null)) {

            // Set the properties for the local Property Factory.
            mConfig = new Config(props);
        } else if (props.size() != 0) {
            // A fresh Config resets nothing here. It writes into the shared static store, so keys
            // from earlier calls persist unless props overwrites them.
            mConfig = new Config();
            mConfig.addProperties(props);
        }

        else {
            // Reached only when the store is already initialized, or mConfig is set, and props is
            // empty.
            throw new SecurityServiceException(
                    SecurityService.Failure,
                    "No Valid Properties have been passed."
                            + "The security service configuration has already been initialised.");
        }
    }

    /**Gets the default security service as defined by the current settings.
     *<p>
     * The default security service type is specified by the property
     * "security.defaultService".
     * <p>
     * @return -
     *           A new instance of the default <code>SecurityService</code>.
     * @throws SecurityServiceException -
     *             If an exception occurred during the creation of the service.
     */
    public static SecurityService getSecurityService()
            throws SecurityServiceException {

        final String propName = "security.defaultService";

        // Created lazily when initialise was never called. It then reads whatever the shared store
        // already holds, which may be nothing.
        if (mConfig == null) {
            mConfig = new Config();
        }

        // A two-step lookup. For example, security.defaultService=main leads to
        // security.serviceClass.main, whose value names the class to load.
        String serviceName = mConfig.getString(propName);
        if (serviceName == null) {
            throw new SecurityServiceException(SecurityService.Failure,
                    "No default service: Property " + propName + " not set");
        }
        return getSecurityService(serviceName);
    }

    /** Gets the specified security service as defined by asServiceId.
     * asServiceId -  Specifies that a particular java class should be 
     * instantiated to provide a 
     * {@link SecurityService} implementation.
     * @param serviceName -
     *                     The type of the service to be created.
     * @return A new instance of <code>SecurityService</code> specified
     *             by <code>serviceName</code>.
     * 
     * @throws SecurityServiceException -
     *             If the specified <code>serviceName</code> cannot be created.
     */
    public static SecurityService getSecurityService(String serviceName)
            throws SecurityServiceException {

        // For example, serviceName "main" reads security.serviceClass.main, whose value must be a
        // fully qualified class name.
        final String propName = "security.serviceClass." + serviceName;
        logger_.debug("  CALLING  getSecurityService INSIDE SecurityService  ");
        if (mConfig == null) {
            logger_.debug("    CONFIG IS NULL IN GETSECURITY SERVICE ");
            mConfig = new Config();
        }

        String serviceClassName = mConfig.getString(propName);
        if (serviceClassName == null) {
            throw new SecurityServiceException(SecurityService.Failure, "Invalid service name "
                    + serviceName + ": Property " + propName + " not set");
        }

        // serviceName is passed along so that a String constructor can receive it.
        return instantiateSecurityService(serviceClassName, serviceName);
    }

    

    /**Gets the security service defined in the configuration properties
     * associated with the specified application class.
     * <p>
     * Configuration keys are of the form "security.assign.<className>".
     * If no assignment properties exist 
     * for the class, then the default service, as specified by the 
     * "security.defaultService" property, is used instead.</br>
     * </p> 
     * @param appClass -
     *            The class for which a security service is being instantiated.
     * @return -
     *         A new instance of <code>SecurityService</code> which is being
     *         instantiated for the class referenced in <code>appClass</code>
     *
     * @throws SecurityServiceException -
     *             If the specified <code>SecurityService</code> cannot be
     *             instantiated.
     */
    public static SecurityService getSecurityService(Class appClass)
            throws SecurityServiceException {

        // Keyed by the fully qualified name. For example, class a.b.App reads
        // security.assign.a.b.App.
        final String propName = "security.assign."
                + appClass.getName();

        if (mConfig == null) {
            mConfig = new Config();
        }

        String serviceName = mConfig.getString(propName);
        if (serviceName == null) {
            // The default service should be used.
            return getSecurityService();
        }

        return getSecurityService(serviceName);
    }

    /**
     * Creates a new instance of the specified <code>SecurityService</code>.
     * 
     * @param serviceClassName -
     *                    The name of the class that implements the
     *                    <code>SecurityService</code> interface. Use a
     *                    fully qualified classname.
     * @param serviceName -
     *                    asServiceId for which the instance is to be created
     */
    private static SecurityService instantiateSecurityService(
            String serviceClassName, String serviceName)
            throws SecurityServiceException {
    	logger_.debug("ENTERING instantiateSecurityService in SecurityServiceFactory");
        SecurityService ss = null;

        Class clazz = null;
        try {
            // Class.forName resolves the name through this class's own loader, so the service
            // class must be visible to it.
            clazz = Class.forName(serviceClassName);
            Constructor[] constructors = clazz.getConstructors();

            if (constructors == null) {
                throw new SecurityServiceException(SecurityService.Failure, "Cannot instantiate "
                        + clazz.getName() + ": no constructors!");
            } else {
                Constructor stringParamConstructor = null;
                Constructor zeroParamsConstructor = null;
                Constructor c = null;
                Class[] paramTypes = null;
                // Looks at public constructors only. A single-String constructor is taken at once.
                // A no-arg one is remembered, but the scan goes on in case a String one follows.
                for (int i = 0, len = constructors.length; i < len; i++) {
                    c = constructors[i];
                    paramTypes = c.getParameterTypes();
                    if (paramTypes == null) {
                        continue;
                    }

                    if ((paramTypes.length == 1)
                            && (paramTypes[0].equals(String.class))) {
                        stringParamConstructor = c;
                        break;
                    }

                    if (paramTypes.length == 0) {
                        zeroParamsConstructor = c;
                    }
                }

                Object[] constructorParams = null;
                if (stringParamConstructor != null) {
                    constructorParams = new Object[1];
                    // The String constructor receives the service name, not the class name.
                    constructorParams[0] = serviceName;
                    ss = (SecurityService) stringParamConstructor
                            .newInstance(constructorParams);
                }
                else if (zeroParamsConstructor != null) {
                    constructorParams = new Object[0];
                    ss = (SecurityService) zeroParamsConstructor
                            .newInstance(constructorParams);
                }
            }
        } catch (Exception e) {
            // Any reflection failure is wrapped with code Failure. This includes
            // ClassCastException when the class is not a SecurityService, and
            // InvocationTargetException when a constructor throws.
            throw new SecurityServiceException(e);
        }

        // Null here means the class has neither a public String constructor nor a public no-arg
        // one.
        if (ss == null) {
            throw new SecurityServiceException(
                    SecurityService.Failure,
                    "No suitable public constructor found: require either a zero-params"
                            + " constructor or one which takes a single String parameter");
        }
        logger_.debug("EXITING instantiateSecurityService in SecurityServiceFactory");
        return ss;
    }

    /**
     * Forgets a service by name in the shared store. For example, key "main" removes
     * security.serviceClass.main and security.service.main.url.
     */
    public synchronized static void removeProperty(String key) {
        if (mConfig == null) {
            mConfig = new Config();
        }

        String propname = "security.serviceClass." + key;
        mConfig.removeProperty(propname);

        propname = "security.service." + key + ".url";
        mConfig.removeProperty(propname);

    }
}
