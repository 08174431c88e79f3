/*
 * Presentation model for a two-button confirm dialog shown as an activity; the integer type
 * decides what each button does to the update session. Either click first finishes the activity,
 * then dispatches on type. The left button checks again, starts a download or installs the
 * downloaded package, and the right button pauses the session. The touch handlers track press
 * state so the bound background colors switch between pressed and normal. Type 7 hides the right
 * button and divider.
 */
package com.melnenix.update.pm;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.melnenix.update.UpdateManager;
import com.melnenix.update.UpdateSession;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.view.TouchEvent;

public class MyConfirmPromptDialogPM extends AbstractPresentationModel
{

    public MyConfirmPromptDialogPM(Activity activity, UpdateManager updateManager, int type,
        String title,
        String content,
        String leftBtnText,
        String rightBtnText)
    {
        super();
        this.activity = activity;
        this.type = type;
        mUpdateManager = updateManager;

        this.title = title;
        this.content = content;
        this.leftBtnText = leftBtnText;
        this.rightBtnText = rightBtnText;
        
        // These colors are static, so each new instance overwrites them and all instances share
        // the values loaded last.
        DOWN_COLOR = activity.getResources().getColor(R.color.theme_login_register_btn_click_color);
        UP_COLOR = activity.getResources().getColor(R.color.white);
        // Type 7 shows only the left button
        if (type == 7) {
            rightBtnVisibility = View.GONE;
            dividerVisibility = View.GONE;
        }
    }

    public void clickLeftBtn()
    {
        UpdateSession update = mUpdateManager.getSession();
        // finish only asks for the activity to close; the method keeps running, so the session
        // action below still happens.
        activity.finish();
        // Types 1 to 5 each have a handler; any other type, such as 6 or 7, falls to default, so
        // the click only closes the dialog.
        switch(type) {
            case 4:
                onClickLeftBtnForDownloadSuccess(update);
                break;
            case 5:
                onClickLeftBtnForNewVersion(update);
                break;
            case 2:
                onClickLeftBtnForCheckSuccess(update);
                break;
            case 3:
                onClickLeftBtnForDownloadFailed(update);
                break;
            case 1:
                onClickLeftBtnForCheckFailed(update);
                break;
            default:
                break;
        }
    }    

    public void clickRightBtn()
    {
        UpdateSession update = mUpdateManager.getSession();
        activity.finish();
        // Same type mapping as clickLeftBtn; every right-button handler only pauses the session.
        switch(type) {
            case 4:
                onClickRightBtnForDownloadSuccess(update);
                break;
            case 5:
                onClickRightBtnForNewVersion(update);
                break;
            case 2:
                onClickRightBtnForCheckSuccess(update);
                break;
            case 3:
                onClickRightBtnForDownloadFailed(update);
                break;
            case 1:
                onClickRightBtnForCheckFailed(update);
                break;
            default:
                break;
        }
    }

    public String getContent()
    {
        return content;
    }

    public int getDividerVisibility()
    {
        return dividerVisibility;
    }
    
    @DependsOnStateOf("leftDown")
    public int getLeftBgColor()
    {
        // Pressed color while a touch is down on the left button, normal color otherwise.
        return leftDown ? DOWN_COLOR : UP_COLOR;
    }

    public String getLeftBtnText()
    {
        return leftBtnText;
    }

    public int getLeftBtnVisibility()
    {
        return leftBtnVisibility;
    }

    public boolean getLeftDown()
    {
        return leftDown;
    }

    @DependsOnStateOf("rightDown")
    public int getRightBgColor()
    {
        return rightDown ? DOWN_COLOR : UP_COLOR;
    }

    public String getRightBtnText()
    {
        return rightBtnText;
    }

    public int getRightBtnVisibility()
    {
        return rightBtnVisibility;
    }

    public boolean getRightDown()
    {
        return rightDown;
    }

    public String getTitle()
    {
        return title;
    }

    public void onClickLeftBtnForCheckFailed(UpdateSession update)
    {
        update.checkForUpdate();
    }

    public void onClickLeftBtnForCheckSuccess(UpdateSession update)
    {
        update.startDownload();
    }

    public void onClickLeftBtnForDownloadFailed(UpdateSession update)
    {
        update.startDownload();
    }

    public void onClickLeftBtnForDownloadSuccess(UpdateSession update)
    {
        // Starts the install first, then pauses the session.
        update.installDownloadedApk();
        update.pause();
    }

    public void onClickLeftBtnForNewVersion(UpdateSession update)
    {
        update.startDownload();
    }

    public void onClickRightBtnForCheckFailed(UpdateSession update)
    {
        update.pause();
    }

    public void onClickRightBtnForCheckSuccess(UpdateSession update)
    {
        update.pause();
    }

    public void onClickRightBtnForDownloadFailed(UpdateSession update)
    {
        update.pause();
    }

    public void onClickRightBtnForDownloadSuccess(UpdateSession update)
    {
        update.pause();
    }

    public void onClickRightBtnForNewVersion(UpdateSession update)
    {
        update.pause();
    }

    public void setLeftDown(boolean down)
    {
        leftDown = down;
        presentationModelChangeSupport.firePropertyChange("leftDown");
    }

    public void setRightDown(boolean down)
    {
        rightDown = down;
        presentationModelChangeSupport.firePropertyChange("rightDown");
    }

    public boolean touchLeft(TouchEvent event)
    {
        MotionEvent motionEvent = event.getMotionEvent();
        // ACTION_DOWN marks the button pressed and ACTION_UP or ACTION_CANCEL releases it; other
        // actions such as moves leave the state unchanged.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            setLeftDown(true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
            || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            setLeftDown(false);
        }
        // Returns false so the touch is not marked as consumed and stays with the view's own
        // handling.
        return false;
    }

    public boolean touchRight(TouchEvent event)
    {
        MotionEvent motionEvent = event.getMotionEvent();
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            setRightDown(true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
            || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            setRightDown(false);
        }
        return false;
    }

    /**
     * This field represents this PresentationModel's context
     */
    protected Activity      activity;

    /**
     * This field represents this type of the prompt
     */
    int                     type;

    /**
     * Source of the session each click acts on; it is read again on every click.
     */
    protected UpdateManager mUpdateManager;

    /**
     * This field represents this dialog's title.
     */
    String                  title;

    String                  content;

    String                  leftBtnText;

    String                  rightBtnText;

    boolean                 leftDown;

    boolean                 rightDown;

    /**
     * All three visibilities start VISIBLE; only type 7 changes any of them, in the constructor.
     */
    int                     leftBtnVisibility  = View.VISIBLE;

    int                     rightBtnVisibility = View.VISIBLE;

    int                     dividerVisibility  = View.VISIBLE;

    /**
     * Pressed and normal background colors, loaded from resources in the constructor.
     */
    static int              DOWN_COLOR;

    static int              UP_COLOR;

}
