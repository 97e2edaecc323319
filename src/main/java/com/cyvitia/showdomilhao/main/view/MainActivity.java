/*
 * Hosts the drawer screen whose content area swaps between the main play fragment, profile,
 * tickets and ranking, each paired with selecting the matching drawer item, which also updates the
 * toolbar and options menu. onStart picks what to show: tickets when the intent asked for them,
 * otherwise the main fragment only on a fresh start, because didPause, set in onPause, keeps a
 * return from pause from replacing the fragment already on screen. The activity also opens the
 * questions, sound prompt, settings, login and home screens, and forwards resume and pause to the
 * application's event handler.
 */
package com.cyvitia.showdomilhao.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvitia.showdomilhao.domain.model.LocalPushDays;
import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.baseActivity.AppEventHandler;
import com.cyvitia.showdomilhao.core.auth.KiwiAuthenticationHelper;
import com.cyvitia.showdomilhao.core.base.view.BaseToolbarActivity;
import com.cyvitia.showdomilhao.drawer.DrawerItem;
import com.cyvitia.showdomilhao.drawer.DrawerItem.Type;
import com.cyvitia.showdomilhao.drawer.DrawerManager;
import com.cyvitia.showdomilhao.home.view.HomeActivity;
import com.cyvitia.showdomilhao.login.business.LoginFlow;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.login.view.LoginActivity;
import com.cyvitia.showdomilhao.main.MainActivityMVP;
import com.cyvitia.showdomilhao.profile.view.ProfileFragment;
import com.cyvitia.showdomilhao.questions.view.QuestionsActivity;
import com.cyvitia.showdomilhao.ranking.view.RankingFragment;
import com.cyvitia.showdomilhao.settings.view.SettingsActivity;
import com.cyvitia.showdomilhao.sounddisablemidgame.view.SoundDisableMidGameActivity;
import com.cyvitia.showdomilhao.tickets.view.TicketFragment;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;

public class MainActivity extends BaseToolbarActivity implements MainActivityMVP.DrawerView {

    /**
     * Intent extra key read in onStart to decide whether tickets open instead of the main
     * fragment.
     */
    private static final String EXTRA_NAVIGATE_TO_TICKETS = "END_GAME_NAVIGATE_TICKETS";

    private DrawerLayout drawerLayout;
    private DrawerManager drawerManager;
    @BindView(R.id.default_actionbar)
    View mDefaultActionBarLayout;
    @BindView(R.id.actionbar_title)
    FontTextView mTitle;
    private AppEventHandler appEventHandler;

    /**
     * Decides in onPrepareOptionsMenu whether the settings item is visible.
     */
    private Type itemSelected;
    private boolean didPause = false;

    public MainActivity() {
        super(R.layout.base_drawer_activity, R.id.base_content);
    }

    public static Intent createIntent(@NonNull final Context context) {
        // Opens the main fragment rather than the tickets list.
        return createIntent(context, false);
    }

    /** Opened from a local re-engagement push; the push's day doesn't change where Main opens. */
    public static Intent createIntent(@NonNull final Context context, @NonNull final LocalPushDays pushType) {
        return createIntent(context, false);
    }

    public static Intent createIntent(@NonNull final Context context,
                                      final boolean shouldNavigateToTicketsList) {
        Intent intent = new Intent(context, MainActivity.class);
        // The extra stays on the intent, so every later onStart of this activity shows tickets
        // again, even after a pause.
        intent.putExtra(EXTRA_NAVIGATE_TO_TICKETS, shouldNavigateToTicketsList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts as GAME so the settings item is visible before any drawer selection runs.
        itemSelected = Type.GAME;
        setContentView(R.layout.main_activity);

        // Runs after setContentView so the drawer layout can be found, and creates the drawer
        // manager that selectDrawerItem in onStart needs.
        buildDrawer(getToolbar());
        ButterKnife.bind(this);
        // The application object serves as the handler for the resume and pause calls below.
        appEventHandler = AppApplication.getInstance();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Settings opens its own activity, and the item is still passed on to the base class.
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(MainActivity.this, SettingsActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (getIntent().getBooleanExtra(EXTRA_NAVIGATE_TO_TICKETS, false)) {
            displayTickets();
        } else if (!didPause) {
            displayStep();
        }

        didPause = false;
    }

    private void buildDrawer(Toolbar toolbar) {
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation button, and syncState matches its
        // icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        drawerManager = new DrawerManager(this, this);
    }

    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    @Override
    public void displayStep() {
        putFragmentOnScreen(getStepFragment(), R.id.activity_step_content);

        selectDrawerItem(Type.GAME);
    }

    @Override
    public void displaystartGame() {
        startActivity(new Intent(getApplicationContext(), QuestionsActivity.class));
    }

    @Override
    public void displaySoundDisableMidGame(int stage) {
        startActivity(SoundDisableMidGameActivity.createIntent(MainActivity.this, stage));
    }


    @Override
    public void displayMyAccount() {
        Fragment profileFragment = ProfileFragment.newInstance(true);
        putFragmentOnScreen(profileFragment, R.id.activity_step_content);

        selectDrawerItem(Type.MY_PROFILE);
    }

    @Override
    public void displayTickets() {
        putFragmentOnScreen(TicketFragment.newInstance(), R.id.activity_step_content);

        selectDrawerItem(Type.SUBSCRIBE);
    }

    @Override
    public void displayRanking() {
        putFragmentOnScreen(new RankingFragment(), R.id.activity_step_content);

        selectDrawerItem(Type.RANKING);
    }

    @Override
    public void displayTitle(@StringRes final int title, final Type type) {
        mTitle.setText(title);
        // The game item shows the default action bar layout on a transparent toolbar and hides the
        // title; every other item shows the title on a blue toolbar.
        if (type == Type.GAME) {
            getToolbar().setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.transparent));
            mTitle.setVisibility(View.GONE);
            mDefaultActionBarLayout.setVisibility(View.VISIBLE);
        } else {
            getToolbar().setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.blue));
            mTitle.setVisibility(View.VISIBLE);
            mDefaultActionBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void logout() {
        // The login session is cleared and the account id reset before every activity in the task
        // is finished and the home screen opened, and the session is marked logged out last.
        KiwiAuthenticationHelper.logout();
        SharedPrefsLoginSession.getInstance().clear();
        AppApplication.KIWI_ACCOUNT_ID = "";
        finishAffinity();
        startActivity(new Intent(this, HomeActivity.class));
        SharedPrefsLoginSession.getInstance().setLoggedIn(false);
    }

    @Override
    public void login() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Tells the login screen it was opened from the main flow.
        intent.putExtra("LOGIN_FLOW", LoginFlow.Main.getFlow());
        startActivity(intent);
    }

    private Fragment getStepFragment() {
        return MainFragment.newInstance();
    }

    private void selectDrawerItem(@NonNull Type item) {
        // The drawer manager returns the selected item, whose title and type drive displayTitle,
        // and invalidateOptionsMenu makes onPrepareOptionsMenu run again with the new
        // itemSelected.
        DrawerItem selectedItem = drawerManager.selectDrawerItem(item);
        itemSelected = item;
        invalidateOptionsMenu();
        displayTitle(selectedItem.getTitle(), selectedItem.getType());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.settings);
        // The settings item is shown only while the game item is selected.
        if (itemSelected == Type.GAME) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        appEventHandler.handleOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Set on every pause so the next onStart keeps the current fragment instead of reloading
        // the main one.
        didPause = true;

        appEventHandler.handleOnPause();
    }
}
