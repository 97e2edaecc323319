package com.cyvitia.showdomilhao.settings;

/**
 * interface que define a comunicação entre as camadas View e Presenter
 */
public class SettingsMVP {

    /**
     * interface que mostra os possiveis comportamentos da tela do app em relacao a interacao com o usuario
     */
    public interface Presenter {

        /**
         * Encerra a assinatura
         */
        void cancelUserSubscription();

        /**
         * Handler para ação de click do botao "Quero ser PRO"
         */
        void onWantToSubscribeClick();

        /**
         * Handler para ação do cancelamento de assinatura
         */
        void onCancelSubscriptionClick();

        /**
         * alterna e salva o estado da opcao de musica escolhida pelo usuario
         */
        void onMusicOptionClick();

        /**
         * Handler para ação de click do botao "sobre o jogo"
         */
        void onAboutGameClick();

        /**
         * Handler para ação de click do botao "Termos de uso"
         */
        void onTermsOfUseClick();

        /**
         * Handler para ação de click do botao "AJUDA"
         */
        void onHelpSupportClick();

        /**
         * Handler para ação de click do botao "Escreva-nos"
         */
        void onSendOpinionClick();

        /**
         * Seta a informação da assinatura para a UI
         */
        void requestSubscriptionInfo();

        /**
         * Recupera o status de assinatura do usuario
         */
        void setUserState();

        /**
         * Recupera o status das opcoes de som escolhidas previamente pelo usuario e o aplica a tela
         */
        void bindSettingsWithUI();

        /**
         * Handler para ação do botao de ativar/desativar musica
         *
         * @param checked status de ativacao
         */
        void onMusicOptionCheckedChanged(boolean checked);

        /**
         * Receives the stage-sound switch state. Implementations store it unchanged as the
         * stage-sound-disabled flag.
         */
        void onStageSoundOptionSwitchValueChanged(boolean enabled);
    }

    /**
     * interface que mostra os possiveis comportamentos da tela do app em relacao ao dominio da aplicacao
     */
    public interface View {

        /**
         * Shows the PRO layout for a gift card subscription with its end date, with no cancel
         * option.
         */
        void setGiftCardProState(String finalDate);

        /**
         * Shows the PRO layout for a Google Play subscription. Cancelling it then goes through the
         * Play Store.
         */
        void setGooglePlayProState(boolean active, String subscriptionDate);

        /**
         * Shows the PRO layout for other billed subscriptions. Inactive means cancelled, so the
         * expiry date is shown instead of the renewal date.
         */
        void setProState(boolean active, String subscriptionDate);

        /**
         * Shows the non-PRO layout, both when logged out and when no subscription is found.
         */
        void setNoProState();

        /**
         * Ativa/Desativa a chave off/on relativa ao botao musica
         *
         * @param isChecked status de ativacao
         */
        void setMusicSwitchValue(boolean isChecked);

        /**
         * Ativa/Desativa a chave off/on relativa ao botao som de estágio
         *
         * @param isChecked status de ativacao
         */
        void setStageSoundSwitchValue(boolean isChecked);

        /**
         * Seta o nome do usuário em determinada view
         *
         * @param username nome do usuário
         */
        void setUsername(String username);


        /**
         * Exibe loading indicator para ocultar processamento do app
         */
        void showLoadingIndicator();

        /**
         * Para o loading indicator, finalizando-o
         */
        void stopLoadingIndicator();

        /**
         * Exibe a confirmação de cancelamento da assinatura
         */
        void showCancelConfirmationDialog();

        /**
         * mostra error genérico da aplicação
         */
        void presentUnknownError();

        /**
         * Abre tela de login
         */
        void navigateToLoginForSubscribe();

        /**
         * Direciona o usuário para a Google Play Store
         */
        void redirectToGooglePlay();

        /**
         * Requisita os dados da assinatura do usuario
         */
        void requestSubscriptionInfo();

        void redirectToAbout();

        /**
         * Takes a string resource id whose value is the URL, not the URL itself.
         */
        void redirectToUrl(int urlRedirectResource);
    }

    /**
     * Storage for the sound options that bindSettingsWithUI reads back into the switches.
     */
    public interface SettingsOptions {

        boolean isMusicActive();

        void setIsMusicActive(boolean isMusicActive);

        /**
         * True means the stage sound is off, the opposite sense to isMusicActive.
         */
        boolean isStageSoundDisabled();

        void setStageSoundDisabled(boolean active);
    }
}
