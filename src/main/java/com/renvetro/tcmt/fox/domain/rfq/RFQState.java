/*
 * An immutable record of one RFQ action: its id, the state type it led to, the acting user, the
 * time and any notes.
 */
package com.renvetro.tcmt.fox.domain.rfq;

import java.io.Serializable;
import java.util.Date;

/**
 *
 * Snapshot of RFQ state.
 *
 */
public final class RFQState implements Serializable {

  private static final long serialVersionUID = 8930600427744014450L;

  private final int actionId_;
  private final RFQStateType stateType_;
  private final String user_;
  /**
   * The time is kept as epoch milliseconds rather than a Date, so later changes to the caller's
   * Date cannot alter this snapshot.
   */
  private final long actionTime_;
  private final String notes_;

  public RFQState(int actionId, RFQStateType stateType, String user, Date actionTime, String notes) {
    this.actionId_ = actionId;
    this.stateType_ = stateType;
    this.user_ = user;
    // actionTime must not be null, or this line throws NullPointerException.
    this.actionTime_ = actionTime.getTime();
    this.notes_ = notes;
  }

  public RFQStateType getRFQStateType() { return this.stateType_;}

  public int getActionId() { return this.actionId_;};

  public String getActionUser() { return this.user_;};

  /**
   * A new Date is built on each call, so callers cannot change the stored time.
   */
  public Date getActionTime() { return new Date(this.actionTime_);};

  public String getNotes() { return this.notes_;};

} // End of RFQState.
