/*
 * Collects a second set of registration details (real name, ID number, invitation code and a
 * cropped proof photo) and submits them as a type 1 account, using the phone and password passed
 * in the launching Intent. The photo goes through a chain of steps: the upload button checks
 * camera and storage permissions, the chooser result arrives in onActivityResult, UCrop crops the
 * image to a square, and commit uploads it so that the server path lands in imgsUrl. proxyRegist
 * will not submit until that upload has succeeded, so imgsUrl is the shared state that links the
 * photo pipeline to registration.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.torlavex.andy.util.MiPictureHelper;
import com.torlavex.andy.util.MyToast;
import com.tamsiree.rxkit.RxDeviceTool;
import com.tamsiree.rxkit.RxPhotoTool;
import com.tamsiree.rxkit.RxSPTool;
import com.tamsiree.rxui.view.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RegisterProxy2Activity extends AppCompatActivity{

    @BindView(R.id.regist_proxy2_name)
    EditText name;
    @BindView(R.id.regist_proxy2_id)
    EditText proxyId;
    @BindView(R.id.upload_img)
    ImageView uploadImg;
    @BindView(R.id.regist_proxy2_code)
    EditText proxyCode;
    /**
     * Server path of the uploaded proof image. It is null until an upload succeeds and is reset to
     * null whenever a new crop starts uploading, so a blank value blocks proxyRegist.
     */
    private String imgsUrl;

    /**
     * Filled from the "phone" and "psw" Intent extras in onCreate and sent unchanged as username
     * and pwd; getStringExtra yields null when an extra is absent.
     */
    private String phone;
    private String psw;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_proxy2);
        ButterKnife.bind(this);

        phone = getIntent().getStringExtra("phone");
        psw = getIntent().getStringExtra("psw");

        initView();
    }

    private void initView() {

    }

    @OnClick(R.id.proxy2_regist_btn)
    public void proxyRegist(View v){
        // Fields are checked in the order name, ID number, invitation code, image. The first empty
        // one shows its toast and stops, so with only the name filled in the user sees the ID
        // number prompt.
        String refCode = proxyCode.getText().toString().trim();
        String realName = name.getText().toString().trim();
        String idNo = proxyId.getText().toString().trim();

        if (TextUtils.isEmpty(realName)) {
            MyToast.showToast("请输入您的真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idNo)) {
            MyToast.showToast("请输入身份证号码！");
            return;
        }

        if (TextUtils.isEmpty(refCode)) {
            MyToast.showToast("请输入您的邀请码！");
            return;
        }

        if (TextUtils.isEmpty(imgsUrl)){
            MyToast.showToast("请选择您的凭证图片");
            return;
        }

        // The type is 1 here, whereas RegisterProxyActivity sends 0 to the same regByUser call.
        JSONObject json = new JSONObject();
        json.put("username", phone);
        json.put("pwd", psw);
        json.put("type", 1);
        json.put("pic_path", imgsUrl);
        json.put("referral_code", refCode);
        json.put("id_no", idNo);
        json.put("real_name", realName);
        AndyHttp.getInstance().regByUser(json.toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed as BaseResponse. On success the user goes to LoginActivity
                // and this screen finishes; otherwise the server message is toasted only when it
                // is non-empty.
                String body = response.body().toString();
                Log.e("http","regByUser request success : " + body);
                BaseResponse baseResponse = JSON.parseObject(body, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    MyToast.showToast("注册成功");
                    startActivity(new Intent(RegisterProxy2Activity.this, LoginActivity.class));
                    finish();
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }else {
                    if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                        MyToast.showToast(baseResponse.getMsg());
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failures are only logged; the user gets no toast and can tap the button
                // again.
                Log.e("http","regByUser request error : " + response.body());
            }
        });
    }
    @OnClick(R.id.go_regist_btn2)
    public void goRegist(){
        // Because this screen finishes, Back from RegisterActivity does not return to this
        // half-filled form.
        startActivity(new Intent(RegisterProxy2Activity.this, RegisterActivity.class));
        finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }


    @OnClick(R.id.upload_img_btn)
    public void uploadImg(View view) {
        showChoosePicDialog();
    }


    /**
     * 获取授权
     */
    protected void showChoosePicDialog() {

        initDialogChooseImage();
    }

    /**
     * 检查权限后选择相机或者相册
     */
    private void initDialogChooseImage() {
        // Both CAMERA and WRITE_EXTERNAL_STORAGE must already be granted before the chooser dialog
        // opens. If either is missing, both are requested together under request code 222, and the
        // answer arrives in onRequestPermissionsResult.
        if ( RxDeviceTool.checkPermission(RegisterProxy2Activity.this, Manifest.permission.CAMERA)
                && RxDeviceTool.checkPermission(RegisterProxy2Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            RxDialogChooseImage dialog = new RxDialogChooseImage(RegisterProxy2Activity.this, 1);
            dialog.show();
        } else {
            ActivityCompat.requestPermissions(RegisterProxy2Activity.this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                   222);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 222:
                // Needs at least two results, and the first two, in request order, must both be
                // granted. A denial of either, or an empty array from a cancelled request, falls
                // through to the toast. On success showChoosePicDialog runs the permission check
                // again, which now passes and opens the chooser.
                if (grantResults.length > 1
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    showChoosePicDialog();
                } else {
                    Toast.makeText(RegisterProxy2Activity.this, "很遗憾你把相机或存储权限禁用了。请务必开启相机和存储权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private Uri resultUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results both go to initUCrop, so every chosen image is cropped before
        // upload. The camera case reads the Uri that RxPhotoTool stored; the gallery case reads
        // the Uri in the returned Intent.
        switch (requestCode) {
            //拍照
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                if (resultCode == RESULT_OK) {

                    // 初始化UCrop配置
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            //打开本地图库
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:
                if (resultCode == RESULT_OK) {
                    // 初始化UCrop配置
                    initUCrop(data.getData());
                }
                break;
            //显示裁剪后的图片
            case 5003:
                // Request code 5003 shows RxPhotoTool.cropImageUri in the preview without checking
                // resultCode.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.login_logo)
                        .error(R.drawable.login_logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(AndyApplication.mContext).load(RxPhotoTool.cropImageUri)
                        .apply(options)
                        .thumbnail(0.5f)
                        .into(uploadImg);
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // 新图片上传成功之前不能提交旧凭证
                    imgsUrl = null;
                    // Steps in order: preview the cropped file, store its Uri string in
                    // preferences under "AVATAR", then upload it through commit.
                    resultUri = UCrop.getOutput(data);

                    roadImageView(resultUri, uploadImg);

                    RxSPTool.putContent(RegisterProxy2Activity.this, "AVATAR", resultUri.toString());
                    Log.e("resultUri",resultUri.toString());

                    commit();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            default:

                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化UCrop配置
     *
     * @param mImageUri 源文件
     */
    private void initUCrop(Uri mImageUri) {
        // The destination file in the cache directory is named from the current time using the
        // pattern yyyyMMdd_HHmmss plus ".jpeg", so two crops started in the same second write to
        // the same file.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        String name = dateFormat.format(date);

        Uri uri = Uri.fromFile(new File(RegisterProxy2Activity.this.getCacheDir(), name + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        //设置裁剪图片可操作的手势
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(RegisterProxy2Activity.this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(RegisterProxy2Activity.this, R.color.colorPrimaryDark));
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);

        // The crop is locked to a 1:1 ratio and scaled down to at most 1000 by 1000 pixels. The
        // options allow zooming up to 5 times and animate the snap back to the crop bounds over
        // 666 ms. The result returns under UCrop.REQUEST_CROP.
        UCrop.of(mImageUri, uri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(RegisterProxy2Activity.this);

    }
    /**
     * 刷新ImageView 显示
     *
     * @param imageView
     */

    private File roadImageView(Uri uri, ImageView imageView) {
        // Loads the Uri with the login logo as placeholder and error image, showing a half-size
        // thumbnail first, then resolves the Uri to a File through RxPhotoTool's absolute-path
        // lookup.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.login_logo)
                .error(R.drawable.login_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(RegisterProxy2Activity.this).load(uri)
                .apply(options)
                .thumbnail(0.5f)
                .into(imageView);
        return new File(RxPhotoTool.getImageAbsolutePath(RegisterProxy2Activity.this, uri));
    }

    /**
     * Uploads the file at resultUri, whose path MiPictureHelper resolves. On a successful response
     * the returned pic_path becomes imgsUrl, which unblocks proxyRegist. There is no onError
     * override, so a failed upload leaves imgsUrl null, and the user must pick and crop again
     * before registering.
     */
    private void commit() {
        // 上传凭证图片
        AndyHttp.getInstance().upload(3, "",
                MiPictureHelper.getPath(this,resultUri),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body().toString();
                        Log.e("http","upload request success : " + body);
                        BaseResponse baseResponse = JSON.parseObject(body, BaseResponse.class);
                        if (baseResponse.isSuccess()) {
                            imgsUrl = baseResponse.getPic_path();
                        }else {
                            if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                MyToast.showToast(baseResponse.getMsg());
                                return;
                            }
                        }
                    }
                });

    }

}
