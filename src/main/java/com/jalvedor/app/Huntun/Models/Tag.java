/*
 * Stores a key and display pair as a Realm object. key and display are mapped from JSON, while
 * type carries no Gson annotations.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Tag extends RealmObject {

	@SerializedName("key")
	@Expose
	private String key;

	@SerializedName("display")
	@Expose
	private String display;

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
