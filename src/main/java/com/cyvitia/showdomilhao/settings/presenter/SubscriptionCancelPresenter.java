package com.cyvitia.showdomilhao.settings.presenter;

import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.settings.SubscriptionCancelMVP;

/**
 * Camada Presenter especifica para o contexto da tela de cancelamento de assinatura
 */
public class SubscriptionCancelPresenter extends BasePresenter implements SubscriptionCancelMVP.Presenter {
    /**
     * Holds no state beyond the view.
     */
    SubscriptionCancelMVP.View view;

    public SubscriptionCancelPresenter(SubscriptionCancelMVP.View subscriptionCancelActivity) {
        this.view = subscriptionCancelActivity;
    }

    /**
     * Ação associada ao click da aparicao da opção afirmativa na tela
     */
    @Override
    public void onYesButtonClick() {
        // Each button maps one-to-one to a dismiss call, and the view decides what follows.
        view.dismissForYesClick();
    }

    /**
     * ação associada ao click da aparicao da opção negativa na tela
     */
    @Override
    public void onNoButtonClick() {
        view.dismissForNoClick();
    }
}
