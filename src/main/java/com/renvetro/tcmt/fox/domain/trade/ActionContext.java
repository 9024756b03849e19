/*
 * Immutable description of who performs a trade action, an optional comment, and whether the
 * action is also accepted and authorised automatically.
 */
package com.renvetro.tcmt.fox.domain.trade;

import java.io.Serializable;

public final class ActionContext implements Serializable
{
    private static final long serialVersionUID = -6788939431416708011L;
    private final String  user_;
    private final String comments_;
    private final boolean autoAccept_;
    private final boolean autoAuthorise_;
    
    public ActionContext(String user, String comments, boolean autoAccept, boolean autoAuthorise)
    {
        if (user == null) throw new NullPointerException("Action User must be provided");
        // Authorising depends on accepting: (user, c, false, true) throws, while (user, c, true,
        // false) and (user, c, true, true) are allowed.
        if ((autoAuthorise) && !autoAccept) throw new IllegalArgumentException("Cannot Auto Authorise without Auto Accept");
        user_ = user;
        comments_ = comments;
        autoAccept_ = autoAccept;
        autoAuthorise_ = autoAuthorise;
    }

    /**
     * The shorter constructors leave both automatic flags false, and the one-argument form leaves
     * the comment null; the user check still applies.
     */
    public ActionContext(String user, String comments)
    {
        this(user, comments, false, false);
    }

    public ActionContext(String user)
    {
        this(user, null, false, false);
    }
    
    public String getUser()
    {
        return user_;
    }
    
    public String getComments()
    {
        return comments_;
    }
    
    public boolean autoAccept()
    {
        return autoAccept_;
    }
    
    public boolean autoAuthorise()
    {
        return autoAuthorise_;
    }
}
