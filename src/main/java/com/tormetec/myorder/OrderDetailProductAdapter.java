package com.tormetec.myorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * The lines of one order on the order detail screen. A cart order ("1") shows each product with
 * its options, quantity and line price; a prescription order ("2") shows each uploaded picture
 * under the prescription label, with no quantity or price.
 */
public class OrderDetailProductAdapter extends RecyclerView.Adapter<OrderDetailProductAdapter.MyViewHolder> {

    BaseActivity baseActivity;
    List<MyOrderModal.OrderDetail> list;
    String orderType;

    public OrderDetailProductAdapter(BaseActivity baseActivity, List<MyOrderModal.OrderDetail> list, String orderType) {
        this.baseActivity = baseActivity;
        this.list = list;
        this.orderType = orderType;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_detail_product, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MyOrderModal.OrderDetail modal = list.get(position);

        if (StringUtils.isNotEmpty(modal.getProd_img())) {
            ImageLoader.getInstance().displayImage(modal.getProd_img(), holder.imgRowOrderDetailProduct, AppClass.optionsProductList);
        } else {
            holder.imgRowOrderDetailProduct.setImageResource(R.drawable.place);
        }

        // Same rule as the my-orders row: a line with no title is a prescription picture
        if ("2".equals(orderType) || StringUtils.isEmpty(modal.getProd_title())) {
            holder.txtRowOrderDetailTitle.setText(baseActivity.getString(R.string.prescription));
            holder.txtRowOrderDetailAttributes.setVisibility(View.GONE);
            holder.txtRowOrderDetailQty.setVisibility(View.GONE);
            holder.txtRowOrderDetailPrice.setVisibility(View.GONE);
            return;
        }

        holder.txtRowOrderDetailTitle.setText(modal.getProd_title());

        if (StringUtils.isNotEmpty(modal.getAtt_value())) {
            holder.txtRowOrderDetailAttributes.setVisibility(View.VISIBLE);
            holder.txtRowOrderDetailAttributes.setText(modal.getAtt_value());
        } else {
            holder.txtRowOrderDetailAttributes.setVisibility(View.GONE);
        }

        // The line price is one piece's price times the quantity, e.g. 2 x 12.5 shows 25
        double qty = NumberUtils.toDouble(modal.getQty());
        double price = NumberUtils.toDouble(modal.getSel_price());
        holder.txtRowOrderDetailQty.setVisibility(View.VISIBLE);
        holder.txtRowOrderDetailQty.setText(String.format("%s %s", baseActivity.getString(R.string.qty_colan),
                DatPharmaUtils.getDoubleFormatedString(qty)));
        holder.txtRowOrderDetailPrice.setVisibility(View.VISIBLE);
        holder.txtRowOrderDetailPrice.setText(String.format("%s %s", baseActivity.getString(R.string.lyd),
                DatPharmaUtils.getDoubleFormatedString(qty * price)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_rowOrderDetail_product)
        ImageView imgRowOrderDetailProduct;
        @BindView(R.id.txt_rowOrderDetail_title)
        TextView txtRowOrderDetailTitle;
        @BindView(R.id.txt_rowOrderDetail_attributes)
        TextView txtRowOrderDetailAttributes;
        @BindView(R.id.txt_rowOrderDetail_qty)
        TextView txtRowOrderDetailQty;
        @BindView(R.id.txt_rowOrderDetail_price)
        TextView txtRowOrderDetailPrice;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
