/*
 * Shows one gift package passed in through the launching Intent and lets the user either claim it
 * or follow up on a claim already made. initView reads the "GiftData" and "status" extras and uses
 * status to choose the layout blocks, the adapter mode and the address source. In claim mode (0)
 * the user picks one detail item and an address, and giftCommit sends the claim. In read-only mode
 * (1) the address stored on the gift is shown, and the buttons open logistics tracking or confirm
 * receipt. The selection lives in the checked flags of the shared gift_detail_data list, and the
 * chosen address lives in myAddrBean.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.bean.GiftData;
import com.torlavex.andy.bean.GiftDetailBean;
import com.torlavex.andy.bean.MyAddrBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.Constant;
import com.torlavex.andy.util.GlideImageUtil;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.adapter.GiftDetailListAdapter;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.common.MyDeviderDecoration;
import com.torlavex.andy.view.dialog.LongshineDialog;
import com.tamsiree.rxui.view.dialog.RxDialogScaleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class GiftDetailActivity extends BaseActivity {

    @BindView(R.id.activity_gift_detail_name)
    TextView giftDetailName;
    @BindView(R.id.activity_gift_detail_decs)
    TextView giftDetailDecs;
    @BindView(R.id.activiy_gift_addr_contact)
    TextView addrContact;
    @BindView(R.id.activiy_gift_addr_phone)
    TextView addrPhone;
    @BindView(R.id.activiy_gift_addr_desc)
    TextView addrDesc;
    @BindView(R.id.activiy_gift_edit)
    EditText editText;
    @BindView(R.id.activiy_gift_detail_3_layout)
    View layout3;
    @BindView(R.id.activiy_gift_detail_2_layout)
    View layout2;
    @BindView(R.id.activiy_gift_detail_1_layout)
    View layout1;
    @BindView(R.id.activiy_gift_recycleview)
    RecyclerView giftRecyclerview;

    /**
     * Address sent with a claim; null until a stored default or an AddressActivity result is
     * parsed, and giftCommit refuses to send while it is null.
     */
    private MyAddrBean myAddrBean;

    /**
     * When non-null this is the same list the adapter shows, so checked flags set here are what
     * the rows render and what giftCommit scans.
     */
    private List<GiftDetailBean> gift_detail_data;

    private GiftData giftData;
    private GiftDetailListAdapter adapter;
    /**
     * 0 selects claim mode and 1 selects read-only mode; getIntExtra falls back to 0 when the
     * extra is absent.
     */
    private int status;

    @Override
    public int getResourcesId() {
        return R.layout.activity_gift_detail;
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
        title.setText("礼包详情");
    }


    @Override
    public void initView() {
        // The gift comes from the Intent, and later code dereferences giftData directly, so the
        // caller must put the "GiftData" extra.
        giftData = (GiftData) getIntent().getSerializableExtra("GiftData");
        status = getIntent().getIntExtra("status", 0);


        gift_detail_data = giftData.getGift_detail_data();

        // The list has a vertical linear layout, no scrolling of its own, and a divider 2 dp high
        // converted to pixels for this screen.
        giftRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        giftRecyclerview.setHasFixedSize(true);
        giftRecyclerview.setNestedScrollingEnabled(false);
        giftRecyclerview.addItemDecoration(new MyDeviderDecoration(this, UIUtil.dip2px(this, 2)));


        switch (status) {
            case 0:
                layout3.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.GONE);
                // A null list is swapped for an empty one only for display; gift_detail_data
                // itself stays null, which is why the handlers below check it.
                giftRecyclerview.setAdapter(adapter = new GiftDetailListAdapter(gift_detail_data == null ? new ArrayList<>() : gift_detail_data, true));

                // The stored default address is a MyAddrBean serialized as JSON; an empty value
                // means none is stored, so the three address fields are blanked and myAddrBean
                // stays null.
                String addrJson = (String) SpUtils.get(GiftDetailActivity.this, "address_default", "");
                if (!TextUtils.isEmpty(addrJson)) {
                    myAddrBean = JSON.parseObject(addrJson, MyAddrBean.class);

                    addrContact.setText(myAddrBean.getContact());
                    addrPhone.setText(myAddrBean.getPhone());
                    addrDesc.setText(myAddrBean.getAddr_desc());
                } else {
                    addrContact.setText("");
                    addrPhone.setText("");
                    addrDesc.setText("");
                }

                break;
            case 1:
                layout3.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout1.setVisibility(View.VISIBLE);
                // Read-only mode builds the adapter with false instead of true, and the address
                // shown is the one recorded on the gift.
                giftRecyclerview.setAdapter(adapter = new GiftDetailListAdapter(gift_detail_data == null ? new ArrayList<>() : gift_detail_data, false));

                addrContact.setText(giftData.getContact());
                addrPhone.setText(giftData.getPhone());
                addrDesc.setText(giftData.getAddr_desc());


                break;
        }


        // Single choice: every checked flag is cleared, the tapped row's flag is set, and the
        // whole list is redrawn; tapping row 2 while row 0 was selected leaves only row 2 checked.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (gift_detail_data != null) {
                    for (int i = 0; i < gift_detail_data.size(); i++) {
                        gift_detail_data.get(i).setChecked(false);
                    }

                    gift_detail_data.get(position).setChecked(true);

                    adapter.notifyDataSetChanged();
                }
            }
        });

        // A child view tap previews that item's picture from the Glide cache file; when the lookup
        // returns no file or an empty path, no dialog is shown.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RxDialogScaleView dialog = new RxDialogScaleView(GiftDetailActivity.this);

                File cacheFile = GlideImageUtil.getCacheFile2(GiftDetailActivity.this, gift_detail_data.get(position).getGift_detail_pic());
                String path = null;

                if (cacheFile != null)
                    path = cacheFile.getAbsolutePath();

                if (!TextUtils.isEmpty(path)) {
                    dialog.setImage(path, false);
                    dialog.show();
                }
            }
        });


        giftDetailName.setText(giftData.getTitle());
        giftDetailDecs.setText(giftData.getDesc());

    }


    /**
     * Checks run in a fixed order (items present, address chosen, one item checked), each showing
     * its own toast and stopping early, before the claim body is built.
     */
    @OnClick(R.id.activiy_gift_commit)
    public void giftCommit(View view) {
        if (giftData == null || gift_detail_data == null || gift_detail_data.size() == 0) {
            MyToast.showToast("没有可选择的礼包");
            return;
        }

        if (myAddrBean == null) {
            MyToast.showToast("请选择收货地址");
            return;
        }


        String gift_detail_id = null;
        // Takes the first checked item; the item click handler keeps at most one checked.
        for (int i = 0; i < gift_detail_data.size(); i++) {
            boolean checked = gift_detail_data.get(i).isChecked();
            if (checked) {
                gift_detail_id = gift_detail_data.get(i).getGift_detail_id();
                break;
            }
        }

        if (TextUtils.isEmpty(gift_detail_id)) {
            MyToast.showToast("请选择一个礼包");
            return;
        }

        final String remark = editText.getText().toString().trim();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", SpUtils.get(GiftDetailActivity.this, "token", ""));
        // The address id is sent as a number converted with Integer.valueOf; the token comes from
        // shared preferences and defaults to an empty string.
        jsonObject.put("addr_id", Integer.valueOf(myAddrBean.getAddr_id()));
        jsonObject.put("gift_id", giftData.getGift_id());
        jsonObject.put("gift_detail_id", gift_detail_id);
        jsonObject.put("remark", TextUtils.isEmpty(remark) ? "" : remark);


        // Any successful HTTP response shows the server message; only an accepted claim closes
        // the screen with RESULT_OK.
        AndyHttp.getInstance().subGift(jsonObject.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                // The server reply is parsed into BaseResponse, whose message is shown whether or
                // not the claim succeeded.
                BaseResponse baseResponse = JSON.parseObject(response.body().toString(), BaseResponse.class);
                MyToast.showToast(baseResponse.getMsg());

                if (baseResponse.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                MyToast.showToast("网络异常");
            }
        });


    }


    /**
     * In read-only mode the address is fixed, so the tap is ignored; otherwise AddressActivity is
     * opened for a result, and the pick arrives in onActivityResult.
     */
    @OnClick(R.id.activiy_gift_addr_layout)
    public void giftAddrLayout(View view) {
        if (status == 1) {
            return;
        }

        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("ADDR_FOR_RESULT", true);
        startActivityForResult(intent, Constant.FOR_REQUEST);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }


    /**
     * Only resultCode is compared, with Constant.RESULT_CODE, and requestCode is only logged; the
     * "address" extra holds a MyAddrBean as JSON.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("lele", "requestCode " + requestCode + " ,resultCode " + resultCode);
        if (resultCode == Constant.RESULT_CODE) {
            String address = data.getStringExtra("address");

            if (!TextUtils.isEmpty(address)) {
                myAddrBean = JSON.parseObject(address, MyAddrBean.class);

                addrContact.setText(myAddrBean.getContact());
                addrPhone.setText(myAddrBean.getPhone());
                addrDesc.setText(myAddrBean.getAddr_desc());
            } else {
                addrContact.setText("");
                addrPhone.setText("");
                addrDesc.setText("");
            }

        }
    }


    /**
     * All three values must be non-empty before ExpressActivity opens; only the express code and
     * the logistics value are passed on, while the stored URL is just checked.
     */
    @OnClick(R.id.activiy_gift_detail_btn2)
    public void expr(View view) {
        String express_h5_url = (String) SpUtils.get(this, "express_h5_url", "");

        if (TextUtils.isEmpty(express_h5_url)) {
            MyToast.showToast("未获取到物流信息！");
            return;
        }

        if (TextUtils.isEmpty(giftData.getExpr_code())) {
            MyToast.showToast("未获取到物流信息！");
            return;
        }

        if (TextUtils.isEmpty(giftData.getLogistic())) {
            MyToast.showToast("未获取到物流信息！");
            return;
        }

        Intent intent = new Intent(this, ExpressActivity.class);
        intent.putExtra("EXPR_CODE", giftData.getExpr_code());
        intent.putExtra("LOGISTIC", giftData.getLogistic());
        startActivity(intent);


    }


    /**
     * Asks for confirmation first; the positive button sends token and gift_id to handleGift and
     * dismisses the dialog at once, without waiting for the reply.
     */
    @OnClick(R.id.activiy_gift_detail_btn1)
    public void makesure(View view) {


        final LongshineDialog longshineDialog = new LongshineDialog(this);
        longshineDialog.setNegativeButtonText("我再想想");
        longshineDialog.setPositiveButtonText("确认收货");
        longshineDialog.setContant("请您确认是否已经收到货物");
        longshineDialog.setTitle("温馨提示");
        longshineDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                longshineDialog.dismiss();
            }
        });

        longshineDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", SpUtils.get(GiftDetailActivity.this, "token", ""));
                jsonObject.put("gift_id", giftData.getGift_id());


                AndyHttp.getInstance().handleGift(jsonObject.toJSONString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // The reply only produces a toast when its message is non-empty; a parse
                        // failure is caught and printed, and the screen is neither refreshed nor
                        // closed.
                        String s = response.body().toString();

                        try {
                            BaseResponse baseResponse = JSON.parseObject(s, BaseResponse.class);
                            if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                MyToast.showToast(baseResponse.getMsg());
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MyToast.showToast("网络异常，操作失败！");
                    }
                });


                longshineDialog.dismiss();
            }
        });
        longshineDialog.show();


    }


}
