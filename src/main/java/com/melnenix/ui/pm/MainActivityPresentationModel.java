/*
 * Backs the main screen's three-tab bottom bar (people, picture, what) and the badges that count
 * new items. The selected field picks each tab's icon and text color, and each of peopleNew,
 * pictureNew and whatNew drives a badge label through formatCount and its visibility. Taps do not
 * change selected; they ask the PagerListener to switch pages, and setSelected is then called from
 * outside to repaint. The constructor subscribes to the fragment stream and records which album
 * kind is showing in currentAlbum, so deinit must be called to drop that subscription.
 */
package com.melnenix.ui.pm;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.fregment.AlbumFragment;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

import uk.co.senab.photup.fragments.MyUserPhotosFragment;

public class MainActivityPresentationModel extends AbstractPresentationModel {

    static final int peopleSelected = R.drawable.ic_main_people_pressed;
    static final int peopleUnselected = R.drawable.ic_main_people;
    static final int picSelected = R.drawable.ic_main_pic_pressed;
    static final int picUnselected = R.drawable.ic_main_pic;
    static final int whatSelected = R.drawable.ic_main_what_pressed;
    static final int whatUnselected = R.drawable.ic_main_what;

    static final int bgTransparent = R.color.transparent;
    static final int bgWhite = R.color.actionbar_bg;

    static final int bgRoundLeftRect = R.drawable.bg_main_menu_round_left_rect;
    static final int bgSharpRect = R.drawable.bg_main_menu_rect;
    static final int bgRoundRightRect = R.drawable.bg_main_menu_round_right_rect;

    /**
     * Static, but filled by every constructor from that activity's resources, so all instances
     * share the colors of the last one built.
     */
    static int SELECT_COLOR;
    static int UNSELECT_COLOR;

    public static final int PEOPLE = 0;
    public static final int PIC = 1;
    public static final int WHAT = 2;


    PagerListener view;
    Activity activity;
    int selected;
    /**
     * -1 means no badge: the visibility getters test for >= 0 or > 0, so these starting values
     * hide every indicator.
     */
    int peopleNew = -1;
    int pictureNew = -1;
    int whatNew = -1;
    int currentAlbum ;

    rx.Observable<Fragment> currentFragmentStream;
    Subscription fragmentSubscription;

