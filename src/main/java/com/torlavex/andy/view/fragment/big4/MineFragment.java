/*
 * Shows the user's profile header from stored preferences and a panel of buttons, each of which
 * opens an activity once LoginUtil.isLogin returns true. onCreateView inflates and binds the
 * layout only the first time, keeping it in mRoot so later calls return the same view tree. init
 * fills the header and registers this fragment as click listener for the listed buttons. onStart
 * refreshes the header on each start. Clicks arrive by two routes: onClick's switch for the
 * buttons registered in init, and the @OnClick methods for the order list, group-buy and profile
 * views.
 */
package com.torlavex.andy.view.fragment.big4;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlavex.andy.R;
import com.torlavex.andy.util.ImageUtils;
import com.torlavex.andy.util.LoginUtil;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.activity.AddressActivity;
import com.torlavex.andy.view.activity.AfterSalesActivity;
import com.torlavex.andy.view.activity.BankSelectActivity;
import com.torlavex.andy.view.activity.ForwardListActivity;
import com.torlavex.andy.view.activity.MessageCenterActivity;
import com.torlavex.andy.view.activity.MineMoneyActivity;
import com.torlavex.andy.view.activity.MineYejiActivity;
import com.torlavex.andy.view.activity.MyFavoriteActivity;
import com.torlavex.andy.view.activity.MyGiftListActivity;
import com.torlavex.andy.view.activity.MyOrderListActivity;
import com.torlavex.andy.view.activity.PersonalActivity;
import com.torlavex.andy.view.activity.SettingActivity;
import com.torlavex.andy.view.activity.TeamActivity;
import com.torlavex.andy.view.activity.UpgradeActivity;
import com.torlavex.andy.view.activity.WXBindActivity;

