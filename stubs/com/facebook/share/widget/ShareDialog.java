// Stand-in for Facebook's ShareDialog (Facebook share is a sign-in service; no Facebook app or page
// is reached): link content can always be shown, and showing it logs the link instead of opening
// Facebook.
package com.facebook.share.widget;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private static final String TAG = "ShareDialog";

    /**
     * The fragment is ignored here, while the real dialog shares from it.
     */
    public ShareDialog(Fragment fragment) {
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void show(ShareLinkContent content) {
        Log.i(TAG, "share " + content.getContentUrl() + ": " + content.getContentTitle());
    }
}
