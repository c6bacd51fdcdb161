/*
 * Shows a product's attributes as a list: each row has the attribute name and a nested list of
 * that attribute's values, run by its own AttributeValueAdapter. Selection changes made in a
 * nested list are passed up through the listener given to this adapter, so the screen that owns it
 * hears about every attribute. The name's alignment follows whether DatPharmaUtils reports Arabic.
 * The adapter keeps the same list reference it was given, and getItemCount reads its size on each
 * call.
 */
package com.tormetec.products;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;

import java.util.ArrayList;

public class AttributeAdapterMain extends RecyclerView.Adapter<AttributeAdapterMain.MyViewHolder> {
    BaseActivity baseActivity;
    ArrayList<ProductModal.Attribute> list;
    SelectAttributeListeners selectAttributeListeners;

    public AttributeAdapterMain(BaseActivity baseActivity, ArrayList<ProductModal.Attribute> list, SelectAttributeListeners selectAttributeListeners) {
        this.baseActivity = baseActivity;
        this.list = list;
        this.selectAttributeListeners = selectAttributeListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_attrib_adapter_main, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Alignment is set on every bind, in both branches, because holders are recycled and must
        // not keep a previous row's alignment.
        if (DatPharmaUtils.isArabic()) {
            holder.txtRowAttribeAdapterMainAttributename.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            holder.txtRowAttribeAdapterMainAttributename.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        holder.txtRowAttribeAdapterMainAttributename.setText(list.get(position).getAttribute_name());
        // Each bind builds a new inner adapter, and its constructor may mark a default value on
        // this attribute before it is shown. The anonymous listener forwards its arguments
        // unchanged, so the position the outer listener receives is the tapped value's index in
        // the inner list, not this row's index.
        holder.resViewRowAttributeAdapterMainValue.setAdapter(new AttributeValueAdapter(baseActivity, list.get(position), new SelectAttributeListeners() {
            @Override
            public void onUpdateAttribute(ProductModal.Attribute attribute, int position) {
                selectAttributeListeners.onUpdateAttribute(attribute, position);

            }
        }));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_rowAttribeAdapterMain_attributename)
        TextView txtRowAttribeAdapterMainAttributename;
        @BindView(R.id.resView_rowAttributeAdapterMain_value)
        RecyclerView resViewRowAttributeAdapterMainValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // With nested scrolling off, the inner value list does not scroll on its own and moves
            // only with the outer list.
            resViewRowAttributeAdapterMainValue.setNestedScrollingEnabled(false);
        }
    }
}
