/*
 * Process-wide login state in a lazily created singleton. startLogin builds a manager or POS
 * request from a LoginRecord, posts it on a background thread, parses the reply and reports
 * progress through EventBusUtil integer events. Most getters branch on isManager, which reads the
 * stored loginRecord, to pick the manager or the POS login model. The get*Model accessors create
 * empty models when none is set, so reads before login give empty values instead of failing on a
 * null model. clear drops the instance and marks it not live, so a login thread still running on
 * the old instance skips its result handling.
 */
package com.syvano.pos.cachemanager;

import com.syvano.pos.bean.DragItemBean;
import com.syvano.pos.bean.LoginRecord;
import com.syvano.pos.constant.Config;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.http.RequestModelFactory;
import com.syvano.pos.model.BaseLoginInfoModel;
import com.syvano.pos.model.ManagerLoginInfoModel;
import com.syvano.pos.model.PosLoginInfoModel;
import com.syvano.pos.model.TerminalInfoForEposModel;
import com.syvano.pos.model.TerminalItemModel;
import com.syvano.pos.utils.EventBusUtil;
import com.syvano.pos.utils.SharedPreferencesManager;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;

public class LoginManager {

    public static final String BANK_CHANNEL_SHHS = "90";
    public static final String BANK_CHANNEL_GANSU = "91";
    public static final String BANK_CHANNEL_STARPOS = "92";
    /**
     * Created by getInstance on first use and again after each clear.
     */
    private static LoginManager loginManager = null;

    private PosLoginInfoModel posLoginInfoModel;
    private TerminalInfoForEposModel posInfo;
    /**
     * Set by startLogin when it launches a request, and reset when that request ends or by
     * exitLogOpt; while it is true, another startLogin only posts the in-progress event.
     */
    public boolean isLogining = false;
    /**
     * True only after the last parsed login reply was judged successful; startLogin then skips the
     * request when the requested role matches the current one.
     */
    private boolean isLoginSuccess = false;
    /**
     * Cleared by clear on the instance being discarded; the login thread checks it before touching
     * commonResp or the login flags.
     */
    public boolean isLive = true;
    /**
     * 初始化数据是否完成
     */
    public boolean isInit = false;

    /**
     * Manager-role login data. Several getters test this field directly instead of calling
     * getManagerLoginInfoModel, so that they do not create an empty model.
     */
    private ManagerLoginInfoModel managerLoginInfoModel;

    /**
     * Decides the role through isManager and supplies the user name and POS id; startLogin's
     * parameter shadows it and does not assign it.
     */
    public LoginRecord loginRecord;
    /**
     * Last login reply, or an error reply built by handleConnectException; getErrorDes reads its
     * description.
     */
    public CommonResp commonResp;

    private LoginManager() {
    }

    /**
     * 退出登录参数
     */
    public static void clear() {
        if (loginManager != null) {
            loginManager.isLive = false;
        }
        loginManager = null;
    }

    public static synchronized LoginManager getInstance() {
        if (loginManager == null) {
            loginManager = new LoginManager();
        }
        return loginManager;
    }

