/*
 * Chooses and builds a CommunicationService implementation for a caller from definitions read
 * once, at class initialisation, from this factory's class-default properties. Each definition
 * gives an implementation class, a default naming service, explicit and implicit client lists and
 * a security flag. A caller is matched either by the definition's configured name or by its class:
 * exact explicit client name first, then implicit clients in configuration order, with class
 * matches cached by class name. Each request then builds a new implementation instance by
 * reflection from the chosen definition.
 */
package com.renvetro.tcmt.fox.cache.cs;

import com.renvetro.tcmt.fox.cache.util.Assert;
import com.renvetro.tcmt.fox.cache.util.Debug;
import com.renvetro.tcmt.fox.cache.util.Strings;
import com.renvetro.tcmt.fox.cache.util.properties.PropertiesManager;
import com.renvetro.tcmt.fox.cache.util.properties.PropertiesManagerFactory;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * A factory for producing <code>CommunicationService</code> implementations.
 * An implementation is chosen based upon the requesting class.  This enables
 * the caller to access a pre-defined (by the configuration system) implementation.
 *
 */
public class CommunicationServiceFactory {
	private static final Class CLASS					= CommunicationServiceFactory.class;
	private static final String CLASS_NAME				= CLASS.getName();
	/**
	 * Implementations must have a public constructor taking (Class, String, boolean) in this
	 * order, matching the requesting class, default naming service and security flag that
	 * createCommService passes.
	 */
	private static final Class[] CONSTRUCTOR_PARAM_CLASSES
														= new Class[]{ Class.class, String.class, Boolean.TYPE };	
	/**
	 * Key of the comma-separated list of definition names; the other suffixes are appended to
	 * CLASS_NAME + "." + name, so for a name jms the implementation key is CLASS_NAME +
	 * ".jms.className".
	 */
	private static final String COMM_SERVICES			= CLASS_NAME+".commServices";
	private static final String CS_CLASS_NAME			= ".className";
    private static final String DEFAULT_NAMING_SERVICE = ".defaultNamingService";
	private static final String IMPLICIT_CLIENTS		= ".implicitClients";
	private static final String EXPLICIT_CLIENTS		= ".explicitClients";
	private static final String IS_SECURITY_SERVICE_ENABLED = ".isSecurityServiceEnabled";

	private static Logger log											= Logger.getLogger(CLASS_NAME);
	private static Assert asserter										= new Assert(CLASS_NAME);
	private static boolean debug										= new Debug(CLASS_NAME).isOn();

	//Variables for all instances of this class
	private static List commServicesInOrder							= new ArrayList();	
	/**
	 * Maps an explicit client class name to its definition; if two definitions list the same
	 * client, the one later in the configured list overwrites the earlier. commServicesInOrder
	 * keeps configuration order, which decides the winner when several implicit lists match.
	 */
	private static Map commServicesByExplicitClient				= new HashMap();
	/**
	 * Maps a definition name to its definition, for the named lookup.
	 */
	private static Map commServicesByName							= new HashMap();
	/**
	 * Maps a class name to its resolved definition; only successful lookups are stored, so a class
	 * with no match is searched again on each call. It is synchronized because it is written after
	 * initialisation, while the other maps are only filled in initialise.
	 */
	private static Map cache											= Collections.synchronizedMap(new HashMap());

	static {
		// Runs after the static field initialisers above, so the maps, logger and debug flag
		// already exist when initialise fills them.
		initialise();
	}

	/**
	 * Resolves the definition from the caller's class and returns a new implementation; the
	 * non-null precondition is checked only when debug is on.
	 */
	public static CommunicationService getCommunicationService(Class requestingClass) throws CommunicationServiceException {		
		if (debug) {
			asserter.pre(requestingClass != null);
			log.debug("getCommunicationService(requestingClass='"+requestingClass+"')");
		}
		CommServiceDefinition commServiceDef= findCommService(requestingClass);
		if (commServiceDef == null)
			throw new CommunicationServiceException("No communication service is defined for the class: requestingClass='"+requestingClass.getName()+"'");
		CommunicationService cs				= createCommService(commServiceDef, requestingClass); 
		
		if (debug)
			asserter.post(cs != null);
		
		return cs;			
	}

	/**
	 * Selects the definition by its configured name instead of by class; requestingClass is only
	 * passed on to the implementation's constructor.
	 */
	public static CommunicationService getCommunicationService(Class requestingClass, String name) throws CommunicationServiceException {
		if (debug) {
			asserter.pre(requestingClass != null && name != null);
			log.debug("getCommunicationService(requestingClass='"+requestingClass+"', name='"+name+"')");
		}
		CommServiceDefinition commServiceDef= (CommServiceDefinition)commServicesByName.get(name);
		
		if (commServiceDef == null)
			throw new CommunicationServiceException("The named communication service is not defined: name='"+name+"'");
		
		CommunicationService cs= createCommService(commServiceDef, requestingClass); 
		
		if (debug)
			asserter.post(cs != null);
		
		return cs;		
	}
	
	/**
	 * Creates a new communication service.
	 */	
	private static CommunicationService createCommService(CommServiceDefinition commServiceDef, Class requestingClass) throws CommunicationServiceException {
		// A missing class, an absent constructor or a throwing constructor each ends up wrapped in
		// a CommunicationServiceException.
		try {
			Class clazz							= Class.forName(commServiceDef.getClassName()); 
			Constructor constructor				= clazz.getConstructor(CONSTRUCTOR_PARAM_CLASSES);
			CommunicationService cs				= (CommunicationService)constructor.newInstance(new Object[] {   requestingClass, 
																														 commServiceDef.getDefaultNamingService(),
																														 new Boolean(commServiceDef.isSecurityServiceEnabled()) } );
			return cs;
		}
		catch (Exception ex) {
			throw new CommunicationServiceException(ex);
		}
	}

