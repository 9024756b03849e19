/*
 * Checks the static data types: currency and pair codes with case-insensitive lookup, inversion
 * and rounding, instrument definitions built from attribute maps, users, and counterparties copied
 * through their pending form. A second test lists inputs that each factory refuses. Behaviour is
 * the test double that every instrument definition in this file is checked against.
 */
package com.renvetro.tcmt.fox.domain.staticdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Static data. */
class StaticDataTest {

    /** Nothing in the main code implements InstrumentBehaviour: the definition is checked against this one. */
    private static final class Behaviour implements InstrumentBehaviour {
        public String getCode() {
            return "VANILLA";
        }

        public CallPutType getCallPut() {
            return CallPutType.CALL;
        }
    }

    @Test
    void currenciesPairsDefinitionsUsersAndCounterparties() {
        // Lookup ignores case and returns the shared constant instance.
        assertSame(CcyCode.USD, CcyCode.valueOf("usd"));
        CcyPairCode pair = CcyPairCode.valueOf("eurusd");
        assertEquals(CcyPairCode.valueOf("USDEUR"), pair.inverted());
        assertTrue(pair.containsCcy("usd"));
        // The pip scale given here, 100, is reported back, and the inverse pair is flagged as
        // inverted.
        CcyPairCode usdjpy = CcyPairCode.valueOf("usd", "jpy", 100, 2, false);
        assertEquals(100, usdjpy.getPipScale());
        assertTrue(usdjpy.getInverseCcyPairCode().isCcyPairInverted());
        // USD rounds to cents, 1234.5678 → 1234.57, and JPY to whole units, 1234.5678 → 1235.0.
        assertEquals(1234.57, new CurrencyUtil().round(CcyCode.USD, 1234.5678));
        assertEquals(1235.0, new CurrencyUtil().round(CcyCode.valueOf("JPY"), 1234.5678));

        AttributeDefinitionMap attributes = new AttributeDefinitionMap();
        attributes.add("Strike", AttributeType.MANDATORY, Double.class);
        attributes.add("MarketCut", AttributeType.OPTIONAL, String.class);
        // AttributeType.type looks a type up by its display name.
        attributes.add("TradeId", AttributeType.type("Read Only"), Integer.class);
        InstrumentDefinition vanilla = new StdInstrumentDefinition("VANILLA", "Vanilla option", CallPutType.CALL,
            BaseTermType.BASE, new Behaviour(), attributes);
        assertTrue(vanilla.isAttributeMandatory("Strike"));
        assertTrue(vanilla.isAttributeOptional("MarketCut"));
        assertTrue(vanilla.isAttributeReadOnly("TradeId"));
        // An unknown attribute is neither listed nor typed: isAttribute is false and
        // getAttributeType returns null.
        assertFalse(vanilla.isAttribute("Nope"));
        assertNull(vanilla.getAttributeType("Nope"));
        assertEquals(Integer.class, vanilla.getAttributeType("TradeId"));

        User user = new StdUser("jb", "Joe", "Bloggs", UserType.TRADER, "jb@example.com", "boss", "LDN",
            Arrays.asList("LDN", "NY"));
        // The list of legal vehicles a user exposes refuses additions.
        assertThrows(UnsupportedOperationException.class, () -> user.getAccessableLegalVehicles().add("HK"));

        CounterParty acme = new CounterParty();
        acme.setMnemonic("ACME");
        acme.setLegalVehicleId(12);
        acme.setAddressLine6("UK");
        acme.setCosmosId(777L);
        acme.setFxSettlement(true);
        acme.setNoSpread(5);
        acme.setCountryKey(44);
        acme.setGFCId(888L);
        acme.setOptionsOnlineFlag(1);
        acme.setCustomerAccount("C-1");
        CounterParty back = new CounterParty();
        // Every field set above survives toPending followed by fromPending, compared through
        // toString.
        back.fromPending(acme.toPending());
        assertEquals(acme.toString(), back.toString());
    }

    @Test
    void badCodesAndMismatchedDefinitionsAreRefused() {
        // A four-letter currency code is refused.
        assertThrows(IllegalArgumentException.class, () -> CcyCode.valueOf("EURO"));
        for (String code : new String[] {"USDUSD", "eurEUR", "EURUS"}) {
            // Each pair code is refused: the same currency twice, also in mixed case, and a
            // five-letter code; the code itself is the failure message.
            assertThrows(IllegalArgumentException.class, () -> CcyPairCode.valueOf(code), code);
        }
        // getBase refuses a three-letter input.
        assertThrows(IllegalArgumentException.class, () -> CcyPairCode.getBase("EUR"));
        AttributeDefinitionMap none = new AttributeDefinitionMap();
        // The definition's code and call/put type must match the behaviour's VANILLA and CALL, so
        // a BARRIER code or a PUT is refused.
        assertThrows(IllegalArgumentException.class,
            () -> new StdInstrumentDefinition("BARRIER", "", CallPutType.CALL, BaseTermType.BASE, new Behaviour(), none));
        assertThrows(IllegalArgumentException.class,
            () -> new StdInstrumentDefinition("VANILLA", "", CallPutType.PUT, BaseTermType.BASE, new Behaviour(), none));
    }
}
