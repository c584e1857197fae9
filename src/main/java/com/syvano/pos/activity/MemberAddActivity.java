/*
 * Form for registering a member with a phone number, an optional name, an SMS verification code
 * and a member card type chosen from a server list. Card types are fetched when the screen opens.
 * The picker overlay writes the chosen card name into mTvMemberType's text and its card ID into
 * its tag, and requestAddMember later reads that tag. Every request shows a dialog before sending
 * through WangCaiApplication, and each of its success and error listeners dismisses it. On a
 * successful add, the entered data plus the returned member ID go to MemberInfoActivity and this
 * screen closes.
 */
package com.syvano.pos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.R;
import com.syvano.pos.adapter.MemberTypeAdapter;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.bean.MemberInfoBean;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.customview.TextViewCode;
import com.syvano.pos.model.AddMemberModel;
import com.syvano.pos.model.MemberTypeModel;
import com.syvano.pos.utils.GsonUtil;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.GetCheckCodeRequest;
import com.syvano.pos.volleyimageco.imagecorequest.MemberAddRequest;
import com.syvano.pos.volleyimageco.imagecorequest.MemberTypesRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加会员
 */
public class MemberAddActivity extends BaseActivity {

    @Bind(R.id.mSimpleTitlebar)
    SimpleTitleBar mSimpleTitlebar;
    @Bind(R.id.mEditPhoneNum)
    ClearEditText mEditPhoneNum;
    @Bind(R.id.mTvMemberType)
    TextView mTvMemberType;
    @Bind(R.id.mLinearLayoutSelectType)
    LinearLayout mLinearLayoutSelectType;
    @Bind(R.id.mEditCheckCode)
    ClearEditText mEditCheckCode;
    @Bind(R.id.mTvGetCheckCode)
    TextViewCode mTvGetCheckCode;
    @Bind(R.id.mBtnSure)
    Button mBtnSure;
    @Bind(R.id.mEditMemberName)
    ClearEditText mEditMemberName;
    @Bind(R.id.mLvType)
    ListView mLvType;
    @Bind(R.id.mLinearLayoutType)
    LinearLayout mLinearLayoutType;
    /**
     * Card types from the last successful fetch. The list is empty until the first response, which
     * is why both onCreate and the type selector check its size.
     */
    List<MemberTypeModel> mDatas = new ArrayList<>();

    /**
     * Intent extra key for the phone number that pre-fills the phone field.
     */
    public final static String KEY_phone = "phone";

