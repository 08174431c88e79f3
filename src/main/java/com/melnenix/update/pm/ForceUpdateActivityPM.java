/*
 * Presentation model for the forced-update screen, bound to its layout by RoboBinding. The
 * constructor registers two listeners with the shared update session: stage callbacks set
 * checkState, and progress callbacks set downloadState and progress. Each setter fires a property
 * change, so getters annotated with DependsOnStateOf for that property are read again. The
 * visibility getters work out which panels show from checkState and downloadState. A successful
 * download finishes the hosting activity.
 */
package com.melnenix.update.pm;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.melnenix.update.UpdateManager;
import com.melnenix.update.UpdateSession;
import com.melnenix.update.Updater;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ForceUpdateActivityPM extends AbstractPresentationModel
{
    int           checkState         = 0;
    public int    downloadState      = 0;
    /**
     * Field initializers, including this one and the two listener fields declared further down,
     * run before the constructor body, so all three are already set when the constructor registers
     * the listeners.
     */
    UpdateSession update             = UpdateManager.getInstance().getSession();
    public ForceUpdateActivityPM(Activity context)
    {
        super();
        // Assigned before anything else reads it; the text getters, toast, network check and
        // finish all go through this activity.
        mContext = context;
        update.addStageListener(mCheckListener);
        update.addProgressListener(mDownloadListener);
    }

    public boolean getCheckFailedDueToBadNetwork()
    {
        return checkFailedDueToBadNetwork;
    }

    public Updater.UpdateInfo getCheckResult()
    {
        return mCheckResult;
    }

    public int getCheckResultVisibility()
    {
        // Always GONE, whatever the check result holds.
        return View.GONE;
    }

    public int getCheckState()
    {
        return checkState;
    }

    @DependsOnStateOf("checkState")
    public String getCheckText()
    {
        String check_text = "";
        // checkState 1 shows the checking text and 2 shows a failure text; any other value gives
        // an empty string.
        if (checkState == 1) {
            check_text = mContext.getString(R.string.checking_new_version);
        } else if (checkState == 2){
            // Example: checkState 2 with no network sets the bad-network flag, fires its change
            // and returns network_unreachable; with a network it returns server_error.
            if (networkUnreachable())
            {
                setCheckFailedDueToBadNetwork(true);
                check_text = mContext.getString(R.string.network_unreachable);
            }
            else
            {
                check_text = mContext.getString(R.string.server_error);
            }
        }
        return check_text;
    }

    public int getDownloadState()
    {
        return downloadState;
    }

    @DependsOnStateOf({"checkState",
                       "downloadState"
    })
    public int getCheckingVisibility()
    {
        int visibility = View.GONE;
        // Visible while a check stage is set and no download state has been reported: checkState 1
        // with downloadState 0 gives VISIBLE, and it becomes GONE once downloadState turns
        // nonzero.
        if (checkState != 0 && downloadState == 0) {
            visibility = View.VISIBLE;
        }
        return visibility;
    }

    /**
     * Getter for the content
     *
     * @return the current field
     */
    @DependsOnStateOf("checkResult")
    public String getContent()
    {
        return content;
    }

    public int getProgress()
    {
        return progress;
    }

    @DependsOnStateOf("downloadState")
    public int getDownloadFailedVisibility()
    {
        // The failure panel shows only for downloadState 2.
        return downloadState == 2 ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("downloadState")
    public int getDownloadVisibility()
    {
        // This and getNoUpdateVisibility are exact opposites on downloadState 0, so exactly one of
        // the two panels is visible at a time.
        return downloadState == 0 ? View.GONE : View.VISIBLE;
    }

    @DependsOnStateOf("downloadState")
    public int getNoUpdateVisibility()
    {
        return downloadState == 0 ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("checkFailedDueToBadNetwork")
    public int getProgressBarVisibility()
    {
        // Always VISIBLE, even though it is read again whenever checkFailedDueToBadNetwork
        // changes.
        return View.VISIBLE;
    }

    public int getProgressMax()
    {
        // Fixed at 100 so progress acts as a percentage.
        return 100;
    }

    @DependsOnStateOf("progress")
    public String getProgressText()
    {
        // The label and number are joined with no separator: progress 42 gives the updating string
        // followed by "42%".
        return mContext.getString(R.string.updating) + progress + "%";
    }

    @DependsOnStateOf("checkState")
    public int getRecheckVisibility()
    {
        // Always GONE, even when checkState changes.
        return View.GONE;
    }

    /**
     * Getter for the title
     *
     * @return the current field
     */
    @DependsOnStateOf("checkResult")
    public String getTitle()
    {
        return title;
    }

    public void recheck()
    {
    }

    public void redownload()
    {
        // Any state other than 1 starts a download; in state 1 only a toast is shown, so no second
        // download is started.
        if (downloadState != 1) {
            update.startDownload();
        }
        else {
            Toast.makeText(mContext, R.string.updating, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param checkFailedDueToBadNetwork the checkFailedDueToBadNetwork to set
     */
    public void setCheckFailedDueToBadNetwork(boolean checkFailedDueToBadNetwork)
    {
        this.checkFailedDueToBadNetwork = checkFailedDueToBadNetwork;
        // Firing the change makes getProgressBarVisibility, which depends on this flag, be read
        // again.
        presentationModelChangeSupport.firePropertyChange("checkFailedDueToBadNetwork");
    }

    /**
     * @param checkResult
     *            the checkResult to set
     */
    protected void setCheckResult(Updater.UpdateInfo checkResult)
    {
        mCheckResult = checkResult;
        // getTitle and getContent depend on checkResult, so firing this refreshes both.
        presentationModelChangeSupport.firePropertyChange("checkResult");
    }

    /**
     * @param checkState
     *            the checkState to set
     */
    public void setCheckState(int checkState)
    {
        this.checkState = checkState;
        // Refreshes getCheckText, getCheckingVisibility and getRecheckVisibility.
        presentationModelChangeSupport.firePropertyChange("checkState");
    }

    /**
     * Setter for the content
     *
     * @param content
     *            the new value to set
     */
    public void setContent(String content)
    {
        this.content = content;
        presentationModelChangeSupport.firePropertyChange("content");
    }

    public void setDownloadState(int state)
    {
        downloadState = state;
        // Refreshes the three download visibility getters and getCheckingVisibility.
        presentationModelChangeSupport.firePropertyChange("downloadState");
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
        presentationModelChangeSupport.firePropertyChange("progress");
    }

    /**
     * Setter for the title
     *
     * @param title
     *            the new value to set
     */
    public void setTitle(String title)
    {
        this.title = title;
        presentationModelChangeSupport.firePropertyChange("title");
    }

    boolean networkUnreachable()
    {
        // True when AppUtils reports no available network for this activity.
        return !com.melnenix.common.AppUtils.isNetworkAvailable(mContext);
    }

    /**
     * This listener is notified when the check stage has been changed.
     */
    UpdateSession.StageListener mCheckListener = new UpdateSession.StageListener()
    {
        @Override
        public void onStage(int stage)
        {
            // The session's stage number is copied straight into checkState, so getCheckText's
            // meanings for 1 and 2 rely on the session using the same numbers.
            setCheckState(stage);
        }
    };

    /**
     * This listener is notified when the download stage has been changed.
     */
    UpdateSession.ProgressListener mDownloadListener = new UpdateSession.ProgressListener()
    {
        @Override
        public void onProgress(int downloadState, int progress)
        {
            // Every callback updates downloadState, but progress changes only while downloading;
            // other states keep the last progress value.
            setDownloadState(downloadState);
            if (downloadState == UpdateSession.DOWNLOAD_STATE_DOWNLOADING) {
                setProgress(progress);
            }
            if (downloadState == UpdateSession.DOWNLOAD_STATE_SUCCESSFUL) {
                // A finished download closes the screen; the activity ignores back presses, so
                // this finish is how it normally leaves.
                mContext.finish();
            }
        }
    };

    /**
     * update result information
     * 
     * @see com.melnenix.update.Updater.UpdateInfo
     */
    Updater.UpdateInfo mCheckResult;

    public boolean     checkFailedDueToBadNetwork = false;

    String             title                      = "";

    String             content                    = "";

    int                progress                   = 0;

    /**
     * Hosting activity: the source of strings and toasts, and the target of finish.
     */
    Activity mContext;
}
