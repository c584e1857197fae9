/*
 * Maps error conditions, grouped by the prefixes CHANNEL, DEVICES, ICC, PED, PICC, PRINTER and
 * EMV, to enum constants that each hold an integer code from the lower layer plus an English and a
 * Chinese message. getErrMsg picks one of the two messages from the JVM default locale at every
 * call. The Parcelable methods send a constant through an Android Parcel by its name, so both ends
 * must have the same constant names. Codes are not unique across groups: 0x01 alone belongs to
 * CHANNEL_ERR_INVALID, ICC_ERR_TIMEOUT, PED_ERR_NO_KEY, PICC_ERR_PARA and PRINTER_ERR_BUSY, so
 * turning a raw code into a constant needs its source group.
 */
package com.pax.ipp.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Declaration order sets ordinal(), but only name() crosses a Parcel. Reordering or inserting
 * constants keeps transport working, while renaming one breaks unmarshalling of data written under
 * the old name.
 */
public enum EExceptions implements Parcelable {
    /**
     * DEFAULT and EMV_OK both carry code 0, so a zero code alone does not pick one constant.
     */
    DEFAULT(0, "default", "default"),

    /**
     * CHANNEL codes run 0x01 to 0x05 and DEVICES codes 0x61 to 0x63, so the two never collide with
     * each other, though CHANNEL collides with the groups below.
     */
    CHANNEL_ERR_INVALID(0x01, "channel invalid error", "无效的通讯通道"),
    CHANNEL_ERR_NOT_READY(0x02, "channel not ready error", "通讯通道未准备好"),
    CHANNEL_ERR_ENABLE(0x03, "channel enable error", "使能通讯通道错误"),
    CHANNEL_ERR_DISABLE(0x04, "channel disable error", "关闭通讯通道错误"),
    CHANNEL_ERR_ETH_LINK(0x05, "channel eth link error", "以太网线未连接"),
    DEVICES_ERR_UNEXPECTED(0x61,"unexpected error","未知异常"),
    DEVICES_ERR_NULL_POINT(0x62, "null point error", "RPC 参数为NULL"),
    DEVICES_ERR_CONNECT(0x63, "connect error", "RPC I/O 连接异常"),

    /**
     * The ICC group restarts at 0x01, reusing every CHANNEL code from 0x01 to 0x05.
     */
    ICC_ERR_TIMEOUT(0x01, "timeout error", "通信超时"),
    ICC_ERR_PULLOUT_CARD(0x02, "pullout card error", "交易中卡被拨出"),
    ICC_ERR_PARITY(0x03, "parity error", "奇偶错误"),
    ICC_ERR_CHANNEL(0x04, "channel error", "选择通道错误"),
    ICC_ERR_DATA_LEN(0x05, "data length error", "发送数据太长(LC)"),
    ICC_ERR_PROTOCOL(0x06, "protocol error", "卡片协议错误(不为T＝0或T＝1)"),
    ICC_ERR_NO_RESET(0x07, "no reset error", "没有复位卡片"),
    ICC_ERR_NOT_CALL(0x08, "not call error", "不能通信或没上电"),

