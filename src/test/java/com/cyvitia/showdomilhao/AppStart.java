package com.cyvitia.showdomilhao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start (README): runs the program under Robolectric with the stand-in server up
 * (robolectric.properties' application). It finds the launcher through the manifest's
 * MAIN/LAUNCHER intent, drives each screen through its lifecycle, prints what it shows and saves a
 * PNG of it under target/screens/, and moves on to the screen it starts: by itself (the splash's
 * delay) or through the screen's own "next" control. Run by `mvn -B -q test -Dtest=AppStart`;
 * plain test runs leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /** The controls a screen moves on with, by resource id name. */
    private static final String[] NEXT_CONTROLS = {"onboarding_next_button", "dont_want_win_button",
            "login_confirm_email_button", "login_email_sign_up_btn", "i_want_play_button"};

    /** What the start types into a screen's empty fields, by resource id name: a new e-mail account each run. */
    private static final String[][] INPUTS = {
            {"login_email_edittext", "start-" + System.currentTimeMillis() + "@example.com"},
            {"login_email_password_edittext", "start-password"}};

    /**
     * Numbers the PNG files across the whole run, so they sort in visiting order.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Robolectric plays no sound: each media file counts as a silent minute
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Context app = RuntimeEnvironment.getApplication();
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Null when the manifest has no MAIN/LAUNCHER activity, which stops the run at the next
        // line.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(next, 0);
        next.setClassName(app, launcher.activityInfo.name);
        // Ends when a screen neither starts another nor shows a next control.
        while (next != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // setup drives create, start, resume and visible, so the screen is laid out before it
            // is shown.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            show(controller.get());
            next = moveOn(controller.get());
            // Each screen is torn down before the next one is built.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Lets the screen's clock run, up to 10 s (and the stand-in server answer), then fills its empty
     * fields and presses its "next" control, until it starts another screen.
     */
    private Intent moveOn(Activity activity) throws Exception {
        // Steps 0 to 9 only let about 10 s pass; steps 10 to 15 give up to six presses.
        for (int step = 0; step < 16; step++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Real time passes as well, for answers that arrive off the main looper.
            Thread.sleep(200);
            // This consumes the started intent, so it is returned at once.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            if (step >= 10) {
                fillIn(activity);
                View control = nextControl(activity);
                if (control == null) {
                    return null;
                }
                control.performClick();
                // a second for what the tap animates (the onboarding pager's scroll to the next page)
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                // Peek leaves the intent for the next step's getNextStartedActivity; a screen that
                // stayed, such as a pager page, is shot again.
                if (shadowOf(activity).peekNextStartedActivity() == null) {
                    show(activity);
                }
            }
        }
        return null;
    }

    private static View nextControl(Activity activity) {
        for (String name : NEXT_CONTROLS) {
            View view = view(activity, name);
            // isShown skips controls hidden directly or through a parent; the array order decides
            // which wins when several show.
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static void fillIn(Activity activity) {
        for (String[] input : INPUTS) {
            View view = view(activity, input[0]);
            // Only empty fields are filled, so text already typed is kept.
            if (view instanceof EditText && ((EditText) view).getText().length() == 0) {
                ((EditText) view).setText(input[1]);
            }
        }
    }

    /** The screen's view of that resource id name, or null. */
    private static View view(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        // getIdentifier gives 0 for an unknown name; findViewById can still give null when this
        // layout lacks the view.
        return id == 0 ? null : activity.findViewById(id);
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        // A zero size here would make createBitmap throw.
        int width = root.getWidth();
        int height = root.getHeight();
        // Measured and laid out again at the current size so changes since the last layout are
        // drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The third shot of a screen class Foo becomes 03-Foo.png; names sort in order up to 99
        // shots.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when any ancestor is hidden, so hidden subtrees are skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
