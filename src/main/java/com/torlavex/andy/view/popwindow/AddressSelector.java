/*
 * Builds a three-level province, city and county picker from a JSON array parsed into AddressBean,
 * which holds Cities, which hold Counties; the caller places it through getView. One ListView
 * serves all three levels: level selects the list ListAdapter reads, and showLevel relabels the
 * tabs and redraws the list. pick records the tapped item, clears the levels below it and moves
 * down while the next level has items; once nothing lies below, it calls the selected and
 * check-all listeners. Tab taps switch levels without clearing choices, and the close button only
 * calls OnDialogCloseListener.
 */
package com.torlavex.andy.view.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.AddressBean;
import com.torlavex.andy.bean.Cities;
import com.torlavex.andy.bean.Counties;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / county picker over the city.json text: three tabs over one list.
 */
public class AddressSelector {

    public interface OnAddressSelectedListener {
        /** city and county are null when the level above has none. */
        void onAddressSelected(AddressBean province, Cities city, Counties county);
    }

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    public interface OnCheckAllListener {
        /** All levels are chosen. */
        void checkAll();
    }

    private Context context;
    private View view;
    /**
     * Indexes 0, 1 and 2 of tabs and indicators match the values of level.
     */
    private TextView[] tabs = new TextView[3];
    private View[] indicators = new View[3];
    private ListView listView;
    private ListAdapter adapter = new ListAdapter();

    /**
     * Never null after the constructor: JSON that parses to null gives an empty list.
     */
    private List<AddressBean> provinces;
    private AddressBean province;
    private Cities city;
    private Counties county;
    /** Level shown in the list: 0 province, 1 city, 2 county. */
    private int level;

    /**
     * Defaults until the colour setters below replace them with resolved colour values.
     */
    private int selectedColor = Color.RED;
    private int unSelectedColor = Color.BLACK;
    /**
     * In sp; applied to both the tabs and the list rows.
     */
    private float textSize = 14;

    private OnAddressSelectedListener onAddressSelectedListener;
    private OnDialogCloseListener onDialogCloseListener;
    private OnCheckAllListener onCheckAllListener;

    public AddressSelector(Context context, String json) {
        this.context = context;
        provinces = JSON.parseArray(json, AddressBean.class);
        if (provinces == null) provinces = new ArrayList<>();
        initView();
        // Starts on the province list with nothing chosen.
        showLevel(0);
    }

