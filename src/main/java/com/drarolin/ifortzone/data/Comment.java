/*
 * Represents a comment with nested replies, built from a database cursor by column name and turned
 * into JSON by a shared Gson instance. fromCursor fills the scalar fields but leaves replies as an
 * empty list, so cursor-built comments serialize with no replies.
 */
package com.drarolin.ifortzone.data;

import android.database.Cursor;

import com.drarolin.ifortzone.util.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class Comment {
    private static Gson gson = new Gson();
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("userId")
    private long userId;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("commentId")
    private long commentId;
    @Expose
    @SerializedName("msgId")
    private long msgId;
    @Expose
    @SerializedName("like")
    private int likeCount;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Starts empty rather than null, so serialization writes an empty array when no replies were
     * added.
     */
    @Expose
    @SerializedName("replies")
    private List<Comment> replies = new ArrayList<Comment>();

    /**
     * Looks columns up by name, so column order in the query does not matter, unlike
     * CreditCard.fromCursor.
     */
    public static Comment fromCursor(Cursor c) {
        Comment item = new Comment();
        item.id = CommonUtils.getColumnLong(c, "id");
        item.userId = CommonUtils.getColumnLong(c, "user_id");
        item.userName = CommonUtils.getColumnString(c, "user_name");
        item.commentId = CommonUtils.getColumnLong(c, "comment_id");
        item.msgId = CommonUtils.getColumnLong(c, "msg_id");
        item.content = CommonUtils.getColumnString(c, "content");
        item.likeCount = CommonUtils.getColumnInt(c, "like");
        item.status = CommonUtils.getColumnString(c, "status");

        return item;
    }

    /**
     * Returns the JSON text typed as Object, with each reply nested recursively as a full comment
     * object.
     */
    public final Object toJson() {
        return gson.toJson(this);
    }
}
