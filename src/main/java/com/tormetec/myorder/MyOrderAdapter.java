/*
 * Drives a RecyclerView list of orders, with one MyOrderModal per row. onCreateViewHolder inflates
 * the row layout, and MyViewHolder binds its views through ButterKnife. onBindViewHolder fills the
 * name, price, order number, date and coloured status, then uses the order status to choose
 * whether the cancel button, review button or rating bar is shown. Tapping a row opens
 * OrderDetailActivity with the order as JSON. Taps on cancel and review go to a
 * MyOrderAdapterClickListener. The adapter keeps the caller's list object itself, and addAllData
 * and clearAndAddAllData change that same list before redrawing.
 */
package com.tormetec.myorder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.utils.DateUtils;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.apache.commons.lang3.StringUtils;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> {

    BaseActivity baseActivity;
    /**
     * The caller's list is stored by reference, not copied. The data methods below and the click
     * handlers all read this one list.
     */
    ArrayList<MyOrderModal> list;
    /**
     * Receives cancel and review taps from every row.
     */
    MyOrderAdapterClickListener myOrderAdapterClickListener;

    public MyOrderAdapter(BaseActivity baseActivity, ArrayList<MyOrderModal> list, MyOrderAdapterClickListener myOrderAdapterClickListener) {
        this.baseActivity = baseActivity;
        this.list = list;
        this.myOrderAdapterClickListener = myOrderAdapterClickListener;
    }

    /**
     * Stores no click listener, so myOrderAdapterClickListener keeps its default null here.
     */
    public MyOrderAdapter(BaseActivity baseActivity, ArrayList<MyOrderModal> list) {
        this.baseActivity = baseActivity;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. parent is
        // passed only so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MyOrderModal modal = list.get(position);
        // The first detail entry's title names the row. When the detail list is absent or that
        // title is null or empty, the prescription label is shown instead.
        String title = modal.getOrderDetail() == null ? null : modal.getOrderDetail().get(0).getProd_title();
        holder.txtRowMyOrderName.setText(StringUtils.isNoneEmpty(title) ? title : baseActivity.getString(R.string.prescription));

        // final_total arrives as a string. The price shows only when it parses above zero, so "0"
        // or "-3" hide the price and "12.5" shows the lyd label followed by the formatted amount.
        // A value that cannot be parsed throws from parseDouble.
        if (Double.parseDouble(modal.getFinal_total()) > 0.0) {
            final double price = Double.valueOf(modal.getFinal_total());

            holder.txtRowMyOrderPtice.setText(String.format("%s %s", baseActivity.getString(R.string.lyd),
                    DatPharmaUtils.getDoubleFormatedString(price)));
            // The price is made visible again explicitly because a recycled holder may still be
            // hidden from an earlier zero-total row.
            holder.txtRowMyOrderPtice.setVisibility(View.VISIBLE);
        } else holder.txtRowMyOrderPtice.setVisibility(View.GONE);

        holder.txtRowMyOrderOrdeno.setText(String.format("%s %s", baseActivity.getString(R.string.orderno_colan), modal.getOrder_id()));
        // Converts the server timestamp pattern "yyyy-MM-dd HH:mm:ss" into a month-name form with
        // 12-hour time and AM/PM.
        holder.txtRowMyOrderDate.setText(DateUtils.changeDateFormat("yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy hh:mm a", modal.getDate_time()));
        holder.txtRowMyOrderOrderStatus.setText(modal.getOrder_status());
        // getStatusColor returns a colour resource id, which ContextCompat resolves to the actual
        // colour for this activity's theme.
        holder.txtRowMyOrderOrderStatus.setTextColor(ContextCompat.getColor(baseActivity, getStatusColor(modal)));

        // Each click handler reads getAdapterPosition when tapped, not the position captured at
        // bind time. This way the handler acts on the row's current item even after the list has
        // shifted.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key "MY_ORDER_MODAl" must match, spelling included, the key that
                // OrderDetailActivity reads when it rebuilds the order.
                baseActivity.startActivity(new Intent(baseActivity, OrderDetailActivity.class)
                        .putExtra("MY_ORDER_MODAl", AppClass.getGson().toJson(list.get(holder.getAdapterPosition()))));
            }
        });

        holder.txtRowMyOrderCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the host the row's current position and order so it can start the cancel
                // flow.
                myOrderAdapterClickListener.clickForCancelOrder(holder.getAdapterPosition(), list.get(holder.getAdapterPosition()));
            }
        });

        holder.txtRowMyOrderGiveRevies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myOrderAdapterClickListener.clickForrating(holder.getAdapterPosition(), list.get(holder.getAdapterPosition()));
            }
        });


        // Replaces the raw status text set above with the display text. The colour chosen from the
        // raw status key is kept.
        holder.txtRowMyOrderOrderStatus.setText(modal.getOrder_status_text());

        // Show the cancel button, review button or rating depending on the order status
        switch (modal.getOrder_status()) {
            case "placed": {
                holder.txtRowMyOrderCancelOrder.setVisibility(View.VISIBLE);
                holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);
                break;
            }
            case "pending": {
                holder.txtRowMyOrderCancelOrder.setVisibility(View.VISIBLE);
                holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);
                break;
            }
            case "confirmed": {
                holder.txtRowMyOrderCancelOrder.setVisibility(View.VISIBLE);
                holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);

                break;
            }

            case "ready_for_pickup": {
                holder.txtRowMyOrderCancelOrder.setVisibility(View.VISIBLE);
                holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);


                break;
            }
            case "dispatched": {
                holder.txtRowMyOrderCancelOrder.setVisibility(View.VISIBLE);
                holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);

                break;
            }
            // Completed orders never offer cancel. They show either the stored rating or the
            // review button, never both.
            case "order_completed": {
                holder.txtRowMyOrderCancelOrder.setVisibility(View.GONE);

                // The comparison is exact and case-sensitive: only "Yes" counts as reviewed. Any
                // other value, such as "yes" or "No", shows the review button.
                if (list.get(position).getIs_reviewed().equals("Yes")) {
                    holder.ratingBarRowMyOrderRating.setVisibility(View.VISIBLE);
                    holder.ratingBarRowMyOrderRating.setRating(list.get(position).getRate());
                    holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                } else {
                    holder.txtRowMyOrderGiveRevies.setVisibility(View.VISIBLE);
                    holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);
                }
                break;
            }
            case "returned": {
                holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);
                holder.txtRowMyOrderCancelOrder.setVisibility(View.GONE);
                holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                break;
            }
            case "order_cancelled": {
                holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);
                holder.txtRowMyOrderCancelOrder.setVisibility(View.GONE);
                holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                break;
            }
            case "packed": {
                holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);
                holder.txtRowMyOrderCancelOrder.setVisibility(View.VISIBLE);
                holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                break;
            }
            case "out_for_delivery": {
                holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);
                holder.txtRowMyOrderCancelOrder.setVisibility(View.VISIBLE);
                holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                break;
            }

            case "rejected": {
                holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);
                holder.txtRowMyOrderCancelOrder.setVisibility(View.GONE);
                holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                break;
            }
            case "payment_cancelled": {
                holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);
                holder.txtRowMyOrderCancelOrder.setVisibility(View.VISIBLE);
                holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                break;
            }
            case "order_return_request": {
                holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);
                holder.txtRowMyOrderCancelOrder.setVisibility(View.GONE);
                holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                break;
            }
            case "payment_failed": {
                holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);
                holder.txtRowMyOrderCancelOrder.setVisibility(View.VISIBLE);
                holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                break;
            }
            case "not_found": {
                holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);
                holder.txtRowMyOrderCancelOrder.setVisibility(View.GONE);
                holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                break;
            }
            default: {
                holder.ratingBarRowMyOrderRating.setVisibility(View.GONE);
                holder.txtRowMyOrderCancelOrder.setVisibility(View.GONE);
                holder.txtRowMyOrderGiveRevies.setVisibility(View.GONE);
                break;

            }
        }


    }

    /**
     * Maps the raw order status key to a colour resource id. Four failure-type statuses share
     * color_ff0000: order_cancelled, rejected, payment_cancelled and payment_failed. An unlisted
     * status falls back to colorPrimary, the same colour as order_completed.
     */
    private int getStatusColor(MyOrderModal modal) {
        switch (modal.getOrder_status()) {

            case "placed": {
                return R.color.color_14BEF0;
            }
            case "pending": {
                return R.color.color_33ad65;
            }
            case "confirmed": {
                return R.color.color_008000;
            }
            case "ready_for_pickup": {
                return R.color.color_8000ff;
            }
            case "dispatched": {
                return R.color.color_547d8b;
            }
            case "order_completed": {
                return R.color.colorPrimary;
            }
            case "returned": {
                return R.color.color_F38367;
            }
            case "order_cancelled": {
                return R.color.color_ff0000;
            }
            case "packed": {
                return R.color.color_B38758;
            }
            case "out_for_delivery": {
                return R.color.color_E60049;
            }
            case "rejected": {
                return R.color.color_ff0000;
            }
            case "payment_cancelled": {
                return R.color.color_ff0000;
            }
            case "order_return_request": {
                return R.color.color_EB5469;
            }
            case "payment_failed": {
                return R.color.color_ff0000;
            }
            case "not_found": {
                return R.color.color_002750;
            }
            default:
                return R.color.colorPrimary;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends after the existing rows in the shared list and then redraws every row instead of
     * inserting only the new range.
     */
    public void addAllData(ArrayList<MyOrderModal> result) {
        this.list.addAll(result);
        notifyDataSetChanged();
        notifyDataSetChanged();
    }

    /**
     * Empties and refills the same list object rather than replacing it. Any other holder of that
     * reference therefore sees the new contents too.
     */
    public void clearAndAddAllData(ArrayList<MyOrderModal> result) {
        this.list.clear();
        this.list.addAll(result);
        notifyDataSetChanged();
        notifyDataSetChanged();
    }

    /**
     * The fields are package-private so the binding class in this package can assign them
     * directly. ButterKnife.bind in the constructor fills all nine before the holder is returned.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_rowMyOrder_name)
        TextView txtRowMyOrderName;
        @BindView(R.id.txt_rowMyOrder_ptice)
        TextView txtRowMyOrderPtice;
        @BindView(R.id.txt_rowMyOrder_ordeno)
        TextView txtRowMyOrderOrdeno;
        @BindView(R.id.txt_rowMyOrder_date)
        TextView txtRowMyOrderDate;
        @BindView(R.id.txt_rowMyOrder_orderStatus)
        TextView txtRowMyOrderOrderStatus;
        @BindView(R.id.txt_rowMyOrder_cancelOrder)
        TextView txtRowMyOrderCancelOrder;
        @BindView(R.id.txt_rowMyOrder_giveRevies)
        TextView txtRowMyOrderGiveRevies;
        @BindView(R.id.rel_rowMyOrder_orderActionss)
        RelativeLayout relRowMyOrderOrderActionss;
        @BindView(R.id.ratingBar_rowMyOrder_rating)
        MaterialRatingBar ratingBarRowMyOrderRating;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen hosting the list. Each method receives the adapter position at tap
     * time along with the order found there.
     */
    public interface MyOrderAdapterClickListener {
        public void clickForCancelOrder(int position, MyOrderModal modal);

        public void clickForrating(int position, MyOrderModal modal);
    }
}
