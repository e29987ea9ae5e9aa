package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.a.a.a_2;
import com.google.a.a.c;

import java.util.ArrayList;

@Keep
public class CommentDataModal {

    @c(a = "image_id")
    @a_2
    private String imageId;
    @c(a = "total_likes")
    @a_2
    private Integer totalLikes;
    /**
     * Every value is stored exactly as it is set. No getter or setter checks or converts anything.
     */
    @c(a = "user_self_id")
    @a_2
    private String userSelfId;
    /**
     * Starts null, not empty. Callers must check for null before they iterate or read the size.
     */
    @a_2
    @c(a = "comments")
    private ArrayList<GalleryImageCommentPojo> comments = null;
    /**
     * Starts null, like comments. The list is not linked to totalLikes in any way, so the two can
     * disagree.
     */
    @a_2
    @c(a = "likes")
    private ArrayList<GalleryImageLikePojo> likes = null;


    /**
     * @return The comments
     */
    public ArrayList<GalleryImageCommentPojo> getComments() {
        return comments;
    }

    /**
     * @return The imageId
     */
    public String getImageId() {
        return imageId;
    }

    /**
     * @return The likes
     */
    public ArrayList<GalleryImageLikePojo> getLikes() {
        return likes;
    }

    /**
     * @return The totalLikes
     */
    public Integer getTotalLikes() {
        return totalLikes;
    }

    /**
     * @return The userSelfId
     */
    public String getUserSelfId() {
        return userSelfId;
    }

    /**
     * @param comments The comments
     */
    public void setComments(ArrayList<GalleryImageCommentPojo> comments) {
        this.comments = comments;
    }

    /**
     * @param imageId The imageId
     */
    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /**
     * @param likes The likes
     */
    public void setLikes(ArrayList<GalleryImageLikePojo> likes) {
        this.likes = likes;
    }

    /**
     * @param totalLikes The totalLikes
     */
    public void setTotalLikes(Integer totalLikes) {
        this.totalLikes = totalLikes;
    }

    /**
     * @param userSelfId The userSelfId
     */
    public void setUserSelfId(String userSelfId) {
        this.userSelfId = userSelfId;
    }
}
