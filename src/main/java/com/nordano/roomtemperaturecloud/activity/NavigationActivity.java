/*
 * Area picker: flattens the navigation tree held by the current main page into AreaBean rows and
 * shows them in a SimpleTreeAdapter. When a node's text is clicked, it starts MainActivity with
 * that node's name, id and type, then closes. It depends on MainActivityFactory.main being set,
 * with its area list available, before this page opens.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.base.BaseActivity;
import com.nordano.roomtemperaturecloud.bean.NavigationTreeBean;
import com.nordano.roomtemperaturecloud.factory.MainActivityFactory;
import com.nordano.roomtemperaturecloud.utils.treelist.AreaBean;
import com.nordano.roomtemperaturecloud.utils.treelist.Node;
import com.nordano.roomtemperaturecloud.utils.treelist.SimpleTreeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区域: 主页面加载的导航树, 点击"查看"回到主页面显示该节点
 */
public class NavigationActivity extends BaseActivity implements SimpleTreeAdapter.OnTreeTextviewClickListener {

    @BindView(R.id.tree_lv)
    ListView mTreeLv;

    private SimpleTreeAdapter<AreaBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        ButterKnife.bind(this);
        List<AreaBean> datas = new ArrayList<>();
        for (NavigationTreeBean bean : MainActivityFactory.main.getAllAreaBean()) {
            // Only id, pid, aa and ac are copied into each row; the children JSON of each bean is
            // left out.
            datas.add(new AreaBean(bean.getId(), bean.getPid(), bean.getAa(), bean.getAc()));
        }
        try {
            // The 0 and null arguments are passed to SimpleTreeAdapter as given. Its constructor
            // can throw IllegalAccessException, and in that case the list is left without an
            // adapter.
            mAdapter = new SimpleTreeAdapter<>(mTreeLv, this, datas, 0, null);
            mAdapter.setOnTextViewNodeClickListener(this);
            mTreeLv.setAdapter(mAdapter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(Node node) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("name", node.getName());
        intent.putExtra("id", node.getId());
        intent.putExtra("type", node.getType());
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
