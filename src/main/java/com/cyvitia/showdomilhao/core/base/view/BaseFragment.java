package com.cyvitia.showdomilhao.core.base.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.cyvitia.showdomilhao.core.base.Base;

/**
 * Fragment that creates its presenter and forwards its lifecycle to it.
 */
public abstract class BaseFragment<P extends Base.Presenter> extends Fragment {

    protected P presenter;

    /**
     * Called once per view creation; it must not return null, since every later step calls the
     * presenter.
     */
    @NonNull
    public abstract P createPresenter(Activity activity);

    /**
     * The presenter is made once the screen's own onCreate and its views are done, so that it can
     * be given what they read from the arguments.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The presenter is null until this runs, so presenter calls must not come before
        // onActivityCreated.
        super.onActivityCreated(savedInstanceState);
        presenter = createPresenter(getActivity());
        presenter.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
