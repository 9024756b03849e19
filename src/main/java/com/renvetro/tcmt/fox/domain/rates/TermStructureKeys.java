/*
 * Builds, parses and inverts the keys that name a term structure: a currency or currency-pair
 * name, a rate type and, for the two smile volatility types only, a delta. The public static
 * methods all hand off to a private immutable key class, and its constructor holds every
 * validation rule, so each key returned here has passed the same checks. Names are upper-cased
 * before construction, and toString writes the same colon-separated layout that parseKey reads.
 */
package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;
import com.renvetro.tcmt.fox.util.HashCode;

import java.util.StringTokenizer;

public final class TermStructureKeys {

    /**
     * Static access only; no instances.
     */
    private TermStructureKeys() {}

    /**
     * @throws IllegalArgumentException on invalid key String
     */
    public static TermStructure.Key parseKey(String key) {
        return TermStructureKey.parseKey(key);
    }

    /**
     * @param name must not be null
     * @param rateType must not be null
     * @throws IllegalArgumentException on invalid input
     */
    public static TermStructure.Key create(RateType rateType, String name) {
        return TermStructureKey.valueOf(rateType, name);
    }

    /**
     * @param name must not be null
     * @param rateType must not be null
     * @throws IllegalArgumentException on invalid input
     */
    public static TermStructure.Key create(RateType rateType, String name, Delta delta) {
        return TermStructureKey.valueOf(rateType, name, delta);
    }

    /**
     * Single currencies come back as the same key object, and pairs come back as a new key with
     * the inverted name (see inverse below).
     */
    public static TermStructure.Key createInverse(TermStructure.Key key) {
        return TermStructureKey.inverse(key);
    }

    /**
     * Equality and ordering work only between instances of this class, because compareTo casts its
     * argument to this type.
     */
    private static final class TermStructureKey implements TermStructure.Key, Comparable {

        private final RateType rateType_;
        private final String name_;
        private final Delta delta_;
        /**
         * Lazily filled by toString and reused afterwards, which works because every field it is
         * built from is final.
         */
        private String keyString_;

        private TermStructureKey(RateType rateType, String name, Delta delta) {
            if (rateType == null) {
                throw new IllegalArgumentException("Rate type cannot be null");
            }

            if (name == null) {
                throw new IllegalArgumentException("Name cannot be null");
            }

            // A delta is required exactly for VOLRR and VOLSTR, and every other rate type must
            // pass null.
            if (rateType == RateType.VOLRR || rateType == RateType.VOLSTR) {
                if (delta == null) {
                    throw new IllegalArgumentException("Delta cannot be null for this rate type");
                }
            } else {
                if (delta != null) {
                    throw new IllegalArgumentException("Delta not valid for ratetype, " + rateType);
                }
            }

            // IR and FUND take a single currency, checked only by its length of 3, while every
            // other type needs a name that CcyPairCode.isCodeValid accepts.
            if (rateType == RateType.IR || rateType == RateType.FUND) {
                if (name.length() != 3) {
                    throw new IllegalArgumentException(
                            "Illegal currency name for ratetype, " + rateType);
                }
            } else {
                if (!CcyPairCode.isCodeValid(name)) {
                    throw new IllegalArgumentException(
                            "Illegal currency pair name for ratetype, " + rateType);
                }
            }

            rateType_ = rateType;
            name_ = name;
            delta_ = delta;
        }

