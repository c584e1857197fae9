/*
 * Describes the t_upload table, which stores an action name with its request parameters as a JSON
 * string, and also serves as its row object. turnToRequestModel rebuilds request parameters from
 * the stored JSON.
 */
package com.syvano.pos.database.table;

import com.syvano.pos.http.RequestModel;
import com.syvano.pos.utils.GsonUtil;

public class TableUploadBean {
	public static final String TABLE_NAME = "t_upload";
	public static final String FIELD_id = "_id";
	public static final String FIELD_action = "action";
	public static final String FIELD_paramsJson = "paramsJson";
	
	
	/**
	 * Builds a statement that creates _id as an auto-numbered integer key plus the text columns
	 * action and paramsJson.
	 */
	public static String sql_create = "CREATE TABLE "+TABLE_NAME+" ("+FIELD_id+" INTEGER primary key autoincrement, " 
    		+" "+ FIELD_action+" text, " 
    		+" "+FIELD_paramsJson+" text)";

	private int id;
	private String action;
	private String paramsJson;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getParamsJson() {
		return paramsJson;
	}

	public void setParamsJson(String paramsJson) {
		this.paramsJson = paramsJson;
	}

	/**
	 * Only the parameters are restored from paramsJson; action is not set on the returned model.
	 */
	public RequestModel turnToRequestModel(){
		RequestModel requestModel = new RequestModel();
		requestModel.putParam(GsonUtil.GsonToMapString(getParamsJson()));
		return requestModel;
	}
}