    public static void toMemberAddActivity(Context context, String strPhone) {
        Intent intent = new Intent(context, MemberAddActivity.class);
        intent.putExtra(KEY_phone, strPhone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberadd);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initEvent();
        // mDatas is initialized empty, so this check always passes on create. Card types are
        // therefore fetched right away, and the response preselects the first type.
        if (mDatas.size() < 1) {
            requestMemberType();
        }
        // The phone number passed by toMemberAddActivity is put in the field; if the extra is
        // absent, getStringExtra returns null.
        String strPhone = getIntent().getStringExtra(KEY_phone);
        mEditPhoneNum.setText(strPhone);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        mSimpleTitlebar.setTitle("添加会员");
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAddMember();
            }
        });
        mTvGetCheckCode.setOnClickCodeListener(new TextViewCode.OnClickCodeListener() {
            @Override
            public void onClickCode() {
                requestCheckCode();
            }
        });
        mLinearLayoutSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the user taps before types have loaded, mIsClickType is set so the response
                // opens the picker instead of silently preselecting the first type.
                if (mDatas.size() < 1) {
                    mIsClickType = true;
                    requestMemberType();
                } else {
                    showSelectTypeUI();
                }
            }
        });
        // Tapping the overlay background closes the picker without changing the selection.
        mLinearLayoutType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLinearLayoutType.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Builds a new adapter each time the picker opens. It marks the card ID currently stored in
     * the type view's tag, so the previous choice appears selected.
     */
    private void showSelectTypeUI() {
        mLinearLayoutType.setVisibility(View.VISIBLE);
        final MemberTypeAdapter adapter = new MemberTypeAdapter(mDatas, MemberAddActivity.this);
        if (mTvMemberType.getTag() != null) {
            String typeID = (String) mTvMemberType.getTag();
            adapter.mSelectedID = typeID;
        }
        mLvType.setAdapter(adapter);
        mLvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDatas directly, so the adapter must list mDatas in the same
                // order.
                MemberTypeModel model = mDatas.get(position);
                adapter.mSelectedID = model.getCardId();
                mLinearLayoutType.setVisibility(View.GONE);
                mTvMemberType.setText(model.getCardName());
                // The tag holds the card ID that is sent with the request, while the text shows
                // the card name to the user.
                mTvMemberType.setTag(model.getCardId());
            }
        });

    }

    private void requestAddMember() {
        String strMembername = mEditMemberName.getText().toString();
        String strCode = mEditCheckCode.getText().toString();
        String strMemberTypeID = "";
        if (mTvMemberType.getTag() != null) {
            strMemberTypeID = (String) mTvMemberType.getTag();
        }
        String strPhoneNum = mEditPhoneNum.getText().toString();

        // Only the length is checked, so any input of 11 or more characters passes, such as a
        // 12-digit string. The member name is not checked at all and may be empty.
        if (strPhoneNum.length() < 11) {
            ToastUtil.showToastShort("请输入正确手机号");
        } else if (strCode.trim().length() < 1) {
            ToastUtil.showToastShort("请输入验证码");
        } else if (strMemberTypeID.length() < 1) {
            ToastUtil.showToastShort("请选择卡券类型");
        } else {
            MemberAddRequest memberAddRequest = new MemberAddRequest(strMembername, strCode,
                    strMemberTypeID,
                    strPhoneNum,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dismissDialog();
                            ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));

                        }
                    },
                    new Response.Listener<JsonObject>() {
                        @Override
                        public void onResponse(JsonObject response) {
                            dismissDialog();

                            // ParseTool turns the raw JSON into a CommonResp. On success, its data
                            // is mapped to AddMemberModel to get the new member ID; otherwise the
                            // server description is shown.
                            CommonResp commonResp = ParseTool.parseToCommonResp(response);
                            if (commonResp.isSuccess()) {
                                JsonObject jsonObject = commonResp.getRespData();
                               AddMemberModel addMemberModel = GsonUtil.GsonToBean(jsonObject.toString(), AddMemberModel.class);
                                handleAddMemberSuccess(addMemberModel.getMember_id());
                            } else {
                                ToastUtil.showToastShort(commonResp.getResp_desc());
                            }

                        }
                    }
            );

            // The dialog is shown before sending, and both listeners dismiss it, so it closes on
            // success, on a server failure and on a network error.
            showDialog();
            WangCaiApplication.sendRequest(memberAddRequest);
        }
    }

    /**处理添加会员成功*/
    private void handleAddMemberSuccess(String strMemberID){
        // The bean is built from the form fields as they are now. Only the member ID comes from
        // the server response.
        String strPhone = mEditPhoneNum.getText().toString();
        String strName = mEditMemberName.getText().toString();
        String strTypeDes = (String) mTvMemberType.getText();

        MemberInfoBean data = new MemberInfoBean();
        data.setPhone(strPhone);
        data.setName(strName);
        data.setTypeDes(strTypeDes);
        data.setMemberId(strMemberID);
        MemberInfoActivity.toActivity(MemberAddActivity.this, data);
        // finish removes the form, so going back from the member info screen does not return to
        // it.
        finish();
    }

    /**
     * True while a type fetch was started by a tap on the type selector. Every response and error
     * resets it to false.
     */
    boolean mIsClickType = false;

    /**
     * 请求会员卡类型
     */
    private void requestMemberType() {
        // Fetches card types for both the create-time prefetch and the selector tap; mIsClickType
        // tells the two cases apart.
        MemberTypesRequest memberTypesRequest = new MemberTypesRequest(
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mIsClickType = false;
                        dismissDialog();
                        ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
                    }
                },
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        dismissDialog();
                        CommonResp commonResp = ParseTool.parseToCommonResp(response);
                        if (commonResp.isSuccess()) {
                            // Starts from the current list, so if parsing throws, mDatas keeps its
                            // previous contents.
                            List<MemberTypeModel> tResponse = mDatas;
                            try {
                                tResponse = ParseTool.parseMemberTypeList(commonResp.getRespData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mDatas = tResponse;
                            if (mIsClickType) {
                                showSelectTypeUI();
                            } else {
                                // When the fetch was not started by a tap, the first card type is
                                // preselected. If the list is empty, get(0) throws and the
                                // exception is swallowed, leaving no type selected.
                                try {
                                    mTvMemberType.setText(mDatas.get(0).getCardName());
                                    mTvMemberType.setTag(mDatas.get(0).getCardId());
                                } catch (Exception e) {

                                }

                            }

                        } else {
                            ToastUtil.showToastShort(commonResp.getResp_desc());
                        }
                        mIsClickType = false;
                    }
                }
        );

        showDialog();
        WangCaiApplication.sendRequest(memberTypesRequest);
    }

    /**
     * 请求验证码
     */
    private void requestCheckCode() {

        String strPhoneNum = mEditPhoneNum.getText().toString();
        if (strPhoneNum.length() < 11) {
            ToastUtil.showToastShort("请输入正确手机号");
            return;
        } else {
            // The code is requested for the phone number currently in the field, after the same
            // 11-character length check that the add request uses.
            GetCheckCodeRequest getCheckCodeRequest = new GetCheckCodeRequest("5", strPhoneNum,
                    new Response.Listener<JsonObject>() {
                        @Override
                        public void onResponse(JsonObject response) {
                            dismissDialog();

                            CommonResp commonResp = ParseTool.parseToCommonResp(response);
                            if (commonResp.isSuccess()) {

                                // The countdown starts only after the server accepts the request,
                                // so a failed send does not start it.
                                mTvGetCheckCode.startCountTime();
                            } else {
                                ToastUtil.showToastShort(commonResp.getResp_desc());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dismissDialog();
                            ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));

                        }
                    }
            );

            showDialog();
            WangCaiApplication.sendRequest(getCheckCodeRequest);
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown that a successful code request started is stopped when the screen is
        // destroyed, before the base class teardown.
        mTvGetCheckCode.stopCountTime();
        super.onDestroy();
    }
}
