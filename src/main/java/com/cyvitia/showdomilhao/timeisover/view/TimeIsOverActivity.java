package com.cyvitia.showdomilhao.timeisover.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.audio.SDMAudioPlayer;
import com.cyvitia.showdomilhao.main.view.MainActivity;

/**
 * Shown when the time for a question ran out: the game is over and the player goes back to the
 * main screen.
 */
public class TimeIsOverActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_is_over_activity);
        // The sound starts as soon as the screen is created, before any tap.
        SDMAudioPlayer.playTimeIsOverAudio();

        findViewById(R.id.time_is_over_continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TimeIsOverActivity.this, MainActivity.class));
                // Finishing drops this screen, so back from the main screen does not return here.
                finish();
            }
        });
    }
}
