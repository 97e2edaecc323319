/*
 * Plain list of card brand names plus UNKNOWN, with no data or behavior.
 */
package br.com.telnelin.creditcard;

public enum Brands {
    ELO,
    HIPER,
    VISA,
    MASTERCARD,
    AMERICAN_EXPRESS,
    DINERS,
    HIPERCARD,
    UNKNOWN
}
