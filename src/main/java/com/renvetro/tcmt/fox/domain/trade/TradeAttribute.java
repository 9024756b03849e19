package com.renvetro.tcmt.fox.domain.trade;

/**
 * String names for trade attributes, one per Trade property. The strings are matched exactly and
 * case-sensitively, so "CCY" and "SPOT" stay in upper case.
 */
public final class TradeAttribute
{
    public static final String INSTRUMENT = "Instrument";

    /** A PartyKey */
    public static final String COUNTERPARTY = "Counterparty";

    /** The portfolio that the trade is booked in. Currently represented as a String. */
    public static final String PORTFOLIO = "Portfolio";

    /** The Broker through which the trade may have been arranged. Currently represented as a String. */
    public static final String BROKER = "Broker";

    /** A DealtValues object */
    public static final String ORIG_VALUE = "OriginalValue";

    /** A DealtViaType object */
    public static final String DEALT_VIA = "DealtVia";

    /** A ExoticDocType object */
    public static final String DOC_OWNER = "DocumentOwner";

    /** Trade identifier */
    public static final String TRADE_ID = "TradeId";

    public static final String TRADE_CTX = "TradeContext";

    /** Broker commission */
    public static final String BROKER_COMM = "BrokerCommission";

    /** Inception value */
    public static final String INCEP_VALUE = "InceptionValue";

    /** Trade status */
    public static final String TRADE_STATUS = "TradeStatus";

    /** Trade date */
    public static final String TRADE_DATE = "TradeDate";

    public static final String NOTES = "Notes";

    public static final String SALES_SPREAD = "SalesSpread";
    public static final String SALES_CREDIT = "SalesCredit";
    public static final String CUSTPAYMENT_CCY = "CustPaymentCCY";
    public static final String ACCOUNTING_CCY = "AccountingCCY";
    public static final String CUSTPAYMENT_SPOT = "CustPaymentSPOT";
    public static final String ACCOUNTING_SPOT = "AccountingSPOT";
    public static final String AGENCY = "Agency";

    public static final String TRADE_TYPE_STATUS = "TradeTypeStatus";
    
    /**
     * Spelled with a single 't' to match the Offseting methods on Trade.
     */
    public static final String OFFSETING_TRADE_TYPE = "OffsetingTradeType";
    
    public static final String OFFSETING_TRADE_ID = "OffsetingTradeId";
    
    /**
     * The string differs from the constant's name, and only the string value reaches callers.
     */
    public static final String ROLLED_PD_ID = "RolledoverProductId";
    /**
     * Holds constants only, so it is never instantiated.
     */
    private TradeAttribute()
    {
    }

}
