/*
 * Shows the home screen: it inflates the layout, binds three buttons through ButterKnife and
 * forwards each click, with the host activity, to the presenter made in createPresenter. It also
 * implements the view contract. It holds the premiums adapter that createAdapter builds, and it
 * shows a long Snackbar when asked for the loading message.
 */
package com.cyvitia.showdomilhao.home.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.core.base.view.CommonRecyclerAdapter;
import com.cyvitia.showdomilhao.home.HomeMVP;
import com.cyvitia.showdomilhao.home.adapter.PremiumsAdapter;
import com.cyvitia.showdomilhao.home.presenter.HomeFragmentPresenter;
import com.cyvitia.showdomilhao.questions.model.Step;

import java.util.List;

/**
 * Also acts as the item listener for the adapter it creates; both item handlers do nothing.
 */
public class HomeFragment extends BaseFragment<HomeMVP.Presenter> implements HomeMVP.View, CommonRecyclerAdapter.OnItemClickListener<Step> {

    private PremiumsAdapter adapter;
    private View rootView;

    @NonNull
    @Override
    public HomeMVP.Presenter createPresenter(@NonNull Activity activity) {
        // The presenter keeps this fragment as its view for the rest of its life.
        return new HomeFragmentPresenter(this);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_fragment, container, false);

        // The Unbinder is kept so onDestroyView can remove the click listeners; unbinding twice
        // throws.
        mUnbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }
    @OnClick(R.id.dont_want_win_button)
    void onNoWantCompeteButtonClicked(){
        presenter.onClickNotWantToCompete(getActivity());
    }
    @OnClick(R.id.home_want_win_million)
    void onWantCompeteButtonClicked(){
        presenter.onClicktWantToCompete(getActivity());
    }
    @OnClick(R.id.home_button_login)
    void onLoginButtonClick(){
        presenter.onClickLogin(getActivity());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is torn down releases the button listeners that point back at
        // this fragment.
        mUnbinder.unbind();
    }

    @NonNull
    @Override
    public PremiumsAdapter getAdapter() {
        // The adapter exists only after createAdapter has been called.
        return adapter;
    }

    @Override
    public void createAdapter(@NonNull List<Step> steps) {
        // Passing this as the listener routes row clicks to onItemClick and onItemLongClick below.
        this.adapter = new PremiumsAdapter(getActivity(), steps, this);
    }

    @Override
    public void scrollToCurrentStep(@NonNull Step step) {
        // A fragment that is not attached has no activity, so the work is skipped in that case.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Position is computed but no scrolling is performed
                    int pos= 0;

                    for (Step s : adapter.getList()) {
                        // The check compares references, so only the very same Step object counts
                        // as a match, not an equal copy.
                        if (step != s) {
                            pos++;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void presentLoadingMessage() {
        // rootView is set in onCreateView, so this needs the fragment's view to exist.
        Snackbar.make(rootView,
                getString(R.string.home_loading_message),  Snackbar.LENGTH_LONG).show();
    }


    @Override
    public void onItemClick(@NonNull Step step, int position) {
    }

    @Override
    public void onItemLongClick(@NonNull Step step, int position) {
    }
}
