/*
 * Gson wrapper for the card help reply, holding the card result under the JSON key cards.
 */
package com.cyvitia.showdomilhao.cards.response;

import com.google.gson.annotations.SerializedName;
import com.cyvitia.showdomilhao.cards.model.CardHelp;

public class CardHelpResponse {

  @SerializedName("cards")
  private CardHelp cards;

  public CardHelp getCards() {
    return cards;
  }

  public void setCards(CardHelp cards) {
    this.cards = cards;
  }
}