	/**
	 * Searches for the definition of a communication service objects details.
	 *
	 * @param 			requestingClass 
	 *						The requesting class.
	 * @return				The communication service definition, or null if none is found.
	 */
	private static CommServiceDefinition findCommService(Class requestingClass) {
		// The key is the fully qualified class name.
		CommServiceDefinition commServiceDef= (CommServiceDefinition)cache.get(requestingClass.getName());
		if (commServiceDef != null)
			return commServiceDef;	
	
		// An explicit client must be the exact class name of the caller; subclasses do not match
		// here.
		commServiceDef= (CommServiceDefinition)commServicesByExplicitClient.get(requestingClass.getName());
		if (commServiceDef != null)
			return commServiceDef;	
		else {
			// Walks definitions in configuration order and takes the first whose implicit list
			// names an interface declared by the caller or any of its superclasses, or a proper
			// superclass of the caller. For Foo extends Bar implements Baz, an entry Baz or Bar
			// matches, but Foo itself does not. The label lets a match leave all three loops at
			// once.
			Iterator i								= commServicesInOrder.iterator();
			iterator:
			while (i.hasNext()) {
				CommServiceDefinition def	= (CommServiceDefinition)i.next();
				String[] implicit			= def.getImplicitClients();
				for (int j=0; j<implicit.length; j++) {
					String className		= implicit[j];
					for (Class c=requestingClass; c != null; c = c.getSuperclass()) {
						// getInterfaces gives only the interfaces declared directly on c, so an
						// interface reached only through another interface does not match.
						Class[] interfaces		= c.getInterfaces();
						for (int k=0; k<interfaces.length; k++) {
							Class iface			= interfaces[k];
							if (iface.getName().equals(className)) {
								commServiceDef	= def;
								break iterator;
							}
						}
					}
														
					// Starts at the superclass, so the caller's own name in an implicit list never
					// matches.
					for (Class parent=requestingClass.getSuperclass(); parent != null; parent = parent.getSuperclass()) {
						if (parent.getName().equals(className)) {
							commServiceDef	= def;
							break iterator;
						}
					}
				}				
			}
		}						

		if (commServiceDef != null)
			cache.put(requestingClass.getName(), commServiceDef);

		return commServiceDef;
	}

	/**
	 * Reads the configuration for the default definitions.
	 */
	private static void initialise() {
		if (debug)
			log.debug("initialise()");
			
		// Each name in the commServices list yields one definition built from its own suffixed
		// keys.
		PropertiesManager props						= PropertiesManagerFactory.getClassDefault(CLASS);
		String[] defaults							= Strings.parseCommaSeparated(props.getProperty(COMM_SERVICES), true);
		
		//Iterate over all of the default definitions
		for (int i=0; i<defaults.length; i++) {
			String name								= defaults[i];
			String className						= props.getProperty(CLASS_NAME+"."+name+CS_CLASS_NAME);
            String defaultNamingService          = props.getProperty(CLASS_NAME+"."+name+DEFAULT_NAMING_SERVICE);
			String[] explicitClients				= Strings.parseCommaSeparated(props.getProperty(CLASS_NAME+"."+name+EXPLICIT_CLIENTS), true);  
			String[] implicitClients				= Strings.parseCommaSeparated(props.getProperty(CLASS_NAME+"."+name+IMPLICIT_CLIENTS), true);
			// Any value other than true, ignoring case, leaves the security flag off.
			boolean isSecurityServiceEnabled		= props.getProperty(CLASS_NAME+"."+name+IS_SECURITY_SERVICE_ENABLED).equalsIgnoreCase("true");

			CommServiceDefinition def				= new CommServiceDefinition(name,
																				className,
																				defaultNamingService,
																				implicitClients,
																				explicitClients,
																				isSecurityServiceEnabled);

			//Load up the default maps to improve subsequent lookups
			commServicesByName.put(name, def);
			// Appended in list order, which findCommService relies on for implicit-client
			// priority.
			commServicesInOrder.add(def);

			for (int j=0; j<explicitClients.length; j++) 
				commServicesByExplicitClient.put(explicitClients[j], def);
		}
	}

	/**
	 * An anti-corruption class which stored details about a comm service.
	 */
	private static class CommServiceDefinition {
		/**
		 * Holds one configured definition; the getters return the stored arrays without copying.
		 */
		private String name;
		private String className;
        private String defaultNamingService;
		private String[] implicitClients;
		private String[] explicitClients;
		private boolean isSecurityServiceEnabled;

 		CommServiceDefinition(String name, String className, String defaultNamingService, String[] implicitClients, String[] explicitClients, boolean isSecurityServiceEnabled) {
        this.name 							= name;
			this.className 					= className;
            this.defaultNamingService		= defaultNamingService;
			this.implicitClients 			= implicitClients;
			this.explicitClients 			= explicitClients;
			this.isSecurityServiceEnabled	= isSecurityServiceEnabled;
		}

		String getClassName() {
			return className;
		}

		String getDefaultNamingService() {
			return defaultNamingService;
		}

		String[] getExplicitClients() {
			return explicitClients;
		}

		String[] getImplicitClients() {
			return implicitClients;
		}      

		String getName() {
			return name;
		}

		boolean isSecurityServiceEnabled() {
			return isSecurityServiceEnabled;
		}
	}
}
