package com.renvetro.tcmt.fox.domain.staticdata;

import java.io.Serializable;

/**
 * <code>InstrumentBehaviour</code> defines the behaviour of an instrument
 * for a code and call/put type.
 */
public interface InstrumentBehaviour extends Serializable {
   /** @return the instrument code */
   String getCode();

   /** @return the call/put type */
   CallPutType getCallPut();
} // InstrumentBehaviour