    /**
     * PED codes are written in decimal and run from 1 to 41 without gaps, so PED code 1 equals
     * 0x01 and overlaps the other groups.
     */
    PED_ERR_NO_KEY(1, "no key error", "密钥不存在"),
    PED_ERR_KEYIDX(2, "key index error", "密钥索引错,参数索引不在范围内"),
    PED_ERR_DERIVE(3, "derive error", "密钥写入时,源密钥的层次比目的密钥低"),
    PED_ERR_CHECK_KEY_FAIL(4, "check key fail error", " 密钥验证失败"),
    PED_ERR_INPUT_CANCEL(5, "input cancel error", "取消输入PIN"),
    PED_ERR_WAIT_INTERVAL(6, "wait interval error", "函数调用小于最小间隔时间"),
    PED_ERR_CHECK_MODE(7, "check mode error", "KCV模式错,不支持"),
    PED_ERR_NO_RIGHT_USE(8, "no right user error", " 无权使用该密钥,当出现密钥标签不对,或者写入密钥时,源密钥类型的值大于目的密钥类型,都会返回该密钥"),
    PED_ERR_KEY_TYPE(9, "key type error", "密钥类型错"),
    PED_ERR_EXPLEN(10, "explen error", "期望PIN的长度字符串错"),
    PED_ERR_DSTKEY_IDX(11, "dstKey index error", "目的密钥索引错,不在范围内"),
    PED_ERR_SRCKEY_IDX(12, "srcKey index error", "源密钥索引错,不在范围内"),
    PED_ERR_KEY_LEN(13, "key length error", "密钥长度错"),
    PED_ERR_INPUT_TIMEOUT(14, "input timeout error", "输入PIN超时"),
    PED_ERR_NO_ICC(15, "no icc error", "IC卡不存在"),
    PED_ERR_ICC_NO_INIT(16, "icc no init error", " IC卡未初始化"),
    PED_ERR_GROUP_IDX(17, "group index error", " DUKPT组索引号错"),
    PED_ERR_PARAM_PTR_NULL(18, "param ptr null error", "指针参数非法为空"),
    PED_ERR_LOCKED(19, "locked error", "PED已锁"),
    PED_ERROR(20, "ped error", "PED通用错误"),
    PED_ERR_NOMORE_BUF(21, "nomore buf error", " 没有空闲的缓冲"),
    PED_ERR_NEED_ADMIN(22, "need admin error", "需要取得高级权限"),
    PED_ERR_DUKPT_OVERFLOW(23, "dukpt overFlow error", "DUKPT已经溢出"),
    PED_ERR_KCV_CHECK_FAIL(24, "kcv check error", "KCV 校验失败"),
    PED_ERR_SRCKEY_TYPE(25, "srcKey type error", "源密钥类型错"),
    PED_ERR_UNSPT_CMD(26, "unsupport cmd error", "命令不支持"),
    PED_ERR_COMM(27, "communication error", "通讯错误"),
    PED_ERR_NO_UAPUK(28, "no uapuk error", "通讯错误"),
    PED_ERR_ADMIN(29, "admin error", "取系统敏感服务失败"),
    PED_ERR_DOWNLOAD_INACTIVE(30, "downLoad inactive error", " PED处于下载非激活状态"),
    PED_ERR_KCV_ODD_CHECK_FAIL(31, "kcv odd check fail error", " KCV 奇校验失败"),
    PED_ERR_PED_DATA_RW_FAIL(32, "ped data rw fail error", "读取PED数据失败"),
    PED_ERR_ICC_CMD(33, "icc cmd error", "卡操作错误(脱机明文、密文密码验证)"),
    PED_ERR_INPUT_CLEAR(34, "input clear error", " 用户按CLEAR键退出输入PIN"),
    PED_ERR_NO_FREE_FLASH(35, "no free flash error", "// PED存储空间不足"),
    PED_ERR_DUKPT_NEED_INC_KSN(36, "dukpt need increase ksn", " DUKPT KSN需要先加1"),
    PED_ERR_KCV_MODE(37, "kcv mode error", " KCV MODE错误"),
    PED_ERR_DUKPT_NO_KCV(38, "dukpt no kcv error", " 无 KCV"),
    PED_ERR_PIN_BYPASS_BYFUNKEY(39, "Pass or Funkey to cancle pin input error", "按FN/ATM4键取消PIN输入"),
    PED_ERR_MAC(40, "mac error", " 数据MAC校验错"),
    PED_ERR_CRC(41, "crc error", " 数据CRC校验错"),

