/*
 * Checked exception with no members of its own beyond those inherited from Exception.
 */
package com.drabeza.kiwi.sdk.auth.msisdn.model;

public class MsisdnException extends Exception {
}
