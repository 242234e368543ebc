/*
 * Shows a bottom-anchored dialog that hosts an AddressSelector for picking a province, city and
 * county. Construction loads the bundled city.json asset as UTF-8 text and builds the selector
 * from it, preselecting the given ids when a province id is present. It then uses the selector's
 * view as the content and stretches the window to full width and height at the bottom. The
 * remaining setters forward styling and listener options to that single selector, so they affect
 * only the instance they are called on.
 */
package com.torlavex.andy.view.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.torlavex.andy.R;

import java.io.InputStream;

public class AddressDialog extends Dialog {
    private AddressSelector selector;

    /**
     * Optional preselection ids; only the three-id constructor sets them, and it must do so before
     * init reads them.
     */
    private String provinceId;
    private String cityId;
    private String countyId;

    public AddressDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public AddressDialog(@NonNull Context context, String provinceId, String cityId,String countyId) {
        super(context, R.style.bottom_dialog);
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.countyId = countyId;
        init(context);
    }

        /**
         * Themed variant without preselection; provinceId stays null, so init builds the plain
         * selector.
         */
        public AddressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(@NonNull Context context){
        // If reading the asset fails, the exception is only printed and a null json is passed to
        // the selector. The stream is closed either way.
        String json = null;
        try (InputStream is = context.getAssets().open("city.json")) {
            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            json = new String(buffer, "utf8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The plain selector is built first and replaced when a province id is given; a null or
        // empty provinceId keeps the plain one, and the city and county ids are passed as they
        // are, even if null.
        selector = new AddressSelector(context,json);
        if(!TextUtils.isEmpty(provinceId)){
            selector = new AddressSelector(context, json,provinceId,cityId,countyId);
        }
        setContentView(selector.getView());

        // Window attributes are set after setContentView has installed the selector's view.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度为屏幕全宽
        p.height = WindowManager.LayoutParams.MATCH_PARENT;// 高度为屏幕全高
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM); // 底部
    }

    /**
     * Forwards to the selector created in init; every constructor runs init, so selector is set
     * before any setter can be called.
     */
    public void setOnAddressSelectedListener(AddressSelector.OnAddressSelectedListener listener){
        selector.setOnAddressSelectedListener(listener);
    }

    /**
     * Shorthand for the two-argument show with no selection listener.
     */
    public AddressDialog show(Context context){
        return show(context, null);
    }

    public AddressDialog show(Context context, AddressSelector.OnAddressSelectedListener listener){
        // A new dialog is built with the bottom_dialog theme and shown; this instance's
        // preselection ids and setter calls do not carry over, so callers must use the returned
        // dialog for further changes.
        AddressDialog addressDialog = new AddressDialog(context, R.style.bottom_dialog);
        addressDialog.selector.setOnAddressSelectedListener(listener);
        addressDialog.show();

        return addressDialog;
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener dialogDismisListener){
        selector.setOnDialogCloseListener(dialogDismisListener);
    }

    public void setCheckAllListener(AddressSelector.OnCheckAllListener checkAllListener){
        selector.setOnCheckAllListener(checkAllListener);
    }

    public void setTextSelectedColor(int textSelectedColor){
        selector.setTextSelectedColor(textSelectedColor);
    }

    public void setTextUnSelectedColor(int textUnSelectedColor){
        selector.setTextUnSelectedColor(textUnSelectedColor);
    }

    public void setTextSize(float textSize){
        selector.setTextSize(textSize);
    }

    public void setBackgroundColor(int backgroundColor){
        selector.setBackgroundColor(backgroundColor);
    }

    public void setIndicatorBackgroundColor(int indicatorBackgroundColor){
        selector.setIndicatorBackgroundColor(indicatorBackgroundColor);
    }

    /**
     * This overload hands the colour as text to the selector, which does any parsing.
     */
    public void setIndicatorBackgroundColor(String indicatorBackgroundColorString){
        selector.setIndicatorBackgroundColor(indicatorBackgroundColorString);
    }
}
