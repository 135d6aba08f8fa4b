/*
 * Shows a paged list of real-time device records for the navigation node last received over
 * EventBus, with a keyword search, a temperature filter chosen in a popup and a sort toggle. Event
 * handlers set the filter and paging fields and then call getData, which posts them as JSON.
 * analyData appends the returned page to allDetailRealTimeData and rebinds the adapter. After the
 * first node event, a Timer reloads page 1 every minute, and scrolling near the end asks for the
 * next page. While the loading dialog shows, paging, list touches and item clicks are blocked.
 */
package com.nordano.roomtemperaturecloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.nordano.roomtemperaturecloud.activity.UserDetailActivity;
import com.nordano.roomtemperaturecloud.adapter.CategoryDetailAdapter;
import com.nordano.roomtemperaturecloud.base.BaseFragment;
import com.nordano.roomtemperaturecloud.bean.DetailRealTimeBean;
import com.nordano.roomtemperaturecloud.bean.NavigationTreeBean;
import com.nordano.roomtemperaturecloud.bean.PageBean;
import com.nordano.roomtemperaturecloud.bean.RResult;
import com.nordano.roomtemperaturecloud.cons.NetWorkConst;
import com.nordano.roomtemperaturecloud.listener.OnItemClickListener;
import com.nordano.roomtemperaturecloud.listener.OnSearchClickListener;
import com.nordano.roomtemperaturecloud.pop.SearchPopWindow;
import com.nordano.roomtemperaturecloud.utils.KeyBoardUtil;
import com.nordano.roomtemperaturecloud.utils.RecyclerViewNoBugLinearLayoutManager;
import com.nordano.roomtemperaturecloud.utils.SpUtil;
import com.nordano.roomtemperaturecloud.view.LoadingDailog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 明细的Fragment
 */
public class DetailFragment extends BaseFragment implements OnItemClickListener, TextWatcher, TextView.OnEditorActionListener, OnSearchClickListener, View.OnTouchListener {


    /**
     * Keyword box. The IME search action runs a keyword query, and afterTextChanged reloads
     * unfiltered data when deleting text leaves it blank.
     */
    @BindView(R.id.keyword_et)
    EditText mKeywordEt;
    @BindView(R.id.category_detail_rcy)
    RecyclerView mCategoryDetailRcy;

    /**
     * Anchor view the filter popup drops down from.
     */
    @BindView(R.id.search_ll)
    LinearLayout mSearchll;
    @BindView(R.id.sort_iv)
    ImageView mSortIv;
    @BindView(R.id.tempera_sort_ll)
    LinearLayout mTemperaSortLl;
    @BindView(R.id.clean_iv)
    ImageView mCleanIv;
    /**
     * Selected while the filter popup is open and cleared when it is dismissed.
     */
    @BindView(R.id.release_iv)
    ImageView mReleaseIv;

    private CategoryDetailAdapter mCategoryDetailAdapter;
    private RecyclerViewNoBugLinearLayoutManager mLinearLayoutManager;
    /**
     * Node id, taken from the last NavigationTreeBean event and sent as n_id with every request.
     */
    private String nId;
    private int ac;
    /**
     * Keyword sent as v_aa. It is null unless a keyword search is active.
     */
    private String mV_aa;
    /**
     * Temperature bounds set by onSearchClick from the popup choice. Null means no bound; whenever
     * a bound is set, upperSymbol is set to 0 or lowerSymbol to 1 along with it.
     */
    private Double upper;
    private Integer upperSymbol;
    private Double lower;
    private Integer lowerSymbol;
    /**
     * Sent as sort. It is null until initParmes first sets it to 0, after which sortTemperature
     * flips it between 0 and 1.
     */
    private Integer mSort;
    /**
     * Page to request, counting from 1. Every reload resets it to 1 with pageSize 40, and each
     * paging trigger increments it.
     */
    private int pageNo;
    private int pageSize;

