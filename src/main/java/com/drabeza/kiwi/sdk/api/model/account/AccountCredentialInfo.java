/*
 * Mutable holder for one account credential, made of an authentication platform, a status and a
 * string key. Its fields are filled through setters, and all three together decide equality,
 * hashing and the text form.
 */
package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class AccountCredentialInfo {

	private AuthenticationPlatform authenticationPlatform;
    private AccountCredentialStatus status;
    private String key;

    @Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// An exact class match, not instanceof, so an instance of a subclass is never equal to
		// this type, even when its fields match.
		if (o == null || AccountCredentialInfo.class != o.getClass()) {
			return false;
		}
		AccountCredentialInfo that = (AccountCredentialInfo) o;
		// Platform and status are compared by reference, so two null values count as equal.
		if (authenticationPlatform != that.authenticationPlatform) {
			return false;
		}
		if (status != that.status) {
			return false;
		}
		return key != null ? key.equals(that.key) : that.key == null;
	}

	public AuthenticationPlatform getAuthenticationPlatform() {
		return authenticationPlatform;
	}

	public String getKey() {
		return key;
	}

	public AccountCredentialStatus getStatus() {
		return status;
	}

	@Override
	public int hashCode() {
		// Combines the same three fields as equals, with null adding 0, so equal objects hash
		// alike. Keep both methods in step when a field is added.
		int result = authenticationPlatform != null ? authenticationPlatform.hashCode() : 0;
		result = 31 * result + (status != null ? status.hashCode() : 0);
		result = 31 * result + (key != null ? key.hashCode() : 0);
		return result;
	}

	public void setAuthenticationPlatform(AuthenticationPlatform authenticationPlatform) {
		this.authenticationPlatform = authenticationPlatform;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setStatus(AccountCredentialStatus status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "AccountCredentialInfo{" +
				"authenticationPlatform=" + authenticationPlatform +
				", status=" + status +
				", key='" + key + '\'' +
				'}';
	}
}
