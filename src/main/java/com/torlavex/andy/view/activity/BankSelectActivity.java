/*
 * Shows the user's saved bank card and lets them edit and resubmit it. initView adds four text
 * watchers that mirror each edit field into its preview TextView, then calls getBankName.
 * getBankName fills bankMap and the spinner from the server, and calls initData to load the saved
 * card whether that request succeeds or fails. Loading the list first lets initData select the
 * saved bank in the spinner by index. The title's right button opens and closes the edit form and
 * spinner through isEdit. subBankInfo checks the form, posts it with the code looked up in
 * bankMap, then hides the form and reloads the card.
 */
package com.torlavex.andy.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BankInfo;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.common.BandCardEditText;
import com.torlavex.andy.view.common.spinner.NiceSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankSelectActivity extends BaseActivity {
    @BindView(R.id.activity_bank_edit_layout)
    LinearLayout bankEditLayout;
    @BindView(R.id.activity_bank_spinner)
    NiceSpinner nickSpinner;
    @BindView(R.id.activity_bank_bankno)
    TextView bankNumTv;
    @BindView(R.id.activity_bank_username)
    TextView bankUsernameTv;
    @BindView(R.id.activity_bank_openbank)
    TextView bankOpenTv;
    @BindView(R.id.activity_bank_phone)
    TextView bankPhoneTv;
    @BindView(R.id.activity_bank_edit_bank_num)
    BandCardEditText bankNumEdit;
    @BindView(R.id.activity_bank_edit_username)
    EditText bankUsernameEdit;
    @BindView(R.id.activity_bank_edit_openbank)
    EditText bankOpenEdit;
    @BindView(R.id.activity_bank_edit_phone)
    EditText bankPhoneEdit;
    @BindView(R.id.activity_bank_edit_subbtn)
    Button subBtn;

    private List<String> bankNameList;//银行名称数组

    /**
     * Keyed by bank name, with the bank code as value; getBankName fills it and subBankInfo reads
     * it to send bank_code for the chosen name.
     */
    private Map<String, String> bankMap = new HashMap<>();//银行编号

    @Override
    public int getResourcesId() {
        return R.layout.activity_bank_select;
    }

    @Override
    public void initView() {
        // Each watcher copies the field's whole current text into the matching preview on every
        // change, so the preview card follows typing live; the before and after hooks do nothing.
        bankNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bankNumTv.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        bankUsernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bankUsernameTv.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        bankPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bankPhoneTv.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        bankOpenEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bankOpenTv.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Starts the load chain: initData runs only from getBankName's callbacks, so the saved
        // card is fetched after the bank list request finishes, whichever way it ends.
        getBankName();

    }

    /**
     * Fetches the user's saved card using the stored token, or an empty string if none is stored,
     * and fills the preview. The spinner is locked afterward even in edit mode, and a failed
     * response only shows its message.
     */
    private void initData() {
        JSONObject obj = new JSONObject();
        obj.put("token", SpUtils.get(this, "token", ""));
        AndyHttp.getInstance().getMyBank(obj.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = response.body().toString();
                BaseResponse mBaseResponse = JSON.parseObject(res, BaseResponse.class);
                if (mBaseResponse.isSuccess()) {
                    if (!TextUtils.isEmpty(mBaseResponse.getBank_name())) {
                        // the bank name list is missing when loading it failed
                        if (bankNameList != null && bankNameList.contains(mBaseResponse.getBank_name())) {
                            // Finds the index of the saved name. Because contains already passed,
                            // a match always exists: a list [A, B] with saved name B gives pos 1.
                            int pos = 0;
                            for (int i = 0; i < bankNameList.size(); i++) {
                                if (bankNameList.get(i).equals(mBaseResponse.getBank_name())) {
                                    pos = i;
                                }
                            }
                            nickSpinner.setSelectedIndex(pos);
                        }else {
                            // When the name isn't in the list, or the list never loaded, the name
                            // is shown as plain text with no selection.
                            nickSpinner.setTextInternal(mBaseResponse.getBank_name());
                        }
                    } else {
                        // This placeholder is the text subBankInfo rejects as meaning no bank has
                        // been chosen.
                        nickSpinner.setTextInternal("请选择银行");
                    }
                    nickSpinner.setEnabled(false);
                    // Each empty server field falls back to a run of X placeholders, so the
                    // preview keeps its shape.
                    bankNumTv.setText(TextUtils.isEmpty(mBaseResponse.getBank_card()) ? "XXXX XXXX XXXX XXXX" : mBaseResponse.getBank_card());
                    bankUsernameTv.setText(TextUtils.isEmpty(mBaseResponse.getUsername()) ? "X X X" : mBaseResponse.getUsername());
                    bankOpenTv.setText(TextUtils.isEmpty(mBaseResponse.getOpen_bank()) ? "X X X X X X X X X" : mBaseResponse.getOpen_bank());
                    bankPhoneTv.setText(TextUtils.isEmpty(mBaseResponse.getPhone()) ? "X X X X X X X X X X X" : mBaseResponse.getPhone());
                } else {
                    MyToast.showToast(mBaseResponse.getMsg());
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
     * Loads the selectable banks. The map is cleared before it is refilled, so a repeat call
     * leaves no stale names; when a name repeats, the last code seen is kept.
     */
    private void getBankName() {
        AndyHttp.getInstance().getBankName(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = response.body().toString();
                Log.e("bankName", res);
                BaseResponse mBaseResponse = JSON.parseObject(res, BaseResponse.class);
                if (mBaseResponse.isSuccess()) {
                    if (mBaseResponse.getBank_info() != null) {
                        bankMap.clear();
                        for (BankInfo bean : mBaseResponse.getBank_info()) {
                            bankMap.put(bean.getBank_name(), bean.getBank_code());
                        }
                        // The list is built from the map's keys, so its order follows HashMap
                        // iteration rather than the server's order, and each name appears once.
                        bankNameList = new ArrayList<>();
                        for (String name : bankMap.keySet()) {
                            bankNameList.add(name);
                        }
                        nickSpinner.attachDataSource(bankNameList);
                    }
                } else {
                    MyToast.showToast(mBaseResponse.getMsg());
                }
                // Called on both the success and failure paths, so the saved card still loads when
                // the list request fails.
                initData();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                MyToast.showToast("网络异常");
                initData();
            }
        });
    }

    /**
     * Reads the four edit fields and the spinner text. If any field is empty or the placeholder is
     * still shown, it shows a toast and returns; otherwise it posts everything with the token.
     * bank_code is bankMap.get(bankname), which is null when the spinner shows a name that isn't a
     * listed bank.
     */
    @OnClick(R.id.activity_bank_edit_subbtn)
    public void subBankInfo(View view) {
        String bankNum = bankNumEdit.getText().toString();
        String phone = bankPhoneEdit.getText().toString();
        String username = bankUsernameEdit.getText().toString();
        String bankopen = bankOpenEdit.getText().toString();
        String bankname = nickSpinner.getText().toString().trim();//选择的银行名称
        if (bankname.equals("请选择银行") || TextUtils.isEmpty(bankNum) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(username) || TextUtils.isEmpty(bankopen)) {
            MyToast.showToast("请输入完整的银行卡信息");
            return;
        }
        JSONObject obj = new JSONObject();
        obj.put("token", SpUtils.get(this, "token", ""));
        obj.put("bank_card", bankNum);
        obj.put("username", username);
        obj.put("phone", phone);
        obj.put("open_bank", bankopen);
        obj.put("bank_name", bankname);
        obj.put("bank_code", bankMap.get(bankname));

        AndyHttp.getInstance().submitMyBank(obj.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = response.body().toString();
                Log.e("submitMyBank", res);
                BaseResponse mBaseResponse = JSON.parseObject(res, BaseResponse.class);
                if (mBaseResponse.isSuccess()) {
                    // On success the form is hidden and isEdit is flipped in the same step, then
                    // initData reloads the card so the preview shows the values the server stored.
                    bankEditLayout.setVisibility(View.GONE);
                    isEdit = !isEdit;
                    initData();
                } else {
                    MyToast.showToast(mBaseResponse.getMsg());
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
     * Edit-mode flag shared by the title button and the submit callback; it starts false, so the
     * first title tap opens the form.
     */
    private boolean isEdit;

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("我的银行卡");
        rightTitle.setText("编辑");
        rightTitle.setVisibility(View.VISIBLE);
        // Each tap switches between showing the edit form with the spinner enabled and hiding it
        // with the spinner disabled, then flips isEdit.
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    bankEditLayout.setVisibility(View.VISIBLE);
                    nickSpinner.setEnabled(true);
                } else {
                    bankEditLayout.setVisibility(View.GONE);
                    nickSpinner.setEnabled(false);
                }
                isEdit = !isEdit;

            }
        });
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