    /**
     * Total page count from the last parsed PageBean. Paging stops requesting once pageNo passes
     * it.
     */
    private int mTotalPage;

    /**
     * Uses the looper of the thread that creates the fragment. The timer task posts its reload
     * here, and node events and onDestroy clear pending posts.
     */
    private Handler handler = new Handler();
    /**
     * Replaced on each node event, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private Timer mTimer = null;
    private LoadingDailog mLodingDailog ;
    private View mView;
    //分页显示的设备实时数据的明细集合
    private ArrayList<DetailRealTimeBean> allDetailRealTimeData = new ArrayList<>();
    /**
     * A new popup is built on each showPopupWindow, and onSearchClick dismisses it.
     */
    private SearchPopWindow mPopWindow;
    //记录是否是其他的条件筛选数据,(温度时的筛选)
    private boolean isOtherCondition = false;
    //记录弹窗中选择的筛选条件字符串
    private String StrTag ="";

    /**
     * Registers with EventBus here and unregisters in onDestroyView, so node events arrive only
     * while the view exists. ButterKnife.bind must run before initView, which uses the bound
     * views.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_detail, container,false);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this,mView);
        initView();
        return mView;
    }

    /** Ui初始化 */
    private void initView() {
        // Touching outside does not cancel the dialog, so it stays until a response callback
        // dismisses it; its showing state acts as the "request pending" flag.
        mLodingDailog = new LoadingDailog(getActivity(), R.style.CustomDialog, "数据刷新，请稍候~");
        mLodingDailog.setCanceledOnTouchOutside(false);
        mKeywordEt.addTextChangedListener(this);
        mKeywordEt.setOnEditorActionListener(this);
        mCategoryDetailAdapter = new CategoryDetailAdapter(getActivity());
        mLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        mCategoryDetailRcy.setLayoutManager(mLinearLayoutManager);
        mCategoryDetailRcy.setAdapter(mCategoryDetailAdapter);
        mCategoryDetailAdapter.setOnItemClickListener(this);
        // onTouch consumes list touches while the dialog shows.
        mCategoryDetailRcy.setOnTouchListener(this);
        //避免dialog弹窗的时候我们还能之地下拉，导致页码增加的问题
        mCategoryDetailRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The check is an equality: with 40 items in the adapter, a page is requested when
                // the last visible position is exactly 35.
                int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition + 5 == mCategoryDetailAdapter.getItemCount()) {
                    if (mLodingDailog.isShowing()) {
                        // A load is already in progress, so no page is requested.
                        mCategoryDetailAdapter.notifyItemRemoved(mCategoryDetailAdapter.getItemCount());
                        return;
                    } else if (!mLodingDailog.isShowing()) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // pageNo is incremented before the limit check. With mTotalPage 3
                                // and pageNo 3, it becomes 4 and nothing is requested, and it
                                // keeps rising on later triggers until a reload resets it.
                                pageNo++;
                                //判断当前页面是否小于总页数
                                if (pageNo <= mTotalPage) {
                                    getData();
                                }
                            }
                        }, 0);
                    }
                }
            }
        });
    }

    /** 创建EventBus的接收的接口方法 **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(NavigationTreeBean navi) {
        // Stops the previous node's refresh and drops any reload it already posted.
        if (mTimer!=null){
            mTimer.cancel();
            handler.removeCallbacksAndMessages(null);
        }
        mTimer = new Timer();
        System.out.println("DetailFragmentEventBus传值"+navi.getAc()+"===="+navi.getId()+"======"+navi.getAa());
        // Set first, as in onSearchClick, so clearing the keyword does not reload the old node.
        isOtherCondition= true;
        mKeywordEt.setText("");
        isOtherCondition= false;
        // Forgets the remembered popup choice, which is passed to the next SearchPopWindow.
        StrTag ="";
        initParmes();
        // Integer.parseInt throws on a null or non-numeric value, and nothing here catches it. In
        // that case nId is not updated and the new timer is never scheduled.
        ac = Integer.parseInt(navi.getAc());
        nId = navi.getId();
        //每分钟定时刷新明细数据
        if (mTimer != null) {
            // First run is immediate (delay 0), then every 60 000 ms. The task posts the reload to
            // the UI thread, where the list and paging fields are used, and resets to page 1
            // before reloading, so a refresh drops any extra pages loaded by scrolling.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            allDetailRealTimeData.clear();
                            pageSize = 40;
                            pageNo = 1;
                            getData();
                            System.out.println("定时刷新明细");
                        }
                    });
                }
            }, 0, 60*1000);
        }
    }

    /** 恢复初始化参数，避免搜索时有旧数据 **/
    private void initParmes() {
        // Drops every filter and the loaded rows, and sets sort 0 and page 1 of 40. It leaves nId,
        // ac and StrTag alone and does not notify the adapter, so old rows stay on screen until a
        // response rebinds.
        mV_aa = null;
        upper = null;
        upperSymbol = null;
        lower = null;
        lowerSymbol = null;
        mSort = 0;
        allDetailRealTimeData.clear();
        pageSize = 40;
        pageNo = 1;
    }

    /**
     * 通过不同的类别的设备下的实时数据的明细的列表数据
     */
    public void getData(){
        // A request still pending belongs to the query this one replaces, so its rows must not be
        // appended; scrolling asks for a page only while none is pending.
        OkGo.getInstance().cancelTag(this);
        // Shown on the UI thread, where getData is called.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLodingDailog.show();
            }
        });
        // The body carries the node, the page and every filter field, so each reload repeats all
        // the filters currently set.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("n_id", nId);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("ac", ac);
        jsonObject.put("v_aa", mV_aa);
        jsonObject.put("upper", upper);
        jsonObject.put("upper_symbol", upperSymbol);
        jsonObject.put("lower",  lower);
        jsonObject.put("lower_symbol", lowerSymbol);
        jsonObject.put("sort", mSort);
        Log.i("DetailFragment","getData: n_id= " +nId+"++++ac = "+ac+"=======jsonObject"+jsonObject.toJSONString());
        // Tagging with this fragment lets cancelTag in getData and onDestroy drop the request. The
        // token comes from SpUtil.
        OkGo.<String>post(NetWorkConst.getDeviceRealTimeListUrl).tag(this)
                .cacheMode(CacheMode.DEFAULT)
                .headers("Authorization", SpUtil.getString(getActivity(),  "token"))
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // RResult's data is a further JSON string, which analyData parses in
                            // turn.
                            RResult rResult = JSON.parseObject(s, RResult.class);
                            Log.i("DetailFragment", "获取到的导航节点下明细的数据为:" + s);
                            // Only code 200 updates the list. Other codes and parse failures only
                            // dismiss the dialog below.
                            if (rResult.getCode() == 200) {
                                analyData(rResult.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Checked with isShowing because analyData may already have dismissed the
                        // dialog.
                        if (mLodingDailog.isShowing()) {
                            mLodingDailog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure rows and pageNo stay as they are. If page 2 fails, the next
                        // paging trigger asks for page 3.
                        if (mLodingDailog.isShowing()) {
                            mLodingDailog.dismiss();
                        }
                    }
                });
    }

    /**
     * 解析服务器发过来的分页数据,并进行数据的叠加产生新的列表数据
     * @param data  RResult.getData() 返回的分页的集合的详细的PageBean的数据
     */
    private void analyData(String data) {
        //分页中的datas转换为DetailRealTimeBean集合
        if (data != null) {
            // The page object's datas field is itself a JSON array string, so rows are parsed in a
            // second step.
            PageBean pageBean = JSONObject.parseObject(data, PageBean.class);
            // A body that parses to null keeps the last mTotalPage.
            if (pageBean != null) {
                mTotalPage = pageBean.getTotalPage();
            }
            if (pageBean != null && pageBean.getDatas() != null) {
                String datas = pageBean.getDatas();
                //数据添加到分页的集合
                ArrayList<DetailRealTimeBean> detailRealTimeBeans = (ArrayList<DetailRealTimeBean>) JSONArray.parseArray(datas, DetailRealTimeBean.class);
                // New rows are appended to earlier pages' rows, and the adapter is passed the same
                // accumulated list each time.
                allDetailRealTimeData.addAll(detailRealTimeBeans);
                mCategoryDetailAdapter.setData(allDetailRealTimeData);
                mCategoryDetailAdapter.notifyDataSetChanged();
            } else {
                // Every branch rebinds, so rows cleared before the request disappear even when the
                // response carries no datas.
                mCategoryDetailAdapter.setData(allDetailRealTimeData);
                mCategoryDetailAdapter.notifyDataSetChanged();
            }
        } else{
            mCategoryDetailAdapter.setData(allDetailRealTimeData);
            mCategoryDetailAdapter.notifyDataSetChanged();
        }
        if (mLodingDailog.isShowing()) {
            mLodingDailog.dismiss();
        }
    }

    /**
     * 温度升序与降序切换排序
     */
    private void sortTemperature() {
        // mSort is null before the first initParmes, so tapping sort before any node event or
        // search does nothing.
        if (mSort!=null){
            if (mSort==0){
                mSort = 1;
            }else{
                mSort = 0;
            }
            // The keyword and temperature filters are kept; only rows and paging restart.
            pageSize =40;
            pageNo =1;
            allDetailRealTimeData.clear();
            getData();
        }
    }


    /**
     * 弹出搜索框
     */
    private void showPopupWindow() {
        System.out.println("要弹窗了");
        mReleaseIv.setSelected(true);
        // StrTag hands the popup the last chosen condition string.
        mPopWindow = new SearchPopWindow(getActivity(),StrTag);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mReleaseIv.setSelected(false);
            }
        });
        mPopWindow.setSearchListener(this);
        mPopWindow.showAsDropDown(mSearchll,0,0, Gravity.CENTER_HORIZONTAL);
    }


    /**
     * 温度明细的点击事件处理
     * 跳转到点击的设备的明细的温度的详情界面
     */
    @Override
    public void onItemClick(View view, int position, Object object) {
        try {
            // Clicks are ignored while a load is pending. object is cast to the row list, and a
            // failed cast or index is caught and only printed.
            if (!mLodingDailog.isShowing()){
                ArrayList<DetailRealTimeBean> allDetailRealTimeData =(ArrayList<DetailRealTimeBean>) object;
                Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                intent.putExtra("v_aa",allDetailRealTimeData.get(position).getV_aa());
                intent.putExtra("ca",allDetailRealTimeData.get(position).getCa());
                intent.putExtra("am",allDetailRealTimeData.get(position).getAm());
                intent.putExtra("cf",allDetailRealTimeData.get(position).getCf());
                intent.putExtra("id",allDetailRealTimeData.get(position).getId());
                intent.putExtra("iz",allDetailRealTimeData.get(position).getIz());
                startActivity(intent);
            }
        } catch (Exception e) {
            System.out.println("出错了 "+e.toString());
        }
    }

    /**
     * Number of characters the pending edit replaces, as the count argument of beforeTextChanged.
     */
    private int beforeTextChangedCount;

    /**
     * 记录输入文本变化前的长度
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        System.out.println("输入框文本变化前长度为："+i1);
        // Example: deleting one character from "ab" stores 1. Typing into an empty box stores 0,
        // and setText("") on "abc" stores 3.
        beforeTextChangedCount = i1;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * 根据字符的长度判断是显示隐藏还是清空数据的事件
     * @param editable
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // isOtherCondition stays true after onSearchClick until clean_iv or a node event sets it
        // false. While it is true, a blank box shows the clear icon and nothing reloads.
        if (mKeywordEt.getText().toString().trim().equals("") && isOtherCondition==false) {
            mCleanIv.setVisibility(View.INVISIBLE);
            // A reload happens only when the edit removed characters and left the box blank.
            // Deleting "a" from "a" reloads; deleting "b" from "ab" does not.
            if(beforeTextChangedCount!=0) {
                mV_aa = null;
                pageSize = 40;
                pageNo = 1;
                allDetailRealTimeData.clear();
                System.out.println("DetailFragment字符变化重新加载数据");
                getData();
            }
        } else {
            mCleanIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 进行搜索
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the IME search action is consumed. Other actions return false and keep their
        // default handling.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = mKeywordEt.getText().toString().trim();
            Log.i("DetailFragment搜索的关键字是：", keyword);
            // A blank keyword only hides the keyboard and sends no request.
            if (!keyword.equals("")) {
                // Temperature filters and sort are dropped, so a keyword search replaces a popup
                // filter.
                initParmes();
                //进行网络请求的获取到针对输入框的搜索的数据的请求
                mV_aa = keyword;
                StrTag="";
                getData();
                KeyBoardUtil.hideKeyboard(getActivity(),textView);
                return true;
            }
            KeyBoardUtil.hideKeyboard(getActivity(),textView);
            return true;
        }
        return false;
    }

    /**
     * 弹窗中点击搜索的一些处理事件
     * @param res
     */
    @Override
    public void onSearchClick(String res, View view) {
        KeyBoardUtil.hideKeyboard(getActivity(), view);
        // Set before clearing the box, so afterTextChanged does not start an unfiltered reload
        // ahead of the filtered one.
        isOtherCondition =true;
        mKeywordEt.setText("");
        mPopWindow.dismiss();
        mReleaseIv.setSelected(false);
        initParmes();
        //根据弹窗选择的温度条件设置筛选参数并请求数据
        if (res != null) {
            StrTag=res;
            Log.i("DetailFragment搜索的关键字是：", res);
            // For a choice "10-20℃", the "-" branch sets lower 10, upper 20, lowerSymbol 1 and
            // upperSymbol 0. ">=30℃" sets only lower 30, and "<10℃" sets only upper 10.
            String trim = res.replace("℃", "");
            if (trim.contains("-")) {
                String[] split = trim.split("-");
                lower = Double.parseDouble(split[0]);
                upper = Double.parseDouble(split[1]);
                lowerSymbol = 1;
                upperSymbol = 0;
            } else if (trim.contains(">=")) {
                lower = Double.parseDouble(trim.replace(">=", ""));
                lowerSymbol = 1;
            } else if (trim.contains("<")) {
                upper = Double.parseDouble(trim.replace("<", ""));
                upperSymbol = 0;
            }
            // With a null res the filters stay cleared and no request is made.
            getData();
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch, so the list neither scrolls nor dispatches item
        // clicks while loading.
        if (mLodingDailog.isShowing()){
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑eventbus
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.clean_iv, R.id.screen_btn, R.id.tempera_sort_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clean_iv:
                // Cleared first so afterTextChanged may reload when the box held text.
                isOtherCondition =false;
                mKeywordEt.setText("");
                break;
            case R.id.screen_btn:
                showPopupWindow();
                break;
            case R.id.tempera_sort_ll:
                sortTemperature();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the minute refresh and removes reloads already posted to the handler.
        if (mTimer!=null) {
            mTimer.cancel();
            handler.removeCallbacksAndMessages(null);
        }
        // Cancels the OkGo requests tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Prints the start of the current hour in epoch milliseconds, using the default time zone, by
     * zeroing the minute, second and millisecond fields.
     */
    public static void main(String[] args) {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long timeZero = cal.getTimeInMillis();
        System.out.println(""+timeZero);

    }
}
