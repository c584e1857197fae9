/*
 * A screen that either creates a new card or edits an existing one, chosen by the extras passed in
 * by the two static launchers. onCreate reads the extras, fills the title and form, and wires the
 * click handlers. The create button validates the form, uploads a scaled copy of the picked image,
 * and then sends either a create or an edit request with the returned remote image path. The
 * fields params, mEditCardParams, mFilePathLocal and mFilePathRemote carry state between the
 * button handler, the upload callback and the image-picker result.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.http.RequestModelFactory;
import com.syvano.pos.http.WcStringCallback;
import com.syvano.pos.model.CardItemModel;
import com.syvano.pos.utils.DialogUtil;
import com.syvano.pos.utils.FileUtils;
import com.syvano.pos.utils.ImageFactory;
import com.syvano.pos.utils.ImageLoaderManager;
import com.syvano.pos.utils.LoadLocalImageUtil;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.CreateCardRequest;
import com.syvano.pos.volleyimageco.imagecorequest.EditCardRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

import java.io.FileNotFoundException;
import java.io.Serializable;

import okhttp3.Call;

/**
 * Mode is fixed at launch: isEdit and mCardItemModel are set once in initIntent and decide the
 * title, which views show, and which request the create button sends.
 */
public class CreateCardActivity extends BaseActivity {

    @Bind(R.id.mIv_selectimg)
    ImageView mIvSelectimg;

    @Bind(R.id.mView_createPanel)
    LinearLayout mViewCreatePanel;
    @Bind(R.id.mSimpleTitlebar)
    SimpleTitleBar mSimpleTitleBar;
    @Bind(R.id.mEdit_cardname)
    EditText mEditCardname;
    @Bind(R.id.mTv_cardtype_des)
    TextView mTvCardtypeDes;
    @Bind(R.id.mIv_card)
    ImageView mIvCard;
    @Bind(R.id.mTV_uselimit_des)
    TextView mTVUselimitDes;
    @Bind(R.id.mEdit_facevalue)
    EditText mEditFacevalue;
    @Bind(R.id.mEdit_count)
    EditText mEditCount;
    @Bind(R.id.mEdit_printtxt)
    EditText mEditPrinttxt;
    @Bind(R.id.mBtn_create)
    Button mBtnCreate;
    @Bind(R.id.mIv_cardtype_select)
    ImageView mIvCardtypeSelect;
    @Bind(R.id.mView_dai_limit)
    LinearLayout mViewDaiLimit;
    @Bind(R.id.mTvLine_dai_limit)
    TextView mTvLineDaiLimit;
    @Bind(R.id.mView_dai_facevalue)
    LinearLayout mViewDaiFacevalue;
    @Bind(R.id.mEdit_offvalue)
    EditText mEditOffvalue;
    @Bind(R.id.mView_zhe_offvalue)
    LinearLayout mViewZheOffvalue;
    @Bind(R.id.mTvLine_dai_facevalue)
    TextView mTvLineDaiFacevalue;
    @Bind(R.id.mIv_uselimit_select)
    ImageView mIvUselimitSelect;


    /**
     * Title used in create mode. title_edit below replaces it when isEdit is true.
     */
    final String title = "新建卡券";
    final String title_edit = "编辑卡券";


    /**
     * Request code for the gallery pick. onActivityResult ignores results carrying any other code.
     */
    private final int REQUEST_LOAD_IMAGE = 1;
    /**
     * Built by buildParams only in create mode, and left null in edit mode. The upload callback
     * relies on that difference to choose between creating and editing.
     */
    CreateCardRequest.CreateCardParams params;
    EditCardRequest.EditCardParams mEditCardParams;

    /**
     * Card type code selected in the type dialog, or read from the model when editing.
     * displayUIByType and buildParams branch on the values "1", "0", "2" and "3"; the default "1"
     * shows the dai panels on a fresh form.
     */
    String mCardType = "1";
    /**
     * Limit type chosen in its dialog. It is sent as its decimal string, so 2 becomes "2".
     */
    int mLimitType = 0;

    /**
     * Server-side image path. In edit mode it starts as the card's existing goods image. It is
     * emptied when an upload starts and filled from the upload response.
     */
    private String mFilePathRemote = "";
    /**
     * Local file path of the picked image, set in onActivityResult. An empty value means no new
     * image was picked.
     */
    private String mFilePathLocal = "";

    boolean isEdit = false;
    static final String KEY_NAME_ISEDIT = "isedit";
    static final String KEY_NAME_CARDITEM_MODEL = "cardItemModel";

    CardItemModel mCardItemModel;


