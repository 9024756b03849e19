package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.domain.staticdata.CcyCode;

import java.util.Date;

public class PremiumBuilder {

    private CcyCode premiumCcy_;
    /**
     * Held as epoch milliseconds. A builder that never gets a value date keeps 0, which
     * getPremiumValueDate returns as the epoch.
     */
    private long premiumValueDate_; 
    private double traderPremiumAmt_;
    private double salesPremiumAmt_;
    private double commissionPremiumAmt_;
    private String spreadUser_;
    /**
     * Matches the 0.0d that the createPremium overloads without a spot rate pass.
     */
    private double premPLSpot_ = 0.0d;
    
    /**
     * Helper to build a Premium object.
     *
     * @param premiumCcy Premium currency
     * @param traderPremiumAmt Trader premium amount
     * @param salesPremiumAmt Sales premium amount, also used as commission premium amount
     * @param premiumValueDate Premium value date
     * @param spreadUser Spread user
     * @return Premium object created from arguments
     * @throws NullPointerException if premiumCcy
     *     or premiumValueDate is null
     */
    public static Premium createPremium(CcyCode premiumCcy, double traderPremiumAmt, double salesPremiumAmt, Date premiumValueDate, String spreadUser) {
        return new Premium(
                     premiumCcy,
                     traderPremiumAmt,
                     salesPremiumAmt,
                     premiumValueDate.getTime(),
                     spreadUser,
                     0.0d);
    }

    /**
     * Helper to build a Premium object.
     *
     * @param premiumCcy Premium currency
     * @param traderPremiumAmt Trader premium amount
     * @param salesPremiumAmt Sales premium amount
     * @param commissionPremiumAmt Commission premium amount
     * @param premiumValueDate Premium value date
     * @param spreadUser Spread user
     * @return Premium object created from arguments
     * @throws NullPointerException if premiumCcy
     *     or premiumValueDate is null
     */
    public static Premium createPremium(CcyCode premiumCcy, double traderPremiumAmt, double salesPremiumAmt, double commissionPremiumAmt, Date premiumValueDate, String spreadUser) {
        return new Premium(
                     premiumCcy,
                     traderPremiumAmt,
                     salesPremiumAmt,
                     commissionPremiumAmt,
                     premiumValueDate.getTime(),
                     spreadUser,
                     0.0d);
    }

    /**
     * Helper to build a Premium object.
     *
     * @param premiumCcy Premium currency
     * @param traderPremiumAmt Trader premium amount
     * @param salesPremiumAmt Sales premium amount, also used as commission premium amount
     * @param premiumValueDate Premium value date
     * @param spreadUser Spread user
     * @param premPLSpot Premium P&L spot rate
     * @return Premium object created from arguments
     * @throws NullPointerException if premiumCcy
     *     or premiumValueDate is null
     */
    public static Premium createPremium(CcyCode premiumCcy, double traderPremiumAmt, double salesPremiumAmt, Date premiumValueDate, String spreadUser, double premPLSpot) {
        return new Premium(
                     premiumCcy,
                     traderPremiumAmt,
                     salesPremiumAmt,
                     premiumValueDate.getTime(),
                     spreadUser,
                     premPLSpot);
    }

    /**
     * Helper to build a Premium object.
     *
     * @param premiumCcy Premium currency
     * @param traderPremiumAmt Trader premium amount
     * @param salesPremiumAmt Sales premium amount
     * @param commissionPremiumAmt Commission premium amount
     * @param premiumValueDate Premium value date
     * @param spreadUser Spread user
     * @param premPLSpot Premium P&L spot rate
     * @return Premium object created from arguments
     * @throws NullPointerException if premiumCcy
     *     or premiumValueDate is null
     */
    public static Premium createPremium(CcyCode premiumCcy, double traderPremiumAmt, double salesPremiumAmt, double commissionPremiumAmt, Date premiumValueDate, String spreadUser, double premPLSpot) {
        return new Premium(
                     premiumCcy,
                     traderPremiumAmt,
                     salesPremiumAmt,
                     commissionPremiumAmt,
                     premiumValueDate.getTime(),
                     spreadUser,
                     premPLSpot);
    }

    /**
     * Helper to build a Premium object.
     *
     * @param premiumAmt PremiumCurrencyAmount  
     * @param premiumValueDate Premium value date
     * @return Premium object created from arguments
     * @throws NullPointerException if premiumAmt
     *     or premiumValueDate is null
     */
    public static Premium createPremium(CurrencyAmount premiumAmt, Date premiumValueDate) {
        return new Premium(
                     premiumAmt,
                     premiumValueDate.getTime(),
                     0.0d);
    }

