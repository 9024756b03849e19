/*
 * Collects the parts of a TradeStatus through setters, in any order and over any number of calls,
 * then produces TradeStatus objects from the current values. Like TradeStatus it keeps times as
 * epoch milliseconds, copying into and out of Date. So a Date passed to a setter can be changed
 * afterwards without effect. getTradeStatus can be called repeatedly; each call makes a new,
 * independent TradeStatus, and later setter calls do not alter statuses already built.
 */
package com.renvetro.tcmt.fox.domain.trade;

import java.util.Date;

public final class TradeStatusBuilder
{
    private LiveStatusType liveStatus_;
    private int actionId_;
    private TradeActionType actionType_;
    private String actionUser_;
    /**
     * Time fields start at 0, so a time never set comes back as new Date(0), the epoch, rather
     * than null; references start null and actionId_ starts at 0.
     */
    private long actionTime_;
    private AcceptStatusType acceptStatus_;
    private String acceptUser_;
    private long acceptTime_;
    private AuthorisedStatusType authorisedStatus_;
    private String authorisedUser_;
    private long authorisedTime_;
    private String authorisedComments_;
    
    public void setLiveStatus(LiveStatusType liveStatus)
    {
        liveStatus_ = liveStatus;
    }
    
    public void setActionId(int actionId)
    {
        actionId_ = actionId;
    }
    
    public void setActionType(TradeActionType actionType)
    {
        actionType_ = actionType;
    }
    
    public void setActionUser(String actionUser)
    {
        actionUser_ = actionUser;
    }
    
    /**
     * actionTime must not be null, since getTime() is called on it; the same holds for the other
     * two time setters.
     */
    public void setActionTime(Date actionTime)
    {
        actionTime_ = actionTime.getTime();
    }
    
    public void setAcceptStatus(AcceptStatusType acceptStatus)
    {
        acceptStatus_ = acceptStatus;
    }
    
    public void setAcceptUser(String acceptUser)
    {
        acceptUser_ = acceptUser;
    }
    
    public void setAcceptTime(Date acceptTime)
    {
        acceptTime_ = acceptTime.getTime();
    }
    
    public void setAuthorisedStatus(AuthorisedStatusType authorisedStatus)
    {
        authorisedStatus_ = authorisedStatus;
    }
    
    public void setAuthorisedUser(String authorisedUser)
    {
        authorisedUser_ = authorisedUser;
    }
    
    public void setAuthorisedTime(Date authorisedTime)
    {
        authorisedTime_ = authorisedTime.getTime();
    }
    
    public void setAuthorisedComments(String authorisedComments)
    {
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
    
    /**
     * Each long time is wrapped in a new Date only for the constructor, which turns it straight
     * back into milliseconds; unset fields pass through as null, 0 or the epoch.
     */
    public TradeStatus getTradeStatus()
    {
        return new TradeStatus(liveStatus_, actionId_, actionType_, actionUser_, new Date(actionTime_), acceptStatus_, acceptUser_, new Date(acceptTime_), authorisedStatus_, authorisedUser_, new Date(authorisedTime_), authorisedComments_);
    }
}
