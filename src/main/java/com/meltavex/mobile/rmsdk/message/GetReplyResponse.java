/*
 * Result of message.get. The annotated constructor maps count, title, is_out_message and
 * reply_list, decoding the list into MessageReplyItem objects. Getters expose the values
 * unchanged, and toString prints a header line followed by one line per reply.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetReplyResponse extends ResponseBase{
	
	private int count;
	private String title;
	private int isOutMessage;
	/**
	 * Kept as received and returned as the same array reference by getReplyList.
	 */
	private MessageReplyItem[] replyList;
	
	@JsonCreator
	public GetReplyResponse(@JsonProperty("count") int count,
			@JsonProperty("title") String title,
			@JsonProperty("is_out_message") int isOutMessage,
			@JsonProperty("reply_list") MessageReplyItem[] replyList) {
		super();
		this.count = count;
		this.title = title;
		this.isOutMessage = isOutMessage;
		this.replyList = replyList;
	}

	public int getCount() {
		return count;
	}

	public int getIsOutMessage() {
		return isOutMessage;
	}

	public MessageReplyItem[] getReplyList() {
		return replyList;
	}

	public String getTitle() {
		return title;
	}
	
	@Override
	public String toString() {
		StringBuilder retStr = new StringBuilder();
		
		// Header example: count: 2,title: hi,is_out_message: 0, then a newline.
		retStr.append("count: ").append(this.count).append(",title: ").append(this.title).append(",is_out_message: ").append(this.isOutMessage).append("\n");
		
		// With a null reply list, only the header is returned.
		if(replyList != null) {
			for(MessageReplyItem item : replyList) {
				// Item fields are read directly because MessageReplyItem is nested in this class.
				retStr.append("user_id: ").append(item.userId).append(",user_name: ").append(item.userName).
				append(",head_url: ").append(item.headUrl).append(",time: ").append(item.time).
				append(",content: ").append(item.content).append("\n");
			}
		}
		
		return retStr.toString();
	}

	/**
	 * One reply decoded from reply_list; unlike MessageResponseItem, it carries no id or title of
	 * its own.
	 */
	public static class MessageReplyItem {
		
		int userId;
		String userName;
		String headUrl;
		long time;
		String content;
		
		@JsonCreator
		public MessageReplyItem(@JsonProperty("user_id") int userId,
				@JsonProperty("user_name") String userName,
				@JsonProperty("head_url") String headUrl,
				@JsonProperty("time") long time,
				@JsonProperty("content") String content) {
			super();
			this.userId = userId;
			this.userName = userName;
			this.headUrl = headUrl;
			this.time = time;
			this.content = content;
		}

		public String getContent() {
			return content;
		}
		public String getHeadUrl() {
			return headUrl;
		}
		public long getTime() {
			return time;
		}
		public int getUserId() {
			return userId;
		}
		public String getUserName() {
			return userName;
		}
		
	}

}