    /** Opens with the given province, city and county chosen (found by areaId). */
    public AddressSelector(Context context, String json, String provinceId, String cityId, String countyId) {
        // Runs the plain constructor first, so the view is already on level 0; the lookups below
        // only change which level is shown afterwards.
        this(context, json);
        // The loop has no break, so if two provinces share an areaId the last one wins; every
        // entry needs a non-null areaId because equals is called on it.
        for (AddressBean p : provinces) {
            if (p.getAreaId().equals(provinceId)) province = p;
        }
        // An unknown provinceId leaves everything unset and the province list on screen.
        if (province == null) return;
        for (int i = 0; province.getCities() != null && i < province.getCities().size(); i++) {
            if (province.getCities().get(i).getAreaId().equals(cityId)) city = province.getCities().get(i);
        }
        for (int i = 0; city != null && city.getCounties() != null && i < city.getCounties().size(); i++) {
            if (city.getCounties().get(i).getAreaId().equals(countyId)) county = city.getCounties().get(i);
        }
        // For a known province and city where the city has counties, the picker opens on level 2;
        // for a province with cities but an unknown cityId, level 1; for a province with no
        // cities, level 0.
        int start = hasItems(province.getCities()) ? 1 : 0;
        showLevel(city != null && hasItems(city.getCounties()) ? 2 : start);
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
        tabs[0] = view.findViewById(R.id.address_tab_province);
        tabs[1] = view.findViewById(R.id.address_tab_city);
        tabs[2] = view.findViewById(R.id.address_tab_county);
        indicators[0] = view.findViewById(R.id.address_indicator_province);
        indicators[1] = view.findViewById(R.id.address_indicator_city);
        indicators[2] = view.findViewById(R.id.address_indicator_county);
        listView = view.findViewById(R.id.address_list);
        listView.setAdapter(adapter);
        // tabLevel copies i into a final local so each listener keeps its own level.
        for (int i = 0; i < 3; i++) {
            final int tabLevel = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
        }
        view.findViewById(R.id.address_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCloseListener != null) onDialogCloseListener.dialogclose();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                pick(position);
            }
        });
    }

    private void pick(int position) {
        // Each branch clears every choice below the one tapped, so an old city or county never
        // pairs with a newly picked province.
        if (level == 0) {
            province = provinces.get(position);
            city = null;
            county = null;
            // When the province has cities, the picker moves down and reports nothing yet.
            if (hasItems(province.getCities())) {
                showLevel(1);
                return;
            }
        } else if (level == 1) {
            city = province.getCities().get(position);
            county = null;
            if (hasItems(city.getCounties())) {
                showLevel(2);
                return;
            }
        } else {
            // Level 2 has nothing below it, so picking a county always reports.
            county = city.getCounties().get(position);
        }
        // Reached only when the picked item has nothing under it. The list stays on this level,
        // redrawn to mark the pick, and then both listeners run, selected first; a province
        // without cities reports (province, null, null).
        showLevel(level);
        if (onAddressSelectedListener != null) onAddressSelectedListener.onAddressSelected(province, city, county);
        if (onCheckAllListener != null) onCheckAllListener.checkAll();
    }

    private static boolean hasItems(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** Shows the list of one level and refreshes the tabs. */
    private void showLevel(int level) {
        this.level = level;
        // Unchosen levels read 请选择; the province tab is always visible, and the others only when
        // the level above has items.
        String[] names = {province == null ? null : province.getAreaName(),
                city == null ? null : city.getAreaName(), county == null ? null : county.getAreaName()};
        boolean[] shown = {true, province != null && hasItems(province.getCities()),
                city != null && hasItems(city.getCounties())};
        for (int i = 0; i < 3; i++) {
            tabs[i].setText(names[i] == null ? "请选择" : names[i]);
            tabs[i].setVisibility(shown[i] ? View.VISIBLE : View.INVISIBLE);
            tabs[i].setTextColor(i == level ? selectedColor : unSelectedColor);
            tabs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            indicators[i].setVisibility(i == level ? View.VISIBLE : View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
        // Scrolls back to the first row on every level change or restyle.
        listView.setSelection(0);
    }

    private List<?> currentList() {
        if (level == 0) return provinces;
        // Expects province to be set at level 1 and city at level 2; getCount and getItem call
        // this on every redraw.
        if (level == 1) return province.getCities();
        return city.getCounties();
    }

    private Object currentPick() {
        return level == 0 ? province : level == 1 ? city : county;
    }

    private String nameOf(Object o) {
        if (o instanceof AddressBean) return ((AddressBean) o).getAreaName();
        if (o instanceof Cities) return ((Cities) o).getAreaName();
        return ((Counties) o).getAreaName();
    }

    private class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A chosen level whose list is null gives zero rows instead of an exception.
            return currentList() == null ? 0 : currentList().size();
        }

        @Override
        public Object getItem(int position) {
            return currentList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain TextViews built in code and reused when the ListView hands one back;
            // padding, size, text and colour are set again on every bind.
            TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
            // Converts 12 dp to pixels for this display, so at density 3 the padding is 36 px.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            tv.setPadding(pad, pad, pad, pad);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            Object item = getItem(position);
            tv.setText(nameOf(item));
            // Compared by reference, so only the object chosen at the current level gets the
            // selected colour.
            tv.setTextColor(item == currentPick() ? selectedColor : unSelectedColor);
            return tv;
        }
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.onAddressSelectedListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.onDialogCloseListener = listener;
    }

    public void setOnCheckAllListener(OnCheckAllListener listener) {
        this.onCheckAllListener = listener;
    }

    /** colorRes: a colour resource id. */
    public void setTextSelectedColor(int colorRes) {
        // Each style setter redraws through showLevel, so the new value reaches the tabs and rows
        // at once.
        selectedColor = ContextCompat.getColor(context, colorRes);
        showLevel(level);
    }

    /** colorRes: a colour resource id. */
    public void setTextUnSelectedColor(int colorRes) {
        unSelectedColor = ContextCompat.getColor(context, colorRes);
        showLevel(level);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        showLevel(level);
    }

    /** colorRes: a colour resource id. */
    public void setBackgroundColor(int colorRes) {
        // Colours only the address_content view, not the whole inflated view.
        view.findViewById(R.id.address_content).setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    /** colorRes: a colour resource id. */
    public void setIndicatorBackgroundColor(int colorRes) {
        for (View v : indicators) v.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    /** color: a colour string such as "#ff0000". */
    public void setIndicatorBackgroundColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        for (View v : indicators) v.setBackgroundColor(Color.parseColor(color));
    }
}
