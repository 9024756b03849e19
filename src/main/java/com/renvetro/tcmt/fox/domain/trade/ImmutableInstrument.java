/*
 * A read-only wrapper around an Instrument. Its attribute-map behaviour comes from
 * ImmutableAttributeMap built over the wrapped instance, while the names and equality are
 * delegated to that instance. Only code in this package can create one.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.ImmutableAttributeMap;

/**
 * A immutable concrete implementation of the Instrument interface.
 */
final class ImmutableInstrument extends ImmutableAttributeMap implements Instrument {
    private static final long serialVersionUID = -7323640640257905095L;

    private final Instrument instrument_;

    ImmutableInstrument(Instrument instrument) {
        super(instrument);
        instrument_ = instrument;
    }

    public String getEntityTypeName() {
        return instrument_.getEntityTypeName();
    }
    
    public String getInstrumentName() {
        return instrument_.getInstrumentName();
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Instrument)) {
            return false;
        }
        return instrument_.equals(o);
    }

}
