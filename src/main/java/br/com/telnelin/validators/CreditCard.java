/*
 * Works out a card number's brand by asking each brand checker in a fixed order, and treats the
 * number as valid only when some brand matched and the string is 13 to 16 digits.
 */
package br.com.telnelin.validators;

import br.com.telnelin.creditcard.AmexCreditCard;
import br.com.telnelin.creditcard.Brands;
import br.com.telnelin.creditcard.DinersCreditCard;
import br.com.telnelin.creditcard.EloCreditCard;
import br.com.telnelin.creditcard.HiperCreditCard;
import br.com.telnelin.creditcard.HipercardCreditCard;
import br.com.telnelin.creditcard.MasterCreditCard;
import br.com.telnelin.creditcard.VisaCreditCard;

public class CreditCard {
    private String creditCard;

    public CreditCard(String creditCard) {
        this.creditCard = creditCard;
    }

    public Brands getBrand(){
        final Brands brand;
        // The first checker that accepts wins, so a number accepted by more than one checker gets
        // the earliest brand in this chain; reordering changes results.
        if (EloCreditCard.isBrandElo(creditCard)) {
            brand = Brands.ELO;
        } else if (HiperCreditCard.isBrandHiper(creditCard)) {
            brand = Brands.HIPER;
        } else if (VisaCreditCard.isBrandVisa(creditCard)) {
            brand = Brands.VISA;
        } else if (MasterCreditCard.isBrandMaster(creditCard)) {
            brand = Brands.MASTERCARD;
        } else if (AmexCreditCard.isBrandAmex(creditCard)) {
            brand = Brands.AMERICAN_EXPRESS;
        } else if (DinersCreditCard.isBrandDiners(creditCard)) {
            brand = Brands.DINERS;
        } else if (HipercardCreditCard.isBrandHipercard(creditCard)) {
            brand = Brands.HIPERCARD;
        } else {
            brand = Brands.UNKNOWN;
        }
        return brand;
    }

    public boolean isValid(){
        // matches needs the whole string to be digits, so a number with spaces or dashes, or one
        // 17 digits long, returns false even when a brand matched.
        if (getBrand() != Brands.UNKNOWN && creditCard != null && creditCard.matches("\\d{13,16}")) {
            return true;
        }
        return false;
    }
}
