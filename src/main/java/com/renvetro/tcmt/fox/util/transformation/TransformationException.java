package com.renvetro.tcmt.fox.util.transformation;

import com.renvetro.tcmt.fox.util.ChainedException;

/**
 * Thrown when a transformation cannot be initialised or executed.
 */
public class TransformationException extends ChainedException
{
	/**
	 * Carries the underlying IOException or SAXException as the cause.
	 */
	public TransformationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
