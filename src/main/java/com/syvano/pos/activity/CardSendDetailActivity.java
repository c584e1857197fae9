/*
 * Shows a coupon's send settings and then sends the coupon to a phone number, in two stages within
 * one screen. The screen is started through toCardSendDetailActivity with a serialized
 * CardItemModel. It fills the name and remaining count from that item, then fetches the stored
 * detail by goods id and overwrites the fields and validity dates with it. Pressing the sure
 * button posts the edited code, rule and dates; on success the returned batch_info_id is kept in
 * mBid and the send panel replaces the detail panel. The send button checks the mobile number and
 * count, then submits them with mBid and closes the screen on success.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.R;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.model.CardDetailModel;
import com.syvano.pos.model.CardItemModel;
import com.syvano.pos.model.CardSendDetailEditModel;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.TimeUtils;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.CardSendDetailManagerRequest;
import com.syvano.pos.volleyimageco.imagecorequest.EditCardSendDetailRequest;
import com.syvano.pos.volleyimageco.imagecorequest.SendCardRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

import java.io.Serializable;

/**
 * 标题：发券详情页
 */

public class CardSendDetailActivity extends BaseActivity {
    /**
     * Extras key shared by toCardSendDetailActivity, which writes the item, and initIntent, which
     * reads it back.
     */
    static final String Name_data = "data";

    @Bind(R.id.cardsenddetail_btn_send)
    Button mBtnSend;
    @Bind(R.id.cardsenddetail_edit_mobile)
    EditText mEditMobile;
    @Bind(R.id.cardsenddetail_edit_count)
    EditText mEditCount;
    @Bind(R.id.cardsenddetail_edit_explain)
    EditText mEditExplain;            //使用说明
    @Bind(R.id.cardsenddetail_btn_sure)
    Button mlBtnSure;
    @Bind(R.id.cardsenddetail_edit_cardcode)
    EditText mEditCardcode;
    @Bind(R.id.cardsenddetail_tv_cardname)
    EditText mTvCardname;
    @Bind(R.id.cardsenddetail_tv_endtime)
    TextView mTvEndtime;
    @Bind(R.id.cardsenddetail_tv_starttime)
    TextView mTvStarttime;
    @Bind(R.id.cardsenddetail_tv_remain)
    TextView mTvRemain;
    @Bind(R.id.cardsenddetail_viewgroup_send)
    LinearLayout mViewgroupSend;
    @Bind(R.id.cardsenddetail_viewgroup_detail)
    LinearLayout mViewgroupDetail;

    /**
     * Current validity dates as display strings. They are seeded in initTitle, replaced by the
     * server dates in displayUIByCardDetail, changed by the date pickers, and converted again when
     * saving.
     */
    String mStartTime;
    String mEndTime;
    /**
     * batch_info_id returned by a successful save; it stays null until then and is what
     * requestSendCard sends.
     */
    String mBid;
    @Bind(R.id.mSimpleTitlebar)
    SimpleTitleBar mSimpleTitleBar;

    final String TITLE_DES = "使用信息";

    final String DES_ID_ERROE = "该卡券不可发送";
    final String DES_DETAILINFO_FALSE = "卡券发送信息获取失败";

    /**
     * Item passed in by the caller; it is null only when the extras were missing, in which case
     * the activity is already finishing.
     */
    CardItemModel mCardItemModel;
    /**
     * Detail last loaded from the server; when its id is non-empty, the save request carries that
     * id as batch_info_id.
     */
    CardDetailModel mCardDetailModelOld;

    /**
     * The item must be Serializable to travel in the Bundle; initIntent casts it back on the
     * receiving side.
     */
    public static void toCardSendDetailActivity(CardItemModel cardItemModel, Activity activity) {
        Intent intent = new Intent(activity, CardSendDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(Name_data, cardItemModel);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardsenddetail);
        // Binding must come before the init calls, because each of them dereferences the bound
        // views.
        ButterKnife.bind(this);

        // initIntent runs first so that initView sees mCardItemModel. Calling finish() there does
        // not stop onCreate, so the remaining steps still run and must cope with a null item.
        initIntent();
        initTitle();
        initView();
        initEvent();

        // The detail request comes last because its response overwrites the name, remaining count
        // and dates filled by initTitle and initView.
        if (mCardItemModel != null)
            requestCardDetail();
    }

    /*************************关闭页面后弹出提示语**************************/
    private void finishAndToast(String des) {
        // finish() only schedules the close, so the short toast is still shown after the screen
        // goes away.
        finish();
        ToastUtil.showToastShort(des);
    }

