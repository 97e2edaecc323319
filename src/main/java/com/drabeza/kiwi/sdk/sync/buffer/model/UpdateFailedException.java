package com.drabeza.kiwi.sdk.sync.buffer.model;

public class UpdateFailedException extends Exception {
}
