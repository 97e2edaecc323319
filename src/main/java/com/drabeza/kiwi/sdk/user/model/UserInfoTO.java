package com.drabeza.kiwi.sdk.user.model;

public class UserInfoTO {
}
