package com.cyvitia.showdomilhao.debitcard.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvitia.showdomilhao.debitcard.DebitAuthorizationMVP;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The bank page ends on the callback URL; its status decides between PRO and the debit error. */
@RunWith(RobolectricTestRunner.class)
public class DebitAuthorizationPresenterTest {

    private final List<String> calls = new ArrayList<>();

    private final DebitAuthorizationPresenter presenter = new DebitAuthorizationPresenter(new DebitAuthorizationMVP.View() {
        @Override public void navigateToBillingSuccess() { calls.add("success"); }
        @Override public void navigateToDebitError() { calls.add("error"); }
    });

    @Test
    public void authorizedCallbackMakesTheUserPro() {
        SharedPrefsLoginSession.getInstance().clear();
        presenter.pageLoadStarted("https://bank.example/authorize");
        presenter.pageLoadStarted("sdm://debit?status=1");

        assertEquals("[success]", calls.toString());
        assertTrue(SharedPrefsLoginSession.getInstance().isPro());
    }

    @Test
    public void refusedCallbackLeavesTheUserUnpaid() {
        SharedPrefsLoginSession.getInstance().clear();
        presenter.pageLoadStarted("sdm://debit?status=6");

        assertEquals("[error]", calls.toString());
        assertFalse(SharedPrefsLoginSession.getInstance().isPro());
    }
}
