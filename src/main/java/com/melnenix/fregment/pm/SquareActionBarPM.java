package com.melnenix.fregment.pm;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.awesomecollage.animation.RotateParams;
import com.melnenix.data2.ImageCounter;
import com.melnenix.data2.SquareImageController;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.PopupHelper;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.ui.LockManager;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

/**
 * Action bar model. Rotating the add button drives the upload popup through rotateSubject.
 */
public class SquareActionBarPM extends AbstractPresentationModel {
    public static final int DOWN_SRC = R.drawable.ico_square_down;
    public static final int UP_SRC = R.drawable.ico_square_up;

    Subscription lockSubscription,newMsgSubscription,typeSubscription;
    Activity activity;
    SquareImageController squareManager;
    LockManager lockStateDataStore;
    rx.subjects.BehaviorSubject<Boolean> lockSubject;
    AppNavigator commonUI;
    PopupWindow window;
    PopupHelper uISquareWindowService;
    ResourceHelper androidRes;
    ImageCounter appNotification;
    private int type;

    int LOCK_RES_ID = R.drawable.ic_lock,UNLOCK_RES_ID = R.drawable.ic_unlock;

    /**
     * rotating blocks clicks while an animation runs. rotated is true only after the forward
     * animation has ended.
     */
    boolean lock = false,rotated = false,rotating = false, toRotate = false,toRotateBack = false;
    int redDotVisibility = View.GONE,moreSrc = DOWN_SRC;
    public SquareActionBarPM(ImageCounter appNotification,SquareImageController squareManager, LockManager lockStateDataStore, rx.subjects.BehaviorSubject<Boolean> lockSubject,
        AppNavigator commonUI, PopupWindow window, PopupHelper uISquareWindowService, ResourceHelper androidRes){
        this.squareManager = squareManager;this.lockStateDataStore =  lockStateDataStore;
        this.lockSubject = lockSubject;this.commonUI = commonUI; this.window = window;
        this.uISquareWindowService = uISquareWindowService; this.androidRes = androidRes;
        this.appNotification = appNotification;
    }

    public void deinit(){
        ControlProtocol.closeQuietly(lockSubscription); ControlProtocol.closeQuietly(newMsgSubscription); ControlProtocol.closeQuietly(typeSubscription);
    }

    public void init(){
        // init() must run before bound events arrive. deinit() closes the three subscriptions it
        // stores.
        lockSubscription = lockSubject.subscribe(new rx.functions.Action1<Boolean>() {
            public void handle(Boolean on) {
                setLock(on);
            }

            @Override
            public void call(Boolean o) {
                handle(o);
            }
        });
        // Null counts are dropped. Any other count, including 0, passes newMessages >= 0 and shows
        // the red dot.
        newMsgSubscription = appNotification.getCountObservable().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(new rx.functions.Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer newMessages) {
                        return newMessages!=null;
                    }
                }).subscribe(new rx.functions.Action1<Integer>() {
                    public void handle(Integer newMessages) {
                        setRedDotVisibility(newMessages>=0?View.VISIBLE:View.GONE);
                    }

                    @Override
                    public void call(Integer o) {
                        handle(o);
                    }
                });
        typeSubscription = squareManager.pageRelay.subscribe(new rx.functions.Action1<Integer>() {
            public void handle(Integer type) { setType(type);}

            @Override
            public void call(Integer o) {
                handle(o);
            }
        });
    }

    @DependsOnStateOf("type")
    public String getCatalog(){
        // Mall is also the result for any type other than 2 or 3.
        String s = androidRes.getStringById(R.string.mall);
        switch(type){
            case 1: s = androidRes.getStringById(R.string.mall);break;
            case 2: s =androidRes.getStringById(R.string.belong_to_me);break;
            case 3: s = androidRes.getStringById(R.string.belong_to_friend);break;
        }
        return s;
    }

    public int getType(){
        return type;
    }
    public void setType(Integer type){
        this.type = type;
        presentationModelChangeSupport.firePropertyChange("type");
    }
    public int getRedDotVisibility(){return redDotVisibility;}
    public void setRedDotVisibility(int value){
        redDotVisibility = value;
        presentationModelChangeSupport.firePropertyChange("redDotVisibility");
    }
    public boolean getLock(){return lock;}

    @DependsOnStateOf("lock")
    public int getLockSrc(){
        return lock?LOCK_RES_ID:UNLOCK_RES_ID;
    }
    public void setLock(boolean lock) {
        this.lock = lock;
        presentationModelChangeSupport.firePropertyChange("lock");
    }

    public void clickAdd(){
        // Clicks during an animation are ignored.
        if(rotating) return;
        if(!rotated){
            toRotate = true;
            // Makes the binding re-read getRotateAnim, which returns params only while not rotated
            // and toRotate is set.
            presentationModelChangeSupport.firePropertyChange("rotateAnim");
        }else{
            toRotateBack = true;
            presentationModelChangeSupport.firePropertyChange("rotateBackAnim");
        }
    }

    public void clickComment(){
        commonUI.navigateToMessageCenter();
    }

    public RotateParams getRotateAnim(){
        return (!rotated&&toRotate)?rotateAnim:null;
    }

    public RotateParams getRotateBackAnim(){
        return (rotated&&toRotateBack)?rotateBackAnim:null;
    }

    RotateParams rotateAnim = new RotateParams(true, new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            rotating = true;
            // SquareActivityPM opens the select popup on 0.
            rotateSubject.onNext(0);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            rotated = true;
            rotating = false;
            rotateSubject.onNext(1);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            rotating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }, null);

    RotateParams rotateBackAnim = new RotateParams(true, new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            rotating = true;
            // rotated is cleared at the start, so a cancel or the end leaves it false either way.
            rotated = false;
            rotateSubject.onNext(2);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            rotating = false;
            rotated = false;
            rotateSubject.onNext(3);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            rotating = false;
            rotated = false;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }, null);

    // emits 0/1 when rotating starts/ends and 2/3 when rotating back starts/ends
    public rx.subjects.PublishSubject<Integer> rotateSubject = rx.subjects.PublishSubject.create();

    /**
     * Unlike clickAdd, this does not check rotating. getRotateBackAnim returns null unless
     * rotated, so the call has no effect before the forward rotation ends.
     */
    public void rotateBack(){
        toRotateBack = true;
        presentationModelChangeSupport.firePropertyChange("rotateBackAnim");
    }

    public int getMoreSrc(){
        return moreSrc;
    }

    public void setMoreSrc(int value){
        moreSrc = value;
        presentationModelChangeSupport.firePropertyChange("moreSrc");
    }

    public void toggleMore(){
        // The arrow goes back to DOWN_SRC when SquareActivityPM sees the catalog popup dismissed.
        setMoreSrc(UP_SRC); uISquareWindowService.showCatalog();
    }

    public void toggleLock(){
        // Only the store is changed here. The lock icon updates when lockSubject emits.
        boolean curremtState = lockStateDataStore.isLocked();
        lockStateDataStore.setLocked(!curremtState);
    }
}
