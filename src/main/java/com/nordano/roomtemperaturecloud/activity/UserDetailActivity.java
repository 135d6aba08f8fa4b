/*
 * Shows one device's reading and history. The starting value, time, address and id come from
 * Intent extras and fill the round indicator, header colour and labels; a Timer then polls four
 * endpoints every 30 seconds. Each poll posts the device id with the stored token, and a
 * successful response is parsed into beans that refresh the current reading or one of three
 * RecyclerViews: the two-hour realtime strip, the 24-hour strip and the seven-day list.
 * realTime2HourLastCa and dayDataEs carry the newest timestamp between polls, so a list only jumps
 * to its end when new data arrives. onDestroy stops the timer and cancels pending requests.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.adapter.HorizontalRcyAdapter;
import com.nordano.roomtemperaturecloud.adapter.RealTimeRcyAdapter;
import com.nordano.roomtemperaturecloud.adapter.VerticalRcyAdapter;
import com.nordano.roomtemperaturecloud.base.BaseActivity;
import com.nordano.roomtemperaturecloud.bean.DetailRealTimeBean;
import com.nordano.roomtemperaturecloud.bean.DeviceBean;
import com.nordano.roomtemperaturecloud.bean.DeviceHourHistoryBean;
import com.nordano.roomtemperaturecloud.bean.DeviceWeekHistoryBean;
import com.nordano.roomtemperaturecloud.bean.RResult;
import com.nordano.roomtemperaturecloud.cons.NetWorkConst;
import com.nordano.roomtemperaturecloud.utils.ActivityUtils;
import com.nordano.roomtemperaturecloud.utils.GetTimeUtils;
import com.nordano.roomtemperaturecloud.utils.SpUtil;
import com.nordano.roomtemperaturecloud.view.RoundIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户详情页
 */

public class UserDetailActivity extends BaseActivity {

    /**
     * Starts as the Intent's "cf" extra (-100 when absent) and is read only by initData; later
     * polls put their value on the indicator without updating this field.
     */
    private double currentValue;//当前值
    private String unit;//单位
    /**
     * Timestamp from the "ca" extra, 0 if absent; initData turns it into a string for
     * GetTimeUtils.getHourTime.
     */
    private Long recordTime;//记录的时间戳

    @BindView(R.id.user_address_tv)
    TextView mUserAddressTv;
    private String detailAddress;

    @BindView(R.id.horizontal_rcy)
    RecyclerView mHorizontalRcy;
    private HorizontalRcyAdapter mHorizontalRcyAdapter;

    @BindView(R.id.vertical_rcy)
    RecyclerView mVerticalRcy;
    private VerticalRcyAdapter mVerticalRcyAdapter;

    @BindView(R.id.found_indicator_view)
    RoundIndicatorView mFoundIndicatorView;

    @BindView(R.id.title_rl)
    RelativeLayout mTitleRl;

    @BindView(R.id.realtime_rcy)
    RecyclerView mRealtimeRcy;
    private RealTimeRcyAdapter mRealTimeRcyAdapter;

    private String mId;
    @BindView(R.id.id_tv)
    TextView mIdTv;
    /**
     * Created with the activity; the single polling task from initData runs on its thread until
     * onDestroy cancels it.
     */
    private Timer mTimer = new Timer();

