/*
 * The whole string must match, so any non-digit, an empty string or null gives false; length is
 * unchecked.
 */
package br.com.telnelin.creditcard;

public class DinersCreditCard {

    // Diners Club: 300-305, 3095, 36, 38-39
    private static final String PREFIX = "(30[0-5]|3095|36|3[89])";

    public static boolean isBrandDiners(String creditCard) {
        return creditCard != null && creditCard.matches(PREFIX + "\\d*");
    }
}
