/*
 * Subclasses pass the base layout and the id of its content view to the constructor. onCreate
 * inflates that base layout through the parent's setContentView and installs its toolbar as the
 * action bar. From then on, this class's setContentView only swaps what sits inside the content
 * view. Subclasses must therefore call setContentView after super.onCreate, once the content view
 * exists.
 */
package com.cyvitia.showdomilhao.core.base.view;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.cyvitia.showdomilhao.R;

/**
 * Activity built on a base layout holding a toolbar and a content area: setContentView puts the
 * screen's own layout into that area, and fragments are put into the screen's containers.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {

    @LayoutRes private final int baseLayoutId;
    @IdRes private final int contentId;
    private Toolbar toolbar;

    public BaseToolbarActivity(@LayoutRes int baseLayoutId, @IdRes int contentId) {
        this.baseLayoutId = baseLayoutId;
        this.contentId = contentId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the parent directly because the overridden setContentView looks for the content
        // view, which does not exist before the base layout is inflated.
        super.setContentView(baseLayoutId);
        // The base layout must contain a view with id toolbar; the same reference backs getToolbar
        // and hideToolbar.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ViewGroup content = findViewById(contentId);
        // Clearing first makes a second call replace the screen's layout instead of stacking a new
        // one on top of it.
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content, true);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    public void putFragmentOnScreen(Fragment fragment, @IdRes int containerId) {
        // replace removes whatever fragment the container already holds; commit schedules the
        // change rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * The arguments given replace the fragment's own.
     */
    public void putFragmentOnScreen(Fragment fragment, @IdRes int containerId, @Nullable Bundle arguments) {
        fragment.setArguments(arguments);
        putFragmentOnScreen(fragment, containerId);
    }
}
