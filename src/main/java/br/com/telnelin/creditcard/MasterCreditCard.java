/*
 * The alternatives cover 2221–2720 piece by piece: 2705 matches through 27[01]\d, while 2721
 * matches none and gives false.
 */
package br.com.telnelin.creditcard;

public class MasterCreditCard {

    // Mastercard: 51-55 and 2221-2720
    private static final String PREFIX = "(5[1-5]|222[1-9]|22[3-9]\\d|2[3-6]\\d\\d|27[01]\\d|2720)";

    public static boolean isBrandMaster(String creditCard) {
        return creditCard != null && creditCard.matches(PREFIX + "\\d*");
    }
}
