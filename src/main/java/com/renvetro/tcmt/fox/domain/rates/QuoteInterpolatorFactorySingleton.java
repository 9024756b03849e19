/*
 * Maps each supported InterpolationType to an interpolator class and builds a new interpolator on
 * each request by calling that class's no-argument constructor through reflection. getInstance
 * creates one shared factory lazily, and its constructor fills the map with two entries, LINEAR
 * and CUBIC_SPLINE. The public createQuoteInterpolator looks up the class for a type and passes it
 * to the private overload, which creates the instance. Class objects are found by name through
 * classForName and kept in static fields.
 */
package com.renvetro.tcmt.fox.domain.rates;

import java.util.HashMap;
import java.util.Map;

/**
 * The factory used to create instances of <code>QuoteInterpolator</code> for specific interpolation types.
 * 
 * @see InterpolationType
 * @see QuoteInterpolator
 */
public final class QuoteInterpolatorFactorySingleton implements QuoteInterpolatorFactory
{
	private Map interpolators_;
	private static volatile QuoteInterpolatorFactory factory_ = null;

	/**
	 * Creates an interpolator for the given interpolation type.
	 * @return the type-specific instance of <code>QuoteInterpolator</code> implementation
	 */
    public QuoteInterpolator createQuoteInterpolator(InterpolationType type) throws InstantiationException
    {
    	// A type with no registered class, null included, gives null here and is rejected below.
    	Class interpolatorClass = (Class) interpolators_.get(type);
    	
    	if (interpolatorClass == null)
    	{
        	throw new InstantiationException("interpolation type not supported");    		
    	}

    	return createQuoteInterpolator(interpolatorClass);
    }

    /**
     * Returns a list supported interpolation type
     * @return an array supported interpolation type
     */
    public InterpolationType[] supportedInterpolationTypes()
    {
    	// The array is sized to the map, so toArray fills and returns it, in the HashMap's
    	// unspecified key order.
    	return (InterpolationType[]) interpolators_.keySet().toArray(new InterpolationType[interpolators_.size()]);
    }
    
    private QuoteInterpolator createQuoteInterpolator(Class interpolatorClass)
    throws InstantiationException
    {
        QuoteInterpolator interpolator = null;  
        try
        {
            interpolator = (QuoteInterpolator) interpolatorClass.newInstance();
        }
        catch(IllegalAccessException ex)
        {}
        catch(InstantiationException ex)
        {}
        return interpolator;
    }
    
    public static QuoteInterpolatorFactory getInstance()	
    {
    	// Lock-free fast path: factory_ is volatile, so a non-null read also sees the fully built
    	// map.
    	if (factory_ != null)
    		return factory_;
    	
    	// Locks on this class's Class object, found once and cached, and tests again inside so
    	// racing threads build only one factory.
    	synchronized(quoteInterpolatorFactorySingletonClass != null ? quoteInterpolatorFactorySingletonClass : (quoteInterpolatorFactorySingletonClass = classForName("com.renvetro.tcmt.fox.domain.rates.QuoteInterpolatorFactorySingleton")))
    	{
    		if (factory_ == null)
    		{
    			factory_ = new QuoteInterpolatorFactorySingleton();
    		}
    	}
    	
    	return factory_;
    }
    
    private QuoteInterpolatorFactorySingleton()
    {    	
    	interpolators_ = new HashMap(5);
    	interpolators_.put(InterpolationType.LINEAR, linearQuoteInterpolatorClass != null ? linearQuoteInterpolatorClass : (linearQuoteInterpolatorClass = classForName("com.renvetro.tcmt.fox.domain.rates.LinearQuoteInterpolator")));
    	interpolators_.put(InterpolationType.CUBIC_SPLINE, cubicSplineQuoteInterpolatorClass != null ? cubicSplineQuoteInterpolatorClass : (cubicSplineQuoteInterpolatorClass = classForName("com.renvetro.tcmt.fox.domain.rates.CubicSplineQuoteInterpolator")));    	
    }
    
    static Class quoteInterpolatorFactorySingletonClass;
    static Class linearQuoteInterpolatorClass;
    static Class cubicSplineQuoteInterpolatorClass;
    
    /**
     * Turns a missing class into the unchecked NoClassDefFoundError, so callers need no checked
     * handling.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
