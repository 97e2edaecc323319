/*
 * Accepts non-null numbers starting 34 or 37 followed only by digits; length is unchecked.
 */
package br.com.telnelin.creditcard;

public class AmexCreditCard {

    // American Express: 34, 37
    private static final String PREFIX = "3[47]";

    public static boolean isBrandAmex(String creditCard) {
        return creditCard != null && creditCard.matches(PREFIX + "\\d*");
    }
}
