/*
 * Turns a list of annotated records into a collapsible tree shown in a ListView. The constructor
 * builds every node by reflection, links parents and children, orders them depth first and expands
 * those above defaultExpandLevel. mNodes then holds only the rows whose ancestors are all
 * expanded. A row click toggles that node and refilters, and getView indents each row by its depth
 * after the subclass supplies the row view.
 */
package com.nordano.roomtemperaturecloud.utils.treelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表: 由数据的 TreeNodeId、TreeNodePid、TreeNodeLabel、TreeNodeType 注解建出节点树,
 * 只列出展开的节点, 按层级缩进; 点击有子节点的行展开或收起
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected LayoutInflater mInflater;
	/** 所有节点, 按树的先序排列 */
	protected List<Node> mAllNodes;
	/** 显示的节点 */
	protected List<Node> mNodes;

	public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel, String area_id)
			throws IllegalArgumentException, IllegalAccessException {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mAllNodes = getSortedNodes(datas, defaultExpandLevel);
		mNodes = filterVisibleNode(mAllNodes);
		// This replaces any item-click listener already on mTree. The position it receives is an
		// index into mNodes, not mAllNodes.
		mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				expandOrCollapse(position);
			}
		});
	}

	public void expandOrCollapse(int position) {
		Node n = mNodes.get(position);
		// Leaf clicks do nothing. Otherwise the visible list is rebuilt from mAllNodes. For
		// example, collapsing a root with two expanded children and four grandchildren removes six
		// rows.
		if (!n.isLeaf()) {
			n.setExpand(!n.isExpand());
			mNodes = filterVisibleNode(mAllNodes);
			notifyDataSetChanged();
		}
	}

	private static <T> List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel)
			throws IllegalAccessException {
		List<Node> nodes = new ArrayList<Node>();
		for (T t : datas) {
			String id = null, pId = null, label = null, type = null;
			// Only fields declared on the record's own class are read, not inherited ones. A field
			// with none of the four annotations is ignored, and an annotation with no field leaves
			// that value null.
			for (Field f : t.getClass().getDeclaredFields()) {
				f.setAccessible(true);
				Object value = f.get(t);
				String text = value == null ? null : value.toString();
				if (f.getAnnotation(TreeNodeId.class) != null) {
					id = text;
				} else if (f.getAnnotation(TreeNodePid.class) != null) {
					pId = text;
				} else if (f.getAnnotation(TreeNodeLabel.class) != null) {
					label = text;
				} else if (f.getAnnotation(TreeNodeType.class) != null) {
					type = text;
				}
			}
			nodes.add(new Node(id, pId, label, type));
		}
		// Linking compares every pair, so n records cost n×n checks, and a null pId never matches.
		// If several nodes share an id, the child is added to each of them, but its parent ends up
		// as the last match.
		for (Node child : nodes) {
			for (Node parent : nodes) {
				if (child.getpId() != null && child.getpId().equals(parent.getId())) {
					child.setParent(parent);
					parent.getChildren().add(child);
				}
			}
		}
		List<Node> result = new ArrayList<Node>();
		for (Node node : nodes) {
			// Any node without a matched parent becomes a root, including one whose pId names an
			// id that is not in the list.
			if (node.getParent() == null) {
				addNode(result, node, defaultExpandLevel);
			}
		}
		return result;
	}

	private static void addNode(List<Node> nodes, Node node, int defaultExpandLevel) {
		nodes.add(node);
		// With defaultExpandLevel 1 only roots (level 0) are expanded, so roots and their children
		// show. With 0 nothing is expanded and only roots show.
		if (node.getLevel() < defaultExpandLevel) {
			node.setExpand(true);
		}
		for (Node child : node.getChildren()) {
			addNode(nodes, child, defaultExpandLevel);
		}
	}

	private static List<Node> filterVisibleNode(List<Node> nodes) {
		List<Node> result = new ArrayList<Node>();
		for (Node node : nodes) {
			if (node.isParentExpand()) {
				result.add(node);
			}
		}
		return result;
	}

	@Override
	public int getCount() {
		return mNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return mNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Node node = mNodes.get(position);
		convertView = getConvertView(node, position, convertView, parent);
		// Left padding is 30 px per level, e.g. 60 at level 2. It is set after getConvertView, so
		// it overrides any left padding the subclass gives.
		convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
		return convertView;
	}

	public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
