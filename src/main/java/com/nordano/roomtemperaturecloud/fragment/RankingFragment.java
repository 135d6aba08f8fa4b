package com.nordano.roomtemperaturecloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.activity.MainActivity;
import com.nordano.roomtemperaturecloud.adapter.RankingAdapter;
import com.nordano.roomtemperaturecloud.base.BaseFragment;
import com.nordano.roomtemperaturecloud.bean.DemoBean;
import com.nordano.roomtemperaturecloud.bean.NavigationTreeBean;
import com.nordano.roomtemperaturecloud.bean.PageBean;
import com.nordano.roomtemperaturecloud.bean.RResult;
import com.nordano.roomtemperaturecloud.bean.StationHourBean;
import com.nordano.roomtemperaturecloud.cons.NetWorkConst;
import com.nordano.roomtemperaturecloud.listener.OnItemClickListener;
import com.nordano.roomtemperaturecloud.utils.SpUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜
 */

public class RankingFragment extends BaseFragment implements OnItemClickListener {
    /**
     * Bound by ButterKnife in onCreateView; null until then and after the binding is cleared.
     */
    @BindView(R.id.ranking_rcy)
    RecyclerView mRankingRcy;

    private RankingAdapter mRankingAdapter;
    private ArrayList<DemoBean> mDemoBeans;
    /**
     * Sort order sent to the server; sortTemperature toggles it between 0 and 1.
     */
    private int mSort = 0;
    private String mN_id;
    private int pageSize = 100;
    private int pageNo = 1;
    private Timer mTimer = null;
    /**
     * Rebuilt from scratch on every fetch; the adapter is handed this same list object each time.
     */
    private ArrayList<StationHourBean> allStationBean= new ArrayList<>();
    private boolean isPrepared;
    /**
     * Set when a request starts and cleared in both callbacks, so timer ticks skip while a request
     * is still running. Volatile, as the ticks read it on the timer thread.
     */
    private volatile boolean isLoading = false;
    private Boolean small2large= false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        mRankingAdapter = new RankingAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRankingRcy.setLayoutManager(linearLayoutManager);
        mRankingRcy.setAdapter(mRankingAdapter);
        mRankingAdapter.setOnItemClickListener(this);
    }

    /**
     * Eventbus 传值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(NavigationTreeBean bean) {
        // Each navigation event replaces the polling timer, so only the latest node is ever
        // polled.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        System.out.println("RankingFragmentEventBus传值"+bean.getAc()+"===="+bean.getId()+"======"+bean.getAa());
        // Drops rows of the previous node right away so they are not mixed with the new node's
        // results, and its pending request, so the first tick asks for the new node.
        allStationBean.clear();
        mRankingAdapter.notifyDataSetChanged();
        OkGo.getInstance().cancelTag(this);
        isLoading = false;
        mN_id = bean.getId();
        if (mTimer != null) {
            // Polls right away and then every 30000 ms (30 s) on the timer thread, for as long as
            // the timer lives.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //上一次请求结束后才发起新的请求
                    if(!isLoading){
                        getData();
                    }
                }
            }, 0, 30000);
        }
    }
    /**
     * Posts one ranking query for mN_id with the current page, size and sort. It is called from
     * the timer thread as well as from the main thread.
     */
    public void getData() {
        isLoading = true;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("n_id", mN_id);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("sort", mSort);
            PostRequest request = OkGo.post(NetWorkConst.RankingUrl)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("Authorization", SpUtil.getString(getActivity(), "token"))
                    .upJson(jsonObject.toString());
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // Reset before parsing, so a reply that fails to parse does not stop later
                    // ticks.
                    isLoading = false;
                    RResult result = JSON.parseObject(s, RResult.class);
                    Log.i("PieChartFragment", "获取到的导航节点下排行榜的数据为:" + s);
                    // On any code other than 200 the list keeps the rows it shows.
                    if (result.getCode() == 200) {
                        analyData(result.getData());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    isLoading = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 解析网络返回的数据
     *
     * @param data
     */
    private
    void analyData(String data) {
        // Each reply replaces the list, on the main thread. An empty page or a page with no datas
        // still refreshes the adapter, so the list shows as empty.
        allStationBean.clear();
        PageBean pageBean = JSONObject.parseObject(data, PageBean.class);
        if (pageBean == null || pageBean.getDatas() == null) {
            mRankingAdapter.setData(allStationBean);
            mRankingAdapter.notifyDataSetChanged();
            return;
        }
        String datas = pageBean.getDatas();
        ArrayList<StationHourBean> stationHourBeans = (ArrayList<StationHourBean>) JSONArray.parseArray(datas, StationHourBean.class);
        // Appends to the shared list, cleared above.
        allStationBean.addAll(stationHourBeans);
        mRankingAdapter.setData(allStationBean);
        mRankingAdapter.notifyDataSetChanged();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in onCreateView, so a recreated view can register again without a
        // duplicate subscriber.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tempera_sort_ll)
    public void onViewClicked() {
        sortTemperature();
    }

    /**
     * 升序or降序
     */
    private void sortTemperature() {
        // Flips between 0 and 1 and resets paging to page 1 with size 100.
        if (mSort == 0) {
            mSort = 1;
        } else {
            mSort = 0;
        }
        pageSize = 100;
        pageNo = 1;
        allStationBean.clear();
        mRankingAdapter.notifyDataSetChanged();
        // A request in flight asks for the old order, so it is cancelled and the list fetched again.
        OkGo.getInstance().cancelTag(this);
        getData();
    }

    @Override
    public void onItemClick(View view, int position, Object data) {

        // data is expected to be the adapter's ArrayList of StationHourBean, and position must lie
        // within it.
        ArrayList<StationHourBean> beans = (ArrayList<StationHourBean>) data;
        System.out.println(beans.get(position).getId()+"==="+beans.get(position).getAa());
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("name",beans.get(position).getAa());
        intent.putExtra("id",beans.get(position).getId());
        // Type "2" is passed on to MainActivity together with the station name and id.
        intent.putExtra("type","2");
        startActivity(intent);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer outlives the view, so it is cancelled here and not in onDestroyView.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Cancels the OkGo requests tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }
}