    public MainActivityPresentationModel(Activity activity, rx.Observable<Fragment> streamSource, PagerListener view){
        currentAlbum = UNKNOWN_ALBUM_FRAGMENT;
        this.view = view;
        this.activity = activity;
        SELECT_COLOR = activity.getResources().getColor(R.color.theme_blue);
        UNSELECT_COLOR = activity.getResources().getColor(R.color.tab_text_color);
        currentFragmentStream = streamSource;
        // The subscription is made in the constructor, so deinit must run to close it. Each
        // fragment is mapped to an album id: AlbumFragment to CLOUD_ALBUM_FRAGMENT (1),
        // MyUserPhotosFragment to LOCAL_ALBUM_FRAGMENT (2), anything else to UNKNOWN_ALBUM_FRAGMENT
        // (3).
        fragmentSubscription = currentFragmentStream.map(new rx.functions.Func1<Fragment, Integer>() {
            @Override
            public Integer call(Fragment fragment) {
                if ( fragment instanceof AlbumFragment )
                    return CLOUD_ALBUM_FRAGMENT;
                if ( fragment instanceof MyUserPhotosFragment)
                    return LOCAL_ALBUM_FRAGMENT;

                return UNKNOWN_ALBUM_FRAGMENT;
            }
        }).subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer album) {
                setCurrentAlbum(album);
            }
        });
    }

    public void deinit(){
        unsubscribe();
    }


    @DependsOnStateOf("selected")
    public int getWhatSrc() {
        // 2 is WHAT; with selected set to 2 this returns the pressed icon while the other two tabs
        // show their plain icons.
        return selected == 2 ? whatSelected : whatUnselected;
    }
    @DependsOnStateOf("selected")
    public int getWhatBackground() {
        // Every tab background is bgWhite whatever the selection; the annotation only makes
        // binding recompute it when selected changes.
        return bgWhite;
    }
    @DependsOnStateOf("selected")
    public int getWhatColor(){
        return (isWhatSelected()) ? SELECT_COLOR : UNSELECT_COLOR;
    }


    @DependsOnStateOf("selected")
    public int getPicSrc() {
        return selected == 1 ? picSelected : picUnselected;
    }
    @DependsOnStateOf("selected")
    public int getPicBackground() {
        return bgWhite;
    }
    @DependsOnStateOf("selected")
    public int getPicColor(){
        return (isPicSelected()) ? SELECT_COLOR : UNSELECT_COLOR;
    }

    @DependsOnStateOf("selected")
    public int getPeopleSrc() {
        return selected == 0 ? peopleSelected : peopleUnselected;
    }
    @DependsOnStateOf("selected")
    public int getPeopleBackground() {
        return bgWhite;
    }
    @DependsOnStateOf("selected")
    public int getPeopleColor(){
        return (isPeopleSelected()) ? SELECT_COLOR : UNSELECT_COLOR;
    }

    @DependsOnStateOf("selected")
    public int getSep01Visibility(){
        // Both separators stay hidden in every state.
        return View.GONE;
    }
    @DependsOnStateOf("selected")
    public int getSep12Visibility(){
        return View.GONE;
    }

    public int getWhatNew() {
        return whatNew;
    }
    @DependsOnStateOf("whatNew")
    public String getWhatNewCount(){ return formatCount(whatNew);}
    @DependsOnStateOf("whatNew")
    public int getWhatNewIndicationVisibility(){
        // Shown for 0 as well as for positive counts; with whatNew at 0 the badge is visible but
        // formatCount gives it an empty label.
        return (whatNew >= 0) ? View.VISIBLE : View.GONE;
    }

    public int getPictureNew() {
        return pictureNew;
    }
    @DependsOnStateOf("pictureNew")
    public String getPictureNewCount(){ return formatCount(pictureNew);}
    @DependsOnStateOf("pictureNew")
    public int getPictureNewIndicationVisibility(){
        return (pictureNew >= 0) ? View.VISIBLE : View.GONE;
    }

    public int getPeopleNew() {
        return peopleNew;
    }
    @DependsOnStateOf("peopleNew")
    public String getPeopleNewCount(){ return formatCount(peopleNew);}
    @DependsOnStateOf("peopleNew")
    public int getPeopleNewVisibility(){
        // Visible for any count of 0 or more, that is, once a people value has been set.
        return (peopleNew > 0 || peopleNew==0) ? View.VISIBLE : View.GONE;
    }
    @DependsOnStateOf("peopleNew")
    public int getPeopleNewIndicationVisibility(){
        // Unlike the what and picture badges, the people count badge needs a positive count; a
        // count of 0 shows the no-number marker below instead.
        return (peopleNew > 0) ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("peopleNew")
    public int getWeNewInfoNoNumVisibility(){
        return (peopleNew == 0)? View.VISIBLE : View.GONE;
    }

    public int getSelected() {return selected;}
    /**
     * No range check: a value other than 0, 1 or 2 leaves all three tabs unselected.
     */
    public void setSelected( int pos){
        selected = pos;
        presentationModelChangeSupport.firePropertyChange("selected");
    }

    public void setPictureNew(int count){
        pictureNew = count;
        presentationModelChangeSupport.firePropertyChange("pictureNew");
    }
    public void setWhatNew(int count) {
        whatNew = count;
        presentationModelChangeSupport.firePropertyChange("whatNew");
    }
    public void setPeopleNew(int count){
        peopleNew = count;
        presentationModelChangeSupport.firePropertyChange("peopleNew");
    }

    /**
     * Only asks the pager to switch; the tab highlight changes when setSelected is later called
     * with the new position.
     */
    public void clickWhat(){
        if (view != null)
            view.onPageSelected(WHAT);
    }
    public void clickPic(){
        if (view != null)
            view.onPageSelected(PIC);
    }
    public void clickPeople(){
        if (view != null)
            view.onPageSelected(PEOPLE);
    }

    /**
     * Public counterparts of the private is... checks below, giving the same results.
     */
    public boolean whatSelected(){return (WHAT == selected);}
    public boolean peopleSelected(){
        return (PEOPLE == selected);
    }
    public boolean picSelected(){
        return (PIC == selected);
    }

    private boolean isWhatSelected(){return (WHAT == selected);}
    private boolean isPeopleSelected(){
        return (PEOPLE == selected);
    }
    private boolean isPicSelected(){
        return (PIC == selected);
    }


    /**
     * Maps a count to badge text: 0 or less gives "", 1 to 99 gives the digits (42 gives "42"),
     * and 100 or more gives "99+" (250 gives "99+").
     */
    String formatCount(int count){
        String res = "";
        if ( count <= 0){
            res = "";
        } else if (count >0 && count < 100){
            res = Integer.toString(count);
        } else{
            res = "99+";
        }
        return res;
    }

    void unsubscribe(){
        ControlProtocol.closeQuietly(fragmentSubscription);
    }


    /**
     * Fires "currentAlbum" so bound views recompute; the fragment subscription calls it with 1, 2
     * or 3.
     */
    public void setCurrentAlbum(int album)
    {
        currentAlbum = album;

        this.presentationModelChangeSupport.firePropertyChange("currentAlbum");
    }




    /**
     * Album kind codes produced by the constructor's fragment mapping.
     */
    static final int CLOUD_ALBUM_FRAGMENT = 1;
    static final int LOCAL_ALBUM_FRAGMENT = 2;

    static final int UNKNOWN_ALBUM_FRAGMENT = 3;

    private static final String TAG = "MainActivityPresentationModel";
}
