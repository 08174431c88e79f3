package com.melnenix.square;

import static com.melnenix.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garretor.melnenix.R;
import com.melnenix.chat.Peer;
import com.melnenix.stub.StubStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A square picture's comments, in pages of 100, and a new one (its owner is told). */
public class CommentTest extends SquareBase {

    @Test
    public void pagesOf100AndANewComment() throws Exception {
        StubStore.SquareImage lake = post(bob, "lake");
        for (int i = 0; i < 101; i++) {
            store.addComment(lake.imageId, 0, bob, "c" + i, 0).squareId = lake.id;
        }
        main(ann, 1);
        try (Peer bobsApp = new Peer(run.server, bob.mobilePhone, bob.pwd)) {
            Activity pager = open(0);
            Activity comments = moreItem(pager, pager.getString(R.string.comments) + "(101)");
            ListView list = comments.findViewById(R.id.comment_list);
            assertTrue(run.idleUntil(() -> list.getAdapter().getCount() == 100, 5000));
            assertTrue(withText(comments.getWindow().getDecorView(), "Bob").isShown());

            // at the list's end the next page comes
            list.smoothScrollToPosition(99);
            assertTrue(run.idleUntil(() -> list.getAdapter().getCount() == 101, 10000));

            // the pen opens the editor; an empty comment is refused, a written one is sent
            comments.findViewById(R.id.input_img_relaLayout).performClick();
            View send = comments.findViewById(R.id.iv_send_comment);
            assertTrue(run.idleUntil(send::isShown, 10000));
            send.performClick();
            String empty = comments.getString(R.string.control_please_comment);
            assertTrue(run.idleUntil(() -> empty.equals(ShadowToast.getTextOfLatestToast()), 10000));
            ((EditText) comments.findViewById(R.id.et_input_comment)).setText("Nice lake");
            run.idleUntil(() -> true, 0);
            send.performClick();
            assertTrue(run.idleUntil(() -> store.image(lake.imageId).comments.size() == 102, 5000));
            StubStore.Comment mine = store.image(lake.imageId).comments.get(101);
            assertEquals(ann.id, mine.userId);
            assertEquals("Nice lake", mine.content);
            assertTrue(run.idleUntil(() -> bobsApp.take(611) != null, 5000));
            assertTrue(run.idleUntil(() -> withText(list, "Nice lake") != null, 5000));
        }
    }
}
