package com.renvetro.tcmt.arch.security;

public interface Ticket extends com.renvetro.tcmt.arch.security.Credential
{
    public String toString();
}
