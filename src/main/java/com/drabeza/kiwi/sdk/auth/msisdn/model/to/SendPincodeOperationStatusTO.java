package com.drabeza.kiwi.sdk.auth.msisdn.model.to;

public enum SendPincodeOperationStatusTO {
}
