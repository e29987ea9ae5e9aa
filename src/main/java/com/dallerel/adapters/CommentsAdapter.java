/*
 * Binds either an image's comments or its likes to rows of listitem_comment. The mode given to the
 * constructor decides which list getItemCount and onBindViewHolder read, so only that list must be
 * non-null. Both lists are kept as given, not copied. Each row shows a name joined from the first
 * and last names and a date passed through showDate. A comment row also shows its text, which a
 * like row hides.
 */
package com.dallerel.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerel.R;
import com.dallerel.pojos.GalleryImageCommentPojo;
import com.dallerel.pojos.GalleryImageLikePojo;
import com.dallerel.utilities.AppUtils;

import java.util.ArrayList;

/**
 * Recycler adapter for an image's comments or likes; one row layout serves both lists.
 */

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentHolder>
{
    /**
     * Read only when mode is 0.
     */
    private ArrayList<GalleryImageCommentPojo> comments;
    /**
     * Read for any mode other than 0.
     */
    private ArrayList<GalleryImageLikePojo> likes;
    /**
     * 0 lists the comments, 1 the likes.
     */
    private int mode;
    private Context context;

    public CommentsAdapter(ArrayList<GalleryImageCommentPojo> comments, ArrayList<GalleryImageLikePojo> likes, int mode, Context context)
    {
        this.comments = comments;
        this.likes = likes;
        this.mode = mode;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        // Any mode other than 0 counts the likes, so a mode of 2 behaves like 1.
        return mode == 0 ? comments.size() : likes.size();
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The parent is passed only for layout params, with attachToRoot false, because
        // RecyclerView attaches the row itself.
        View root = LayoutInflater.from(context).inflate(R.layout.listitem_comment, parent, false);
        return new CommentHolder(root);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position)
    {
        if (mode == 0) {
            GalleryImageCommentPojo comment = comments.get(position);
            holder.name.setText(AppUtils.joinWords(comment.getUserFirstName(), comment.getUserLastName()));
            // Set visible again because this holder may have shown a like before, which set the
            // text line to GONE.
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(AppUtils.emptyIfBlank(comment.getCommentContent()));
            holder.date.setText(showDate(comment.getCommentDate()));
        } else {
            GalleryImageLikePojo like = likes.get(position);
            holder.name.setText(AppUtils.joinWords(like.getUserFirstName(), like.getUserLastName()));
            // A like has no text, so a recycled comment row loses its text line.
            holder.text.setVisibility(View.GONE);
            holder.date.setText(showDate(like.getLikeDate()));
        }
    }

    /**
     * Shows a "yyyy-MM-dd HH:mm:ss" date as e.g. "05 Dec 2026"; any other text is shown as it is.
     */
    private String showDate(String date)
    {
        // The month name follows the device's default locale, as reformatDate formats with
        // Locale.getDefault().
        String shown = AppUtils.reformatDate(date, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
        // An unparsed text such as "yesterday" yields "" here, so the raw text is shown; null or
        // blank input ends as "".
        return shown.isEmpty() ? AppUtils.emptyIfBlank(date) : shown;
    }

    /**
     * Looks up the three text views once per row, so binding only sets their text.
     */
    public static class CommentHolder extends RecyclerView.ViewHolder
    {
        public TextView name;
        public TextView text;
        public TextView date;

        public CommentHolder(View root)
        {
            super(root);
            name = root.findViewById(R.id.textView_comment_name);
            text = root.findViewById(R.id.textView_comment_text);
            date = root.findViewById(R.id.textView_comment_date);
        }
    }
}
