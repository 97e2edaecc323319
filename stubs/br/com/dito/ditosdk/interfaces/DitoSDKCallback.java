package br.com.dito.ditosdk.interfaces;

/** Stand-in for the Dito SDK's result callback (service not served). */
public interface DitoSDKCallback {

    void onSuccess(String result);

    void onError(Exception e);
}
