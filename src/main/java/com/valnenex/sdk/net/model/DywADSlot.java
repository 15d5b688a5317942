/*
 * Mutable ad log record. toParams flattens it into alternating keys and values for
 * DywHttpUtils.post, where unset fields stay null and are dropped from the form.
 */
package com.valnenex.sdk.net.model;

/**
 * 一条广告日志
 */
public class DywADSlot {

	private String slotID;
	private String adFormat;
	private String info;
	private String event;
	private String extension;

	public void setSlotID(String slotID) {
		this.slotID = slotID;
	}

	public void setAdFormat(String adFormat) {
		this.adFormat = adFormat;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * 上报用的键值对
	 */
	public String[] toParams() {
		return new String[] { "slot_id", slotID, "ad_format", adFormat, "info", info,
				"event", event, "extension", extension };
	}
}
