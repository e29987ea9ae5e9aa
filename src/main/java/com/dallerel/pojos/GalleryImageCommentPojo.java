/*
 * Maps one element of the comments array: author name, email and IP, the comment text, two date
 * strings, comment and post ids, and the commenting user's id and names. All eleven fields are
 * Strings that Gson writes by reflection from the key in each @SerializedName, bypassing the
 * setters, and the getters return those values or null for keys the JSON lacked.
 */
package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GalleryImageCommentPojo {

    @Expose
    @SerializedName("comment_author")
    private String commentAuthor;
    @Expose
    @SerializedName("comment_author_email")
    private String commentAuthorEmail;
    @SerializedName("comment_author_IP")
    @Expose
    private String commentAuthorIP;
    @Expose
    @SerializedName("comment_content")
    private String commentContent;
    /**
     * Both date fields are plain strings and no time zone or format handling happens here, so
     * comparing or converting them is up to the code that reads them.
     */
    @Expose
    @SerializedName("comment_date")
    private String commentDate;
    @Expose
    @SerializedName("comment_date_gmt")
    private String commentDateGmt;
    /**
     * Mixed-case key comment_ID, so a key spelled comment_id in the JSON would not match and the
     * field would stay null.
     */
    @Expose
    @SerializedName("comment_ID")
    private String commentID;
    /**
     * String-typed, so a numeric comment_post_ID in the JSON is kept as its text.
     */
    @SerializedName("comment_post_ID")
    @Expose
    private String commentPostID;
    /**
     * These name fields sit beside commentAuthor with no link between them, and each is filled
     * only from its own key.
     */
    @Expose
    @SerializedName("user_first_name")
    private String userFirstName;
    /**
     * Read as text even if the JSON holds a number.
     */
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("user_last_name")
    private String userLastName;

    /**
     * @return The commentAuthor
     */
    public String getCommentAuthor() {
        return commentAuthor;
    }

    /**
     * @return The commentAuthorEmail
     */
    public String getCommentAuthorEmail() {
        return commentAuthorEmail;
    }

    /**
     * @return The commentAuthorIP
     */
    public String getCommentAuthorIP() {
        return commentAuthorIP;
    }

    /**
     * @return The commentContent
     */
    public String getCommentContent() {
        return commentContent;
    }

    /**
     * @return The commentDate
     */
    public String getCommentDate() {
        return commentDate;
    }

    /**
     * @return The commentDateGmt
     */
    public String getCommentDateGmt() {
        return commentDateGmt;
    }

    /**
     * @return The commentID
     */
    public String getCommentID() {
        return commentID;
    }

    /**
     * @return The commentPostID
     */
    public String getCommentPostID() {
        return commentPostID;
    }

    /**
     * @return The userFirstName
     */
    public String getUserFirstName() {
        return userFirstName;
    }

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @return The userLastName
     */
    public String getUserLastName() {
        return userLastName;
    }

    /**
     * @param commentAuthor The comment_author
     */
    public void setCommentAuthor(String commentAuthor) {
        // Setters only assign; they run for code that builds or edits a comment, and Gson never
        // calls them during parsing.
        this.commentAuthor = commentAuthor;
    }

    /**
     * @param commentAuthorEmail The comment_author_email
     */
    public void setCommentAuthorEmail(String commentAuthorEmail) {
        this.commentAuthorEmail = commentAuthorEmail;
    }

    /**
     * @param commentAuthorIP The comment_author_IP
     */
    public void setCommentAuthorIP(String commentAuthorIP) {
        this.commentAuthorIP = commentAuthorIP;
    }

    /**
     * @param commentContent The comment_content
     */
    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * @param commentDate The comment_date
     */
    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    /**
     * @param commentDateGmt The comment_date_gmt
     */
    public void setCommentDateGmt(String commentDateGmt) {
        this.commentDateGmt = commentDateGmt;
    }

    /**
     * @param commentID The comment_ID
     */
    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    /**
     * @param commentPostID The comment_post_ID
     */
    public void setCommentPostID(String commentPostID) {
        this.commentPostID = commentPostID;
    }

    /**
     * @param userFirstName The user_first_name
     */
    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    /**
     * @param userId The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @param userLastName The user_last_name
     */
    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }


}
