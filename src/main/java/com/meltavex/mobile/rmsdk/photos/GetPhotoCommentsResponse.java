/*
 * Carries the result of the comments call, which is a total count plus a list of Comment entries.
 * Each Comment is built from one JSON object through its annotated constructor. The list is filled
 * from the comment_list key and the total from count. getCommentList never returns null, so
 * callers can iterate it even when the key was absent.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 获取一张照片相关评论列表响应类
 * 
 */
public class GetPhotoCommentsResponse extends ResponseBase {

	/**
	 * One comment as read from JSON. The JsonCreator constructor maps each snake_case key to its
	 * field, so adding a field means adding both a constructor parameter and its JsonProperty
	 * name.
	 */
	public static class Comment {

		private String content;
		private int fromMobile;
		private String headUrl;
		private long id;
		private long time;
		private long userId;
		private String userName;
		/**
		 * whisper and fromMobile are kept as the raw ints from JSON, and no meaning is applied to
		 * them here.
		 */
		private int whisper;

		@JsonCreator
		public Comment(@JsonProperty("id") long id,
				@JsonProperty("user_id") long userId,
				@JsonProperty("user_name") String userName,
				@JsonProperty("head_url") String headUrl,
				@JsonProperty("content") String content,
				@JsonProperty("time") long time,
				@JsonProperty("whisper") int whisper,
				@JsonProperty("from_mobile") int fromMobile) {
			this.id = id;
			this.userId = userId;
			this.userName = userName;
			this.headUrl = headUrl;
			this.content = content;
			this.time = time;
			this.whisper = whisper;
			this.fromMobile = fromMobile;
		}

		public String getContent() {
			return content;
		}

		public int getFromMobile() {
			return fromMobile;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public long getId() {
			return id;
		}

		public long getTime() {
			return time;
		}

		public long getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public int getWhisper() {
			return whisper;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setFromMobile(int fromMobile) {
			this.fromMobile = fromMobile;
		}

		public void setHeadUrl(String headUrl) {
			this.headUrl = headUrl;
		}

		public void setId(long id) {
			this.id = id;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setWhisper(int whisper) {
			this.whisper = whisper;
		}

		@Override
		public String toString() {
			return "Comment [id=" + id + ", userId=" + userId + ", userName="
					+ userName + ", headUrl=" + headUrl + ", content="
					+ content + ", time=" + time + ", whisper=" + whisper
					+ ", fromMobile=" + fromMobile + "]";
		}

	}

	@JsonProperty("comment_list")
	private List<Comment> commentList;

	/**
	 * count comes from its own JSON key and is not derived from the size of commentList, so
	 * nothing here ties the two together.
	 */
	@JsonProperty("count")
	private int count;

	public List<Comment> getCommentList() {
		// When commentList is null, each call returns a fresh empty ArrayList that is not stored,
		// so adding to it does not change this response.
		return commentList == null ? new ArrayList<Comment>() : commentList;
	}

	public int getCount() {
		return count;
	}

	public void setCommentList(List<Comment> commentList) {
		this.commentList = commentList;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
