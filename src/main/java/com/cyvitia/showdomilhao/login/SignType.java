/*
 * Distinguishes the two account entry paths: signing in and signing up.
 */
package com.cyvitia.showdomilhao.login;

public enum SignType
{
    SignIn, SignUp
}
