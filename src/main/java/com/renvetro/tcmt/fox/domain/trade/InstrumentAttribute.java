/*
 * Holds the string keys that name instrument attributes, grouped by blank lines. The string value,
 * not the constant name, is the key. Each is a compile-time constant, which Java copies into every
 * class that uses it, so changing a value means recompiling those classes too.
 */
package com.renvetro.tcmt.fox.domain.trade;

/**
 * Instrument attribute names.
 */
public final class InstrumentAttribute
{
	/**
	 * Each value must stay unique within this class, because two constants sharing one string
	 * would name the same attribute.
	 */
	public static final String MARKET_CUT = "MarketCut";
	public static final String STRIKE = "Strike";
	public static final String EXPIRY_DATE = "ExpiryDate";
	public static final String PREMIUM = "Premium";
	public static final String SCHEDULE = "Schedule";
	public static final String SECOND_SCHEDULE = "SecondSchedule";
	public static final String CONTRACT_LEG = "ContractLeg";
	public static final String CCY_PAIR = "CcyPair";
	/**
	 * Here the constant name and its string differ, NOMINAL against "NominalAmount"; code that
	 * stores or looks up this attribute sees only the string.
	 */
	public static final String NOMINAL = "NominalAmount";
	public static final String FX_RATE = "FXRate";
	public static final String PAYOUT_CCY = "PayoutCcy";
	public static final String VALUE_DATE = "ValueDate";
	public static final String INSTRUMENT_CODE = "InstrumentCode";
	public static final String DEFERRED_PAY_DATE = "DeferredPayDate";

	public static final String WINDOW_DATE = "WindowDate";
	public static final String INVERT_AVERAGE = "InvertAverage";
	public static final String RATE_SHIFT_FACTOR = "RateShiftFactor";
	public static final String MULTI_KNOCK_DAY_COUNT = "MultiKnockDayCount";
	public static final String COMPOUND_EXPIRY_DATE = "CompoundExpiryDate";
	public static final String COMPOUND_TAKE_UP_PRICE = "CompoundTakeUpPrice";
	public static final String FIXED_COUPON_RATE = "FixedCouponRate";
	public static final String REBATE = "Rebate";
	public static final String DEPOSIT_DATE = "DepositDate";
	public static final String PARTICIPATION = "Participation";
	public static final String CAP_RATE = "CapRate";
	public static final String INITIAL_SPOT_RATE = "InitialSpotRate";
	public static final String EXPIRY_FORWARD_RATE = "ExpiryForwardRate";
	/**
	 * "Vol" is also the leading text of "VolExpiry", "VolStrike" and "VolStrikeType", so only an
	 * exact comparison keeps these four keys apart.
	 */
	public static final String VOL = "Vol";
	public static final String IS_VARIANCE = "IsVariance";
	public static final String DRIFT = "Drift";
	public static final String PAYOUT_FIXING_DATE = "PayoutFixingDate";
	public static final String PAYOUT_FIXING_RATE = "PayoutFixingRate";
	public static final String SWAP_MATURITY_DATE = "SwapMaturityDate";
	public static final String STRIKE_OFFSET = "StrikeOffset";

	public static final String UP_BARRIER_OFFSET = "UpBarrierOffset";
	public static final String DOWN_BARRIER_OFFSET = "DownBarrierOffset";
	public static final String EXTREME = "Extreme";

	public static final String ORIGINAL_PRINCIPAL = "OriginalPrincipal";
	public static final String ORIGINAL_CURRENCY = "OriginalCurrency";
	public static final String BASIS = "Basis";
	public static final String INTEREST_RATE = "InterestRate";
	public static final String GENERICLIST = "GenericList";

	public static final String INTEGRATION_POINTS = "IntegrationPoints";
	public static final String AV_BLOCKING = "AvBlocking";
	public static final String AMORTIZING_STEPS = "AmortizingSteps";
	public static final String NUMBER_SIM = "NumberSim";
	public static final String VOL_EXPIRY = "VolExpiry";
	public static final String VOL_STRIKE = "VolStrike";
	public static final String VOL_STRIKE_TYPE = "VolStrikeType";

	// we don't want anyone to instantiate this class
	private InstrumentAttribute()
	{
	}
}