    private void initIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A missing Bundle and a missing entry are handled alike: both close the screen with an
        // error toast.
        Serializable serializable = bundle != null ? bundle.getSerializable(Name_data) : null;
        if (bundle == null || serializable == null) {
            finish();
            ToastUtil.showToastShort("卡券信息异常");
        } else {
            mCardItemModel = (CardItemModel) serializable;
        }
    }


    @Override
    public void initView() {
        super.initView();
        // The card name is bound as an EditText but locked against editing here.
        mTvCardname.setEnabled(false);
        if (mCardItemModel != null)
            displayUIByItemModel(mCardItemModel);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        mSimpleTitleBar.setTitle(TITLE_DES);
        // Both dates are seeded from TimeUtils.getCurrentDataDes() so that the pickers and the
        // save request have a value before any server data arrives.
        mStartTime = TimeUtils.getCurrentDataDes();
        mTvStarttime.setText(mStartTime);
        mEndTime = TimeUtils.getCurrentDataDes();
        mTvEndtime.setText(mEndTime);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mlBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestEditCardSendDetail();
            }
        });

        mTvStarttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no start date the picker opens on TimeUtils' current year, month and day;
                // otherwise it opens on the stored date parsed back through TimeUtils. Either way,
                // the chosen date is formatted once for the label and again for mStartTime.
                if (StringUtils.isEmpty(mStartTime)) {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(CardSendDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // DatePickerDialog reports a zero-based month, which is passed to
                            // getDateDes unchanged.
                            mTvStarttime.setText(TimeUtils.getDateDes(year, monthOfYear, dayOfMonth));
                            mStartTime = TimeUtils.getDateDes(year, monthOfYear, dayOfMonth);
                        }
                    }, TimeUtils.getCurrentYear(), TimeUtils.getCurrentMonth(), TimeUtils.getCurrentDay());
                    datePickerDialog.show();
                } else {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(CardSendDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            mTvStarttime.setText(TimeUtils.getDateDes(year, monthOfYear, dayOfMonth));
                            mStartTime = TimeUtils.getDateDes(year, monthOfYear, dayOfMonth);
                        }
                    }, TimeUtils.getCurrentYear(mStartTime), TimeUtils.getCurrentMonth(mStartTime), TimeUtils.getCurrentDay(mStartTime));
                    datePickerDialog.show();
                }
            }
        });

        mTvEndtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the start picker, but for mEndTime and its label.
                if (StringUtils.isEmpty(mEndTime)) {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(CardSendDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            mTvEndtime.setText(TimeUtils.getDateDes(year, monthOfYear, dayOfMonth));
                            mEndTime = TimeUtils.getDateDes(year, monthOfYear, dayOfMonth);
                        }
                    }, TimeUtils.getCurrentYear(), TimeUtils.getCurrentMonth(), TimeUtils.getCurrentDay());
                    datePickerDialog.show();
                } else {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(CardSendDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            mTvEndtime.setText(TimeUtils.getDateDes(year, monthOfYear, dayOfMonth));
                            mEndTime = TimeUtils.getDateDes(year, monthOfYear, dayOfMonth);
                        }
                    }, TimeUtils.getCurrentYear(mEndTime), TimeUtils.getCurrentMonth(mEndTime), TimeUtils.getCurrentDay(mEndTime));
                    datePickerDialog.show();
                }
            }
        });

        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBid is whatever the last successful save returned. The count is sent as raw
                // text and is only checked for emptiness.
                requestSendCard(mEditMobile.getText().toString(), mBid, mEditCount.getText().toString());
            }
        });


    }

    private void requestSaveInfo() {
    }

    /*************************请求CardDetail**************************/
    private void requestCardDetail() {
        // The detail is looked up by the item's goods id. The loading dialog shown below is
        // dismissed on every response and error path.
        CardSendDetailManagerRequest cardSendDetailManagerRequest = new CardSendDetailManagerRequest(mCardItemModel.getGoods_id(), new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissDialog();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    mCardDetailModelOld = ParseTool.parseCardDetailInfoResp(commonResp.getRespData());
                    displayUIByCardDetail(mCardDetailModelOld);
                } else if (!commonResp.getRespId().equals("201")) {
                    ToastUtil.showToastShort(commonResp.getResp_desc());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
                // Unlike a failed response code, a transport error closes the screen.
                finish();
            }
        });
        showDialog();
        WangCaiApplication.sendRequest(cardSendDetailManagerRequest);
    }

    private void displayUIByCardDetail(CardDetailModel cardDetailModelOld) {
        // A null parse result also closes the screen, with a generic toast.
        if (cardDetailModelOld == null) {
            ToastUtil.showToastShort(ResourceUtil.getString(R.string.note_resolvedata_false));
            finish();
            return;
        } else {
            mTvCardname.setText(cardDetailModelOld.getBatch_short_name());
            mTvRemain.setText(cardDetailModelOld.getRemain_num());
            // Server dates are reformatted with turnTimeDesToPattenOne using the yyyyMMddHHmmss
            // pattern before being shown and stored. This way the pickers and the save step work
            // on the same string form.
            mStartTime = TimeUtils.turnTimeDesToPattenOne(cardDetailModelOld.getVerify_begin_date(), "yyyyMMddHHmmss");
            mTvStarttime.setText(mStartTime);
            mEndTime = TimeUtils.turnTimeDesToPattenOne(cardDetailModelOld.getVerify_end_date(), "yyyyMMddHHmmss");
            mTvEndtime.setText(mEndTime);
            mEditCardcode.setText(cardDetailModelOld.getMaterial_code());
            mEditExplain.setText(cardDetailModelOld.getUse_rule());
        }
    }

    private void displayUIByItemModel(CardItemModel cardItemModel) {
        mTvCardname.setText(cardItemModel.getGoods_name());
        // Prefixing an empty string makes the argument a String, so the CharSequence overload of
        // setText is used rather than the one taking a resource id.
        mTvRemain.setText("" + cardItemModel.getRemain_num());
    }

    /****************************编辑、保存信息*******************************/
    private void requestEditCardSendDetail() {
        String cardCode = mEditCardcode.getText().toString();
        EditCardSendDetailRequest.EditCardSendDetailParams editCardSendDetailParams = new EditCardSendDetailRequest.EditCardSendDetailParams();
        editCardSendDetailParams.setBatch_class(mCardItemModel.getGoods_type());
        editCardSendDetailParams.setUse_rule(mEditExplain.getText().toString());
        editCardSendDetailParams.setGoods_id(mCardItemModel.getGoods_id());
        editCardSendDetailParams.setMaterial_code(cardCode);
        // batch_info_id is set only when a detail with a non-empty id was loaded; otherwise it
        // stays unset in the params.
        if (mCardDetailModelOld != null && !StringUtils.isEmpty(mCardDetailModelOld.getId())) {
            editCardSendDetailParams.setBatch_info_id(mCardDetailModelOld.getId());
        }
        // The same start and end strings fill both the verify dates and the begin/end times. The
        // end conversions pass an extra true flag to turnTimeDesToPattenTwo that the start
        // conversions do not.
        editCardSendDetailParams.setVerify_begin_date(TimeUtils.turnTimeDesToPattenTwo(mStartTime, "yyyy-MM-dd"));
        editCardSendDetailParams.setVerify_end_data(TimeUtils.turnTimeDesToPattenTwo(mEndTime, "yyyy-MM-dd", true));
        editCardSendDetailParams.setBegin_time(TimeUtils.turnTimeDesToPattenTwo(mStartTime, "yyyy-MM-dd"));
        editCardSendDetailParams.setEnd_time(TimeUtils.turnTimeDesToPattenTwo(mEndTime, "yyyy-MM-dd", true));


        EditCardSendDetailRequest editCardSendDetailRequest = new EditCardSendDetailRequest(editCardSendDetailParams, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissDialog();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    CardSendDetailEditModel cardSendDetailEditModel = ParseTool.parseCardSendDetailEditResp(commonResp.getRespData());
                    // If the success payload cannot be parsed, the screen stays on the detail
                    // panel with no message, and mBid keeps its previous value.
                    if (cardSendDetailEditModel != null) {
                        displaySendUI();
                        mBid = cardSendDetailEditModel.getBatch_info_id();
                    }
                } else {
                    ToastUtil.showToastShort(commonResp.getResp_desc());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed save keeps the screen open on the detail panel, so the user can press
                // sure again.
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
                dismissDialog();
            }
        });
        showDialog();
        WangCaiApplication.sendRequest(editCardSendDetailRequest);
    }

    /**
     * Switching panels is one-way; nothing in this class makes the detail panel visible again.
     */
    private void displaySendUI() {
        mViewgroupDetail.setVisibility(View.GONE);
        mViewgroupSend.setVisibility(View.VISIBLE);
    }


    private void requestSendCard(String mobile, String batch_info_id, String sendNum) {
        // These checks run before any request: an invalid phone number or an empty count stops
        // with a toast and shows no loading dialog.
        if (!StringUtils.isPhoneNum(mobile)) {
            ToastUtil.showToastShort(ResourceUtil.getString(R.string.note_phonenum_error));
            return;
        }
        if (StringUtils.isEmpty(sendNum)) {
            ToastUtil.showToastShort("发送数量不能为空");
            return;
        }
        SendCardRequest sendCardRequest = new SendCardRequest(mobile, sendNum, batch_info_id, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissDialog();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    ToastUtil.showToastShort("发送成功");
                    // Only a successful send closes the screen; a failed one leaves the form
                    // filled for another attempt.
                    finish();
                } else {
                    ToastUtil.showToastShort(commonResp.getResp_desc());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
            }
        });
        showDialog();
        WangCaiApplication.sendRequest(sendCardRequest);
    }

}
