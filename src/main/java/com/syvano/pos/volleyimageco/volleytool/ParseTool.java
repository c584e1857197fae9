/*
 * Turns server replies into CommonResp objects, then into model beans. Raw text, a parsed
 * JsonObject or an OkHttp Response all go through the same code check: code "0" exposes the data
 * object, a few other codes open a forced-logout or POS rebind dialog, and parse failures become
 * code "-1". Callers then pass CommonResp.respData to one of the parse methods, which map a
 * count/list page or a single object through GsonUtil. handLoginResp also stores the login in
 * LoginManager and shared preferences, so parsing a login reply changes state beyond its return
 * value.
 */
package com.syvano.pos.volleyimageco.volleytool;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.syvano.pos.activity.ListOperateActivity;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.bean.LoginRecord;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.model.CardDetailModel;
import com.syvano.pos.model.CardItemForPosModel;
import com.syvano.pos.model.CardItemModel;
import com.syvano.pos.model.CardSendDetailEditModel;
import com.syvano.pos.model.CardSendDetailModel;
import com.syvano.pos.model.ManagerLoginInfoModel;
import com.syvano.pos.model.MemberTypeModel;
import com.syvano.pos.model.PageModel;
import com.syvano.pos.model.PosLoginInfoModel;
import com.syvano.pos.model.SettleTimeModel;
import com.syvano.pos.model.StoreModel;
import com.syvano.pos.model.StoreSimpleModel;
import com.syvano.pos.model.TerminalInfoForEposModel;
import com.syvano.pos.model.TerminalInfoModel;
import com.syvano.pos.model.TerminalItemModel;
import com.syvano.pos.model.VersionCheckModel;
import com.syvano.pos.receiver.LogoutBroadcastReceiver;
import com.syvano.pos.utils.ActivityManager;
import com.syvano.pos.utils.GsonUtil;
import com.syvano.pos.utils.LogUtils;
import com.syvano.pos.utils.SharedPreferencesManager;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.UsePermissionUtil;
import com.syvano.pos.volleyimageco.model.CommonResp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 解析json 为固定对象的工具类
 */
public class ParseTool {
    /**
     * Keys read from each reply envelope (code, msg, data) and from paged data objects (count plus
     * list, or batch_info_list for the POS card list).
     */
    private static final String KEY_code="code";
    private static final String KEY_msg="msg";
    private static final String KEY_data="data";
    private static final String KEY_count="count";
    private static final String KEY_list="list";
    private static final String KEY_list_2="batch_info_list";


