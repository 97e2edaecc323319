/*
 * Accepts a non-null string that begins with one of the listed six-digit prefixes and continues
 * with digits only; length is unchecked. Prefixes that start with 4 also pass the Visa check, so a
 * caller that wants Elo for those numbers has to test Elo first.
 */
package br.com.telnelin.creditcard;

public class EloCreditCard {

    // Elo: the 6-digit BIN ranges Elo publishes
    private static final String PREFIX = "(401178|401179|431274|438935|451416|457393|457631|457632|504175|506699|5067[0-6]\\d|50677[0-8]|509\\d{3}|627780|636297|636368|65003[1-3]|65003[5-9]|65004\\d|65005[01]|65040[5-9]|6504[1-3]\\d|65048[5-9]|65049\\d|6505[0-2]\\d|65053[0-8]|65054[1-9]|6505[5-8]\\d|65059[0-8]|65070\\d|65071[0-8]|65072[0-7]|65090[1-9]|65091\\d|650920|65165[2-9]|6516[67]\\d|65500\\d|65501\\d|65502[1-9]|6550[34]\\d|65505[0-8])";

    public static boolean isBrandElo(String creditCard) {
        return creditCard != null && creditCard.matches(PREFIX + "\\d*");
    }
}
