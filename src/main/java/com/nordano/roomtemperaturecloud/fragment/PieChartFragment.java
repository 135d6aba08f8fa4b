/*
 * Shows how many devices fall into each of six room-temperature ranges as a ring chart, with a
 * count and percentage row per range, and opens a detail screen for a tapped row or slice. A
 * NavigationTreeBean event stores the node id in mN_id and starts a 30-second Timer that calls
 * getData. getData posts the id and hands a successful payload to analyData, which builds
 * percentage entries for setData and fills the text views. toCategoryDetails later reads those
 * text views back. EventBus registration pairs with onDestroyView, and onDestroy stops the timer
 * and pending requests.
 */
package com.nordano.roomtemperaturecloud.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.activity.CategoryDetailsActivity;
import com.nordano.roomtemperaturecloud.base.BaseFragment;
import com.nordano.roomtemperaturecloud.bean.Constant;
import com.nordano.roomtemperaturecloud.bean.NavigationTreeBean;
import com.nordano.roomtemperaturecloud.bean.RResult;
import com.nordano.roomtemperaturecloud.cons.NetWorkConst;
import com.nordano.roomtemperaturecloud.factory.MainActivityFactory;
import com.nordano.roomtemperaturecloud.utils.GetTimeUtils;
import com.nordano.roomtemperaturecloud.utils.pieChartFormatter.PercentFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：温度环形图Fragment
 */
