/*
 * Presents a Trade as read-only. The same trade backs both the inherited attribute map and the
 * trade_ field; each getter forwards to it and each setter throws UnsupportedOperationException.
 * The instrument is the only value this class wraps, through TradeFactory.unmodifiable. Dates,
 * context, party keys, dealt values and other objects come back exactly as the wrapped trade
 * returns them. Because the trade is held by reference, the facade reads whatever state the trade
 * has at call time.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.domain.price.Valuation;
import com.renvetro.tcmt.fox.domain.staticdata.PartyKey;
import com.renvetro.tcmt.fox.util.ImmutableAttributeMap;

import java.util.Date;

/**
 * This class provides an immutable facade for a Trade object.
 */
final class ImmutableTrade extends ImmutableAttributeMap implements Trade
{
	private static final long serialVersionUID = -3944829171865894392L;

	private final Trade trade_;

	/**
	 * Constructs an immutable facade for a Trade object.
	 */
	ImmutableTrade(final Trade trade)
	{
		// The parent is handed the same trade kept below, so attribute reads and the getters here
		// draw on one source object.
		super(trade);
		trade_ = trade;
	}

	/**
	 * DomainEntity interface
	 */
	public String getEntityTypeName()
	{
		return trade_.getEntityTypeName();
	}

	public void setId(int id)
	{
		// The id cannot be changed through the facade, although getId still reports the wrapped
		// trade's id.
		throw new UnsupportedOperationException();
	}

	/**
	 * Trade interface
	 */
	public void setInstrument(Instrument inst)
	{
		// Every trade setter in this class throws the same way, so a change can only be made on
		// the underlying mutable trade.
		throw new UnsupportedOperationException();
	}

	public void setTradeContext(TradeContext ctx)
	{
		throw new UnsupportedOperationException();
	}

	public void setCounterparty(PartyKey partyKey)
	{
		throw new UnsupportedOperationException();
	}

	public void setPortfolio(String portfolioKey)
	{
		throw new UnsupportedOperationException();
	}

	public void setBroker(String brokerKey)
	{
		throw new UnsupportedOperationException();
	}

	public void setOriginalValue(DealtValues value)
	{
		throw new UnsupportedOperationException();
	}

	public void setDealtVia(DealtViaType dealtViaType)
	{
		throw new UnsupportedOperationException();
	}

	public void setExoticDocumentOwner(ExoticDocType docType)
	{
		throw new UnsupportedOperationException();
	}

	public void setTradeDate(final Date date)
	{
		throw new UnsupportedOperationException();
	}

	public void setNotes(String notes)
	{
		throw new UnsupportedOperationException();
	}

	public void setSalesSpread(int salesSpread)
	{
		throw new UnsupportedOperationException();
	}

	public void setSalesCredit(int salesCredit)
	{
		throw new UnsupportedOperationException();
	}

	public void setCustPaymentCcy(int PaymentCCY)
	{
		throw new UnsupportedOperationException();
	}

	public void setAccountingCcy(int AccountingCCY_id)
	{
		throw new UnsupportedOperationException();
	}

	public void setCustPaymentSpot(double PaymentSpot)
	{
		throw new UnsupportedOperationException();
	}

	public void setAccountingSpot(double AccountingSpot)
	{
		throw new UnsupportedOperationException();
	}

	public void setTradeTypeStatus(TradeTypeStatus TradeTypeStats)
	{
		throw new UnsupportedOperationException();
	}

	public void setAgency(String agency)
	{
		throw new UnsupportedOperationException();
	}

	public Instrument getInstrument()
	{
		// The instrument is handed out through TradeFactory.unmodifiable, not raw, and the wrap is
		// redone on each call rather than kept in a field here.
		return TradeFactory.unmodifiable(trade_.getInstrument());
	}

	public int getId()
	{
		return trade_.getId();
	}

	public Date getTradeDate()
	{
		// No copy is made at this level; the Date object comes straight from the wrapped trade.
		return trade_.getTradeDate();
	}

	public TradeContext getTradeContext()
	{
		return trade_.getTradeContext();
	}

	public String getPortfolio()
	{
		return trade_.getPortfolio();
	}

	public PartyKey getCounterparty()
	{
		return trade_.getCounterparty();
	}

	public String getBroker()
	{
		return trade_.getBroker();
	}

	public CurrencyAmount getBrokerCommissionAmt()
	{
		return trade_.getBrokerCommissionAmt();
	}

	public DealtValues getOriginalValue()
	{
		return trade_.getOriginalValue();
	}

	public Valuation getInceptionValue()
	{
		return trade_.getInceptionValue();
	}

	public DealtViaType getDealtVia()
	{
		return trade_.getDealtVia();
	}

	public ExoticDocType getExoticDocumentOwner()
	{
		return trade_.getExoticDocumentOwner();
	}

	public TradeStatus getTradeStatus()
	{
		return trade_.getTradeStatus();
	}

	public String getNotes()
	{
		return trade_.getNotes();
	}

	public int getSalesSpread()
	{
		return trade_.getSalesSpread();
	}

	public int getSalesCredit()
	{
		return trade_.getSalesCredit();
	}

	public int getCustPaymentCcy()
	{
		return trade_.getCustPaymentCcy();
	}

	public int getAccountingCcy()
	{
		return trade_.getAccountingCcy();
	}

	public double getCustPaymentSpot()
	{
		return trade_.getCustPaymentSpot();
	}

	public double getAccountingSpot()
	{
		return trade_.getAccountingSpot();
	}

	public String getAgency()
	{
		return trade_.getAgency();
	}

	public TradeTypeStatus getTradeTypeStatus()
	{
		return trade_.getTradeTypeStatus();
	}

	public OffsetingTradeType getOffsetingTradeType()
	{
		return trade_.getOffsetingTradeType();
	}

	/**
	 * Readable only, paired with getOffsetingTradeType; both matching setters below throw.
	 */
	public int getOffsetingTradeId()
	{
		return trade_.getOffsetingTradeId();
	}

	public void setOffsetingTradetype(OffsetingTradeType offsetingTradeType)
	{
		throw new UnsupportedOperationException();
	}

	public void setOffsetingTradeId(int id)
	{
		throw new UnsupportedOperationException();
	}

	public void setRolledPdId(int id)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * The rolled id can be read but not set; setRolledPdId above throws.
	 */
	public int getRolledPdId()
	{
		return trade_.getRolledPdId();
	}
}
