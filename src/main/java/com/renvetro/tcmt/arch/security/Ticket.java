/*
 * Declares a credential subtype that restates toString and adds nothing else.
 */
package com.renvetro.tcmt.arch.security;

public interface Ticket extends Credential
{
    public String toString();
}
