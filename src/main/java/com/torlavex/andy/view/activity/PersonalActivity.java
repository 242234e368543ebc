/*
 * Shows the user's profile and edits it: avatar and nickname come from SpUtils. Tapping the icon
 * row checks camera permission, requesting it with code 222 if missing, then opens
 * RxDialogChooseImage. onActivityResult sends the gallery or camera image to uCrop as a square
 * crop of at most 1000 px. The cropped image is displayed, stored under AVATAR and uploaded by
 * commit, which saves the returned pic_path as head_img. Tapping the nickname row opens
 * ChangeNicknameActivity, and onStart rereads the nickname so a change shows on return.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.AndyApplication;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.ImageUtils;
import com.torlavex.andy.util.MiPictureHelper;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.base.BaseActivity;
import com.tamsiree.rxkit.RxDeviceTool;
import com.tamsiree.rxkit.RxPhotoTool;
import com.tamsiree.rxkit.RxSPTool;
import com.tamsiree.rxui.view.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PersonalActivity extends BaseActivity {
    @BindView(R.id.activiyt_personal_user_icon)
    CircleImageView userIcon;

    @BindView(R.id.activiyt_personal_user_name)
    TextView userName;
    /**
     * Set from the uCrop output before commit runs; commit reads it for the upload path.
     */
    private Uri resultUri;

    @Override
    public int getResourcesId() {
        return R.layout.activity_personal;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }

    @Override
    public void initView() {
        // The avatar saved by a successful upload under head_img is shown here the next time the
        // screen opens.
        String head_img = (String) SpUtils.get(this, "head_img","");
        ImageUtils.load(this,head_img,userIcon);
        userName.setText((String) SpUtils.get(this,"nickname",""));
    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("个人资料");
        title.setTextColor(getResources().getColor(R.color.splash_text_color));
        titleBg.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @OnClick(R.id.activity_personal_icon_layout)
    public void changeIcon(View view) {
        showChoosePicDialog();
    }

    @OnClick(R.id.activity_personal_nickname_layout)
    public void changeNick(View view) {
        Intent intent = new Intent(this, ChangeNicknameActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter,R.anim.exit);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, so a nickname saved by ChangeNicknameActivity
        // appears without recreating the activity.
        userName.setText((String) SpUtils.get(this,"nickname",""));
    }

    /**
     * 显示底部图片选择Dialog
     */
    protected void showChoosePicDialog() {
        initDialogChooseImage();
    }

    private void initDialogChooseImage() {
        // Without camera permission, request code 222 is handled in onRequestPermissionsResult,
        // which reopens this dialog once the permission is granted.
        if (RxDeviceTool.checkPermission(this, "android.permission.CAMERA")) {
            new RxDialogChooseImage(this, 1).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 222);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:
                if (resultCode == RESULT_OK) {
                    // A gallery pick arrives as the intent's data Uri and goes straight to
                    // cropping.
                    Uri mUri = data.getData();
                    //redirect to Crop
                    initUCrop(mUri);
                }
                break;
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                if (resultCode == RESULT_OK) {
                    //redirect to Crop
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case 5003:
                // Request code 5003 loads RxPhotoTool.cropImageUri into the avatar without
                // checking resultCode.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.login_logo)
                        .error(R.drawable.login_logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(AndyApplication.mContext).load(RxPhotoTool.cropImageUri)
                        .apply(options)
                        .thumbnail(0.5f)
                        .into(userIcon);
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // On success the crop is shown, stored under AVATAR and uploaded, in that
                    // order; commit reads resultUri, so it must be set first.
                    resultUri = UCrop.getOutput(data);
                    roadImageView(resultUri, userIcon);
                    RxSPTool.putContent(AndyApplication.mContext, "AVATAR", resultUri.toString());
                    Log.e("resultUri",resultUri.toString());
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

        // The base class sees every result after this activity's own handling.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 222:
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showChoosePicDialog();
                } else {
                    MyToast.showToast("很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    private void initUCrop(Uri mUri) {
        // The crop file is named from the current time to the second; two crops within one second
        // share a name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        String imageCropName = dateFormat.format(date);


        // The output goes to the app cache directory as a .jpeg file.
        Uri destinationUri = Uri.fromFile(new File(this.getCacheDir(), imageCropName + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));

        // Allows zooming up to 5× and animates the snap back to the crop bounds over 666 ms.
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // Fixes a 1:1 aspect and caps output at 1000 × 1000; the result returns as
        // UCrop.REQUEST_CROP above.
        UCrop.of(mUri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }


    /**
     * 转成File类型
     *
     * @param uri
     * @param ivPic
     */
    private File roadImageView(Uri uri, ImageView ivPic) {
        // Loads the Uri into ivPic as a circle, with the logo as placeholder and error image. The
        // File it returns wraps RxPhotoTool's absolute path; the only caller ignores it.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.login_logo)
                .error(R.drawable.login_logo)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(PersonalActivity.this).load(uri)
                .apply(options)
                .thumbnail(0.5f)
                .into(ivPic);

        return new File(RxPhotoTool.getImageAbsolutePath(PersonalActivity.this, uri));
    }
    /**
     * Uploads with type 2, the saved token and the file path resolved from resultUri. Only a
     * successful response with a non-empty pic_path changes the stored head_img.
     */
    private void commit(){
        AndyHttp.getInstance().upload(2, (String) SpUtils.get(this, "token",""), MiPictureHelper.getPath(this,resultUri), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resp = response.body().toString();

                Log.e("http", "upload request success : " + resp);

                BaseResponse baseResponse = JSON.parseObject(resp, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    //成功

                    if (!TextUtils.isEmpty(baseResponse.getPic_path())) {
                        SpUtils.put(PersonalActivity.this,"head_img",baseResponse.getPic_path());

                    } else {
                        // Reached only when the server reports success but returns no pic_path.
                        if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                            MyToast.showToast(baseResponse.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                String resp = response.body();
                Log.e("http", "regByUser request error : " + resp);
                // A failed upload leaves the cropped image on screen and the AVATAR value already
                // written.
                MyToast.showToast("头像上传失败");
            }
        });
    }
}
