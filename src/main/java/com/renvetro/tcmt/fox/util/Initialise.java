/*
 * Contract for components configured from a Properties set, which report failure as
 * InitialisationException.
 */
package com.renvetro.tcmt.fox.util;

import java.util.Properties;

public  interface Initialise {

	public void initialise(Properties props) throws InitialisationException;
}
