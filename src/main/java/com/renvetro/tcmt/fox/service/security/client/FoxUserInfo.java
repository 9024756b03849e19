/*
 * User info for the WebLogic base class that also records a location and an IP address for the
 * client.
 */
package com.renvetro.tcmt.fox.service.security.client;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

import weblogic.security.acl.DefaultUserInfoImpl;

/**
 * User info that also carries the client's host name and address.
 * 
 */
public final class FoxUserInfo extends DefaultUserInfoImpl implements Serializable
{
    private String location_;
    private String ip_;

    /**
     * Both values come from the local host; if a lookup throws UnknownHostException the fields not
     * yet set stay null, so ip_ can be set while location_ is null.
     */
    public FoxUserInfo (String name, String password)
    {
        super (name, password);
        try
        {
            ip_ = InetAddress.getLocalHost ().getHostAddress ();
            location_ = InetAddress.getLocalHost ().getHostName ();
        }
        catch (UnknownHostException e)
        {
            //Return nulls
        }
    }

    /**
     * Takes the location as given and leaves ip_ null.
     */
    FoxUserInfo (String name, String password, String location){
        super(name, password);
        location_ = location;
    }
    
    public String getLocation ()
    {
        return location_;
    }

    public String getIP ()
    {
        return ip_;
    }
}
