package br.com.dito.ditosdk.exception;

/** Stand-in for the Dito SDK's checked exception (service not served). */
public class DitoSDKException extends Exception {

    public DitoSDKException(String message) {
        super(message);
    }
}
