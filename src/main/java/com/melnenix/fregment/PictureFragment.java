/*
 * Hosts two album pages in a tabbed ViewPager under an action bar whose two icons spin open or
 * closed, and keeps the avatar and photo list in step with app-wide Rx subjects. When the host is
 * MainActivity, its backPressSubject drives both the picker-visibility flag and a batch-button
 * animation, and page changes are pushed to its fragmentSubject; with any other host the presenter
 * gets nulls and those links are skipped. onCreate sets up the presenter, subscriptions and image
 * options before onCreateView builds or reuses the bound view tree. onDestroy deinitialises the
 * presenter and closes the four subscriptions, and a successful result for request code 101 is
 * scanned and queued for upload.
 */
package com.melnenix.fregment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import rx.Subscription;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.common.AppPrefs;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.entity.UserInfo;
import com.melnenix.fregment.pm.MainNavigator;
import com.melnenix.fregment.pm.PictureFragmentPM;
import com.melnenix.ui.MainActivity;
import com.melnenix.ui.SettingIndexNewEx;
import com.melnenix.upload.UploadManager;
import com.melnenix.view.UILApplication;
import com.viewpagerindicator.TabPageIndicator;
import com.garretor.melnenix.R;

import java.io.File;
import java.util.List;

import uk.co.senab.photup.util.PhotoUtils;
import uk.co.senab.photup.fragments.MyUserPhotosFragment;
import uk.co.senab.photup.model.PhotoUpload;

public class PictureFragment extends Fragment implements  MediaScannerConnection.OnScanCompletedListener, MainNavigator {

    /**
     * Tab titles in page order; getPageTitle indexes this array modulo its length.
     */
    private final static int[] albumTitleResIds = {
            R.string.cloud_album,
            R.string.local_album
    };

    ViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;


    View rootView;
    View actionBarView;
    ImageView leftIcon;
    ImageView expandLeftIcon;
    /**
     * All four animators are rebuilt on every onCreateView against the current icons; goBack picks
     * the expand or collapse pair by the expanded flag.
     */
    ObjectAnimator leftExpandAnimator;
    ObjectAnimator leftCollapseAnimator;
    ObjectAnimator rightExpandAnimator;
    ObjectAnimator rightCollapseAnimator;

    ImageView batchButton;
    ImageView shareButton;

    View batchTitle;
    View cancelButton;

    View expandRightView;


    PictureFragmentPM presenter;
    /**
     * Set to the host's backPressSubject when the host is MainActivity, otherwise left null.
     */
    rx.subjects.BehaviorSubject<Boolean> expandSubject;
    boolean pickerVisible;

    /**
     * Static, so the most recently queued upload is shared by all instances and outlives this
     * fragment.
     */
    static PhotoUpload pendingUpload = null;

    ImageView avatarView;

    Subscription attachSubscription;
    Subscription expandSubscription;
    Subscription userSubscription;
    Subscription nameSubscription;


    private DisplayImageOptions displayOptions;

    public File photoFile;

    /**
     * Changed only when an expand or collapse animation ends, never when one starts.
     */
    boolean expanded = false;

    /**
     * Attached to both expand animators, so each of their ends sets the flag.
     */
    Animator.AnimatorListener expandListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            onExpandStart(actionBarView);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            expanded = true;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    Animator.AnimatorListener collapseListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            expanded = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Rounds half up: at density 2.0, 50 dip gives 50 × 2 + 0.5 = 100.5, truncated to 100; at
     * density 1.5, 25 dip gives 37.5 + 0.5 = 38.
     */
    public static int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    private void onExpandStart(View actionBarView) {

    }

    private void uploadPhoto(File imageFile) {
        final uk.co.senab.photup.UploadSelectionManager selectionManager = uk.co.senab.photup.UploadSelectionManager.fromContext(getActivity());
        // Keeps the upload in pendingUpload, marks it selected, and only then starts uploads.
        pendingUpload = PhotoUpload.getOrCreate(Uri.fromFile(imageFile));
        selectionManager.selectUpload(pendingUpload);
        UploadManager.getInstance(getActivity()).startUploads();
    }

    private UILApplication getApp() {
        return (UILApplication) getActivity().getApplicationContext();
    }

