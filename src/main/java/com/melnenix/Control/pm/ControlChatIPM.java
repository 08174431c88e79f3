/*
 * Item model for one chat row; RoboBinding fills the raw text through updateData, and the row
 * exposes it as formatted HTML.
 */
package com.melnenix.Control.pm;

import android.text.Html;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ControlChatIPM extends AbstractPresentationModel implements ItemPresentationModel<String> {

    String content = "";

    public ControlChatIPM() {

    }

    public CharSequence getContent() {
        // The text is parsed again on every read, and the initial empty string yields empty text.
        return Html.fromHtml(content);
    }


    @Override
    public void updateData(int position, String content) {
        this.content = content;
    }

}
