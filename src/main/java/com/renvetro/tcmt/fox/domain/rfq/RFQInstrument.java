package com.renvetro.tcmt.fox.domain.rfq;

import com.renvetro.tcmt.fox.domain.price.Valuation;
import com.renvetro.tcmt.fox.domain.staticdata.PartyKey;
import com.renvetro.tcmt.fox.domain.trade.Instrument;

import java.io.Serializable;
import java.util.Date;

/**
 * The <code>RFQInstrument</code> class represents a composite object which consists
 * of an Instrument as well as additional information which allows for the
 * generation of trades against an RFQ.
 */

public final class RFQInstrument implements Serializable {


  private static final long serialVersionUID = 893060032333495117L;

  /** The current ID of the instrument. */
  private int id_;

  /** The detailed instrument information. */
  private final Instrument instrument_;

  /** Value containing all the information needed for trading a RFQ Instrument. */
  private final Valuation valuation_;

  /** The Counterparty for this instrument. */
  private final PartyKey counterparty_;

  /** The 'current' date in force for this instrument. */
  private final Date todayDate_;

  /** The value date for this instrument. */
  private final Date spotDate_;

  /**
   * Id for an instrument that has not been assigned one yet. setId replaces it later, which is why
   * id_ is not final.
   */
  static final int NULL_ID = 0;

  public RFQInstrument(
      final Instrument instrument,
      final Valuation valuation,
      final PartyKey cpty,
      final Date todayDate,
      final Date spotDate ){
    this(NULL_ID, instrument, valuation, cpty, todayDate, spotDate );
  }

  public RFQInstrument(
      final int id,
      final Instrument instrument,
      final Valuation valuation,
      final PartyKey cpty,
      final Date todayDate,
      final Date spotDate ){

    // Only the instrument is checked. Valuation, counterparty and both dates may be null, and
    // toString then prints "null" for them.
    if (instrument == null) throw new NullPointerException("instrument cannot be null");

    this.id_ = id;
    this.instrument_ = instrument;
    this.valuation_ = valuation;
    this.counterparty_ = cpty;
    // The Date objects are stored by reference and the getters return those same objects, so
    // changing one changes this instrument too.
    this.todayDate_ = todayDate;
    this.spotDate_ = spotDate;
  } // End of constructor.


  /** Get the id of this object.
   * @return int The id of this object.
   */
  public int getId() {return id_;}


  /** Set the id of this object.
   * @param newId The id which is to be assigned.
   */
  public void setId(final int newId) { this.id_ = newId;};


  /** Get the Instrument object which contains all the detailed data about this Instrument.
   * @return The Instrument instance associated with this object.
   */
  public Instrument getInstrument() {return instrument_;};


  /** Get the Valuation object which contains all the information needed to trade this RFQInstrument.
   * @return The Valuation instance associated with this object.
   */
  public Valuation getValuation() {return valuation_;}


  /** Get the Counterparty object associated with this RFQ object.
   * @return The Counterparty object associated with this object.
   */
  public PartyKey getCounterparty() {return counterparty_;}


  /** Get the 'today' date.
   * @return The today date.
   */
  public Date getTodayDate () {return todayDate_; } // End of getTodayDate()


  /** Get the spot date.
   * @return The spot date.
   */
  public Date getSpotDate () {return spotDate_; } // End of getSpotDate()






  /**
   * Writes one "name: value" line per field, each ending in "\n" whatever the platform.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer ();

    sb.append("ID: ").append(this.id_).append("\n");
    sb.append("counterparty: ").append(this.counterparty_).append("\n");
    sb.append("instrument: ").append(this.instrument_).append("\n");
    sb.append("valuation: ").append(this.valuation_).append("\n");
    sb.append("todayDate: ").append(this.todayDate_).append("\n");
    sb.append("spotDate: ").append(this.spotDate_).append("\n");

    return sb.toString();

  } // End of toString().

} // End of RFQInstrument.
