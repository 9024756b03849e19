package com.renvetro.tcmt.fox.util.pattern;

import com.renvetro.tcmt.fox.util.ChainedException;

/**
 * Thrown when a command cannot be executed.
 */
public class CommandException extends ChainedException
{
}
