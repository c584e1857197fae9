/*
 * Screen used both to create a new store and to edit an existing one; a StoreModel extra switches
 * it into edit mode and pre-fills the form. The address comes back from SelectAddressActivity and
 * the picture from the gallery, both through onActivityResult, which stores them in mAddressBean
 * and mFilePathLocal. On confirm, buildParams validates the form into mParams. If a picture was
 * picked, uploadPic compresses and uploads it, and its callback then sends the create or edit
 * request; otherwise that request is sent at once. A successful server reply posts a store-list
 * refresh event and closes the screen.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.R;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.bean.AddressBean;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.http.RequestModelFactory;
import com.syvano.pos.http.WcStringCallback;
import com.syvano.pos.model.StoreModel;
import com.syvano.pos.utils.EventBusUtil;
import com.syvano.pos.utils.FileUtils;
import com.syvano.pos.utils.ImageFactory;
import com.syvano.pos.utils.ImageLoaderManager;
import com.syvano.pos.utils.LoadLocalImageUtil;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.CreateStoreRequest;
import com.syvano.pos.volleyimageco.imagecorequest.EditStoreRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

import java.io.FileNotFoundException;

import okhttp3.Call;

public class CreateStoreActivity extends BaseActivity {

    /**
     * 头部自定义TitleBar
     */
    @Bind(R.id.mSimpleTitlebar)
    SimpleTitleBar mSimpleTitleBar;

    /**
     * 请求选择位置
     */
    private static final int REQUEST_LOAD_ADDRESS = 2;
    /**
     * 请求加载图片
     */
    private static final int REQUEST_LOAD_IMAGE = 1;
    /**
     * Bundle key under which toCreateStoreActivityForEdit stores the StoreModel; initIntent reads
     * the same key, and a non-null value there is what turns on edit mode.
     */
    private static final String KEY_data = "key_data";
    @Bind(R.id.mIv_toMap)
    ImageView mIvToMap;
    @Bind(R.id.createstore_tv_address)
    TextView mTvAddress;
    @Bind(R.id.createstore_edit_shortname)
    EditText mEditShortname;
    @Bind(R.id.createstore_edit_storephone)
    EditText mEditStorephone;
    @Bind(R.id.createstore_edit_contactname)
    EditText mEditContactname;
    @Bind(R.id.createstore_edit_contactmobile)
    EditText mEditContactmobile;
    @Bind(R.id.createstore_edit_contactEmail)
    EditText mEditContactEmail;
    @Bind(R.id.createstore_btn_sure)
    Button mBtnSure;
    @Bind(R.id.mIv_toPickImg)
    ImageView mIvPickImg;
    @Bind(R.id.mIv_img)
    ImageView mIvImg;


    /**
     * 选择图片本地路径
     */
    private String mFilePathLocal = "";
    /**
     * 图片网络地址
     */
    private String mFilePathRemote = "";

    /**
     * Rebuilt on each confirm tap and kept in a field so the upload callback can add the returned
     * picture path before it sends the request.
     */
    CreateStoreRequest.CreateStoreParams mParams;

    final String title = "新建门店";
    final String title_edit = "编辑门店";
    /**
     * Store being edited, or null in create mode; requestEditStore overwrites its fields in place
     * and sends this same object.
     */
    StoreModel mStoreModelOld = null;
    boolean isEdit = false;
    /**
     * Stays null until an address is picked; while null, buildParams falls back to the address
     * codes of mStoreModelOld.
     */
    AddressBean mAddressBean = null;

    /**
     * Sends no extras, so isEdit stays false and the screen opens in create mode.
     */
    public static void toCreateStoreActivity(Activity activity) {
        Intent i = new Intent(activity.getApplicationContext(), CreateStoreActivity.class);
        activity.startActivity(i);
    }

    /**
     * The model travels as a Serializable extra under KEY_data and is cast back to StoreModel in
     * initIntent.
     */
    public static void toCreateStoreActivityForEdit(Activity activity, StoreModel storeModel) {
        Intent i = new Intent(activity.getApplicationContext(), CreateStoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_data, storeModel);
        i.putExtras(bundle);
        activity.startActivity(i);
    }


    /**
     * Order matters: the views must be bound before any init method touches them, and initIntent
     * must run before initTitle and initView, because both read isEdit and mStoreModelOld.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createstore);
        ButterKnife.bind(this);

        initIntent();
        initTitle();
        initView();
        initEvent();
    }

    public void initIntent() {
        Intent i = getIntent();
        if (i != null) {
            Bundle bundle = i.getExtras();
            if (bundle != null) {
                Object obj = bundle.get(KEY_data);
                if (obj != null) {
                    mStoreModelOld = (StoreModel) obj;
                    isEdit = true;
                }
            }
        }
    }

    /**
     * 初始化TitleBar
     */
    public void initTitle() {
        super.initTitle();
        if (isEdit) {
            mSimpleTitleBar.setTitle(title_edit);
        } else {
            mSimpleTitleBar.setTitle(title);
        }

    }

    /**
     * 初始化listeners
     */
    public void initEvent() {
        super.initEvent();
        // The map icon and the address text open the same picker, passing the current mAddressBean
        // (null if nothing has been picked yet); its result arrives in onActivityResult under
        // REQUEST_LOAD_ADDRESS.
        mIvToMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectAddressActivity.toSelectActivity(REQUEST_LOAD_ADDRESS, CreateStoreActivity.this, mAddressBean);
            }
        });
        mTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectAddressActivity.toSelectActivity(REQUEST_LOAD_ADDRESS, CreateStoreActivity.this, mAddressBean);
            }
        });

        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null result means a field failed validation and a toast has already been
                // shown, so nothing is sent. mParams must be assigned before uploadPic, because
                // the upload callback writes the picture path into it and sends it.
                mParams = buildParams();
                if (mParams != null) {
                    if (!StringUtils.isEmpty(mFilePathLocal)) {
                        uploadPic();
                    } else {
                        if (isEdit) {
                            requestEditStore(mParams);
                        } else {
                            requestCreate(mParams);
                        }

                    }

                }
            }
        });


        mIvPickImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery over external images; the returned Uri is turned into a file
                // path in onActivityResult.
                Intent intent1 = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent1, REQUEST_LOAD_IMAGE);
            }
        });
    }

    /**
     * 压缩图片
     */
    private void compressImg(String fileName) {

        // The source bitmap always comes from mFilePathLocal, scaled by the 200×200 ratio;
        // fileName only names the output under FileUtils.getTempFileScalePath. If storing fails,
        // the exception is only printed and the upload still goes ahead.
        ImageFactory imageFactory = new ImageFactory();
        //压缩比为（200,200）的图片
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

        if (StringUtils.isEmpty(mFilePathLocal)) {
            ToastUtil.showToastShort("请选择图片");
            return false;
        }
        //压缩图片
        String[] ss = mFilePathLocal.split("/");
        String fileName = ss[ss.length - 1];
        compressImg(fileName);

        RequestModel model = RequestModelFactory.buildUpPicModel(fileName);
        // The dialog stays up through a successful upload. requestCreate and requestEditStore call
        // showDialog again and dismiss it in their own listeners; only the upload error path
        // dismisses it here.
        showDialog();
        HttpUtil.getInstance().postFile(model, new WcStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToastShort("上传图片失败" + e.getMessage());
                dismissDialog();
            }

            @Override
            public void onResponeseWc(String response, int id) {
                CommonResp resp = ParseTool.parseToCommonRespByStr(response);
                // The create or edit request is sent even when the upload reply is not a success;
                // it then goes without store_pic, and in edit mode requestEditStore keeps the
                // store's existing picture.
                if (resp.isSuccess()) {
                    //成功上传并且返回路径
                    mParams.setStore_pic(ParseTool.parseBackImgPath(resp.getRespData()));
                }
                //请求门店创建接口
                {
                    if (isEdit) {
                        requestEditStore(mParams);
                    } else {
                        requestCreate(mParams);
                    }
                }


            }
        });
        // Returns false only when no local path is set; the confirm handler checks mFilePathLocal
        // itself and ignores this value.
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        if (isEdit) {
            //编辑
            //初始化数据
            if (mStoreModelOld != null) {
                mEditShortname.setText(mStoreModelOld.getStore_short_name());
                mTvAddress.setText(mStoreModelOld.getComAddr());

                ImageLoaderManager.getImageLoader().displayImage(mStoreModelOld.getStore_pic(), mIvImg);
                mEditStorephone.setText(mStoreModelOld.getStore_phone());
                mEditContactname.setText(mStoreModelOld.getPrincipal_name());
                mEditContactmobile.setText(mStoreModelOld.getPrincipal_phone());
                mEditContactEmail.setText(mStoreModelOld.getPrincipal_email());

                ImageLoaderManager.getImageLoader().displayImage(mStoreModelOld.getStore_full_pic(), mIvImg);

            }
        }


    }

    /**
     * 创建网络请求参数
     */
    private CreateStoreRequest.CreateStoreParams buildParams() {
        CreateStoreRequest.CreateStoreParams params = new CreateStoreRequest.CreateStoreParams();


        // A newly picked address takes priority over the edited store's. In create mode with
        // nothing picked, the codes and address are never set, and the checks below decide the
        // outcome.
        if (mAddressBean != null) {
            params.setAddress(mAddressBean.stree);
            params.setCity_code(mAddressBean.getCity_code());
            params.setProvince_code(mAddressBean.getProvince_code());
            params.setTown_code(mAddressBean.getTown_code());
        } else {
            if (mStoreModelOld != null) {
                params.setProvince_code(mStoreModelOld.getProvince_code());
                params.setCity_code(mStoreModelOld.getCity_code());
                params.setTown_code(mStoreModelOld.getTown_code());
                params.setAddress(mStoreModelOld.getAddress());
            }
        }


        params.setStore_phone(mEditStorephone.getText().toString().trim());
        params.setStore_short_name(mEditShortname.getText().toString().trim());
        params.setPrincipal_email(mEditContactEmail.getText().toString().trim());
        params.setPrincipal_name(mEditContactname.getText().toString().trim());
        params.setPrincipal_phone(mEditContactmobile.getText().toString().trim());

        {

            // Checks run in a fixed order and stop at the first empty field with its own toast;
            // for example, with both email and contact name empty, only the email message appears.
            // Store phone and picture are not checked, so they may be empty.
            if (StringUtils.isEmpty(params.getCity_code())
                    || StringUtils.isEmpty(params.getProvince_code())
                    || StringUtils.isEmpty(params.getTown_code())) {
                ToastUtil.showToastShort("门店地址不能为空");
                return null;
            }
            //详细地址
            if (StringUtils.isEmpty(params.getAddress())) {
                ToastUtil.showToastShort("详细地址不能为空");
                return null;
            }


            if (StringUtils.isEmpty(params.getStore_short_name())) {
                ToastUtil.showToastShort("门店名称");
                return null;
            }
            if (StringUtils.isEmpty(params.getPrincipal_email())) {
                ToastUtil.showToastShort("负责人邮箱不能为空");
                return null;
            }
            if (StringUtils.isEmpty(params.getPrincipal_name())) {
                ToastUtil.showToastShort("负责人名字不能为空");
                return null;
            }
            if (StringUtils.isEmpty(params.getPrincipal_phone())) {
                ToastUtil.showToastShort("负责人电话不能为空");
                return null;
            }
        }

        return params;
    }

    /**
     * 请求门店创建
     */
    private void requestCreate(CreateStoreRequest.CreateStoreParams params) {

        CreateStoreRequest request = new CreateStoreRequest(params, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                // Dismisses first, so the dialog closes whether the server reports success or
                // failure; on failure the screen stays open with the server's resp_desc so the
                // user can retry.
                dismissDialog();
                CommonResp resp = ParseTool.parseToCommonResp(response);
                if (resp.isSuccess()) {
                    ToastUtil.showToastShort("创建成功");
                    EventBusUtil.postEventRefreshStoreList();
                    finish();
                } else {
                    ToastUtil.showToastShort(resp.getResp_desc());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
                dismissDialog();
            }
        });
        // Shown just before sending; both listeners dismiss it.
        showDialog();
        WangCaiApplication.sendRequest(request);


    }

    /**
     * 编辑
     */
    private void requestEditStore(CreateStoreRequest.CreateStoreParams params) {

        // Copies the form onto the original model, so any other fields of the model are sent
        // unchanged. The changes stay on the in-memory object even if the request fails, and a
        // retry sends it again.
        mStoreModelOld.setStore_short_name(params.getStore_short_name());
        mStoreModelOld.setProvince_code(params.getProvince_code());
        mStoreModelOld.setCity_code(params.getCity_code());
        mStoreModelOld.setTown_code(params.getTown_code());
        mStoreModelOld.setAddress(params.getAddress());
        mStoreModelOld.setStore_phone(params.getStore_phone());
        // Overwrites the picture only when an upload returned a path; otherwise the stored picture
        // is kept.
        if (!StringUtils.isEmpty(params.getStore_pic())) {
            mStoreModelOld.setStore_pic(params.getStore_pic());
        }
        mStoreModelOld.setPrincipal_phone(params.getPrincipal_phone());
        mStoreModelOld.setPrincipal_name(params.getPrincipal_name());
        mStoreModelOld.setPrincipal_email(params.getPrincipal_email());


        EditStoreRequest request = new EditStoreRequest(mStoreModelOld, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissDialog();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    ToastUtil.showToastShort(ResourceUtil.getString(R.string.note_request_success_editstore));
                    EventBusUtil.postEventRefreshStoreList();
                    finish();
                } else {
                    ToastUtil.showToastShort(commonResp.getResp_desc());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
                dismissDialog();
            }
        });
        showDialog();
        WangCaiApplication.sendRequest(request);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picked address is read from the "data" extra. A null bean leaves the previous
        // mAddressBean in place, and the text view then shows whatever mAddressBean holds.
        if (resultCode == RESULT_OK && requestCode == REQUEST_LOAD_ADDRESS) {  //选择地址

            if (data != null) {
                AddressBean addressBean = (AddressBean) data.getExtras().getSerializable("data");
                if (addressBean != null) {
                    this.mAddressBean = addressBean;
                }
                mTvAddress.setText(mAddressBean.toString());
            }
        }

        if (resultCode == RESULT_OK && requestCode == REQUEST_LOAD_IMAGE) {  //相册
            if (data != null) {
                //获取图片路径
                Uri selectedImage = data.getData();
                // Resolves the content Uri to a file path through the MediaStore DATA column. If
                // the query returns no cursor, the raw Uri path is used. With no row, or no such
                // column, mFilePathLocal keeps its earlier value, and the cursor is closed in
                // every case where it was opened.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex >= 0) {
                            mFilePathLocal = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                } else {
                    mFilePathLocal = selectedImage.getPath();
                }
                // The preview is shown only for a non-empty path; once mFilePathLocal is set, the
                // next confirm uploads the picture before sending the request.
                if (!StringUtils.isEmpty(mFilePathLocal)) {
                    LoadLocalImageUtil.getInstance().displayFromSDCard(mFilePathLocal, mIvImg);
                }

            }
        }
    }
}
