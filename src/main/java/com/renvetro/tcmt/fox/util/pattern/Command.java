/*
 * A single-method command contract; execute reports failures as CommandException.
 */
package com.renvetro.tcmt.fox.util.pattern;

public interface Command
{
	public abstract void execute() throws CommandException;
}
