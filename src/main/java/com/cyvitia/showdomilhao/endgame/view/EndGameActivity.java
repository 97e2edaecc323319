package com.cyvitia.showdomilhao.endgame.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.main.view.MainActivity;

/**
 * End of a game: shows the prize the player leaves with (the END_GAME_PRIZE extra) and goes back
 * to the main screen, on the tickets list for a PRO player, whose prizes become tickets.
 */
public class EndGameActivity extends AppCompatActivity {

    /**
     * The caller must set this extra. Without it, getStringExtra gives null and the prize text is
     * left empty.
     */
    private static final String EXTRA_PRIZE = "END_GAME_PRIZE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.end_game_activity);

        ((TextView) findViewById(R.id.end_game_prize)).setText(getIntent().getStringExtra(EXTRA_PRIZE));
        // PRO is read when the button is tapped, not when the screen is created, so a change made
        // meanwhile decides the tab. finish keeps this screen out of the back stack behind Main.
        findViewById(R.id.end_game_continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainActivity.createIntent(EndGameActivity.this, SharedPrefsLoginSession.getInstance().isPro()));
                finish();
            }
        });
    }
}
