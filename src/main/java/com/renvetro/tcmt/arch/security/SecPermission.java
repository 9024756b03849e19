package com.renvetro.tcmt.arch.security;

/**
 * A permission granted to the members of a group.
 */
public interface SecPermission
{
}
