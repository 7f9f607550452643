/*
 * One entry of the emoticon_list in a status.getEmoticons result. The @JsonCreator constructor
 * fills icon, description and emotion, and each field also has a public setter.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * status.getEmoticons方法返回结果中的emoticon_list字段
 */
public class EmotionIconItem {

	private String icon;

	private String description;

	private String emotion;

	/**
	 * The description field is read from the key desc, not description.
	 */
	@JsonCreator
	public EmotionIconItem(@JsonProperty("icon") String icon,
			@JsonProperty("desc") String description,
			@JsonProperty("emotion") String emotion) {
		
		this.icon = icon;
		this.description = description;
		this.emotion = emotion;
	}

	public String getDescription() {
		return description;
	}

	public String getEmotion() {
		return emotion;
	}

	public String getIcon() {
		return icon;
	}

	/**
	 * 设置表情描述
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 设置表情字符串
	 * @param emotion
	 */
	public void setEmotion(String emotion) {
		this.emotion = emotion;
	}

	/**
	 * 设置图标
	 * @param icon
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	@Override
	public String toString() {
		// Null fields print as the text null in this summary.
		return "EmotionIconItem [icon=" + icon + ", description=" + description
				+ ", emotion=" + emotion + "]";
	}
}
