/*
 * Adapts a list of countries to RecyclerView rows that read like "+218 (Libya)", with the code in
 * black and the name in grey. onCreateViewHolder inflates row_search, and MyViewHolder binds its
 * views. onBindViewHolder builds the styled text and sets a click listener. Tapping a row passes
 * that row's country to the listener given in the constructor.
 */
package com.tormetec.registration;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.js_utils.JsCountryUtils;

import java.util.ArrayList;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.MyViewHolder> {
    /**
     * Used only as the Context for resolving the two row colours.
     */
    BaseActivity baseActivity;
    /**
     * Receives the tapped country; CountryCodeActivity passes itself here.
     */
    JsCountryUtils.OnCountrySelectionListener onCountrySelectionListener;
    /**
     * Rows mirror this list, and getItemCount returns its size, so an empty list shows no rows.
     */
    ArrayList<JsCountryUtils.JsCCModal> list;

    public CountryCodeAdapter(BaseActivity baseActivity, ArrayList<JsCountryUtils.JsCCModal> list, JsCountryUtils.OnCountrySelectionListener onCountrySelectionListener) {
        this.baseActivity = baseActivity;
        this.list = list;
        this.onCountrySelectionListener = onCountrySelectionListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search, parent, false);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Example: phone code "218" and name "Libya" give "+218 " then "(Libya)". The trailing
        // space keeps the code and the name apart.
        JsCountryUtils.JsCCModal country = list.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String mPhoneCode = "+" + country.getPhoneCode() + " ";
        String mName = "(" + country.getName() + ")";
        Spannable spanCode = new SpannableString(mPhoneCode);

        // The span covers the whole code string; EXCLUSIVE_EXCLUSIVE keeps it from spreading to
        // text appended next to it.
        spanCode.setSpan(new ForegroundColorSpan(ContextCompat.getColor(baseActivity, R.color.color_black)), 0, mPhoneCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Spannable spanName = new SpannableString(mName);
        spanName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(baseActivity, R.color.color_6d6d6d)), 0, mName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(spanCode);
        builder.append(spanName);

        holder.txtRowSearchLocation.setText(builder);

        // The listener is set again on each bind, replacing the one left by the row's earlier
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's current position at click time, not the bound position, so a
                // row that has moved still reports its current country.
                onCountrySelectionListener.onCountryPick(list.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_rowSearch_location)
        TextView txtRowSearchLocation;
        @BindView(R.id.view_rowSearch_divider)
        View viewRowSearchDivider;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binds txtRowSearchLocation and viewRowSearchDivider from the row view before the
            // holder is used.
            ButterKnife.bind(this, itemView);
        }
    }
}
