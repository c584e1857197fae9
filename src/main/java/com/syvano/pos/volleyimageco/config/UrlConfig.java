/*
 * Builds the absolute addresses the app requests, from a single shared instance created on first
 * use. The constructor sets five public base addresses, or derives all of them from the pos.server
 * system property, and every getter then joins one base with a fixed query or page fragment.
 * Interface getters mostly append "m=...&a=..." to app3_url_pre, which ends in "?"; web-page
 * getters append "index.php?..." or a view path to wangcai_url, which ends in "/". Some getters
 * join through StringUtils.handlerUrlAddParams instead, and getUploadUrl adds the current session
 * id. Because the bases are public and mutable, changing one alters every URL built afterwards.
 */
package com.syvano.pos.volleyimageco.config;

import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.utils.StringUtils;

/**
 * 接口配置
 * 
 */
public class UrlConfig {

	/**
	 * Creates the instance on the first call and is synchronized, so concurrent first calls cannot
	 * each build one and read pos.server separately. Later calls return the same object, so a
	 * pos.server value set after the first call has no effect.
	 */
	public static synchronized UrlConfig getInstance() {
		if (urlConfig == null) {
			urlConfig = new UrlConfig();
		}
		return urlConfig;
	}
	/**
	 * Null until the first getInstance call, and only that method assigns it.
	 */
	private static UrlConfig urlConfig = null;
	
	
	/**
	 * 关于服务器的情况
	 */
	public String app3_url_pre = "https://epos.dev.alpha-corp.example/App3/index.php?";
	/**
	 * Like every instance field initialiser, these run before the constructor body, so the
	 * constructor's assignments replace these starting values. url_map and url_queue are empty
	 * only until then.
	 */
	public String wangcai_url = "https://test.beta-shop.example/";
	public String url_map = "";
	public String url_queue = "";
	
	
	
	/**
	 * 设置服务器地址
	 */
	private  UrlConfig()
	{
		// Default bases, kept when pos.server is unset or empty.
		app3_url_pre = "https://epos.beta-shop.example/App3/index.php?";
		wangcai_url = "https://www.beta-shop.example/";
		// This assignment wins over wangcai_cardstore's own initialiser further down, because all
		// field initialisers run before this body, wherever they are declared.
		wangcai_cardstore = "https://cp.beta-shop.example/mallh5.html?id=40424";
		url_map = "https://epos.beta-shop.example/App3/index.php?";
		// url_queue and wangcai_cardstore have no getter in this class; they are exposed only as
		// public fields.
		url_queue = "https://www.beta-shop.example/view/restaurant/queuingApp/";
		// The system property pos.server (a base ending in "/", e.g. "http://127.0.0.1:8080/") points
		// the app at another server: all five bases are then built from it.
		String server = System.getProperty("pos.server");
		// An empty property counts as unset, so the defaults above stay.
		if (server != null && server.length() > 0) {
			app3_url_pre = server + "App3/index.php?";
			// The bare server becomes the web base, so a getter such as getHelp yields server +
			// "index.php?g=Epos&m=Wap&a=help".
			wangcai_url = server;
			// The id=40424 query is carried over unchanged; only the host part moves.
			wangcai_cardstore = server + "mallh5.html?id=40424";
			// url_map stays equal to app3_url_pre in both branches, so getH5MapUrl and the app3
			// getters share one host.
			url_map = server + "App3/index.php?";
			url_queue = server + "view/restaurant/queuingApp/";
		}
	}
	
	
	
	//---------------------------Java-----------------------------------------

	/**
	 * 交接班
	 */
	private String settle_daily_urlparam = "m=Interface&a=ShiftSettleDaily";

	/**
	 * 获取结算时间
	 */
	private String settle_time_urlparam = "m=Interface&a=ShiftSettleSelect";

	/**
	 * App版本检测
	 */
	private String version_check_urlparam = "m=Interface&a=AppVersion";

	/**
	 * Pos接口->GetPosInfo
	 */
	private String get_pos_info_url = "m=User&a=GetPosInfo";

	/**
	 * Pos接口->Logout
	 */
	private String pos_logout_url = "m=Interface&a=Logout";