    /**
     * Empty or null text goes to parseToCommonResp(null), which leaves respId empty and sets errId
     * "-1". Malformed JSON yields a fresh CommonResp whose description is the exception's simple
     * class name, so respId stays empty and isSuccess is false.
     */
    public static CommonResp parseToCommonRespByStr(String response){
       CommonResp commonResp;
        if(StringUtils.isEmpty(response)){
            commonResp= parseToCommonResp(null);
        }else{
            try {
                commonResp= parseToCommonResp(new Gson().fromJson(response,JsonObject.class));
            } catch (JsonSyntaxException e) {
                commonResp=new CommonResp();
                commonResp.setResp_desc(JsonSyntaxException.class.getSimpleName());
            }

        }
        return commonResp;



    }
    /**
     * 通用对象转为CommonResp
     * @param jsonObject
     * @return
     */
    public static  CommonResp parseToCommonResp(JsonObject jsonObject){
        CommonResp commonResp=new CommonResp();
        if(jsonObject!=null) {
            try {

                // A missing code counts as "-1". A present code is read as a string, so both a
                // numeric 0 and the string "0" match success below.
                String code = "-1";
                String msg = "";
                if (jsonObject.get(KEY_code) != null) {
                    code = jsonObject.get(KEY_code).getAsString();
                }
                // msg is read only when it is present and not JSON null, because getAsString on
                // JsonNull throws.
                if (jsonObject.get(KEY_msg) != null&&!jsonObject.get(KEY_msg).isJsonNull()) {
                    msg = jsonObject.get(KEY_msg).getAsString();
                }
                commonResp.setRespId(code);
                commonResp.setResp_desc(msg);
                if (code.equals("0")) {

                    JsonObject jsonObjectData;
                    // On success respData is never null: it is the data object, or an empty
                    // JsonObject when data is absent or is not an object (for example an array).
                    if (jsonObject.get(KEY_data) != null && jsonObject.get(KEY_data).isJsonObject()) {
                        jsonObjectData = jsonObject.get(KEY_data).getAsJsonObject();
                    } else {
                        jsonObjectData = new JsonObject();
                    }
                    commonResp.setRespData(jsonObjectData);
                } else {
                    // For these codes and every other non-zero code respData is left null; the
                    // dialog is opened from inside parsing, before the caller sees the result.
                    if(code.equals("99999")||code.equals("99998")||code.equals("99996")){//退出登录
                        CustomDialog.alertForceLogout(msg);
                    }else if(code.equals("99997")){
                        // Code "99997" asks to rebind to the manager's default POS. Confirming
                        // sends the logout broadcast; cancelling opens ListOperateActivity from
                        // the last activity. If LoginManager holds no manager info, the
                        // NullPointerException is caught below and turns the reply into code "-1".
                        CustomDialog.confirmPosBindReload(LoginManager.getInstance().getManagerLoginInfoModel().getApp_default_pos(), new CustomDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmListener() {
                                //清除登陆信息，然后跳转至登陆后的界面
                                LogoutBroadcastReceiver.sendLogoutBroad();
                            }
                        }, new CustomDialog.OnCancelsListener() {
                            @Override
                            public void onCancelListener() {
                                ListOperateActivity.toListOperateActivity(ActivityManager.getInstance().getLastActivity());

                            }
                        });

                    }

               }
            }catch (NullPointerException e){
                // Any exception while reading the envelope overwrites respId with "-1" and sets a
                // parse-error description. An object-valued code, whose getAsString throws, is one
                // such case.
                commonResp.setRespId("-1");
                commonResp.setResp_desc("json 解析异常");
            }
            catch (Exception e) {
                commonResp.setRespId("-1");
                commonResp.setResp_desc("json 解析异常");
            }

        }else {
            // Null input: respId stays empty rather than "-1", and errId/errMsg mark the missing
            // reply instead.
            commonResp.setResp_desc("返回为空");
            commonResp.setErrId("-1");
            commonResp.setErrMsg(" jsonObjectResp =null");

        }
        return commonResp;
    }



    /**
     * 解析okhttp返回为CommonResp
     * @param response
     * @return
     */
    public static CommonResp parseToCommonRespForOk(Response response){
        // Reads the OkHttp body once as text and logs it, then applies the same envelope rules as
        // parseToCommonResp. An OkHttp body can be consumed only once, so the Response can't be
        // read again after this call. Each early return sets errId "-1" and leaves respId empty.
        CommonResp commonResp=new CommonResp();
        String res="";
        if (response != null) {
            try {
                res = response.body().string();
                LogUtils.d(ParseTool.class.getSimpleName(), "response ===>" + res);
            } catch (IOException e) {
                e.printStackTrace();
                // An I/O failure while reading the body puts the exception message into the
                // description.
                commonResp.setResp_desc(e.getMessage());
                commonResp.setErrId("-1");
                commonResp.setErrMsg(" jsonObjectResp =null");
                return commonResp;
            }
        } else {
            commonResp.setResp_desc("返回为空");
            commonResp.setErrId("-1");
            commonResp.setErrMsg(" jsonObjectResp =null");
            return commonResp;
        }
        JsonObject jsonObject;
        try {
            // Malformed text returns early. Text that Gson parses to null, such as an empty body,
            // falls through to the null branch at the end.
            jsonObject = new Gson().fromJson(res, JsonObject.class);
        } catch (JsonSyntaxException e) {
            commonResp.setResp_desc("解析异常");
            commonResp.setErrId("-1");
            commonResp.setErrMsg(" jsonObjectResp =null");
            return commonResp;
        }

        if(jsonObject!=null) {
            try {

                // From here on, the code check, the data fallback and the dialog codes match
                // parseToCommonResp. The two copies must stay in step, or the same reply will give
                // different results depending on the entry point.
                String code = "-1";
                String msg = "";
                if (jsonObject.get(KEY_code) != null) {
                    code = jsonObject.get(KEY_code).getAsString();
                }
                if (jsonObject.get(KEY_msg) != null&&!jsonObject.get(KEY_msg).isJsonNull()) {
                    msg = jsonObject.get(KEY_msg).getAsString();
                }
       
                commonResp.setRespId(code);
                commonResp.setResp_desc(msg);
                if (code.equals("0")) {

                    JsonObject jsonObjectData;
                    if (jsonObject.get(KEY_data) != null && jsonObject.get(KEY_data).isJsonObject()) {
                        jsonObjectData = jsonObject.get(KEY_data).getAsJsonObject();
                    } else {
                        jsonObjectData = new JsonObject();
                    }
                    commonResp.setRespData(jsonObjectData);
                } else {
                    if(code.equals("99999")||code.equals("99998")||code.equals("99996")){//退出登录
                      CustomDialog.alertForceLogout(msg);

                    }else if(code.equals("99997")){
                        CustomDialog.confirmPosBindReload(LoginManager.getInstance().getManagerLoginInfoModel().getApp_default_pos(), new CustomDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmListener() {
                                //清除登陆信息，然后跳转至登陆后的界面
                                LogoutBroadcastReceiver.sendLogoutBroad();
                            }
                        }, new CustomDialog.OnCancelsListener() {
                            @Override
                            public void onCancelListener() {
                                ListOperateActivity.toListOperateActivity(ActivityManager.getInstance().getLastActivity());

                            }
                        });

                    }

                }
            }catch (NullPointerException e){
                commonResp.setRespId("-1");
                commonResp.setResp_desc("json 解析异常");
            }
            catch (Exception e) {
                commonResp.setRespId("-1");
                commonResp.setResp_desc("json 解析异常");
            }

        }else {
            commonResp.setResp_desc("返回为空");
            commonResp.setErrId("-1");
            commonResp.setErrMsg(" jsonObjectResp =null");

        }
        return commonResp;
    }
    /**
     * 处理校验sid返回
     * @param jsonObjectData   信息
     * @param loginRecord
     * @return sid
     */
    public static String handCheckSidResp(JsonObject jsonObjectData,LoginRecord loginRecord) {
        // Runs the login handling for its side effects and does not use its success flag. The
        // returned sid is whatever LoginManager holds afterwards, which need not come from this
        // reply if no model was produced.
        handLoginResp(jsonObjectData,loginRecord);
        return LoginManager.getInstance().getSid();
    }
    /***
     * 处理登陆返回
     * @param jsonObjectData   信息
     * @param loginRecord
     * @return 是否成功
     */
    public static boolean handLoginResp(JsonObject jsonObjectData,LoginRecord loginRecord) throws JsonSyntaxException {
        // Returns false for null data or a null bean, before any state is touched. Exceptions from
        // GsonToBeanThrow are not caught here. loginRecord.isManager() decides which bean the data
        // is mapped to.
        boolean isok=false;

            if (jsonObjectData != null) {
                if(loginRecord.isManager()) {//店长
                    ManagerLoginInfoModel model= GsonUtil.GsonToBeanThrow(jsonObjectData.toString(), ManagerLoginInfoModel.class);

                    if(model==null){
                        return isok;
                    }
                    // Stores the record in memory and in preferences, then applies the model's
                    // service list as use permissions, before the model itself is set on
                    // LoginManager.
                    LoginManager.getInstance().loginRecord = loginRecord;
                    SharedPreferencesManager.getInstance().saveLoginRecord(loginRecord);
                    UsePermissionUtil.setUsePermission(WangCaiApplication.getInstance(),model.getService_list());
                    LoginManager.getInstance().setManagerLoginInfoModel(model);

                }else {//收银员
                    PosLoginInfoModel model=GsonUtil.GsonToBeanThrow(jsonObjectData.toString(), PosLoginInfoModel.class);
                    if(model==null){
                        return isok;
                    }
                    LoginManager.getInstance().loginRecord = loginRecord;

                    SharedPreferencesManager.getInstance().saveLoginRecord(loginRecord);
                    // Only the cashier path saves the bound POS id and stores the model's sid
                    // under "eci_sid", using the last activity as the context.
                    SharedPreferencesManager.getInstance().setPosIdBind(loginRecord.getPosId());
                    UsePermissionUtil.setUsePermission(WangCaiApplication.getInstance(),model.getService_list());

                    SharedPreferencesUtils.setParam(ActivityManager.getInstance().getLastActivity(), "eci_sid",model.getSid());
                    LoginManager.getInstance().setPosLoginInfoModel(model);

                }
                // Reached only after one of the two branches has stored its model.
                isok=true;

            }
        return isok;
    }

    /**
     * 处理门店列表
     * @param jsonObjectData  数据
     * @return
     */
    public static List<StoreModel> parseStoreList(JsonObject jsonObjectData) {
        // Maps the count object to PageModel and walks list only when rows_count is above zero.
        // Null data or zero rows give an empty list. The cast needs count to be an object: a plain
        // number throws ClassCastException, and a missing count throws NullPointerException on
        // toString. Each list entry must itself be an object, or getAsJsonObject throws.
        List<StoreModel> listStoreModels=new ArrayList<>();

        if (jsonObjectData != null) {
            JsonObject jsonCount= (JsonObject) jsonObjectData.get(KEY_count);
            PageModel pageModel=GsonUtil.GsonToBean(jsonCount.toString(),PageModel.class);
            if(pageModel.getRows_count()>0){
                JsonArray tagList=jsonObjectData.get(KEY_list).getAsJsonArray();
                for(JsonElement jsonItem:tagList){
                    StoreModel storeModel=GsonUtil.GsonToBean(jsonItem.getAsJsonObject().toString(),StoreModel.class);
                    listStoreModels.add(storeModel);
                }
            }


        }
        return listStoreModels;
    }

    /**
     *
     * @param jsonObjectData 分页对象
     * @return
     */
    public static PageModel parseCommonPage(JsonObject jsonObjectData) {
        // Null data gives a default PageModel. Otherwise only the count object is mapped and the
        // list is ignored, so this suits callers that need paging totals alongside one of the list
        // parsers.
        PageModel pageModel;
        if (jsonObjectData == null) {
            pageModel=new PageModel();
        }else{
            JsonObject jsonCount= (JsonObject) jsonObjectData.get(KEY_count);
            pageModel=GsonUtil.GsonToBean(jsonCount.toString(),PageModel.class);
     }
        return pageModel;
    }

    /**
     * 处理终端列表
     * @param jsonObjectData  数据
     * @return
     */
    public static List<TerminalItemModel> parseTerminalItemList(JsonObject jsonObjectData) {
        // Same count-object paging rule as parseStoreList, mapping each list entry to
        // TerminalItemModel.
        List<TerminalItemModel> listStoreModels=new ArrayList<>();

        if (jsonObjectData != null) {
            JsonObject jsonCount= (JsonObject) jsonObjectData.get(KEY_count);
            PageModel pageModel=GsonUtil.GsonToBean(jsonCount.toString(),PageModel.class);
            if(pageModel.getRows_count()>0){
                JsonArray tagList=jsonObjectData.get(KEY_list).getAsJsonArray();
                for(JsonElement jsonItem:tagList){
                    TerminalItemModel storeModel=GsonUtil.GsonToBean(jsonItem.getAsJsonObject().toString(),TerminalItemModel.class);
                    listStoreModels.add(storeModel);
                }
            }


        }
        return listStoreModels;
    }  /**
     * 处理会员类型列表
     * @param jsonObjectData  数据
     * @return
     */
    public static List<MemberTypeModel> parseMemberTypeList(JsonObject jsonObjectData) throws Exception {
        List<MemberTypeModel> listStoreModels=new ArrayList<>();

        if (jsonObjectData != null) {
            // Here count is a plain number read with getAsInt, unlike the count object used by the
            // store, terminal and card lists. For example, {"count":2,"list":[{…},{…}]} yields two
            // beans, while a count object here would throw.
            int rows_count= jsonObjectData.get(KEY_count).getAsInt();
            if(rows_count>0){
                JsonArray tagList=jsonObjectData.get(KEY_list).getAsJsonArray();
                for(JsonElement jsonItem:tagList){
                    MemberTypeModel storeModel=GsonUtil.GsonToBean(jsonItem.getAsJsonObject().toString(),MemberTypeModel.class);
                    listStoreModels.add(storeModel);
                }
            }


        }
        return listStoreModels;
    }
    /**
     * 处理门店列表
     * @param jsonObjectData  数据
     * @return
     */
    public static List<StoreSimpleModel> parseStoreSimpleList(JsonObject jsonObjectData) {
        List<StoreSimpleModel> listStoreModels=new ArrayList<>();

        if (jsonObjectData != null) {
            // Uses the same numeric count form as parseMemberTypeList, mapping entries to
            // StoreSimpleModel.
            int rows_count= jsonObjectData.get(KEY_count).getAsInt();
            if(rows_count>0){
                JsonArray tagList=jsonObjectData.get(KEY_list).getAsJsonArray();
                for(JsonElement jsonItem:tagList){
                    StoreSimpleModel storeModel=GsonUtil.GsonToBean(jsonItem.getAsJsonObject().toString(),StoreSimpleModel.class);
                    listStoreModels.add(storeModel);
                }
            }


        }
        return listStoreModels;
    }

    public static String parseBackImgPath(JsonObject jsonObjectData) {
        // Returns "" for null data. A missing savename makes getAsString fail, and the empty catch
        // turns that into "" as well.
        String imgPath="";
        if (jsonObjectData == null) {
          return imgPath;
        }
        try{
            imgPath=jsonObjectData.get("savename").getAsString();
        }catch (Exception e){
        }
        return imgPath;
    }

    public static TerminalInfoModel parseTerminalInfoResp(JsonObject jsonObjectData) {
        TerminalInfoModel terminalInfoModel;
        // Each single-object parser from here on maps the whole data object to one bean. For null
        // data it returns null rather than an empty bean, so callers must null-check the result.
        if(jsonObjectData!=null){
            terminalInfoModel = GsonUtil.GsonToBean(jsonObjectData.toString(), TerminalInfoModel.class);

        }else{
            terminalInfoModel=null;
        }
        return terminalInfoModel;
    }
    public static TerminalInfoForEposModel parseTerminalInfoForEposResp(JsonObject jsonObjectData) {
        TerminalInfoForEposModel terminalInfoModel;
        if(jsonObjectData!=null){
            terminalInfoModel = GsonUtil.GsonToBean(jsonObjectData.toString(), TerminalInfoForEposModel.class);

        }else{
            terminalInfoModel=null;
        }
        return terminalInfoModel;
    }
    public static CardSendDetailModel parseCardSendDetailInfoResp(JsonObject jsonObjectData) {
        CardSendDetailModel cardSendDetailModel;
        if(jsonObjectData!=null){
            cardSendDetailModel = GsonUtil.GsonToBean(jsonObjectData.toString(), CardSendDetailModel.class);
             }else{
            cardSendDetailModel=null;
        }
        return cardSendDetailModel;
    }    public static CardDetailModel parseCardDetailInfoResp(JsonObject jsonObjectData) {
        CardDetailModel cardSendDetailModel;
        if(jsonObjectData!=null){
            cardSendDetailModel = GsonUtil.GsonToBean(jsonObjectData.toString(), CardDetailModel.class);
             }else{
            cardSendDetailModel=null;
        }
        return cardSendDetailModel;
    }

    public static CardSendDetailEditModel parseCardSendDetailEditResp(JsonObject jsonObjectData) {
        CardSendDetailEditModel cardSendDetailEditModel;
        if (jsonObjectData != null) {
            // Same null rule as the parsers above, mapping to CardSendDetailEditModel.
            cardSendDetailEditModel = GsonUtil.GsonToBean(jsonObjectData.toString(), CardSendDetailEditModel.class);
        } else {
            cardSendDetailEditModel = null;
        }
        return cardSendDetailEditModel;
    }

    public static VersionCheckModel parseVersionCheckResp(JsonObject jsonObjectData) {
        VersionCheckModel versionCheckModel;
        if(jsonObjectData!=null){
            versionCheckModel = GsonUtil.GsonToBean(jsonObjectData.toString(), VersionCheckModel.class);

        }else{
            versionCheckModel=null;
        }
        return versionCheckModel;
    } public static SettleTimeModel parseSettleTimeResp(JsonObject jsonObjectData) {
        SettleTimeModel settleTimeModel;
        if(jsonObjectData!=null){
            // Same null rule, mapping to SettleTimeModel.
            settleTimeModel = GsonUtil.GsonToBean(jsonObjectData.toString(), SettleTimeModel.class);

        }else{
            settleTimeModel=null;
        }
        return settleTimeModel;
    }

    /**
     * 处理卡券列表
     * @param jsonObjectData  数据
     * @return
     */
    public static List<CardItemModel> parseCardItemList(JsonObject jsonObjectData) {
        List<CardItemModel> listStoreModels=new ArrayList<>();

        // Count-object paging as in parseStoreList, mapping entries to CardItemModel.
        if (jsonObjectData != null) {
            JsonObject jsonCount= (JsonObject) jsonObjectData.get(KEY_count);
            PageModel pageModel=GsonUtil.GsonToBean(jsonCount.toString(),PageModel.class);
            if(pageModel.getRows_count()>0){
                JsonArray tagList=jsonObjectData.get(KEY_list).getAsJsonArray();
                for(JsonElement jsonItem:tagList){
                    CardItemModel storeModel=GsonUtil.GsonToBean(jsonItem.getAsJsonObject().toString(),CardItemModel.class);
                    listStoreModels.add(storeModel);
                }
            }


        }
        return listStoreModels;
    }
    /**
     * 处理终端卡券列表
     * @param jsonObjectData  数据
     * @return
     */
    public static List<CardItemForPosModel> parseCardItemForPosModelList(JsonObject jsonObjectData) {
        List<CardItemForPosModel> listStoreModels=new ArrayList<>();

        if (jsonObjectData != null) {
            JsonObject jsonCount= (JsonObject) jsonObjectData.get(KEY_count);
            PageModel pageModel=GsonUtil.GsonToBean(jsonCount.toString(),PageModel.class);
            if(pageModel.getRows_count()>0){
                // Entries come from batch_info_list rather than list. If rows_count is above zero
                // and that key is absent, the call throws NullPointerException.
                JsonArray tagList=jsonObjectData.get(KEY_list_2).getAsJsonArray();
                for(JsonElement jsonItem:tagList){
                    CardItemForPosModel storeModel=GsonUtil.GsonToBean(jsonItem.getAsJsonObject().toString(),CardItemForPosModel.class);
                    listStoreModels.add(storeModel);
                }
            }


        }
        return listStoreModels;
    }
}
