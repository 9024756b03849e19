/*
 * Holds one trade's fields as entries in the inherited attribute map. Each value is stored through
 * setObject under a TradeAttribute key and read back with getObject, getString or getDate plus a
 * cast. Every constructor puts an Instrument under INSTRUMENT: a new empty one, the one the caller
 * passed, or, when copying another Trade, a fresh StdInstrument built from that trade's
 * instrument. Primitive fields are boxed when set and unboxed when read, and a default is returned
 * when the key was never set. TradeFactory builds instances through createTrade and copy.
 */
package com.renvetro.tcmt.fox.domain.trade;

import static com.renvetro.tcmt.fox.domain.trade.TradeAttribute.*;

import com.renvetro.tcmt.fox.domain.price.Valuation;
import com.renvetro.tcmt.fox.domain.staticdata.PartyKey;
import com.renvetro.tcmt.fox.util.DateUtil;
import com.renvetro.tcmt.fox.util.StdAttributeMap;

import java.util.Date;

final class StdTrade extends StdAttributeMap implements Trade
{
    private static final long serialVersionUID = -9004898313778127707L;

    /**
     * Gives a new trade its own empty StdInstrument from TradeFactory.createInstrument, so it
     * starts with an instrument rather than none.
     */
    StdTrade()
    {
        this(TradeFactory.createInstrument());
    }

    /**
     * After the superclass copy, the INSTRUMENT entry is overwritten with a new StdInstrument
     * built from the source's instrument. The copy therefore never holds the same Instrument
     * object as the original, and changing one trade's instrument leaves the other's untouched.
     */
    StdTrade(Trade trade)
    {
        super(trade);
        setObject(INSTRUMENT, TradeFactory.copy(trade.getInstrument()));
    }

    /**
     * Stores the instrument as given; this constructor does not reject null.
     */
    StdTrade(Instrument instrument)
    {
        setObject(INSTRUMENT, instrument);
    }

    public String getEntityTypeName()
    {
        return ENTITY_NAME;
    }

    public void setId(int id)
    {
        // Rejects only negative ids, because NULL_ID (0) is let through as the "no id" value. For
        // example, -1 throws, while 0 and 7 are stored.
        if (id <= NULL_ID && id != NULL_ID)
            throw new IllegalArgumentException("Trade Id must be greater than zero");
        setObject(TRADE_ID, new Integer(id));
    }

    public void setInstrument(Instrument inst)
    {
        setObject(INSTRUMENT, inst);
    }

    public void setTradeContext(TradeContext ctx)
    {
        setObject(TRADE_CTX, ctx);
    }

    public void setCounterparty(PartyKey partyKey)
    {
        setObject(COUNTERPARTY, partyKey);
    }

    public void setPortfolio(String portfolioKey)
    {
        setObject(PORTFOLIO, portfolioKey);
    }

    public void setBroker(String brokerKey)
    {
        setObject(BROKER, brokerKey);
    }

    public void setOriginalValue(DealtValues value)
    {
        setObject(ORIG_VALUE, value);
    }

    public void setDealtVia(DealtViaType dealtViaType)
    {
        setObject(DEALT_VIA, dealtViaType);
    }

    public void setExoticDocumentOwner(ExoticDocType docType)
    {
        setObject(DOC_OWNER, docType);
    }

    /**
     * DealtUtil.assertNoTime sees the date before anything is stored, so if it throws, the earlier
     * trade date stays in the map.
     */
    public void setTradeDate(Date date)
    {
        DateUtil.assertNoTime(date);
        setObject(TRADE_DATE, date);
    }

    public void setNotes(String notes)
    {
        setObject(NOTES, notes);
    }

    /**
     * Boxed so the value can sit in the object map. The matching getter unboxes it and returns 0
     * when the key is absent.
     */
    public void setSalesSpread(int salesSpread)
    {
        setObject(SALES_SPREAD, new Integer(salesSpread));
    }

    public void setSalesCredit(int salesCredit)
    {
        setObject(SALES_CREDIT, new Integer(salesCredit));
    }

    public void setCustPaymentCcy(int paymentCcy)
    {
        setObject(CUSTPAYMENT_CCY, new Integer(paymentCcy));
    }

    public void setAccountingCcy(int accountingCcy)
    {
        setObject(ACCOUNTING_CCY, new Integer(accountingCcy));
    }

    public void setCustPaymentSpot(double paymentSpot)
    {
        setObject(CUSTPAYMENT_SPOT, new Double(paymentSpot));
    }

    public void setAccountingSpot(double accountingSpot)
    {
        setObject(ACCOUNTING_SPOT, new Double(accountingSpot));
    }

    public void setTradeTypeStatus(TradeTypeStatus tradeTypeStatus)
    {
        setObject(TRADE_TYPE_STATUS, tradeTypeStatus);
    }

    public void setAgency(String agency)
    {
        setObject(AGENCY, agency);
    }

    public Instrument getInstrument()
    {
        return (Instrument) getObject(INSTRUMENT);
    }

