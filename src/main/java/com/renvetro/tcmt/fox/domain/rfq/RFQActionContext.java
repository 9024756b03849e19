package com.renvetro.tcmt.fox.domain.rfq;

import java.io.Serializable;

/**
 * An immutable holder of contextual information about a state transition
 * on an RFQ. Specifically it contains information about who caused the
 * RFQ to transition, plus any notes that might be attached.
 */
public final class RFQActionContext implements Serializable {

  private static final long serialVersionUID = 8930600131416708011L;

  private final String user_;
  private final String notes_;
  private final String clientuser_;
  
  /**
   * Construct an immutable instance of the context.
   * 
   * @param user the user generating the state transition.
   * @param notes any notes accompanying the state transition.
   * @param clientuser the client user, may be null.
   */
  public RFQActionContext( String user, String notes, String clientuser) {
    // Only the user is mandatory. Notes and client user may be null, and their getters then return
    // null.
    if( user == null ) {
      throw new NullPointerException( "Action User must be provided" );
    }
    
    user_ = user;
    notes_ = notes;
    clientuser_ = clientuser;
  } // End of constructor

  /**
   * Convenience form with no client user, which is stored as null.
   */
  public RFQActionContext( String user, String notes) {
    this(user, notes, null);
  } // End of constructor

  /**
   * Convenience form with no notes and no client user, both stored as null.
   */
  public RFQActionContext( String user) {
    this(user, null, null);
  } // End of constructor
  /**
   * Returns information about the user who generated the action.
   * 
   * @return a String containing information about the user.
   */
  public String getUser() {
    return user_;
  } // End of getUser() method

  
  /**
   * Returns any notes associated with the action.
   * @return a String with any action notes. Null if no notes were provided.
   */
  public String getNotes() {
    return notes_ ;
  } // End of getNotes() method
  /**
   * Null when the context was built without a client user.
   */
  public String getClientUser() {
    return clientuser_;
  } // End of getClientUser() method
  
} // End of RFQActionContext.
