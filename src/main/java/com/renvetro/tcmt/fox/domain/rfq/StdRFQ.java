package com.renvetro.tcmt.fox.domain.rfq;

import java.util.Iterator;
import java.util.List;

/**
 * The <code>StdRFQ</code> class is the standard implementation of an RFQ.
 */
public class StdRFQ implements RFQ {

  /**
   * The fields are package-private and not final, so other classes in this package can reassign
   * them after construction. The constructor is package-private too, so instances are created only
   * within this package.
   */
  private static final long serialVersionUID = 8930600681170217339L;

  /** The ID of the RFQ. */
  int rfqId_;

  /** The customer instruments of the RFQ. */
  List customerInstruments_;
  
  /** The trader instruments of the RFQ. */
  List traderInstruments_;

  /** The details of the RFQ.
   * */
  RFQDetails rfqDetails_;

  /**
   * Create an instance.
   * @param rfqId a <code>int</code> value.
   * @param customerInstruments the customer instruments.
   * @param traderInstruments the trader instruments.
   * @param rfqDetails information about the RFQ.
   */
  StdRFQ(
      int rfqId,
      List  customerInstruments,
      List  traderInstruments,
      RFQDetails rfqDetails ) {
    // The lists are kept by reference, not copied, so later changes to them show through the
    // iterators.
    this.rfqId_ = rfqId;
    this.customerInstruments_ = customerInstruments;
    this.traderInstruments_  = traderInstruments;
    this.rfqDetails_ = rfqDetails;
  } // End of StdRFQ constructor.

  /** Get the RFQ Id.
   * @return The RFQ Id.
   */
  public int getId() { return this.rfqId_;};


  /**
   * Returns an iterator to the customer instruments contained within this object.
   * 
   */
  public Iterator getCustomerInstruments() {
    // A null list gives null rather than an empty iterator, so callers must check for null. An
    // empty list gives an empty iterator.
    if (customerInstruments_ == null) return null;
    else return customerInstruments_.iterator();
  }


  /**
   * Returns an iterator to the trader instruments contained within this object.
   * 
   */
  public Iterator getTraderInstruments() {
    // Same rule as the customer instruments: null for a null list.
    if (traderInstruments_ == null) return null;
    else return traderInstruments_.iterator();
  }

    
  /** Get the RFQDetails object contained within this StdRFQ object.
   * @return The object containing the details and state information for this RFQ.
   */
  public RFQDetails getDetails() {return rfqDetails_;};


} // End of StdRFQ class.
