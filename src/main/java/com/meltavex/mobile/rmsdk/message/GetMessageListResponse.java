/*
 * Result of message.getList. The annotated constructor maps unread_count, count, page_size and
 * message_list, decoding the list into MessageResponseItem objects. The getters are read-only, and
 * toString flattens the header and every item into text for logging.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetMessageListResponse extends ResponseBase {

	private int unreadCount; // 未读消息的数目
	private int count; // 总消息列表条数
	private int pageSize; // 每页的大小
	/**
	 * The array reference is kept as received and returned as the same reference by
	 * getMessageList, so edits to it change this response.
	 */
	private MessageResponseItem[] messageList;

	@JsonCreator
	public GetMessageListResponse(
			@JsonProperty("unread_count") int unreadCount,
			@JsonProperty("count") int count,
			@JsonProperty("page_size") int pageSize,
			@JsonProperty("message_list") MessageResponseItem[] messageList) {
		super();
		this.unreadCount = unreadCount;
		this.count = count;
		this.pageSize = pageSize;
		this.messageList = messageList;
	}

	public int getCount() {
		return count;
	}

	public MessageResponseItem[] getMessageList() {
		return messageList;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	@Override
	public String toString() {
		// Produces one header line, for example unread count: 2,count: 5,page size: 10, followed
		// by one line per message such as id: 9,user_id: 3,... ending with is_out_message.
		StringBuilder retStr = new StringBuilder();

		retStr.append("unread count: ").append(this.unreadCount)
				.append(",count: ").append(this.count).append(",page size: ")
				.append(this.pageSize).append("\n");

		// A null list yields only the header line.
		if (messageList != null) {
			for (MessageResponseItem item : messageList) {
				// Reads the item's package-private fields directly, which works because the item
				// class is nested here.
				retStr.append("id: ").append(item.id).append(",");
				retStr.append("user_id: ").append(item.userId).append(",");
				retStr.append("user_name: ").append(item.userName).append(",");
				retStr.append("head_url: ").append(item.headUrl).append(",");
				retStr.append("time: ").append(item.time).append(",");
				retStr.append("title: ").append(item.title).append(",");
				retStr.append("content: ").append(item.content).append(",");
				retStr.append("is_read: ").append(item.isRead).append(",");
				retStr.append("is_out_message: ").append(item.isOutMessage)
						.append("\n");
			}
		}

		return retStr.toString();
	}

	/**
	 * One message entry decoded from each element of message_list. It has getters only, so its
	 * fields can be changed only by code in this package.
	 */
	public static class MessageResponseItem {

		int id;
		int userId;
		String userName;
		String headUrl;
		/**
		 * Kept as the raw time value; no unit is applied here.
		 */
		long time;
		String title;
		String content;
		/**
		 * is_read and is_out_message are stored as integers, not booleans.
		 */
		int isRead;
		int isOutMessage;

		@JsonCreator
		public MessageResponseItem(@JsonProperty("id") int id,
				@JsonProperty("user_id") int userId,
				@JsonProperty("user_name") String userName,
				@JsonProperty("head_url") String headUrl,
				@JsonProperty("time") long time,
				@JsonProperty("title") String title,
				@JsonProperty("content") String content,
				@JsonProperty("is_read") int isRead,
				@JsonProperty("is_out_message") int isOutMessage) {
			super();
			this.id = id;
			this.userId = userId;
			this.userName = userName;
			this.headUrl = headUrl;
			this.time = time;
			this.title = title;
			this.content = content;
			this.isRead = isRead;
			this.isOutMessage = isOutMessage;
		}

		public String getContent() {
			return content;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public int getId() {
			return id;
		}

		public int getIsOutMessage() {
			return isOutMessage;
		}

		public int getIsRead() {
			return isRead;
		}

		public long getTime() {
			return time;
		}

		public String getTitle() {
			return title;
		}

		public int getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

	}

}
