/*
 * Subscribes an email address to the newsletter through the NewsletterManager for the context, and
 * rejects a null address with an error log.
 */
package com.drabeza.kiwi.sdk.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiNewsletterManagement;
import com.drabeza.kiwi.sdk.newsletter.NewsletterManager;
import com.drabeza.kiwi.sdk.util.log.KLog;

public class NewsletterManagement implements KiwiNewsletterManagement {

	private final NewsletterManager newsletterService;
	
	public NewsletterManagement(Context context) {
		this.newsletterService = NewsletterManager.getInstance(context);
	}

	@Override
	public void subscribe(String email) {
		// A null email is only logged; the manager is not called, and the caller gets no
		// exception. An empty string is not checked here and is passed on.
		if (email == null) {
			KLog.e(this, "KIWI_SDK", "Email can not be null in order to subscribe to newsletter");
		} else {
			newsletterService.subscribe(email);
		}
	}

}
