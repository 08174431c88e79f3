/*
 * Activity shown as a confirm dialog. onCreate reads the title, content, button labels and type
 * from the launching Intent and builds the presentation model with the shared UpdateManager. It
 * then inflates the bound layout without a title bar and narrows the root view. Back presses and
 * touches outside are ignored, so only a button click, which finishes the activity, closes it.
 */
package com.melnenix.update.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.update.UpdateManager;
import com.melnenix.update.pm.MyConfirmPromptDialogPM;
import com.garretor.melnenix.R;

public class MyConfirmPromptDialog extends AbstractActivity
{

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed()
    {
    }

    /**
     * (non-Javadoc)
     * @see com.melnenix.awesomecollage.activity.AbstractActivity#onCreate(android .os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String contentStr = intent.getStringExtra("content");
        String leftBtnStr = intent.getStringExtra("left_button_text");
        String rightBtnStr = intent.getStringExtra("right_button_text");
        // With no type extra the type is 6, which neither click dispatch handles, so both buttons
        // then only close the dialog.
        int type = intent.getIntExtra("type", 6);
        UpdateManager updateManager = UpdateManager.getInstance();
        presentationModel = new MyConfirmPromptDialogPM(this, updateManager, type, title, contentStr, leftBtnStr, rightBtnStr);
        // Requested before the layout is inflated, since Android needs window features requested
        // before content is added.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflateView(R.layout.confirm_prompt_activity, presentationModel);
        LinearLayout rootView = (LinearLayout) view.findViewById(R.id.root_view);

        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        int w = PhoneInfo.getPhoneWidth();
        PhoneInfo.getPhoneHeight();
        // Width set to 70% of the screen width, with the fraction cut off: 1080 pixels gives 756.
        lp.width = (int) (w * 0.7);
        rootView.setLayoutParams(lp);
        // A touch outside the window does not close it, so the dialog has to be answered with a
        // button.
        setFinishOnTouchOutside(false);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    MyConfirmPromptDialogPM presentationModel;

}
