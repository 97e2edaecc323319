package com.cyvitia.showdomilhao.settings;

import com.cyvitia.showdomilhao.core.base.Base;

/**
 * Contract for the cancel confirmation. The presenter only maps each button to the matching
 * dismiss on the view.
 */
public interface SubscriptionCancelMVP {
    interface Presenter extends Base.Presenter {

        /**
         * ação associada ao click da aparicao da opção negativa na tela
         */
        void onNoButtonClick();

        /**
         * ação associada ao click da aparicao da opção afirmativa na tela
         */
        void onYesButtonClick();
    }

    interface View {

        /**
         * Fecha a tela após a escolha da opção negativa
         */
        void dismissForNoClick();

        /**
         * Fecha a tela após a escolha da opção afirmativa
         */
        void dismissForYesClick();
    }
}
