// Stand-in for Facebook's CallbackManager (Facebook login is a sign-in service; see login.LoginManager):
// hands an activity result of the login request to the callback registered for it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new com.facebook.login.LoginManager.LoginCallbackManager();
        }
    }
}