    private String regionName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userdetail);
        ButterKnife.bind(this);
        // Order matters: initData reads the fields set by initIntent and starts polls whose
        // callbacks write into the adapters built by initView, so both must run first.
        initIntent();
        initView();
        initData();
    }

    //初始化intent数据
    private void initIntent() {
        Intent intent = getIntent();
        // Missing extras fall back to -100 for the value and 0 for the time; missing string extras
        // become null.
        currentValue = intent.getDoubleExtra("cf", -100);//数值
        recordTime = intent.getLongExtra("ca", 0);//时间
        detailAddress = intent.getStringExtra("am");//设备名称
        mId = intent.getStringExtra("id");//设备id
        unit = intent.getStringExtra("iz");//单位
        regionName = intent.getStringExtra("v_aa");//设备省市区信息
    }

    private void initView() {
        //近24小时
        LinearLayoutManager dayLayoutManager = new LinearLayoutManager(this);
        dayLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHorizontalRcy.setLayoutManager(dayLayoutManager);
        mHorizontalRcyAdapter = new HorizontalRcyAdapter(this);
        mHorizontalRcy.setAdapter(mHorizontalRcyAdapter);

        //近7天
        LinearLayoutManager weekLayoutManager = new LinearLayoutManager(this);
        mVerticalRcy.setLayoutManager(weekLayoutManager);
        mVerticalRcyAdapter = new VerticalRcyAdapter(this);
        mVerticalRcy.setAdapter(mVerticalRcyAdapter);

        //近2小时
        LinearLayoutManager twoHourLayoutManager = new LinearLayoutManager(this);
        twoHourLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRealtimeRcy.setLayoutManager(twoHourLayoutManager);
        mRealTimeRcyAdapter = new RealTimeRcyAdapter(this);
        mRealtimeRcy.setAdapter(mRealTimeRcyAdapter);
    }

    private void initData() {
        // Shows the caller's value at once, before the first poll returns.
        mFoundIndicatorView.setCurrentNum(currentValue, unit, GetTimeUtils.getHourTime(String.valueOf(recordTime)));

        // Both regionName and detailAddress must be present, because String.concat dereferences
        // its receiver and its argument; region "A" and address "B" show "AB", with no separator.
        mUserAddressTv.setText(regionName.concat(detailAddress));//  设置设备地址
        mIdTv.setText(mId);// 设置设备ID
        // Picks the header background from four value bands: 24 and up is yellow, 18 to under 24
        // green, 16 to under 18 violet, below 16 blue. So 20.5 gives green, and the missing-extra
        // default -100 gives blue.
        if (currentValue >= 24) {
            mTitleRl.setBackground(getResources().getDrawable(R.mipmap.user_yellow_bg));
        } else if (currentValue >= 18 && currentValue < 24) {
            mTitleRl.setBackground(getResources().getDrawable(R.mipmap.user_green_bg));
        } else if (currentValue >= 16 && currentValue < 18) {
            mTitleRl.setBackground(getResources().getDrawable(R.mipmap.user_violet_bg));
        } else if (currentValue < 16) {
            mTitleRl.setBackground(getResources().getDrawable(R.mipmap.user_blue_bg));
        }

        if (mTimer != null) {
            // Schedules the polling task on the Timer's own thread: the first run is immediate
            // (delay 0), then one every 30000 ms, i.e. every 30 s. Each run only queues four
            // asynchronous requests; their responses update the indicator and the three lists. The
            // task repeats until onDestroy cancels the timer.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getDeviceRealTime2HourList(mId);
                    getDeviceRealTimeData(mId);
                    getDeviceWeekData(mId);
                    getDeviceDayData(mId);
                }
            },0,30000);
        }

    }

    @OnClick({R.id.back_iv, R.id.mine_ll})
    public void onViewClicked(View view) {
        // Both bound views share this handler; the clicked view's id picks the action, and any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.mine_ll:
                ActivityUtils.startActivity(this, MineActivity.class, false);
                break;

        }
    }

    /**
     * 获取设备的实时数据
     */
    private void getDeviceRealTimeData(String deviceID) {
        // Posts {"d_id": deviceID} as JSON with the saved token in the Authorization header. The
        // try covers only building and queueing the request, because the callback runs later.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("d_id", deviceID);
            OkGo.<String>post(NetWorkConst.DeviceRealTimeData_url)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("Authorization", SpUtil.getString(this, "token"))
                    .upJson(jsonObject.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    RResult rResult = JSON.parseObject(s, RResult.class);
                    Log.i("UserDetailActivity", "获取到的设备实时数据为:" + s);
                    // Only code 200 passes the data string on. Any other code, or a failure
                    // reported to the empty onError, leaves the screen as it was until the next
                    // 30-second poll.
                    if (rResult.getCode() == 200) {
                        analyRealTimeData(rResult.getData());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备近期两小时的实时数据
     */
    private void getDeviceRealTime2HourList(String deviceID) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("d_id", deviceID);
            // Same request shape as getDeviceRealTimeData, sent to the two-hour list endpoint.
            OkGo.<String>post(NetWorkConst.DeviceRealTimeList_url)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("Authorization", SpUtil.getString(this, "token"))
                    .upJson(jsonObject.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    RResult rResult = JSON.parseObject(s, RResult.class);
                    Log.i("UserDetailActivity", "获取到的设备2小时实时数据为:" + s);
                    if (rResult.getCode() == 200) {
                        analyRealTime2HourList(rResult.getData());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备的近期一周数据
     */
    public void getDeviceWeekData(String deviceID) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("d_id", deviceID);
            // Fetches the seven-day history; a 200 response replaces the vertical list's data.
            OkGo.<String>post(NetWorkConst.DeviceWeekData_url)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("Authorization", SpUtil.getString(this, "token"))
                    .upJson(jsonObject.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    RResult rResult = JSON.parseObject(s, RResult.class);
                    Log.i("UserDetailActivity", "获取到的设备周数据为:" + s);
                    if (rResult.getCode() == 200) {
                        analyWeekData(rResult.getData());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备近期天数据
     */
    public void getDeviceDayData(final String deviceID) {
        // Unlike the other three fetches, this one has no try around building the request;
        // instead, the try inside onSuccess catches errors from parsing the day response.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("d_id", deviceID);
        OkGo.<String>post(NetWorkConst.DeviceDayData_url)
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)
                .headers("Authorization", SpUtil.getString(this, "token"))
                .upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    RResult rResult = JSON.parseObject(s, RResult.class);
                    Log.i("UserDetailActivity", "获取到的设备天数据为:" + s);
                    if (rResult.getCode() == 200) {
                        analyDayData(rResult.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * ca of the last item seen in the two-hour list; null until the first list with more than one
     * item arrives.
     */
    private Long realTime2HourLastCa = null;

    /**
     * 解析得到的最近2小时实时数据
     */
    private void analyRealTime2HourList(String s) {
        // Empty data leaves the current list and its scroll position untouched.
        if (s == null || s.equals("")) {
            return;
        }
        final List<DetailRealTimeBean> detailRealTimeBeans = JSON.parseArray(s, DetailRealTimeBean.class);
        // The adapter's data is replaced and redrawn on every successful poll, even when nothing
        // changed; only the scroll below depends on the timestamp.
        mRealTimeRcyAdapter.setData((ArrayList<DetailRealTimeBean>) detailRealTimeBeans);
        mRealTimeRcyAdapter.notifyDataSetChanged();


        // Scrolls to the newest item only when the last ca differs from the stored one. With ca
        // 1000, 2000, the first list stores 2000 and scrolls to index 1. A later list that again
        // ends in 2000 keeps the user's position, and one ending in 3000 scrolls to the end and
        // stores 3000. Lists of zero or one item never scroll or store.
        if (detailRealTimeBeans.size() > 1) {
            if (realTime2HourLastCa != null) {
                if (detailRealTimeBeans.get(detailRealTimeBeans.size() - 1).getCa().longValue() == realTime2HourLastCa.longValue()) {//在网络请求下,返回的时间戳已经相等
                    return;
                } else {
                    mRealtimeRcy.scrollToPosition(detailRealTimeBeans.size() - 1);
                    realTime2HourLastCa = detailRealTimeBeans.get(detailRealTimeBeans.size() - 1).getCa();
                    return;
                }

            } else {//开始后的第一次存储,并把recy滑动到最底
                realTime2HourLastCa = detailRealTimeBeans.get(detailRealTimeBeans.size() - 1).getCa();
                mRealtimeRcy.scrollToPosition(detailRealTimeBeans.size() - 1);
            }

        }
    }

    /**
     * 解析得到设备的实时数据
     */
    private void analyRealTimeData(final String s) {
        // The literal strings "null" and "{}" also count as no reading; the indicator then shows
        // -100 with "--" as time, and the header colour stays as last set.
        if (s == null || s.equals("") || s.equals("null") || s.equals("{}")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFoundIndicatorView.setCurrentNum(-100.0, unit, "--");
                }
            });
            return;
        }
        Log.i("UserDetailActivity", "analyRealTimeData: " + s);


        // The indicator time here goes through getHourTime2Millisecond, while initData used
        // getHourTime on the Intent value.
        final DeviceBean deviceBean = JSON.parseObject(s, DeviceBean.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFoundIndicatorView.setCurrentNum(deviceBean.getCf(), unit, GetTimeUtils.getHourTime2Millisecond(String.valueOf(deviceBean.getCa())));

                // Same colour bands as initData, applied to the polled value.
                if (deviceBean.getCf() >= 24) {
                    mTitleRl.setBackground(getResources().getDrawable(R.mipmap.user_yellow_bg));
                } else if (deviceBean.getCf() >= 18 && deviceBean.getCf() < 24) {
                    mTitleRl.setBackground(getResources().getDrawable(R.mipmap.user_green_bg));
                } else if (deviceBean.getCf() >= 16 && deviceBean.getCf() < 18) {
                    mTitleRl.setBackground(getResources().getDrawable(R.mipmap.user_violet_bg));
                } else if (deviceBean.getCf() < 16) {
                    mTitleRl.setBackground(getResources().getDrawable(R.mipmap.user_blue_bg));
                }

            }
        });


    }

    /**
     * 解析得到设备近期一周的日数据
     */
    private void analyWeekData(String data) {
        // Empty data keeps the previous week list.
        if (data == null || data.equals("")) {
            return;
        }
        // The parsed list replaces the adapter data whole; this list never auto-scrolls.
        List<DeviceWeekHistoryBean> deviceWeekHistoryBeans = JSON.parseArray(data, DeviceWeekHistoryBean.class);
        mVerticalRcyAdapter.setData((ArrayList<DeviceWeekHistoryBean>) deviceWeekHistoryBeans);
        mVerticalRcyAdapter.notifyDataSetChanged();
    }

    /**
     * Like realTime2HourLastCa, but holds the es value of the last hourly item; null until the
     * first list with more than one item.
     */
    private Long dayDataEs = null;

    /**
     * 解析得到的设备近天数据
     */
    private void analyDayData(String data) {
        if (data == null || data.equals("")) {
            return;
        }
        final List<DeviceHourHistoryBean> deviceDayHistoryBeans = JSON.parseArray(data, DeviceHourHistoryBean.class);
        mHorizontalRcyAdapter.setData((ArrayList<DeviceHourHistoryBean>) deviceDayHistoryBeans);
        mHorizontalRcyAdapter.notifyDataSetChanged();


        // Same scroll rule as analyRealTime2HourList, comparing es instead of ca, on the
        // horizontal 24-hour list.
        if (deviceDayHistoryBeans.size() > 1) {
            if (dayDataEs != null) {
                if (deviceDayHistoryBeans.get(deviceDayHistoryBeans.size() - 1).getEs().longValue() == dayDataEs.longValue()) {//在网络请求下,返回的时间戳已经相等
                    return;
                } else {
                    mHorizontalRcy.scrollToPosition(deviceDayHistoryBeans.size() - 1);
                    dayDataEs = deviceDayHistoryBeans.get(deviceDayHistoryBeans.size() - 1).getEs();
                    return;
                }

            } else {//开始后的第一次存储,并把recy滑动到最底
                mHorizontalRcy.scrollToPosition(deviceDayHistoryBeans.size() - 1);
                dayDataEs = deviceDayHistoryBeans.get(deviceDayHistoryBeans.size() - 1).getEs();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops further polls; a task already running can still finish queueing its
        // requests.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Cancels the pending OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
