/*
 * Lists StationHourBean rows as a ranking in the order the list is given, since nothing here
 * sorts. Each row shows a 1-based rank, the name from getAa, and average, maximum and minimum
 * temperatures. Each temperature is printed with one decimal and coloured red at 24 or above, blue
 * below 18, and gray otherwise. A null value shows "--" in gray. Each row is tagged with its
 * position so a click can pass the position and the full list to the registered
 * OnItemClickListener.
 */
package com.nordano.roomtemperaturecloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.bean.StationHourBean;
import com.nordano.roomtemperaturecloud.listener.OnItemClickListener;

import java.util.ArrayList;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.MyViewHolder>{
    private final LayoutInflater mFrom;
    private final Context mContext;
    private OnItemClickListener mOnItemClickListener=null;
    private ArrayList<StationHourBean> mData;

    public RankingAdapter(Context context) {
        this.mFrom=LayoutInflater.from(context);
        this.mContext=context;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
     class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final TextView ranking_tv;
        private final TextView name_tv;
        private final TextView mTempareture;
         private final TextView max_temperature_tv;
         private final TextView min_temperature_tv;

         public MyViewHolder(View view) {
             super(view);
             ranking_tv= (TextView) view.findViewById(R.id.ranking_tv);
             name_tv= (TextView) view.findViewById(R.id.name_tv);
             mTempareture= (TextView) view.findViewById(R.id.temperature_tv);
             max_temperature_tv= (TextView) view.findViewById(R.id.max_temperature_tv);
             min_temperature_tv= (TextView) view.findViewById(R.id.min_temperature_tv);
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = mFrom.inflate(R.layout.adapter_ranking, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder,int i) {
        // Rank is just position plus one, so the caller must pass the list already in rank order.
        myViewHolder.ranking_tv.setText(String.valueOf(i+1));
        myViewHolder.name_tv.setText(mData.get(i).getAa());
        // The colour compares the raw value, not the printed one. For example, 23.97 prints as
        // "24.0" but stays gray because it is below 24; 17.9 is blue.
        if (mData.get(i).getAvg()!=null){
            myViewHolder.mTempareture.setText(String.format("%.1f", mData.get(i).getAvg()));
            if (mData.get(i).getAvg()>=24){
                myViewHolder.mTempareture.setTextColor(Color.RED);
            }else if (mData.get(i).getAvg()<18){
                myViewHolder.mTempareture.setTextColor(Color.BLUE);
            }else {
                myViewHolder.mTempareture.setTextColor(Color.GRAY);
            }
        }else {
            // Gray is reapplied so a recycled row does not keep an earlier red or blue.
            myViewHolder.mTempareture.setText("--");
            myViewHolder.mTempareture.setTextColor(Color.GRAY);
        }

        // Same display, bands and "--" fallback as the average, applied to the maximum.
        if (mData.get(i).getMax()!=null){
            myViewHolder.max_temperature_tv.setText(String.format("%.1f", mData.get(i).getMax()));
            if (mData.get(i).getMax()>=24){
                myViewHolder.max_temperature_tv.setTextColor(Color.RED);
            }else if (mData.get(i).getMax()<18){
                myViewHolder.max_temperature_tv.setTextColor(Color.BLUE);
            }else {
                myViewHolder.max_temperature_tv.setTextColor(Color.GRAY);
            }
        }else {
            myViewHolder.max_temperature_tv.setText("--");
            myViewHolder.max_temperature_tv.setTextColor(Color.GRAY);
        }
        // Same display, bands and "--" fallback as the average, applied to the minimum.
        if (mData.get(i).getMin()!=null){
            myViewHolder.min_temperature_tv.setText(String.format("%.1f", mData.get(i).getMin()));
            if (mData.get(i).getMin()>=24){
                myViewHolder.min_temperature_tv.setTextColor(Color.RED);
            }else if (mData.get(i).getMin()<18){
                myViewHolder.min_temperature_tv.setTextColor(Color.BLUE);
            }else {
                myViewHolder.min_temperature_tv.setTextColor(Color.GRAY);
            }
        }else {
            myViewHolder.min_temperature_tv.setText("--");
            myViewHolder.min_temperature_tv.setTextColor(Color.GRAY);
        }
        
        // Read back by onClick as the clicked position.
        myViewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return mData == null?0:mData.size();
    }
    /**
     * Stored by reference without notifying; the caller triggers the refresh.
     */
    public void setData(ArrayList<StationHourBean> listBean) {
        this.mData=listBean;
    }
}
