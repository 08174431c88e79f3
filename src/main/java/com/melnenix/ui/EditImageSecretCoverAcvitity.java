/*
 * Lets the user pick a privacy level for one image and, for any level but public, a cover image,
 * then returns the choice to the screen that started it. onCreate calls readIntent, which reads
 * the extras and the stored recent covers, and then initViews, which builds the preview cell
 * through rebuildPreview and applies the starting level through updateRating. Level buttons go
 * through updateRating, which shares the rating field with the preview. Cover taps change otherId
 * and the preview's cover. Recent covers persist as a comma-joined preference string through
 * loadCustomCovers and saveCustomCovers, and OK hands imageId, otherId and rating back in the
 * result.
 */
package com.melnenix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.Control.ControlMessages;
import com.melnenix.Control.ControlService;
import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ImageOrder;
import com.melnenix.common.AppUtils;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.util.PrefsUtil;
import com.melnenix.view.GuideImageEditFrament;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

public class EditImageSecretCoverAcvitity extends BaseActivity implements View.OnClickListener {
    private LinearLayout selectCover;
    private ImageView backButton;
    private Button okButton;
    private ImageView secretPublic;
    private ImageView secretNothing;
    private ImageView secretAll;
    private ImageView secretLocal;
    private ImageView secretLocalAll;
    private ImageView imageCover1;
    private ImageView imageCover2;
    private ImageView imageCover3;
    private ImageView imageCover4;
    private ImageView imageCover5;
    private FrameLayout imageOfEdit;

    /**
     * Replaced by every rebuildPreview call, so code holding an older reference would be drawing a
     * cell that is no longer shown.
     */
    private ControlCell controlCell;
    /**
     * -1 when the caller sent no "id" extra.
     */
    long imageId;
    // id of the default cover
    long otherId = -2130837564L;
    String description;
    String audioUrl;
    int rating;
    /**
     * ARGB translucent black, painted behind whichever level button is selected.
     */
    int highlightColor = 0x33000000;
    /**
     * Oldest first; entries 0, 1 and 2 feed cover slots 3, 4 and 5.
     */
    private List<Long> recentCovers = new ArrayList<Long>();
    private GuideImageEditFrament guideImageEdit;

    /**
     * Returns a new list each call. If the preference is missing or empty, the list is empty. For
     * example, "12,34," splits to ["12","34"] because String.split drops trailing empty pieces,
     * giving [12, 34]. Any non-numeric piece throws NumberFormatException.
     */
    public static List<Long> loadCustomCovers(Context context) {
        List<Long> covers = new ArrayList<Long>();
        String covers_str = PrefsUtil.readString(context, "custom_covers", "");
        if (covers_str == null || covers_str.isEmpty()) {
            return covers;
        }
        String split[] = covers_str.split(",");
        for (int i = 0; i < split.length; i++) {
            covers.add(Long.parseLong(split[i]));
        }
        return covers;
    }

    /**
     * Mutates and returns the list it was given. The long argument boxes to Long, so this is
     * remove(Object), not remove(int index), and only the first matching value goes. A null or
     * empty list comes back unchanged.
     */
    public static List<Long> removeCover(List<Long> covers, long cover_id) {
        if (covers == null || covers.size() == 0)
            return covers;
        if (covers.contains(cover_id)) {
            covers.remove(cover_id);
        }
        return covers;
    }

    /**
     * Order matters. The views are found first because rebuildPreview adds to imageOfEdit.
     * rebuildPreview runs before updateRating, which needs the controlCell and guideImageEdit it
     * sets. loadRecentCovers runs last so it can re-show the slots hidden here.
     */
    private void initViews() {
        selectCover = (LinearLayout) findViewById(R.id.select_cover);
        backButton = (ImageView) findViewById(R.id.back_button);
        okButton = (Button) findViewById(R.id.ok_button);
        secretPublic = (ImageView) findViewById(R.id.secret_public);
        secretAll = (ImageView) findViewById(R.id.secret_all);
        secretNothing = (ImageView) findViewById(R.id.secret_nothing);
        secretLocal = (ImageView) findViewById(R.id.secret_local);
        secretLocalAll = (ImageView) findViewById(R.id.secret_local_all);
        imageCover1 = (ImageView) findViewById(R.id.image_cover_1);
        imageCover2 = (ImageView) findViewById(R.id.image_cover_2);
        imageCover3 = (ImageView) findViewById(R.id.image_cover_3);
        imageCover4 = (ImageView) findViewById(R.id.image_cover_4);
        imageCover5 = (ImageView) findViewById(R.id.image_cover_5);
        imageOfEdit = (FrameLayout) findViewById(R.id.image_of_edit);
        rebuildPreview();
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        secretPublic.setOnClickListener(this);
        secretAll.setOnClickListener(this);
        secretNothing.setOnClickListener(this);
        secretLocal.setOnClickListener(this);
        secretLocalAll.setOnClickListener(this);
        // Slots 3 to 5 stay hidden until loadRecentCovers shows one per stored cover. Their click
        // listeners are still set below.
        imageCover3.setVisibility(View.GONE);
        imageCover4.setVisibility(View.GONE);
        imageCover5.setVisibility(View.GONE);
        imageCover1.setOnClickListener(this);
        imageCover2.setOnClickListener(this);
        imageCover3.setOnClickListener(this);
        imageCover4.setOnClickListener(this);
        imageCover5.setOnClickListener(this);
        // rating already equals the level here, so nothing is rebuilt. Only the highlight and the
        // cover row are set.
        updateRating(rating);
        loadRecentCovers();
    }

