/*
 * Holds one selection string for term structure quotes, made by exactly three factories that
 * select by market, by rate type or by a single key. Each factory prefixes "market=", "ratetype="
 * or "key=". Instances are immutable, and they compare and hash by that string alone, so equal
 * selections can stand in for one another as map keys.
 */
package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;
import com.renvetro.tcmt.fox.util.HashCode;

import java.io.Serializable;

/**
 * Specifies one or more TermStructure quotes.
 */
public final class TermStructureRequest implements Serializable {

    private final String request_;

    private TermStructureRequest(String request) {
        request_ = request;
    }

    /**
     * @throws NullPointerException
     */
    public static TermStructureRequest marketRequest(String currencyPairName) {
        // A null name is rejected with an explicit NullPointerException before validation.
        // Validation then sees the name in the caller's case, and only afterwards is it
        // upper-cased.
        if (currencyPairName == null) {
            throw new NullPointerException("currencyPairName cannot be null");
        }

        if (!CcyPairCode.isCodeValid(currencyPairName)) {
            throw new IllegalArgumentException("Illegal ccypair code " + currencyPairName);
        }

        // Upper-casing makes inputs in different cases that pass the check give equal requests.
        return new TermStructureRequest("market=" + currencyPairName.toUpperCase());
    }

    /**
     * @throws NullPointerException
     */
    public static TermStructureRequest rateTypeRequest(RateType rateType) {
        if (rateType == null) {
            throw new NullPointerException("rate type cannot be null");
        }
        return new TermStructureRequest("ratetype=" + rateType.toString());
    }

    /**
     * @throws NullPointerException
     */
    public static TermStructureRequest keyRequest(TermStructure.Key key) {
        if (key == null) {
            throw new NullPointerException("key cannot be null");
        }
        // The key's own toString supplies the text, for example key=EURUSD:FX for a key made by
        // TermStructureKeys.
        return new TermStructureRequest("key=" + key.toString());
    }

    public String toString() {
        return request_;
    }

    /**
     * Overriden to enforce structural equality.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TermStructureRequest)) {
            return false;
        }

        TermStructureRequest r = (TermStructureRequest) o;
        return request_.equals(r.request_);
    }

    /**
     * Overriden to enforce structural equality.
     */
    public int hashCode() {
        return HashCode.hash(HashCode.INIT_PRIME, request_);
    }
}
