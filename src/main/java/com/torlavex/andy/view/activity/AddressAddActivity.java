/*
 * Lets the user enter a new delivery address and send it to the server. The region comes either
 * from a three-level picker dialog or from server-side recognition of pasted free text. Both
 * routes refill addrInfos with province, city and county entries (levels 0, 1, 2) and write their
 * names, separated by spaces, into addrCity. showAddrPop turns that text back into codes so the
 * picker can reopen on the current choice. save checks the form, requires at least three region
 * entries, posts the request and finishes with a result code on success.
 */
package com.torlavex.andy.view.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.AddrInfo;
import com.torlavex.andy.bean.AddressBean;
import com.torlavex.andy.bean.BaseRequest;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.bean.Cities;
import com.torlavex.andy.bean.Counties;
import com.torlavex.andy.bean.MyAddrBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.Constant;
import com.torlavex.andy.util.JSONUtil;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.popwindow.AddressDialog;
import com.torlavex.andy.view.popwindow.AddressSelector;

import java.util.ArrayList;
import java.util.List;

public class AddressAddActivity extends BaseActivity implements AddressSelector.OnAddressSelectedListener
  , DialogInterface.OnDismissListener {

  @BindView(R.id.addr_name)
  EditText addrName;
  @BindView(R.id.addr_intelligence)
  EditText addrInell;
  @BindView(R.id.addr_intelligence_count)
  TextView intellCount;
  @BindView(R.id.addr_phone)
  EditText addrPhone;
  @BindView(R.id.addr_city)
  TextView addrCity;
  @BindView(R.id.addr_detail)
  EditText addrDetail;
  @BindView(R.id.defult_checked)
  CheckBox defultCheck;

  /**
   * Current picker dialog; it is null before the first opening and after a dismissal, which
   * decides whether showBottomDialog reuses it or builds a new one.
   */
  private AddressDialog dialog;

  /**
   * Region entries for the current choice, in the order added; onAddressSelected and a recognition
   * result clear and refill it, showAddrPop reads it, and save sends it.
   */
  private List<AddrInfo> addrInfos = new ArrayList<>();

  @Override
  public void initTitle() {
    super.initTitle();
    title.setText("添加收货地址");
  }

  @Override
  public void initView() {
    // Caps the free-text box at 200 characters and keeps the counter beside it current.
    addrInell.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Text over 200 characters is wiped entirely, not trimmed; the setText call runs this
        // watcher again on empty text, so the counter then reads 0/200.
        if (charSequence.length() > 200){
          MyToast.showToast("自动识别地址字数不得超过200个字");
          addrInell.setText("");
          return;
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
        int length = editable.toString().length();
        intellCount.setText(length+"/200");
      }
    });
  }

  @OnClick(R.id.addr_city_layout)
  public void showAddrPop(){
    // The shown text is split on spaces and each part is matched by name against addrInfos to
    // recover its code. For example, "A B C" yields the codes of the entries named A, B and C, and
    // the trailing space the builders add is dropped by split. A part with no match leaves its
    // code null.
    String currCity = addrCity.getText().toString();
    String one = null;
    String two = null;
    String three = null;
    if (TextUtils.isEmpty(currCity)){
      //代表是第一次请求，啥也没有
      showBottomDialog("","","");
    }else {
      String[] splitCity = currCity.split(" ");
      switch (splitCity.length){
        case 1:
          // If several entries share a name, the last match wins.
          for (AddrInfo e : addrInfos){
            if (e.getName().equals(splitCity[0])){
              one = e.getCode();
            }
          }
          showBottomDialog(one,"","");
          break;
        case 2:
          for (AddrInfo e : addrInfos){
            if (e.getName().equals(splitCity[0])){
              one = e.getCode();
            }
            if (e.getName().equals(splitCity[1])){
              two = e.getCode();
            }
          }
          showBottomDialog(one,two,"");
          break;
        case 3:
          for (AddrInfo e : addrInfos){
            if (e.getName().equals(splitCity[0])){
              one = e.getCode();
            }
            if (e.getName().equals(splitCity[1])){
              two = e.getCode();
            }
            if (e.getName().equals(splitCity[2])){
              three = e.getCode();
            }
          }
          showBottomDialog(one,two,three);
          break;
        // Reached when the text is only spaces, because split then drops every empty part; more
        // than three parts also open the picker with no preselection.
        case 0:
          showBottomDialog("","","");
          break;
        default:
          showBottomDialog("","","");
          break;
      }
    }
  }

  @Override
  public int getResourcesId() {
    return R.layout.activity_address_add;
  }

  @Override
  public int getStatusBarColor() {
    return R.color.white;
  }

  @Override
  public boolean getStatusBarDarkFont() {
    return true;
  }

  @OnClick(R.id.addr_cancel)
  public void cancel(View view){
    finish();
  }

  @OnClick(R.id.addr_save)
  public void save(View view){
    // The checks below stop at the first failure with a toast, so the user sees one problem at a
    // time.
    String name = addrName.getText().toString().trim();
    String phone = addrPhone.getText().toString().trim();
    String area = addrCity.getText().toString().trim();
    String detail = addrDetail.getText().toString().trim();
    int isDefult = defultCheck.isChecked() ? 1 : 0;
    if (TextUtils.isEmpty(name)){
      MyToast.showToast("请填写收货人姓名");
      return;
    }
    // Names longer than five characters are refused.
    if (name.length() > 5){
      MyToast.showToast("您的名字过长了");
      return;
    }
    if (TextUtils.isEmpty(phone)){
      MyToast.showToast("请填写收货人电话");
      return;
    }
    // Only the literal prompt text is rejected here; the region itself is checked through
    // addrInfos below.
    if (area.equals("请选择")){
      MyToast.showToast("请选择收货地址");
      return;
    }
    if (TextUtils.isEmpty(detail)){
      MyToast.showToast("请填写详细地址");
      return;
    }
    // Fewer than three entries means the region stops above county level, so the picker is
    // reopened for the user to finish it.
    if (addrInfos.size() < 3){
      MyToast.showToast("收货地址不全");
      showAddrPop();
      return;
    }

    BaseRequest request = new BaseRequest();
    request.setContact(name);
    request.setPhone(phone);
    request.setAddr_custom(detail);
    request.setIs_default(isDefult > 0 ? 0 : 1);
    request.setAddr_info(addrInfos);
    // The token is read from shared preferences, with an empty string when none is stored.
    request.setToken((String) SpUtils.get(this, "token",""));

    String content = JSONUtil.toJSONString(request);
    // On success the activity ends with Constant.RESULT_CODE so the caller can react. A failure
    // with a message shows that message, and a failure without one does nothing.
    AndyHttp.getInstance().newMyAddr(content, new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        String body = response.body().toString();
        Log.e("http","newMyAddr request json "+body);
        BaseResponse baseResponse = JSON.parseObject(body, BaseResponse.class);
        if (baseResponse.isSuccess()){
          MyToast.showToast("添加成功");
          setResult(Constant.RESULT_CODE);
          finish();
        }else{
          if (!TextUtils.isEmpty(baseResponse.getMsg())){
            MyToast.showToast(baseResponse.getMsg());
            return;
          }
        }
      }
    });
  }

  /**
   * A dialog that is still held is shown as it is and the codes passed in are ignored. Only a
   * fresh dialog, built after the previous one was dismissed and dropped, takes them. A fresh
   * dialog is preselected only when code1 is non-empty, so null or "" opens it at the top level.
   */
  private void showBottomDialog(String code1,String code2, String code3) {
    if (dialog != null){
      dialog.show();
    }else{
      dialog = new AddressDialog(this);
      if (!TextUtils.isEmpty(code1)){
        dialog = new AddressDialog(this,code1,code2,code3);
      }
      dialog.setOnAddressSelectedListener(this);
      //也可以监听 弹窗消失事件
      dialog.setOnDismissListener(this);

      dialog.setTextSize(14);
      dialog.setIndicatorBackgroundColor(R.color.colorAccent);

      //设置已选中文字颜色
      dialog.setTextSelectedColor(R.color.colorAccent);
      //设置未选中文字颜色
      dialog.setTextUnSelectedColor(R.color.black);
      dialog.show();
    }

  }

  @Override
  public void onAddressSelected(AddressBean province, Cities city, Counties county) {
    // The list is cleared first so that it always matches this selection: province at level 0,
    // then city at 1 and county at 2 when present. A null province leaves the list empty and the
    // shown text unchanged.
    addrInfos.clear();
    if (province == null){
      return;
    }
    StringBuilder builder = new StringBuilder();
    AddrInfo provinceInfo = new AddrInfo();
    provinceInfo.setCode(province.getAreaId());
    provinceInfo.setName(province.getAreaName());
    provinceInfo.setLevel(0);
    addrInfos.add(provinceInfo);
    // Every name except the county's gets a trailing space, giving "P C D" or "P C ", the form
    // that showAddrPop splits back apart.
    builder.append(province.getAreaName()+" ");
    if (city != null){
      AddrInfo cityInfo = new AddrInfo();
      cityInfo.setCode(city.getAreaId());
      cityInfo.setName(city.getAreaName());
      cityInfo.setLevel(1);
      addrInfos.add(cityInfo);
      builder.append(city.getAreaName()+" ");
    }
    if (county != null){
      AddrInfo countyInfo = new AddrInfo();
      countyInfo.setCode(county.getAreaId());
      countyInfo.setName(county.getAreaName());
      countyInfo.setLevel(2);
      addrInfos.add(countyInfo);
      builder.append(county.getAreaName());
    }

    addrCity.setText(builder.toString());

    // Dismissing goes through the listener set in showBottomDialog, which leads to onDismiss
    // dropping the reference.
    if (dialog != null){
      dialog.dismiss();
    }
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    // Dropping the dialog makes the next showBottomDialog build a new one seeded with the current
    // codes.
    if (dialog != null){dialog = null;}
  }

  @OnClick(R.id.addr_intelligence_commit)
  public void commit(View v){
    String content = addrInell.getText().toString().trim();
    // The same 200-character limit as the watcher is checked again here, this time on the trimmed
    // text.
    if (content.length() > 200){
      MyToast.showToast("自动识别地址字数不得超过200个字");
      return;
    }
    // The request body holds the token and the raw text under custom_data.
    JSONObject object = new JSONObject();
    object.put("token",SpUtils.get(this,"token",""));
    object.put("custom_data",content);
    AndyHttp.getInstance().recognitionAddr(object.toJSONString(), new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        String body = response.body().toString();
        BaseResponse baseResponse = JSON.parseObject(body, BaseResponse.class);
        if (baseResponse.isSuccess()){
          // Only the first recognised address is used; an empty result leaves the form unchanged.
          if (baseResponse.getAddr_data() != null && baseResponse.getAddr_data().size() != 0){
            MyAddrBean addrBean = baseResponse.getAddr_data().get(0);
            // Missing fields are written as empty strings, so earlier input in those boxes is
            // overwritten.
            addrName.setText(addrBean.getContact() == null ? "" :addrBean.getContact());
            addrPhone.setText(addrBean.getPhone() == null ? "" :addrBean.getPhone());
            addrDetail.setText(addrBean.getAddr_custom() == null ? "" :addrBean.getAddr_custom());
            // Without region entries the method returns before addrInfos is cleared, so the
            // earlier region choice and its text stay.
            if (addrBean.getAddr_info() == null || addrBean.getAddr_info().size() == 0){
              return;
            }
            List<AddrInfo> parseArray = addrBean.getAddr_info();
            StringBuilder builder = new StringBuilder();
            String codeOne = "";
            String codeTwo = "";
            String codeThree = "";

            addrInfos.clear();

            // Every returned entry goes into addrInfos in server order, but only levels 0 to 2 add
            // a name and set a code. A later entry of the same level overwrites the earlier code.
            for (AddrInfo e : parseArray){
              if (e.getLevel() == 0){
                builder.append(e.getName()+" ");
                codeOne = e.getCode();
              }
              if (e.getLevel() == 1){
                builder.append(e.getName()+" ");
                codeTwo = e.getCode();
              }
              if (e.getLevel() == 2){
                builder.append(e.getName()+" ");
                codeThree = e.getCode();
              }
              addrInfos.add(e);
            }
            // Unlike onAddressSelected, every name here, county included, ends with a space.
            addrCity.setText(builder.toString());
            // The picker opens only when a province was recognised but the city or county is
            // missing, so the user can complete it. A full result or one without a province leaves
            // it closed.
            if (TextUtils.isEmpty(codeOne)) return;
            if (!TextUtils.isEmpty(codeOne) && !TextUtils.isEmpty(codeTwo) && !TextUtils.isEmpty(codeThree)) return;
            showBottomDialog(codeOne,codeTwo,codeThree);
          }
        }else{
          // A failure with a message shows it; one without a message is ignored.
          if (!TextUtils.isEmpty(baseResponse.getMsg())){
            MyToast.showToast(baseResponse.getMsg());
            return;
          }
        }
      }
    });
  }
}