	/**
	 * Pos接口->Login
	 */
	private String pos_interface_url = "m=Interface&a=Login";

	/**
	 * 登陆接口(用于店长)->Logout
	 */
	private String manager_logout_url = "m=Interface&a=NodeLogout";

	/**
	 * 登陆接口(用于店长)->Login
	 */
	private String manager_interface_url = "m=Interface&a=NodeLogin";

	/**
	 * (激活使用)Pos接口->Activate
	 */
	private String activite_url = "m=Interface&a=ActivateEpos";

	/**
	 * (注册使用)接口->RegisterNode
	 */
	private String manager_register_url = "m=Interface&a=RegisterNode";

	/**
	 * 发送短信验证码
	 */
	private String get_check_code_url = "m=Interface&a=SendCheckCode";

	/**
	 * 获取绑定的POS机信息
	 */
	private String get_bindpos_info_url = "m=Interface&a=QueryPosCode";

	/**
	 * 门店列表,用于选择门店
	 */
	private String storesimple_list_url = "m=Interface&a=SelectStore";

	/**
	 * 门店列表,用于管理门店
	 */
	private String store_list_url = "m=Interface&a=ListStore";

	/**
	 * 创建门店
	 */
	private String create_store_url = "m=Interface&a=CreateStore";

	/**
	 * 编辑门店
	 */
	private String edit_store_url = "m=Interface&a=EditStore";

	/**
	 * 码上送卡列表
	 */
	private String card_send_url = "m=Interface&a=SendGoods";

	/**
	 * 码上送详情(主账号)
	 */
	private String card_senddetail_manager_url = "m=Interface&a=GoodsSendDetail";

	/**
	 * 码上送详情(营业终端)
	 */
	private String card_senddetail_url = "m=Interface&a=GoodsSendDetail";

	/**
	 * 营业终端获取卡列表
	 */
	private String card_listforpos_url = "m=Interface&a=OperListGoods";

	/**
	 * 获取卡列表
	 */
	private String card_list_url = "m=Interface&a=ListGoods";

	/**
	 * 创建卡Url
	 */
	private String create_card_url = "m=Interface&a=CreateGoods";

	/**
	 * 编辑卡Url
	 */
	private String edit_card_url = "m=Interface&a=EditGoods";

	/**
	 * 设置卡片码上送分配Url
	 */
	private String edit_cardSendDetail_url = "m=Interface&a=GoodsSendSet";

	/**
	 * 为店铺添加卡的数量Url
	 */
	private String add_card_url = "m=Interface&a=AddStorage";

	/**
	 * 创建收银终端Url
	 */
	private String terminal_create_url = "m=Interface&a=CreateEpos";

	/**
	 * 终端列表
	 */
	private String terminal_list_url = "m=Interface&a=ListEpos";

	/**
	 * 设置默认终端
	 */
	private String terminal_defset_url = "m=Interface&a=SetDefaultEpos";

	/**
	 * 终端状态转变
	 */
	private String terminal_statechange_url = "m=Interface&a=SetEposStatus";

	/**
	 * 获取收银终端信息
	 */
	private String terminal_info_url = "m=Interface&a=EposInfo";

	/**
	 * 获取收银终端信息(主营业终端用)
	 */
	private String terminal_infoForEpos_url = "m=Interface&a=GetPosInfo";

	/**
	 * 获取会员卡列表
	 */
	private String member_type_params = "m=Interface&a=GetMemberCardList";

	/**
	 * 新增会员
	 */
	private String member_add_params = "m=Interface&a=AddMember";

	/**
	 * 赠送积分
	 */
	private String member_giveInteral_params = "m=Interface&a=GiveIntegral";

	/**
	 * 会员详情修改
	 */
	private String member_MemberBD_params = "m=Interface&a=MemberBD";

	/**
	 * 获取店铺lbs信息
	 */
	private String h5params_map = "m=Pos&a=StoreLbsSet";

	//----------cms网站接口-----------------
	
