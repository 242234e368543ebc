/*
 * Hosts the app's four bottom tabs, each backed by a fragment that is created the first time its
 * tab is selected and is afterwards only shown or hidden inside one container. Tab clicks and
 * every onStart go through select, which builds one transaction, hides each existing tab fragment,
 * adds or shows the chosen one, restyles the tab bar through updateUI and records
 * currentFragmentIndex. The four fragment references are written to the saved state under fixed
 * keys and read back in onCreate, so a recreated activity reuses the fragments the system restored
 * instead of adding second copies. On every launch until the user agrees, a consent dialog blocks
 * the screen, and once storage permission is held a version check may offer a download link.
 */
package com.torlavex.andy.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.igexin.sdk.PushManager;
import com.jx.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.service.http.MyPushIntentService;
import com.torlavex.andy.service.http.MyPushService;
import com.torlavex.andy.util.Constant;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.dialog.MessageDialog;
import com.torlavex.andy.view.fragment.big4.CarFragment;
import com.torlavex.andy.view.fragment.big4.CategoryFragment;
import com.torlavex.andy.view.fragment.big4.HomeFragment;
import com.torlavex.andy.view.fragment.big4.MineFragment;
import com.tamsiree.rxkit.RxDeviceTool;
import com.tamsiree.rxui.view.dialog.RxDialogSure;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each tab has a layout that takes the click, an icon and a label; all twelve are assigned by
     * MainActivity_ViewBinding, so these ids must match the ones it looks up.
     */
    @BindView(R.id.act_main_iv_car)
    ImageView carImageview;
    @BindView(R.id.act_main_iv_classify)
    ImageView classifyImageview;
    @BindView(R.id.act_main_iv_home)
    ImageView homeImageview;
    @BindView(R.id.act_main_iv_mine)
    ImageView mineImageview;
    @BindView(R.id.act_main_ll_car)
    LinearLayout carLayout;
    @BindView(R.id.act_main_ll_classify)
    LinearLayout classifyLayout;
    @BindView(R.id.act_main_ll_home)
    LinearLayout homeLayout;
    @BindView(R.id.act_main_ll_mine)
    LinearLayout mineLayout;
    @BindView(R.id.act_main_tv_car)
    TextView carTextview;
    @BindView(R.id.act_main_tv_classify)
    TextView classifyTextview;
    @BindView(R.id.act_main_tv_home)
    TextView homeTextview;
    @BindView(R.id.act_main_tv_mine)
    TextView mineTextview;


    /**
     * The layout must contain the twelve tab views and act_main_container, which select adds the
     * fragments to.
     */
    @Override
    public int getResourcesId() {
        return R.layout.activity_main;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }

    /**
     * Each stays null until its tab is first selected or onCreate restores it from saved state;
     * hideFragment and onSaveInstanceState skip any that are still null.
     */
    private HomeFragment homeFragment;
    private CategoryFragment classifyFragment;
    private CarFragment carFragment;
    private MineFragment mineFragment;
    /**
     * Transaction for the current select call; hideFragment writes into it, so it must be assigned
     * before hideFragment runs.
     */
    private FragmentTransaction ft;


    @Override
    public void initView() {
        printInfo();


//		 如果集成第三方推送，则需要这2行代码
         PushManager.getInstance().initialize(getApplicationContext(), MyPushService.class);
         // Registers the service class that receives push intents, after the push SDK has been
         // initialised with the application context.
         PushManager.getInstance().registerPushIntentService(getApplicationContext(), MyPushIntentService.class);


        // All four layouts share this activity as listener, and onClick tells them apart by view
        // id.
        homeLayout.setOnClickListener(this);
        classifyLayout.setOnClickListener(this);
        carLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);

        // The version check runs now only if write-storage permission is already held; otherwise
        // it waits for onRequestPermissionsResult, which recognises this request by the code 222.
        if (RxDeviceTool.checkPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            checkVersion();
        } else {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
        }

    }


    /**
     * 解决fragment重叠
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 解决fragment重叠
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated and the fragment manager has
        // already restored the tab fragments, so taking back the references here stops select from
        // adding new copies on top of them; a key with no saved fragment leaves its field null.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, HOME_FRAGMENT_KEY);
            classifyFragment = (CategoryFragment) getSupportFragmentManager().getFragment(savedInstanceState, CLASSIFY_FRAGMENT_KEY);
            carFragment = (CarFragment) getSupportFragmentManager().getFragment(savedInstanceState, CART_FRAGMENT_KEY);
            mineFragment = (MineFragment) getSupportFragmentManager().getFragment(savedInstanceState, MINE_FRAGMENT_KEY);
        }

        // The flag defaults to false, so the consent dialog appears on each launch until the user
        // has agreed once.
        boolean firstInstall = (boolean) SpUtils.get(MainActivity.this, Constant.SP_KEY_FIRST_INSTALL, false);
        if (!firstInstall) {


            // The span covers the whole link text, so tapping anywhere on it opens the matching
            // page in WebActivity.
            SpannableString ss = new SpannableString("《用户协议》");

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {

                    ToastUtils.show("用户协议");
                    WebActivity.start(MainActivity.this,"http://app.example/user.html","用户协议");

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the link blue and underlined; setFlags replaces the paint's flags
                    // rather than adding to them.
                    ds.setColor(Color.BLUE);
                    ds.setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            };
            //用户协议和是这个应用设置的可点击属性 点击之后会执行上面的方法
            ss.setSpan(clickableSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            SpannableString sss = new SpannableString("《隐私权政策》");

            ClickableSpan clickableSpans = new ClickableSpan() {
                @Override
                public void onClick(View view) {

                    ToastUtils.show("隐私权政策");
                    WebActivity.start(MainActivity.this,"http://app.example/private.html","隐私权政策");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.BLUE);
                    ds.setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            };
            //用户协议和是这个应用设置的可点击属性 点击之后会执行上面的方法
            sss.setSpan(clickableSpans, 0, sss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // With auto-dismiss and cancelable both off, neither a button press nor back or an
            // outside touch closes the dialog by itself; only the listener below decides.
            new MessageDialog.Builder(this)
                    .setTitle("亲爱的安迪艾米用户")
                    .setMessage("感谢您使用安迪艾米，为了您更加放心的使用安迪艾米产品和服务，请您务必仔细阅读协议，充分理解协议中的条款内容在点击同意，以便您能更好的行使权利和保护个人信息。\n" +
                            "  【请您注意】如果您不同意以下协议或其中任何条款约定，您可以点击不同意，暂停使用匠薪的产品和服务。如果您点击同意即表示您已阅读和同意。"
                            , ss, sss)
                    // 确定按钮文本
                    .setConfirm("同意")
                    .setCancel("不同意")
                    // 设置点击按钮后不关闭对话框
                    .setAutoDismiss(false)
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Storing true keeps the dialog from showing on later launches;
                            // dismiss is called by hand because auto-dismiss is off.
                            SpUtils.put(MainActivity.this, Constant.SP_KEY_FIRST_INSTALL, true);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // Declining closes the activity without storing the flag, so the
                            // dialog returns on the next launch.
                            finish();
                        }
                    })
                    .show();


        }


    }


    /**
     * Requests the server's version info and, when the reported code is above the fixed number in
     * the comparison, shows a dialog whose button opens the download URL with a VIEW intent. Any
     * failure while parsing, including a version code that is not a number, is caught and only
     * printed, so no dialog appears.
     */
    private void checkVersion() {
        AndyHttp.getInstance().getVersion(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String content = response.body().toString();
                try {
                    final BaseResponse baseResponse = JSON.parseObject(content, BaseResponse.class);
                    // An unsuccessful response or an empty version code ends here without storing
                    // anything.
                    if (baseResponse.isSuccess()) {
                        if (TextUtils.isEmpty(baseResponse.getVersion_code())) {
                            return;
                        }

                        // The URL is stored under "download" whenever a version code is present,
                        // even if no update dialog follows.
                        SpUtils.put(MainActivity.this,"download",baseResponse.getUrl());
                        // For example a code of 21050101 is greater and shows the dialog, while
                        // 21041401 itself or anything lower does not.
                        if (Integer.valueOf(baseResponse.getVersion_code()) > 21041401) {
                            final RxDialogSure rxDialogSure = new RxDialogSure(MainActivity.this);
                            rxDialogSure.getTitleView().setText("更新提示");
                            rxDialogSure.getContentView().setText("检测到新版本\n版本号 " + baseResponse.getVersion_code());
                            rxDialogSure.getSureView().setText("去更新");
                            rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // With no URL the dialog just closes; if starting the intent
                                    // fails, for instance because no app can open the link, the
                                    // error is printed and the dialog still closes.
                                    if (TextUtils.isEmpty(baseResponse.getUrl())) {
                                        rxDialogSure.cancel();
                                        return;
                                    }
                                    try {
                                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(baseResponse.getUrl()));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    rxDialogSure.cancel();
                                }
                            });
                            rxDialogSure.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Index of the tab last passed to select, 0 to 3; it starts at 0, so the first onStart shows
     * the home tab.
     */
    private int currentFragmentIndex;

    @Override
    protected void onStart() {

        super.onStart();
        Log.e("main", "onStart");
        // Runs each time the activity becomes visible and rebuilds the current tab in a fresh
        // transaction; fragments already added are only hidden and shown again, not recreated.
        select(currentFragmentIndex);
    }


    /**
     * Highlights the tab for index (0 home, 1 classify, 2 car, 3 mine) by giving its label and
     * icon the selected look and the other three the normal look, then reapplies the status bar;
     * any other index changes nothing.
     */
    private void updateUI(int index) {

        switch (index) {
            case 0:
                homeTextview.setTextColor(getResources().getColor(R.color.detail_title_color));
                classifyTextview.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                carTextview.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                mineTextview.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                homeImageview.setImageResource(R.drawable.home_btn_pressed);
                classifyImageview.setImageResource(R.drawable.classify_btn_nomal);
                carImageview.setImageResource(R.drawable.car_btn_nomal);
                mineImageview.setImageResource(R.drawable.mine_btn_nomal);
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
                break;
            case 1:
                homeTextview.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                classifyTextview.setTextColor(getResources().getColor(R.color.detail_title_color));
                carTextview.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                mineTextview.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                homeImageview.setImageResource(R.drawable.home_btn_nomal);
                classifyImageview.setImageResource(R.drawable.classify_btn_select);
                carImageview.setImageResource(R.drawable.car_btn_nomal);
                mineImageview.setImageResource(R.drawable.mine_btn_nomal);
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
                break;
            case 2:
                homeTextview.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                classifyTextview.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                carTextview.setTextColor(getResources().getColor(R.color.detail_title_color));
                mineTextview.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                homeImageview.setImageResource(R.drawable.home_btn_nomal);
                classifyImageview.setImageResource(R.drawable.classify_btn_nomal);
                carImageview.setImageResource(R.drawable.car_btn_pressed);
                mineImageview.setImageResource(R.drawable.mine_btn_nomal);
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
                break;
            case 3:

                homeTextview.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                classifyTextview.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                carTextview.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                mineTextview.setTextColor(getResources().getColor(R.color.detail_title_color));
                homeImageview.setImageResource(R.drawable.home_btn_nomal);
                classifyImageview.setImageResource(R.drawable.classify_btn_nomal);
                carImageview.setImageResource(R.drawable.car_btn_nomal);
                mineImageview.setImageResource(R.drawable.mine_btn_pressed);
                // Only the mine tab gets a gradient_start status bar with light icons; the other
                // three use white with dark icons.
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.gradient_start).statusBarDarkFont(false).init();

                break;
        }
    }


    /**
     * Hides every created tab fragment, then for index i adds its fragment on first use and shows
     * it, all in one transaction committed at the end. An index outside 0 to 3 leaves every
     * fragment hidden and currentFragmentIndex unchanged.
     */
    public void select(int i) {
        ft = getSupportFragmentManager().beginTransaction();

        // Hiding first leaves exactly one tab fragment visible after the commit, since the chosen
        // one is shown again later in the same transaction.
        hideFragment();
        switch (i) {
            case 0:

                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // Each fragment is added only once; this null check, together with the restore
                    // in onCreate, keeps a second instance out of the container.
                    ft.add(R.id.act_main_container, homeFragment);
                }
                ft.show(homeFragment);
                updateUI(0);
                currentFragmentIndex = 0;
                break;
            case 1:

                if (classifyFragment == null) {
                    classifyFragment = new CategoryFragment();
                    ft.add(R.id.act_main_container, classifyFragment);
                }
                ft.show(classifyFragment);
                updateUI(1);
                currentFragmentIndex = 1;
                break;

            case 2:

                if (carFragment == null) {
                    carFragment = new CarFragment();
                    ft.add(R.id.act_main_container, carFragment);
                }
                ft.show(carFragment);
                updateUI(2);
                currentFragmentIndex = 2;
                break;

            case 3:


                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ft.add(R.id.act_main_container, mineFragment);
                }
                ft.show(mineFragment);
                updateUI(3);

                currentFragmentIndex = 3;
                break;
        }
        ft.commit();


    }


    /**
     * Only queues hide operations on ft and commits nothing itself, so it is meaningful only
     * inside select after ft has been assigned.
     */
    private void hideFragment() {
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (classifyFragment != null) {
            ft.hide(classifyFragment);
        }
        if (carFragment != null) {
            ft.hide(carFragment);
        }
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }


    @Override
    public void onClick(View view) {
        // Maps each layout id to its tab index; clicks from any other view fall to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.act_main_ll_car:
                select(2);
                break;
            case R.id.act_main_ll_classify:
                select(1);
                break;
            case R.id.act_main_ll_home:
                select(0);
                break;
            case R.id.act_main_ll_mine:
                select(3);
                break;

            default:
                break;
        }
    }


    /**
     * Time of the last back press that showed the warning; starting at 0 makes the first press
     * always warn.
     */
    private long lastTime;


    @Override
    public void onBackPressed() {
        long nowTime = System.currentTimeMillis();
        // Exits only when two presses are at most 2000 ms apart: a press at 10000 warns and stores
        // 10000, a press at 11500 (1500 later) reaches super, and one at 12500 would have warned
        // again.
        if (nowTime - lastTime > 2000) {
            MyToast.showToast("再按一次退出程序");
            lastTime = nowTime;
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Keys under which onSaveInstanceState stores the fragments and onCreate reads them back; both
     * sides must use the same strings.
     */
    private static final String HOME_FRAGMENT_KEY = "HOME_FRAGMENT_KEY";
    private static final String CLASSIFY_FRAGMENT_KEY = "CLASSIFY_FRAGMENT_KEY";
    private static final String CART_FRAGMENT_KEY = "CART_FRAGMENT_KEY";
    private static final String MINE_FRAGMENT_KEY = "MINE_FRAGMENT_KEY";


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only fragments that were created are saved, each under its own key, so getFragment in
        // onCreate can find it after recreation.
        if (homeFragment != null) {
            getSupportFragmentManager().putFragment(outState, HOME_FRAGMENT_KEY, homeFragment);
        }
        if (classifyFragment != null) {
            getSupportFragmentManager().putFragment(outState, CLASSIFY_FRAGMENT_KEY, classifyFragment);
        }
        if (carFragment != null) {
            getSupportFragmentManager().putFragment(outState, CART_FRAGMENT_KEY, carFragment);
        }
        if (mineFragment != null) {
            getSupportFragmentManager().putFragment(outState, MINE_FRAGMENT_KEY, mineFragment);
        }


        super.onSaveInstanceState(outState);
        Log.e("main", "onSaveInstanceState");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            // 222 is the code passed in initView; the version check runs if the first result is
            // granted, otherwise a toast says updates are not possible. An empty result array
            // counts as denied.
            case 222:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkVersion();
                } else {
                    Toast.makeText(MainActivity.this, "很遗憾您把存储权限禁用了，无法进行版本更新。", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Any other request code is left to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Logs the device model, SDK level, system release and the screen's pixel width, height,
     * density and DPI at error level under the tag "lele"; it only reads values and changes no
     * state.
     */
    private void printInfo() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int  screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;
        int densityDPI = dm.densityDpi;


        Log.e("lele", "型号: "+android.os.Build.MODEL
                +",\nSDK版本:"+android.os.Build.VERSION.SDK
                +",\n系统版本:"+android.os.Build.VERSION.RELEASE
                +",\n屏幕宽度（像素）:" + screenWidth
                +"\n屏幕高度（像素）: "+ screenHeight
                +"\n屏幕密度:\u00a0 "+density
                +"\n屏幕密度DPI: "+densityDPI);
    }
}
