/*
 * Decodes a response that carries an info message, an info code, a status number, a count, and a
 * list of YunTuSingelData records under "datas". Each getter returns its field as held, with no
 * defaults.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class YunTuResponse {

	@SerializedName("info")
	@Expose
	private String info;

	@SerializedName("infoCode")
	@Expose
	private String infoCode;

	@SerializedName("status")
	@Expose
	private Integer status;

	/**
	 * Kept exactly as the JSON reports it and separate from datas, so nothing here makes it equal
	 * the list's size.
	 */
	@SerializedName("count")
	@Expose
	private Integer count;

	@SerializedName("datas")
	@Expose
	private List<YunTuSingelData> datas;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public List<YunTuSingelData> getDatas() {
		return datas;
	}

	public void setDatas(List<YunTuSingelData> datas) {
		this.datas = datas;
	}

	/**
	 * infoCode is not a parameter, so an object built through this constructor has a null
	 * infoCode.
	 */
	public YunTuResponse(String info, Integer status, Integer count, List<YunTuSingelData> datas) {
		super();
		this.info = info;
		this.status = status;
		this.count = count;
		this.datas = datas;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}
