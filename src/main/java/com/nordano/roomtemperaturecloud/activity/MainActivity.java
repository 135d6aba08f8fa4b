/*
 * Home screen showing temperature readings and device counts for one area node, above three
 * switchable fragments. onCreate binds views, requests storage permission, uploads a saved error
 * report, registers a connectivity receiver, checks for a newer app version and starts a timer.
 * Every 30 seconds the timer reloads the area tree. The first non-empty load picks the first node,
 * posts it on EventBus and fetches its figures, and later ticks refresh those figures for mId.
 * onNewIntent switches to a node chosen elsewhere. Updates flow from a tips popup through a
 * download popup to the installer.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.bean.AppUpdateInfo;
import com.nordano.roomtemperaturecloud.bean.NavigationTemRecentBean;
import com.nordano.roomtemperaturecloud.bean.NavigationTreeBean;
import com.nordano.roomtemperaturecloud.bean.RResult;
import com.nordano.roomtemperaturecloud.cons.NetWorkConst;
import com.nordano.roomtemperaturecloud.factory.MainActivityFactory;
import com.nordano.roomtemperaturecloud.fragment.DetailFragment;
import com.nordano.roomtemperaturecloud.fragment.PieChartFragment;
import com.nordano.roomtemperaturecloud.fragment.RankingFragment;
import com.nordano.roomtemperaturecloud.listener.OnUpdateEndListener;
import com.nordano.roomtemperaturecloud.listener.UpdateButtonClickListener;
import com.nordano.roomtemperaturecloud.pop.UpdataPopWindow;
import com.nordano.roomtemperaturecloud.pop.UpdateTipsPop;
import com.nordano.roomtemperaturecloud.receiver.NetworkConnectChangedReceiver;
import com.nordano.roomtemperaturecloud.utils.ActivityUtils;
import com.nordano.roomtemperaturecloud.utils.GetTimeUtils;
import com.nordano.roomtemperaturecloud.utils.SetStatusBarUtils.AndroidWorkaround;
import com.nordano.roomtemperaturecloud.utils.SpUtil;
import com.nordano.roomtemperaturecloud.utils.ToastUtils;
import com.nordano.roomtemperaturecloud.utils.VersionUtils;

import java.io.File;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nullable;

import me.samlss.broccoli.Broccoli;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面
 */