    /**
     * Helper to build a Premium object.
     *
     * @param premiumAmt PremiumCurrencyAmount  
     * @param premiumValueDate Premium value date
     * @param premPLSpot Premium P&L spot rate
     * @return Premium object created from arguments
     * @throws NullPointerException if premiumAmt
     *     or premiumValueDate is null
     */
    public static Premium createPremium(CurrencyAmount premiumAmt, Date premiumValueDate, double premPLSpot) {
        return new Premium(
                     premiumAmt,
                     premiumValueDate.getTime(),
                     premPLSpot);
    }

    public PremiumBuilder() {
        super();
    }

    /**
     * Copies every field from premium. A null premium, or a null value date on it, throws
     * NullPointerException.
     */
    public PremiumBuilder(Premium premium) {
        super();
        premiumCcy_ = premium.getPremiumCcy();
        premiumValueDate_ = premium.getPremiumValueDate().getTime();
        traderPremiumAmt_ = premium.getTraderPremiumAmt();
        salesPremiumAmt_ = premium.getSalesPremiumAmt();
        commissionPremiumAmt_ = premium.getCommissionPremiumAmt();
        spreadUser_ = premium.getSpreadUser();
        premPLSpot_ = premium.getPremPLSpot();
    }

    public final void setSpreadUser(String val) {
        spreadUser_ = val;
    }

    /**
     * Only the milliseconds are kept, so later changes to the caller's Date do not reach the
     * builder. A null date throws NullPointerException.
     */
    public final void setPremiumValueDate(Date premValDate) {
        premiumValueDate_ = premValDate.getTime();
    }

    public final void setSalesPremiumAmt(double val) {
        salesPremiumAmt_ = val;
    }

    public final void setCommissionPremiumAmt(double val) {
        commissionPremiumAmt_ = val;
    }

    /**
     * Sales and commission amounts still at exactly 0.0 take this value too, so call this before
     * the other two setters. A later call never overwrites a non-zero amount, but a zero set on
     * purpose beforehand is replaced. Example: on a fresh builder, trader 100 gives sales 100 and
     * commission 100, so both spreads are 0.
     */
    public final void setTraderPremiumAmt(double val) {
        traderPremiumAmt_ = val;
        if (salesPremiumAmt_ == 0.0d)
            salesPremiumAmt_ = val;
        if (commissionPremiumAmt_ == 0.0d)
            commissionPremiumAmt_ = val;
    }

    public final void setPremiumCcy(CcyCode code) {
        premiumCcy_ = code;
    }

    public final void setPremPLSpot(double rate) {
        premPLSpot_ = rate;
    }

    public final String getSpreadUser() {
        return spreadUser_;
    }

    public final CcyCode getPremiumCcy() {
        return premiumCcy_;
    }

    /**
     * A new Date is made on each call, so changing the returned object does not alter the builder.
     */
    public final Date getPremiumValueDate() {
        return new Date(premiumValueDate_);
    }

    public final double getCommissionPremiumAmt() {
        return commissionPremiumAmt_;
    }

    public final double getSalesPremiumAmt() {
        return salesPremiumAmt_;
    }

    public final double getTraderPremiumAmt() {
        return traderPremiumAmt_;
    }

    public final double getPremPLSpot() {
        return premPLSpot_;
    }

    /**
     * For a buy the spread is trader minus sales, and for a sell the sign flips. Example: trader
     * 100 and sales 98 give 2 for a buy and -2 for a sell.
     */
    public final double getSalesSpread(boolean isBuy) {
        if (isBuy)
            return traderPremiumAmt_ - salesPremiumAmt_;
        else
            return salesPremiumAmt_ - traderPremiumAmt_;
    }

    /**
     * Same sign convention one level down: sales minus commission for a buy. Example: sales 98 and
     * commission 97 give 1 for a buy and -1 for a sell.
     */
    public final double getCommissionSpread(boolean isBuy) {
        if (isBuy)
            return salesPremiumAmt_ - commissionPremiumAmt_;
        else
            return commissionPremiumAmt_ - salesPremiumAmt_;
    }

    /**
     * Any RuntimeException from the Premium constructor is rethrown as IllegalStateException
     * carrying only its message, so callers see a builder-state failure rather than the original
     * exception type.
     */
    public final Premium getPremium() {
        try {
            return new Premium(
                             premiumCcy_,
                             traderPremiumAmt_,
                             salesPremiumAmt_,
                             commissionPremiumAmt_,
                             premiumValueDate_,
                             spreadUser_,
                             premPLSpot_);
        }
        catch(RuntimeException ex) {
            throw new IllegalStateException(ex.getMessage());
        }
    }

}
