package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.domain.DomainEntity;
import com.renvetro.tcmt.fox.domain.price.Valuation;
import com.renvetro.tcmt.fox.domain.staticdata.PartyKey;

import java.util.Date;

/**
 * A trade as a domain entity; each settable property here has a name constant of the same meaning
 * in TradeAttribute.
 */
public interface Trade extends DomainEntity
{
    /** Entity name of this object */
    String ENTITY_NAME = "TRADE";

    /** Null id value */
    int NULL_ID = 0;

    /**
     * NULL_ID (0) is the id value reserved for "no id", so test getId() against NULL_ID rather
     * than a literal.
     */
    void setId(int id);
    void setInstrument(Instrument inst);
    void setTradeContext(TradeContext ctx);
    void setCounterparty(PartyKey partyKey);
    void setPortfolio(String portfolioId);
    void setBroker(String brokerId);

    void setOriginalValue(DealtValues value);
    void setDealtVia(DealtViaType dealtViaType);
    void setExoticDocumentOwner(ExoticDocType docType);
    void setTradeDate(Date date);
    void setNotes(String notes);

    void setSalesSpread(int salesSpread);
    void setSalesCredit(int salesCredit);
    /**
     * Currencies are passed as int codes here, while the two spot rates set below are plain
     * doubles.
     */
    void setCustPaymentCcy(int paymentCcy);
    void setAccountingCcy(int accountingCcy);
    void setCustPaymentSpot(double paymentSpot);
    void setAccountingSpot(double accountingSpot);
    void setTradeTypeStatus(TradeTypeStatus tradeTypeStatus);


    Instrument getInstrument();
    int getId();
    Date getTradeDate();
    TradeContext getTradeContext();
    String getPortfolio();
    PartyKey getCounterparty();
    String getBroker();
    /**
     * Broker commission, inception value and trade status have getters only; this interface offers
     * no way to set them.
     */
    CurrencyAmount getBrokerCommissionAmt();
    DealtValues getOriginalValue();
    Valuation getInceptionValue();
    DealtViaType getDealtVia();
    ExoticDocType getExoticDocumentOwner();
    TradeStatus getTradeStatus();
    String getNotes();

    int getSalesSpread();
    int getSalesCredit();
    int getCustPaymentCcy();
    int getAccountingCcy();
    double getCustPaymentSpot();
    double getAccountingSpot();

    void setAgency(String agency);
    String getAgency();

    TradeTypeStatus getTradeTypeStatus();

	/**
	 * Get method defined to access Offsetting trade id
	 * @return int
	 */
	int getOffsetingTradeId();
	
	/**
	 * Set method defined to access Offsetting trade id
	 * @param offsetingTradeId
	 */
    void setOffsetingTradeId(int offsetingTradeId);
    
    /**
     * get the type of the Offsetting Product for the trade
     * @return OffsetingTradeType
     */
    OffsetingTradeType getOffsetingTradeType();
    
    /**
     * Set the type of the Offseting Product for the trades
     * @param offsetingTradeType
     */
    void setOffsetingTradetype(OffsetingTradeType offsetingTradeType);
    
    void setRolledPdId(int id);
    int getRolledPdId();
}
