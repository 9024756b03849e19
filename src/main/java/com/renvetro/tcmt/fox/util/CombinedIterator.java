/*
 * Presents an array of iterators as one sequence, draining each one in array order before moving
 * to the next. index_ marks the next array slot to load, and iterator_ holds the current iterator;
 * nextIterator advances both. Because the constructor loads the first iterator, an empty array is
 * rejected at construction.
 */
package com.renvetro.tcmt.fox.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Class for iterating over a set of collections
 */
public final class CombinedIterator implements Iterator
{

    /**
     * The iterators to use
     */
    private final Iterator[] iterators_;
    private int index_ = 0;
    private Iterator iterator_;
    private Iterator lastIterator_; // the one that returned the last element

    public CombinedIterator( Iterator[] iterators )
    {
        iterators_ = iterators;
        if ( iterators == null )
            throw new NullPointerException( "Iterators cannot be null" );
        // Loading the first iterator here means iterator_ is never null afterwards.
        if ( ! nextIterator() )
            throw new IllegalArgumentException( "No iterator supplied" );
    }

    public boolean hasNext()
    {
    	// Skips exhausted iterators; after the last one is exhausted, iterator_ stays on it and
    	// later calls return false.
    	do
    	{
	        if ( iterator_.hasNext() )
	            return true;
	    }
	    while ( nextIterator() );

        return false;
    }

    public Object next()
    {
    	try
    	{
	        lastIterator_ = iterator_;
	        return iterator_.next();
	    }
	    catch ( NoSuchElementException ex )
	    {
	    	// The recursion steps past empty iterators; with [empty a, b], the call on a fails, b
	    	// is loaded and next retries on b.
	    	if ( ! nextIterator() )
		        throw ex;
		    return next();
	    }
    }

    /**
     * remove goes to the iterator that produced the last element, because hasNext may already have
     * advanced iterator_ past it.
     */
    public void remove()
    {
        ( lastIterator_ != null ? lastIterator_ : iterator_ ).remove();
    }
    
    private boolean nextIterator()
    {
    	if ( index_ >= iterators_.length )
    		return false;
    	iterator_ = iterators_[index_++];
    	// A null slot fails only when iteration reaches it.
    	if ( iterator_ == null )
            throw new NullPointerException( "Iterator cannot be null" );
    	return true;
    }
}