    /**
     * The PED_ERR_EX_A_ constants continue the PED numbering from 42 to 74 without gaps, so each
     * PED code from 1 to 74 maps to exactly one PED constant.
     */
    PED_ERR_EX_A_LEN(42, "Length of data illegal", "数据包长度非法"),
    PED_ERR_EX_A_INVALID_INDEX(43, "Invalid  Key Index", " 无效的密钥标志号"),
    PED_ERR_EX_A_INVALID_MODE(44, "Mode Illegal", "mode非法"),
    PED_ERR_EX_A_COORDONATE(45, "Displayed Coordinate Value Error", " 显示坐标值错"),
    PED_ERR_EX_A_INPUT_LEN(46, "Invalid allowed typing length(Illegal MinLen or MaxLen)", "无效的允许输入长度(非法MinLen或MaxLen)"),
    PED_ERR_EX_A_SUSPEND(47, "Abort typing (receive the abort command package from POS port)", " 中止输入(收到POS端的中止命令包)"),
    PED_ERR_EX_A_TIMEOUT(48, "Typing overtime(default timeout is 120 seconds)", "输入超时（缺省超时时长为120秒)"),
    PED_ERR_EX_A_NOT_CONSISTENT(49, "The Passwords entered two times are not the same", "两次输入的密码不一致"),
    PED_ERR_EX_A_NOT_EXIST(50, "Specific Key not exists", "指定的密钥不存在"),
    PED_ERR_EX_A_MEMERY(51, "Memory Error", "内存错"),
    PED_ERR_EX_A_ODD_CHECK(52, "Odd Verify Error", " 奇校验错"),
    PED_ERR_EX_A_TMK(53, "TMK Error", "TMK错"),
    PED_ERR_EX_A_MAC2(54, "MAC2 not equal", "MAC2不相等"),
    PED_ERR_EX_A_TIME_INTERVAL(55, "The interval between two  consecutive typing is not reach the specific time(30 seconds)", "连续两次输入的间隔时间未达到指定时长(30秒)"),
    PED_ERR_EX_A_KEY(56, "Specific Key not exists or invalid", "指定的密钥不存在或无效"),
    PED_ERR_EX_A_DUKPT_FULL(57, "No free DUKPT key memory space", "无空闲的DUKPT密钥存储空间"),
    PED_ERR_EX_A_APP_NO(58, "Invalid Application Flag", "无效的应用标志号"),
    PED_ERR_EX_A_KEY_CHECK(59, "Not match the specific check value", " 指定密钥的校验字不符"),
    PED_ERR_EX_A_BDK_LEN(60, "Invalid Key(BDK) Length ", "无效的密钥(BDK)长度"),
    PED_ERR_EX_A_KSN_LEN(61, "Invalid Key Serial No.(KSN) Length", " 无效的密钥序号(KSN)长度"),
    PED_ERR_EX_A_NOEXIST(62, "Want to clear key already not exists", "欲清除的密钥已不存在"),
    PED_ERR_EX_A_CANCEL(63, "PINPED Canceled", "PINPAD取消 (pinpad 端)"),
    PED_ERR_EX_A_LOCK(64, "PINPAD Locked", "PINPAD被锁"),
    PED_ERR_EX_A_UNLOCK(65, "Unlock Failure", "解锁失败"),
    PED_ERR_EX_A_CMD(66, "Invalid Command Request", "无效的命令请求字"),
    PED_ERR_EX_A_TXK(67, "TXK Access  Failure", "TXK存取失败"),
    PED_ERR_EX_A_WKEY_LEN(68, "Work Key Length Error", " 工作密钥长度错"),
    PED_ERR_EX_A_MAC_CIPHER_FLAG(69, "Expand MAC  CihperFlag Error or INPUTMODE Error", "扩展MAC  CihperFlag错误或者INPUTMODE错误"),
    PED_ERR_EX_A_CLEAR_CANCEL(70, "Press clear button to cancel ", "按clear键取消"),
    PED_ERR_EX_A_OTHER(71, "Others Error", " 其他错误"),
    PED_ERR_EX_A_COMM(72, "Data Send-reveive Failure", " 数据收发失败"),
    PED_ERR_EX_A_LRC(73, "LRC Verify Error", "LRC校验失败"),
    PED_ERR_EX_A_NOT_SUPPORT(74, "Unsupported Call", " 不支持的调用"),
    /**
     * PICC codes run 0x01 to 0x10, that is 1 to 16, overlapping the ICC, CHANNEL, PED and PRINTER
     * ranges.
     */
    PICC_ERR_PARA(0x01, "para error", "参数错误"),
    PICC_ERR_NOT_OPEN(0x02, "not open error", "射频模块未开启"),
    PICC_ERR_NOT_SEARCH_CARD(0x03, "not search card error", "未搜寻到卡片(感应区内无指定类型的卡片)"),
    PICC_ERR_CARD_TOO_MANY(0x04, "too many card error", "感应区内卡片过多(出现通讯冲突)"),
    PICC_ERR_PROTOCOL1(0x05, "protocol1 error", "协议错误(卡片应答中出现违反协议规定的数据)"),
    PICC_ERR_NO_ACTIVATION(0x06, "no activation error", "卡片未激活"),
    PICC_ERR_MUTI_CARD(0x07, "muti card error", "多卡冲突"),
    PICC_ERR_TIMEOUT(0x08, "timeout error", " 超时无响应"),
    PICC_ERR_PROTOCOL2(0x09, "protocol2 error", "协议错误"),
    PICC_ERR_IO(0x0a, "io error", "通信传输错误"),
    PICC_ERR_M1_VERIFY(0x0b, "M1 verify error", " M1卡认证失败"),
    PICC_ERR_FAN_VERIFY(0x0c, "fan verify error", "扇区未认证"),
    PICC_ERR_DATA_BLOCK(0x0d, "data block error", "数值块数据格式有误"),
    PICC_ERR_CARD_SENSE(0x0e, "card sense error", "卡片仍在感应区内"),
    PICC_ERR_CARD_STATUS(0x0f, "card status error", "卡片状态错误(如A/B卡调用M1卡接口, 或M1卡调用PiccIsoCommand接口)"),
    PICC_ERR_NOT_CALL(0x10, "not call error", "接口芯片不存在或异常"),
    /**
     * The uppercase 0X prefix gives the same values as 0x, so PRINTER codes are 1 to 8.
     */
    PRINTER_ERR_BUSY(0X01, "busy error", "打印机忙"),
    PRINTER_ERR_OUT_OF_PAPER(0X02, "out of paper error", " 打印机缺纸"),
    PRINTER_ERR_DATA_PACKET_ERROR(0X03, "data packet error", "打印数据包格式错"),
    PRINTER_ERR_PRINTER_PROBLEMS(0X04, "printer error", "打印机故障"),
    PRINTER_ERR_PRINTER_OVER_HEATING(0X05, "printer over heating", " 打印机过热"),
    PRINTER_ERR_PRINT_UNFINISHED(0X06, "print unfinished error", "打印未完成"),
    PRINTER_ERR_LACK_OF_FONT(0X07, "lack of font error", "打印机未装字库"),
    PRINTER_ERR_TOO_LONG(0X08, "too long error", "数据包过长"),

