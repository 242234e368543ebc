/*
 * Lets the user send a recharge voucher: a picture is picked from the gallery or camera, cropped
 * to a square, previewed and uploaded at once, and then the amount and the server path of that
 * upload are submitted. Picking needs camera and storage permissions, which are requested with
 * request code 222 and retried from onRequestPermissionsResult. onActivityResult sends gallery and
 * camera results into initUCrop, and a successful crop sets resultUri and calls commit. imgsUrl is
 * the shared gate: showImg and goToUpdata only go ahead once commit has stored a path in it.
 */
package com.torlavex.andy.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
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
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.base.BaseActivity;
import com.tamsiree.rxkit.RxDeviceTool;
import com.tamsiree.rxkit.RxPhotoTool;
import com.tamsiree.rxui.view.dialog.RxDialogChooseImage;
import com.tamsiree.rxui.view.dialog.RxDialogScaleView;
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VoucherActivity extends BaseActivity {

    @BindView(R.id.activity_voucher_money_edit) EditText moneyEdit;
    @BindView(R.id.upload_img) ImageView uploadImg;
    /**
     * Path returned by the upload response. It is empty until the upload of the latest crop
     * succeeds, and it gates both the preview and the submission.
     */
    private String imgsUrl;
    /**
     * Local URI of the latest cropped file; showImg previews from it and commit uploads it, while
     * imgsUrl holds the server's path for the same image.
     */
    private Uri resultUri;


    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("上传凭证");
    }

    @OnClick(R.id.upload_img_btn)
    public void goSelectImg(View view) {
        showChoosePicDialog();
    }

    @OnClick(R.id.show_img_btn)
    public void showImg(View view) {
            // The preview reads the local cropped file from resultUri, not the uploaded copy, but
            // it is offered only once the upload has produced imgsUrl.
            if (TextUtils.isEmpty(imgsUrl)) {
                return;
            }
            RxDialogScaleView dialog = new RxDialogScaleView(this);
            dialog.setImage(MiPictureHelper.getPath(this, resultUri), false);
            dialog.show();

    }

    @OnClick(R.id.go_to_updata)
    public void goToUpdata(View view) {
        String money = moneyEdit.getText().toString().trim();
        // An empty amount is refused without any message; a missing upload gets a toast.
        if (TextUtils.isEmpty(money)) {
            return;
        }
        if (TextUtils.isEmpty(imgsUrl)) {
            MyToast.showToast("请您上传充值凭证");
            return;
        }

        // The request is sent only from the confirm button; the cancel button just closes the
        // dialog.
        RxDialogSureCancel rxDialogSure = new RxDialogSureCancel(this);
        rxDialogSure.getTitleView().setText("温馨提示");
        rxDialogSure.getContentView().setText("请再次核实您的打款截图是否正确");
        rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes on the first tap, so one confirm sends one recharge.
                rxDialogSure.cancel();
                JSONObject object = new JSONObject();
                object.put("token", SpUtils.get(VoucherActivity.this, "token", ""));
                // The amount is sent as a number; text that does not parse, such as ".", is refused.
                try {
                    object.put("money", Double.valueOf(money));
                } catch (NumberFormatException e) {
                    MyToast.showToast("请输入正确的金额");
                    return;
                }
                // pic_path is the server path stored by commit, so the recharge refers to the
                // uploaded file and not to the local crop.
                object.put("pic_path", imgsUrl);
                AndyHttp.getInstance()
                        .recharge(object.toJSONString(), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaseResponse baseResponse = JSON.parseObject(response.body().toString(), BaseResponse.class);
                                // The screen finishes after any reply that reaches onSuccess; the
                                // server's msg is shown as a toast first, but only when it is
                                // non-empty.
                                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                    MyToast.showToast(baseResponse.getMsg());
                                }
                                finish();
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                            }
                        });
            }
        });
        rxDialogSure.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSure.cancel();
            }
        });
        rxDialogSure.show();
    }

    protected void showChoosePicDialog() {
        initDialogChooseImage();
    }

    private void initDialogChooseImage() {
        // Both permissions must already be granted to open the chooser. Otherwise one request asks
        // for both, and the answer comes back through onRequestPermissionsResult with the same
        // code 222.
        if (RxDeviceTool.checkPermission(this, Manifest.permission.CAMERA)
                &&RxDeviceTool.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, 1);
            dialogChooseImage.show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},222);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 222:
                // Both entries are checked because the request asked for two permissions in a
                // fixed order, camera at index 0 and storage at index 1. A denial of either shows
                // the toast and does not reopen the chooser.
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    showChoosePicDialog();
                } else {
                    MyToast.showToast("很遗憾你把权限禁用了。请务必开启相机和存储权限享受我们提供的服务吧。");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_FROM_PHONE://选择相册之后的处理
                if (resultCode == RESULT_OK) {
                    // Gallery picks carry the chosen image in the returned Intent's data; a pick
                    // that does not return RESULT_OK is ignored.
                    Uri uri = data.getData();
                    initUCrop(uri);
                }

                break;
            case RxPhotoTool.GET_IMAGE_BY_CAMERA://选择相机之后的处理
                if (resultCode == RESULT_OK) {
                    // Camera shots are read from the URI that RxPhotoTool keeps in
                    // imageUriFromCamera, since this branch does not use the Intent.
                    Uri uri = RxPhotoTool.imageUriFromCamera;
                    initUCrop(uri);
                }

                break;
            case 5003://普通裁剪后的处理
                // For any result code, this branch only refreshes the preview from
                // RxPhotoTool.cropImageUri; it neither sets resultUri nor uploads, so imgsUrl is
                // left as it was.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.login_logo)
                        .error(R.drawable.login_logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                // Glide is tied to the application context here, so this load follows the
                // application's lifecycle rather than the activity's.
                Glide.with(AndyApplication.mContext)
                        .load(RxPhotoTool.cropImageUri)
                        .apply(options)
                        .thumbnail(0.5f).into(uploadImg);

                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The preview is shown and the upload starts right away. imgsUrl is cleared
                    // until that upload succeeds, so an earlier upload is not submitted.
                    imgsUrl = null;
                    resultUri = UCrop.getOutput(data);
                    roadImageView(resultUri, uploadImg);
                    Log.e("resultUri",resultUri.toString());
                    // commit reads resultUri, so resultUri must be set before this call.
                    commit();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                    MyToast.showToast("图片裁剪失败");
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            default:
                break;
        }
        // Every request code, handled or not, is passed on to the base class after the local
        // handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * start UCrop.
     * Opens a new Activity for result that crops selected image
     */
    private void initUCrop(Uri uri) {
        // The output file goes in the cache directory and is named from the current time to the
        // second, so a crop started in a later second writes a new file instead of reusing the
        // last name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = dateFormat.format(new Date(time));
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), imageName + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // The crop is fixed to 1:1 and scaled down to at most 1000 by 1000 pixels, so a 2400 by
        // 2400 selection comes back as 1000 by 1000. The result returns to onActivityResult under
        // UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options).start(this);
    }

    private File roadImageView(Uri uri, ImageView imageView) {
        // The placeholder shows while the image loads, and the same drawable replaces a failed
        // load; thumbnail(0.5f) shows a half-size version first.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.login_logo)
                .error(R.drawable.login_logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this)
                .load(uri)
                .apply(options)
                .thumbnail(0.5f).into(imageView);
        String path = RxPhotoTool.getImageAbsolutePath(this, uri);
        return new File(path);
    }

    /**
     * On success, stores the server path in imgsUrl, which unlocks preview and submission. On
     * failure imgsUrl stays empty, so a new picture must be chosen.
     */
    private void commit(){
        AndyHttp.getInstance()
                .upload(4, (String) SpUtils.get(VoucherActivity.this,"token",""), MiPictureHelper.getPath(this, resultUri), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponse baseResponse = JSON.parseObject(response.body().toString(), BaseResponse.class);

                        // The server's msg is shown only when the reply fails and the msg is
                        // non-empty.
                        if (baseResponse.isSuccess()){
                            imgsUrl = baseResponse.getPic_path();
                        }else{
                            if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                MyToast.showToast(baseResponse.getMsg());
                            }
                        }
                    }
                });

    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_voucher;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }
}
