/*
 * Shows the ranking screen: a list of scores, the current user's own row, an empty-state layout
 * and three share buttons. Views are bound when the view is created and unbound when it is
 * destroyed. The presenter it creates drives it through the view contract. Each share button click
 * goes to the presenter, which calls back with the user's position to build the share for the
 * chosen service.
 */
package com.cyvitia.showdomilhao.ranking.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.Util.ApplicationUtilities;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.ranking.RankingMVP;
import com.cyvitia.showdomilhao.ranking.adapter.RankingAdapter;
import com.cyvitia.showdomilhao.presentation.ranking.model.Score;
import com.cyvitia.showdomilhao.ranking.presenter.RankingFragmentPresenter;
import com.cyvitia.showdomilhao.presentation.ranking.response.RankingResponse;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;

import java.util.List;

public class RankingFragment extends BaseFragment<RankingMVP.Presenter> implements RankingMVP.View {

    @BindView(R.id.ranking_list_view) ListView listView;
    @BindView(R.id.ranking_user_position) FontTextView textUserPosition;
    @BindView(R.id.ranking_user_name) FontTextView textUserName;
    @BindView(R.id.ranking_user_pro_badge) TextView textUserProBadge;
    @BindView(R.id.ranking_user_points) FontTextView textUserPoints;
    @BindView(R.id.ranking_empty_state_layout) View emptyStateLayout;
    @BindView(R.id.ranking_content) RelativeLayout rankingContent;
    @BindView(R.id.ranking_progress_bar) ProgressBar progressBar;

    /**
     * Held from bind until onDestroyView, where unbind nulls the bound fields; the null checks
     * below rely on that.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ranking, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @NonNull
    @Override
    public RankingMVP.Presenter createPresenter(Activity activity) {
        // Hands this fragment to the presenter as its view, so presenter callbacks land on the
        // methods below.
        return new RankingFragmentPresenter(this);
    }

    @Override
    public void setRankingData(RankingResponse rankingData) {
        // Data may arrive after the view is destroyed or the fragment is detached; then the bound
        // list is null or there is no activity, and nothing is shown.
        if(listView == null || getActivity() == null) return;
        List<Score> scores = rankingData.getScores();
        // A new adapter is set on every call, so the list is rebuilt from the given scores.
        RankingAdapter rankingAdapter = new RankingAdapter(getActivity().getApplicationContext(), scores);
        listView.setAdapter(rankingAdapter);

        // The user's own row shows the position stored in the score, while list rows are numbered
        // by index.
        Score userScore = rankingData.getCurrentUser();
        textUserPosition.setText(String.valueOf(userScore.getPosition()));
        textUserName.setText(userScore.getName());
        textUserProBadge.setVisibility(userScore.isPro() ? View.VISIBLE : View.GONE);
        textUserPoints.setText(String.valueOf(userScore.getScore()));
    }

    @OnClick(R.id.btn_share_facebook)
    void onBtnSharedFacebook(){
        presenter.onFacebookShareClick();
    }

    @OnClick(R.id.btn_share_whatsapp)
    void onBtnSharedWhatsappClick(){
        presenter.onWhatsappShareClick();
    }

    @OnClick(R.id.btn_share_twitter)
    void onBtnShareTwitterClick(){
        presenter.onTwitterShareClick();
    }

    @Override
    public void shareWithWhatsapp(String position) {
        // The message is the share text formatted with the position, followed by a link line
        // formatted with the app URL.
        String contentText = getString(R.string.ranking_share_message, position);
        contentText += getString(R.string.whatsapp_link_call, getString(R.string.url_show_do_milhao));

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, contentText);
        String packageApp = "com.whatsapp";
        // The intent is sent only if the WhatsApp package is installed; otherwise the click does
        // nothing.
        if(ApplicationUtilities.appInstalledOrNot(getActivity(), packageApp)){
            sendIntent.setPackage(packageApp);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    @Override
    public void shareWithFacebook(String position) {
        ShareDialog shareDialog = new ShareDialog(this);
        String contentText = getString(R.string.ranking_share_message, position);
        // The dialog is shown only when it can show link content; otherwise nothing happens.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(contentText)
                    .setContentUrl(Uri.parse(getString(R.string.url_show_do_milhao)))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    @Override
    public void shareWithTwitter(String position) {
        String contentText = getString(R.string.ranking_share_message, position);
        // The tweet URL format takes the message and the app URL, and the result is opened with
        // ACTION_VIEW by whatever app handles it.
        String tweetUrl = getString(R.string.twitter_share_url, contentText, getString(R.string.url_show_do_milhao));
        Uri uri = Uri.parse(tweetUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // Null check because the response can arrive after unbind has cleared the field.
        if(progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setEmptyState() {
        // Each of these two methods only makes its own layout visible; neither hides the other.
        if(emptyStateLayout != null) emptyStateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setContentState() {
        if(rankingContent != null) rankingContent.setVisibility(View.VISIBLE);
    }
}
