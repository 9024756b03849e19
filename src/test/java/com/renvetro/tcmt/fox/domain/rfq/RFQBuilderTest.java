/*
 * Builds an RFQ from customer and trader instrument lists and from details that hold the current
 * state and a history keyed by state number. It then rebuilds the RFQ through a builder seeded
 * from it, showing which parts are replaced and which are carried over as the same instances.
 */
package com.renvetro.tcmt.fox.domain.rfq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import com.renvetro.tcmt.fox.domain.staticdata.PartyKey;
import com.renvetro.tcmt.fox.domain.staticdata.PartyType;
import com.renvetro.tcmt.fox.domain.trade.TradeFactory;

/** RFQs. */
class RFQBuilderTest {

    @Test
    void anRfqCarriesItsInstrumentsAndStateAndCanBeRebuilt() {
        Date today = new Date(1796860800000L);
        RFQInstrument customer = new RFQInstrument(TradeFactory.createInstrument(), null,
            new PartyKey("ACME", PartyType.COUNTERPARTY), today, today);
        RFQInstrument trader = new RFQInstrument(11, TradeFactory.createInstrument(), null, null, today, today);
        RFQState quoted = new RFQState(2, RFQStateType.QUOTED, "trader", today, null);
        // The history maps each state number to its RFQState, and the current state is also entry
        // 2.
        TreeMap history = new TreeMap();
        history.put(Integer.valueOf(1), new RFQState(1, RFQStateType.INITIATED, "cust", today, "please quote"));
        history.put(Integer.valueOf(2), quoted);

        RFQ rfq = new RFQBuilder(99, Arrays.asList(customer), Arrays.asList(trader),
            new RFQDetails(quoted, history, 30, 15)).getRFQ();
        assertEquals(99, rfq.getId());
        assertSame(customer, rfq.getCustomerInstruments().next());
        assertSame(trader, rfq.getTraderInstruments().next());
        assertSame(RFQStateType.QUOTED, rfq.getDetails().getCurrentState().getRFQStateType());
        assertEquals(2, rfq.getDetails().getHistory().size());

        // A builder seeded from an RFQ reuses its parts: the new id and the null trader list
        // replace the old ones, while the customer instruments and the details object stay the
        // same instances, and a null list stays null rather than becoming empty.
        RFQBuilder copy = new RFQBuilder(rfq);
        copy.setRFQId(100);
        copy.setTraderInstruments((List) null);
        RFQ rebuilt = copy.getRFQ();
        assertEquals(100, rebuilt.getId());
        assertSame(customer, rebuilt.getCustomerInstruments().next());
        assertNull(rebuilt.getTraderInstruments());
        assertSame(rfq.getDetails(), rebuilt.getDetails());
    }
}
