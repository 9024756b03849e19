package com.renvetro.tcmt.arch.security;

/**
 * The context in which groups and permissions are asked for.
 */
public interface PermissionContext
{
}
