package br.com.dito.ditosdk.constant;

/** Stand-in for the Dito SDK's constants (service not served): only the values the app names. */
public class Constants {

    public enum AccountsType { FACEBOOK, PORTAL }

    public enum HttpTypes { GET }
}
