/*
 * Describes the t_starpos_upload table through its column names and CREATE TABLE statement, and
 * also serves as its row object, with one field per column. The three is methods classify a row
 * from its contents: a POS payment when prdordno is set, a cancelled payment when reference_no is
 * set, and a goods return when tradeType is goodsReturn.
 */
package com.syvano.pos.database.table;

public class TableStarPosUploadBean {
	public static final String TABLE_NAME = "t_starpos_upload";
	public static final String FIELD_id = "_id";
	public static final String FIELD_code = "code";//客户端系统参考号
	public static final String FIELD_tradeType = "tradeType";//类型：支付／退货
	public static final String FIELD_prdordno = "prdordno";//POS流水号
	public static final String FIELD_reference_no = "reference_no";//系统参考号（钱包）
	public static final String FIELD_jsonstr = "jsonstr";
	
	/**
	 * Builds a statement that creates _id as an auto-numbered integer key plus five text columns:
	 * code, tradeType, prdordno, reference_no and jsonstr.
	 */
	public static String sql_create = "CREATE TABLE "+TABLE_NAME+" ("+FIELD_id+" INTEGER primary key autoincrement, " 
			+" "+ FIELD_code+" text, " 
			+" "+FIELD_tradeType+" text, " 
			+" "+FIELD_prdordno+" text, " 
			+" "+FIELD_reference_no+" text, " 
			+" "+FIELD_jsonstr+" text)";
	
	/**
	 * Row key taken from the _id column, which SQLite numbers itself on insert.
	 */
	private int id;
	/**
	 * 客户端系统参考号
	 */
	private String code;
	/**
	 * POS流水号
	 */
	private String prdordno = "";
	/**
	 * 系统参考号（钱包）
	 */
	private String reference_no = "";
	/**
	 * 类型：支付／退货
	 */
	private String tradeType;

	private String jsonstr;

	public String getPrdordno() {
		return prdordno;
	}

	public void setPrdordno(String prdordno) {
		this.prdordno = prdordno;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getJsonstr() {
		return jsonstr;
	}

	public void setJsonstr(String jsonstr) {
		this.jsonstr = jsonstr;
	}

	public String getReference_no() {
		return reference_no;
	}

	public void setReference_no(String reference_no) {
		this.reference_no = reference_no;
	}

	/**
	 * 判断是否为POS支付
	 */
	public boolean isPosPay(){
		// Requires at least two characters, so a one-character value counts as unset, and the
		// default empty string gives false.
		return (prdordno != null && prdordno.length() > 1);
	}

	/**
	 * 判断是否为取消支付
	 */
	public boolean isCancelPay(){
		// Uses the same two-character rule as isPosPay, applied to reference_no.
		return (reference_no != null && reference_no.length() > 1);
	}

	/**
	 * 判断是否为退货操作
	 */
	public boolean isGoodsReturn(){
		// Matches only the exact, case-sensitive value goodsReturn.
		return (tradeType != null && "goodsReturn".equals(tradeType));
	}
}
