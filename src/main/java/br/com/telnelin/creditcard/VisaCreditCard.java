/*
 * Any non-null all-digit string starting with 4 passes, including the Elo prefixes that begin with
 * 4.
 */
package br.com.telnelin.creditcard;

public class VisaCreditCard {

    // Visa: 4
    private static final String PREFIX = "4";

    public static boolean isBrandVisa(String creditCard) {
        return creditCard != null && creditCard.matches(PREFIX + "\\d*");
    }
}