public class PieChartFragment extends BaseFragment implements
        OnChartValueSelectedListener {

    /**
     * Each scale/number TextView pair shows one range's percentage and device count. Pairs 1 to 4
     * hold the gt24, 22~24, 20~22 and 18~20 ranges, pair 5 holds lt16 and pair 6 holds 16~18,
     * matching the order analyData and toCategoryDetails use.
     */
    @BindView(R.id.scale_tv1)
    TextView mScaleTv1;
    @BindView(R.id.number_tv1)
    TextView mNumberTv1;
    @BindView(R.id.scale_tv2)
    TextView mScaleTv2;
    @BindView(R.id.number_tv2)
    TextView mNumberTv2;
    @BindView(R.id.scale_tv3)
    TextView mScaleTv3;
    @BindView(R.id.number_tv3)
    TextView mNumberTv3;
    @BindView(R.id.scale_tv4)
    TextView mScaleTv4;
    @BindView(R.id.number_tv4)
    TextView mNumberTv4;
    @BindView(R.id.scale_tv5)
    TextView mScaleTv5;
    @BindView(R.id.number_tv5)
    TextView mNumberTv5;
    /**
     * Shows the payload's formatted time, or "--" when there is no data.
     */
    @BindView(R.id.number_tv)
    TextView number_tv;
    /**
     * Configured once in initPieChart and refilled by setData on every successful refresh.
     */
    @BindView(R.id.pie_chart_pc)
    PieChart chart;
    @BindView(R.id.scale_tv6)
    TextView mScaleTv6;
    @BindView(R.id.number_tv6)
    TextView mNumberTv6;

    private Object mData;
    /**
     * onShowMessageEvent schedules the refresh task on this timer and onDestroy cancels it; after
     * cancel, java.util.Timer rejects any further schedule call with IllegalStateException.
     */
    private Timer mTimer = new Timer();
    /**
     * Node id from the latest NavigationTreeBean event, sent as n_id in both the refresh request
     * and the detail intent; null until the first event arrives.
     */
    private String mN_id;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @
            Nullable ViewGroup container, @Nullable Bundle
                                     savedInstanceState) {
        // The fragment_piechart layout must contain every id bound in this class, or binding
        // fails.
        View view = inflater.inflate(R.layout.fragment_piechart,
                container, false);
        // Binding must come before initPieChart, because that method configures the chart field
        // assigned here.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events only reach the fragment
        // while its view exists.
        EventBus.getDefault().register(this);
        initPieChart();
        return view;
    }


    /** * 注解实现点击监听 **/
    @OnClick({R.id.temperature_rl1, R.id.temperature_rl2, R
            .id.temperature_rl3,
            R.id.temperature_rl4, R.id.temperature_rl5, R.id
                    .temperature_rl6})
    public void onViewClicked(View view) {
        // Row 5 maps to lt16 and row 6 to gt16lt18, the same crossed numbering the text view pairs
        // use.
        switch (view.getId()) {
            case R.id.temperature_rl1:
                toCategoryDetails(Constant.gt24);
                break;
            case R.id.temperature_rl2:
                toCategoryDetails(Constant.gt22lt24);
                break;
            case R.id.temperature_rl3:
                toCategoryDetails(Constant.gt20lt22);
                break;
            case R.id.temperature_rl4:
                toCategoryDetails(Constant.gt18lt20);
                break;
            case R.id.temperature_rl5:
                toCategoryDetails(Constant.lt16);
                break;
            case R.id.temperature_rl6:
                toCategoryDetails(Constant.gt16lt18);
                break;
        }
    }

    /**
     * Builds the detail intent from the range constant plus the count and percentage text
     * currently shown in that range's row, so before any data arrives the extras carry "--台" and
     * "--%". When rangType equals none of the six constants, only n_id and time are added.
     */
    private void toCategoryDetails(float rangType) {
        Intent intent = new Intent(getActivity(), CategoryDetailsActivity.class);
        if (rangType == Constant.gt24) {
            intent.putExtra("temRange", Constant.gt24);
            intent.putExtra("deviceNum", mNumberTv1.getText().toString());
            intent.putExtra("devicePercent", mScaleTv1.getText().toString());
        } else if (rangType == Constant.gt22lt24) {
            intent.putExtra("temRange", Constant.gt22lt24);
            intent.putExtra("deviceNum", mNumberTv2.getText().toString());
            intent.putExtra("devicePercent", mScaleTv2.getText().toString());
        } else if (rangType == Constant.gt20lt22) {
            intent.putExtra("temRange", Constant.gt20lt22);
            intent.putExtra("deviceNum", mNumberTv3.getText().toString());
            intent.putExtra("devicePercent", mScaleTv3.getText().toString());
        } else if (rangType == Constant.gt18lt20) {
            intent.putExtra("temRange", Constant.gt18lt20);
            intent.putExtra("deviceNum", mNumberTv4.getText().toString());
            intent.putExtra("devicePercent", mScaleTv4.getText().toString());
        } else if (rangType == Constant.gt16lt18) {
            intent.putExtra("temRange", Constant.gt16lt18);
            intent.putExtra("deviceNum", mNumberTv6.getText().toString());
            intent.putExtra("devicePercent", mScaleTv6.getText().toString());
        } else if (rangType == Constant.lt16) {
            intent.putExtra("temRange", Constant.lt16);
            intent.putExtra("deviceNum", mNumberTv5.getText().toString());
            intent.putExtra("devicePercent", mScaleTv5.getText().toString());
        }
        // Still null if no node event has been received yet.
        intent.putExtra("n_id", mN_id);
        intent.putExtra("time", MainActivityFactory.main.getDataTime());
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; without it EventBus would keep delivering
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mTimer != null){/*取消时间任务*/
            // Stops every task scheduled on this timer, so no further getData calls start after
            // the fragment is destroyed.
            mTimer.cancel();
        }
        OkGo.getInstance().cancelTag(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(NavigationTreeBean repBackData) {
        System.out.println("PieChartFragmentEventBus传值" +
                repBackData.getAc() + "====" + repBackData.getId()
                + "======" + repBackData.getAa());
        // The scheduled task reads this field each time it runs, so a later event also changes the
        // id used by tasks already scheduled.
        mN_id = repBackData.getId();
        if(mTimer != null) {
            /*每30秒拉取一次最新数据*/
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Passes the field's value at run time, not the id from the event that
                    // scheduled this task.
                    getData(mN_id);
                }
            }, 0, 30000);
        }
    }

    public void getData(String n_id) {
        try {
            // The request body is a JSON object with the single key n_id.
            JSONObject param = new JSONObject();
            param.put("n_id", n_id);
            // The request is tagged with this fragment, and onDestroy cancels the requests with
            // that tag.
            PostRequest stringPostRequest = OkGo.post
                    (NetWorkConst.HourCircularUrl).tag(this)
                    .cacheMode(CacheMode.DEFAULT).headers("Authorization",
                            "1").upJson(param.toString());
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response
                        response) {
                    // Only code 200 updates the screen; any other code leaves the previously shown
                    // values in place.
                    RResult rResult = JSON.parseObject(s, RResult
                            .class);
                    Log.i("PieChartFragment", "获取到的环形图的数据为:" + s);
                    if (rResult.getCode() == 200) {
                        analyData(rResult.getData());/*解析数据  加以配置*/
                    }


                }

                // Errors are ignored, so the chart and rows keep their last values.
                @Override
                public void onError(Call call, Response response,
                                    Exception e) {
                }
            });
        } catch (Exception e) {
            // Failures while building or starting the request are printed and otherwise ignored.
            e.printStackTrace();
        }
    }


    /**
     * 数据解析操作
     *
     * @param s
     */
    private void analyData(String s) {
        // A null payload takes the else branch, which draws six empty slices and fills every row
        // with "--". A payload whose counts sum to zero reaches that branch through the recursive
        // call.
        if (s != null) {
            int one = 0;
            int two = 0;
            int three = 0;
            int four = 0;
            int five = 0;
            int six = 0;
            ArrayList<PieEntry> yValues = new ArrayList<>();
            // Expected shape: a "datas" array of objects with "name" and "value", plus a
            // millisecond "time" field read further down.
            JSONObject jsonObject = JSONObject.parseObject(s);
            JSONArray jsonArray = jsonObject.getJSONArray("datas");
            Integer totalCount = 0;// 总台数
            // Names other than the six known keys are skipped, and a key absent from the array
            // leaves its count at 0; totalCount sums only recognised counts.
            for (int i = 0; i < jsonArray.size(); i++) {
                String key = jsonArray.getJSONObject(i).getString
                        ("name");
                if (key.equals("gt24")) {
                    one = jsonArray.getJSONObject(i).getInteger
                            ("value");
                    totalCount += one;
                } else if (key.equals("22~24")) {
                    two = jsonArray.getJSONObject(i).getInteger
                            ("value");
                    totalCount += two;
                } else if (key.equals("20~22")) {
                    three = jsonArray.getJSONObject(i).getInteger
                            ("value");
                    totalCount += three;
                } else if (key.equals("18~20")) {
                    four = jsonArray.getJSONObject(i).getInteger
                            ("value");
                    totalCount += four;
                } else if (key.equals("16~18")) {
                    six = jsonArray.getJSONObject(i).getInteger
                            ("value");
                    totalCount += six;
                } else if (key.equals("lt16")) {
                    five = jsonArray.getJSONObject(i).getInteger
                            ("value");
                    totalCount += five;
                }
            }
            // When totalCount is zero the chart is drawn as for a null payload, which also avoids
            // dividing by zero.
            if(totalCount > 0) {
                // Each percentage is count*100/totalCount, rounded to one decimal by
                // DecimalFormat("0.0") and parsed back to float. With gt24=3 and 22~24=1 (total
                // 4), the slices become 75.0 and 25.0; a count of 1 out of 3 gives 33.3.
                float one_temp = one * 100f;
                yValues.add(new PieEntry(Float.valueOf(new
                        DecimalFormat("0.0").format(one_temp /
                        totalCount)), ""));
                float two_temp = two * 100f;
                yValues.add(new PieEntry(Float.valueOf(new
                        DecimalFormat("0.0").format(two_temp /
                        totalCount)), ""));
                float three_temp = three * 100f;
                yValues.add(new PieEntry(Float.valueOf(new DecimalFormat
                        ("0.0").format(three_temp / totalCount)), ""));
                float four_temp = four * 100f;
                yValues.add(new PieEntry(Float.valueOf(new
                        DecimalFormat("0.0").format(four_temp /
                        totalCount)), ""));
                // Entry order is gt24, 22~24, 20~22, 18~20, 16~18, lt16. setData colours slices by
                // this position, and a tap in onValueSelected reports this position as its index.
                float six_temp = six * 100f;
                yValues.add(new PieEntry(Float.valueOf(new
                        DecimalFormat("0.0").format(six_temp /
                        totalCount)), ""));
                float five_temp = five * 100f;
                yValues.add(new PieEntry(Float.valueOf(new
                        DecimalFormat("0.0").format(five_temp /
                        totalCount)), ""));
                setData(yValues);
                // The millisecond timestamp is turned into a string and formatted without seconds
                // for number_tv.
                String dataTime = String.valueOf(jsonObject.getLong
                        ("time"));/*这里传过去的是毫秒数 转为clock*/
                number_tv.setText(GetTimeUtils.gettimeNoSecond
                        (dataTime));
                // Counts get the 台 unit suffix. Variable five holds lt16 and six holds 16~18,
                // hence their assignment to rows 5 and 6.
                mNumberTv1.setText(String.valueOf(one).concat("台"));
                mNumberTv2.setText(String.valueOf(two).concat("台"));
                mNumberTv3.setText(String.valueOf(three).concat("台"));
                mNumberTv4.setText(String.valueOf(four).concat("台"));
                mNumberTv5.setText(String.valueOf(five).concat("台"));
                mNumberTv6.setText(String.valueOf(six).concat("台"));
                // Row percentages use the same rounding as the slices, so the row text matches the
                // slice value, e.g. "75.0%".
                mScaleTv1.setText(String.valueOf(new DecimalFormat
                        ("0.0").format(one_temp / totalCount).concat
                        ("%")));
                mScaleTv2.setText(String.valueOf(new DecimalFormat
                        ("0.0").format(two_temp / totalCount).concat
                        ("%")));
                mScaleTv3.setText(String.valueOf(new DecimalFormat
                        ("0.0").format(three_temp / totalCount)
                        .concat("%")));
                mScaleTv4.setText(String.valueOf(new DecimalFormat
                        ("0.0").format(four_temp / totalCount).concat
                        ("%")));
                mScaleTv5.setText(String.valueOf(new DecimalFormat
                        ("0.0").format(five_temp / totalCount).concat
                        ("%")));
                mScaleTv6.setText(String.valueOf(new DecimalFormat
                        ("0.0").format(six_temp / totalCount).concat
                        ("%")));
            } else {
                analyData(null);
            }
        } else {
            // Six zero entries keep the slice count and colour order identical to the data case.
            ArrayList<PieEntry> yValues = new ArrayList<>();
            yValues.add(new PieEntry(0, ""));
            yValues.add(new PieEntry(0, ""));
            yValues.add(new PieEntry(0, ""));
            yValues.add(new PieEntry(0, ""));
            yValues.add(new PieEntry(0, ""));
            yValues.add(new PieEntry(0, ""));
            setData(yValues);
            number_tv.setText("--");
            mNumberTv1.setText("--" + "台");
            mNumberTv2.setText("--" + "台");
            mNumberTv3.setText("--" + "台");
            mNumberTv4.setText("--" + "台");
            mNumberTv5.setText("--" + "台");
            mNumberTv6.setText("--" + "台");
            mScaleTv1.setText("--" + "%");
            mScaleTv2.setText("--" + "%");
            mScaleTv3.setText("--" + "%");
            mScaleTv4.setText("--" + "%");
            mScaleTv5.setText("--" + "%");
            mScaleTv6.setText("--" + "%");
        }
    }


    /**
     * 初始化饼状图
     */
    private void initPieChart() {
        // Percent mode stays off because analyData already supplies percentages as the entry
        // values.
        chart.setUsePercentValues(false);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setDrawHoleEnabled(true);/*设置饼状图是否空心*/

        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(50);
        // The hole takes 70 percent of the chart radius, leaving a thin ring for the slices.
        chart.setHoleRadius(70f);
        chart.setTransparentCircleRadius(40f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(0);
        /*初始旋转角度*/
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        // Routes slice taps to onValueSelected, so tapping a slice navigates the same way as
        // tapping a row.
        chart.setOnChartValueSelectedListener(this);
        // The entry animation runs once here, not on each refresh.
        chart.animateY(1400, Easing.EaseInOutQuad);
        Legend legend = chart.getLegend();
        // The legend is hidden; the six rows serve as the key.
        legend.setEnabled(false);
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(8f);
    }

    /**
     * 设置数据源
     *
     * @param yValues
     */
    private void setData(ArrayList<PieEntry> yValues) {
        // This label never appears, because the legend is disabled.
        PieDataSet pieDataSet = new PieDataSet(yValues, "Election "
                + "Results");
        pieDataSet.setDrawIcons(false);
        pieDataSet.setSliceSpace(0);
        pieDataSet.setIconsOffset(new MPPointF(0, 40));
        pieDataSet.setSelectionShift(5f);
        // Colours are applied by entry position, so this order must match analyData's entry order:
        // the first colour goes to gt24 and the last to lt16.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getActivity().getResources().getColor(R.color
                .pie_color1));
        colors.add(getActivity().getResources().getColor(R.color
                .pie_color5));
        colors.add(getActivity().getResources().getColor(R.color
                .pie_color4));
        colors.add(getActivity().getResources().getColor(R.color
                .pie_color3));
        colors.add(getActivity().getResources().getColor(R.color
                .pie_color6));
        colors.add(getActivity().getResources().getColor(R.color
                .pie_color2));
        pieDataSet.setColors(colors);
        PieData data = new PieData(pieDataSet);
        // The chart draws the slice values through PercentFormatter.
        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(8f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        // Clears any highlight left from a previous data set before redrawing.
        chart.highlightValues(null);
        chart.invalidate();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // For a pie chart the highlight's x is the tapped slice's index, 0 to 5 in analyData's
        // entry order.
        float index = h.getX();
        if (e == null)
            return;
        Log.i("环形图点击", "Value: " + e.getY() + ", index: " + h
                .getX()
                + ", DataSet index: " + h.getDataSetIndex());
        // The index is passed as the rangType that toCategoryDetails compares against the Constant
        // range values.
        toCategoryDetails((int) index);
    }
    /**
     * Deselecting a slice does nothing.
     */
    @Override
    public void onNothingSelected() {
    }
}