    /**
     * Redraws the five level buttons so only the one matching level is highlighted. Any
     * other value, such as the -1 default for a missing "rate" extra, highlights none and leaves
     * the cover row as it was.
     */
    private void updateRating(int level) {
        controlCell.setProgress(level);
        secretNothing.setImageResource(R.drawable.see_nothing);
        secretLocal.setImageResource(R.drawable.see_local);
        secretAll.setImageResource(R.drawable.see_all);
        secretLocalAll.setImageResource(R.drawable.see_local_all);
        secretPublic.setImageResource(R.drawable.see_public);
        // Every button is reset to transparent before the switch highlights at most one, so the
        // previous selection never stays lit.
        secretPublic.setBackgroundColor(0x00000000);
        secretAll.setBackgroundColor(0x000000);
        secretNothing.setBackgroundColor(0x00000000);
        secretLocal.setBackgroundColor(0x00000000);
        secretLocalAll.setBackgroundColor(0x00000000);
        switch (level) {
            case 0:
                secretPublic.setBackgroundColor(highlightColor);
                secretPublic.setImageResource(R.drawable.see_public_focus);
                // Public hides the cover row. onClick also refuses to open the cover picker at
                // level 0.
                selectCover.setVisibility(View.GONE);
                break;
            case 10:
                secretLocalAll.setBackgroundColor(highlightColor);
                secretLocalAll.setImageResource(R.drawable.see_local_all_focus);
                selectCover.setVisibility(View.VISIBLE);
                break;
            case 20:
                secretAll.setBackgroundColor(highlightColor);
                secretAll.setImageResource(R.drawable.see_all_focus);
                selectCover.setVisibility(View.VISIBLE);
                break;
            case 80:
                secretLocal.setBackgroundColor(highlightColor);
                secretLocal.setImageResource(R.drawable.see_local_focus);
                selectCover.setVisibility(View.VISIBLE);
                break;
            case 100:
                secretNothing.setBackgroundColor(highlightColor);
                secretNothing.setImageResource(R.drawable.see_nothing_focus);
                selectCover.setVisibility(View.VISIBLE);
                break;
        }
        guideImageEdit.selectStep(level);
        // switching to or from public rebuilds the preview cell
        if (rating != level) {
            if (rating == 0 || level == 0) {
                // rating is set before rebuildPreview so that the new cell's ImageOrder carries
                // the new level. For example, going from 20 to 0 rebuilds, while going from 20 to
                // 80 only stores 80, because setProgress above has already updated the existing
                // cell.
                rating = level;
                rebuildPreview();
            } else {
                rating = level;
            }
        }
    }

    /**
     * Keeps the newest entries and persists them at once. For example, [a, b, c] plus d gives [b,
     * c, d]. An id already in the list is appended again rather than moved.
     */
    private void addRecentCover(long cover_id) {
        if (recentCovers.size() >= 3) {
            recentCovers.remove(0);
        }
        recentCovers.add(cover_id);
        saveCustomCovers(recentCovers, this);
    }

    /**
     * Each id is followed by a comma, so [12, 34] is written as "12,34,", which loadCustomCovers
     * reads back as [12, 34]. An empty list writes an empty string.
     */
    public static void saveCustomCovers(List<Long> covers, Context context) {
        String covers_str = "";
        for (int i = 0; i < covers.size(); i++) {
            covers_str += String.valueOf(covers.get(i)) + ",";
        }
        PrefsUtil.writeString(context, "custom_covers", covers_str);
    }

