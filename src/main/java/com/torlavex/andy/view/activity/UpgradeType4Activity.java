/*
 * Collects the details for an upgrade of type 2, 4 or 5 and submits them through upgradeUser. The
 * type and description arrive as intent extras. For type 2 the upload button is hidden. For types
 * 4 and 5 a picture must be taken or picked, cropped square with uCrop, shown and uploaded, and
 * the returned server path is stored in imgsUrl. The image path runs from the upload button
 * through the permission check, the chooser dialog, onActivityResult and initUCrop to commit. The
 * submit click validates the fields and posts them with the stored token; on success it either
 * opens ClientSDKActivity for type 2 or calls killAllActivity on ActivityManager.
 */
package com.torlavex.andy.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.AndyApplication;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.ActivityManager;
import com.torlavex.andy.util.MiPictureHelper;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.tamsiree.rxkit.RxDeviceTool;
import com.tamsiree.rxui.view.dialog.RxDialogChooseImage;
import com.tamsiree.rxkit.RxPhotoTool;
import com.tamsiree.rxkit.RxSPTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UpgradeType4Activity extends AppCompatActivity {
    @BindView(R.id.regist_proxy2_id)
    EditText proxyId;
    @BindView(R.id.regist_proxy2_code)
    EditText proxyCode;
    @BindView(R.id.regist_proxy2_name)
    EditText name;
    @BindView(R.id.upload_img)
    ImageView uploadImg;
    @BindView(R.id.upload_img_btn)
    View uploadBtn;
    @BindView(R.id.act_upgrade_type)
    TextView typeTv;

    /**
     * The cropped image location, set when a crop succeeds and read by commit for the upload.
     */
    private Uri resultUri;
    /**
     * The server path of the uploaded picture. It stays null until an upload succeeds and is reset
     * to null whenever a new crop succeeds; proxyRegist requires it for every type other than 2.
     */
    private String imgsUrl;

    private int type;
    private String upgrade_desc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_type4);

        ActivityManager.getInstance().pushActivity(this);
        // A missing type extra counts as 4.
        type = getIntent().getIntExtra("type", 4);
        upgrade_desc = getIntent().getStringExtra("upgrade_desc");
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Types 4 and 5 show the description and the upload button, and type 2 shows the description
     * with the button hidden. Any other type leaves both views untouched.
     */
    private void initView() {
        if (type == 4) {
            typeTv.setText(upgrade_desc);
            uploadBtn.setVisibility(View.VISIBLE);
        } else if (type == 5) {
            typeTv.setText(upgrade_desc);
            uploadBtn.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            typeTv.setText(upgrade_desc);
            uploadBtn.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.proxy2_regist_btn)
    public void proxyRegist(View view) {
        final String code = proxyCode.getText().toString().trim();
        final String nameStr = name.getText().toString().trim();
        final String idNo = proxyId.getText().toString().trim();

        // The checks run in a fixed order (name, ID number, referral code, picture) and stop at
        // the first gap, so only one hint is toasted per tap.
        if (TextUtils.isEmpty(nameStr)) {
            MyToast.showToast("请输入您的真实姓名");
            return;
        }

        if (TextUtils.isEmpty(idNo)) {
            MyToast.showToast("请输入身份证号码！");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            MyToast.showToast("请输入您的邀请码！");
            return;
        }

        // The picture is required only for types other than 2, which matches the hidden upload
        // button for type 2.
        if (TextUtils.isEmpty(imgsUrl) && type != 2) {
            MyToast.showToast("请选择您的凭证图片");
            return;
        }

        JSONObject object = new JSONObject();
        object.put("token", SpUtils.get(this, "token", ""));
        object.put("type", type);
        // A null path is sent as an empty string; only type 2 can reach this point without a
        // picture.
        object.put("pic_path", imgsUrl == null ? "" : imgsUrl);
        object.put("referral_code", code);
        object.put("id_no", idNo);
        object.put("real_name", nameStr);

        AndyHttp.getInstance().upgradeUser(object.toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponse baseResponse = JSON.parseObject(response.body().toString(), BaseResponse.class);
                if (!TextUtils.isEmpty(baseResponse.getMsg()))
                    MyToast.showToast(baseResponse.getMsg());

                // Type 2 carries the entered details plus the server's pay_method and charge on to
                // ClientSDKActivity. The other types end the flow through killAllActivity on the
                // ActivityManager that both upgrade screens registered with.
                if (baseResponse.isSuccess()) {
                    if (type == 2) {
                        // type 为 2 时跳转到付款页面
                        Intent intent = new Intent(UpgradeType4Activity.this, ClientSDKActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("id_no", idNo);
                        intent.putExtra("real_name", nameStr);
                        intent.putExtra("pay_mode", baseResponse.getPay_method());
                        intent.putExtra("charge", baseResponse.getCharge());
                        intent.putExtra("referral_code", code);
                        startActivity(intent);
                    } else {
                        ActivityManager.getInstance().killAllActivity();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                MyToast.showToast("网络好像开了点小差");
            }
        });
    }

    @OnClick(R.id.upload_img_btn)
    public void uploadImg(View view) {
        showChoosePicDialog();
    }


    protected void showChoosePicDialog() {
        initDialogChooseImage();
    }

    /**
     * When either permission is missing, this asks for camera and storage together under request
     * code 222, and it opens the image chooser only once both are held. After a grant,
     * onRequestPermissionsResult calls back here, so the check runs again.
     */
    private void initDialogChooseImage() {
        if (!RxDeviceTool.checkPermission(this, Manifest.permission.CAMERA) || !RxDeviceTool.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
        } else {
            new RxDialogChooseImage(this, 1).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 222:
                // Both entries must be granted, in the order they were requested: camera first,
                // storage second. A cancelled request delivers empty arrays and counts as denied.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //申请文件读写和相机权限成功，进行下一步操作
                    showChoosePicDialog();
                } else {
                    //权限被拒绝，弹窗提示用户
                    Toast.makeText(this, "很遗憾你把相机或存储权限禁用了。请务必开启相机和存储权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Other request codes go to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            // Camera and gallery results both lead to initUCrop. The camera Uri is read from
            // RxPhotoTool.imageUriFromCamera and the gallery Uri from the result intent. A result
            // other than RESULT_OK, such as a cancel, does nothing.
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                if (resultCode == RESULT_OK) {
                    initUCrop(RxPhotoTool.imageUriFromCamera);

                }

                break;
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:
                if (resultCode == RESULT_OK) {
                    initUCrop(data.getData());
                }

                break;
            case 5003:

                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.login_logo)
                        .error(R.drawable.login_logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(AndyApplication.mContext)
                        .load(RxPhotoTool.cropImageUri)
                        .apply(options)
                        .thumbnail(0.5f)
                        .into(uploadImg);
                break;

            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // After cropping, the image is shown, stored under "AVATAR" and uploaded.
                    // imgsUrl is cleared until that upload succeeds.
                    imgsUrl = null;
                    resultUri = UCrop.getOutput(data);
                    roadImageView(resultUri, uploadImg);
                    RxSPTool.putContent(this, "AVATAR", resultUri.toString());
                    Log.e("resultUri", resultUri.toString());
                    // commit reads resultUri, so it must be assigned before this call.
                    commit();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;

            default:
                break;
        }

        // Every request code, handled or not, is also passed to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts uCrop on the chosen image. The destination is in the cache dir and named from the
     * current time in yyyyMMdd_HHmmss form plus .jpeg. The crop is fixed at 1:1 and capped at 1000
     * by 1000 pixels, and its result returns to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void initUCrop(Uri imageUri) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = format.format(new Date(time));
        String IMAGE_SAVE_NAME = imageName + ".jpeg";
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), IMAGE_SAVE_NAME));

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));
        // The user may zoom up to five times while cropping.
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);

        UCrop.of(imageUri, destinationUri)
                .withAspectRatio(1f, 1f)//1:1 比例
                .withMaxResultSize(1000, 1000)//定义图片的大小
                .withOptions(options)//定义是否支持手势，颜色等等
                .start(this);
    }

    //设置图片到控件
    private File roadImageView(Uri resultUri, ImageView imageView) {
        // The placeholder and the error image are both the login logo, so a failed load still
        // shows a picture. The returned File comes from resolving the Uri to an absolute path.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.login_logo)
                .error(R.drawable.login_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this)
                .load(resultUri)
                .apply(options)
                .thumbnail(0.5f)
                .into(imageView);
        return new File(RxPhotoTool.getImageAbsolutePath(this, resultUri));
    }

    /**
     * Depends on resultUri already holding the latest crop; MiPictureHelper resolves from it the
     * file path handed to upload.
     */
    private void commit() {
        // Runs after every successful crop. A successful upload sets imgsUrl, while a failed one
        // leaves it empty and toasts the server message if there is one.
        AndyHttp.getInstance().upload(3, "", MiPictureHelper.getPath(this, resultUri), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                Log.e("http", "upload request success : " + body);
                BaseResponse baseResponse = JSON.parseObject(body, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    // This is the only place where imgsUrl gets a non-null value, and that value
                    // is what lets proxyRegist submit for types other than 2.
                    imgsUrl = baseResponse.getPic_path();
                } else {
                    if (!TextUtils.isEmpty(baseResponse.getMsg()))
                        MyToast.showToast(baseResponse.getMsg());
                }
            }
        });
    }

}
