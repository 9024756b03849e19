/*
 * Holds an RFQ's current state, its state history and two int durations, all fixed by the
 * constructor. The history TreeMap is stored and returned by reference, so changes made through
 * getHistory are seen by every holder of this object.
 */
package com.renvetro.tcmt.fox.domain.rfq;

import java.io.Serializable;
import java.util.TreeMap;

public final class RFQDetails implements Serializable {
  private static final long serialVersionUID = 8930600227744014450L;

  private final RFQState currentState_;
  /**
   * A raw TreeMap: it is ordered by its keys, but the key and value types are not checked here.
   */
  private final TreeMap history_;
  private final int requestDuration_;
  private final int quoteDuration_;

  public RFQDetails(
      RFQState currentState,
      TreeMap history,
      int requestDuration,
      int quoteDuration) {
    this.currentState_ = currentState;
    this.history_ = history;
    this.requestDuration_ = requestDuration;
    this.quoteDuration_ = quoteDuration;
  } // End of RFQDetails constructor.

  public RFQState getCurrentState() { return this.currentState_;}
  public TreeMap getHistory() { return this.history_;};
  public int getRequestDuration() { return requestDuration_; };
  public int getQuoteDuration() { return quoteDuration_; };
} // End of RFQDetails.
