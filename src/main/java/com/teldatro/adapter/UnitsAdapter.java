/*
 * RecyclerView adapter that shows one item_units row per UnitsBean in the given list.
 * onCreateViewHolder inflates a row and builds a ClassifyHolder, which binds its views through
 * ButterKnife and then hands the row to ViewReset. onBindViewHolder copies a bean's name,
 * contacts, phones, address and remark into those views. Taps on a row's change and delete views
 * go, with the bean and its position, to the single OnClickListener set on the adapter, and are
 * ignored while none is set.
 */
package com.teldatro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiuyun.iot.R;
import com.teldatro.bean.UnitsBean;
import com.teldatro.widget.ViewReset;

import java.util.List;

public class UnitsAdapter extends RecyclerView.Adapter<UnitsAdapter.ClassifyHolder> {

    private Context context;
    /**
     * Rows are read from this list at bind time and its size is the item count, so it must not be
     * null. The adapter keeps the reference it was given.
     */
    private List<UnitsBean> listData;

    public UnitsAdapter(Context context, List<UnitsBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    @NonNull
    public ClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView, which adds the row itself.
        return new ClassifyHolder(LayoutInflater.from(context).inflate(R.layout.item_units, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyHolder holder, int position) {
        final UnitsBean item = listData.get(position);

        holder.tvName.setText(item.groupName);
        holder.tvContack1.setText("联系人1:" + item.contact1);
        holder.tvPhone1.setText(item.phone1);
        holder.tvContack2.setText("联系人2:" + item.contact2);
        holder.tvPhone2.setText(item.phone2);
        holder.tvAddress.setText(item.address);
        // Both branches set visibility because holders are recycled. Without the GONE branch, a
        // row with an empty or null mark could show the remark of the bean last bound to that
        // holder.
        if (!TextUtils.isEmpty(item.mark)) {
            holder.tvRemark.setText(item.mark);
            holder.layoutRemark.setVisibility(View.VISIBLE);
        } else {
            holder.layoutRemark.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on every bind, so a tap reports the holder's latest
        // bean and position. onClickListener is read at tap time, so a listener set after binding
        // still gets the tap.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null){
                    onClickListener.clickDelete(item,position);
                }
            }
        });
        holder.tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null){
                    onClickListener.clickChange(item,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class ClassifyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_utni_textview_name)
        TextView tvName;
        @BindView(R.id.item_utni_layout_contack1)
        LinearLayout layoutContack1;
        @BindView(R.id.item_utni_textview_contack1)
        TextView tvContack1;
        @BindView(R.id.item_utni_textview_phone1)
        TextView tvPhone1;
        @BindView(R.id.item_utni_layout_contack2)
        LinearLayout layoutContack2;
        @BindView(R.id.item_utni_textview_contack2)
        TextView tvContack2;
        @BindView(R.id.item_utni_textview_phone2)
        TextView tvPhone2;
        @BindView(R.id.item_utni_layout_address)
        LinearLayout layoutAddress;
        @BindView(R.id.item_utni_textview_address)
        TextView tvAddress;
        @BindView(R.id.item_utni_layout_remark)
        LinearLayout layoutRemark;
        @BindView(R.id.item_utni_textview_remark)
        TextView tvRemark;
        @BindView(R.id.item_utni_textview_change)
        TextView tvChange;
        @BindView(R.id.item_utni_textview_delete)
        TextView tvDelete;

        ClassifyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            new ViewReset().setViewsSize(itemView);
        }
    }

    private OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
    public interface OnClickListener{
        void clickDelete(UnitsBean item, int index);
        void clickChange(UnitsBean item, int index);
    }
}
