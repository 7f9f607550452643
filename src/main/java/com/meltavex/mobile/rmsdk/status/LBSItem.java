/*
 * Location record attached to a status through StatusItem.lbsData. The @JsonCreator constructor
 * fills all seven fields from their JSON keys. The class has plain getters and setters and a
 * toString that lists every field.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class LBSItem {
	/**
	 * The JSON keys differ from the field names: "id" feeds lbsId, "pid" feeds poiId and "pname"
	 * feeds poiName. A key rename belongs in the constructor's annotations, not here.
	 */
	private long   lbsId;
	private String poiId;
	private String poiName;
	/**
	 * Latitude and longitude are long, so this class holds only whole numbers and applies no
	 * scaling of its own.
	 */
	private long   latitude;
	private long   longitude;
	private String location;
	private String comment;
	
	@JsonCreator
	public LBSItem(@JsonProperty("id") long lbsId,@JsonProperty("pid") String poiId,@JsonProperty("pname")  String poiName,@JsonProperty("latitude") long latitude,@JsonProperty("longitude") long longitude,@JsonProperty("location") String location,@JsonProperty("comment") String comment) {
		this.lbsId=lbsId;
		this.poiId=poiId;
		this.poiName=poiName;
		this.latitude=latitude;
		this.longitude=longitude;
		this.location=location;
		this.comment=comment;	
	}

	public String getComment() {
		return comment;
	}

	public long getLatitude() {
		return latitude;
	}

	public long getLbsId() {
		return lbsId;
	}

	public String getLocation() {
		return location;
	}

	public long getLongitude() {
		return longitude;
	}

	public String getPoiId() {
		return poiId;
	}

	public String getPoiName() {
		return poiName;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setLatitude(long latitude) {
		this.latitude = latitude;
	}

	public void setLbsId(long lbsId) {
		this.lbsId = lbsId;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLongitude(long longitude) {
		this.longitude = longitude;
	}

	public void setPoiId(String poiId) {
		this.poiId = poiId;
	}

	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}

	@Override
	public String toString() {
		// String concatenation prints any null field as "null" rather than throwing.
		return "LBSItem [lbsId=" + lbsId + ", poiId=" + poiId + ", poiName=" + poiName + ", latitude=" + latitude + ", longitude=" + longitude + ", location=" + location + ", comment=" + comment + "]";
	}
	
	
}
