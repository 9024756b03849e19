package com.renvetro.tcmt.fox.util;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A key made of several parts, equal to another key with equal parts in the same order.
 */
public final class MultiKey implements Serializable
{
    private final Object[] keys_;

    public MultiKey(Object[] keys)
    {
        // The array is copied so the caller's later changes cannot alter equality or hash. The
        // parts are shared, and a null array throws.
        keys_ = keys.clone();
    }

    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof MultiKey))
        {
            return false;
        }
        return Arrays.equals(keys_, ((MultiKey) o).keys_);
    }

    public int hashCode()
    {
        int hashCode = HashCode.INIT_PRIME;
        for (int i = 0; i < keys_.length; i++)
        {
            hashCode = HashCode.hash(hashCode, keys_[i]);
        }
        return hashCode;
    }

    public String toString()
    {
        return Arrays.asList(keys_).toString();
    }
}
