package com.syvano.pos.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.syvano.pos.model.base.PrintJsonModel;
import com.syvano.pos.shhs.SHHSResult;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 银联凭条内容
 */
public class UmsReceiptUtil {

    /**
     * SALE 消费
     */
    public static List<PrintJsonModel> getSaleReceipt(Activity activity, SHHSResult data, boolean isMERCHANT) {
        // Builds the sale receipt as an ordered list of print items, top to bottom. The list
        // starts with the local image named "ums", then the copy header, merchant and card
        // details, transaction type, reference numbers, amount and footer. Items that need the
        // large font are separate models, because font size is set per model.
        List<PrintJsonModel> printJsonBeans = new ArrayList<>();

        PrintJsonModel ums = new PrintJsonModel();
        ums.setType("LocalImage");
        ums.setValue("ums");
        printJsonBeans.add(ums);

        PrintJsonModel printJsonModel = new PrintJsonModel();
        printJsonModel.setType("String");
        StringBuilder strBuild = new StringBuilder();
        // isMERCHANT chooses the copy label here and also adds the signature block in the footer.
        // The customer copy has no signature area.
        if (isMERCHANT) {
            strBuild.append("商户存根           MERCHANT COPY").append("\n");
        } else {
            strBuild.append("持卡人存根         CUSTOMER COPY").append("\n");
        }
        // The header ends with the separator and no newline. The next model starts on its own
        // *text line anyway, because each model is printed as separate commands.
        strBuild.append(printJsonModel.getLine());
        printJsonModel.setValue(strBuild.toString());
        printJsonBeans.add(printJsonModel);

        PrintJsonModel printJsonModel1 = new PrintJsonModel();
        printJsonModel1.setType("String");
        StringBuilder strBuild1 = new StringBuilder();
        // The cast requires the stored value to be a String. The default of "" is passed for a key
        // that has not been saved.
        strBuild1.append("商户名称:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", "")).append("\n");
        strBuild1.append("商户编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", "")).append("\n");
        strBuild1.append("终端编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", "")).append("\n");
        strBuild1.append("操作员:").append(data.getOperatorNo()).append("\n");
        strBuild1.append("收单行:").append(data.getAcqCode()).append("\n");
        strBuild1.append("发卡行:").append(data.getIisCode()).append("\n");
        strBuild1.append("交易时间:").append(data.getTransTime()).append("\n");
        strBuild1.append(printJsonModel1.getLine()).append("\n");
        // The label ends without a newline because the card number follows as its own large-font
        // model. Ending labels this way keeps the label and the value as consecutive lines.
        strBuild1.append("卡号(CARD NO):");
        printJsonModel1.setValue(strBuild1.toString());
        printJsonBeans.add(printJsonModel1);

        PrintJsonModel printJsonModel8 = new PrintJsonModel();
        printJsonModel8.setType("String");
        // Large font is used only for the card number, the transaction type and the amount. Every
        // other model uses the default size.
        printJsonModel8.setN900_font_size("l");
        // Field 55 is the ISO 8583 field that carries chip card data. A null or empty value gives
        // " /S", and any content gives " /C".
        String cardType = TextUtils.isEmpty(data.getIsoField55()) ? " /S" : " /C";
        printJsonModel8.setValue(StringUtils.subBankCardNum(data.getCardNo()) + cardType);
        printJsonBeans.add(printJsonModel8);

        PrintJsonModel printJsonModel2 = new PrintJsonModel();
        printJsonModel2.setType("String");
        StringBuilder strBuild2 = new StringBuilder();
        strBuild2.append("有效期:").append(data.getExpDate()).append("\n");
        strBuild2.append("卡序列号:").append(data.getCardSerialNo()).append("\n");
        strBuild2.append("交易类型:");
        printJsonModel2.setValue(strBuild2.toString());
        printJsonBeans.add(printJsonModel2);

        PrintJsonModel printJsonModel3 = new PrintJsonModel();
        printJsonModel3.setType("String");
        printJsonModel3.setN900_font_size("l");
        printJsonModel3.setValue("消费/SALE");
        printJsonBeans.add(printJsonModel3);

        PrintJsonModel printJsonModel4 = new PrintJsonModel();
        printJsonModel4.setType("String");
        StringBuilder strBuild4 = new StringBuilder();
        strBuild4.append("批次号:").append(data.getBatchNum()).append("\n");
        strBuild4.append("凭证号:").append(data.getTraceNo()).append("\n");
        strBuild4.append("参考号:").append(data.getReferenceNo()).append("\n");
        strBuild4.append("金额(AMOUNT):");
        printJsonModel4.setValue(strBuild4.toString());
        printJsonBeans.add(printJsonModel4);

        PrintJsonModel printJsonModel5 = new PrintJsonModel();
        printJsonModel5.setType("String");
        printJsonModel5.setN900_font_size("l");
        StringBuilder strBuild5 = new StringBuilder();
        strBuild5.append("RMB ").append(NumberUtil.getLongToDouble(data.getTransAmount()));
        printJsonModel5.setValue(strBuild5.toString());
        printJsonBeans.add(printJsonModel5);

        PrintJsonModel printJsonModel6 = new PrintJsonModel();
        printJsonModel6.setType("String");
        StringBuilder strBuild6 = new StringBuilder();
        // The separator comes from printJsonModel1. It is the same getLine used in the upper
        // sections, so all separators on the receipt match.
        strBuild6.append(printJsonModel1.getLine()).append("\n");
        strBuild6.append("备注").append("\n");
        if (isMERCHANT) {
            strBuild6.append(printJsonModel1.getLine()).append("\n");
            // The spaces after each newline give the blank lines some content, which leaves
            // writing room for the signature.
            strBuild6.append("持卡人签名:\n \n \n \n ");
            strBuild6.append("*本人确认以上交易,同意将其记入本卡账户\n");
        }
        // The trailing newlines feed paper after the last separator so the receipt can be torn off
        // below the text.
        strBuild6.append(printJsonModel1.getLine()).append("\n\n\n ");
        printJsonModel6.setValue(strBuild6.toString());
        printJsonBeans.add(printJsonModel6);

        return printJsonBeans;
    }

    /**
     * REFUND	退款
     */
    public static List<PrintJsonModel> getRefundReceipt(Activity activity, SHHSResult data, boolean isMERCHANT, String oriReferenceNo, String ordTransTime) {
        // Same layout as the sale receipt, except that the type is REFUND and the remarks list the
        // original reference number and original transaction date.
        List<PrintJsonModel> printJsonBeans = new ArrayList<>();

        PrintJsonModel ums = new PrintJsonModel();
        ums.setType("LocalImage");
        ums.setValue("ums");
        printJsonBeans.add(ums);

        PrintJsonModel printJsonModel = new PrintJsonModel();
        printJsonModel.setType("String");
        StringBuilder strBuild = new StringBuilder();
        if (isMERCHANT) {
            strBuild.append("商户存根           MERCHANT COPY").append("\n");
        } else {
            strBuild.append("持卡人存根         CUSTOMER COPY").append("\n");
        }
        strBuild.append(printJsonModel.getLine());
        printJsonModel.setValue(strBuild.toString());
        printJsonBeans.add(printJsonModel);

        PrintJsonModel printJsonModel1 = new PrintJsonModel();
        printJsonModel1.setType("String");
        StringBuilder strBuild1 = new StringBuilder();
        strBuild1.append("商户名称:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", "")).append("\n");
        strBuild1.append("商户编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", "")).append("\n");
        strBuild1.append("终端编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", "")).append("\n");
        strBuild1.append("操作员:").append(data.getOperatorNo()).append("\n");
        strBuild1.append("收单行:").append(data.getAcqCode()).append("\n");
        strBuild1.append("发卡行:").append(data.getIisCode()).append("\n");
        strBuild1.append("交易时间:").append(data.getTransTime()).append("\n");
        strBuild1.append(printJsonModel1.getLine()).append("\n");
        strBuild1.append("卡号(CARD NO):");
        printJsonModel1.setValue(strBuild1.toString());
        printJsonBeans.add(printJsonModel1);

        PrintJsonModel printJsonModel8 = new PrintJsonModel();
        printJsonModel8.setType("String");
        printJsonModel8.setN900_font_size("l");
        String cardType = TextUtils.isEmpty(data.getIsoField55()) ? " /S" : " /C";
        printJsonModel8.setValue(StringUtils.subBankCardNum(data.getCardNo()) + cardType);
        printJsonBeans.add(printJsonModel8);

        PrintJsonModel printJsonModel2 = new PrintJsonModel();
        printJsonModel2.setType("String");
        StringBuilder strBuild2 = new StringBuilder();
        strBuild2.append("有效期:").append(data.getExpDate()).append("\n");
        strBuild2.append("卡序列号:").append(data.getCardSerialNo()).append("\n");
        strBuild2.append("交易类型:");
        printJsonModel2.setValue(strBuild2.toString());
        printJsonBeans.add(printJsonModel2);

        PrintJsonModel printJsonModel3 = new PrintJsonModel();
        printJsonModel3.setType("String");
        printJsonModel3.setN900_font_size("l");
        printJsonModel3.setValue("退款/REFUND");
        printJsonBeans.add(printJsonModel3);

        PrintJsonModel printJsonModel4 = new PrintJsonModel();
        printJsonModel4.setType("String");
        StringBuilder strBuild4 = new StringBuilder();
        strBuild4.append("批次号:").append(data.getBatchNum()).append("\n");
        strBuild4.append("凭证号:").append(data.getTraceNo()).append("\n");
        strBuild4.append("参考号:").append(data.getReferenceNo()).append("\n");
        strBuild4.append("金额(AMOUNT):");
        printJsonModel4.setValue(strBuild4.toString());
        printJsonBeans.add(printJsonModel4);

        PrintJsonModel printJsonModel5 = new PrintJsonModel();
        printJsonModel5.setType("String");
        printJsonModel5.setN900_font_size("l");
        StringBuilder strBuild5 = new StringBuilder();
        strBuild5.append("RMB ").append(NumberUtil.getLongToDouble(data.getTransAmount()));
        printJsonModel5.setValue(strBuild5.toString());
        printJsonBeans.add(printJsonModel5);

        PrintJsonModel printJsonModel6 = new PrintJsonModel();
        printJsonModel6.setType("String");
        StringBuilder strBuild6 = new StringBuilder();
        strBuild6.append(printJsonModel1.getLine()).append("\n");
        strBuild6.append("备注").append("\n");
        // oriReferenceNo and ordTransTime are Strings, so a null argument prints as the text
        // "null" rather than failing.
        strBuild6.append("原参考号:").append(oriReferenceNo).append("\n");
        strBuild6.append("原交易日期:").append(ordTransTime).append("\n");
        if (isMERCHANT) {
            strBuild6.append(printJsonModel1.getLine()).append("\n");
            strBuild6.append("持卡人签名:\n \n \n \n ");
            strBuild6.append("*本人确认以上交易,同意将其记入本卡账户\n");
        }
        strBuild6.append(printJsonModel1.getLine()).append("\n\n\n ");
        printJsonModel6.setValue(strBuild6.toString());
        printJsonBeans.add(printJsonModel6);

        return printJsonBeans;
    }

    /**
     * VOID	撤销
     */
    public static List<PrintJsonModel> getVoidReceipt(Activity activity, SHHSResult data, boolean isMERCHANT,String orgBatchNum,String orgTraceNo) {
        // Same layout as the sale receipt, except that the type is VOID, the expiry date line is
        // left out, and the remarks list the original batch and trace numbers.
        List<PrintJsonModel> printJsonBeans = new ArrayList<>();

        PrintJsonModel ums = new PrintJsonModel();
        ums.setType("LocalImage");
        ums.setValue("ums");
        printJsonBeans.add(ums);

        PrintJsonModel printJsonModel = new PrintJsonModel();
        printJsonModel.setType("String");
        StringBuilder strBuild = new StringBuilder();
        if (isMERCHANT) {
            strBuild.append("商户存根           MERCHANT COPY").append("\n");
        } else {
            strBuild.append("持卡人存根         CUSTOMER COPY").append("\n");
        }
        strBuild.append(printJsonModel.getLine());
        printJsonModel.setValue(strBuild.toString());
        printJsonBeans.add(printJsonModel);

        PrintJsonModel printJsonModel1 = new PrintJsonModel();
        printJsonModel1.setType("String");
        StringBuilder strBuild1 = new StringBuilder();
        strBuild1.append("商户名称:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", "")).append("\n");
        strBuild1.append("商户编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", "")).append("\n");
        strBuild1.append("终端编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", "")).append("\n");
        strBuild1.append("操作员:").append(data.getOperatorNo()).append("\n");
        strBuild1.append("收单行:").append(data.getAcqCode()).append("\n");
        strBuild1.append("发卡行:").append(data.getIisCode()).append("\n");
        strBuild1.append("交易时间:").append(data.getTransTime()).append("\n");
        strBuild1.append(printJsonModel1.getLine()).append("\n");
        strBuild1.append("卡号(CARD NO):");
        printJsonModel1.setValue(strBuild1.toString());
        printJsonBeans.add(printJsonModel1);

        PrintJsonModel printJsonModel8 = new PrintJsonModel();
        printJsonModel8.setType("String");
        printJsonModel8.setN900_font_size("l");
        String cardType = TextUtils.isEmpty(data.getIsoField55()) ? " /S" : " /C";
        printJsonModel8.setValue(StringUtils.subBankCardNum(data.getCardNo()) + cardType);
        printJsonBeans.add(printJsonModel8);

        PrintJsonModel printJsonModel2 = new PrintJsonModel();
        printJsonModel2.setType("String");
        StringBuilder strBuild2 = new StringBuilder();
        // This section has no expiry line, unlike the other receipt types. It starts directly with
        // the card serial number.
        strBuild2.append("卡序列号:").append(data.getCardSerialNo()).append("\n");
        strBuild2.append("交易类型:");
        printJsonModel2.setValue(strBuild2.toString());
        printJsonBeans.add(printJsonModel2);

        PrintJsonModel printJsonModel3 = new PrintJsonModel();
        printJsonModel3.setType("String");
        printJsonModel3.setN900_font_size("l");
        printJsonModel3.setValue("撤销/VOID");
        printJsonBeans.add(printJsonModel3);

        PrintJsonModel printJsonModel4 = new PrintJsonModel();
        printJsonModel4.setType("String");
        StringBuilder strBuild4 = new StringBuilder();
        strBuild4.append("批次号:").append(data.getBatchNum()).append("\n");
        strBuild4.append("凭证号:").append(data.getTraceNo()).append("\n");
        strBuild4.append("参考号:").append(data.getReferenceNo()).append("\n");
        strBuild4.append("金额(AMOUNT):");
        printJsonModel4.setValue(strBuild4.toString());
        printJsonBeans.add(printJsonModel4);

        PrintJsonModel printJsonModel5 = new PrintJsonModel();
        printJsonModel5.setType("String");
        printJsonModel5.setN900_font_size("l");
        StringBuilder strBuild5 = new StringBuilder();
        strBuild5.append("RMB ").append(NumberUtil.getLongToDouble(data.getTransAmount()));
        printJsonModel5.setValue(strBuild5.toString());
        printJsonBeans.add(printJsonModel5);

        PrintJsonModel printJsonModel6 = new PrintJsonModel();
        printJsonModel6.setType("String");
        StringBuilder strBuild6 = new StringBuilder();
        strBuild6.append(printJsonModel1.getLine()).append("\n");
        strBuild6.append("备注").append("\n");
        // Only the original batch and trace numbers pass through StringUtils.appendZero. The
        // current ones from data are printed exactly as received.
        strBuild6.append("原批次号:").append(StringUtils.appendZero(orgBatchNum)).append("\n");
        strBuild6.append("原凭证号:").append(StringUtils.appendZero(orgTraceNo)).append("\n");
        if (isMERCHANT) {
            strBuild6.append(printJsonModel1.getLine()).append("\n");
            strBuild6.append("持卡人签名:\n \n \n \n ");
            strBuild6.append("*本人确认以上交易,同意将其记入本卡账户\n");
        }
        strBuild6.append(printJsonModel1.getLine()).append("\n\n\n ");
        printJsonModel6.setValue(strBuild6.toString());
        printJsonBeans.add(printJsonModel6);

        return printJsonBeans;
    }


    /**
     * AUTHORIZATION	预授权
     */
    public static List<PrintJsonModel> getPreAuthReceipt(Activity activity, SHHSResult data, boolean isMERCHANT) {
        // Same layout as the sale receipt, except that the type is AUTH and the block above the
        // amount adds the authorization code from data.
        List<PrintJsonModel> printJsonBeans = new ArrayList<>();

        PrintJsonModel ums = new PrintJsonModel();
        ums.setType("LocalImage");
        ums.setValue("ums");
        printJsonBeans.add(ums);

        PrintJsonModel printJsonModel = new PrintJsonModel();
        printJsonModel.setType("String");
        StringBuilder strBuild = new StringBuilder();
        if (isMERCHANT) {
            strBuild.append("商户存根           MERCHANT COPY").append("\n");
        } else {
            strBuild.append("持卡人存根         CUSTOMER COPY").append("\n");
        }
        strBuild.append(printJsonModel.getLine());
        printJsonModel.setValue(strBuild.toString());
        printJsonBeans.add(printJsonModel);

        PrintJsonModel printJsonModel1 = new PrintJsonModel();
        printJsonModel1.setType("String");
        StringBuilder strBuild1 = new StringBuilder();
        strBuild1.append("商户名称:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", "")).append("\n");
        strBuild1.append("商户编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", "")).append("\n");
        strBuild1.append("终端编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", "")).append("\n");
        strBuild1.append("操作员:").append(data.getOperatorNo()).append("\n");
        strBuild1.append("收单行:").append(data.getAcqCode()).append("\n");
        strBuild1.append("发卡行:").append(data.getIisCode()).append("\n");
        strBuild1.append("交易时间:").append(data.getTransTime()).append("\n");
        strBuild1.append(printJsonModel1.getLine()).append("\n");
        strBuild1.append("卡号(CARD NO):");
        printJsonModel1.setValue(strBuild1.toString());
        printJsonBeans.add(printJsonModel1);

        PrintJsonModel printJsonModel8 = new PrintJsonModel();
        printJsonModel8.setType("String");
        printJsonModel8.setN900_font_size("l");
        String cardType = TextUtils.isEmpty(data.getIsoField55()) ? " /S" : " /C";
        printJsonModel8.setValue(StringUtils.subBankCardNum(data.getCardNo()) + cardType);
        printJsonBeans.add(printJsonModel8);

        PrintJsonModel printJsonModel2 = new PrintJsonModel();
        printJsonModel2.setType("String");
        StringBuilder strBuild2 = new StringBuilder();
        strBuild2.append("有效期:").append(data.getExpDate()).append("\n");
        strBuild2.append("卡序列号:").append(data.getCardSerialNo()).append("\n");
        strBuild2.append("交易类型:");
        printJsonModel2.setValue(strBuild2.toString());
        printJsonBeans.add(printJsonModel2);

        PrintJsonModel printJsonModel3 = new PrintJsonModel();
        printJsonModel3.setType("String");
        printJsonModel3.setN900_font_size("l");
        printJsonModel3.setValue("预授权/AUTH");
        printJsonBeans.add(printJsonModel3);

        PrintJsonModel printJsonModel4 = new PrintJsonModel();
        printJsonModel4.setType("String");
        StringBuilder strBuild4 = new StringBuilder();
        strBuild4.append("批次号:").append(data.getBatchNum()).append("\n");
        strBuild4.append("凭证号:").append(data.getTraceNo()).append("\n");
        strBuild4.append("参考号:").append(data.getReferenceNo()).append("\n");
        // The authorization code sits between the reference number and the amount label. The
        // amount label must stay last because the large-font amount model follows it.
        strBuild4.append("授权码:").append(data.getAuthCode()).append("\n");
        strBuild4.append("金额(AMOUNT):");
        printJsonModel4.setValue(strBuild4.toString());
        printJsonBeans.add(printJsonModel4);

        PrintJsonModel printJsonModel5 = new PrintJsonModel();
        printJsonModel5.setType("String");
        printJsonModel5.setN900_font_size("l");
        StringBuilder strBuild5 = new StringBuilder();
        strBuild5.append("RMB ").append(NumberUtil.getLongToDouble(data.getTransAmount()));
        printJsonModel5.setValue(strBuild5.toString());
        printJsonBeans.add(printJsonModel5);

        PrintJsonModel printJsonModel6 = new PrintJsonModel();
        printJsonModel6.setType("String");
        StringBuilder strBuild6 = new StringBuilder();
        strBuild6.append(printJsonModel1.getLine()).append("\n");
        strBuild6.append("备注").append("\n");
        if (isMERCHANT) {
            strBuild6.append(printJsonModel1.getLine()).append("\n");
            strBuild6.append("持卡人签名:\n \n \n \n ");
            strBuild6.append("*本人确认以上交易,同意将其记入本卡账户\n");
        }
        strBuild6.append(printJsonModel1.getLine()).append("\n\n\n ");
        printJsonModel6.setValue(strBuild6.toString());
        printJsonBeans.add(printJsonModel6);

        return printJsonBeans;
    }

    /**
     * AUTH COMPLETE 预授权确认
     */
    public static List<PrintJsonModel> getPreAuthCompleteReceipt(Activity activity, SHHSResult data, boolean isMERCHANT) {
        // Same layout as the authorization receipt, including the authorization code from data,
        // with the type shown as AUTH COMPLETE.
        List<PrintJsonModel> printJsonBeans = new ArrayList<>();

        PrintJsonModel ums = new PrintJsonModel();
        ums.setType("LocalImage");
        ums.setValue("ums");
        printJsonBeans.add(ums);

        PrintJsonModel printJsonModel = new PrintJsonModel();
        printJsonModel.setType("String");
        StringBuilder strBuild = new StringBuilder();
        if (isMERCHANT) {
            strBuild.append("商户存根           MERCHANT COPY").append("\n");
        } else {
            strBuild.append("持卡人存根         CUSTOMER COPY").append("\n");
        }
        strBuild.append(printJsonModel.getLine());
        printJsonModel.setValue(strBuild.toString());
        printJsonBeans.add(printJsonModel);

        PrintJsonModel printJsonModel1 = new PrintJsonModel();
        printJsonModel1.setType("String");
        StringBuilder strBuild1 = new StringBuilder();
        strBuild1.append("商户名称:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", "")).append("\n");
        strBuild1.append("商户编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", "")).append("\n");
        strBuild1.append("终端编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", "")).append("\n");
        strBuild1.append("操作员:").append(data.getOperatorNo()).append("\n");
        strBuild1.append("收单行:").append(data.getAcqCode()).append("\n");
        strBuild1.append("发卡行:").append(data.getIisCode()).append("\n");
        strBuild1.append("交易时间:").append(data.getTransTime()).append("\n");
        strBuild1.append(printJsonModel1.getLine()).append("\n");
        strBuild1.append("卡号(CARD NO):");
        printJsonModel1.setValue(strBuild1.toString());
        printJsonBeans.add(printJsonModel1);

        PrintJsonModel printJsonModel8 = new PrintJsonModel();
        printJsonModel8.setType("String");
        printJsonModel8.setN900_font_size("l");
        String cardType = TextUtils.isEmpty(data.getIsoField55()) ? " /S" : " /C";
        printJsonModel8.setValue(StringUtils.subBankCardNum(data.getCardNo()) + cardType);
        printJsonBeans.add(printJsonModel8);

        PrintJsonModel printJsonModel2 = new PrintJsonModel();
        printJsonModel2.setType("String");
        StringBuilder strBuild2 = new StringBuilder();
        strBuild2.append("有效期:").append(data.getExpDate()).append("\n");
        strBuild2.append("卡序列号:").append(data.getCardSerialNo()).append("\n");
        strBuild2.append("交易类型:");
        printJsonModel2.setValue(strBuild2.toString());
        printJsonBeans.add(printJsonModel2);

        PrintJsonModel printJsonModel3 = new PrintJsonModel();
        printJsonModel3.setType("String");
        printJsonModel3.setN900_font_size("l");
        printJsonModel3.setValue("预授权确认/AUTH COMPLETE");
        printJsonBeans.add(printJsonModel3);

        PrintJsonModel printJsonModel4 = new PrintJsonModel();
        printJsonModel4.setType("String");
        StringBuilder strBuild4 = new StringBuilder();
        strBuild4.append("批次号:").append(data.getBatchNum()).append("\n");
        strBuild4.append("凭证号:").append(data.getTraceNo()).append("\n");
        strBuild4.append("参考号:").append(data.getReferenceNo()).append("\n");
        strBuild4.append("授权码:").append(data.getAuthCode()).append("\n");
        strBuild4.append("金额(AMOUNT):");
        printJsonModel4.setValue(strBuild4.toString());
        printJsonBeans.add(printJsonModel4);

        PrintJsonModel printJsonModel5 = new PrintJsonModel();
        printJsonModel5.setType("String");
        printJsonModel5.setN900_font_size("l");
        StringBuilder strBuild5 = new StringBuilder();
        strBuild5.append("RMB ").append(NumberUtil.getLongToDouble(data.getTransAmount()));
        printJsonModel5.setValue(strBuild5.toString());
        printJsonBeans.add(printJsonModel5);

        PrintJsonModel printJsonModel6 = new PrintJsonModel();
        printJsonModel6.setType("String");
        StringBuilder strBuild6 = new StringBuilder();
        strBuild6.append(printJsonModel1.getLine()).append("\n");
        strBuild6.append("备注").append("\n");
        if (isMERCHANT) {
            strBuild6.append(printJsonModel1.getLine()).append("\n");
            strBuild6.append("持卡人签名:\n \n \n \n ");
            strBuild6.append("*本人确认以上交易,同意将其记入本卡账户\n");
        }
        strBuild6.append(printJsonModel1.getLine()).append("\n\n\n ");
        printJsonModel6.setValue(strBuild6.toString());
        printJsonBeans.add(printJsonModel6);

        return printJsonBeans;
    }

    /**
     * CANCEL 预授权撤销
     */
    public static List<PrintJsonModel> getPreAuthCancelReceipt(Activity activity, SHHSResult data, boolean isMERCHANT,String org_auth_code) {
        // Same layout as the authorization receipt with the type shown as CANCEL. org_auth_code is
        // printed both in the authorization code line and in the remarks.
        List<PrintJsonModel> printJsonBeans = new ArrayList<>();

        PrintJsonModel ums = new PrintJsonModel();
        ums.setType("LocalImage");
        ums.setValue("ums");
        printJsonBeans.add(ums);

        PrintJsonModel printJsonModel = new PrintJsonModel();
        printJsonModel.setType("String");
        StringBuilder strBuild = new StringBuilder();
        if (isMERCHANT) {
            strBuild.append("商户存根           MERCHANT COPY").append("\n");
        } else {
            strBuild.append("持卡人存根         CUSTOMER COPY").append("\n");
        }
        strBuild.append(printJsonModel.getLine());
        printJsonModel.setValue(strBuild.toString());
        printJsonBeans.add(printJsonModel);

        PrintJsonModel printJsonModel1 = new PrintJsonModel();
        printJsonModel1.setType("String");
        StringBuilder strBuild1 = new StringBuilder();
        strBuild1.append("商户名称:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", "")).append("\n");
        strBuild1.append("商户编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", "")).append("\n");
        strBuild1.append("终端编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", "")).append("\n");
        strBuild1.append("操作员:").append(data.getOperatorNo()).append("\n");
        strBuild1.append("收单行:").append(data.getAcqCode()).append("\n");
        strBuild1.append("发卡行:").append(data.getIisCode()).append("\n");
        strBuild1.append("交易时间:").append(data.getTransTime()).append("\n");
        strBuild1.append(printJsonModel1.getLine()).append("\n");
        strBuild1.append("卡号(CARD NO):");
        printJsonModel1.setValue(strBuild1.toString());
        printJsonBeans.add(printJsonModel1);

        PrintJsonModel printJsonModel8 = new PrintJsonModel();
        printJsonModel8.setType("String");
        printJsonModel8.setN900_font_size("l");
        String cardType = TextUtils.isEmpty(data.getIsoField55()) ? " /S" : " /C";
        printJsonModel8.setValue(StringUtils.subBankCardNum(data.getCardNo()) + cardType);
        printJsonBeans.add(printJsonModel8);

        PrintJsonModel printJsonModel2 = new PrintJsonModel();
        printJsonModel2.setType("String");
        StringBuilder strBuild2 = new StringBuilder();
        strBuild2.append("有效期:").append(data.getExpDate()).append("\n");
        strBuild2.append("卡序列号:").append(data.getCardSerialNo()).append("\n");
        strBuild2.append("交易类型:");
        printJsonModel2.setValue(strBuild2.toString());
        printJsonBeans.add(printJsonModel2);

        PrintJsonModel printJsonModel3 = new PrintJsonModel();
        printJsonModel3.setType("String");
        printJsonModel3.setN900_font_size("l");
        printJsonModel3.setValue("预授权撤销/CANCEL");
        printJsonBeans.add(printJsonModel3);

        PrintJsonModel printJsonModel4 = new PrintJsonModel();
        printJsonModel4.setType("String");
        StringBuilder strBuild4 = new StringBuilder();
        strBuild4.append("批次号:").append(data.getBatchNum()).append("\n");
        strBuild4.append("凭证号:").append(data.getTraceNo()).append("\n");
        strBuild4.append("参考号:").append(data.getReferenceNo()).append("\n");
        // The code comes from the org_auth_code argument, not from data. The code returned with
        // this transaction is not printed anywhere on the receipt.
        strBuild4.append("授权码:").append(org_auth_code).append("\n");
        strBuild4.append("金额(AMOUNT):");
        printJsonModel4.setValue(strBuild4.toString());
        printJsonBeans.add(printJsonModel4);

        PrintJsonModel printJsonModel5 = new PrintJsonModel();
        printJsonModel5.setType("String");
        printJsonModel5.setN900_font_size("l");
        StringBuilder strBuild5 = new StringBuilder();
        strBuild5.append("RMB ").append(NumberUtil.getLongToDouble(data.getTransAmount()));
        printJsonModel5.setValue(strBuild5.toString());
        printJsonBeans.add(printJsonModel5);

        PrintJsonModel printJsonModel6 = new PrintJsonModel();
        printJsonModel6.setType("String");
        StringBuilder strBuild6 = new StringBuilder();
        strBuild6.append(printJsonModel1.getLine()).append("\n");
        strBuild6.append("备注").append("\n");
        // A null org_auth_code prints as the text "null" in both places it appears.
        strBuild6.append("原授权码:").append(org_auth_code).append("\n");
        if (isMERCHANT) {
            strBuild6.append(printJsonModel1.getLine()).append("\n");
            strBuild6.append("持卡人签名:\n \n \n \n ");
            strBuild6.append("*本人确认以上交易,同意将其记入本卡账户\n");
        }
        strBuild6.append(printJsonModel1.getLine()).append("\n\n\n ");
        printJsonModel6.setValue(strBuild6.toString());
        printJsonBeans.add(printJsonModel6);

        return printJsonBeans;
    }








    /**
     * 把内容转换成指令
     */
    public static String getScriptFormat(PrintJsonModel printJsonModel) {
        // Turns one model into a script: first the font and spacing headers, then one *text line
        // per line of the value. The headers are repeated for every model, so each item sets its
        // own size regardless of the one before it.
        StringBuilder strBuild = new StringBuilder();
        // Sizes for Chinese (hz) and ASCII (asc) glyphs are both taken from the same model field,
        // so the two scripts always print at one size. A model that never had setN900_font_size
        // called passes whatever getN900_font_size returns by default.
        strBuild.append("!hz ").append(printJsonModel.getN900_font_size()).append("\n").append(" !asc ")
                .append(printJsonModel.getN900_font_size()).append("\n");
        // Line spacing is fixed for every model. It is not taken from the model.
        strBuild.append("!yspace 8").append("\n");

        strBuild.append(handleStringValueForN900(printJsonModel, "\\n"));

        return strBuild.toString();
    }

    /**
     * N900 按 refularSymbol 拆分内容，每段生成一条 *text 指令
     */
    private static String handleStringValueForN900(PrintJsonModel printJsonBean, String refularSymbol) {
        // The space is appended before splitting because String.split drops trailing empty
        // strings. With it, a value of "a\n\n" becomes "a\n\n " and splits into "a", "" and " ",
        // so the trailing blank lines still print. Without it, only "a" would be left and the
        // paper-feed lines at the end of each receipt would be lost.
        String oldValue = printJsonBean.getValue() + " ";
        StringBuilder strBuild = new StringBuilder();
        // The separator is a regex, so the Java literal "\\n" matches a real newline character.
        // Each line of the value therefore becomes one *text command.
        String[] strarray1 = oldValue.split(refularSymbol);
        for (int i = 0; i < strarray1.length; i++) {
            // Every segment is prefixed with the model's location, so a value cannot mix locations
            // within one model.
            strBuild.append("*text " + printJsonBean.getLocation() + " " + strarray1[i] + "\n");
        }
        return strBuild.toString();
    }

    /**
     * Does the same split as handleStringValueForN900 but always uses location l. It does not
     * append a trailing space, so any empty lines at the end of oldValue are dropped.
     */
    private static String splitString(String oldValue, String refularSymbol) {
        StringBuilder strBuild = new StringBuilder();
        String[] strarray1 = oldValue.split(refularSymbol);
        for (int i = 0; i < strarray1.length; i++) {
            strBuild.append("*text l" + " " + strarray1[i] + "\n");
        }
        return strBuild.toString();
    }

    /**
     * 格式化打印
     */
    private static String getTwoColumnsString(int singleLineByteSize, String leftString, String rightString) {
        StringBuilder result = new StringBuilder();
        // If the combined width reaches the line width, the right text moves to its own line. An
        // exact fit also wraps, so a single-line result always has at least one space between the
        // columns.
        if (getBytesLength(leftString + rightString) >= singleLineByteSize) {
            result.append(leftString).append("\n").append(rightString);
        } else {
            result.append(leftString);
            // The padding fills the line to the full byte width. For example, with a width of 32,
            // "金额:" (5 bytes) plus "12.00" (5 bytes) gets 22 spaces between them. The bound is
            // recomputed on every pass but does not change, because neither string is modified
            // inside the loop.
            for (int spaceSize = 0; spaceSize < singleLineByteSize - getBytesLength(leftString + rightString); spaceSize++) {
                result.append(" ");
            }
            result.append(rightString);
        }
        return result.toString();
    }

    private static int getBytesLength(String str) {
        // Width is counted in GBK bytes, where a Chinese character takes two bytes and ASCII one.
        // This matches the double width Chinese glyphs take on the printed line.
        return str.getBytes(Charset.forName("GBK")).length;
    }

}
