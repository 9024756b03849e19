package com.renvetro.tcmt.fox.util;

import java.util.Iterator;

/**
 * An iterator that does not allow the underlying collection to be changed.
 */
public final class ImmutableIterator implements Iterator
{
    private final Iterator it_;

    public ImmutableIterator(Iterator it)
    {
        it_ = it;
    }

    public boolean hasNext()
    {
        return it_.hasNext();
    }

    public Object next()
    {
        return it_.next();
    }

    public void remove()
    {
        // Blocks removal only; elements from next are the underlying objects and can still be
        // changed.
        throw new UnsupportedOperationException();
    }
}
