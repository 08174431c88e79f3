/*
 * Backs a screen with a title and two tabs whose underline visibility and title colors all follow
 * one flag, leftSelected. init picks the three title strings and refreshes every binding. A tab
 * click updates the flag and, only when it actually changes, publishes the new side on
 * leftSelectedSubject so the screen can load that list.
 */
package com.melnenix.ui.pm;

import android.graphics.Color;
import android.view.View;

import rx.subjects.BehaviorSubject;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class MessagesActivityPM extends AbstractPresentationModel	{
    private int THEME_COLOR = 0xff4dbac9;

    /**
     * The left tab starts selected.
     */
    boolean leftSelected = true;
    private String titleText;
    private String leftTitle;
    private String rightTitle;

    /**
     * Created with no initial value, so subscribers receive nothing until the first tab switch.
     */
    public BehaviorSubject<Boolean> leftSelectedSubject = BehaviorSubject.create();

    public String getTitleText() {
        return titleText;
    }

    public String getTitleLeft() {
        return leftTitle;
    }

    public String getTitleRight() {
        return rightTitle;
    }

    @DependsOnStateOf("leftSelected")
    public int getShowLeftLine(){
        return getLeftSelected() ? View.VISIBLE : View.GONE;
    }

    /**
     * The show and hide getters are opposites: with the left tab selected, the left show-line and
     * the right hide-line are visible and the other two are gone.
     */
    @DependsOnStateOf("leftSelected")
    public int getHideLeftLine(){
        return getLeftSelected() ? View.GONE : View.VISIBLE ;
    }

    @DependsOnStateOf("leftSelected")
    public int getShowRightLine(){
        return getLeftSelected() ? View.GONE : View.VISIBLE;
    }

    @DependsOnStateOf("leftSelected")
    public int getHideRightLine(){
        return getLeftSelected() ? View.VISIBLE : View.GONE ;
    }

    @DependsOnStateOf("leftSelected")
    public int getTitleLeftColor(){
        return getLeftSelected() ? THEME_COLOR : Color.BLACK;
    }

    @DependsOnStateOf("leftSelected")
    public int getTitleRightColor(){
        return !getLeftSelected() ? THEME_COLOR : Color.BLACK ;
    }

    public boolean getLeftSelected(){
        return leftSelected;
    }

    public void setLeftSelected(boolean left){
        leftSelected = left;
        this.presentationModelChangeSupport.firePropertyChange("leftSelected");
    }

    public void titleLeftOnClick(){
        // Clicking the tab that is already selected does nothing, so no duplicate value reaches
        // the subject.
        if(!getLeftSelected()){
            setLeftSelected(true);
            leftSelectedSubject.onNext(true);
        }
    }

    public void titleRightOnClick(){
        if(getLeftSelected()){
            setLeftSelected(false);
            leftSelectedSubject.onNext(false);
        }
    }

    public void init(String starNS){
        // The literal comes first, so a null starNS falls through to the last set of titles
        // instead of throwing.
        if("StarMessage".equals(starNS)){
            titleText = "点赞消息";
            leftTitle = "收到的赞";
            rightTitle = "发出的赞";
        }else if("CommentMessage".equals(starNS)){
            titleText = "评论消息";
            leftTitle = "收到的评论";
            rightTitle = "我发出的评论";
        }else {
            titleText = "资金明细";
            leftTitle = "收入";
            rightTitle = "支出";
        }

        presentationModelChangeSupport.refreshPresentationModel();
    }

    public void clickBack(){}

    /**
     * Changes the flag without emitting on leftSelectedSubject.
     */
    public void backClick(){
        setLeftSelected(false);
    }
}
