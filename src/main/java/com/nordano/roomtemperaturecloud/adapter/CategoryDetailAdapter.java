/*
 * Binds a list of DetailRealTimeBean readings to rows. Each row shows a 1-based position, a label
 * joined from two bean strings, a temperature coloured by band, and a trend icon. setData only
 * stores the list by reference, so the caller must refresh the RecyclerView afterwards.
 * onBindViewHolder tags each row's itemView with its position. The view holder's click handler
 * reads that tag back and passes the position and the whole list to the listener set by
 * setOnItemClickListener.
 */
package com.nordano.roomtemperaturecloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.bean.DetailRealTimeBean;
import com.nordano.roomtemperaturecloud.listener.OnItemClickListener;

import java.util.ArrayList;

public class CategoryDetailAdapter extends RecyclerView.Adapter<CategoryDetailAdapter.MyViewHolder>{
    private final LayoutInflater mFrom;
    private final Context mContext;
    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener=null;
    /**
     * Null before setData, which getItemCount reports as zero rows, so no bind happens until a
     * list is set.
     */
    private ArrayList<DetailRealTimeBean> mData;

    public CategoryDetailAdapter(Context context) {
        this.mFrom=LayoutInflater.from(context);
        this.mContext=context;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
     /**
      * Non-static so onClick reads the adapter's current listener and list at click time, not at
      * holder creation.
      */
     class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final TextView mOrderNumber;
        private final TextView mAdviceAddress;
        private final TextView mTempareture;
         private final ImageView mTrend_iv;

         public MyViewHolder(View view) {
             super(view);
             mOrderNumber= (TextView) view.findViewById(R.id.order_number_tv);
             mAdviceAddress= (TextView) view.findViewById(R.id.advice_address_tv);
             mTempareture= (TextView) view.findViewById(R.id.temperature_tv);
             mTrend_iv= (ImageView) view.findViewById(R.id.trend_iv);
             view.setOnClickListener(this);
         }

         @Override
         public void onClick(View view) {
             if (mOnItemClickListener!=null){
                 // The tag is the position stored by the latest onBindViewHolder for this recycled
                 // view.
                 mOnItemClickListener.onItemClick(view, (int)view.getTag(),mData);
             }

         }
     }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = mFrom.inflate(R.layout.adapter_catetory_detail, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder,int i) {
        // Position 0 shows "1", position 1 shows "2", and so on.
        myViewHolder.mOrderNumber.setText(String.valueOf(i+1));
        // Both strings must be non-null, since String.concat throws on a null receiver or
        // argument.
        myViewHolder.mAdviceAddress.setText(mData.get(i).getV_aa().concat(mData.get(i).getAm()));
        // 24 and above is red, below 18 is blue, and the range in between is gray; e.g. 24 → red,
        // 20 → gray, 17 → blue.
        if (mData.get(i).getCf()!=null){
            myViewHolder.mTempareture.setText(String.valueOf(mData.get(i).getCf()));
            if (mData.get(i).getCf()>=24){
                myViewHolder.mTempareture.setTextColor(Color.RED);
            }else if (mData.get(i).getCf()<18){
                myViewHolder.mTempareture.setTextColor(Color.BLUE);
            }else {
                myViewHolder.mTempareture.setTextColor(Color.GRAY);
            }
        }else {
            // Color is set again here because a recycled holder may still carry red or blue from
            // an earlier row.
            myViewHolder.mTempareture.setText("--");
            myViewHolder.mTempareture.setTextColor(Color.GRAY);
        }
        // 1 shows the up icon and -1 shows the down icon. Any other value, or null, shows
        // write_bg, which also replaces an arrow left on a recycled view.
        if (mData.get(i).getTrend()!=null){
            if (mData.get(i).getTrend() == 1) {
                myViewHolder.mTrend_iv.setBackground(mContext.getResources().getDrawable(R.mipmap.up));
            } else if (mData.get(i).getTrend() == -1) {
                myViewHolder.mTrend_iv.setBackground(mContext.getResources().getDrawable(R.mipmap.down));
            }else {
                myViewHolder.mTrend_iv.setBackground(mContext.getResources().getDrawable(R.mipmap.write_bg));
            }
        }else {
            myViewHolder.mTrend_iv.setBackground(mContext.getResources().getDrawable(R.mipmap.write_bg));
        }
        myViewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return mData == null?0:mData.size();
    }
    /**
     * Stores the list by reference and does not notify; call notifyDataSetChanged or similar after
     * this.
     */
    public void setData(ArrayList<DetailRealTimeBean> listBean) {
        this.mData=listBean;
    }
}
