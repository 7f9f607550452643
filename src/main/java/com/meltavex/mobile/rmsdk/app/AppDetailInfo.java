/*
 * Carries one app record built from a JSON object: the @JsonCreator constructor takes each field
 * through a parameter tagged with its JSON key and stores the value unchanged, with no checks or
 * defaults. The list arrays of the app-list, my-apps and friend-play responses hold these records,
 * and each one nests an AlternateResponse for its alternate_urls object. After construction every
 * field can be read or replaced through its own getter and setter. No field depends on another, so
 * a setter changes only its own value.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class AppDetailInfo {


	/**
	 * Read from the alternate_urls key as a nested object with its own orig_url value, not as a
	 * plain string.
	 */
	private AlternateResponse alternateUrls;
	private int appId;
	private String appName;
	/**
	 * Held as float like price, so a decimal rating from JSON is kept in binary floating point and
	 * may differ slightly from the text it came from.
	 */
	private float appRate;
	private int appRateCount;
	private int appSize;
	private String appSubType;
	private String appType;
	private String company;
	private int downloadCount;
	private String downloadUrl;
	private String flexField;
	private String iconUrl;
	private String introduction;
	private String keyword;
	private String language;
	private String logoLarge;
	private String logoSmall;
	private int os;
	private String osRequire;
	private String packageName;
	private float price;
	/**
	 * The only long field, so release_date values beyond the int range still fit.
	 */
	private long releaseDate;
	private String resolutions;
	private String shortDesc;
	private String sourceStoreName;
	private String version;
	/**
	 * Unlike every other field here it has package access, so classes in this package can reach
	 * the array without the accessors.
	 */
	String[] wapSnapshots;
	
	@JsonCreator
	public AppDetailInfo(@JsonProperty("app_id") int appId,
			@JsonProperty("source_store_name") String sourceStoreName,
			@JsonProperty("app_name") String appName,
			@JsonProperty("company") String company,
			@JsonProperty("introduction") String introduction,
			@JsonProperty("short_desc") String shortDesc,
			@JsonProperty("keyword") String keyword,
			@JsonProperty("package_name") String packageName,
			@JsonProperty("alternate_urls") AlternateResponse alternateUrls,
			@JsonProperty("download_url") String downloadUrl,
			@JsonProperty("price") float price,
			@JsonProperty("release_date") long releaseDate,
			@JsonProperty("app_size") int appSize,
			@JsonProperty("icon_url") String iconUrl,
			@JsonProperty("logo_small") String logoSmall,
			@JsonProperty("logo_large") String logoLarge,
			@JsonProperty("wap_snapshots") String[] wapSnapshots,
			@JsonProperty("app_type") String appType,
			@JsonProperty("app_sub_type") String appSubType,
			@JsonProperty("language") String language,
			@JsonProperty("resolutions") String resolutions,
			@JsonProperty("os_require") String osRequire,
			@JsonProperty("version") String version,
			@JsonProperty("app_rate") float appRate,
			@JsonProperty("app_rate_count") int appRateCount,
			@JsonProperty("os") int os,
			@JsonProperty("download_count")int downloadCount,
			@JsonProperty("flex_field")String flexField ){
		this.appId = appId;
		this.sourceStoreName = sourceStoreName;
		this.appName = appName;
		this.company = company;
		this.introduction = introduction;
		this.shortDesc = shortDesc;
		this.keyword = keyword;
		this.packageName = packageName;
		this.alternateUrls = alternateUrls;
		this.downloadUrl = downloadUrl;
		this.price = price;
		this.releaseDate = releaseDate;
		this.appSize = appSize;
		this.iconUrl  = iconUrl;
		this.logoSmall = logoSmall;
		this.logoLarge = logoLarge;
		this.appType = appType;
		// Assigned after appType although it comes before it in the parameter list; the order is
		// harmless because each assignment reads only its own parameter.
		this.wapSnapshots = wapSnapshots;
		this.appSubType = appSubType;
		this.language = language;
		this.resolutions = resolutions;
		this.osRequire = osRequire;
		this.version = version;
		this.appRate = appRate;
		this.appRateCount = appRateCount;
		this.os = os ;
		this.downloadCount = downloadCount;
		this.flexField = flexField;
		
	}
	
	/**
	 * Returns the nested object itself, so calling setOrigUrl on it changes the alternate URL held
	 * by this record.
	 */
	public AlternateResponse getAlternateUrls() {
		return alternateUrls;
	}
	
	public int getAppId() {
		return appId;
	}


	public String getAppName() {
		return appName;
	}


	public float getAppRate() {
		return appRate;
	}


	public int getAppRateCount() {
		return appRateCount;
	}


	public int getAppSize() {
		return appSize;
	}


	public String getAppSubType() {
		return appSubType;
	}


	public String getAppType() {
		return appType;
	}


	public String getCompany() {
		return company;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getFlexField() {
		return flexField;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getIntroduction() {
		return introduction;
	}


	public String getKeyword() {
		return keyword;
	}


	public String getLanguage() {
		return language;
	}

	public String getLogoLarge() {
		return logoLarge;
	}

	public String getLogoSmall() {
		return logoSmall;
	}

	public int getOs() {
		return os;
	}

	public String getOsRequire() {
		return osRequire;
	}
	
	public String getPackageName() {
		return packageName;
	}

	/**
	 * Returned as stored. Checking for a set price such as 0.99 with == can fail, because float
	 * holds most decimals only approximately.
	 */
	public float getPrice() {
		return price;
	}


	public long getReleaseDate() {
		return releaseDate;
	}

	public String getResolutions() {
		return resolutions;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public String getSourceStoreName() {
		return sourceStoreName;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Returns the stored array, not a copy, so writing to an element changes this record.
	 */
	public String[] getWapSnapshots() {
		return wapSnapshots;
	}

	public void setAlternateUrls(AlternateResponse alternateUrls) {
		this.alternateUrls = alternateUrls;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}


	public void setAppRate(float appRate) {
		this.appRate = appRate;
	}

	public void setAppRateCount(int appRateCount) {
		this.appRateCount = appRateCount;
	}

	

	public void setAppSize(int appSize) {
		this.appSize = appSize;
	}

	public void setAppSubType(String appSubType) {
		this.appSubType = appSubType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setFlexField(String flexField) {
		this.flexField = flexField;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLogoLarge(String logoLarge) {
		this.logoLarge = logoLarge;
	}

	public void setLogoSmall(String logoSmall) {
		this.logoSmall = logoSmall;
	}

	public void setOs(int os) {
		this.os = os;
	}

	public void setOsRequire(String osRequire) {
		this.osRequire = osRequire;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setReleaseDate(long releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setResolutions(String resolutions) {
		this.resolutions = resolutions;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	public void setSourceStoreName(String sourceStoreName) {
		this.sourceStoreName = sourceStoreName;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Keeps the caller's array itself, so later changes the caller makes to it show up here;
	 * passing null leaves the field null.
	 */
	public void setWapSnapshots(String[] wapSnapshots) {
		this.wapSnapshots = wapSnapshots;
	}

}