    /**
     * Returns an unstarted animator with no duration set. Each frame places target by linear
     * interpolation: at t = 0.25, moving x from 100 to 300 gives 100 + 0.25 × 200 = 150.
     */
    public ValueAnimator animateViewPosition(final View target, final float startX, final float endX, final float startY, final float endY) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                target.setX(startX + t * (endX - startX));
                target.setY(startY + t * (endY - startY));
            }
        });
        return valueAnimator;
    }

    public void updateAvatar() {
        // Guests get the guest drawable and no network load. Signed-in users first get user_48,
        // which stays if there is no current user or the head picture id is 0.
        if (AppPrefs.isGuestUser()) {
            avatarView.setImageResource(R.drawable.guest_headpic);
        } else {
            avatarView.setImageResource(R.drawable.user_48);

            UserInfo userInfo = UILApplication.getCurrentUser();
            if (userInfo != null && userInfo.getHeadPic() != 0L) {
                String headPicURL = userInfo.getHeadPicURL();
                // displayOptions is built in onCreate, which runs before onCreateView first calls
                // this method.
                ImageLoader.getInstance().
                        displayImage(headPicURL, avatarView, displayOptions);
            }
        }

    }

    /**
     * A simple pager adapter that represents the 2 album fragments, in sequence.
     */
    public class AlbumPagerAdapter extends FragmentPagerAdapter {

        /**
         * Both page fragments are created once per adapter and getItem returns these same
         * instances every time.
         */
        Fragment[] pages = {new AlbumFragment(), new MyUserPhotosFragment()};

        public AlbumPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Wraps by the title count, so with two titles position 2 would map back to the first
            // title.
            int resId = albumTitleResIds[position % albumTitleResIds.length];
            return getActivity().getString(resId);
        }

    }

    /**
     * Sends the fragment at that page to the host's fragmentSubject; does nothing when the host is
     * not MainActivity.
     */
    void notifyPageSelected(int position) {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.fragmentSubject.onNext(pagerAdapter.getItem(position));
        }
    }

    public void setPickerVisible(boolean visible) {
        this.pickerVisible = visible;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }


    public void refreshPhotos() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void showMessage(int res) {
        Toast.makeText(getActivity(), res, Toast.LENGTH_SHORT).show();
    }

    void unbindSubscriptions() {
        ControlProtocol.closeQuietly(attachSubscription);
        ControlProtocol.closeQuietly(expandSubscription);
        ControlProtocol.closeQuietly(userSubscription);
        ControlProtocol.closeQuietly(nameSubscription);
    }

    @Override
    public void openCloudAlbum() {
        // The cast assumes the host is MainActivity, which prompts the guest (as AlbumFragment.clickHead).
        // The settings screen starts in a new task.
        if (AppPrefs.isGuestUser()) {
            ((MainActivity) getActivity()).showLoginPrompt();
        } else {
            startActivity(new Intent(getActivity(), SettingIndexNewEx.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }

    @Override
    public void openLocalAlbum() {
        // Emits true on the host's resumeSubject; a no-op for any other host.
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.resumeSubject.onNext(true);
        }
    }

    @Override
    public void goBack() {
        // Guests get a prompt instead of the animation. Because expanded flips only when an
        // animation ends, a call made during a running expansion starts the expansion again rather
        // than collapsing.
        if (AppPrefs.isGuestUser()) {
            ((MainActivity) getActivity()).showGuestPrompt(getString(R.string.guest_prompt_upload_content));
        } else {
            if (!expanded) {
                leftExpandAnimator.start();
                rightExpandAnimator.start();
            } else {
                leftCollapseAnimator.start();
                rightCollapseAnimator.start();
            }
        }
    }

    @Override
    public void openPictureShow() {

    }

    @Override
    public void openSettings() {

    }

    MainActivity getMainActivity() {
        FragmentActivity activity = getActivity();
        // Null for any host other than MainActivity, which callers use to skip host-only subjects.
        return activity instanceof MainActivity ? (MainActivity) activity : null;
    }

    void animateExpand() {
        // Moves batchButton from half of PhoneInfo.getPhoneWidth() at batchTitle's height to 50 dp
        // short of that width at shareButton's height, while cancelButton turns to 45°. With width
        // 1080 and density 3: x runs from 540 to 1080 − 150 = 930.
        float startX = PhoneInfo.getPhoneWidth() / 2;
        float startY = batchTitle.getY();
        float endX = PhoneInfo.getPhoneWidth() - dipToPx(getActivity(), 50);
        float endY = shareButton.getY();
        ValueAnimator batchAnim = animateViewPosition(batchButton, startX, endX, startY, endY);

        ObjectAnimator animator = ObjectAnimator.ofFloat(cancelButton, "rotation", 0f, 45f);
        animator.setDuration(800);
        batchAnim.setDuration(800);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, batchAnim);
        animatorSet.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For request code 101 with photoFile set, a successful result scans the file with this
        // fragment as listener and uploads it; any other result deletes it. photoFile is cleared
        // either way, so a later result cannot reuse it.
        switch (requestCode) {
            case 101:
                if (photoFile != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        PhotoUtils.scanFile(getApp(), photoFile, this);
                        uploadPhoto(photoFile);
                    } else {
                        photoFile.delete();
                    }
                    photoFile = null;
                }
                break;
        }

        // Every result, whatever its code, is also passed to each child fragment, such as the
        // album pages; the list is checked for null before looping.
        final List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList != null) {
            for (final Fragment fragment : fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof MainActivity) {
            // A true value animates the batch button; batchTitle is set only in onCreateView, so
            // values arriving before the view exists are ignored.
            attachSubscription = ((MainActivity) activity).backPressSubject.subscribe(new rx.functions.Action1<Boolean>() {
                @Override
                public void call(Boolean back) {
                    if (back && batchTitle != null) {
                        animateExpand();
                    }
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity activity = getMainActivity();
        if (activity != null) {
            // The presenter gets the host's fragment stream, its back-press subject, and this
            // fragment as navigator.
            presenter = new PictureFragmentPM(getActivity(), activity.fragmentSubject.asObservable(), activity.backPressSubject, this);
            expandSubject = activity.backPressSubject;
        } else {
            presenter = new PictureFragmentPM(getActivity(), null, null, this);
        }
        // Mirrors each back-press value into pickerVisible; skipped when the host is not
        // MainActivity.
        if (expandSubject != null) {

            expandSubscription = expandSubject.subscribe(new rx.functions.Action1<Boolean>() {
                @Override
                public void call(Boolean isExpand) {
                    setPickerVisible(isExpand);
                }
            });
        }
        // updateAvatar touches views, so values are observed on the main thread; the emitted id
        // itself is not used.
        userSubscription = UILApplication.from(getActivity()).userIdSubject.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Long>() {
            @Override
            public void call(Long value) {
                updateAvatar();
            }
        });
        // Any new string reloads the photos through the presenter; the string itself is not used.
        nameSubscription = UILApplication.from(getActivity()).stringSubject.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<String>() {
            @Override
            public void call(String value) {
                refreshPhotos();
            }
        });
        // Loading, empty-URI and failure states all show user_48, and RGB_565 stores two bytes per
        // pixel instead of four.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user_48)
                .showImageForEmptyUri(R.drawable.user_48)
                .showImageOnFail(R.drawable.user_48)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound tree, avatar, pager, indicator and button lookups happen only on the first
        // call; later calls reuse rootView with its bindings and page fragments.
        if (rootView == null) {
            rootView = ((UILApplication) getActivity().getApplicationContext()).getBinderFactory().createInternalViewBinder(getActivity()).inflateAndBind
                    (R.layout.fragment_picture, presenter);
            avatarView = (ImageView) rootView.findViewById(R.id.iv_user_head);
            updateAvatar();

            viewPager = (ViewPager) rootView.findViewById(R.id.vp_albums);
            pagerAdapter = new AlbumPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);


            TabPageIndicator indicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
            indicator.setViewPager(viewPager);
            viewPager.setCurrentItem(0);

            // The change listener is set only after page 0 is selected, so page 0 is announced
            // directly here.
            notifyPageSelected(0);
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {
                    notifyPageSelected(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });


            batchButton = (ImageView) rootView.findViewById(R.id.batch_button);
            shareButton = (ImageView) rootView.findViewById(R.id.share_button);

            batchTitle = rootView.findViewById(R.id.batch_title);
            cancelButton = rootView.findViewById(R.id.cancel_button);
            expandRightView = rootView.findViewById(R.id.iv_expand_right);

        }

        // rootView may still be attached to the previous container; it is detached so the new
        // container can add it.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // These lookups and the four animators are redone on every call, even for a reused
        // rootView.
        actionBarView = rootView.findViewById(R.id.action_bar);
        leftIcon = (ImageView) rootView.findViewById(R.id.iv_left);
        expandLeftIcon = (ImageView) rootView.findViewById(R.id.iv_expand_left);

        // 405° is one full turn plus 45°, and the collapse animator runs the same range backwards,
        // so the icon rests at 45° or 0°; OvershootInterpolator swings past the end before
        // settling.
        leftExpandAnimator = ObjectAnimator.ofFloat(leftIcon, "rotation", 0f, 405f);
        leftExpandAnimator.setInterpolator(new OvershootInterpolator());
        leftExpandAnimator.setDuration(500);
        leftExpandAnimator.addListener(expandListener);
        leftCollapseAnimator = ObjectAnimator.ofFloat(leftIcon, "rotation", 405f, 0f);
        leftCollapseAnimator.setInterpolator(new OvershootInterpolator());
        leftCollapseAnimator.setDuration(500);
        leftCollapseAnimator.addListener(collapseListener);

        // The same spin, timing and listeners, applied to expandLeftIcon.
        rightExpandAnimator = ObjectAnimator.ofFloat(expandLeftIcon, "rotation", 0f, 405f);
        rightExpandAnimator.setInterpolator(new OvershootInterpolator());
        rightExpandAnimator.setDuration(500);
        rightExpandAnimator.addListener(expandListener);
        rightCollapseAnimator = ObjectAnimator.ofFloat(expandLeftIcon, "rotation", 405f, 0f);
        rightCollapseAnimator.setInterpolator(new OvershootInterpolator());
        rightCollapseAnimator.setDuration(500);
        rightCollapseAnimator.addListener(collapseListener);

        return rootView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is always assigned in onCreate, so it is non-null here.
        presenter.deinit();
        unbindSubscriptions();
    }

}
