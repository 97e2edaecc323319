/*
 * Process-wide singleton that hands out questions from an in-memory list in a repeating order. The
 * position is kept between calls in one index that every caller of the singleton shares.
 */
package com.cyvitia.showdomilhao.core.mock;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.questions.model.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionsProvider {

  private static final String TAG = QuestionsProvider.class.getSimpleName();
  private static final int MAX_NUMBER_QUESTIONS = 5;
  private static final int MAX_NUMBER_ANSWERS = 4;
  private List<Question> questionList = new ArrayList<>();

  private static QuestionsProvider sInstance;

  /**
   * Index of the question that getNextQuestion returns next. It advances on every call, whoever
   * makes it.
   */
  private int currentQuestion = 0;

  private QuestionsProvider() {
  }

  @NonNull
  public static QuestionsProvider getInstance() {
    if (sInstance == null) {
      sInstance = new QuestionsProvider();
    }
    return sInstance;
  }

  @NonNull
  public Question getNextQuestion() {
    Question question = questionList.get(currentQuestion);
    // wraps back to the first question after the last one
    if (currentQuestion < MAX_NUMBER_ANSWERS) {
      currentQuestion++;
    } else {
      currentQuestion = 0;
    }
    return question;
  }
}