    /**
     * EMV_OK is 0 and the EMV errors are negative, starting at -8001. The sequence has gaps, for
     * example no constant has -8028, -8029 or -8032, so a lookup by code can meet values that
     * match nothing here.
     */
    EMV_OK(0X00, "success", " 成功"),
    EMV_ERR_ICC_RESET(-8001, "icc reset error", "IC卡复位失败"),
    EMV_ERR_ICC_CMD(-8002, "icc cmd error", "IC命令失败"),
    EMV_ERR_ICC_BLOCK(-8003, "icc block", "IC卡锁卡"),
    EMV_ERR_RSP(-8004, "emv response error", " IC返回码错误"),
    EMV_ERR_APP_BLOCK(-8005, "emv application block", " EMV应用已锁"),
    EMV_ERR_NO_APP(-8006, "emv no application", "卡片里没有EMV应用"),
    EMV_ERR_USER_CANCEL(-8007, "emv user cancel", "用户取消当前操作或交易"),
    EMV_ERR_TIME_OUT(-8008, "emv time out", "用户操作超时"),
    EMV_ERR_DATA(-8009, "emv data error", "卡片数据错误"),
    EMV_ERR_NOT_ACCEPT(-8010, "emv not accept", "交易不接受"),
    EMV_ERR_DENIAL(-8011, "emv denial", "交易被拒绝"),
    EMV_ERR_KEY_EXP(-8012, "emv key expiry", "密钥过期"),
    EMV_ERR_NO_PINPAD(-8013, "emv no pinpad", "没有密码键盘或键盘不可用"),
    EMV_ERR_NO_PASSWORD(-8014, "emv no password", " 没有密码"),
    EMV_ERR_SUM(-8015, "emv checksum error", "密钥校验和错"),
    EMV_ERR_NOT_FOUND(-8016, "emv not found", "没有找到指定的数据或元素"),
    EMV_ERR_NO_DATA(-8017, "emv no data", "指定的数据元素没有数据"),
    EMV_ERR_OVERFLOW(-8018, "emv overflow", "内存溢出"),
    EMV_ERR_NO_TRANS_LOG(-8019, "emv no trans log", " 无交易日志"),
    EMV_ERR_RECORD_NOTEXIST(-8020, "emv recode not exist", "指定的日志记录不存在"),
    EMV_ERR_LOGITEM_NOTEXIST(-8021, "emv log item not exist", "指定的标签在当前日志记录中不存在"),
    EMV_ERR_ICC_RSP_6985(-8022, "icc response 6985", " GAC中卡片回复6985,由应用决定是否fallback"),
    EMV_ERR_CLSS_USE_CONTACT(-8023, "clss use contact", " 必须使用其他界面进行交易"),
    EMV_ERR_FILE(-8024, "emv file error", "文件操作失败"),
    EMV_ERR_CLSS_TERMINATE(-8025, "clss terminate", "必须终止交易"),
    EMV_ERR_CLSS_FAILED(-8026, "clss failed", "其他错误"),
    EMV_ERR_CLSS_DECLINE(-8027, "clss decline", " 应拒绝交易"),

