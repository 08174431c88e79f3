/*
 * Plays back a recorded voice mark in a popup near the top of the screen and lets the user save
 * it. Each onStart builds the window and starts a new AudioRecorder on the mark's path. onStop
 * stops playback if it is still running, so closing the dialog ends the sound. Tapping the save
 * item stops playback, reports state 2 with the mark to the listener, and dismisses the dialog.
 */
package com.melnenix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.melnenix.HotsSpots.audio.AudioRecorder;
import com.melnenix.HotsSpots.collage.HotSpotMark;
import com.melnenix.entity.PhoneInfo;
import com.garretor.melnenix.R;

public class VoiceRecordDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private AudioRecorder recorder;
    private HotSpotMark voiceMessage;
    private ProgressBar progressBar;

    private VoiceSaveListener listener;

    public interface VoiceSaveListener {
        void onVoiceSaved(int state, HotSpotMark message);
    }


    public VoiceRecordDialog(Context context, HotSpotMark msg) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        voiceMessage = msg;
    }

    private void initWindow() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.imap_voice_show_layout, null);
        content.findViewById(R.id.imap_voice_save_item).setOnClickListener(this);

        progressBar = (ProgressBar) content.findViewById(R.id.imap_voice_progressbar);

        setContentView(content);

        int phoneWidth = PhoneInfo.getPhoneWidth();
        int phoneHeight = PhoneInfo.getPhoneHeight();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.TOP|Gravity.LEFT);
        // Three quarters of the screen width, and x centres the popup under TOP|LEFT gravity. On a
        // 1080-pixel screen the width is 810 and x is 540 - 405 = 135, with the top edge 100
        // pixels down.
        params.width = (int)(phoneWidth * 0.75);
        params.y = 100;
        params.x = (phoneWidth / 2) - (params.width / 2);
        getWindow().setAttributes(params);
    }


    public void setListener(VoiceSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imap_voice_save_item:
                if (recorder.isPlaying()) {
                    recorder.stopPlaying();
                }
                // The listener is called without a null check, so setListener must be called
                // before the save item is tapped.
                listener.onVoiceSaved(2, voiceMessage);
                break;
        }
        // This call sits outside the switch, so every click handled here closes the dialog.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        initWindow();
        // A fresh recorder is made on every start, so recorder stays null until the dialog is
        // first shown; onClick and onStop depend on this having run.
        recorder = new AudioRecorder();
        recorder.play(voiceMessage.getPath());
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (recorder.isPlaying()) {
            recorder.stopPlaying();
        }
    }

    // Moves the progress bar to the value carried in arg1
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            progressBar.setProgress(msg.arg1);
            // Returning false also lets the Handler's own handleMessage run after the progress is
            // set.
            return false;
        }
    });


}
