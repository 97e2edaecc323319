/*
 * Shows the play screen: the play button, a remaining-games phrase, a ready or exhausted layout,
 * and a pro label for pro users. The remaining-games answer arrives as a RetrieveUserEvent on the
 * bus and is received only while the fragment is resumed, since it registers in onResume and
 * unregisters in onPause, so an event posted while it is paused is not handled here. Tapping play
 * passes the host activity, as a DrawerView, to the presenter's startPlay, which moves the button
 * through the loading and complete states.
 */
package com.cyvitia.showdomilhao.main.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.core.event.BusProvider;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.main.MainActivityMVP;
import com.cyvitia.showdomilhao.main.event.RetrieveUserEvent;
import com.cyvitia.showdomilhao.main.presenter.MainFragmentPresenter;
import com.squareup.otto.Subscribe;

import ru.katso.livebutton.LiveButton;

public class MainFragment extends BaseFragment<MainActivityMVP.Presenter.MainPresenter>
        implements MainActivityMVP.View.MainFragmentView {

    @BindView(R.id.main_games_remaining_phrase) TextView gamesRemainingPhrase;
    @BindView(R.id.main_exhausted_matches_layout) LinearLayout mainExhaustedMatchesLayout;
    @BindView(R.id.main_ready_layout) LinearLayout mainReadyLayout;
    @BindView(R.id.i_want_play_button)LiveButton wantPlayButton;
    @BindView(R.id.main_user_pro_text)LinearLayout userProText;

    private Unbinder mUnbinder;

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.main_fragment, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pro label is only made visible here; nothing in this class hides it again.
        if (SharedPrefsLoginSession.getInstance().isPro()) {
            userProText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @NonNull
    public MainActivityMVP.Presenter.MainPresenter createPresenter(Activity activity) {
        return new MainFragmentPresenter(this);
    }

    @OnClick(R.id.i_want_play_button)
    public void onWantPlayClicked() {
        // The host activity must implement DrawerView, as MainActivity does, or this cast throws
        // ClassCastException.
        presenter.startPlay((MainActivityMVP.DrawerView) getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The request is cancelled both here and in onDestroy.
        mUnbinder.unbind();
        presenter.cancelRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelRequest();
    }

    @Subscribe
    public void onGamesRemainEvent(RetrieveUserEvent event) {
        // Error events leave the views unchanged, and isAdded skips events arriving once the
        // fragment is detached.
        if (!event.isError() && isAdded()) {
            // With 0 games left the button is disabled and the exhausted layout is shown; with 3
            // it is enabled, the ready layout is shown and the plural phrase is formatted with 3.
            wantPlayButton.setEnabled(event.getBody().getUser().getGamesRemaining() > 0);
            wantPlayButton.setVisibility(View.VISIBLE);
            gamesRemainingPhrase.setText(getResources().getQuantityString(R.plurals.games_remaining_phrase, event.getBody().getUser().getGamesRemaining(), event.getBody().getUser().getGamesRemaining()));
            if (event.getBody().getUser().getGamesRemaining() <= 0) {
                mainReadyLayout.setVisibility(View.GONE);
                mainExhaustedMatchesLayout.setVisibility(View.VISIBLE);
            } else {
                mainExhaustedMatchesLayout.setVisibility(View.GONE);
                mainReadyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void presentFillProfileDialog() {
        FillProfileDialog.newInstance().show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void setOnLoadingState() {
        wantPlayButton.setText(getString(R.string.please_wait));
        // Making the button unclickable blocks repeated taps while startPlay runs.
        wantPlayButton.setClickable(false);
    }

    @Override
    public void setOnCompleteState() {
        wantPlayButton.setText(getString(R.string.lets_go_want_to_play));
        wantPlayButton.setClickable(true);
    }
}
