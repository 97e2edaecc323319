/*
 * Loads the ranking when created, turns the response into view states and answers share clicks
 * with the current user's position. The async ranking call shows progress first. Its reply hides
 * progress, chooses the empty or content state and stores the current user's score, which later
 * share clicks read.
 */
package com.cyvitia.showdomilhao.ranking.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.rest.api.AppRankingConsumeAPI;
import com.cyvitia.showdomilhao.ranking.RankingMVP;
import com.cyvitia.showdomilhao.presentation.ranking.model.Score;
import com.cyvitia.showdomilhao.presentation.ranking.response.RankingResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankingFragmentPresenter extends BasePresenter implements RankingMVP.Presenter {

    /**
     * Set only by a successful non-empty response; the share handlers read its position.
     */
    Score currentUserScore;
    RankingMVP.View view;

    public RankingFragmentPresenter(RankingMVP.View view){
        this.view = view;
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        retrieveRankingData();
    }


    @Override
    public void onFacebookShareClick() {
        // The position is passed as text, so position 7 becomes "7".
        view.shareWithFacebook(String.valueOf(currentUserScore.getPosition()));
    }

    @Override
    public void onTwitterShareClick() {
        view.shareWithTwitter(String.valueOf(currentUserScore.getPosition()));
    }

    @Override
    public void onWhatsappShareClick() {
        view.shareWithWhatsapp(String.valueOf(currentUserScore.getPosition()));
    }

    @Override
    public void retrieveRankingData(){
        view.showProgressBar();
        // Retrofit's enqueue runs the call in the background and delivers the callback later, so
        // the fragment may have lost its views by then.
        AppRankingConsumeAPI.getInstance().invokeRetrieveRanking().enqueue(new Callback<RankingResponse>() {
            @Override
            public void onResponse(Call<RankingResponse> call, Response<RankingResponse> response) {
                view.hideProgressBar();
                // A null body leaves the view with progress hidden but neither state shown.
                if(response.body() != null){
                    if(response.body().getScores().size() <= 0){
                        view.setEmptyState();
                    }else {
                        currentUserScore = response.body().getCurrentUser();
                        view.setContentState();
                        view.setRankingData(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<RankingResponse> call, Throwable t) {
                view.hideProgressBar();
            }
        });
    }
}
