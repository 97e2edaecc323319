package com.cyvitia.showdomilhao.core.base.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.core.base.Base;

/**
 * Presenter with nothing to do at each lifecycle step; presenters override the steps they need.
 */
public abstract class BasePresenter implements Base.Presenter {

    /**
     * Every step is empty, so a subclass need not call super and a step it skips does nothing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Every result the screen receives arrives here; check requestCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }
}
