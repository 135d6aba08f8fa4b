/*
 * Lists DeviceWeekHistoryBean rows, one per entry. Each row has a date label from
 * GetTimeUtils.getTimeToDay on es, and the maximum, minimum and average temperatures, each printed
 * with one decimal and "℃". No colouring or null fallback is applied. Rows are tagged with their
 * position so the click handler can pass the position and the list to the registered
 * OnItemClickListener.
 */
package com.nordano.roomtemperaturecloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.bean.DeviceWeekHistoryBean;
import com.nordano.roomtemperaturecloud.listener.OnItemClickListener;
import com.nordano.roomtemperaturecloud.utils.GetTimeUtils;

import java.util.ArrayList;

public class VerticalRcyAdapter extends RecyclerView.Adapter<VerticalRcyAdapter.MyViewHolder>{
    private final LayoutInflater mFrom;
    private final Context mContext;
    private OnItemClickListener mOnItemClickListener=null;
    private ArrayList<DeviceWeekHistoryBean> mData;

    public VerticalRcyAdapter(Context context) {
        this.mFrom=LayoutInflater.from(context);
        this.mContext=context;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
     class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final TextView mTime;
        private final TextView mMaxTemperature;
         private final TextView mMinTemperature;
        private final TextView mTempareture;

         public MyViewHolder(View view) {
             super(view);
             mTime= (TextView) view.findViewById(R.id.time_tv);
             mMaxTemperature= (TextView) view.findViewById(R.id.max_temperature_tv);
             mMinTemperature= (TextView) view.findViewById(R.id.min_temperature_tv);
             mTempareture= (TextView) view.findViewById(R.id.temperature_tv);
             view.setOnClickListener(this);
         }

         @Override
         public void onClick(View view) {
             if (mOnItemClickListener!=null){
                 mOnItemClickListener.onItemClick(view, (int)view.getTag(),mData);
             }

         }
     }
    @Override
    public VerticalRcyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = mFrom.inflate(R.layout.adapter_user_vertical_list, parent, false);
        VerticalRcyAdapter.MyViewHolder myViewHolder = new VerticalRcyAdapter.MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(VerticalRcyAdapter.MyViewHolder myViewHolder, int i) {
        // es is converted to a string because getTimeToDay takes its input as text.
        myViewHolder.mTime.setText(GetTimeUtils.getTimeToDay(String.valueOf(mData.get(i).getEs())));
        // Maximum, minimum and average use the same format; for example, a maximum of 25.04 shows
        // "25.0℃".
        myViewHolder.mMaxTemperature.setText(String.format("%.1f", mData.get(i).getMax()).concat("℃"));
        myViewHolder.mMinTemperature.setText(String.format("%.1f", mData.get(i).getMin()).concat("℃"));
        myViewHolder.mTempareture.setText(String.format("%.1f", mData.get(i).getAvg()).concat("℃"));
        // Read back by onClick to report which row was tapped.
        myViewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return mData == null?0:mData.size();
    }
    /**
     * Stored by reference without notifying; call notifyDataSetChanged or similar after this.
     */
    public void setData(ArrayList<DeviceWeekHistoryBean> listBean) {
        this.mData=listBean;
    }
}
