/*
 * Gson model of one help card result: which answer options to remove and how many. A missing key
 * leaves the array null and the count zero, and the dialog picks the card picture from the count.
 */
package com.cyvitia.showdomilhao.cards.model;

import com.google.gson.annotations.SerializedName;

public class CardHelp {

  @SerializedName("answersToRemove")
  private int[] answersToRemove;

  @SerializedName("numberOfAnswersToRemove")
  private int numberOfAnswersToRemove;

  public int getNumberOfAnswersToRemove() {
    return numberOfAnswersToRemove;
  }

  public void setNumberOfAnswersToRemove(int numberOfAnswersToRemove) {
    this.numberOfAnswersToRemove = numberOfAnswersToRemove;
  }

  public int[] getAnswersToRemove() {
    return answersToRemove;
  }

  public void setAnswersToRemove(int[] answersToRemove) {
    this.answersToRemove = answersToRemove;
  }
}