    /**
     * Builds a fresh cell from imageId, rating, description and audioUrl. otherId is not part of
     * it. removeAllViews keeps exactly one cell in the frame.
     */
    private void rebuildPreview() {
        controlCell = ControlMessages.createCell(this, new ImageOrder(imageId, 4097, rating, description, audioUrl));
        controlCell.setCornerRadius((float) AppUtils.dpToPx(110));
        imageOfEdit.setBackgroundColor(Color.BLACK);
        imageOfEdit.removeAllViews();
        imageOfEdit.addView(controlCell);
        guideImageEdit = (GuideImageEditFrament) findViewById(R.id.guide_image_edit_frament);
        guideImageEdit.setListener(new GuideImageEditFrament.GuideListener() {
        });
    }

    /**
     * Must run before initViews, because rebuildPreview and updateRating read these fields. A
     * missing "rate" leaves -1, which highlights no level. onDestroy sets the quality back to 0.
     */
    private void readIntent() {
        ControlService.setQuality(0x6e);
        recentCovers = loadCustomCovers(this);
        imageId = getIntent().getLongExtra("id", -1);
        description = getIntent().getStringExtra("describle");
        audioUrl = getIntent().getStringExtra("audio");
        rating = getIntent().getIntExtra("rate", -1);
    }

    /**
     * otherId is still its initial value unless a cover was picked from the picker, a recent slot
     * or slot 2. The code 10 travels inside the bundle, separate from RESULT_OK.
     */
    private void returnResult() {
        Bundle data = new Bundle();
        data.putInt("ResultCode", 10);
        data.putLong("imageid", imageId);
        data.putLong("otherId", otherId);
        data.putInt("rating", rating);
        Intent intent = new Intent();
        intent.putExtras(data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Index 0 goes to slot 3, index 1 to slot 4, and every later index to slot 5. This runs again
     * after each new cover, so a slot only ever becomes visible and gets reloaded here.
     */
    private void loadRecentCovers() {
        for (int i = 0; i < recentCovers.size(); i++) {
            ImageView cover = i == 0 ? imageCover3 : i == 1 ? imageCover4 : imageCover5;
            cover.setVisibility(View.VISIBLE);
            String url = AppUtils.getSmallImageUrl(recentCovers.get(i));
            displayCover(url, cover);
        }
    }

    /**
     * A null URL is skipped. Otherwise ImageLoader loads into the view with default options and no
     * listener.
     */
    public void displayCover(String url, ImageView imageView) {
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, imageView, null, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 120 is handled, and requestCode is not checked. The returned id becomes
        // the cover, is added to the recent list, redraws slots 3 to 5, and the preview shows its
        // full-size URL.
        if (resultCode == 120) {
            long imageid = data.getLongExtra("imageid", -1);
            ImageInfoExt imageInfo = DataProvider.getInstance().getImageInfo(imageid);
            otherId = imageid;
            addRecentCover(imageid);
            loadRecentCovers();
            controlCell.setCoverUrl(imageInfo.getImageURL());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The level buttons map to public 0, local-all 10, all 20, local 80 and nothing 100. These
        // are the same values updateRating switches on.
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.ok_button:
                returnResult();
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
            case R.id.image_cover_1:
                // The picker opens unless the level is public (0). Its result arrives in
                // onActivityResult.
                if (rating != 0) {
                    Intent intent = new Intent(this, SelectCoverImageActivity.class);
                    intent.putExtra("content", imageId);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.image_cover_2:
                // Goes back to the field's starting value and applies it through setCoverArc
                // instead of a URL.
                otherId = -2130837564L;
                controlCell.setCoverArc(otherId);
                break;
            case R.id.image_cover_3:
                // If this slot has no stored cover, otherId keeps its previous value. The preview
                // only changes when the level is above 0 and the cover is not the image itself.
                // For example, with recentCovers [7], tapping slot 4 changes nothing.
                if (recentCovers != null && recentCovers.size() > 0) {
                    otherId = recentCovers.get(0);
                }
                if (rating > 0 && otherId != imageId) {
                    controlCell.setCoverUrl(AppUtils.getImageUrl(otherId));
                }
                break;
            case R.id.image_cover_4:
                if (recentCovers != null && recentCovers.size() > 1) {
                    otherId = recentCovers.get(1);
                }
                if (rating > 0 && otherId != imageId) {
                    controlCell.setCoverUrl(AppUtils.getImageUrl(otherId));
                }
                break;
            case R.id.image_cover_5:
                if (recentCovers != null && recentCovers.size() > 2) {
                    otherId = recentCovers.get(2);
                }
                if (rating > 0 && otherId != imageId) {
                    controlCell.setCoverUrl(AppUtils.getImageUrl(otherId));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_image_secret_cover);
        // readIntent must precede initViews, which builds the preview from the fields it fills.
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