    /**
     * Starts the activity with no extras, so isEdit stays false and the screen opens in create
     * mode.
     */
    public static void toCreateCardActivity(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), CreateCardActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Starts the activity in edit mode. The card model travels as a Serializable extra, so
     * CardItemModel must be serializable.
     */
    public static void toCreateCardActivityForEdit(Activity activity, CardItemModel cardItemModel) {
        Intent intent = new Intent(activity.getApplicationContext(), CreateCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_NAME_ISEDIT, true);
        bundle.putSerializable(KEY_NAME_CARDITEM_MODEL, cardItemModel);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Order matters: bind must run before any field is touched, and initIntent must run before
     * initTitle and initView, because both read isEdit and mCardItemModel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createcard);
        ButterKnife.bind(this);
        initIntent();
        initTitle();
        initView();
        initEvent();
    }

    /**
     * Null intents and null bundles are skipped, so a plain launch leaves create-mode defaults in
     * place.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Serializable serializable = bundle.getSerializable(KEY_NAME_CARDITEM_MODEL);
                if (serializable != null) {
                    mCardItemModel = (CardItemModel) serializable;
                    // Seeds the remote image path, so an edit without a newly picked image resends
                    // the card's current image.
                    mFilePathRemote = mCardItemModel.getGoods_image();
                }
                // Read independently of the model. If the flag is true but no model arrives,
                // initView shows a toast and closes the screen.
                isEdit = bundle.getBoolean(KEY_NAME_ISEDIT, false);
            }
        }
    }

    @Override
    public void initTitle() {
        super.initTitle();
        if (isEdit) {
            mSimpleTitleBar.setTitle(title_edit);
        } else {
            mSimpleTitleBar.setTitle(title);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mIvSelectimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery picker on external images. The chosen item comes back through
                // onActivityResult under REQUEST_LOAD_IMAGE.
                Intent loadIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(loadIntent, REQUEST_LOAD_IMAGE);
            }
        });

        mBtnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode with a new local image, the upload goes first and the edit request
                // is sent from its callback. Without a new image, the edit is sent straight away
                // using the existing remote path.
                if (isEdit) {
                    // 编辑
                    if (!StringUtils.isEmpty(mFilePathLocal)) {
                        // 传了图片
                        uploadPic();
                    } else {
                        // 没传图片
                        mEditCardParams = buildEditParams();
                        if (mEditCardParams != null) {
                            requestEdit();
                        }

                    }
                } else {
                    // 创建
                    params = buildParams();
                    // buildParams returns null after showing its own validation toast, so nothing
                    // more happens here in that case. Create mode always requires a picked image.
                    if (params != null) {
                        // 创建
                        if (StringUtils.isEmpty(mFilePathLocal)) {
                            ToastUtil.showToastShort("请选择图片");
                        } else {
                            // 压缩图片
                            uploadPic();
                        }
                    }

                }

            }
        });

        mIvCardtypeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen type replaces mCardType, and the visible fields are refreshed
                // immediately, so the form always matches the selected type.
                DialogUtil.createDialogSelectCardType(CreateCardActivity.this, new DialogUtil.OnSelectTypeListener() {
                    @Override
                    public void onSelectType(String type) {
                        mCardType = type;
                        displayUIByType();
                    }
                });
            }
        });

        mIvUselimitSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the limit code for buildParams and shows the dialog's matching
                // description text.
                DialogUtil.createDialogSelectCardLimitType(CreateCardActivity.this, new DialogUtil.OnSelectLimitTypeListener() {
                    @Override
                    public void onSelectType(int limitType, String des) {
                        mLimitType = limitType;
                        mTVUselimitDes.setText(des);
                    }
                });
            }
        });


    }

    @Override
    public void initView() {
        super.initView();
        if (isEdit) {
            // A missing model in edit mode finishes the activity instead of filling the form.
            if (mCardItemModel == null) {
                ToastUtil.showToastShort("该卡券信息异常");
                finish();
            } else {
                // In edit mode the type comes from the card itself. The type picker is hidden
                // below and the name field disabled, so only the count, print text and image are
                // shown as editable.
                mCardType = mCardItemModel.getGoods_type();
                mEditCardname.setText(mCardItemModel.getGoods_name());
                ImageLoaderManager.getImageLoader().displayImage(mCardItemModel.getNum_image(), mIvCard);
                mEditCount.setText("" + mCardItemModel.getRemain_num());
                displayUIByType();
                // Hides the create-only panel. INVISIBLE rather than GONE on the type picker keeps
                // its space in the layout.
                mViewCreatePanel.setVisibility(View.GONE);
                mIvCardtypeSelect.setVisibility(View.INVISIBLE);
                mEditCardname.setEnabled(false);
                ToastUtil.showToastShort("卡券名称和类型不可编辑");
                mEditPrinttxt.setText(mCardItemModel.getPrint_text());
            }
        } else {
            displayUIByType();
        }
    }


    /**
     * Sends the create request through the application's request queue. The progress dialog opened
     * here is closed in both the success and error listeners.
     */
    private void requestCreateCard(CreateCardRequest.CreateCardParams params) {
        CreateCardRequest request = new CreateCardRequest(params, new Response.Listener<JsonObject>() {

            @Override
            public void onResponse(JsonObject response) {
                dismissDialog();
                // A parsed response that is not a success keeps the screen open and shows the
                // server's description, so the user can correct the form and retry.
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    ToastUtil.showToastShort("创建成功");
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
        WangCaiApplication.sendRequest(request);
    }

    /**
     * Sets the type description and panel visibility from mCardType. For example, "3" shows only
     * the zhe panel and "1" shows both dai panels. An unknown code matches no case, so typedes
     * stays empty and visibility is unchanged.
     */
    private void displayUIByType() {
        String typedes = "";
        switch (mCardType) {

            case "1":
                typedes = ResourceUtil.getString(R.string.cardtype_dai_all);
                mViewDaiLimit.setVisibility(View.VISIBLE);
                mViewDaiFacevalue.setVisibility(View.VISIBLE);
                mViewZheOffvalue.setVisibility(View.GONE);
                break;
            case "0":
                typedes = ResourceUtil.getString(R.string.cardtype_hui_all);
                mViewDaiLimit.setVisibility(View.GONE);
                mViewDaiFacevalue.setVisibility(View.GONE);
                mViewZheOffvalue.setVisibility(View.GONE);
                break;
            case "2":
                typedes = ResourceUtil.getString(R.string.cardtype_ti_all);
                mViewDaiLimit.setVisibility(View.GONE);
                mViewDaiFacevalue.setVisibility(View.GONE);
                mViewZheOffvalue.setVisibility(View.GONE);
                break;
            case "3":
                typedes = ResourceUtil.getString(R.string.cardtype_zhe_all);
                mViewDaiLimit.setVisibility(View.GONE);
                mViewDaiFacevalue.setVisibility(View.GONE);
                mViewZheOffvalue.setVisibility(View.VISIBLE);
                break;
        }
        mTvCardtypeDes.setText(typedes);
    }

    /**
     * 组装请求参数
     */
    private CreateCardRequest.CreateCardParams buildParams() {
        CreateCardRequest.CreateCardParams params = new CreateCardRequest.CreateCardParams();
        params.setName(mEditCardname.getText().toString());
        params.setType(mCardType);
        // Usually still empty at this point. After a successful upload, the callback overwrites it
        // with the path returned by the server.
        params.setImg_resp(mFilePathRemote);
        // Concatenating with an empty string turns the int limit code into text, for example 0 to
        // "0".
        params.setValidate_type(mLimitType + "");
        params.setPrice(mEditFacevalue.getText().toString());
        params.setDiscount(mEditOffvalue.getText().toString());
        params.setGoods_num(mEditCount.getText().toString());
        params.setPrint_text(StringUtils.getStringNoHuangHan(mEditPrinttxt));


        // 检验参数
        if (StringUtils.isEmpty(params.getName())) {
            ToastUtil.showToastShort("卡券名称不能为空");
            params = null;
        } else if (StringUtils.isEmpty(params.getGoods_num())) {

            ToastUtil.showToastShort("卡券数量不能为空");
            params = null;
        } else {
            // Per-type required fields: "1" needs a face value, "3" needs a discount, and "0" and
            // "2" need nothing more. Any other code returns null without a toast.
            switch (mCardType) {
                case "1":
                    if (StringUtils.isEmpty(params.getPrice())) {
                        ToastUtil.showToastShort("卡券面值不能为空");
                        params = null;
                    }
                    break;
                case "0":
                case "2":
                    break;
                case "3":
                    if (StringUtils.isEmpty(params.getDiscount())) {
                        ToastUtil.showToastShort("卡券折扣额度不能为空");
                        params = null;
                    }
                    break;
                default:
                    params = null;
                    break;
            }
        }

        return params;
    }

    /**
     * 压缩图片
     */
    private void compressImg(String fileName) {
        // Scales the picked image with a target of 200 by 200 and writes it to the temp path built
        // from the file name. A missing target file is only printed, so the upload still proceeds.
        ImageFactory imageFactory = new ImageFactory();
        Bitmap bitmap = imageFactory.ratio(mFilePathLocal, 200, 200);
        try {
            imageFactory.storeImage(bitmap, FileUtils.getTempFileScalePath(fileName));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片
     */
    private boolean uploadPic() {
        // Returns true once an upload has been started, not once it has succeeded. The result
        // arrives later in the callback.
        boolean result = false;
        if (StringUtils.isEmpty(mFilePathLocal)) {
            ToastUtil.showToastShort("请选择图片");
        } else {
            result = true;
            // Clears any previous remote path, so the callback only sends a path returned by this
            // upload.
            mFilePathRemote = "";
            // 压缩图片
            String[] arr = mFilePathLocal.split("/");
            // 拿到文件名
            final String fileName = arr[arr.length - 1];
            // Compression runs before the upload model is built, and both use the same fileName.
            // For example, "/sdcard/DCIM/a.jpg" splits on "/" to give "a.jpg".
            compressImg(fileName);
            RequestModel model = RequestModelFactory.buildUpPicModel(fileName);
            showDialog();
            // The progress dialog stays open through a successful upload. The create or edit
            // request that follows shows it again and closes it in its own listeners.
            HttpUtil.getInstance().postFile(model, new WcStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissDialog();
                    ToastUtil.showToastShort("图片上传失败" + e.toString());
                }

                @Override
                public void onResponeseWc(String response, int id) {
                    // The upload reply arrives as a raw string, so it is parsed by the string
                    // variant rather than from a JsonObject.
                    CommonResp commonResp = ParseTool.parseToCommonRespByStr(response);
                    if (commonResp.isSuccess()) {
                        mFilePathRemote = ParseTool.parseBackImgPath(commonResp.getRespData());
                        // A non-null params means create mode, because buildParams ran before the
                        // upload. Otherwise the edit parameters are rebuilt now that
                        // mFilePathRemote holds the new path.
                        if (params != null) {
                            // 创建
                            params.setImg_resp(mFilePathRemote);
                            requestCreateCard(params);
                        } else {
                            //编辑
                            mEditCardParams = buildEditParams();
                            if (mEditCardParams != null) {
                                mEditCardParams.setGoods_image(mFilePathRemote);
                                requestEdit();
                            }
                        }
                    } else {
                        // Only failure branches close the dialog here. On success it stays open
                        // for the follow-up request.
                        dismissDialog();
                        ToastUtil.showToastShort("图片上传失败" + commonResp.getResp_desc());
                    }

                }
            });

        }
        return result;
    }


    /**
     * Sends mEditCardParams, so callers must set that field first. Success closes the screen, and
     * failure shows the server's description.
     */
    private void requestEdit() {
        EditCardRequest request = new EditCardRequest(mEditCardParams, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissDialog();
                // 解析相应
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {

                    ToastUtil.showToastShort("编辑成功");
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
        WangCaiApplication.sendRequest(request);
    }

    /**
     * Edit requests carry only the goods id, the print text and the image path. The name and type
     * cannot be edited, so they are not sent.
     */
    private EditCardRequest.EditCardParams buildEditParams() {
        EditCardRequest.EditCardParams params = new EditCardRequest.EditCardParams();
        params.setGoods_id(mCardItemModel.getGoods_id());
        params.setPrint_text(StringUtils.getStringNoHuangHan(mEditPrinttxt));
        params.setGoods_image(mFilePathRemote);
        // Returns null when no remote image exists, for example when the card had none and no new
        // image was uploaded. Callers then send nothing.
        if (StringUtils.isEmpty(mFilePathRemote)) {
            ToastUtil.showToastShort("请选择图片");
            params = null;
        }
        return params;
    }


    /**
     * Converts the picked content Uri into a file path by querying the MediaStore DATA column. The
     * resulting path is what compressImg and uploadPic read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LOAD_IMAGE) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // If the query returns no row, or the column is missing, mFilePathLocal keeps
                    // its previous value.
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (columnIndex >= 0) {
                                mFilePathLocal = cursor.getString(columnIndex);
                            }
                        }
                        // The cursor is closed whether or not a row was read.
                        cursor.close();
                    } else {
                        // 查询不到时直接使用 Uri 的路径
                        mFilePathLocal = selectedImage.getPath();
                    }

                    // The preview is only refreshed when a path was obtained, so a failed lookup
                    // leaves the previous image shown.
                    if (!StringUtils.isEmpty(mFilePathLocal)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(mFilePathLocal, mIvCard);
                    }

                }
            }
        }
    }
}
