/*
 * Shows hourly DeviceHourHistoryBean rows. Each row has a time formatted from es, a signed gap
 * between ca and es coloured by its size, and cf as a one-decimal "℃" value. setData scans the
 * whole list before storing it to decide whether the gap column appears on every row or on none.
 * Rows are tagged with their position, and a click hands that position and the list to the
 * registered OnItemClickListener.
 */
package com.nordano.roomtemperaturecloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.bean.DeviceHourHistoryBean;
import com.nordano.roomtemperaturecloud.listener.OnItemClickListener;
import com.nordano.roomtemperaturecloud.utils.GetTimeUtils;

import java.util.ArrayList;

public class HorizontalRcyAdapter extends RecyclerView.Adapter<HorizontalRcyAdapter.MyViewHolder>{
    private final LayoutInflater mFrom;
    private final Context mContext;
    private OnItemClickListener mOnItemClickListener=null;
    private ArrayList<DeviceHourHistoryBean> mData;
    /**
     * Whether the list last given to setData has a row with a gap; only then is the gap column
     * shown.
     */
    private boolean caDiffes=false;
    public HorizontalRcyAdapter(Context context) {
        this.mFrom=LayoutInflater.from(context);
        this.mContext=context;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
     class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final TextView mTime;
        private final TextView mTempareture;
        private final TextView difference_value_tv;

        public MyViewHolder(View view) {
            super(view);
            mTime= (TextView) view.findViewById(R.id.time_tv);
            mTempareture= (TextView) view.findViewById(R.id.temperature_tv);
            difference_value_tv= (TextView) view.findViewById(R.id.difference_value_tv);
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
        View inflate = mFrom.inflate(R.layout.adapter_user_horizontal_list, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder,int i) {
        // Time and gap are filled only when both es and ca are present. Otherwise only the gap is
        // cleared, and the time view keeps whatever a recycled row last held.
        if (mData.get(i).getEs()!=null&&mData.get(i).getCa()!=null){
            myViewHolder.mTime.setText(GetTimeUtils.getHourTime(String.valueOf(mData.get(i).getEs())));
            Long es = mData.get(i).getEs();
            Long ca = mData.get(i).getCa();

            // The sign shows which side ca falls from es. For es 5000 and ca 3000, the text is "-"
            // plus 2000 formatted; ca greater gives "+"; equal values give empty text.
            if (es>ca){
                myViewHolder.difference_value_tv.setText("-".concat(GetTimeUtils.getMinuteAndsecond(String.valueOf(es- ca))));
            }else if (ca>es){
                myViewHolder.difference_value_tv.setText("+".concat(GetTimeUtils.getMinuteAndsecond(String.valueOf(ca- es))));
            }else {
                myViewHolder.difference_value_tv.setText("");
            }

            // Colour bands on the absolute difference: below 10000 uses color3, 10000 up to below
            // 60000 uses color2, and 60000 or more uses color1. For example, a gap of 2000 gives
            // color3 and 30000 gives color2.
            if (Math.abs(es-ca)<10000){
                myViewHolder.difference_value_tv.setTextColor(mContext.getResources().getColor(R.color.device2hour_color3));
            }else if (Math.abs(es-ca)>=10000&& Math.abs(es-ca)<1000*60){
                myViewHolder.difference_value_tv.setTextColor(mContext.getResources().getColor(R.color.device2hour_color2));
            }else if (Math.abs(es-ca)>=1000*60){
                myViewHolder.difference_value_tv.setTextColor(mContext.getResources().getColor(R.color.device2hour_color1));
            }else {
                myViewHolder.difference_value_tv.setTextColor(mContext.getResources().getColor(R.color.device2hour_color3));
            }

        }else {
            myViewHolder.difference_value_tv.setText("");
        }

        // Visibility is decided for the whole list, not per row: if any row has a gap, every row
        // shows the column, including rows whose text is blank.
        if (caDiffes) {
            myViewHolder.difference_value_tv.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.difference_value_tv.setVisibility(View.GONE);

        }
        // %.1f rounds half-up in the default locale, so 21.46 shows "21.5℃"; some locales print a
        // comma separator.
        myViewHolder.mTempareture.setText(String.format("%.1f", mData.get(i).getCf()).concat("℃"));
        myViewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return mData == null?0:mData.size();
    }
    public void setData(ArrayList<DeviceHourHistoryBean> listBean) {
        // Rows without es or ca have no gap, as in onBindViewHolder. A null listBean throws.
        caDiffes=false;
        // One row with a nonzero es minus ca is enough to set the flag; later rows cannot clear
        // it.
        for (int i = 0; i < listBean.size(); i++) {
            if (listBean.get(i).getEs()!=null&&listBean.get(i).getCa()!=null&&listBean.get(i).getEs()-listBean.get(i).getCa()!=0){
                caDiffes=true;
            }
        }

        // Stored by reference without notifying the RecyclerView; the caller must refresh it.
        this.mData=listBean;
    }
}
