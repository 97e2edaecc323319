/*
 * Declares the two contracts of the ranking screen: a presenter that loads ranking data and reacts
 * to share clicks, and a view it drives to show progress, the empty or content state, and to share
 * a position.
 */
package com.cyvitia.showdomilhao.ranking;

import com.cyvitia.showdomilhao.core.base.Base;
import com.cyvitia.showdomilhao.presentation.ranking.response.RankingResponse;

public interface RankingMVP {

    interface Presenter extends Base.Presenter{
        void onFacebookShareClick();

        void onTwitterShareClick();

        void onWhatsappShareClick();

        void retrieveRankingData();
    }

    interface View{

        void shareWithFacebook(String position);

        void shareWithTwitter(String position);

        void shareWithWhatsapp(String position);

        void setRankingData(RankingResponse rankingData);

        void showProgressBar();

        void hideProgressBar();

        void setEmptyState();

        void setContentState();
    }
}