	/**
	 * 扫码支付
	 */
	private String wap_alipay = "index.php?g=Alipay&m=Index&a=wap_alipay";
	/**
	 * 扫码支付(快捷支付)
	 */
	private String wap_salipay = "index.php?g=Alipay&m=Index&a=wap_salipay";

	/**
	 * 线下支付指令发送
	 */
	private String paysend = "index.php?g=Epos&m=Wap&a=paysend";
	/**
	 * 微商城
	 */
	private String wap_myGroupShop = "index.php?g=Alipay&m=Index&a=wap_myGroupShop";
	/**
	 * 消息列表
	 */	
	private String messagesList = "index.php?g=Epos&m=Wap&a=messagesList";
	/**
	 * 码商城Url
	 */	
	public String wangcai_cardstore = "https://cp.beta-shop.example/mallh5.html?id=40424";
	/**
	 * 帮助中心
	 */
	private String help = "index.php?g=Epos&m=Wap&a=help";
	/**
	 * 外卖
	 */	
	private String takeOut = "index.php?g=Epos&m=Wap&a=takeOut";
	/**
	 * 小贷
	 */	
	private String posLoan = "index.php?g=Epos&m=Wap&a=posLoan";
	/**
	 * 账户明细
	 */	
	private String accountPosition = "index.php?g=Epos&m=Wap&a=accountPosition";
	/**
	 * 账户拆分
	 */	 
	private String accountUsers = "index.php?g=Epos&m=Wap&a=accountUsers";
	/**
	 * 密码重置
	 */	
	private String resetPwd = "index.php?g=Home&m=ForgetPwd&a=resetPwd";
	/**
	 * 协议
	 */	
	public String agree = "index.php?g=Home&m=Agree&a=agree";
	/**
	 * 升级配置
	 */	
	private String upgrade = "index.php?g=Epos&m=Wap&a=upgrade";
	/**
	 * 微信绑定链接
	 */	
	private String wxBinding = "index.php?g=Label&m=Index&a=wxBinding";

	
	//------------网站地址补充(跟上面的不同)----------------

	/**
	 * 网站动态码资讯(H5)-管理者
	 */
	private String wangcai_wf_m = "view/app/index.html";
	
	/**
	 * 网站动态码资讯(H5)-普通用户
	 */
	private String wangcai_wf_u = "view/app/verifier.html";
	
	/**
	 * 爆品 首页(H5)
	 */
	private String wcapp = "index.php?g=Epos&m=Epos&a=wcapp";
	
	/**
	 * 商城 交易记录
	 */
	private String purchases = "index.php?g=Epos&m=Wap&a=purchases";

	/**
	 * 某一笔 条码 撤销
	 */
	private String cancel = "m=Pos&a=InputCodeForRollback";
	
	/**
	 * 交易列表
	 */
	private String ListTrans = "m=Pos&a=ListTrans";
	
	/**
	 * 图片上传
	 */
	private String upload_url = "m=Interface&a=UploadImg";

	/**
	 * WAP端激活
	 */
	private String activate_params ="m=Pos&a=ActivatePosForApp";

		
		//------------x,返回url------------------------
	/**
	 * app版本的更新
	 */
	public String getVersion_check_url() {
		return app3_url_pre + version_check_urlparam;
	}

	/**
	 * 获取结算时间
	 */
	public String getSettle_time_url() {
		return app3_url_pre + settle_time_urlparam;
	}
	/**
	 * 交接班
	 */
	public String getSettle_daily_url() {
		return app3_url_pre + settle_daily_urlparam;
	}
	
	/**
	 * 获取POS信息
	 */
	public String getGetPosInfoUrl() {
		// Uses the User module, unlike getTerminal_infoForEpos_url, which asks the Interface
		// module for the same action name.
		return app3_url_pre + get_pos_info_url;
	}
	
	/**
	 * 登陆接口(用于营业终端)
	 */
	public String getLoginPosUrl() {
		return app3_url_pre + pos_interface_url;
	}

	/**
	 * 登陆接口(用于店长)
	 */
	public String getLoginManagerUrl() {
		return app3_url_pre + manager_interface_url;
	}

	/**
	 * 激活Url
	 */
	public String getActivateUrl() {
		// This is the Interface-module activation; getActivateH5_url builds the separate
		// Pos-module one.
		return app3_url_pre + activite_url;
	}

