/*
 * Builds the printable content of bank card receipts for six transaction kinds, and turns one
 * receipt item into a text command script for the N900 printer format. Each receipt builder
 * returns a new ordered list of PrintJsonModel items: a "ums" image, a copy header, string blocks
 * filled from SharedPreferences and from the SHHSResult, and a footer. A label that ends in a
 * colon is followed by a separate item with font size "l", so the value prints larger than its
 * label. getScriptFormat works on one item at a time and hands line splitting to
 * handleStringValueForN900. getTwoColumnsString pads text by its GBK byte length.
 */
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
        // Items are added in print order, nine in all: image, copy header, merchant block, card
        // number, card details, transaction type, reference block, amount and footer.
        List<PrintJsonModel> printJsonBeans = new ArrayList<>();

        PrintJsonModel ums = new PrintJsonModel();
        // This is the only item that is not a String; its value names an image rather than holding
        // receipt text.
        ums.setType("LocalImage");
        ums.setValue("ums");
        printJsonBeans.add(ums);

        PrintJsonModel printJsonModel = new PrintJsonModel();
        printJsonModel.setType("String");
        StringBuilder strBuild = new StringBuilder();
        // isMERCHANT chooses this header text, and in the footer it decides whether the signature
        // section is printed; otherwise both copies carry the same content.
        if (isMERCHANT) {
            strBuild.append("商户存根           MERCHANT COPY").append("\n");
        } else {
            strBuild.append("持卡人存根         CUSTOMER COPY").append("\n");
        }
        // The separator is taken from this header item and closes the header; no newline follows
        // it, because the next list entry starts the next block.
        strBuild.append(printJsonModel.getLine());
        printJsonModel.setValue(strBuild.toString());
        printJsonBeans.add(printJsonModel);

        // merchantBlock has two roles: it holds the merchant and transaction header text, and its
        // getLine supplies every separator used later in this method.
        PrintJsonModel merchantBlock = new PrintJsonModel();
        merchantBlock.setType("String");
        StringBuilder merchantText = new StringBuilder();
        // The three merchant fields are read from SharedPreferences with "" as the default, so a
        // terminal that never stored them prints the bare label; the cast to String throws if a
        // value under these keys was stored as another type.
        merchantText.append("商户名称:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", "")).append("\n");
        merchantText.append("商户编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", "")).append("\n");
        merchantText.append("终端编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", "")).append("\n");
        // The remaining header values come straight from the transaction result and are appended
        // as returned; StringBuilder.append prints a null result as the text "null".
        merchantText.append("操作员:").append(data.getOperatorNo()).append("\n");
        merchantText.append("收单行:").append(data.getAcqCode()).append("\n");
        merchantText.append("发卡行:").append(data.getIisCode()).append("\n");
        merchantText.append("交易时间:").append(data.getTransTime()).append("\n");
        merchantText.append(merchantBlock.getLine()).append("\n");
        // The card number label has no trailing newline because its value is the next list item,
        // printed in the larger "l" font.
        merchantText.append("卡号(CARD NO):");
        merchantBlock.setValue(merchantText.toString());
        printJsonBeans.add(merchantBlock);

        PrintJsonModel cardNoLine = new PrintJsonModel();
        cardNoLine.setType("String");
        cardNoLine.setN900_font_size("l");
        // Field 55 is the ISO 8583 field that carries chip card data. A null or empty value gives
        // " /S", and any content gives " /C".
        String cardType = TextUtils.isEmpty(data.getIsoField55()) ? " /S" : " /C";
        // subBankCardNum formats the card number before the entry-mode suffix is added, so a
        // result with no field 55 data prints as the formatted number followed by " /S".
        cardNoLine.setValue(StringUtils.subBankCardNum(data.getCardNo()) + cardType);
        printJsonBeans.add(cardNoLine);

        PrintJsonModel cardDetailBlock = new PrintJsonModel();
        cardDetailBlock.setType("String");
        StringBuilder cardDetailText = new StringBuilder();
        // Expiry date and card serial number are the card details printed between the card number
        // and the transaction type.
        cardDetailText.append("有效期:").append(data.getExpDate()).append("\n");
        cardDetailText.append("卡序列号:").append(data.getCardSerialNo()).append("\n");
        cardDetailText.append("交易类型:");
        cardDetailBlock.setValue(cardDetailText.toString());
        printJsonBeans.add(cardDetailBlock);

        PrintJsonModel transTypeLine = new PrintJsonModel();
        transTypeLine.setType("String");
        transTypeLine.setN900_font_size("l");
        // The transaction name is a constant, not read from data, so the builder the caller picks
        // is the only thing that decides which kind of transaction the receipt names.
        transTypeLine.setValue("消费/SALE");
        printJsonBeans.add(transTypeLine);

        PrintJsonModel referenceBlock = new PrintJsonModel();
        referenceBlock.setType("String");
        StringBuilder referenceText = new StringBuilder();
        // Batch, trace and reference numbers print exactly as the result returns them; only the
        // void receipt passes its original batch and trace numbers through StringUtils.appendZero.
        referenceText.append("批次号:").append(data.getBatchNum()).append("\n");
        referenceText.append("凭证号:").append(data.getTraceNo()).append("\n");
        referenceText.append("参考号:").append(data.getReferenceNo()).append("\n");
        referenceText.append("金额(AMOUNT):");
        referenceBlock.setValue(referenceText.toString());
        printJsonBeans.add(referenceBlock);

        PrintJsonModel amountLine = new PrintJsonModel();
        amountLine.setType("String");
        amountLine.setN900_font_size("l");
        StringBuilder amountText = new StringBuilder();
        // The amount goes through NumberUtil.getLongToDouble, and the result is appended after the
        // fixed "RMB " prefix in a large-font item of its own.
        amountText.append("RMB ").append(NumberUtil.getLongToDouble(data.getTransAmount()));
        amountLine.setValue(amountText.toString());
        printJsonBeans.add(amountLine);

        PrintJsonModel footer = new PrintJsonModel();
        footer.setType("String");
        StringBuilder footerText = new StringBuilder();
        // The separator comes from merchantBlock. It is the same getLine used in the upper
        // sections, so all separators on the receipt match.
        footerText.append(merchantBlock.getLine()).append("\n");
        // The remarks heading is always printed; in this receipt no remark lines follow it.
        footerText.append("备注").append("\n");
        // Only the merchant copy gets the signature section: a separator, the signature label,
        // blank lines for writing, and the cardholder confirmation statement.
        if (isMERCHANT) {
            footerText.append(merchantBlock.getLine()).append("\n");
            // Four line breaks, each followed by a space, leave room below the label for a
            // handwritten signature.
            footerText.append("持卡人签名:\n \n \n \n ");
            footerText.append("*本人确认以上交易,同意将其记入本卡账户\n");
        }
        // The three newlines after the last separator add blank lines at the end of the receipt;
        // because handleStringValueForN900 appends a space to every value, split does not drop
        // these trailing lines.
        footerText.append(merchantBlock.getLine()).append("\n\n\n ");
        footer.setValue(footerText.toString());
        printJsonBeans.add(footer);

        // A new list is built on each call, so a caller can change it without affecting later
        // receipts.
        return printJsonBeans;
    }

    /**
     * REFUND	退款
     */
    public static List<PrintJsonModel> getRefundReceipt(Activity activity, SHHSResult data, boolean isMERCHANT, String oriReferenceNo, String ordTransTime) {
        // Same layout as getSaleReceipt except for the transaction name and two extra remark
        // lines; oriReferenceNo and ordTransTime come from the caller, while data's own reference
        // number is printed in the reference block.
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

        PrintJsonModel merchantBlock = new PrintJsonModel();
        merchantBlock.setType("String");
        StringBuilder merchantText = new StringBuilder();
        merchantText.append("商户名称:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", "")).append("\n");
        merchantText.append("商户编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", "")).append("\n");
        merchantText.append("终端编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", "")).append("\n");
        merchantText.append("操作员:").append(data.getOperatorNo()).append("\n");
        merchantText.append("收单行:").append(data.getAcqCode()).append("\n");
        merchantText.append("发卡行:").append(data.getIisCode()).append("\n");
        merchantText.append("交易时间:").append(data.getTransTime()).append("\n");
        merchantText.append(merchantBlock.getLine()).append("\n");
        merchantText.append("卡号(CARD NO):");
        merchantBlock.setValue(merchantText.toString());
        printJsonBeans.add(merchantBlock);

        PrintJsonModel cardNoLine = new PrintJsonModel();
        cardNoLine.setType("String");
        cardNoLine.setN900_font_size("l");
        // Same entry-mode rule as in the sale receipt: any field 55 content selects " /C",
        // otherwise " /S".
        String cardType = TextUtils.isEmpty(data.getIsoField55()) ? " /S" : " /C";
        cardNoLine.setValue(StringUtils.subBankCardNum(data.getCardNo()) + cardType);
        printJsonBeans.add(cardNoLine);

        PrintJsonModel cardDetailBlock = new PrintJsonModel();
        cardDetailBlock.setType("String");
        StringBuilder cardDetailText = new StringBuilder();
        cardDetailText.append("有效期:").append(data.getExpDate()).append("\n");
        cardDetailText.append("卡序列号:").append(data.getCardSerialNo()).append("\n");
        cardDetailText.append("交易类型:");
        cardDetailBlock.setValue(cardDetailText.toString());
        printJsonBeans.add(cardDetailBlock);

        PrintJsonModel transTypeLine = new PrintJsonModel();
        transTypeLine.setType("String");
        transTypeLine.setN900_font_size("l");
        transTypeLine.setValue("退款/REFUND");
        printJsonBeans.add(transTypeLine);

        PrintJsonModel referenceBlock = new PrintJsonModel();
        referenceBlock.setType("String");
        StringBuilder referenceText = new StringBuilder();
        referenceText.append("批次号:").append(data.getBatchNum()).append("\n");
        referenceText.append("凭证号:").append(data.getTraceNo()).append("\n");
        referenceText.append("参考号:").append(data.getReferenceNo()).append("\n");
        referenceText.append("金额(AMOUNT):");
        referenceBlock.setValue(referenceText.toString());
        printJsonBeans.add(referenceBlock);

        PrintJsonModel amountLine = new PrintJsonModel();
        amountLine.setType("String");
        amountLine.setN900_font_size("l");
        StringBuilder amountText = new StringBuilder();
        amountText.append("RMB ").append(NumberUtil.getLongToDouble(data.getTransAmount()));
        amountLine.setValue(amountText.toString());
        printJsonBeans.add(amountLine);

        PrintJsonModel footer = new PrintJsonModel();
        footer.setType("String");
        StringBuilder footerText = new StringBuilder();
        // From here on the footer differs from the sale receipt only by the two
        // original-transaction lines.
        footerText.append(merchantBlock.getLine()).append("\n");
        footerText.append("备注").append("\n");
        // The original reference number and date are printed on both copies, before the
        // merchant-only signature section, and are appended as given, so a null argument prints as
        // "null".
        footerText.append("原参考号:").append(oriReferenceNo).append("\n");
        footerText.append("原交易日期:").append(ordTransTime).append("\n");
        if (isMERCHANT) {
            footerText.append(merchantBlock.getLine()).append("\n");
            footerText.append("持卡人签名:\n \n \n \n ");
            footerText.append("*本人确认以上交易,同意将其记入本卡账户\n");
        }
        footerText.append(merchantBlock.getLine()).append("\n\n\n ");
        footer.setValue(footerText.toString());
        printJsonBeans.add(footer);

        return printJsonBeans;
    }

    /**
     * VOID	撤销
     */
    public static List<PrintJsonModel> getVoidReceipt(Activity activity, SHHSResult data, boolean isMERCHANT,String orgBatchNum,String orgTraceNo) {
        // Void receipt: the card details leave out the expiry date, and the remarks carry the
        // voided transaction's original batch and trace numbers, which the caller passes in.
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

        PrintJsonModel merchantBlock = new PrintJsonModel();
        merchantBlock.setType("String");
        StringBuilder merchantText = new StringBuilder();
        merchantText.append("商户名称:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", "")).append("\n");
        merchantText.append("商户编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", "")).append("\n");
        merchantText.append("终端编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", "")).append("\n");
        merchantText.append("操作员:").append(data.getOperatorNo()).append("\n");
        merchantText.append("收单行:").append(data.getAcqCode()).append("\n");
        merchantText.append("发卡行:").append(data.getIisCode()).append("\n");
        merchantText.append("交易时间:").append(data.getTransTime()).append("\n");
        merchantText.append(merchantBlock.getLine()).append("\n");
        merchantText.append("卡号(CARD NO):");
        merchantBlock.setValue(merchantText.toString());
        printJsonBeans.add(merchantBlock);

        PrintJsonModel cardNoLine = new PrintJsonModel();
        cardNoLine.setType("String");
        cardNoLine.setN900_font_size("l");
        String cardType = TextUtils.isEmpty(data.getIsoField55()) ? " /S" : " /C";
        cardNoLine.setValue(StringUtils.subBankCardNum(data.getCardNo()) + cardType);
        printJsonBeans.add(cardNoLine);

        PrintJsonModel cardDetailBlock = new PrintJsonModel();
        cardDetailBlock.setType("String");
        StringBuilder cardDetailText = new StringBuilder();
        // Of the six builders, only this one leaves out the expiry date line and prints just the
        // card serial number.
        cardDetailText.append("卡序列号:").append(data.getCardSerialNo()).append("\n");
        cardDetailText.append("交易类型:");
        cardDetailBlock.setValue(cardDetailText.toString());
        printJsonBeans.add(cardDetailBlock);

        PrintJsonModel transTypeLine = new PrintJsonModel();
        transTypeLine.setType("String");
        transTypeLine.setN900_font_size("l");
        transTypeLine.setValue("撤销/VOID");
        printJsonBeans.add(transTypeLine);

        PrintJsonModel referenceBlock = new PrintJsonModel();
        referenceBlock.setType("String");
        StringBuilder referenceText = new StringBuilder();
        referenceText.append("批次号:").append(data.getBatchNum()).append("\n");
        referenceText.append("凭证号:").append(data.getTraceNo()).append("\n");
        referenceText.append("参考号:").append(data.getReferenceNo()).append("\n");
        referenceText.append("金额(AMOUNT):");
        referenceBlock.setValue(referenceText.toString());
        printJsonBeans.add(referenceBlock);

        PrintJsonModel amountLine = new PrintJsonModel();
        amountLine.setType("String");
        amountLine.setN900_font_size("l");
        StringBuilder amountText = new StringBuilder();
        amountText.append("RMB ").append(NumberUtil.getLongToDouble(data.getTransAmount()));
        amountLine.setValue(amountText.toString());
        printJsonBeans.add(amountLine);

        PrintJsonModel footer = new PrintJsonModel();
        footer.setType("String");
        StringBuilder footerText = new StringBuilder();
        footerText.append(merchantBlock.getLine()).append("\n");
        footerText.append("备注").append("\n");
        // orgBatchNum and orgTraceNo pass through StringUtils.appendZero before printing, while
        // the current batch and trace numbers in the reference block are printed unchanged.
        footerText.append("原批次号:").append(StringUtils.appendZero(orgBatchNum)).append("\n");
        footerText.append("原凭证号:").append(StringUtils.appendZero(orgTraceNo)).append("\n");
        if (isMERCHANT) {
            footerText.append(merchantBlock.getLine()).append("\n");
            footerText.append("持卡人签名:\n \n \n \n ");
            footerText.append("*本人确认以上交易,同意将其记入本卡账户\n");
        }
        footerText.append(merchantBlock.getLine()).append("\n\n\n ");
        footer.setValue(footerText.toString());
        printJsonBeans.add(footer);

        return printJsonBeans;
    }


    /**
     * AUTHORIZATION	预授权
     */
    public static List<PrintJsonModel> getPreAuthReceipt(Activity activity, SHHSResult data, boolean isMERCHANT) {
        // Pre-authorization receipt: same layout as the sale receipt, plus an authorization code
        // line in the reference block.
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

        PrintJsonModel merchantBlock = new PrintJsonModel();
        merchantBlock.setType("String");
        StringBuilder merchantText = new StringBuilder();
        merchantText.append("商户名称:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", "")).append("\n");
        merchantText.append("商户编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", "")).append("\n");
        merchantText.append("终端编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", "")).append("\n");
        merchantText.append("操作员:").append(data.getOperatorNo()).append("\n");
        merchantText.append("收单行:").append(data.getAcqCode()).append("\n");
        merchantText.append("发卡行:").append(data.getIisCode()).append("\n");
        merchantText.append("交易时间:").append(data.getTransTime()).append("\n");
        merchantText.append(merchantBlock.getLine()).append("\n");
        merchantText.append("卡号(CARD NO):");
        merchantBlock.setValue(merchantText.toString());
        printJsonBeans.add(merchantBlock);

        PrintJsonModel cardNoLine = new PrintJsonModel();
        cardNoLine.setType("String");
        cardNoLine.setN900_font_size("l");
        String cardType = TextUtils.isEmpty(data.getIsoField55()) ? " /S" : " /C";
        cardNoLine.setValue(StringUtils.subBankCardNum(data.getCardNo()) + cardType);
        printJsonBeans.add(cardNoLine);

        PrintJsonModel cardDetailBlock = new PrintJsonModel();
        cardDetailBlock.setType("String");
        StringBuilder cardDetailText = new StringBuilder();
        cardDetailText.append("有效期:").append(data.getExpDate()).append("\n");
        cardDetailText.append("卡序列号:").append(data.getCardSerialNo()).append("\n");
        cardDetailText.append("交易类型:");
        cardDetailBlock.setValue(cardDetailText.toString());
        printJsonBeans.add(cardDetailBlock);

        PrintJsonModel transTypeLine = new PrintJsonModel();
        transTypeLine.setType("String");
        transTypeLine.setN900_font_size("l");
        transTypeLine.setValue("预授权/AUTH");
        printJsonBeans.add(transTypeLine);

        PrintJsonModel referenceBlock = new PrintJsonModel();
        referenceBlock.setType("String");
        StringBuilder referenceText = new StringBuilder();
        referenceText.append("批次号:").append(data.getBatchNum()).append("\n");
        referenceText.append("凭证号:").append(data.getTraceNo()).append("\n");
        referenceText.append("参考号:").append(data.getReferenceNo()).append("\n");
        // The authorization code comes from this transaction's result and sits just before the
        // amount label, so it stays in the normal-size reference block.
        referenceText.append("授权码:").append(data.getAuthCode()).append("\n");
        referenceText.append("金额(AMOUNT):");
        referenceBlock.setValue(referenceText.toString());
        printJsonBeans.add(referenceBlock);

        PrintJsonModel amountLine = new PrintJsonModel();
        amountLine.setType("String");
        amountLine.setN900_font_size("l");
        StringBuilder amountText = new StringBuilder();
        amountText.append("RMB ").append(NumberUtil.getLongToDouble(data.getTransAmount()));
        amountLine.setValue(amountText.toString());
        printJsonBeans.add(amountLine);

        PrintJsonModel footer = new PrintJsonModel();
        footer.setType("String");
        StringBuilder footerText = new StringBuilder();
        footerText.append(merchantBlock.getLine()).append("\n");
        footerText.append("备注").append("\n");
        if (isMERCHANT) {
            footerText.append(merchantBlock.getLine()).append("\n");
            footerText.append("持卡人签名:\n \n \n \n ");
            footerText.append("*本人确认以上交易,同意将其记入本卡账户\n");
        }
        footerText.append(merchantBlock.getLine()).append("\n\n\n ");
        footer.setValue(footerText.toString());
        printJsonBeans.add(footer);

        return printJsonBeans;
    }

    /**
     * AUTH COMPLETE 预授权确认
     */
    public static List<PrintJsonModel> getPreAuthCompleteReceipt(Activity activity, SHHSResult data, boolean isMERCHANT) {
        // Pre-authorization completion uses the pre-authorization layout exactly, including the
        // authorization code from data; only the transaction name differs.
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

        PrintJsonModel merchantBlock = new PrintJsonModel();
        merchantBlock.setType("String");
        StringBuilder merchantText = new StringBuilder();
        merchantText.append("商户名称:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", "")).append("\n");
        merchantText.append("商户编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", "")).append("\n");
        merchantText.append("终端编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", "")).append("\n");
        merchantText.append("操作员:").append(data.getOperatorNo()).append("\n");
        merchantText.append("收单行:").append(data.getAcqCode()).append("\n");
        merchantText.append("发卡行:").append(data.getIisCode()).append("\n");
        merchantText.append("交易时间:").append(data.getTransTime()).append("\n");
        merchantText.append(merchantBlock.getLine()).append("\n");
        merchantText.append("卡号(CARD NO):");
        merchantBlock.setValue(merchantText.toString());
        printJsonBeans.add(merchantBlock);

        PrintJsonModel cardNoLine = new PrintJsonModel();
        cardNoLine.setType("String");
        cardNoLine.setN900_font_size("l");
        String cardType = TextUtils.isEmpty(data.getIsoField55()) ? " /S" : " /C";
        cardNoLine.setValue(StringUtils.subBankCardNum(data.getCardNo()) + cardType);
        printJsonBeans.add(cardNoLine);

        PrintJsonModel cardDetailBlock = new PrintJsonModel();
        cardDetailBlock.setType("String");
        StringBuilder cardDetailText = new StringBuilder();
        cardDetailText.append("有效期:").append(data.getExpDate()).append("\n");
        cardDetailText.append("卡序列号:").append(data.getCardSerialNo()).append("\n");
        cardDetailText.append("交易类型:");
        cardDetailBlock.setValue(cardDetailText.toString());
        printJsonBeans.add(cardDetailBlock);

        PrintJsonModel transTypeLine = new PrintJsonModel();
        transTypeLine.setType("String");
        transTypeLine.setN900_font_size("l");
        transTypeLine.setValue("预授权确认/AUTH COMPLETE");
        printJsonBeans.add(transTypeLine);

        PrintJsonModel referenceBlock = new PrintJsonModel();
        referenceBlock.setType("String");
        StringBuilder referenceText = new StringBuilder();
        referenceText.append("批次号:").append(data.getBatchNum()).append("\n");
        referenceText.append("凭证号:").append(data.getTraceNo()).append("\n");
        referenceText.append("参考号:").append(data.getReferenceNo()).append("\n");
        referenceText.append("授权码:").append(data.getAuthCode()).append("\n");
        referenceText.append("金额(AMOUNT):");
        referenceBlock.setValue(referenceText.toString());
        printJsonBeans.add(referenceBlock);

        PrintJsonModel amountLine = new PrintJsonModel();
        amountLine.setType("String");
        amountLine.setN900_font_size("l");
        StringBuilder amountText = new StringBuilder();
        amountText.append("RMB ").append(NumberUtil.getLongToDouble(data.getTransAmount()));
        amountLine.setValue(amountText.toString());
        printJsonBeans.add(amountLine);

        PrintJsonModel footer = new PrintJsonModel();
        footer.setType("String");
        StringBuilder footerText = new StringBuilder();
        footerText.append(merchantBlock.getLine()).append("\n");
        footerText.append("备注").append("\n");
        if (isMERCHANT) {
            footerText.append(merchantBlock.getLine()).append("\n");
            footerText.append("持卡人签名:\n \n \n \n ");
            footerText.append("*本人确认以上交易,同意将其记入本卡账户\n");
        }
        footerText.append(merchantBlock.getLine()).append("\n\n\n ");
        footer.setValue(footerText.toString());
        printJsonBeans.add(footer);

        return printJsonBeans;
    }

    /**
     * CANCEL 预授权撤销
     */
    public static List<PrintJsonModel> getPreAuthCancelReceipt(Activity activity, SHHSResult data, boolean isMERCHANT,String org_auth_code) {
        // Pre-authorization cancellation: the authorization code line shows org_auth_code from the
        // caller instead of data.getAuthCode(), and the same code appears again in the remarks as
        // the original authorization code.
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

        PrintJsonModel merchantBlock = new PrintJsonModel();
        merchantBlock.setType("String");
        StringBuilder merchantText = new StringBuilder();
        merchantText.append("商户名称:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTNAME", "")).append("\n");
        merchantText.append("商户编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_MERCHANTID", "")).append("\n");
        merchantText.append("终端编号:").append((String) SharedPreferencesUtils.getParam(activity, "BASE_POSID", "")).append("\n");
        merchantText.append("操作员:").append(data.getOperatorNo()).append("\n");
        merchantText.append("收单行:").append(data.getAcqCode()).append("\n");
        merchantText.append("发卡行:").append(data.getIisCode()).append("\n");
        merchantText.append("交易时间:").append(data.getTransTime()).append("\n");
        merchantText.append(merchantBlock.getLine()).append("\n");
        merchantText.append("卡号(CARD NO):");
        merchantBlock.setValue(merchantText.toString());
        printJsonBeans.add(merchantBlock);

        PrintJsonModel cardNoLine = new PrintJsonModel();
        cardNoLine.setType("String");
        cardNoLine.setN900_font_size("l");
        String cardType = TextUtils.isEmpty(data.getIsoField55()) ? " /S" : " /C";
        cardNoLine.setValue(StringUtils.subBankCardNum(data.getCardNo()) + cardType);
        printJsonBeans.add(cardNoLine);

        PrintJsonModel cardDetailBlock = new PrintJsonModel();
        cardDetailBlock.setType("String");
        StringBuilder cardDetailText = new StringBuilder();
        cardDetailText.append("有效期:").append(data.getExpDate()).append("\n");
        cardDetailText.append("卡序列号:").append(data.getCardSerialNo()).append("\n");
        cardDetailText.append("交易类型:");
        cardDetailBlock.setValue(cardDetailText.toString());
        printJsonBeans.add(cardDetailBlock);

        PrintJsonModel transTypeLine = new PrintJsonModel();
        transTypeLine.setType("String");
        transTypeLine.setN900_font_size("l");
        transTypeLine.setValue("预授权撤销/CANCEL");
        printJsonBeans.add(transTypeLine);

        PrintJsonModel referenceBlock = new PrintJsonModel();
        referenceBlock.setType("String");
        StringBuilder referenceText = new StringBuilder();
        referenceText.append("批次号:").append(data.getBatchNum()).append("\n");
        referenceText.append("凭证号:").append(data.getTraceNo()).append("\n");
        referenceText.append("参考号:").append(data.getReferenceNo()).append("\n");
        // Both the reference block and the remarks print the caller's code, so the two lines
        // always match.
        referenceText.append("授权码:").append(org_auth_code).append("\n");
        referenceText.append("金额(AMOUNT):");
        referenceBlock.setValue(referenceText.toString());
        printJsonBeans.add(referenceBlock);

        PrintJsonModel amountLine = new PrintJsonModel();
        amountLine.setType("String");
        amountLine.setN900_font_size("l");
        StringBuilder amountText = new StringBuilder();
        amountText.append("RMB ").append(NumberUtil.getLongToDouble(data.getTransAmount()));
        amountLine.setValue(amountText.toString());
        printJsonBeans.add(amountLine);

        PrintJsonModel footer = new PrintJsonModel();
        footer.setType("String");
        StringBuilder footerText = new StringBuilder();
        footerText.append(merchantBlock.getLine()).append("\n");
        footerText.append("备注").append("\n");
        // Printed on both copies, ahead of the merchant-only signature section.
        footerText.append("原授权码:").append(org_auth_code).append("\n");
        if (isMERCHANT) {
            footerText.append(merchantBlock.getLine()).append("\n");
            footerText.append("持卡人签名:\n \n \n \n ");
            footerText.append("*本人确认以上交易,同意将其记入本卡账户\n");
        }
        footerText.append(merchantBlock.getLine()).append("\n\n\n ");
        footer.setValue(footerText.toString());
        printJsonBeans.add(footer);

        return printJsonBeans;
    }








    /**
     * 把内容转换成指令
     */
    public static String getScriptFormat(PrintJsonModel printJsonModel) {
        // Produces the script for one item: two font commands using the item's N900 font size, a
        // spacing command, then one *text command for each line of the value. For size "l",
        // location L and value "A\nB" the result is "!hz l\n !asc l\n!yspace 8\n*text L A\n*text L
        // B \n".
        StringBuilder strBuild = new StringBuilder();
        // Both font commands receive the same value from getN900_font_size; the builders set it to
        // "l" only for the card number, transaction type and amount items, so other items use
        // whatever PrintJsonModel returns for an unset size.
        strBuild.append("!hz ").append(printJsonModel.getN900_font_size()).append("\n").append(" !asc ")
                .append(printJsonModel.getN900_font_size()).append("\n");
        strBuild.append("!yspace 8").append("\n");

        // The argument is the two-character Java string backslash-n, which String.split reads as a
        // regular expression matching a newline character, so values are split at real line
        // breaks.
        strBuild.append(handleStringValueForN900(printJsonModel, "\\n"));

        return strBuild.toString();
    }

    /**
     * N900 按 refularSymbol 拆分内容，每段生成一条 *text 指令
     */
    private static String handleStringValueForN900(PrintJsonModel printJsonBean, String refularSymbol) {
        // The appended space keeps trailing empty segments, because String.split drops empty
        // strings at the end: "A\n" would give one segment, while "A\n " gives "A" and " ", so the
        // blank last line still gets a command.
        String oldValue = printJsonBean.getValue() + " ";
        StringBuilder strBuild = new StringBuilder();
        // Empty lines between line breaks survive the split, so "A\n\nB" yields three commands,
        // the middle one with empty text.
        String[] lines = oldValue.split(refularSymbol);
        for (int i = 0; i < lines.length; i++) {
            // Every line of one item uses the same location from getLocation, so one line cannot
            // be placed differently from the rest of its item.
            strBuild.append("*text " + printJsonBean.getLocation() + " " + lines[i] + "\n");
        }
        return strBuild.toString();
    }

    /**
     * Splits the same way as handleStringValueForN900, but the location is fixed to l and no space
     * is appended, so trailing empty lines are dropped: "A\n\n" gives only "*text l A\n".
     */
    private static String splitString(String oldValue, String refularSymbol) {
        StringBuilder strBuild = new StringBuilder();
        String[] lines = oldValue.split(refularSymbol);
        for (int i = 0; i < lines.length; i++) {
            strBuild.append("*text l" + " " + lines[i] + "\n");
        }
        return strBuild.toString();
    }

    /**
     * 格式化打印
     */
    private static String getTwoColumnsString(int singleLineByteSize, String leftString, String rightString) {
        // Lays out two strings on one line that is singleLineByteSize bytes wide, measured in GBK.
        // With width 32, left "金额" (4 bytes) and right "RMB 1.00" (8 bytes), the total of 12 is
        // under 32, so 20 spaces are inserted and the right text ends at the line edge.
        StringBuilder result = new StringBuilder();
        // When the two strings together reach or exceed the width, no padding is attempted and the
        // right string moves to the next line, so an exact 32-byte fit also wraps.
        if (getBytesLength(leftString + rightString) >= singleLineByteSize) {
            result.append(leftString).append("\n").append(rightString);
        } else {
            result.append(leftString);
            // The bound is recomputed on each pass, but its inputs never change, so exactly the
            // width minus the combined byte length of spaces is added.
            for (int spaceSize = 0; spaceSize < singleLineByteSize - getBytesLength(leftString + rightString); spaceSize++) {
                result.append(" ");
            }
            result.append(rightString);
        }
        return result.toString();
    }

    private static int getBytesLength(String str) {
        // Length here is counted in GBK bytes, not characters: "金额" measures 4 and "RMB" measures
        // 3, so Chinese text uses up the width twice as fast as ASCII.
        return str.getBytes(Charset.forName("GBK")).length;
    }

}
