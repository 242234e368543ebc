/*
 * Lets the user change their nickname. The edit box shows the stored nickname as a hint, and the
 * title's save button sends the trimmed new name with the token. On success it stores the name
 * locally and closes the screen.
 */
package com.torlavex.andy.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.base.BaseActivity;

//更改名字
public class ChangeNicknameActivity extends BaseActivity {
    @BindView(R.id.change_edit)
    EditText changeEdit;
    @Override
    public int getResourcesId() {
        return R.layout.activity_change_nickname;
    }


    @Override
    public void initView() {
        // This is only a hint, so the field starts empty and the user must type a name before
        // saving.
        changeEdit.setHint((String) SpUtils.get(this,"nickname",""));
    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("更改名字");
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("保存");
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a name of only spaces counts as empty and saving does nothing,
                // with no message. A name longer than 20 characters after trimming, such as 21,
                // shows a toast and stops.
                final String nickname = changeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)){
                    return;
                }if (nickname.length()>20){
                    MyToast.showToast("您的昵称过长了！");
                    return;
                }
                JSONObject obj = new JSONObject();
                obj.put("token", SpUtils.get(ChangeNicknameActivity.this,"token",""));
                obj.put("nickname",nickname);
                AndyHttp.getInstance().updateNickname(obj.toJSONString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body().toString();
                        BaseResponse mBaseResponse = JSON.parseObject(res, BaseResponse.class);
                        if (mBaseResponse.isSuccess()) {
                            // The local copy changes only after the server accepts the name, so
                            // later hints and other readers of "nickname" match the server.
                            SpUtils.put(ChangeNicknameActivity.this,"nickname",nickname);
                            finish();
                            overridePendingTransition(R.anim.enter,R.anim.exit);
                        }else{
                            // A failed response with no message shows nothing.
                            if (!TextUtils.isEmpty(mBaseResponse.getMsg())){
                                MyToast.showToast(mBaseResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MyToast.showToast("网络好像出了点问题哦！");
                    }
                });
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
