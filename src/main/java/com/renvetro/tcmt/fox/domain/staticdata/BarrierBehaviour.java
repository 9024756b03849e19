package com.renvetro.tcmt.fox.domain.staticdata;

import com.renvetro.tcmt.fox.domain.trade.BarrierCodeType;
import com.renvetro.tcmt.fox.domain.trade.BarrierType;
import com.renvetro.tcmt.fox.domain.trade.InstrumentActionType;

import java.io.Serializable;

/**
 * <code>BarrierBehaviour</code> defines the interface for accessing the
 * behaviour of a specific Barrier.
 */
public interface BarrierBehaviour extends Serializable {
   /** @return action for this barrier type */ 
   InstrumentActionType getAction(BarrierType barrierType);

   /** @return barrier code for this barrier type */
   BarrierCodeType getBarrierCode(BarrierType barrierType);
} // BarrierBehaviour
