/*
 * Lets the user review the first item of an order with a star rating, text and up to six
 * square-cropped photos, then posts the review as JSON. A photo takes this path: a tap on the add
 * tile (the adapter header) leads to a permission check, then the image chooser, then
 * onActivityResult, a UCrop crop, and an upload in commit. The server path returned by the upload
 * is appended to urls, and updataUi refreshes the grid. The urls list is shared by the grid, the
 * delete listener and the submission, and starCount holds the latest rating. commitComment sends
 * nothing unless the order has goods and the trimmed text has at least six characters.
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
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hedgehog.ratingbar.RatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseGoodBean;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.bean.OrderData;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.ImageUtils;
import com.torlavex.andy.util.MiPictureHelper;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.adapter.ImageAdapter;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.common.GridDeviderDecoration;
import com.tamsiree.rxkit.RxDeviceTool;
import com.tamsiree.rxkit.RxPhotoTool;
import com.tamsiree.rxui.view.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommentActivity extends BaseActivity {
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.rating_tv)
    TextView ratingTv;
    @BindView(R.id.activity_comment_edittext)
    EditText editText;
    @BindView(R.id.activity_comment_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.item_order_img)
    ImageView orderImg;
    @BindView(R.id.item_order_name)
    TextView orderName;
    @BindView(R.id.item_order_spec)
    TextView orderSpec;
    /**
     * Latest rating from the bar, cut to an int (3.5 becomes 3); it stays 0 if the bar is never
     * touched, and 0 is then sent as the score.
     */
    private int starCount;
    /**
     * Server paths of uploaded photos in upload order; the grid is built from and refreshed with
     * this list, and it is sent as picUrls.
     */
    private List<String> urls = new ArrayList<>();
    private ImageAdapter adapter;
    private OrderData orderData;
    /**
     * Holds only the most recently uploaded path; every path is also kept in urls.
     */
    private String imgsUrl;

    @Override
    public int getResourcesId() {
        return R.layout.activity_evaluate;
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
    public void initTitle() {
        super.initTitle();
        title.setText("评价");
    }

    @Override
    public void initView() {
        // The order comes in the "ORDER_DETAIL" extra; if it is null or has no goods, the header
        // stays blank and commitComment returns early.
        orderData = (OrderData) getIntent().getSerializableExtra("ORDER_DETAIL");
        // Only the first goods entry is shown, and commitComment sends the same entry's goodsId,
        // so an order with several items is reviewed as its first item.
        if (orderData != null && orderData.getGoods_data() != null && orderData.getGoods_data().size() > 0) {
            ImageUtils.load(this, orderData.getGoods_data().get(0).getCover(), orderImg);
            orderName.setText(orderData.getGoods_data().get(0).getName());
            orderSpec.setText(orderData.getGoods_data().get(0).getGoodsSpec());
        }

        // Labels cover only the whole values 1 to 5; any other value, such as 0, leaves the
        // previous label in place, but starCount is still updated.
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                if (RatingCount == 5) {
                    ratingTv.setText("非常满意");
                } else if (RatingCount == 4) {
                    ratingTv.setText("比较满意");
                } else if (RatingCount == 3) {
                    ratingTv.setText("一般");
                } else if (RatingCount == 2) {
                    ratingTv.setText("比较差");
                } else if (RatingCount == 1) {
                    ratingTv.setText("非常差");
                }
                starCount = (int) RatingCount;
            }
        });
        // Four-column vertical grid for photo thumbnails.
        recyclerView.setLayoutManager(new GridLayoutManager(CommentActivity.this, 4,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter = new ImageAdapter(urls));
        // The add tile is inflated here and later set as the adapter header, so it appears before
        // the photos.
        View view = View.inflate(this, R.layout.layout_img_add, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At six photos a tap hides the tile instead of opening the chooser; updataUi
                // keeps the tile's visibility in step with the count after that.
                if (urls.size() == 6) {
                    adapter.getHeaderLayout().setVisibility(View.GONE);
                    return;
                }
                initDialogChooseImage();
            }
        });
        recyclerView.addItemDecoration(new GridDeviderDecoration(this));
        adapter.addHeaderView(view);
        // Deleting removes the path only from the local list, and no request is sent; updataUi
        // then shows the add tile again if the count drops below six.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                urls.remove(position);
                updataUi();
            }
        });
    }

    /**
     * Opens the chooser only when both camera and storage permissions are held; otherwise it asks
     * for both under request code 222, and onRequestPermissionsResult calls this method again once
     * both are granted.
     */
    private void initDialogChooseImage() {
        if (RxDeviceTool.checkPermission(this, Manifest.permission.CAMERA) && RxDeviceTool.checkPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new RxDialogChooseImage(this, 1).show();
        } else {
            ActivityCompat.requestPermissions(CommentActivity.this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 222:
                // Both results must be granted; an empty or partial array, as when the request is
                // dismissed, falls through to the toast.
                if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    initDialogChooseImage();
                } else {
                    MyToast.showToast("很遗憾你把相机或存储权限禁用了。请务必开启相机和存储权限享受我们提供的服务吧。");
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
            // A gallery pick delivers its image URI in the result intent, which then goes to the
            // crop screen.
            case RxPhotoTool.GET_IMAGE_FROM_PHONE://选择相册之后的处理
                if (resultCode == RESULT_OK) {
                    initUCrop(data.getData());
                }
                break;
            case RxPhotoTool.GET_IMAGE_BY_CAMERA://选择相机之后的处理

                if (resultCode == RESULT_OK) {
                    // A camera shot is read from RxPhotoTool.imageUriFromCamera rather than from
                    // the result intent.
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }

                break;
            case UCrop.REQUEST_CROP://接收裁剪后的图片
                if (resultCode == RESULT_OK) {
                    Uri output = UCrop.getOutput(data);
                    String path = MiPictureHelper.getPath(CommentActivity.this, output);
                    // When six photos are already held, the cropped image is dropped without a
                    // message.
                    if (urls.size() < 6) {
                        commit(path);
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                    MyToast.showToast("图片裁剪失败");
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;

        }
        // Runs after every branch, so the base class also sees each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化裁剪的工具类
     */
    private void initUCrop(Uri oldUri) {
        //获取时间字符串
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        // The cache file name comes from the current time in yyyyMMdd_HHmmss form (15 characters),
        // so two crops in the same second share one file name.
        long time = System.currentTimeMillis();
        String strTime = dateFormat.format(new Date(time));
        //重命名图片,将裁剪之后的图片存成jpeg格式
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), strTime + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        //修改标题栏颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        //修改状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));
        //设置最大缩放比例
        options.setMaxScaleMultiplier(5);
        //设置图片在切换比例时的动画
        options.setImageToCropBoundsAnimDuration(666);

        // Crops to a 1:1 square no larger than 1000 by 1000 pixels; the result comes back to
        // onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(oldUri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(CommentActivity.this);

    }

    /**
     * 添加图片到ImageView中
     */
    private File roadImageView(Uri imageUrl, ImageView imageView) {
        // Loads the image into the view as a circle, showing login_logo while it loads or if it
        // fails, and returns a File for the absolute path that RxPhotoTool resolves from the URI.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.login_logo)
                .error(R.drawable.login_logo)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(CommentActivity.this)
                .load(imageUrl)
                .apply(options)
                .thumbnail(0.5f)
                .into(imageView);
        return new File(RxPhotoTool.getImageAbsolutePath(CommentActivity.this, imageUrl));
    }

    private void commit(String filePath) {
        // On success the returned pic_path is appended and the grid refreshed. A failure with an
        // empty msg shows nothing, and since onError is not overridden here, network errors get no
        // message from this activity.
        AndyHttp.getInstance().upload(3, "", filePath, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resp = response.body().toString();
                Log.e("http", "upload request success : " + resp);
                BaseResponse data = JSON.parseObject(resp, BaseResponse.class);
                if (data.isSuccess()) {
                    imgsUrl = data.getPic_path();
                    urls.add(imgsUrl);
                    updataUi();
                } else {
                    if (!TextUtils.isEmpty(data.getMsg())) {
                        MyToast.showToast(data.getMsg());
                        return;
                    }

                }
            }
        });
    }

    /**
     * Exactly six photos hides the add tile and any other count shows it; replaceData then redraws
     * the grid from urls.
     */
    private void updataUi() {
        if (urls.size() == 6) {
            adapter.getHeaderLayout().setVisibility(View.GONE);
        } else {
            adapter.getHeaderLayout().setVisibility(View.VISIBLE);
        }
        adapter.replaceData(urls);
    }

    /**
     * Bound to the commit_comment button through the view binding, which debounces the clicks.
     */
    @OnClick({R.id.commit_comment})
    public void commitComment(View view) {
        if (orderData == null) {
            return;
        }
        if (orderData.getGoods_data() == null) {
            return;
        }
        if (orderData.getGoods_data().size() == 0) {
            return;
        }
        String content = editText.getText().toString().trim();
        // Counts characters after trimming, so input of three characters padded with spaces is
        // rejected.
        if (content.length() < 6) {
            MyToast.showToast("评论内容不能小于6个字");
            return;
        }
        JSONObject object = new JSONObject();
        // The token is read from SpUtils, defaulting to an empty string when none is stored.
        object.put("token", SpUtils.get(this, "token", ""));
        object.put("content", content);
        object.put("score", starCount);
        object.put("goodsId", orderData.getGoods_data().get(0).getGoodsId());
        JSONArray array = new JSONArray();
        array.addAll(urls);
        object.put("picUrls", array);
        // On success the screen closes. On failure, or after a network error, it stays open with
        // the rating, text and photos kept, so the user can submit again.
        AndyHttp.getInstance().saveComment(object.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseGoodBean mBaseData = JSON.parseObject(response.body().toString(), BaseGoodBean.class);
                if (mBaseData.isSuccess()) {
                    MyToast.showToast("评论完成");
                    // 失败时留在本页，保留已填写的评价以便重试
                    finish();
                } else {
                    MyToast.showToast("评论失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                MyToast.showToast("网络异常");
            }
        });
    }
}
