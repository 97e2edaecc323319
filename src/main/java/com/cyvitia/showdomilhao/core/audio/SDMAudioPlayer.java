/*
 * Plays the game's sound effects and music through three static MediaPlayer slots shared by every
 * caller, with playback gated by settings read from SharedPrefsSettings. Short effects share one
 * player, so starting one stops and releases the previous. Suspense tracks use their own player,
 * ended by stopThrillerAudio. The looping theme is paused rather than released, so playThemeAudio
 * resumes it from where it stopped.
 */
package com.cyvitia.showdomilhao.core.audio;

import android.media.MediaPlayer;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.settings.business.SharedPrefsSettings;

import java.util.Random;

public class SDMAudioPlayer {
    /**
     * Holds the current short-effect player; each playSound call replaces it, so only one such
     * effect plays at a time.
     */
    private static MediaPlayer generalPlayer = null;
    private static MediaPlayer thrillerPlayer = null;
    private static MediaPlayer themePlayer = null;

    /**
     * Plays nothing when music is off. The old player is released before a new one is created,
     * which frees its resources; the new one stays in the field so the next call can stop it.
     */
    private static void playSound(int songId) {
        if (shouldPlaySong()) {
            if (generalPlayer != null) {
                generalPlayer.stop();
                generalPlayer.release();
                generalPlayer = null;
            }
            generalPlayer = MediaPlayer.create(AppApplication.getInstance().getApplicationContext(), songId);
            generalPlayer.start();
        }
    }

    /**
     * currentStage is a zero-based question index from 0 to 15; for example, 5 picks
     * pergunta10000. Any other value throws ArrayIndexOutOfBoundsException, but only when stage
     * sound is enabled, because that check runs first. Playback then goes through playSound, so
     * music must also be active.
     */
    public static void playStageAudio(int currentStage) {
        if (shouldPlayStageSound()) {
            int songId;
            switch (currentStage){
                case 0:
                    songId = R.raw.pergunta1000;
                    break;
                case 1:
                    songId = R.raw.pergunta2000;
                    break;
                case 2:
                    songId = R.raw.pergunta3000;
                    break;
                case 3:
                    songId = R.raw.pergunta4000;
                    break;
                case 4:
                    songId = R.raw.pergunta5000;
                    break;
                case 5:
                    songId = R.raw.pergunta10000;
                    break;
                case 6:
                    songId = R.raw.pergunta20000;
                    break;
                case 7:
                    songId = R.raw.pergunta30000;
                    break;
                case 8:
                    songId = R.raw.pergunta40000;
                    break;
                case 9:
                    songId = R.raw.pergunta50000;
                    break;
                case 10:
                    songId = R.raw.pergunta100000;
                    break;
                case 11:
                    songId = R.raw.pergunta200000;
                    break;
                case 12:
                    songId = R.raw.pergunta300000;
                    break;
                case 13:
                    songId = R.raw.pergunta400000;
                    break;
                case 14:
                    songId = R.raw.pergunta500000;
                    break;
                case 15:
                    songId = R.raw.pergunta1000000;
                    break;
                default:
                    throw new ArrayIndexOutOfBoundsException(currentStage);
            }
            playSound(songId);
        }
    }

    public static void playCorrectAnswerAudio() {
        playSound(R.raw.correta);
    }

    public static void playWrongAnswerAudio() {
        playSound(R.raw.errada);
    }

    public static void playTimeIsOverAudio() {
        playSound(R.raw.tempo);
    }

    public static void playAreYouSureAudio() {
        // Picks one of the three clips at random; nextInt(3) returns 0, 1 or 2.
        int audios[] = {R.raw.certeza1, R.raw.certeza2, R.raw.certeza3};
        Random random = new Random();
        int audioId = audios[random.nextInt(audios.length)];
        playSound(audioId);
    }

    public static void playCardsAudio() {
        playSound(R.raw.carta);
    }

    public static void playGuestsAudio() {
        playSound(R.raw.convida);
    }

    public static void playPlatesAudio() {
        playSound(R.raw.colegas);
    }

    public static void playStopAudio() {
        playSound(R.raw.ouro);
    }

    /**
     * Uses a separate player, so a suspense track can run alongside a short effect; calling this
     * again cuts off the previous track.
     */
    public static void playThrillerAudio() {
        if (shouldPlaySong()) {
            int audios[] = {R.raw.susp1, R.raw.susp2, R.raw.susp3, R.raw.susp4, R.raw.susp5, R.raw.susp6};
            if (thrillerPlayer != null) {
                thrillerPlayer.stop();
                thrillerPlayer.release();
                thrillerPlayer = null;
            }
            thrillerPlayer = MediaPlayer.create(AppApplication.getInstance().getApplicationContext(),
                    audios[new Random().nextInt(audios.length)]);
            thrillerPlayer.start();
        }
    }

    /**
     * Not gated by settings, so it stops a running track even after music has been turned off.
     */
    public static void stopThrillerAudio() {
        if (thrillerPlayer != null) {
            thrillerPlayer.stop();
            thrillerPlayer.release();
            thrillerPlayer = null;
        }
    }

    /**
     * Reuses the existing player, so start() after pause() continues from the paused position. The
     * player is created once, with looping on.
     */
    public static void playThemeAudio() {
        if (shouldPlaySong()) {
            if (themePlayer != null) {
                themePlayer.start();
            } else {
                themePlayer = MediaPlayer.create(AppApplication.getInstance().getApplicationContext(), R.raw.tema);
                themePlayer.setLooping(true);
                themePlayer.start();
            }
        }
    }

    /**
     * Pauses instead of releasing, so the player and its position survive until the next
     * playThemeAudio.
     */
    public static void stopThemeAudio() {
        if (themePlayer != null) {
            themePlayer.pause();
        }
    }

    /**
     * Settings are read again on every call, so a changed preference applies to the next sound.
     */
    private static boolean shouldPlayStageSound(){
        return !SharedPrefsSettings.newInstance(AppApplication.getInstance()).isStageSoundDisabled();
    }

    private static boolean shouldPlaySong(){
        return SharedPrefsSettings.newInstance(AppApplication.getInstance()).isMusicActive();
    }
}
