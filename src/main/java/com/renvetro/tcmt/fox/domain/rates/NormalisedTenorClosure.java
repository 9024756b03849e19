/*
 * Declares an empty package-private class with no members.
 */
package com.renvetro.tcmt.fox.domain.rates;

class NormalisedTenorClosure {
}
