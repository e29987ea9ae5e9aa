/*
 * Tests the full-screen image viewer for the Summer Picnic album: liking and unliking, listing
 * likers, paging to the next photo, and posting comments with their checks. openViewer signs in,
 * opens the album through GalleryTest's helpers, taps a photo and builds the viewer from the
 * intent that tap starts. stored reads a photo's likes or comments list straight from the server
 * data, so each test checks both the screen and what the server kept. firstRowName binds row 0 of
 * the panel's list by hand, without any layout pass.
 */
package com.dallerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dallerel.activities.GalleryActivity;
import com.dallerel.activities.GalleryImageViewerActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The full-screen image viewer with its likes and comments. */
public class GalleryImageViewerTest extends AppTestBase {

    /** Taps a photo of the Summer Picnic album and opens the viewer with the intent it starts. */
    private GalleryImageViewerActivity openViewer(int position) {
        signInAsJohn();
        GalleryActivity album = GalleryTest.openPicnicAlbum();
        GridView grid = GalleryTest.photos(album);
        // The tapped image view belongs to a row inflated by the adapter for the position.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.imageView_gallery_item).performClick();
        Intent intent = shadowOf(album).getNextStartedActivity();
        return Robolectric.buildActivity(GalleryImageViewerActivity.class, intent).setup().get();
    }

    private static String text(GalleryImageViewerActivity viewer, int id) {
        return ((TextView) viewer.findViewById(id)).getText().toString();
    }

    /** The name on the first row of the open panel's list. */
    private static String firstRowName(GalleryImageViewerActivity viewer) {
        RecyclerView list = viewer.findViewById(R.id.rvComments);
        // Creating a view holder of type 0 and binding it to position 0 reads the first row even
        // though the list was never laid out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        return ((TextView) row.itemView.findViewById(R.id.textView_comment_name)).getText().toString();
    }

    private JsonArray stored(int photo, String list) {
        // Path: albums[0].photos[photo].<list>, with list being "likes" or "comments".
        return server.data().getAsJsonArray("albums").get(0).getAsJsonObject().getAsJsonArray("photos")
                .get(photo).getAsJsonObject().getAsJsonArray(list);
    }

    @Test
    public void likesUnlikesListsLikersAndPagesThroughAlbum() {
        GalleryImageViewerActivity viewer = openViewer(0);
        // The first photo starts with two likes and one comment.
        assertEquals("2 Likes", text(viewer, R.id.textView_like_lable));
        assertEquals("1", text(viewer, R.id.textView_comment));

        viewer.findViewById(R.id.imageButton_like).performClick();
        waitFor("the like", () -> text(viewer, R.id.textView_like_lable).equals("3 Likes"));
        // The new like is the third entry, index 2, with the signed-in user's id 101.
        assertEquals("101", stored(0, "likes").get(2).getAsJsonObject().get("like_user_ID").getAsString());
        advance(1000);
        viewer.findViewById(R.id.imageButton_like).performClick();
        waitFor("the unlike", () -> text(viewer, R.id.textView_like_lable).equals("2 Likes"));
        // Unliking removes that entry, leaving two.
        assertEquals(2, stored(0, "likes").size());

        advance(1000);
        // Tapping the like label opens the panel, titled "Likes", listing who liked the photo.
        viewer.findViewById(R.id.textView_like_lable).performClick();
        View panel = viewer.findViewById(R.id.layoutCommentSection);
        assertEquals(View.VISIBLE, panel.getVisibility());
        waitFor("the likers", () -> ((RecyclerView) viewer.findViewById(R.id.rvComments)).getAdapter() != null);
        assertEquals("Likes", text(viewer, R.id.textViewDialogLable));
        assertEquals("Mary Miller", firstRowName(viewer));
        // While the panel is open, back only hides it; the second back below finishes the viewer.
        viewer.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(viewer.isFinishing());

        // The next photo has no likes yet; liking it reaches that photo.
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(1, true);
        advance(1000);
        assertEquals("0 Likes", text(viewer, R.id.textView_like_lable));
        viewer.findViewById(R.id.textView_like_lable).performClick();
        // With zero likes the label shows a toast instead of the panel.
        assertEquals("No likes yet", ShadowToast.getTextOfLatestToast());
        advance(1000);
        viewer.findViewById(R.id.imageButton_like).performClick();
        waitFor("the like", () -> text(viewer, R.id.textView_like_lable).equals("1 Likes"));
        assertEquals(1, stored(1, "likes").size());
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void commentsListPostAndLengthChecks() {
        GalleryImageViewerActivity viewer = openViewer(0);
        viewer.findViewById(R.id.textView_comment).performClick();
        waitFor("the comments", () -> ((RecyclerView) viewer.findViewById(R.id.rvComments)).getAdapter() != null);
        assertEquals("Peter Miller", firstRowName(viewer));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.llCommentView).getVisibility());

        EditText input = viewer.findViewById(R.id.etCommentText);
        advance(1000);
        viewer.findViewById(R.id.ivCommentArrow).performClick();
        assertEquals("Comment can't be empty", ShadowToast.getTextOfLatestToast());
        // 261 '\0' characters replaced by 'a' give 261 letters, over the 250 limit, so the post is
        // refused and the stored list keeps one comment.
        input.setText(new String(new char[261]).replace('\0', 'a'));
        advance(1000);
        viewer.findViewById(R.id.ivCommentArrow).performClick();
        assertEquals("Sorry! For better performance we decide limit of 250 characters", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored(0, "comments").size());

        input.setText("  Great photo ");
        // The keyboard's send action posts as well; the text is trimmed, the input cleared, and
        // both counters read "2".
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor("the comment", () -> text(viewer, R.id.textView_comment).equals("2"));
        assertEquals("Great photo", stored(0, "comments").get(1).getAsJsonObject().get("comment_content").getAsString());
        assertEquals("", input.getText().toString());
        assertEquals("2", text(viewer, R.id.tvCommentsCounter));
    }

    @Test
    public void answersWithoutLikesOrCommentsListThenLikeAndComment() throws Exception {
        GalleryImageViewerActivity viewer = openViewer(0);
        // comments is the same answer with its list under "comments"; each count below follows the
        // list in the reply, 0 when the reply lacks the matching list and 1 when it holds one
        // entry.
        String likes = "{\"status\":\"true\",\"msg\":\"ok\",\"data\":{\"likes\":[{\"user_first_name\":\"Mary\"}]}}";
        String comments = likes.replace("likes", "comments");
        replaceServer(200, likes);
        viewer.findViewById(R.id.textView_comment).performClick();
        waitFor("no comments", () -> text(viewer, R.id.textView_comment).equals("0"));
        replaceServer(200, comments);
        ((EditText) viewer.findViewById(R.id.etCommentText)).setText("Nice");
        advance(1000);
        viewer.findViewById(R.id.ivCommentArrow).performClick();
        waitFor("the comment", () -> text(viewer, R.id.textView_comment).equals("1"));
        viewer.onBackPressed();
        advance(1000);
        viewer.findViewById(R.id.textView_like_lable).performClick();
        waitFor("no likes", () -> text(viewer, R.id.textView_like_lable).equals("0 Likes"));
        viewer.onBackPressed();
        replaceServer(200, likes);
        advance(1000);
        viewer.findViewById(R.id.imageButton_like).performClick();
        waitFor("the like", () -> text(viewer, R.id.textView_like_lable).equals("1 Likes"));
    }
}
