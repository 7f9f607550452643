/*
 * Pairs a numeric place id with a string pid for a photo's location, read from the id and pid JSON
 * keys named on the constructor parameters.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 地点数据
 * 
 */
public class PhotoLbsData {

	/**
	 * 地点id
	 */
	private long id;
	/**
	 * Kept as a String, unlike the numeric id, and passed on as given.
	 */
	private String pid;

	/**
	 * @param id
	 *            地点id
	 */
	public PhotoLbsData(@JsonProperty("id") long id,
			@JsonProperty("pid") String pid) {
		this.id = id;
		this.pid = pid;
	}

	public long getId() {
		return id;
	}

	public String getPid() {
		return pid;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	@Override
	public String toString() {
		return "PhotoLbsData [id=" + id + ", pid=" + pid + "]";
	}

}
