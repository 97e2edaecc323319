/*
 * Shows a native ad full screen and ends the screen according to the chosen finish action.
 * onCreateView shows the progress bar, hides the details container and stores the question
 * position. onActivityCreated then picks the ad unit from the origin and loads a fluid banner. A
 * loaded banner is placed in adView and the details container appears five seconds later. If the
 * banner fails, an interstitial for the same unit is loaded instead, and when it closes or fails
 * the presenter takes over. The presenter calls back into the navigate or close methods, which
 * start the next screen and finish the activity.
 */
package com.cyvitia.showdomilhao.nativeads.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.main.business.SharedPrefsGameSession;
import com.cyvitia.showdomilhao.nativeads.NativeAdMVP;
import com.cyvitia.showdomilhao.nativeads.model.DfpNativeAd;
import com.cyvitia.showdomilhao.nativeads.presenter.NativeAdFullScreenPresenter;
import com.cyvitia.showdomilhao.questions.view.QuestionsActivity;
import com.cyvitia.showdomilhao.sounddisablemidgame.view.SoundDisableMidGameActivity;

public class NativeAdFullScreenFragment extends BaseFragment<NativeAdFullScreenPresenter>
        implements NativeAdMVP.View {
    @BindView(R.id.ad_native)
    LinearLayout adView;
    @BindView(R.id.ad_details_container)
    RelativeLayout relativeDetails;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private static final String ARGUMENT_ORIGIN = "ARGUMENT_ORIGIN";
    private static final String ARGUMENT_FINISH_ACTION = "FINISH_ACTION";
    /**
     * Milliseconds between the banner loading and the details container becoming visible.
     */
    private static final int DELAY_SHOW_BUTTON = 5000;
    /**
     * Zero-based position derived from the stored stage and passed in the intent for the next
     * screen.
     */
    private int questionPositionInStage;
    private PublisherAdView publisherAdView;
    /**
     * Set once navigation starts, so onResume runs the finish action again if this screen comes
     * back to the foreground.
     */
    private boolean isAdPresentationOver = false;
    /**
     * Uses the Looper of the thread that constructs the fragment, so delayed runnables run on that
     * thread.
     */
    private Handler handler = new Handler();
    private PublisherInterstitialAd interstitialAd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nativead_full_screen, container, false);
        ButterKnife.bind(this, root);
        showLoading();
        // Example: stored stage 3 gives position 2.
        questionPositionInStage = SharedPrefsGameSession.newInstance(getContext()).getStage() - 1;
        // INVISIBLE keeps the container's space in the layout, so showing it later does not shift
        // the ad.
        hideLayout();
        return root;
    }

    public static NativeAdFullScreenFragment newInstance(String origin, @DfpNativeAd.NativeAdFinishAction String finishAction) {
        NativeAdFullScreenFragment fragment = new NativeAdFullScreenFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_ORIGIN, origin);
        args.putString(ARGUMENT_FINISH_ACTION, finishAction);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public NativeAdFullScreenPresenter createPresenter(Activity activity) {
        // Read from the arguments bundle, which survives fragment recreation, so the presenter
        // always gets the action the screen was opened with.
        String finishAction = getArguments().getString(ARGUMENT_FINISH_ACTION);
        return new NativeAdFullScreenPresenter(this, finishAction);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading starts only after the view exists, because the listeners write into adView and
        // relativeDetails.
        String origin = getArguments().getString(ARGUMENT_ORIGIN);
        String adUnitID = DfpNativeAd.getAdUnitIdBasedOnOrigin(origin);

        createNativeStylesView(adUnitID);
    }

    private void createNativeStylesView(String adUnitID) {
        publisherAdView = new PublisherAdView(getActivity());
        publisherAdView.setAdSizes(AdSize.FLUID);
        publisherAdView.setAdUnitId(adUnitID);
        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The fallback interstitial reuses the same unit ID.
                createInterstitialView(adUnitID);
            }

            @Override
            public void onAdLoaded() {
                // Clears any earlier content so the container holds only this banner.
                adView.removeAllViews();
                adView.addView(publisherAdView);
                // Keeps the details container hidden for DELAY_SHOW_BUTTON milliseconds after the
                // ad appears.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLayout();
                    }
                }, DELAY_SHOW_BUTTON);
                // The progress bar goes away at once, before the delayed reveal.
                hideLoading();
            }
        });
        publisherAdView.loadAd(publisherAdRequest);
    }

    private void hideLayout() {
        relativeDetails.setVisibility(View.INVISIBLE);
    }

    private void showLayout() {
        // Guards against the bound view being null by the time the delayed call runs.
        if (relativeDetails != null) {
            relativeDetails.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    private void createInterstitialView(String adUnitID) {
        interstitialAd = new PublisherInterstitialAd(getActivity());
        interstitialAd.setAdUnitId(adUnitID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Calls show only when the ad reports it is loaded.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                // Closing the interstitial and failing to load it both end the screen through the
                // finish action, so a failed fallback does not leave an empty ad screen.
                presenter.closeAdWithAction();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                presenter.closeAdWithAction();
            }
        });
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void navigateToNextQuestion() {
        isAdPresentationOver = true;

        // isAdded skips navigation once the fragment is detached and getActivity could return
        // null.
        if (isAdded()) {
            // Starts the next screen before finishing this activity, so the new screen replaces
            // the ad.
            getActivity().startActivity(QuestionsActivity.createIntent(getActivity(), questionPositionInStage));
            closeAdScreen();
        }
    }

    @Override
    public void navigateToSoundDisabledMidGame() {
        isAdPresentationOver = true;

        if (isAdded()) {
            getActivity().startActivity(SoundDisableMidGameActivity.createIntent(getActivity(), questionPositionInStage));
            closeAdScreen();
        }
    }

    @Override
    public void closeAdScreen() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Bound by ButterKnife to the close button id, and hands the dismissal to the presenter.
     */
    @OnClick(R.id.ad_close_button)
    void dismiss() {
        presenter.adDismissClicked();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stays null until onActivityCreated creates the banner.
        if (publisherAdView != null) {
            publisherAdView.resume();
        }

        // Running the finish action again after navigation keeps the ad from staying on screen
        // when the user returns to it.
        if (isAdPresentationOver) {
            presenter.closeAdWithAction();
        }
    }

    @Override
    public void onPause() {

        // Pauses the banner before super.onPause, in the reverse order of onResume, which resumes
        // it after super.onResume.
        if (publisherAdView != null) {
            publisherAdView.pause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the banner's resources.
        if (publisherAdView != null) {
            publisherAdView.destroy();
        }

        // Drop pending callbacks so the delayed layout update doesn't run after destroy
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
