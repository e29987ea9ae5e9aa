/*
 * Holds one parsed JSON object for an image: its id, a like count, a user_self_id string, and
 * lists of comments and likes, each list element being another Gson-mapped type. Gson fills the
 * private fields by reflection under the keys given in @SerializedName, so the getters only read
 * back what parsing or a later setter stored, and any key missing from the JSON leaves its field
 * null.
 */
package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class CommentDataModal {

    @SerializedName("image_id")
    @Expose
    private String imageId;
    /**
     * Boxed, so an absent or null total_likes stays null, and unboxing it into an int would then
     * throw.
     */
    @SerializedName("total_likes")
    @Expose
    private Integer totalLikes;
    @SerializedName("user_self_id")
    @Expose
    private String userSelfId;
    @Expose
    @SerializedName("comments")
    private ArrayList<GalleryImageCommentPojo> comments = null;
    @Expose
    @SerializedName("likes")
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
