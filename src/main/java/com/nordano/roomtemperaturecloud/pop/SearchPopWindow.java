/*
 * Popup for picking a temperature filter, either from eight preset buttons or as a typed minimum
 * and maximum. Either way the choice reaches the listener as a string, together with the view that
 * produced it. The constructor inflates the layout and measures its natural height to size the
 * popup, then initView finds the views, wires the listeners and restores the earlier choice from
 * the tag. setSearchListener must be called before any click or search action, because both
 * handlers call the listener without a check.
 */
package com.nordano.roomtemperaturecloud.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.listener.OnSearchClickListener;
import com.nordano.roomtemperaturecloud.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchPopWindow extends PopupWindow implements View.OnClickListener, TextView.OnEditorActionListener {
    EditText mMinTemperaTv;
    EditText mMaxTemperaTv;
    TextView mAllBtn;
    TextView mTemperaTv1;
    TextView mTemperaTv2;
    TextView mTemperaTv3;
    TextView mTemperaTv4;
    TextView mTemperaTv5;
    TextView mTemperaTv6;
    TextView mTemperaTv7;
    LinearLayout parent_ll;
    private OnSearchClickListener mOnSearchClickListener;
    public void setSearchListener(OnSearchClickListener searchClickListener) {
        mOnSearchClickListener = searchClickListener;
    }

    /**
     * Trimmed text of the last clicked preset button, passed to the listener in onClick.
     */
    private String temperature;
    private View mMenuView;
    /**
     * Earlier selection in the same forms this popup produces: a preset text, or a "min-max"
     * range. It must not be null, since initView calls equals on it.
     */
    String mStrTag;
    Context mContext;

    public SearchPopWindow(Context context, String tag) {
        super(context);
        mContext = context;
        mStrTag = tag;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_search, null);
        //测量view，高度用于设置弹窗高度
        mMenuView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measuring with UNSPECIFIED on both axes gives the content's full desired height. That
        // value becomes the popup height, while the width just wraps the content.
        final int height = mMenuView.getMeasuredHeight();

        initView();

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(height);

        // A focusable popup can take keyboard input, which the two EditText fields need.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.DetailAnim);
        ColorDrawable dw = new ColorDrawable(0x20000000);
        this.setBackgroundDrawable(dw);
    }

    private void initView() {
        mMinTemperaTv=mMenuView.findViewById(R.id.min_tempera_tv);
        mMinTemperaTv.setOnEditorActionListener(this);
        mMaxTemperaTv=mMenuView.findViewById(R.id.max_tempera_tv);
        mMaxTemperaTv.setOnEditorActionListener(this);
        mAllBtn=mMenuView.findViewById(R.id.all_btn);
        mTemperaTv1=mMenuView.findViewById(R.id.tempera_tv1);
        mTemperaTv2=mMenuView.findViewById(R.id.tempera_tv2);
        mTemperaTv3=mMenuView.findViewById(R.id.tempera_tv3);
        mTemperaTv4=mMenuView.findViewById(R.id.tempera_tv4);
        mTemperaTv5=mMenuView.findViewById(R.id.tempera_tv5);
        mTemperaTv6=mMenuView.findViewById(R.id.tempera_tv6);
        mTemperaTv7=mMenuView.findViewById(R.id.tempera_tv7);
        parent_ll=mMenuView.findViewById(R.id.parent_ll);
        // This list is used only to find the preset whose text equals the tag when the selection
        // is restored.
        List<TextView> buttons = new ArrayList<>();
        buttons.add(mAllBtn);
        buttons.add(mTemperaTv1);
        buttons.add(mTemperaTv2);
        buttons.add(mTemperaTv3);
        buttons.add(mTemperaTv4);
        buttons.add(mTemperaTv5);
        buttons.add(mTemperaTv6);
        buttons.add(mTemperaTv7);

        mAllBtn.setOnClickListener(this);
        mTemperaTv1.setOnClickListener(this);
        mTemperaTv2.setOnClickListener(this);
        mTemperaTv3.setOnClickListener(this);
        mTemperaTv4.setOnClickListener(this);
        mTemperaTv5.setOnClickListener(this);
        mTemperaTv6.setOnClickListener(this);
        mTemperaTv7.setOnClickListener(this);
        // Chooses how to restore the selection. A tag containing "℃" selects the matching preset,
        // and leaves none selected if no text matches. A tag containing "-" fills the range
        // fields. An empty tag or any other text selects the "all" button.
        if (!mStrTag.equals("")) {
            if (mStrTag.contains("℃")) {
                for (int i = 0; i < buttons.size(); i++) {
                    if (buttons.get(i).getText().equals(mStrTag)) {
                        buttons.get(i).setSelected(true);
                    }
                }
            } else if (mStrTag.contains("-")) {
                // For a tag "18.5-25" this gives "18.5" for the minimum field and "25" for the
                // maximum field.
                String s = mStrTag.split("-")[0];
                String e = mStrTag.split("-")[1];
                mMinTemperaTv.setText(s);
                mMaxTemperaTv.setText(e);
                // A restored range means no preset applies, so the "all" button stays unselected.
                mAllBtn.setSelected(false);
            } else {
                mAllBtn.setSelected(true);
            }
        } else {
            mAllBtn.setSelected(true);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is handled. Any other action returns false, so normal
        // editor handling goes on.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String minTemperature = mMinTemperaTv.getText().toString().trim();
                String maxTemperature = mMaxTemperaTv.getText().toString().trim();
                Log.i("DetailFragment搜索的关键字是：", minTemperature + "+++" + maxTemperature);
                // Both fields must be filled in, each with a number without a sign, such as 18
                // or 18.5, that parseDouble reads.
                if (minTemperature.equals("")) {
                    ToastUtils.shortToast(mContext, "请输入最低温度");
                    // Returning true here keeps the search action consumed while the user fixes
                    // the empty field.
                    return true;
                } else if (maxTemperature.equals("")) {
                    ToastUtils.shortToast(mContext, "请输入最高温度");
                    return true;
                } else if (!minTemperature.matches("\\d+\\.?\\d*|\\.\\d+") || !maxTemperature.matches("\\d+\\.?\\d*|\\.\\d+")) {
                    ToastUtils.shortToast(mContext, "请输入正确的温度");
                } else if (Double.parseDouble(minTemperature) > Double.parseDouble(maxTemperature)) {
                    ToastUtils.shortToast(mContext, "最低温度不可以大于最高温度");
                } else if (Double.parseDouble(minTemperature) == Double.parseDouble(maxTemperature)) {
                    ToastUtils.shortToast(mContext, "最低温度等于最高温度，请重新输入");
                } else {
                    // Produces the same "min-max" form, such as "18-25", that initView parses from
                    // the tag when the popup is built again.
                    mOnSearchClickListener.onSearchClick(minTemperature + "-" + maxTemperature,v);
                }
                // The search action is consumed whether or not the input passed the checks;
                // invalid input only shows a toast.
                return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Only the eight buttons wired in initView use this listener, so exactly one case matches
        // each click.
        switch (view.getId()) {
            case R.id.all_btn:
                changeUi(view, 0);
                temperature = mAllBtn.getText().toString().trim();
                break;
            case R.id.tempera_tv1:
                changeUi(view, 1);
                temperature = mTemperaTv1.getText().toString().trim();
                break;
            case R.id.tempera_tv2:
                changeUi(view, 2);
                temperature = mTemperaTv2.getText().toString().trim();
                break;
            case R.id.tempera_tv3:
                changeUi(view, 3);
                temperature = mTemperaTv3.getText().toString().trim();
                break;
            case R.id.tempera_tv4:
                changeUi(view, 4);
                temperature = mTemperaTv4.getText().toString().trim();
                break;
            case R.id.tempera_tv5:
                changeUi(view, 5);
                temperature = mTemperaTv5.getText().toString().trim();
                break;
            case R.id.tempera_tv6:
                changeUi(view, 6);
                temperature = mTemperaTv6.getText().toString().trim();
                break;
            case R.id.tempera_tv7:
                changeUi(view, 7);
                temperature = mTemperaTv7.getText().toString().trim();
                break;
        }
        // Runs on every preset click, including a second click on a button that is already
        // selected, which sends the same text again.
        mOnSearchClickListener.onSearchClick(temperature,view);
    }
    /**
     * Leaves exactly the clicked button selected. The toggle at the top is overwritten by the
     * assignments below, so clicking a selected button keeps it selected.
     */
    private void changeUi(View view, int checkId) {
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }
        mTemperaTv1.setSelected(view.getId() == R.id.tempera_tv1);
        mTemperaTv2.setSelected(view.getId() == R.id.tempera_tv2);
        mTemperaTv3.setSelected(view.getId() == R.id.tempera_tv3);
        mTemperaTv4.setSelected(view.getId() == R.id.tempera_tv4);
        mTemperaTv5.setSelected(view.getId() == R.id.tempera_tv5);
        mTemperaTv6.setSelected(view.getId() == R.id.tempera_tv6);
        mTemperaTv7.setSelected(view.getId() == R.id.tempera_tv7);
        mAllBtn.setSelected(view.getId() == R.id.all_btn);
    }
}
