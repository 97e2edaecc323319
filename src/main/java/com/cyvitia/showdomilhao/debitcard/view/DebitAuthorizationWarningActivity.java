package com.cyvitia.showdomilhao.debitcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvitia.showdomilhao.R;

/**
 * Tells the user the bank's authorization page comes next; continue opens it with the
 * authorization URL the debit request returned.
 */
public class DebitAuthorizationWarningActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debit_authorization_warning_activity);
        ButterKnife.bind(this);
    }

    void onDebitWarningContinue(View view) {
        // The authorization URL is passed on unchanged from the intent that opened this screen.
        Intent intent = new Intent(this, DebitAuthorizationActivity.class);
        intent.putExtra(DebitCardActivity.EXTRA_AUTHORIZATION_URL, getIntent().getStringExtra(DebitCardActivity.EXTRA_AUTHORIZATION_URL));
        startActivity(intent);
        // Finished so Back from the bank's page skips this warning.
        finish();
    }
}
