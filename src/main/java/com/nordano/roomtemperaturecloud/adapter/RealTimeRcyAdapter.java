/*
 * Lists DetailRealTimeBean readings as rows of a time and a temperature. The time comes from ca
 * passed through GetTimeUtils.getHourTime2Millisecond. The temperature is cf printed with one
 * decimal and "℃". setData only swaps the list reference, so the caller must refresh the view.
 * Bound rows are tagged with their position, which the click handler forwards with the list to the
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
import com.nordano.roomtemperaturecloud.bean.DetailRealTimeBean;
import com.nordano.roomtemperaturecloud.listener.OnItemClickListener;
import com.nordano.roomtemperaturecloud.utils.GetTimeUtils;

import java.util.ArrayList;

public class RealTimeRcyAdapter extends RecyclerView.Adapter<RealTimeRcyAdapter.MyViewHolder>{
    private final LayoutInflater mFrom;
    private final Context mContext;
    private OnItemClickListener mOnItemClickListener=null;
    private ArrayList<DetailRealTimeBean> mData;

    public RealTimeRcyAdapter(Context context) {
        this.mFrom=LayoutInflater.from(context);
        this.mContext=context;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
     class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final TextView mTime;
        private final TextView mTempareture;

        public MyViewHolder(View view) {
            super(view);
            mTime= (TextView) view.findViewById(R.id.time_tv);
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = mFrom.inflate(R.layout.adapter_user_2hour_list, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder,int i) {
        // The formatter takes a string, so ca is converted with String.valueOf before formatting.
        myViewHolder.mTime.setText(GetTimeUtils.getHourTime2Millisecond(String.valueOf(mData.get(i).getCa())));
        // %.1f rounds half-up in the default locale; for example, 21.46 becomes "21.5℃".
        myViewHolder.mTempareture.setText(String.format("%.1f", mData.get(i).getCf()).concat("℃"));
        // Lets onClick report the position this recycled view was last bound to.
        myViewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return mData == null?0:mData.size();
    }
    /**
     * Stored by reference without notifying; the caller must call a notify method afterwards.
     */
    public void setData(ArrayList<DetailRealTimeBean> listBean) {
        this.mData=listBean;
    }
}
