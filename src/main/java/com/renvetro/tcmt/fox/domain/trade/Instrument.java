package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.domain.DomainEntity;

/**
 * Defines an Instrument domain entity which serves as the base class for all
 * trade instruments in FOX.
 */
public interface Instrument extends DomainEntity
{
	/** name of this entity */
	String ENTITY_NAME = "INSTRUMENT";

	/** Instrument Name for Unknown Instrument. */
	String UNKNOWN = "UNKNOWN";

	/**
	 * This method returns instrument name.
	 */
	String getInstrumentName();
}
