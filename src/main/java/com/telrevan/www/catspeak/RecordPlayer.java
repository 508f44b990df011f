package com.telrevan.www.catspeak;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw clip at a time. Stop releases the player, so pausing after a stop does nothing.
 */
public class RecordPlayer {

    private Context context;
    private MediaPlayer mediaPlayer;

    public RecordPlayer(Context context) {
        this.context = context;
    }

    public void playRecordId(int resId) {
        mediaPlayer = MediaPlayer.create(context, resId);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void stopPalyer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void pausePalyer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }
}