        /**
         * Splits on ':' and accepts two tokens (name, type) or three (name, type, delta), while a
         * fourth throws. StringTokenizer skips empty tokens, so "EURUSD::FX" parses like
         * "EURUSD:FX". For example, "eurusd:VOLRR:25D" gives name eurusd, type VOLRR and delta
         * text "25D", then Delta.valueOfPercent(25), and the name becomes EURUSD.
         */
        static TermStructure.Key parseKey(String key) {
            String name = null, rateType = null, delta = null;

            StringTokenizer tokenizer = new StringTokenizer(key, ":");
            if (tokenizer.hasMoreTokens()) {
                name = tokenizer.nextToken();

                if (tokenizer.hasMoreTokens()) {
                    rateType = tokenizer.nextToken();

                    if (tokenizer.hasMoreTokens()) {
                        delta = tokenizer.nextToken();

                        if (tokenizer.hasMoreTokens()) {
                            throw new IllegalArgumentException("Cannot parse key " + key);
                        }
                    }
                }
            }

            if (name == null || rateType == null) {
                throw new IllegalArgumentException("Cannot parse key " + key);
            }

            try {
                if (delta == null) {
                    return valueOf(RateType.type(rateType), name);
                }
                else {
                    //delta string in form '25D', strip of trailing letter before parsing
                    char lastchar = delta.charAt(delta.length() - 1);
                    // The suffix is optional, so "25", "25D" and "25d" all mean 25 percent. A bare
                    // "D" leaves an empty string, and parseInt then throws, which is caught below.
                    if (lastchar == 'D' || lastchar == 'd')
                        delta = delta.substring(0, (delta.length() - 1));
                    return valueOf(RateType.type(rateType), name,
                        Delta.valueOfPercent(Integer.parseInt(delta)));
                }
            } catch (NumberFormatException ex) {
                // Both catches rethrow with the whole key in the message. That covers bad delta
                // numbers and any IllegalArgumentException from the type lookup, the Delta factory
                // or the constructor's checks.
                throw new IllegalArgumentException("Cannot parse key " + key + " " + ex.getMessage());
            } catch (IllegalArgumentException ex) {
                throw new IllegalArgumentException("Cannot parse key " + key + " " + ex.getMessage());
            }
        }

        /**
         * A null name fails here with NullPointerException from toUpperCase before the constructor
         * runs. Upper-casing first means validation and equality see only upper-case names.
         */
        static TermStructure.Key valueOf(RateType rateType, String name) {
            return new TermStructureKey(rateType, name.toUpperCase(), null);
        }

        static TermStructure.Key valueOf(RateType rateType, String name, Delta delta) {
            return new TermStructureKey(rateType, name.toUpperCase(), delta);
        }
        
        /**
         * Works on any Key implementation through its getters. A 3-character name counts as a
         * single currency and is returned as is. Otherwise the pair name is inverted, and the rate
         * type and delta are carried over unchanged.
         */
        static TermStructure.Key inverse(TermStructure.Key key) {
            if (key.getName().length() == 3) {
                return key;
            } else {
                return valueOf(key.getRateType(), CcyPairCode.getInvertedName(key.getName()),
                        key.getVolDelta());
            }
        }

        /**
         * The delta is compared null-safely, and these are the same three fields that hashCode
         * mixes.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof TermStructureKey)) {
                return false;
            }

            TermStructureKey k = (TermStructureKey) o;
            return name_.equals(k.name_) && rateType_ == k.rateType_ && (delta_ == null ?
                    k.delta_ == null : delta_.equals(k.delta_));
        }

        /**
         * Orders by name, then by the rate type's string form, then puts a missing delta before a
         * present one, and finally compares the deltas. For example, EURGBP:FX sorts before
         * EURUSD:FX on the name alone.
         */
        public int compareTo(Object o) {
            TermStructureKey k = (TermStructureKey) o;
            int tmp = name_.compareTo(k.name_);

            if (tmp != 0) {
                return tmp;
            }

            tmp = rateType_.toString().compareTo(k.rateType_.toString());
            if (tmp != 0) {
                return tmp;
            }

            if (!hasDelta() && !k.hasDelta()) {
                return 0;
            } else if (hasDelta() && !k.hasDelta()) {
                return 1;
            } else if (!hasDelta() && k.hasDelta()) {
                return -1;
            }

            return delta_.compareTo(k.delta_);
        }

        public int hashCode() {
            // Folds the rate type, name and delta in that order, starting from INIT_PRIME.
            return HashCode.hash(HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, rateType_), name_), delta_);
        }

        public RateType getRateType() {
            return rateType_;
        }

        public String getName() {
            return name_;
        }

        public Delta getVolDelta() {
            return delta_;
        }

        /**
         * Name and type are always written, and a delta adds its percent value with a D suffix,
         * giving for example EURUSD:VOLRR:25D.
         */
        public String toString() {
            if (keyString_ == null) {
                StringBuffer s = new StringBuffer(name_ + ":" + rateType_.toString());
                if (hasDelta()) {
                    s.append(":" + Integer.toString(delta_.percentValue()) + "D");
                }
                keyString_ = s.toString();
            }
            return keyString_;
        }

        private final boolean hasDelta() {
            return delta_ != null;
        }
    } // End private inner class TermStructureKey
}
