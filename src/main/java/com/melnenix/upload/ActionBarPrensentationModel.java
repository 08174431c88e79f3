/*
 * Presentation model for an action bar with left, middle and right buttons and a two-way toggle
 * between an "all" mode and a "select" mode. Each click method runs a Runnable that the owner
 * registers through a setter, and does nothing while that Runnable is null. The mode and
 * selectCount fields change only through their setters, which fire property changes so the binding
 * re-reads every getter annotated with the matching @DependsOnStateOf name.
 */
package com.melnenix.upload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.melnenix.fregment.pm.TouchBottonPresentationModel;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;

public class ActionBarPrensentationModel extends TouchBottonPresentationModel {
    Context mContext;

    public ActionBarPrensentationModel(Activity ctx) {
        super(ctx);
        mContext = ctx;
    }

    public int getMiddleSrc() {
        return R.drawable.upload;
    }

    public int getLeftSrc() {
        return R.drawable.back_button;
    }

    public int getRightSrc() {
        return R.drawable.upload_pick_select;
    }

    public void clickMiddle() {
        clickOk();
    }

    public void clickLeft() {
        clickBack();
    }

    /**
     * The right button reaches the select Runnable through clickSelectAll.
     */
    public void clickRight() {
        clickSelectAll();
    }

    Runnable back;

    public void setBackAction(Runnable action) {
        back = action;
    }

    public void clickBack() {
        if (back != null) {
            back.run();
        }
    }

    static final int ALLMODE = 0;
    static final int SELECTMODE = 1;

    /**
     * Firing "mode" makes the binding recompute every getter that depends on it. Assigning the
     * field directly would leave the bound views stale.
     */
    public void setMode(int mode) {
        this.mode = mode;
        presentationModelChangeSupport.firePropertyChange("mode");
    }

    int mode;

    @DependsOnStateOf("mode")
    public boolean getSelectEnable() {
        // For example, in ALLMODE (0) this returns true and in SELECTMODE (1) it returns false.
        // getAllEnable mirrors this, so exactly one of the two is enabled for either known mode.
        return mode != SELECTMODE;
    }

    @DependsOnStateOf("mode")
    public boolean getAllEnable() {
        return mode != ALLMODE;
    }

    public void setAllMode() {
        setMode(ALLMODE);
    }

    public void setSelectMode() {
        setMode(SELECTMODE);
    }

    Runnable select;

    public void setSelectAction(Runnable action) {
        select = action;
    }

    public void clickSelect() {
        if (select != null) {
            select.run();
        }
    }

    Runnable ok;

    /**
     * This runs the same select Runnable as clickSelect. The ok and all actions stay separate.
     */
    public void clickSelectAll() {
        if (select != null) {
            select.run();
        }
    }

    public void clickOk() {
        if (ok != null) {
            ok.run();
        }
    }

    public void setOkAction(Runnable action) {
        ok = action;
    }
    /**
     * 只选取查看全部
     */
    Runnable all;

    public void setAllAction(Runnable action) {
        all = action;
    }

    public void clickAll() {
        if (all != null) {
            all.run();
        }
    }

    @DependsOnStateOf("selectCount")
    public String getSelectText() {
        // With selectCount 3 the result is the activity_selected string followed by "(3)".
        return mContext.getString(R.string.activity_selected) + "(" + selectCount + ")";
    }

    /**
     * This is an ARGB literal with a fully opaque alpha byte.
     */
    static final int green_text = 0xFF28A7A1;
    static final int white = Color.WHITE;

    @DependsOnStateOf("mode")
    public int getAllbg() {
        // ALLMODE gives search_press and SELECTMODE gives search_normal. Any other mode value
        // falls through to transparent.
        return mode == ALLMODE ? R.drawable.search_press : (mode == SELECTMODE ? R.drawable.search_normal : R.color.transparent);
    }

    @DependsOnStateOf("mode")
    public int getAllTextColor() {
        // The text is green only in SELECTMODE. ALLMODE and any unknown mode give white.
        return mode != ALLMODE ? (mode == SELECTMODE ? green_text : white) : white;
    }

    @DependsOnStateOf("mode")
    public int getSelectbg() {
        return mode == ALLMODE ? R.drawable.create_normal : (mode == SELECTMODE ? R.drawable.create_press : R.color.transparent);
    }

    @DependsOnStateOf("mode")
    public int getSelectTextColor() {
        // The text is green only in ALLMODE. Every other mode value gives white.
        return mode != ALLMODE ? (mode == SELECTMODE ? white : white) : green_text;
    }


    int selectCount;

    /**
     * Firing "selectCount" refreshes getSelectText, whose label embeds the count.
     */
    public void setSelectCount(int count) {
        selectCount = count;
        presentationModelChangeSupport.firePropertyChange("selectCount");
    }

}
