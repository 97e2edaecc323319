package br.com.dito.ditosdk.model;

import br.com.dito.ditosdk.constant.Constants;

/** Stand-in for the Dito SDK's linked account (service not served): an id, a token and a type. */
public class DitoAccount {

    private final String id;
    private final Object accessToken;
    private final Constants.AccountsType type;

    public DitoAccount(String id, Object accessToken, Constants.AccountsType type) {
        this.id = id;
        this.accessToken = accessToken;
        this.type = type;
    }
}
