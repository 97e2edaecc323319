/*
 * Contract for the jump dialog: its presenter handles time running out and jump requests, and its
 * view can stop loading.
 */
package com.cyvitia.showdomilhao.jump;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.base.Base;
import com.cyvitia.showdomilhao.questions.model.Question;

public interface JumpMVP {
  interface Presenter extends Base.Presenter {
    void onTimeIsOver(@NonNull final Question question);
    void jumpQuestion();
  }
  
  interface View {
    void stopLoading();
  }
}
