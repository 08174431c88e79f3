/*
 * Lets the user choose a privacy level for an existing image or a pending upload, previews the
 * result, and forwards it to ShareToSqureActivity. readIntent picks the payload from the "source"
 * extra: an ImageInfoExt for 0 and 2, a PhotoUpload for 1. initViews, rebuildPreview and
 * createCell then build a preview that matches that payload. Each level tap goes through
 * updateRating, which writes the level into the payload and the rating field and rebuilds the cell
 * when moving to or from public. OK passes source and the payload on to the next screen instead of
 * returning a result, and onDestroy resets the ControlService settings.
 */
package com.melnenix.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnenix.Control.ControlMessages;
import com.melnenix.Control.ControlService;
import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ImageOrder;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.common.AppUtils;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.view.GuideImageEditFrament;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photup.model.PhotoUpload;

public class EditSecretLevelAcvitity extends AbstractActivity implements View.OnClickListener {
    private ImageView backButton;
    private Button okButton;

    private ImageView secretPublic;
    private ImageView secretNothing;
    private ImageView secretAll;
    private ImageView secretLocal;
    private ImageView secretLocalAll;

    private FrameLayout imageOfEdit;
    private ControlCell controlCell;
    long imageId;
    long otherId = -2130837564L;
    String description;
    String audioUrl;
    int rating;
    int highlightColor = 0x33000000;
    /**
     * Set only for source 0 or 2. For source 1 it stays null.
     */
    private ImageInfoExt imageInfo = null;
    private GuideImageEditFrament guideImageEdit;
    private TextView titleText;
    PhotoUpload photoUpload;
    /**
     * Stays -1 when the "source" extra is missing.
     */
    int source = -1;
    private List<Long> coverIds = new ArrayList<Long>();

    /**
     * Writes the level into whichever payload is present so shareToSquare passes it on. On the
     * first call from initViews the level equals rating, so nothing is rebuilt, but a
     * source-1 upload still receives its starting level of 10.
     */
    private void updateRating(int level) {
        if (imageInfo != null) {
            // For source 0 and 2 the level goes into the parcelable itself, which shareToSquare
            // forwards, so the next screen sees the chosen level.
            imageInfo.rating = level;
            controlCell.setProgress(level);
        }
        if (photoUpload != null) {
            // For source 1 the upload is updated first, so the ImageOrder built from it and any
            // cell that createCell rebuilds both carry the new level. invalidate forces a redraw
            // with the new order.
            photoUpload.setRating(level);
            controlCell.setImageOrder(new ImageOrder(this, photoUpload));
            controlCell.invalidate();

        }

        secretNothing.setImageResource(R.drawable.see_nothing);
        secretLocal.setImageResource(R.drawable.see_local);
        secretAll.setImageResource(R.drawable.see_all);
        secretLocalAll.setImageResource(R.drawable.see_local_all);
        secretPublic.setImageResource(R.drawable.see_public);
        secretPublic.setBackgroundColor(0x00000000);
        secretAll.setBackgroundColor(0x000000);
        secretNothing.setBackgroundColor(0x00000000);
        secretLocal.setBackgroundColor(0x00000000);
        secretLocalAll.setBackgroundColor(0x00000000);
        // Same highlight mapping as the cover screen, but there is no cover row to show or hide.
        switch (level) {
            case 0:
                secretPublic.setBackgroundColor(highlightColor);
                secretPublic.setImageResource(R.drawable.see_public_focus);
                break;
            case 10:
                secretLocalAll.setBackgroundColor(highlightColor);
                secretLocalAll.setImageResource(R.drawable.see_local_all_focus);
                break;
            case 20:
                secretAll.setBackgroundColor(highlightColor);
                secretAll.setImageResource(R.drawable.see_all_focus);
                break;
            case 80:
                secretLocal.setBackgroundColor(highlightColor);
                secretLocal.setImageResource(R.drawable.see_local_focus);
                break;
            case 100:
                secretNothing.setBackgroundColor(highlightColor);
                secretNothing.setImageResource(R.drawable.see_nothing_focus);
                break;
        }
        guideImageEdit.selectStep(level);
        // switching to or from public rebuilds the preview cell
        if (rating != level) {
            if (rating == 0 || level == 0) {
                // rating is updated before rebuildPreview so createCell builds a source-0 or
                // source-2 cell with the new level.
                rating = level;
                rebuildPreview();
            } else {
                // Between two non-public levels the existing cell is kept, since the payload and
                // the cell were already updated above.
                rating = level;
            }
        }
    }

