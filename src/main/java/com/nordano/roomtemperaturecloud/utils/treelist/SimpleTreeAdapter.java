/*
 * Renders each row of a tree list. getConvertView inflates a row layout or reuses a recycled one,
 * keeping its child views in a ViewHolder stored as the row's tag. It then styles the row by the
 * node's type string through one of three private helpers, sets the icon and label, and wires the
 * row's clickable area to the caller's listener. The helpers read the shared viewHolder field
 * rather than taking the row as a parameter.
 */
package com.nordano.roomtemperaturecloud.utils.treelist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordano.roomtemperaturecloud.R;

import java.util.List;

public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T>
{
	/**
	 * Shared holder: setTopAreaUi, setSubAreaUi and setStationUi style whichever row
	 * getConvertView assigned last, so they must only run after that assignment.
	 */
	private ViewHolder viewHolder=null;
	private OnTreeTextviewClickListener mOnTreeTextviewClickListener;
	private Context mContext;
	private String mArea_id;
	private List<AreaBean> mDatas;

	public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas,
			int defaultExpandLevel,String area_id) throws IllegalArgumentException,
			IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel,area_id);
		mArea_id=area_id;
		mContext=context;
		mDatas= (List<AreaBean>) datas;
	}
	/**
	 * Set this before any row's godoit_ll can be tapped, because the click handler calls the
	 * listener without a null check.
	 */
	public void setOnTextViewNodeClickListener(OnTreeTextviewClickListener listener)
	{
		mOnTreeTextviewClickListener = listener;
	}
	public interface OnTreeTextviewClickListener
	{
		public void onClick(Node node);
	}
	public void setArea_id(String id){
		mArea_id=id;
	};

	@Override
	public View getConvertView(final Node node, int position, View convertView, ViewGroup parent)
	{
		System.out.println("getConvertView");
		// A new row is inflated and its children looked up once; a recycled row gets the same
		// holder back from its tag.
		if(convertView==null){
			    viewHolder = new ViewHolder();
				convertView=mInflater.inflate(R.layout.list_item,null,false);
				viewHolder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
				viewHolder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
				viewHolder.navigation_iv=(ImageView) convertView.findViewById(R.id.navigation_iv);
				viewHolder.godoit_ll=(LinearLayout) convertView.findViewById(R.id.godoit_ll);
				viewHolder.parent_ll=(LinearLayout) convertView.findViewById(R.id.parent_ll);
				convertView.setTag(viewHolder);
		}else{
			viewHolder=(SimpleTreeAdapter<T>.ViewHolder) convertView.getTag();
		}
		// Re-set on every bind because a recycled row may have shown another node; the handler
		// captures the final node for this position.
		viewHolder.godoit_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name=node.getName();
				int level=node.getLevel();
				System.out.println("这是我的name"+name+"======="+"当前level"+level);
				mOnTreeTextviewClickListener.onClick(node);
			}
		});
		// 按节点类型设置样式
		System.out.println("这是我的type"+node.getType());
		// A type other than "0", "1" or "2" gets no styling call, so a recycled row keeps whatever
		// style its previous node gave it.
		if(node.getType().equals("0")){
			setTopAreaUi(node);
		}else if(node.getType().equals("1")){
			setSubAreaUi(node);
		}else if(node.getType().equals("2")){
			setStationUi(node);
		}
		// An icon value of -1 means no icon; INVISIBLE rather than GONE keeps its space, so labels
		// stay aligned.
		if (node.getIcon() == -1)
		{
			viewHolder.icon.setVisibility(View.INVISIBLE);
		} else
		{
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.icon.setImageResource(node.getIcon());
		}
		viewHolder.label.setText(node.getName());
		return convertView;
	}
	private void setTopAreaUi(Node node){
		LinearLayout.LayoutParams mLayoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, giving top-level rows 20 px above and below. The other helpers
		// replace these params with marginless ones, which clears this spacing when the row is
		// recycled.
		mLayoutParams.setMargins(0,20,0,20);
		viewHolder.parent_ll.setLayoutParams(mLayoutParams);
		viewHolder.label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		viewHolder.label.setTextSize(17);
		viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.blue_color));
		viewHolder.navigation_iv.setBackground(mContext.getResources().getDrawable(R.mipmap.tree_image1));
		viewHolder.navigation_iv.setAdjustViewBounds(true);
	}
	private void setSubAreaUi(Node node){
		// Fresh params with no margins undo a top-level row's margins on a recycled view.
		viewHolder.parent_ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		viewHolder.label.setTextSize(17);
		// Reset explicitly, because a recycled view may still carry the bold face from
		// setTopAreaUi.
		viewHolder.label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.blue_color));
		viewHolder.navigation_iv.setBackground(mContext.getResources().getDrawable(R.mipmap.tree_image2));
		viewHolder.navigation_iv.setAdjustViewBounds(true);
	}
	private void setStationUi(Node node){
		viewHolder.parent_ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		viewHolder.label.setTextSize(14);
		viewHolder.label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.gray_color));
		viewHolder.navigation_iv.setBackground(mContext.getResources().getDrawable(R.mipmap.tree_image3));
		viewHolder.navigation_iv.setAdjustViewBounds(true);
	}
	/**
	 * Holds one row's child views, so findViewById runs only when the row is first inflated.
	 */
	private final class ViewHolder{
		ImageView icon;
		TextView label;
		ImageView navigation_iv;
		LinearLayout godoit_ll;
		LinearLayout parent_ll;
	}
}
