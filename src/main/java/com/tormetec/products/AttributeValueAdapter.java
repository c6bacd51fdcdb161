/*
 * Lists the values of one attribute as tappable rows, each with a title, a price and a filled or
 * blank check icon. A tap runs the selection rules in setSelection: they change the is_my_selected
 * flags on the value objects and the attribute's my_attr_value_id, then notify the listener and
 * redraw every row. The constructor calls setDefalutSelection first, so a default value is marked
 * before the first bind. The flags are written into the list that attributeModal.getValue()
 * returned, so they also change what the attribute passed in holds.
 */
package com.tormetec.products;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;

import java.util.List;

public class AttributeValueAdapter extends RecyclerView.Adapter<AttributeValueAdapter.MyViewHolder> {
    BaseActivity baseActivity;
    List<ProductModal.Attribute.Value> list;
    ProductModal.Attribute attributeModal;
    SelectAttributeListeners selectAttributeListeners;

    public AttributeValueAdapter(BaseActivity baseActivity, ProductModal.Attribute attributeModal, SelectAttributeListeners selectAttributeListeners) {
        this.baseActivity = baseActivity;
        this.attributeModal = attributeModal;
        this.list = attributeModal.getValue();
        this.selectAttributeListeners = selectAttributeListeners;
        // This must stay after attributeModal and list are assigned, because the default check
        // reads both of them.
        setDefalutSelection(list);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_attrib_value_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        final ProductModal.Attribute.Value value = list.get(position);

        holder.txtRowAttributeValueValueTitle.setGravity(Gravity.CENTER_VERTICAL | (DatPharmaUtils.isArabic() ? Gravity.END : Gravity.START));
        holder.txtRowAttributeValuePrice.setGravity(Gravity.CENTER_VERTICAL | (DatPharmaUtils.isArabic() ? Gravity.END : Gravity.START));
        holder.txtRowAttributeValueValueTitle.setText(value.getValue());
        // The label and the formatted amount are joined with a single space, with the label first.
        holder.txtRowAttributeValuePrice.setText(String.format("%s %s", baseActivity.getString(R.string.lyd), DatPharmaUtils.getDoubleFormatedString(Double.valueOf(list.get(position).getSel_price()))));
        // Only a flag equal to 1 shows the filled icon; any other value shows the blank one.
        holder.imgRowAttributeValueCheck.setImageResource(value.getIs_my_selected() == 1 ? R.drawable.eclipsefilled : R.drawable.elicpseblank);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not captured at bind time, so it
                // stays right after rows move.
                setSelection(list.get(holder.getAdapterPosition()), holder);
            }
        });
    }

    //set selection on conditions
    private void setSelection(ProductModal.Attribute.Value value, MyViewHolder holder) {

        // Only a "single_selection" attribute changes any flags. For any other type the tap still
        // reaches the listener and triggers a redraw, but nothing changes state.
        if (attributeModal.getAttribute_type().equals("single_selection")) {//single selection is enabled for the attribute

            // With the attribute's default at "1", a selection can move but never be cleared. For
            // example, with A selected, tapping B sets A to 0 and B to 1 and stores B's id, while
            // tapping A again leaves everything as it was. A list with one value returns early,
            // with no listener call and no redraw.
            if (attributeModal.getDefault_().equals("1")) {//for attribute default is set
                //if there s only one attribute value then return
                if (list.size() == 1) {
                    return;
                }

                //if there are more than one attribute value and you want to unselect the  only one selected
                for (int i = 0; i < list.size(); i++) {
                    if (holder.getAdapterPosition() == i) {
                        if (list.get(i).getIs_my_selected() != 1) {
                            list.get(i).setIs_my_selected(1);
                            attributeModal.setMy_attr_value_id(list.get(i).getId());
                        }
                    } else {
                        list.get(i).setIs_my_selected(0);
                    }
                }

            } else {//for attribute default not set

                //if there are more than one attribute value and you want to click the radio again to switch off
                for (int i = 0; i < list.size(); i++) {
                    // Without a default, tapping the selected row turns it off. For example, with
                    // A selected, tapping A sets A to 0 and stores an empty id, so nothing is
                    // selected.
                    if (holder.getAdapterPosition() == i) {//if its a click of its own attr value
                        if (list.get(i).getIs_my_selected() != 1) {
                            list.get(i).setIs_my_selected(1);
                            attributeModal.setMy_attr_value_id(list.get(i).getId());

                        } else {
                            list.get(i).setIs_my_selected(0);
                            attributeModal.setMy_attr_value_id("");
                        }


                    } else {// other attr values
                        list.get(i).setIs_my_selected(0);
                    }
                }
            }
        }

        // The listener gets the attribute and the tapped row's position. The whole list is redrawn
        // because the flags of several rows may have changed.
        selectAttributeListeners.onUpdateAttribute(attributeModal, holder.getAdapterPosition());
        notifyDataSetChanged();
    }

    //auto set selection if default attribute
    private void setDefalutSelection(List<ProductModal.Attribute.Value> list) {

        // This runs only for a single_selection attribute whose default is "1", and it never calls
        // the listener.
        if (attributeModal.getDefault_().equals("1") && attributeModal.getAttribute_type().equals("single_selection")) {
            boolean defaultSelectionMade = false;
            int defaultpos = -1;

            //check for a selection already made and find the default value
            for (int i = 0; i < list.size(); i++) {
                // The loop notes whether any value is already selected and records the index of
                // the last value marked default. For example, with defaults at indexes 0 and 2,
                // defaultpos becomes 2.
                ProductModal.Attribute.Value value = list.get(i);
                if (value.getIs_my_selected() == 1) {
                    defaultSelectionMade = true;
                }
                if (value.getDefault_().equals("1")) {
                    defaultpos = i;
                }
            }

            //no selection then default selection is made, if a value is marked default
            if (defaultSelectionMade == false && defaultpos != -1) {
                // A value marked default is applied only when nothing is selected, so an existing
                // choice is always kept.
                list.get(defaultpos).setIs_my_selected(1);
                attributeModal.setMy_attr_value_id(list.get(defaultpos).getId());
            }

        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_rowAttributeValue_valueTitle)
        TextView txtRowAttributeValueValueTitle;
        @BindView(R.id.txt_rowAttributeValue_price)
        TextView txtRowAttributeValuePrice;
        @BindView(R.id.img_rowAttributeValue_check)
        ImageView imgRowAttributeValueCheck;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three annotated fields by id from this row's view.
            ButterKnife.bind(this, itemView);
        }
    }
}