	/**
	 * 注册Url
	 */
	public String getRegisterUrl() {
		return app3_url_pre + manager_register_url;
	}

	/**
	 * 创建卡Url
	 */
	public String getCreate_card_url() {
		return app3_url_pre + create_card_url;
	}

	/**
	 * 营业终端登出Url
	 */
	public String getPos_logout_url() {
		return app3_url_pre + pos_logout_url;
	}

	/**
	 * 用于店长登出Url
	 */
	public String getManager_logout_url() {
		return app3_url_pre + manager_logout_url;
	}

	/**
	 * 店铺选择列表Url
	 */
	public String getStoresimple_list_url() {
		return app3_url_pre + storesimple_list_url;
	}

	/**
	 * 获取短信验证码Url
	 */
	public String getGet_check_code_url() {
		return app3_url_pre + get_check_code_url;
	}

	/**
	 * 门店列表,用于管理门店
	 */
	public String getStore_list_url() {
		return app3_url_pre + store_list_url;
	}

	/**
	 * 创建门店
	 */
	public String getCreate_store_url() {
		return app3_url_pre + create_store_url;
	}

	/**
	 * 编辑门店
	 */
	public String getEdit_store_url() {
		return app3_url_pre + edit_store_url;
	}

	/**
	 * 码上送详情(主账号)
	 */
	public String getCard_senddetail_manager_url() {
		// card_senddetail_manager_url and card_senddetail_url hold the same string, so this getter
		// and getCard_senddetail_url return identical URLs.
		return app3_url_pre + card_senddetail_manager_url;
	}

	/**
	 * 码上送卡列表Url
	 */
	public String getCard_send_url() {
		return app3_url_pre + card_send_url;
	}

	/**
	 * 码上送详情Url(营业终端)
	 */
	public String getCard_senddetail_url() {
		return app3_url_pre + card_senddetail_url;
	}

	/**
	 * 营业终端获取卡列表Url
	 */
	public String getCard_listforpos_url() {
		return app3_url_pre + card_listforpos_url;
	}

	/**
	 * 获取卡列表Url
	 */
	public String getCard_list_url() {
		return app3_url_pre + card_list_url;
	}

	/**
	 * 设置卡片码上送分配Url
	 */
	public String getEdit_cardSendDetail_url() {
		return app3_url_pre + edit_cardSendDetail_url;
	}

	/**
	 * 编辑卡Url
	 */
	public String getEdit_card_url() {
		return app3_url_pre + edit_card_url;
	}

	/**
	 * 添加生成卡数量
	 */
	public String getAdd_card_url() {
		return app3_url_pre + add_card_url;
	}

	/**
	 * 创建营业终端Url
	 */
	public String getTerminal_create_url() {
		return app3_url_pre + terminal_create_url;
	}

	/**
	 * 终端信息
	 */
	public String getTerminal_info_url() {
		return app3_url_pre + terminal_info_url;
	}

	/**
	 * 设置默认终端Url
	 */
	public String getTerminal_defset_url() {
		return app3_url_pre + terminal_defset_url;
	}

	/**
	 * 终端状态转变
	 */
	public String getTerminal_statechange_url() {
		return app3_url_pre + terminal_statechange_url;
	}

	/**
	 * 获取收银终端信息(主营业终端用)
	 */
	public String getTerminal_infoForEpos_url() {
		return app3_url_pre + terminal_infoForEpos_url;
	}

	/**
	 * 终端列表
	 */
	public String getTerminal_list_url() {
		return app3_url_pre + terminal_list_url;
	}

	/**
	 * 获取会员卡列表
	 */
	public String getMemberTypes_url() {
		// Joins through StringUtils.handlerUrlAddParams rather than +, so how base and parameters
		// are separated is left to that helper. The getters down to getH5MapUrl do the same.
		return StringUtils.handlerUrlAddParams(app3_url_pre, member_type_params);
	}

	/**
	 * 新增会员
	 */
	public String getMemberAdd_url() {
		return StringUtils.handlerUrlAddParams(app3_url_pre, member_add_params);
	}