    EMV_ERR_PARAM(-8030, "emv parameter error", "参数错误"),
    EMV_ERR_CLSS_WAVE2_OVERSEA(-8031, "clss wave2 oversea", "国际交易(VISA,AP,payWave,Level2,卡片使用)"),
    EMV_ERR_CLSS_WAVE2_US_CARD(-8033, "clss wave2 us card", "US卡(VISA,AP,payWave,Level2,卡片使用)"),
    EMV_ERR_CLSS_WAVE3_INS_CARD(-8034, "clss wave3 ins card", " 需使用IC卡交易（VISA payWave卡片使用）"),
    EMV_ERR_DATA_OVERFLOW(-8035, "emv data overflow", "TLVData数据已满"),

    EMV_ERR_CLSS_CARD_EXPIRED(-8036, "clss card expired", "卡片超出有效期"),
    EMV_ERR_CLSS_NO_APP_PPSE(-8037, "clss no app ppse error", "选择PPSE时返回码错误，且无匹配应用"),
    EMV_ERR_CLSS_USE_VSDC(-8038, "clss use vsdc", "请使用非接完整PBOC"),
    EMV_ERR_CLSS_CVMDECLINE(-8039, "clss cvmdecline", "仅用于AE内核，持卡人验证要求拒绝交易"),
    EMV_ERR_CLSS_REFER_CONSUMER_DEVICE(-8040, "clss refer consumer device", "请参考用户设备"),

    EMV_ERR_NEXT_CVM(-8053, "emv next CVM", "请求下一个CVM"),
    EMV_ERR_QUIT_CVM(-8057, "emv quit CVM", "退出CVM"),
    EMV_ERR_SELECT_NEXT(-8059, "emv select next", "选择下一个应用"),


