package com.cyvitia.showdomilhao.settings.business;

/**
 * Interface targetada para captura do evento de click no botao Sim da tela de cancelamento de assinatura
 */
public interface SubscriptionCancelDialogListener {

    /**
     * Informa à tela que chamou este listener que o botao Sim foi clicado
     */
    void onYesButtonClickListener();
}