public class MainActivity extends AppCompatActivity implements
        OnUpdateEndListener, UpdateButtonClickListener {

    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.screen_tv)
    ImageView mScreenTv;
    @BindView(R.id.tempera_tv)
    TextView mTemperaTv;
    @BindView(R.id.max_tempera_tv)
    TextView mMaxTemperaTv;
    @BindView(R.id.min_tempera_tv)
    TextView mMinTemperaTv;
    @BindView(R.id.fragment_fl)
    FrameLayout mFragmentFl;
    @BindView(R.id.pie_chart_tv)
    TextView mPieChartTv;
    @BindView(R.id.ranking_tv)
    TextView mRankingTv;
    @BindView(R.id.detail_tv)
    TextView mDetailTv;
    @BindView(R.id.choose_more_ll)
    LinearLayout mChooseMoreLl;
    @BindView(R.id.online_tv)
    TextView mOnlineTv;
    @BindView(R.id.install_tv)
    TextView mInstallTv;
    @BindView(R.id.signal_tv)
    TextView mSignalTv;
    @BindView(R.id.publish_time_tv)
    TextView mPublishTimeTv;

    RelativeLayout mMinRl;

    private View mMain;
    /**
     * Fragments in the order used by changeUi positions: 0 pie chart, 1 ranking, 2 detail.
     */
    private Fragment[] mFragment;

    private FragmentManager mFm;
    private FragmentTransaction mFt;
    private PieChartFragment mPieChartFragment;
    private RankingFragment mRankingFragment;
    private DetailFragment mDetailFragment;

    //弹出PopupWindow
    private UpdateTipsPop mUpdateTipsPop;

    private NetworkConnectChangedReceiver mReceiver;

    /**
     * Index of the fragment shown first by initFragment. The code here never changes it from 0.
     */
    private int countindex = 0;

    /**
     * Created with the activity and cancelled in onDestroy. A cancelled Timer cannot schedule
     * again.
     */
    private Timer mTimer = new Timer();

    /**
     * True until a tree with at least one node arrives. Until then the timer only requests the
     * tree, because mId has no node yet.
     */
    private Boolean isFirstLoad = true;

    private String mName;
    private String mId;

    /**
     * Covers the temperature readings until the first recent-temperature response.
     */
    private Broccoli mBroccoli;

    private Object mCensusData;
    private Object mHourRecent;

    /**
     * Flattened list of every node in the area tree, with each level added before its
     * grandchildren. It is rebuilt on each successful load and exposed by getAllAreaBean.
     */
    ArrayList<NavigationTreeBean> areaBeen = new ArrayList<>();

    /**
     * Timestamp of the latest readings. It is null before the first response and 0 when the server
     * sends none.
     */
    private Long mEs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            View contentView = findViewById(android.R.id.content);
            AndroidWorkaround.assistActivity(contentView);
        }

        // Publishes this instance through the factory's static field so other code can reach it.
        MainActivityFactory.main = MainActivity.this;
        // Binding must follow setContentView, because the ids are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        mMain = findViewById(R.id.main);
        initPermission();
        uploadBugInfo();
        registerReceiver();
        getServerVersion();

        // Runs last, so the timer and the fragment setup start only after everything above is in
        // place.
        init();
    }

    /**
     * Listens for connectivity changes for the activity's lifetime. The receiver is unregistered
     * in onDestroy.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new NetworkConnectChangedReceiver();
        registerReceiver(mReceiver, intentFilter);
    }

    private void initPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is read, since a single permission was requested. Denial closes
        // the activity.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "拒绝权限将无法使用程序", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }


    /**
     * Sends the saved error text as JSON with the token header, and passes the saved file name,
     * joined to the app's external files directory, as a parameter. On success the stored text is
     * replaced with an empty string, while failure keeps it for the next start.
     */
    public void uploadBugInfo() {
        String obj = (String) SpUtil.getObject(this, "bugInfo");
        String stringFileName = SpUtil.getString(this, "bugInfoFileName");

        JSONObject contentJson = new JSONObject();
        contentJson.put("content",obj);
        OkGo.<String>post(NetWorkConst.UploadBugInfoUrl)
                .tag(this)
                .headers("Authorization", SpUtil.getString(this,"token"))
                .upJson(contentJson.toString())
                .params("file",(getExternalFilesDir(null)+File.separator+stringFileName))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("bug提交成功");
                        SpUtil.putObject(MainActivity.this,"bugInfo","");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        System.out.println("bug提交失败");
                    }
                });
    }

    private void init() {
        // Covers the three temperature readings and their icons with placeholders until analyData
        // removes them.
        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(this,
                R.id.tempera_iv, R.id.tempera_tv,
                R.id.max_tempera_iv, R.id.max_tempera_tv,
                R.id.min_tempera_iv, R.id.min_tempera_tv);
        mBroccoli.show();

        if (mTimer != null) {
            // The task runs on the Timer's own background thread with no initial delay, then every
            // 30 000 ms. The node-specific requests wait for isFirstLoad to turn false, so the
            // timer never sends them before a node id is set.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getAreaData();

                    if (!isFirstLoad) {
                        getHourRecent();
                        getCensusData();
                    }

                }
            }, 0, 30 * 1000);
        }
        initFragment();
    }

    /**
     * Receives a node chosen in another screen as name, id and type extras. The title is set
     * before the null check, so a missing name leaves it empty. Only when all three extras are
     * present are the node's figures refetched and the node posted on EventBus for other
     * listeners.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            mName = intent.getStringExtra("name");
            mTitleName.setText(mName);
            mId = intent.getStringExtra("id");
            String type = intent.getStringExtra("type");

            if (mName != null && mId != null && type != null) {

                getHourRecent();
                getCensusData();

                NavigationTreeBean navigationTreeBean = new NavigationTreeBean();
                navigationTreeBean.setId(mId);
                navigationTreeBean.setAa(mName);
                navigationTreeBean.setAc(type);
                EventBus.getDefault().post(navigationTreeBean);

                // Example: type "2" while visibleFragment is 1 hides the ranking tab and calls
                // changeUi(2), moving to detail. Any other type shows the tab again.
                if (type.equals("2")) {
                    mRankingTv.setVisibility(View.GONE);
                    if (visibleFragment == 1) {
                        changeUi(2);
                    }
                } else {
                    mRankingTv.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * All three fragments are added to one container in a single transaction, and showfragment
     * then hides all but one. Switching tabs therefore keeps each fragment alive instead of
     * recreating it.
     */
    private void initFragment() {
        mFm = getSupportFragmentManager();
        mFt = mFm.beginTransaction();
        // After a recreation the manager has restored the old fragments; they give way to the new.
        for (Fragment fragment : mFm.getFragments()) {
            mFt.remove(fragment);
        }
        mPieChartFragment = new PieChartFragment();
        mRankingFragment = new RankingFragment();
        mDetailFragment = new DetailFragment();
        mFt.add(R.id.fragment_fl, mPieChartFragment, "mapFragment");
        mFt.add(R.id.fragment_fl, mRankingFragment, "warnFragment");
        mFt.add(R.id.fragment_fl, mDetailFragment, "mineFragment");
        // Array order defines the positions that changeUi and the tab clicks use.
        mFragment = new Fragment[]{mPieChartFragment, mRankingFragment, mDetailFragment};
        mFt.commit();
        // showfragment opens its own transaction after this commit, and changeUi(0) then sets the
        // tab highlights for position 0.
        showfragment(countindex);
        changeUi(0);
    }

    /**
     * 展示不同的fragment
     */
    public void showfragment(int i) {
        // Hides every fragment, then shows the one at index i. For example, i = 1 hides all three
        // and shows the ranking fragment.
        FragmentTransaction ft = mFm.beginTransaction();
        if (mFragment != null) {
            if (mFragment.length > i) {

                for (int j = 0; j < mFragment.length; j++) {
                    ft.hide(mFragment[j]);
                }
            }
        }
        ft.show(mFragment[i]);
        ft.commit();
    }

    /**
     * Tab ids map to changeUi positions 0, 1 and 2, and the other two ids open separate
     * activities.
     */
    @OnClick({R.id.screen_tv, R.id.pie_chart_tv, R.id.ranking_tv, R.id.detail_tv, R.id.choose_more_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.screen_tv: //跳转选择地图
                ActivityUtils.startActivity(MainActivity.this, NavigationActivity.class, false);
                break;
            case R.id.pie_chart_tv: //饼图
                changeUi(0);
                break;
            case R.id.ranking_tv: //排名
                changeUi(1);
                break;
            case R.id.detail_tv: //详情
                changeUi(2);
                break;
            case R.id.choose_more_ll: //更多
                ActivityUtils.startActivity(MainActivity.this, MineActivity.class, false);
                break;
        }
    }


    /**
     * Position last passed to changeUi. onNewIntent reads it to leave the ranking tab when that
     * tab gets hidden.
     */
    private int visibleFragment;

    /**
     * Records the position, switches the fragment and marks exactly one tab as selected. For
     * example, position 2 selects only the detail tab.
     */
    private void changeUi(int position) {
        visibleFragment = position;
        //切换fragment
        showfragment(position);
        //点颜色切换
        mPieChartTv.setSelected(visibleFragment == 0);
        mRankingTv.setSelected(visibleFragment == 1);
        mDetailTv.setSelected(visibleFragment == 2);
    }

    /**
     * Starts at 0, so the first back press always lands in the toast branch.
     */
    private long firstTime = 0;  //上次点击的时间

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back press more than 2000 ms after the recorded one shows a toast, stores its time and
        // consumes the event. A press within 2000 ms ends the process. Example: presses at t and
        // t+1500 exit, while presses at t and t+2500 only toast twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtils.shortToast(this, "再按一次退出程序");
                firstTime = secondTime;//更新firstTime
                return true;
            } else {
                System.exit(0);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    //获取导航信息
    public void getAreaData() {
        // Fetches the area tree with the stored token. Only a response code of 200 is processed,
        // and exceptions inside the handler are caught and printed.
        OkGo.<String>get(NetWorkConst.NavigationTreeUrl)
                .tag(this)
                .headers("Authorization", SpUtil.getString(this, "token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RResult rResult = JSON.parseObject(s, RResult.class);
                        try {
                            if (rResult.getCode() == 200) {
                                Log.i("MainActivity", "onSuccess: " + s);
                                // The data field is itself a JSON array string of top-level nodes.
                                // The list is cleared and refilled on each call, so repeated timer
                                // ticks do not duplicate nodes.
                                List<NavigationTreeBean> navigationTreeBeans = JSON.parseArray(rResult.getData(), NavigationTreeBean.class);
                                areaBeen.clear();
                                areaBeen.addAll(navigationTreeBeans);
                                if (areaBeen != null && areaBeen.size() > 0) {
                                    //只调一次初始化数据
                                    if (isFirstLoad) {
                                        EventBus.getDefault().post(areaBeen.get(0));
                                        isFirstLoad = false;

                                        // mId must be set before the two fetches below, because
                                        // both send it as n_id.
                                        mName = areaBeen.get(0).getAa();
                                        mId = areaBeen.get(0).getId();

                                        getHourRecent();
                                        getCensusData();

                                        mTitleName.setText(mName);
                                    }

                                    // Each node's children arrive as a JSON string. Empty strings
                                    // and "[]" are skipped, and collectChildren appends the rest.
                                    for (int i = 0; i < navigationTreeBeans.size(); i++) {
                                        if (navigationTreeBeans.get(i).getChildren() != null &&
                                                !(navigationTreeBeans.get(i).getChildren().equals("")) &&
                                                !(navigationTreeBeans.get(i).getChildren().equals("[]"))) {
                                            collectChildren(navigationTreeBeans.get(i).getChildren());
                                        }
                                    }
                                }
                            } else if (rResult.getCode() == 401) {

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    //递归获得所有地图数据
    public ArrayList<NavigationTreeBean> collectChildren(String children) {
        // Parses one children string and appends that whole level to areaBeen. It then recurses
        // into each child whose own children are non-empty. Example: roots A, B, where A has A1,
        // A2 and A1 has A1a, gives A, B, A1, A2, A1a. The method returns the shared list itself.
        List<NavigationTreeBean> collectAreaBeans = JSON.parseArray(children, NavigationTreeBean.class);
        areaBeen.addAll(collectAreaBeans);

        for (int i = 0; i < collectAreaBeans.size(); i++) {
            if (collectAreaBeans.get(i).getChildren() != null && !(collectAreaBeans.get(i).getChildren().equals("")) && !(collectAreaBeans.get(i).getChildren().equals("[]"))) {
                collectChildren(collectAreaBeans.get(i).getChildren());
            }
        }
        return areaBeen;
    }

    //查询当前几分钟温度数据 所有终端
    public void getHourRecent() {
        // Posts mId as n_id with the token. A 200 response passes its data string to analyData,
        // and an error leaves the placeholders and previous readings unchanged.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("n_id", mId);
            OkGo.<String>post(NetWorkConst.NavigationTemRecent)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("Authorization", SpUtil.getString(this, "token"))
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            RResult rResult = JSON.parseObject(s, RResult.class);
                            Log.i("PieChartFragment", "获取到的导航节点温度统计的数据为:" + s);
                            if (rResult.getCode() == 200) {
                                String data = rResult.getData();
                                analyData(data);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            //请求失败
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void analyData(String temData) {
        // Placeholders are removed on the first response whatever its content.
        mBroccoli.removeAllPlaceholders();
        if (temData != null) {
            NavigationTemRecentBean navigationTemRecentBean = JSONObject.parseObject(temData, NavigationTemRecentBean.class);
            // Each reading is formatted with one decimal, so 23.46 becomes "23.5". A null reading
            // shows "--".
            mTemperaTv.setText(navigationTemRecentBean.getAvg() == null ? "--" :
                    String.format("%.1f", navigationTemRecentBean.getAvg()));
            mMaxTemperaTv.setText(navigationTemRecentBean.getMax() == null ? "--" :
                    String.format("%.1f", navigationTemRecentBean.getMax()));
            mMinTemperaTv.setText(navigationTemRecentBean.getMin() == null ? "--" :
                    String.format("%.1f", navigationTemRecentBean.getMin()));
            // A missing timestamp becomes 0 before it is formatted without seconds for the publish
            // time.
            mEs = navigationTemRecentBean.getEs() == null ? 0L : navigationTemRecentBean.getEs().longValue();
            mPublishTimeTv.setText(GetTimeUtils.gettimeNoSecond(String.valueOf(mEs)));
        } else {
            // A null data string resets every reading to "--" and blanks the time.
            mTemperaTv.setText("--");
            mMaxTemperaTv.setText("--");
            mMinTemperaTv.setText("--");
            mPublishTimeTv.setText("");
        }
    }

    public ArrayList<NavigationTreeBean> getAllAreaBean() {
        // Returns the live list, not a copy, so callers see it cleared and refilled on every tree
        // load.
        return areaBeen;
    }

    public Long getDataTime() {
        // Null until the first recent-temperature response arrives.
        return mEs;
    }

    //获取服务器的最新版本
    public void getServerVersion() {
        // Sends the platform name and compares the server's version code with the installed one.
        // Any difference, higher or lower, stores the link and version name and shows the tips
        // popup with the force flag.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("language", "android");
        OkGo.<String>post(NetWorkConst.APPUpdate_url)
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)
                .headers("Authorization", SpUtil.getString(this, "token"))
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("aaa更新数据的信息", s);
                        try {
                            RResult rResult = JSON.parseObject(s, RResult.class);
                            if (rResult.getCode() == 200) {
                                AppUpdateInfo appUpdateInfo = JSON.parseObject(rResult.getData(), AppUpdateInfo.class);
                                if (appUpdateInfo.getVersionCode() != VersionUtils.getAppVersionCode(MainActivity.this)) {
                                    mUpdateUrl = appUpdateInfo.getUpdateUrl();
                                    mVersionName = appUpdateInfo.getVersionName();
                                    showUpdataDialog(appUpdateInfo.getForce(), mVersionName);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i("Exception", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (e.getStackTrace().equals(ConnectException.class)) {
                            //请检查网络连接
                        }
                    }
                });
    }


    private String mUpdateUrl;
    private String mVersionName;

    /**
     * 弹出对话框通知用户更新程序
     */
    private void showUpdataDialog(boolean state, String versionName) {
        // The popup reports the update button back to this activity through onUpdateClick.
        mUpdateTipsPop = new UpdateTipsPop(this, state, versionName);
        mUpdateTipsPop.updateClickListener(this);
        // Showing is posted to the root view, so it runs once that view is attached and laid out
        // rather than during the network callback.
        findViewById(R.id.main).post(new Runnable() {
            @Override
            public void run() {
                mUpdateTipsPop.showAtLocation(mMain, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * 弹出updataPopWindow
     */
    private void updateApk() {
        // Uses the link and version name stored by getServerVersion, and this activity receives
        // the downloaded file through onUpdateEnd.
        UpdataPopWindow updataDialog = new UpdataPopWindow(this, mUpdateUrl, mVersionName);
        updataDialog.showAtLocation(mMain, Gravity.CENTER, 0, 0);
        updataDialog.setUpdateEndListener(this);
    }

    /**
     * 安装apk
     *
     * @param apkFile apk文件路径
     */
    protected void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 跳转页面到安装页面
        Uri data;
        // From Android N a file URI cannot be handed to another app, so a content URI is taken
        // from FileProvider and read access is granted. The authority must match the provider
        // declared for the app. Older versions pass the file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(this, "com.nordano.roomtemperaturecloud" + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onUpdateClick() {
        updateApk();
    }

    @Override
    public void onUpdateEnd(File file) {
        // Called by the download popup with the finished file, which goes straight to the
        // installer.
        installApk(file);
    }

    private void openBrowserUpdate(String updateUrl) {
        Log.i("aaa更新数据的信息", updateUrl);
        // Opens the link in any app that handles it, then closes this screen.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(updateUrl));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, but a tick already running still finishes.
        mTimer.cancel();
        //解绑广播接收者
        unregisterReceiver(mReceiver);
    }

    /**
     * 获取统计指标的数据
     */
    public void getCensusData() {
        try {
            // Posts mId as n_id, and a 200 response passes its data string to updateUi. Exceptions
            // are only printed.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("n_id", mId);
            OkGo.<String>post(NetWorkConst.CensusUrl)
                    .tag(this)
                    .headers("Authorization", SpUtil.getString(this, "token"))
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            System.out.println("统计指标数据 " + s);
                            RResult rResult = JSON.parseObject(s, RResult.class);
                            if (rResult.getCode() == 200) {
                                updateUi(rResult.getData());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            System.out.println("统计指标数据 " + e.toString());
                        }
                    });
        } catch (Exception e) {
            System.out.println("出错了 " + e.toString());
        }

    }

    private void updateUi(String data) {
        // Expects an object with total, onLine and signalInstability keys. A missing key gives
        // null, which leaves that text view empty.
        JSONObject jsonObject = JSON.parseObject(data);
        mInstallTv.setText(jsonObject.getString("total"));
        mOnlineTv.setText(jsonObject.getString("onLine"));
        mSignalTv.setText(jsonObject.getString("signalInstability"));
    }

}
