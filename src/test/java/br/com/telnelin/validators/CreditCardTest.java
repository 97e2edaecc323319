/*
 * Checks CreditCard brand detection and validity from the number alone: each brand by its prefix,
 * an Elo prefix starting with 4 winning over Visa, and rejection of unknown-prefix, spaced,
 * 11-digit and null numbers.
 */
package br.com.telnelin.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.telnelin.creditcard.Brands;
import org.junit.Test;

public class CreditCardTest {

    @Test
    public void detectsEachBrandFromItsPrefix() {
        assertEquals(Brands.VISA, new CreditCard("4111111111111111").getBrand());
        assertEquals(Brands.MASTERCARD, new CreditCard("5555555555554444").getBrand());
        // Mastercard is expected for the 2221 series as well as the 5 series.
        assertEquals(Brands.MASTERCARD, new CreditCard("2221000000000009").getBrand());
        assertEquals(Brands.AMERICAN_EXPRESS, new CreditCard("378282246310005").getBrand());
        assertEquals(Brands.DINERS, new CreditCard("30569309025904").getBrand());
        assertEquals(Brands.HIPERCARD, new CreditCard("6062825624254001").getBrand());
        assertEquals(Brands.HIPER, new CreditCard("6370950000000005").getBrand());
        assertEquals(Brands.ELO, new CreditCard("6362970000457013").getBrand());
    }

    @Test
    public void eloBinInsideVisaRangeIsElo() {
        // Passes only if this prefix maps to ELO even though it starts with 4 like Visa numbers.
        assertEquals(Brands.ELO, new CreditCard("4011788888888888").getBrand());
    }

    @Test
    public void validNeedsKnownBrandAnd13To16Digits() {
        assertTrue(new CreditCard("4111111111111111").isValid());
        assertFalse(new CreditCard("9111111111111111").isValid());
        assertEquals(Brands.UNKNOWN, new CreditCard("9111111111111111").getBrand());
        // Same digits as the valid Visa number above, so only the spaces make it invalid.
        assertFalse(new CreditCard("4111 1111 1111 1111").isValid());
        assertFalse(new CreditCard("41111111111").isValid());
        // A null number must report invalid rather than throw.
        assertFalse(new CreditCard(null).isValid());
    }
}
