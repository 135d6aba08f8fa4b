/*
 * Shows the detail for one temperature band. initIntent turns the launching Intent's band, node
 * id, time, count and percentage into header text and an upper/lower bound pair. getData posts
 * those bounds, the page number, the page size and the sort flag to PieCharDetailUrl, and
 * analyData appends each returned page to allDetailRealTimeData, which backs the adapter.
 * Scrolling to the last row asks for the next page while isLoading is false. Tapping the sort
 * header flips sort, resets to page 1 and clears the list before fetching again.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.adapter.CategoryDetailAdapter;
import com.nordano.roomtemperaturecloud.base.BaseActivity;
import com.nordano.roomtemperaturecloud.bean.Constant;
import com.nordano.roomtemperaturecloud.bean.DetailRealTimeBean;
import com.nordano.roomtemperaturecloud.bean.DeviceBean;
import com.nordano.roomtemperaturecloud.bean.PageBean;
import com.nordano.roomtemperaturecloud.bean.RResult;
import com.nordano.roomtemperaturecloud.cons.NetWorkConst;
import com.nordano.roomtemperaturecloud.utils.GetTimeUtils;
import com.nordano.roomtemperaturecloud.utils.SpUtil;

import java.util.ArrayList;

import javax.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Response;

public class CategoryDetailsActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.publish_time_tv)
    TextView mPublishTimeTv;
    @BindView(R.id.tempera_iv)
    ImageView mTemperaIv;
    @BindView(R.id.tempera_section_tv)
    TextView mTemperaSectionTv;
    @BindView(R.id.scale_tv)
    TextView mScaleTv;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.category_detail_rcy)
    RecyclerView mCategoryDetailRcy;
    private LinearLayoutManager mLinearLayoutManager;
    private CategoryDetailAdapter mCategoryDetailAdapter;
    private ArrayList<DeviceBean> mDemoBeans;
    /**
     * Sort flag sent to the server; sortTemperature toggles it between 1 and 0, starting from 1.
     */
    private int sort = 1;
    private int pageSize = 20;
    /**
     * 1-based page number of the next request; the scroll listener increments it, a failed
     * request steps it back and sortTemperature resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Total pages from the last parsed PageBean. It stays 0 until the first successful response,
     * so a scroll before then fetches nothing, because pageNo 2 is greater than 0.
     */
    private int mTotalPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initIntent writes into the bound views and sets the bounds that getData sends, so it
        // must come after ButterKnife.bind and before initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorydetail);
        ButterKnife.bind(this);
        initIntent();
        initView();
        initData();
    }

    private void initData() {
        getData();
    }

    private String mN_id;
    /**
     * Bounds of the selected band; the top band leaves upper null and the bottom band leaves lower
     * null.
     */
    private Double upper;
    private Double lower;
    /**
     * Created during field initialisation on the main thread, so posted runnables run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    private Long mTime;
    private Object mData;

    private void initIntent() {
        Intent intent = getIntent();
        // -1 when the extra is absent; then the band image, range text and both bounds stay unset.
        int temRange = intent.getIntExtra("temRange", -1);
        String deviceNum = intent.getStringExtra("deviceNum");
        String devicePercent = intent.getStringExtra("devicePercent");
        // 0 when the extra is absent, and 0 skips the time label below.
        mTime = intent.getLongExtra("time", 0);

        mN_id = intent.getStringExtra("n_id");
        if (temRange != -1) {
            // For example, temRange equal to Constant.gt22lt24 gives the text 22~24℃, upper 24.0
            // and lower 22.0; a value matching no branch leaves both bounds null.
            if (temRange == Constant.gt24) {
                mTemperaSectionTv.setText(">=24℃");
                mTemperaIv.setImageDrawable(getResources().getDrawable(R.mipmap.color5));
                upper = null;
                lower = 24.0 ;
            } else if (temRange == Constant.gt22lt24) {
                mTemperaSectionTv.setText("22~24℃");
                mTemperaIv.setImageDrawable(getResources().getDrawable(R.mipmap.color4));
                upper = 24.0;
                lower = 22.0;
            } else if (temRange == Constant.gt20lt22) {
                mTemperaSectionTv.setText("20~22℃");
                mTemperaIv.setImageDrawable(getResources().getDrawable(R.mipmap.color1));
                upper = 22.0;
                lower = 20.0;
            } else if (temRange == Constant.gt18lt20) {
                mTemperaIv.setImageDrawable(getResources().getDrawable(R.mipmap.color2));
                mTemperaSectionTv.setText("18~20℃");
                upper = 20.0;
                lower = 18.0;
            } else if (temRange == Constant.gt16lt18) {
                mTemperaIv.setImageDrawable(getResources().getDrawable(R.mipmap.color6));
                mTemperaSectionTv.setText("16~18℃");
                upper = 18.0;
                lower = 16.0;
            } else if (temRange == Constant.lt16) {
                mTemperaIv.setImageDrawable(getResources().getDrawable(R.mipmap.color3));
                mTemperaSectionTv.setText("<16℃");
                upper = 16.0;
                lower = null;
            }
        }
        if (mTime != null && mTime != 0) {
            // The empty-string concatenation passes the time to gettimeNoSecond as its decimal
            // string.
            mPublishTimeTv.setText(GetTimeUtils.gettimeNoSecond("" + mTime));
        }
        mScaleTv.setText(devicePercent);
        mNumberTv.setText(deviceNum);
    }

    private void initView() {
        mCategoryDetailAdapter = new CategoryDetailAdapter(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mCategoryDetailRcy.setLayoutManager(mLinearLayoutManager);
        mCategoryDetailRcy.setAdapter(mCategoryDetailAdapter);
        mCategoryDetailRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires once the last adapter position is visible, e.g. with 20 rows when
                // findLastVisibleItemPosition returns 19. isLoading blocks repeats while a request
                // is pending.
                if ((mLinearLayoutManager.findLastVisibleItemPosition() + 1 == mCategoryDetailAdapter.getItemCount()) && !isLoading) {
                    // A zero delay posts the page step to the main queue instead of running it
                    // inside the scroll callback.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pageNo++;
                            // Past the last reported page nothing is requested, so the list stops
                            // growing.
                            if (pageNo > mTotalPage) {

                            } else {
                                // Set before the request, so further scroll events are ignored
                                // until a callback clears it.
                                isLoading = true;
                                getData();
                            }
                        }
                    }, 0);

                }
            }
        });
    }


    @OnClick({R.id.back_iv, R.id.tempera_sort_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tempera_sort_ll:
                sortTemperature();
                break;
        }
    }

    /**
     * Re-queries from page 1 in the other order; a page request still pending is cancelled first,
     * so its rows in the old order are not appended.
     */
    private void sortTemperature() {
        if (sort == 0) {
            sort = 1;
        } else {
            sort = 0;
        }
        pageSize = 20;
        pageNo = 1;
        // Needed because analyData only appends; without it the re-sorted page 1 would follow the
        // old rows.
        allDetailRealTimeData.clear();
        OkGo.getInstance().cancelTag(this);
        getData();
    }

    private ArrayList<DetailRealTimeBean> allDetailRealTimeData = new ArrayList<>();
    private Boolean isLoading = false;

    /**
     * 获得详情的相关数据
     */
    public void getData() {
        // The request body carries the node id, paging, band bounds, sort flag and the Intent
        // time. The Authorization header carries the token that LoginActivity stored under
        // "token".
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("n_id", mN_id);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("upper", upper);
        jsonObject.put("lower", lower);
        jsonObject.put("sort", sort);
        jsonObject.put("time", mTime);

        OkGo.<String>post(NetWorkConst.PieCharDetailUrl)//
            .tag(this)//
            .cacheMode(CacheMode.DEFAULT)
            .headers("Authorization", SpUtil.getString(CategoryDetailsActivity.this, "token"))
            .upJson(jsonObject.toString())
            .execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        RResult rResult = JSON.parseObject(s, RResult.class);
                        Log.i("PieChartFragment", "获取到的类别详情的数据为:" + s);
                        // Only code 200 updates the list. Any other code, or an exception from
                        // parsing caught below, leaves the list unchanged and steps pageNo back,
                        // so the next scroll asks for the failed page again.
                        if (rResult.getCode() == 200) {
                            analyData(rResult.getData());
                        } else {
                            pageNo = Math.max(1, pageNo - 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        pageNo = Math.max(1, pageNo - 1);
                    }
                    // Cleared on every outcome so the scroll listener can request the next page
                    // again.
                    isLoading = false;
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    pageNo = Math.max(1, pageNo - 1);
                    isLoading = false;
                }
            });
    }

    private void analyData(String data) {
        if (data != null) {
            // The data string is a page envelope: totalPage plus a datas string that is itself a
            // JSON array of DetailRealTimeBean.
            PageBean pageBean = JSONObject.parseObject(data, PageBean.class);
            if (pageBean != null) {
                mTotalPage = pageBean.getTotalPage();
                ArrayList<DetailRealTimeBean> realTimeBeans = (ArrayList<DetailRealTimeBean>) JSONArray
                    .parseArray(pageBean.getDatas(),
                        DetailRealTimeBean.class);

                // Appends rather than replaces, so the adapter holds every page fetched since the
                // last sort reset. The same list instance is handed to the adapter each time.
                allDetailRealTimeData.addAll(realTimeBeans);
                mCategoryDetailAdapter.setData(allDetailRealTimeData);
                mCategoryDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returning true consumes the touch, so while isLoading is set, any view using this listener
     * ignores touches.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (isLoading) {
            return true;
        }
        return false;
    }
}
