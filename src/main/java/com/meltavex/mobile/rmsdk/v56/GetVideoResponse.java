/*
 * Models the v56.getVideo reply: metadata such as subject, duration and image, plus an array of
 * RFiles entries, each field bound to its JSON key by JsonProperty. Every value, including
 * durations and sizes, is kept as a String, so callers must parse numbers themselves.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetVideoResponse extends ResponseBase {
	@JsonProperty("cid2")
	private String cid2;
	@JsonProperty("duration")
	private String duration;
	@JsonProperty("hd")
	private String hd;
	@JsonProperty("img")
	private String img;
	@JsonProperty("key")
	private String key;
	/**
	 * Unlike the list getters in the user responses, getRfiles returns this array as stored. It
	 * can be null, so check it before iterating.
	 */
	@JsonProperty("rfiles")
	private RFiles[] rfiles;
	@JsonProperty("subject")
	private String subject;
	@JsonProperty("textid")
	private String textId;
	@JsonProperty("vid")
	private String vid;

	/**
	 * This is the only constructor, and the class has no no-argument constructor. It sets vid;
	 * every other field starts as null until it is filled.
	 */
	public GetVideoResponse(String vid) {
		this.vid = vid;
	}
	
	public String getCid2() {
		return cid2;
	}
	public String getDuration() {
		return duration;
	}
	public String getHd() {
		return hd;
	}
	public String getImg() {
		return img;
	}
	public String getKey() {
		return key;
	}
	public RFiles[] getRfiles() {
		return rfiles;
	}
	public String getSubject() {
		return subject;
	}
	public String getTextId() {
		return textId;
	}
	public String getVid() {
		return vid;
	}
	public void setCid2(String cid2) {
		this.cid2 = cid2;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public void setHd(String hd) {
		this.hd = hd;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setRfiles(RFiles[] rfiles) {
		this.rfiles = rfiles;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public void setTextId(String textId) {
		this.textId = textId;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}

	/**
	 * Extends ResponseBase like the outer class and holds one file entry: its size, total time,
	 * type and url, all stored as Strings.
	 */
	public static class RFiles extends ResponseBase{
		@JsonProperty("filesize")
		private String filesize;
		@JsonProperty("totaltime")
		private String totaltime;
		@JsonProperty("type")
		private String type;
		@JsonProperty("url")
		private String url;

		public String getFilesize() {
			return filesize;
		}
		public String getTotaltime() {
			return totaltime;
		}
		public String getType() {
			return type;
		}
		public String getUrl() {
			return url;
		}
		public void setFilesize(String filesize) {
			this.filesize = filesize;
		}
		public void setTotaltime(String totaltime) {
			this.totaltime = totaltime;
		}
		public void setType(String type) {
			this.type = type;
		}
		public void setUrl(String url) {
			this.url = url;
		}
	}
}
