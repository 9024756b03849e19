package com.renvetro.tcmt.arch.security;

/**
 * A subject known to the security service: a user or a group.
 */
public interface SecIdentity
{
}
