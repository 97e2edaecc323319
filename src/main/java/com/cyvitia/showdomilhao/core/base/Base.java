package com.cyvitia.showdomilhao.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Contract shared by every screen's presenter: the screen forwards its lifecycle to it.
 */
public interface Base {

    /**
     * The screen calls each of these from its own callback of the same name, after super.
     */
    interface Presenter {

        void onCreate(@Nullable Bundle savedState);

        void onStart();

        void onResume();

        void onStop();

        void onDestroy();

        void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    }
}