    public int getId()
    {
        Integer id = (Integer) getObject(TRADE_ID);
        // An absent id reads as NULL_ID (0), the same result as setId(NULL_ID). Callers cannot
        // tell "never set" from "set to the null id".
        return (id != null) ? id.intValue() : NULL_ID;
    }

    public Date getTradeDate()
    {
        return getDate(TRADE_DATE);
    }

    public TradeContext getTradeContext()
    {
        return (TradeContext) getObject(TRADE_CTX);
    }

    public String getPortfolio()
    {
        return getString(PORTFOLIO);
    }

    public PartyKey getCounterparty()
    {
        return (PartyKey) getObject(COUNTERPARTY);
    }

    public String getBroker()
    {
        return getString(BROKER);
    }

    public CurrencyAmount getBrokerCommissionAmt()
    {
        // This class has no setter for BROKER_COMM, INCEP_VALUE or TRADE_STATUS, so any value read
        // here was put in the map by inherited code. A value of another type under the key throws
        // ClassCastException at this cast.
        return (CurrencyAmount) getObject(BROKER_COMM);
    }

    public DealtValues getOriginalValue()
    {
        return (DealtValues) getObject(ORIG_VALUE);
    }

    public Valuation getInceptionValue()
    {
        return (Valuation) getObject(INCEP_VALUE);
    }

    public DealtViaType getDealtVia()
    {
        return (DealtViaType) getObject(DEALT_VIA);
    }

    public ExoticDocType getExoticDocumentOwner()
    {
        return (ExoticDocType) getObject(DOC_OWNER);
    }

    public TradeStatus getTradeStatus()
    {
        return (TradeStatus) getObject(TRADE_STATUS);
    }

    public String getNotes()
    {
        return getString(NOTES);
    }

    public int getSalesSpread()  {
        Integer ssd = (Integer) getObject(SALES_SPREAD);
        // An unset key reads as 0, which is indistinguishable from an explicit setSalesSpread(0).
        // The other int and double getters below follow the same rule.
        if (ssd == null) {
            return 0;
        }
        else {
            return ssd.intValue();
        }
    }

    public int getSalesCredit()  {
        Integer ssc = (Integer) getObject(SALES_CREDIT);
        if (ssc == null) {
            return 0;
        }
        else {
            return ssc.intValue();
        }
    }

    public int getCustPaymentCcy()  {
        Integer cpc = (Integer) getObject(CUSTPAYMENT_CCY);
        if (cpc == null) {
            return 0;
        }
        else {
            return cpc.intValue();
        }
    }

    public int getAccountingCcy()  {
        Integer acc = (Integer) getObject(ACCOUNTING_CCY);
        if (acc == null) {
            return 0;
        }
        else {
            return acc.intValue();
        }
    }

    public double getCustPaymentSpot()  {
        Double cps = (Double) getObject(CUSTPAYMENT_SPOT);
        if (cps == null) {
            return 0;
        }
        else {
            return cps.doubleValue();
        }
    }

    public double getAccountingSpot()  {
        Double acs = (Double) getObject(ACCOUNTING_SPOT);
        if (acs == null) {
            return 0;
        }
        else {
            return acs.doubleValue();
        }
    }

    public String getAgency()
    {
        String agency = getString(AGENCY);
        // Never returns null: an unset agency reads as the empty string.
        return (agency == null) ? "" : agency;
    }

    public TradeTypeStatus getTradeTypeStatus()
    {
        return (TradeTypeStatus) getObject(TRADE_TYPE_STATUS);
    }

    public void setOffsetingTradetype(OffsetingTradeType offsetingtradeType)
    {
        setObject(OFFSETING_TRADE_TYPE, offsetingtradeType);
    }

    public void setOffsetingTradeId(int offsetingtradeId)
    {
        setObject(OFFSETING_TRADE_ID, new Integer(offsetingtradeId));
    }

    public OffsetingTradeType getOffsetingTradeType()
    {
        return  (OffsetingTradeType) getObject(OFFSETING_TRADE_TYPE);
    }

    public int getOffsetingTradeId()
    {
        Integer offsetingtradeId = (Integer) getObject(OFFSETING_TRADE_ID);
        // Unlike getId, an unset offsetting id falls back to a literal 0 rather than NULL_ID,
        // though both are 0.
        return (offsetingtradeId != null) ? offsetingtradeId.intValue() : 0;
    }

    public boolean equals(Object o)

    {
        if (o == this)
            return true;

        // Accepts any Trade implementation, not only StdTrade, and leaves the field comparison to
        // the attribute map's equals.
        if (!(o instanceof Trade))
            return false;

        return super.equals(o);
    }

    public void setRolledPdId(int id)
    {
        // Same rule as setId: only negatives throw, and NULL_ID is allowed.
        if (id <= NULL_ID && id != NULL_ID)
            throw new IllegalArgumentException("Product Id must be greater than zero");
        setObject(ROLLED_PD_ID, new Integer(id));
    }

    public int getRolledPdId()
    {
        Integer id = (Integer) getObject(ROLLED_PD_ID);
        return (id != null) ? id.intValue() : NULL_ID;
    }
}