	/**
	 * 增加积分
	 */
	public String getMemberGiveInteral_url() {
		return StringUtils.handlerUrlAddParams(app3_url_pre,
				member_giveInteral_params);
	}

	/**
	 * 修改会员详情
	 */
	public String getMemberBD_url() {
		return StringUtils.handlerUrlAddParams(app3_url_pre,
				member_MemberBD_params);
	}

	/**
	 * 获取已经绑定POS机信息
	 */
	public String getBindPosInfoUrl() {
		return StringUtils.handlerUrlAddParams(app3_url_pre,
				get_bindpos_info_url);
	}


	/**
	 * 店铺lbs设置(H5)
	 */
	public String getH5MapUrl() {
		// Uses url_map, not app3_url_pre, as the base; the constructor gives both the same value.
		return StringUtils.handlerUrlAddParams(url_map, h5params_map);
	}

	/**
	 * wap端激活
	 */
	public String getActivateH5_url() {
		// Back to plain concatenation on app3_url_pre, but with the Pos module; getCancel and
		// getListTrans follow the same pattern.
		return app3_url_pre + activate_params;
	}
	
	/**
	 * 某一笔 条码 撤销
	 */
	public String getCancel() {
		return app3_url_pre + cancel;
	}


	/**
	 * 交易列表
	 */
	public String getListTrans() {
		return app3_url_pre + ListTrans;
	}



	/**
	 * 扫码支付
	 */
	public String getWap_alipay(){
		return wangcai_url + wap_alipay;
	}
	
	/**
	 * 扫码支付（快捷版）
	 */
	public String getWap_salipay(){
		return wangcai_url + wap_salipay;
	}
	
	/**
	 * WAP页-账户明细
	 */
	public String getAccountPosition(){
		return wangcai_url + accountPosition;
	}
	
	/**
	 * 账户拆分
	 */
	public String getAccountUsers(){
		return wangcai_url + accountUsers;
	}
	
	public String getHelp(){
		return wangcai_url + help;
	}
	
	public String getMessagesList(){
		return wangcai_url + messagesList;
	}
	
	public String getWap_myGroupShop(){
		return wangcai_url + wap_myGroupShop;
	}
	
	/**
	 * 外卖
	 */
	public String getTakeOut(){
		return wangcai_url + takeOut;
	}
	
	/**
	 * 小贷
	 */
	public String getPosLoan(){
		return wangcai_url + posLoan;
	}
	
	/**
	 * 爆品
	 */
	public String getWcapp(){
		return wangcai_url + wcapp;
	}
	
	/**
	 * 线下支付
	 */
	public String getPaysend(){
		return wangcai_url + paysend;
	}
	
	/**
	 * 升级配置文件
	 */
	public String getUpgrade(){
		return wangcai_url + upgrade;
	}
	
	/**
	 * 微信绑定链接
	 */
	public String getWxBinding(){
		return wangcai_url + wxBinding;
	}

	/**
	 * 文件上传
	 */
	public String getUploadUrl(){
		// The only getter that adds per-session data. The sid is read from LoginManager on each
		// call and appended as is, so a URL kept from before a login or session change carries the
		// old value. A sid of "abc" gives app3_url_pre + "m=Interface&a=UploadImg&sid=abc".
		return app3_url_pre + upload_url +"&sid="+ LoginManager.getInstance().getSid();
	}
	
	/**
	 * 密码重置
	 */
	public String getResetPwd(){
		return wangcai_url + resetPwd;
	}
	
	/**
	 * 协议
	 */
	public String getAgree(){
		// agree is public and not final, so code that changes it changes this result.
		return wangcai_url + agree;
	}
	
	/**
	 * 动态码资讯(H5)-管理者
	 */
	public String getWangcai_wf_m(){
		return wangcai_url + wangcai_wf_m;
	}
	
	/**
	 * 动态码资讯(H5)-普通用户
	 */
	public String getWangcai_wf_u(){
		return wangcai_url + wangcai_wf_u;
	}

	/**
	 * 商城 交易记录
	 */
	public String getPurchases(){
		return wangcai_url + purchases;
	}
}
