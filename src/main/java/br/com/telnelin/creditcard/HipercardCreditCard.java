/*
 * Accepts digits after 606282 or 384100/384140/384160; the ones starting 38 also satisfy the
 * Diners check.
 */
package br.com.telnelin.creditcard;

public class HipercardCreditCard {

    // Hipercard: 606282, 384100, 384140, 384160
    private static final String PREFIX = "(606282|3841[046]0)";

    public static boolean isBrandHipercard(String creditCard) {
        return creditCard != null && creditCard.matches(PREFIX + "\\d*");
    }
}
