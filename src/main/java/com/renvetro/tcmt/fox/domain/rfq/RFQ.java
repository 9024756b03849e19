package com.renvetro.tcmt.fox.domain.rfq;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Extends Serializable, so each implementation and the instruments and details it holds must also
 * be serializable, or writing the RFQ fails. The iterators are raw, so callers cast each element.
 */
public interface RFQ extends Serializable {

  /**
   * Returns the integer ID of this RFQ.
   * 
   * @return The ID for the RFQ.
   */
  int getId();

  /**
   * Returns an iterator to a list of the customer instruments contained within this object.
   * 
   * <p>If there is only one instrument within this object, a call to this method
   * will return an iterator which will return only one instrument.
   * 
   * @return an iterator over instruments, null if no instruments resides in the object.
   */
  Iterator getCustomerInstruments();
  
  /**
   * Returns an iterator to a list of the trader instruments contained within this object.
   * 
   * <p>If there is only one instrument within this object, a call to this method
   * will return an iterator which will return only one instrument.
   * 
   * @return an iterator over instruments, null if no instruments resides in the object.
   */
  Iterator getTraderInstruments();


  /**
   * Returns the RFQDetails object for this RFQ 
   * @return RFQDetails corresponding to this RFQ
   */
  RFQDetails getDetails();


} // End of RFQ interface.
