/*
 * Holds an unchangeable snapshot of a trade's live status and of who performed, accepted and
 * authorised its latest action, and when. Each of the three timestamps arrives as a Date, is kept
 * as epoch milliseconds and is handed back as a new Date. So no caller can alter a stored time
 * through a Date it passed in or got back. TradeStatusBuilder, in the same package, gathers the
 * values and calls the package-private constructor.
 */
package com.renvetro.tcmt.fox.domain.trade;

import java.io.Serializable;
import java.util.Date;

public final class TradeStatus implements Serializable
{
private static final long serialVersionUID = 4634529527744014450L;

 private final LiveStatusType liveStatus_;
 private final int actionId_;
 private final TradeActionType actionType_;
 private final String actionUser_;
 /**
  * Times are kept as millisecond counts rather than Date references, so the object holds no
  * mutable Date.
  */
 private final long actionTime_;
 private final AcceptStatusType acceptStatus_;
 private final String acceptUser_;
 private final long acceptTime_;
 private final AuthorisedStatusType authorisedStatus_;
 private final String authorisedUser_;
 private final long authorisedTime_;
 private final String authorisedComments_;
    
 	/**
 	 * Package-private, so code outside this package cannot construct one directly. Every Date
 	 * argument must be non-null, since getTime() is called on each.
 	 */
 	TradeStatus(LiveStatusType liveStatus, int actionId, TradeActionType actionType, String actionUser, Date actionTime, AcceptStatusType acceptStatus, String acceptUser, Date acceptTime, AuthorisedStatusType authorisedStatus, String authorisedUser, Date authorisedTime, String authorisedComments)
    {
        liveStatus_ = liveStatus;
        actionId_ = actionId;
        actionType_ = actionType;
        actionUser_ = actionUser;
        actionTime_ = actionTime.getTime();
        acceptStatus_ = acceptStatus;
        acceptUser_ = acceptUser;
        acceptTime_ = acceptTime.getTime();
        authorisedStatus_ = authorisedStatus;
        authorisedUser_ = authorisedUser;
        authorisedTime_ = authorisedTime.getTime();
        authorisedComments_ = authorisedComments;
    }
    
    public LiveStatusType getLiveStatus()
    {
        return liveStatus_;
    }
    
    public int getActionId()
    {
        return actionId_;
    }
    
    public TradeActionType getActionType()
    {
        return actionType_;
    }
    
    public String getActionUser()
    {
        return actionUser_;
    }
    
    public Date getActionTime()
    {
        // A fresh Date on each call; changing it leaves this status untouched.
        return new Date(actionTime_);
    }
    
    public AcceptStatusType getAcceptStatus()
    {
        return acceptStatus_;
    }
    
    public String getAcceptUser()
    {
        return acceptUser_;
    }
    
    public Date getAcceptTime()
    {
        return new Date(acceptTime_);
    }
    
    public AuthorisedStatusType getAuthorisedStatus()
    {
        return authorisedStatus_;
    }
    
    public String getAuthorisedUser()
    {
        return authorisedUser_;
    }
    
    public Date getAuthorisedTime()
    {
        return new Date(authorisedTime_);
    }
    
    public String getAuthorisedComments()
    {
        return authorisedComments_;
    }
}
