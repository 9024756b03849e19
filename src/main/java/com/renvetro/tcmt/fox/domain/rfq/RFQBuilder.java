/*
 * Collects an RFQ's id, customer and trader instrument lists and details, then getRFQ wraps
 * whatever values are current in a new StdRFQ. Values can come from the full constructor, from an
 * existing RFQ, or from the setters one at a time. Lists passed as List are kept by reference.
 * Iterators are drained into a new ArrayList by getList. Successive getRFQ calls share the same
 * list objects.
 */
package com.renvetro.tcmt.fox.domain.rfq;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RFQBuilder {
  private int     rfqId_;
  private List  customerInstruments_;
  private List  traderInstruments_;
  private RFQDetails rfqDetails_;

  public RFQBuilder ( int rfqId, List customerInstruments, List traderInstruments, RFQDetails rfqDetails ) {
    this.rfqId_ = rfqId;
    this.customerInstruments_ = customerInstruments;
    this.traderInstruments_ = traderInstruments;
    this.rfqDetails_ = rfqDetails;
  }


  /**
   * The RFQ's iterators are consumed into new ArrayLists, but the instrument elements and the
   * RFQDetails object are shared with the source RFQ.
   */
  public RFQBuilder ( RFQ rfq ) {
    this.rfqId_ = rfq.getId();
    this.customerInstruments_ = getList(rfq.getCustomerInstruments());
    this.traderInstruments_ = getList(rfq.getTraderInstruments());
    this.rfqDetails_    = rfq.getDetails();
  }


  /**
   * The id stays 0 and the other fields stay null until a setter fills them. getRFQ accepts that
   * state as is.
   */
  public RFQBuilder () {
  }

  public void setRFQId( int rfqId ) { this.rfqId_ = rfqId; }
  public void setCustomerInstruments( List customerInstruments ) { this.customerInstruments_ = customerInstruments; }
  public void setCustomerInstruments( Iterator customerInstruments ) { this.customerInstruments_ = getList(customerInstruments); }
  public void setTraderInstruments( List traderInstruments ) { this.traderInstruments_ = traderInstruments; }
  public void setTraderInstruments( Iterator traderInstruments) { this.traderInstruments_ = getList(traderInstruments); }
  public void setRFQDetails( RFQDetails rfqDetails ) { this.rfqDetails_ = rfqDetails; }

  /**
   * No checks are made here, so a null list, null details or id 0 pass straight into the StdRFQ.
   */
  public RFQ getRFQ() {
    return new StdRFQ(
        rfqId_,
        customerInstruments_,
        traderInstruments_,
        rfqDetails_ );
  }


  /**
   * A null iterator gives a null list, not an empty one, which keeps StdRFQ's "null iterator means
   * no instruments" meaning through a round trip. For example, an iterator over two instruments
   * gives a list of size 2, and an exhausted iterator gives an empty list.
   */
  private List getList (Iterator it) {
    List list = null;
    if( it!= null) {
      list = new ArrayList(); 
      while( it.hasNext() ) {
        list.add(it.next());
      }
      return list;
    }
    return list;
  }

} // End of RFQBuilder class.