public class MineFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.mine_user_icon)
    ImageView userIcon;

    @BindView(R.id.mine_user_name)
    TextView userName;

    @BindView(R.id.mine_user_level)
    TextView userLevel;

    @BindView(R.id.mine_money_btn)
    View mineMoney;

    @BindView(R.id.message_center_btn)
    View messageCenterBtn;

    @BindView(R.id.mine_setting_btn)
    View settingBtn;

    @BindView(R.id.yeji_btn)
    View yejiBtn;

    @BindView(R.id.mine_favorite)
    View favorite;


    @BindView(R.id.mine_gift_btn)
    View myGiftBtn;

    @BindView(R.id.address_btn)
    View addressBtn;

    @BindView(R.id.mine_bank_btn)
    View myBank;

    @BindView(R.id.team_btn)
    View teamBtn;

    @BindView(R.id.upgrade_btn)
    View upgradetn;

    @BindView(R.id.wx_login_btn)
    View wxLoginBtn;


    @BindView(R.id.forward_btn)
    View forwardBtn;


    /**
     * Five order-status shortcuts. The first four open MyOrderListActivity with ORDER_TYPE 0 and
     * ORDER_COUNT 1 to 4 in button order. The fifth opens AfterSalesActivity.
     */
    @BindView(R.id.fragment_mine_top_btn1)
    View topBtn1;

    @BindView(R.id.fragment_mine_top_btn2)
    View topBtn2;

    @BindView(R.id.fragment_mine_top_btn3)
    View topBtn3;

    @BindView(R.id.fragment_mine_top_btn4)
    View topBtn4;

    @BindView(R.id.fragment_mine_top_btn5)
    View topBtn5;



    /**
     * Non-null means the layout is already inflated and bound. onCreateView then returns this same
     * instance instead of inflating again.
     */
    private View mRoot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRoot == null) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            mRoot = inflater.inflate(R.layout.fragment_mine, container, false);
            ButterKnife.bind(this, mRoot);
            // Must follow bind, because init reads and wires the bound views.
            init();

        }
        return mRoot;
    }

    /**
     * An empty or missing head_img falls back to the bundled logo. Otherwise the image is loaded
     * from that value through ImageUtils. Nickname and level fall back to fixed default labels
     * when nothing is stored.
     */
    private void init() {
        String headImg = (String) SpUtils.get(getActivity(), "head_img", "");
        if (TextUtils.isEmpty(headImg)) {
            userIcon.setImageResource(R.drawable.andy_logo);
        } else {
            ImageUtils.load(getActivity(), headImg, userIcon);
        }
        userName.setText((String) SpUtils.get(getActivity(), "nickname", "普通游客"));
        userLevel.setText((String) SpUtils.get(getActivity(), "level_name", "未登录"));
        // Only the views listed here reach onClick. Views handled by @OnClick are wired by
        // ButterKnife's bind instead.
        mineMoney.setOnClickListener(this);
        settingBtn.setOnClickListener(this);
        messageCenterBtn.setOnClickListener(this);
        yejiBtn.setOnClickListener(this);
        favorite.setOnClickListener(this);
        myGiftBtn.setOnClickListener(this);
        addressBtn.setOnClickListener(this);
        myBank.setOnClickListener(this);
        teamBtn.setOnClickListener(this);
        upgradetn.setOnClickListener(this);
        wxLoginBtn.setOnClickListener(this);
        forwardBtn.setOnClickListener(this);

        topBtn1.setOnClickListener(this);
        topBtn2.setOnClickListener(this);
        topBtn3.setOnClickListener(this);
        topBtn4.setOnClickListener(this);
        topBtn5.setOnClickListener(this);



    }


    @Override
    public void onStart() {
        super.onStart();
        // Repeats init's header fill on every start, so stored profile changes appear when the
        // user returns. On the first start, the header is filled twice in a row.
        String headImg = (String) SpUtils.get(getActivity(), "head_img", "");
        if (TextUtils.isEmpty(headImg)) {
            userIcon.setImageResource(R.drawable.andy_logo);
        } else {
            ImageUtils.load(getActivity(), headImg, userIcon);
        }
        userName.setText((String) SpUtils.get(getActivity(), "nickname", "普通游客"));
        userLevel.setText((String) SpUtils.get(getActivity(), "level_name", "未登录"));

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @OnClick(R.id.mine_go_myorderlist)
    public void goToMyOrderList(View v){
        // Opens the full order list with no extras. When isLogin returns false, nothing is
        // started.
        if(LoginUtil.isLogin(getContext())) {
            getActivity().startActivity(new Intent(getActivity(), MyOrderListActivity.class));
            getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.fragment_mine_top_btn1://待支付
                if(LoginUtil.isLogin(getContext())) {
                    intent = new Intent(getActivity(), MyOrderListActivity.class);
                    // ORDER_TYPE 0 is shared by the four status shortcuts. ORDER_COUNT carries the
                    // button's position, 1 here and 2, 3 and 4 in the next cases.
                    intent.putExtra("ORDER_TYPE", 0);
                    intent.putExtra("ORDER_COUNT", 1);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                break;

            case R.id.fragment_mine_top_btn2://待代发货
                if(LoginUtil.isLogin(getContext())) {
                    intent = new Intent(getActivity(), MyOrderListActivity.class);
                    intent.putExtra("ORDER_TYPE", 0);
                    intent.putExtra("ORDER_COUNT", 2);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
                }
                break;

            case R.id.fragment_mine_top_btn3://待收货
                if(LoginUtil.isLogin(getContext())) {
                    intent = new Intent(getActivity(), MyOrderListActivity.class);
                    intent.putExtra("ORDER_TYPE", 0);
                    intent.putExtra("ORDER_COUNT", 3);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
                }
                break;

            case R.id.fragment_mine_top_btn4://待评价
                if(LoginUtil.isLogin(getContext())) {
                    intent = new Intent(getActivity(), MyOrderListActivity.class);
                    intent.putExtra("ORDER_TYPE", 0);
                    intent.putExtra("ORDER_COUNT", 4);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
                }
                break;

            case R.id.fragment_mine_top_btn5://售后
                if(LoginUtil.isLogin(getContext())) {
                    // Unlike the four cases above, this opens a separate activity and passes no
                    // extras.
                    startActivity(new Intent(getActivity(), AfterSalesActivity.class));
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                break;

            // From here on, each case opens one activity with no extras, using the same login
            // check and animation.
            case R.id.mine_money_btn://我的资产
                if(LoginUtil.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), MineMoneyActivity.class));
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                break;

            case R.id.mine_setting_btn://设置
                if(LoginUtil.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                break;
            case R.id.message_center_btn://消息中心
                if(LoginUtil.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                    getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
                }
                break;
            case R.id.yeji_btn://我的业绩
                if(LoginUtil.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), MineYejiActivity.class));
                    getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
                }
                break;

            case R.id.mine_favorite://我的收藏
                if(LoginUtil.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
                    getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
                }
                break;

            case R.id.mine_gift_btn://我的礼包
                if(LoginUtil.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), MyGiftListActivity.class));
                    getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
                }
                break;

            case R.id.address_btn://收货地址
                if(LoginUtil.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), AddressActivity.class));
                    getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
                }
                break;

            case R.id.mine_bank_btn://我的银行卡
                if(LoginUtil.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), BankSelectActivity.class));
                    getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
                }
                break;

            case R.id.team_btn://我的团队
                if(LoginUtil.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), TeamActivity.class));
                    getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
                }
                break;

            case R.id.upgrade_btn://升级
                if(LoginUtil.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), UpgradeActivity.class));
                    getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
                }
                break;

            case R.id.wx_login_btn://微信授权
                if(LoginUtil.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), WXBindActivity.class));
                    getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
                }
                break;

            case R.id.forward_btn://历史赠线
                if(LoginUtil.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), ForwardListActivity.class));
                    getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
                }
                break;

            default:
                break;
        }
    }
    @OnClick(R.id.group_buy_btn)
    public void goToGroupBuyOrder(View v){
        if(LoginUtil.isLogin(getContext())) {
            Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
            intent.putExtra("ORDER_TYPE", 1);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

    @OnClick({R.id.mine_user_icon,R.id.mine_user_name,R.id.mine_user_level})
    public void goToPersonal(View v){
        if(LoginUtil.isLogin(getContext())) {
            startActivity(new Intent(getContext(), PersonalActivity.class));
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

}