    /**
     * A missing model part makes the chain throw, which is caught here, and a null result is
     * mapped to an empty string, so the channel checks below always compare a non-null value.
     */
    public String getBankChannel() {

        String bank_channel = "";
        try {
            if (isManager()) {
                bank_channel = getManagerLoginInfoModel().getService_list().getBank_channel();
            } else {
                bank_channel = getPosLoginInfoModel().getService_list().getBank_channel();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return bank_channel == null ? "" : bank_channel;
    }

    /**
     * With no login data the channel is empty, so this is false.
     */
    public boolean isSHHS_channel() {
        return getBankChannel().equals(BANK_CHANNEL_SHHS);
    }

    public boolean isSTARPOS_channel() {
        return getBankChannel().equals(BANK_CHANNEL_STARPOS);
    }

    public String getErrorDes() {
        String error = "未知错误";
        if (commonResp != null) {
            error = commonResp.getResp_desc();
        }
        return error;
    }


    /**
     * With no model set, the accessor returns a fresh empty model, so the result is that model's
     * node id rather than an exception.
     */
    public String getNodeId() {
        if (isManager()) {
            return getManagerLoginInfoModel().getNode_id();
        }
        return getPosLoginInfoModel().getNode_id();
    }

    public boolean isPayManager() {
        return getManagerLoginInfoModel().getApp_pay_flag().equals("1");
    }

    public boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    /**
     * Unlike getNodeId, this reads the fields directly, so a missing model or permission list
     * falls through to "v0" without creating an empty model.
     */
    public String getWc_version() {
        if (isManager()) {
            if (managerLoginInfoModel != null) {
                BaseLoginInfoModel.PermissionBean permission = managerLoginInfoModel.getService_list();
                if (permission != null) {
                    return permission.getWc_version();
                }
            }
        } else if (posLoginInfoModel != null) {
            BaseLoginInfoModel.PermissionBean permission = posLoginInfoModel.getService_list();
            if (permission != null) {
                return permission.getWc_version();
            }
        }
        // default version when no permission info is loaded
        Config.getInstance();
        return "v0";
    }

    /**
     * Returns 0 when the role's model or permission list is absent, otherwise the permission
     * list's bank value.
     */
    public int getBank_permissions() {
        if (isManager()) {
            if (managerLoginInfoModel == null) {
                return 0;
            }
            BaseLoginInfoModel.PermissionBean permission = managerLoginInfoModel.getService_list();
            if (permission == null) {
                return 0;
            }
            return permission.getBank();
        }
        if (posLoginInfoModel == null) {
            return 0;
        }
        BaseLoginInfoModel.PermissionBean permission = posLoginInfoModel.getService_list();
        if (permission == null) {
            return 0;
        }
        return permission.getBank();
    }


    /**
     * Allowed shortcut names in default order; getCollation_info uses this array both as the
     * fallback list and as the filter for stored entries.
     */
    private String[] names = {"会员", "营销活动", "日结", "和包电子券", "沃支付电子券", "团购卡券",
            "腾瑞明验证", "储值卡", "微信礼品卡"};

    /**
     * The manager role reads the name from pos_info, the POS role from the model itself; any
     * exception, such as a missing pos_info, leaves the empty string.
     */
    public String getStore_name() {
        String store_name = "";
        try {
            if (isManager()) {
                store_name = getManagerLoginInfoModel().getPos_info().getStore_name();
            } else {
                store_name = getPosLoginInfoModel().getStore_name();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return store_name;
    }

    /**
     * Only the manager role can report a default POS: true when the manager model's
     * app_default_pos is non-empty.
     */
    public boolean isBindDefaultPos() {
        if (isManager()) {
            if (StringUtils.isEmpty(getManagerLoginInfoModel().getApp_default_pos())) {
                return false;
            }
            return  true;
        }
        return false;
    }

    public boolean isHaveStore() {
        return managerLoginInfoModel != null && managerLoginInfoModel.getStore_count() > 0;

    }

    public boolean isHaveTerminal() {
        return managerLoginInfoModel != null && managerLoginInfoModel.getEpos_count() > 0;
    }

    /**
     * Empty string for the POS role, a missing manager model or a null node id.
     */
    public String getManagerNodeId() {
        if (isManager()) {
            if (managerLoginInfoModel != null) {
                if (managerLoginInfoModel.getNode_id() != null) {
                    return managerLoginInfoModel.getNode_id();
                }
            }
        }
        return "";
    }

    public String getManagerLogoUrl() {
        if (managerLoginInfoModel != null) {
            return managerLoginInfoModel.getHead_photo();
        }
        return "";
    }

    /**
     * Returns null, not an empty list, when the role's model is absent, so callers must handle
     * null.
     */
    public List<BaseLoginInfoModel.BannerBean> getBanner() {
        if (isManager()) {
            if (managerLoginInfoModel != null) {
                return managerLoginInfoModel.getBanner();
            }
        }else {
            if (posLoginInfoModel != null) {
                return posLoginInfoModel.getBanner();
            }
        }
          return null;
    }

    /**
     * 获取绑定pos机的基本信息
     */
    public TerminalInfoForEposModel getPosInfo() {
        // Never returns null: without a stored posInfo, each call builds a new empty model, and
        // changes made to that model are not kept.
        if (posInfo != null) {
            return posInfo;
        }
        return  new TerminalInfoForEposModel();
    }

    public void setPosInfo(TerminalInfoForEposModel posInfo) {
        this.posInfo = posInfo;
    }

    /**
     * A manager record without a manager model falls through to the POS model's sid; the result is
     * empty when there is no record.
     */
    public String getSid() {

        if (loginRecord != null) {
            if (loginRecord.isManager()&& managerLoginInfoModel !=null) {
                return managerLoginInfoModel.getSid();
            }
            if (posLoginInfoModel !=null) {
                return posLoginInfoModel.getSid();
            }
        }
        return "";
    }

    public boolean isManager() {
        if (loginRecord != null) {
            return loginRecord.isManager();
        }
        return false;
    }

    /**
     * 获取终端唯一号 (POSId),如果登录了EPOS，则使用登录的EPOS编号，如没有登录EPOS，则使用管家默认绑定的终端编号
     */
    public String getPosId() {

        // POS role takes the id from loginRecord; manager role takes it from the manager model's
        // pos_info, which updateBindPosInfo fills in.
        if (!isManager()) {
            if (loginRecord != null) {
                return loginRecord.getPosId();
            }
            return "";
        }
        ManagerLoginInfoModel.PosInfoBean posInfo = managerLoginInfoModel.getPos_info();
        return posInfo != null ? posInfo.getPos_id() : "";

    }


    public String getUserName() {
        if (loginRecord != null) {
            return loginRecord.getUserName();
        }
        return "";
    }

    /**
     * Logs out locally by clearing the flags and the POS model, then blanks the stored password
     * and saves the record, so a later startLogin with that record returns false until a password
     * is set again.
     */
    public void exitLogOpt() {
        isLoginSuccess = false;
        isLogining = false;
        setPosLoginInfoModel(null);
        if (loginRecord != null) {
            loginRecord.setPwd("");
            SharedPreferencesManager.getInstance().saveLoginRecord(loginRecord);
        }
    }

    /**
     * With no saved entries (null or empty), returns a fresh bean for each entry of names, in that
     * order. Otherwise it keeps the saved entries in saved order and drops any whose name is not
     * in names; for example, saved entries A, X, B, where X is not listed, give A, B.
     */
    public List<DragItemBean> getCollation_info() {

        List<String> nameList = new ArrayList<>();
        Collections.addAll(nameList, names);
        List<DragItemBean> beanList = null;
        if (isManager()) {
            if (getManagerLoginInfoModel() != null) {
                beanList = getManagerLoginInfoModel().getCollation_info();
            }
        } else {
            if (getPosLoginInfoModel() != null) {
                beanList = getPosLoginInfoModel().getCollation_info();
            }
        }

        List<DragItemBean> beanLists = new ArrayList<>();

        if (beanList == null || beanList.size() < 1) {
            for (String name : names) {
                DragItemBean bean = new DragItemBean();
                bean.setName(name);
                beanLists.add(bean);
            }
        } else {
            for (DragItemBean bean : beanList) {
                if (nameList.contains(bean.getName())) {
                    beanLists.add(bean);
                }
            }
        }
        return beanLists;
    }

    /**
     * Stores the list on the current role's model; the accessors create an empty model if needed,
     * so the list always has a model to land on.
     */
    public void setCollation_info(List<DragItemBean> collation_info) {
        if (isManager()) {
            if (getManagerLoginInfoModel() != null) {
                getManagerLoginInfoModel().setCollation_info(collation_info);
            }
        } else {
            if (getPosLoginInfoModel() != null) {
                getPosLoginInfoModel().setCollation_info(collation_info);
            }
        }
    }

    /**
     * Lazily creates an empty model, so callers always get a non-null one; after exitLogOpt sets
     * it to null, the next call makes a new empty model.
     */
    public PosLoginInfoModel getPosLoginInfoModel() {
        if (posLoginInfoModel == null) {
            posLoginInfoModel = new PosLoginInfoModel();
        }
        return posLoginInfoModel;
    }

    /**
     * isInit is set by any non-null model and is not reset here when null is passed later.
     */
    public void setPosLoginInfoModel(PosLoginInfoModel posLoginInfoModel) {
        if (posLoginInfoModel != null) {
            this.isInit = true;
        }
        this.posLoginInfoModel = posLoginInfoModel;
    }

    public ManagerLoginInfoModel getManagerLoginInfoModel() {
        if (managerLoginInfoModel == null) {
            managerLoginInfoModel = new ManagerLoginInfoModel();
        }
        return managerLoginInfoModel;
    }

    public void setManagerLoginInfoModel(ManagerLoginInfoModel managerLoginInfoModel) {
        if (managerLoginInfoModel != null) {
            this.isInit = true;
        }
        this.managerLoginInfoModel = managerLoginInfoModel;
    }

    /**
     * Points the manager's default POS at the given terminal, creating pos_info when missing, and
     * copies the id, store name and status into it. The node id comes from getManagerNodeId, so it
     * is empty unless the role is manager. A manager model must already be set.
     */
    public void updateBindPosInfo(TerminalItemModel terminalItemModel) {
        ManagerLoginInfoModel.PosInfoBean pos_info = managerLoginInfoModel.getPos_info();
        if (pos_info == null) {
            pos_info = new ManagerLoginInfoModel.PosInfoBean();
            managerLoginInfoModel.setPos_info(pos_info);
        }
        managerLoginInfoModel.setApp_default_pos(terminalItemModel.getPos_id());
        pos_info.setNode_id(getManagerNodeId());
        pos_info.setPos_id(terminalItemModel.getPos_id());
        pos_info.setStore_name(terminalItemModel.getStore_name());
        pos_info.setPos_status(terminalItemModel.getPos_status());
    }

    /**
     * 开始 登录
     *
     * @param loginRecord
     * @return true
     * 开始 登录，false 无法登录，出现错误
     */
    public synchronized boolean startLogin(final LoginRecord loginRecord) {
        // Returns false only for a null record or an empty password; every other path returns true
        // and reports through events. The checks run in order: already logged in as the same role,
        // then not yet logging in, then otherwise in progress.
        boolean result = true;
        if (loginRecord == null || StringUtils.isEmpty(loginRecord.getPwd())) {
            result = false;
        } else if (isLoginSuccess && isManager() == loginRecord.isManager()) {
            // login success
            EventBusUtil.postEvent(1004);
        } else if (!isLogining) {
            // Set under the method lock before the thread starts, so a concurrent call sees it and
            // takes the in-progress branch.
            isLogining = true;
            // login started
            EventBusUtil.postEvent(1002);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    RequestModel requestModel;
                    // The role comes from the parameter, not from the stored loginRecord.
                    if (loginRecord.isManager()) {
                        requestModel = RequestModelFactory.buildLoginManagerModel(loginRecord);
                    } else {
                        requestModel = RequestModelFactory.buildLoginPosModel(loginRecord);
                    }
                    Response response = null;
                    try {
                        // Blocking call, which is why it runs off the calling thread; an
                        // IOException ends the run through handleConnectException, which resets
                        // isLogining and posts the failure event.
                        response = HttpUtil.getInstance().postSyn(requestModel);
                    } catch (IOException e) {
                        e.printStackTrace();
                        handleConnectException(e);
                        return;
                    }

                    // If clear ran in the meantime, the reply is dropped and no event is posted.
                    if (isLive) {
                        commonResp = ParseTool.parseToCommonRespForOk(response);
                        boolean isSuccess = false;
                        // A parse exception leaves isSuccess false and rewrites commonResp's
                        // description and errId, so getErrorDes reports the parse failure and the
                        // failure event follows.
                        try {
                            isSuccess = ParseTool.handLoginResp(commonResp.getRespData(), loginRecord);
                        } catch (Exception e) {
                            commonResp.setResp_desc("解析异常");
                            commonResp.errId = "-1";
                            e.printStackTrace();
                        }
                        if (isSuccess) {
                            isLoginSuccess = true;
                            EventBusUtil.postEvent(1004);
                        } else {
                            isLoginSuccess = false;
                            // login failed
                            EventBusUtil.postEvent(1003);
                        }
                        // Cleared last, after the result flag and the event.
                        isLogining = false;
                    }
                }
            });

            thread.start();
        } else {
            // login already in progress
            EventBusUtil.postEvent(1005);
        }
        return result;
    }

    /**
     * exception 都是网络异常，不需要解析数据
     *
     * @param exception
     */
    private void handleConnectException(IOException exception) {
        // The description starts as a fixed text, is replaced by the exception message, then by a
        // timeout text for SocketTimeoutException; after that it follows the same failure path as
        // startLogin.
        commonResp = new CommonResp();
        commonResp.setResp_desc("登录异常");
        if (exception != null) {
            commonResp.setResp_desc(exception.getMessage());
            if (exception instanceof SocketTimeoutException) {
                commonResp.setResp_desc("登录超时");
            }
        }
        commonResp.errId = "-1";
        commonResp.errMsg = " 请求异常" + exception.getMessage();
        this.isLoginSuccess = false;
        EventBusUtil.postEvent(1003);
        isLogining = false;
    }

    /**
     * A missing link in the role's gtconfig chain throws, which is caught and leaves an empty
     * string; a null agency value itself is returned as null.
     */
    public String getStarPos_agency() {
        String agency ="";
        try {
            if (isManager()) {
                agency = getManagerLoginInfoModel().getService_list().getGtconfig().getAgency();
            } else {
                agency = getPosLoginInfoModel().getService_list().getGtconfig().getAgency();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return agency;
    }

    /**
     * Same lookup chain and fallback as getStarPos_agency, for the company id.
     */
    public String getStarPos_companyId() {
        String companyId ="";
        try {
            if (isManager()) {
                companyId = getManagerLoginInfoModel().getService_list().getGtconfig().getCompanyId();
            } else {
                companyId = getPosLoginInfoModel().getService_list().getGtconfig().getCompanyId();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
       return companyId;
    }

    /**
     * Same lookup chain and fallback as getStarPos_agency, for the key.
     */
    public String getStarPos_key() {
        String key ="";
        try {
            if (isManager()) {
                key = getManagerLoginInfoModel().getService_list().getGtconfig().getKey();
            } else {
                key = getPosLoginInfoModel().getService_list().getGtconfig().getKey();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return key;
    }
}