    /**
     * The Chinese message of this constant holds only the code surrounded by spaces, so getErrMsg
     * under a Chinese locale returns " -8200 " for it.
     */
    EMV_ERR_FALL_BACK(-8200, "fall back", " -8200 "),
    EMV_ERR_CHANNEL(-8201, "channel error", "通道错误"),
    EMV_ERR_PARAM_INVA(-8202, "parameter invalid error", "参数无效"),
    EMV_ERR_EC_PARAM(-8203, "electronic cash parameter error", "电子现金参数错误"),
    EMV_ERR_CORE_PATH(-8204, "core path error", "内核路径错误"),
    EMV_ERR_CLSS_NO_BALANCE(-8205, "clss no balance", " 卡余额不足"),
    EMV_ERR_CLSS_OVERFLMT(-8206, "clss overflmt", "纯电子现金卡,超过脱机交易限额"),
    EMV_ERR_NOCLSSPBOC(-8207, "no clss pboc card error", "非PBOC非接触卡"),
    EMV_ERR_WRITEFILE_FAIL(-8208, "writefile fail error", "写文件失败"),
    EMV_ERR_READFILE_FAIL(-8209, "readfile fail error", "读文件失败"),
    EMV_ERR_INVAILD_PARA(-8210, "invaild parameter error", " 非法参数"),
    EMV_ERR_AMOUNT_FORMAT(-8211, "amount format error", "金额格式错误"),
    EMV_ERR_PARAM_LENGTH(-8212, "parameter length error", "参数长度错误"),
    EMV_ERR_LISTENER_IS_NULL(-8213, "listener is null", "listener句柄为null"),

    EMV_ERR_TAG_LENGTH(-8214, "tag length error", "TAG长度错"),

    /**
     * The semicolon closes the constant list; the fields, constructor and methods below are shared
     * by every constant.
     */
    EMV_ERR_UNKNOWN(-8999, "unknown error", "未知错误");

    /**
     * Holds the code exactly as passed to the constructor, with no range check; EMV constants
     * store negative values here.
     */
    private int errCodeFromBasement;

    /**
     * Set once in the constructor and never reassigned by the shown code; getErrMsg returns it
     * only under a Chinese default locale.
     */
    private String errMsgCn;

    /**
     * Set once in the constructor and returned by getErrMsg for any default locale whose language
     * does not end in "zh".
     */
    private String errMsgEn;
    
    /**
     * The English text comes before the Chinese text, matching the order used by every constant
     * above. Nothing checks the script, so a constant that swaps the two arguments would show the
     * wrong language.
     */
    private EExceptions(int errCode, String errMsgEn, String errMsgCN) {
        this.errCodeFromBasement = errCode;
        this.errMsgCn = errMsgCN;
        this.errMsgEn = errMsgEn;
    }

    /**
     * Returns the stored code unchanged. Because codes repeat across groups, equal codes do not
     * mean equal constants.
     */
    public int getErrCodeFromBasement() {
        return errCodeFromBasement;
    }

    /**
     * The default locale is read on every call and nothing is cached. With a default of zh_CN,
     * getLanguage() gives "zh" and the Chinese text is returned. With en_US it gives "en" and the
     * English text is returned. A later Locale.setDefault changes the result of the next call.
     */
    public String getErrMsg() {
        return isZh() ? errMsgCn : errMsgEn;
    }

    private boolean isZh() {
        // Locale.getLanguage() returns a lowercase language code, so a default locale of zh_TW or
        // zh_CN gives "zh" and matches. An empty language gives "" and falls through to English.
        return Locale.getDefault().getLanguage().endsWith("zh");
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored. Only the constant name is written, as one string, and
        // createFromParcel must read exactly that one string back in the same position.
        dest.writeString(name());
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild Parcelable objects, so
     * this field's name and modifiers must stay as they are.
     */
    public static final Creator<EExceptions> CREATOR = new Creator<EExceptions >() {

        @Override
        public EExceptions createFromParcel(Parcel source) {
            // Enum.valueOf returns the existing singleton, so the rebuilt value can be compared
            // with == within one process. A name that matches no constant here makes valueOf throw
            // IllegalArgumentException.
            return EExceptions.valueOf(source.readString());
        }

        @Override
        public EExceptions[] newArray(int size) {
            // The returned array holds only nulls until the Parcel code fills it with rebuilt
            // constants.
            return new EExceptions [size];
        }
    };
}
