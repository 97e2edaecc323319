/*
 * Accepts a non-null string that starts with one of five fixed six-digit prefixes and then has
 * only digits.
 */
package br.com.telnelin.creditcard;

public class HiperCreditCard {

    // Hiper: 637095, 637568, 637599, 637609, 637612
    private static final String PREFIX = "(637095|637568|637599|637609|637612)";

    public static boolean isBrandHiper(String creditCard) {
        return creditCard != null && creditCard.matches(PREFIX + "\\d*");
    }
}