    /**
     * Order matters. The views are found first because rebuildPreview writes to okButton,
     * titleText and imageOfEdit. rebuildPreview must come before updateRating, which uses the
     * controlCell and guideImageEdit it sets.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_button);
        okButton = (Button) findViewById(R.id.ok_button);
        titleText = (TextView) findViewById(R.id.title_text);
        secretPublic = (ImageView) findViewById(R.id.secret_public);
        secretAll = (ImageView) findViewById(R.id.secret_all);
        secretNothing = (ImageView) findViewById(R.id.secret_nothing);
        secretLocal = (ImageView) findViewById(R.id.secret_local);
        secretLocalAll = (ImageView) findViewById(R.id.secret_local_all);
        imageOfEdit = (FrameLayout) findViewById(R.id.image_of_edit);
        rebuildPreview();
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        secretPublic.setOnClickListener(this);
        secretAll.setOnClickListener(this);
        secretNothing.setOnClickListener(this);
        secretLocal.setOnClickListener(this);
        secretLocalAll.setOnClickListener(this);
        updateRating(rating);
    }

    /**
     * The button and title text are set again on every rebuild. guideImageEdit is looked up again
     * here, and updateRating depends on it.
     */
    private void rebuildPreview() {
        okButton.setText(R.string.next_step);
        titleText.setText(R.string.set_secret_level);
        controlCell = createCell();
        controlCell.setCornerRadius((float) AppUtils.dpToPx(110));
        imageOfEdit.setBackgroundColor(Color.BLACK);
        imageOfEdit.removeAllViews();
        imageOfEdit.addView(controlCell);
        guideImageEdit = (GuideImageEditFrament) findViewById(R.id.guide_image_edit_frament);
    }

    /**
     * Reads the "source" extra. Source 0 takes "imageInfo", 2 takes "OrderInfo", and 1 takes
     * "photoUpload" and starts at level 10 with an empty description and audio. For source 1,
     * imageId stays 0. Must run before initViews, since createCell depends on source
     * and these fields.
     */
    private void readIntent() {
        source = getIntent().getIntExtra("source", -1);
        if (source == 0) {
            imageInfo = getIntent().getParcelableExtra("imageInfo");
            ControlService.setQuality(0x6e);
            imageId = imageInfo.getId();
            description = imageInfo.description;
            audioUrl = imageInfo.getAudioURL();
            rating = imageInfo.getRating();
        } else if (source == 1) {
            photoUpload = getIntent().getParcelableExtra("photoUpload");
            ControlService.setQuality(0x6e);
            description = "";
            audioUrl = "";
            rating = 10;
        } else if (source == 2) {
            imageInfo = getIntent().getParcelableExtra("OrderInfo");
            ControlService.setQuality(0x6e);
            imageId = imageInfo.getId();
            description = imageInfo.getDescription();
            audioUrl = imageInfo.getAudioURL();
            rating = imageInfo.getRating();
        }
    }

    /**
     * This screen stays open beneath the next one, so Back returns to it. source goes along so the
     * receiver knows which payload extra to read.
     */
    private void shareToSquare() {
        Intent intent = new Intent(EditSecretLevelAcvitity.this, ShareToSqureActivity.class);
        intent.putExtra("source", source);
        if (imageInfo != null)
            intent.putExtra("imageInfo", imageInfo);
        if (photoUpload != null)
            intent.putExtra("photoUpload", photoUpload);
        startActivity(intent);
    }

    /**
     * Source 0 and 2 build the cell from the fields copied in readIntent, while source 1 builds it
     * straight from the upload. Any other source returns null.
     */
    public ControlCell createCell() {
        ControlCell controlCell = null;

        if (source == 0 || source == 2)
            controlCell = ControlMessages.createCell(this, new ImageOrder(imageId, 4097, rating, description, audioUrl));
        else if (source == 1) {
            controlCell = new ControlCell(this, photoUpload);
        }
        return controlCell;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.ok_button:
                // Moves forward to sharing instead of returning a result to the caller.
                shareToSquare();
                break;
            case R.id.secret_public:
                updateRating(0);
                break;
            case R.id.secret_all:
                updateRating(20);
                break;
            case R.id.secret_nothing:
                updateRating(100);
                break;
            case R.id.secret_local:
                updateRating(80);
                break;
            case R.id.secret_local_all:
                updateRating(10);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_secret_level);
        // readIntent must come first, because initViews and createCell read source and the payload
        // fields.
        readIntent();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Undoes the service settings made in readIntent.
        ControlService.setQuality(0);
        ControlService.setAutoMode(true);
        super.onDestroy();
    }
}
