/*
 * Declares the home screen contracts: a view that holds the premiums list adapter and shows a
 * loading message, a presenter that turns the three button clicks into navigation, and a session
 * that stores one current step.
 */
package com.cyvitia.showdomilhao.home;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.core.base.Base;
import com.cyvitia.showdomilhao.home.adapter.PremiumsAdapter;
import com.cyvitia.showdomilhao.questions.model.Step;

import java.util.List;

public interface HomeMVP {

    interface View {
        @NonNull PremiumsAdapter getAdapter();
        void createAdapter(@NonNull List<Step> steps);

        void scrollToCurrentStep(@NonNull Step step);
        void presentLoadingMessage();
    }

    interface Presenter extends Base.Presenter {
        void onClickNotWantToCompete(@NonNull Activity activity);
        void onClicktWantToCompete(@NonNull Activity activity);
        void onClickLogin(@NonNull Activity activity);
    }

    /**
     * getStep is nullable, so callers must handle the case where no step has been stored.
     */
    interface Session {
        void create(@NonNull Step step);
        void clear();
        @Nullable Step getStep();
    }

    interface Model {
    }
}
