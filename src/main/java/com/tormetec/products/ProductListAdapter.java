/*
 * Shows ProductModal items as RecyclerView rows with an image, title, prices, discount, quantity
 * counter and plus, minus and delete buttons, either in product-list mode or in cart mode chosen
 * by setCartView. onCreateViewHolder inflates row_productlist, MyViewHolder binds and sizes its
 * views, and onBindViewHolder fills them from the model and attaches click listeners. The plus,
 * minus and delete handlers pass the product to BaseActivity's cart methods and then notify the
 * UpdateCartListener, and plus and minus first change the model's cart quantity. The list passed
 * to the constructor is kept by reference and changed in place by clearList, addList and the
 * handlers, and getArrayList returns that same list.
 */
package com.tormetec.products;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.js_listeners.JsOnAdapterItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHolder> {

	BaseActivity baseActivity;
	ArrayList<ProductModal> list;
	JsOnAdapterItemClickListener jsOnAdapterItemClickListenerl;
	UpdateCartListener updateCartListener;
	/**
	 * Read when each holder is built (for delete button visibility) and at every bind and click,
	 * so it should be set before rows are created.
	 */
	private boolean isCartView = false;

	/**
	 * This constructor leaves the item-click listener null, so row taps and plus or minus on type
	 * "2" products do nothing.
	 */
	public ProductListAdapter(BaseActivity baseActivity, ArrayList<ProductModal> list, UpdateCartListener updateCartListener) {
		this.baseActivity = baseActivity;
		this.list = list;
		this.updateCartListener = updateCartListener;
	}
	public ProductListAdapter(BaseActivity baseActivity, ArrayList<ProductModal> list,
			UpdateCartListener updateCartListener, JsOnAdapterItemClickListener jsOnAdapterItemClickListenerl) {
		this.baseActivity = baseActivity;
		this.list = list;
		this.updateCartListener = updateCartListener;
		this.jsOnAdapterItemClickListenerl = jsOnAdapterItemClickListenerl;
	}

	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_productlist, parent, false);
		return new MyViewHolder(row);
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

		// my_price and my_sell_price are filled from the string price fields only while they are
		// still 0, so a value set earlier survives rebinding. A price string that is not a number
		// makes parseDouble throw.
		final ProductModal modal = list.get(position);

		if (modal.getMy_price() == 0)
			modal.setMy_price(Double.parseDouble(modal.getPrice()));

		if (modal.getMy_sell_price() == 0)
			modal.setMy_sell_price(Double.parseDouble(modal.getSel_price()));

		// The first image is loaded into both the visible image and imgRowProductlistTemp, the
		// view handed to UpdateCartListener. With no images, both show the place drawable.
		if (modal.getImages().size() > 0) {
			ImageLoader.getInstance().displayImage(list.get(position).getImages().get(0).getProd_img(), holder.imgRowProductlistTemp, AppClass.optionsProductList);
			ImageLoader.getInstance().displayImage(list.get(position).getImages().get(0).getProd_img(), holder.imgRowProductlist, AppClass.optionsProductList);
		} else {
			holder.imgRowProductlistTemp.setImageResource(R.drawable.place);
			holder.imgRowProductlist.setImageResource(R.drawable.place);
		}

		holder.txtRowProductlistTitle.setText(modal.getProd_title());
		holder.txtRowProductlistPrice.setText(String.format("%s %s", baseActivity.getString(R.string.lyd), DatPharmaUtils.getDoubleFormatedString(modal.getMy_sell_price())));
		holder.txtRowProductlistCustoffprice.setText(String.format("%s %s", baseActivity.getString(R.string.lyd), DatPharmaUtils.getDoubleFormatedString(modal.getMy_price())));
		// The flag is OR'd into the existing paint flags so the original price is struck through
		// without losing the other flags.
		holder.txtRowProductlistCustoffprice.setPaintFlags(holder.txtRowProductlistCustoffprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.txtRowProductlistCount.setText(String.valueOf(modal.getMy_qty_added_to_cart()));

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The position is read when the click happens rather than captured at bind time,
				// so the handler uses the row's current item. Row taps are forwarded only outside
				// cart mode.
				if (!isCartView && jsOnAdapterItemClickListenerl != null) {
					jsOnAdapterItemClickListenerl.onItemClick(list.get(holder.getAdapterPosition()), holder.getAdapterPosition());
				}
			}
		});

		if (isCartView) {
			holder.txtRowProductListAttributes.setVisibility(View.VISIBLE);
			holder.txtRowProductListAttributes.setText(getAttributes(list.get(position).getAttribute()));
		} else {
			holder.txtRowProductListAttributes.setVisibility(View.GONE);
		}

		if (modal.getPrescription().equals("1")) {
			holder.llRowProductListPrescriptionView.setVisibility(View.VISIBLE);
		} else {
			holder.llRowProductListPrescriptionView.setVisibility(View.INVISIBLE);
		}

		// When percent_off is non-empty, the struck-through price is shown. In cart mode the
		// percentage is recomputed from the two prices: sell 80 and price 100 give 100 - 8000/100
		// = 20, shown as "20.00 %", and a result of 0 or less hides it. Outside cart mode the
		// percent_off text is shown as it is.
		if (StringUtils.isNotEmpty(modal.getPercent_off())) {
			holder.txtRowProductlistCustoffprice.setVisibility(View.VISIBLE);
			holder.txtRowProductlistPersentage.setText(modal.getPercent_off());

			if(isCartView){
				double cutPricePercent = 100.0 - ((100.0 * list.get(position).getMy_sell_price()) / list.get(position).getMy_price());
				if (cutPricePercent > 0){
					holder.txtRowProductlistPersentage.setText(String.format(Locale.US, "%.2f %%", cutPricePercent));
					holder.txtRowProductlistPersentage.setVisibility(View.VISIBLE);
				}else {
					holder.txtRowProductlistPersentage.setVisibility(View.GONE);
				}
			}else {
				holder.txtRowProductlistPersentage.setVisibility(View.VISIBLE);
			}
		} else {
			holder.txtRowProductlistCustoffprice.setVisibility(View.GONE);
			holder.txtRowProductlistPersentage.setVisibility(View.GONE);
		}

		holder.imgRowProductlistPlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Outside cart mode, a product whose type is "2" goes to the item-click listener
				// instead of having its quantity changed.
				if(list.get(holder.getAdapterPosition()).getProd_type().equals("2") && !isCartView){
					if (jsOnAdapterItemClickListenerl != null) {
						jsOnAdapterItemClickListenerl.onItemClick(list.get(holder.getAdapterPosition()), holder.getAdapterPosition());
					}
				}else {
					// Stock is parsed from a string. Stock of 0 or less, or a quantity already at
					// stock (stock "5" with 5 in the cart), shows the out_of_stock snackbar and
					// leaves the count unchanged.
					if (Integer.parseInt(list.get(holder.getAdapterPosition()).getStock()) <= 0) {
						baseActivity.showSnackbar(baseActivity.getString(R.string.out_of_stock));
						return;
					}

					if (Integer.parseInt(list.get(holder.getAdapterPosition()).getStock()) <= list.get(holder.getAdapterPosition()).getMy_qty_added_to_cart()) {
						baseActivity.showSnackbar(baseActivity.getString(R.string.out_of_stock));
						return;
					}

					// The quantity is raised on the model before addToCart receives it, and
					// notifyItemChanged then rebinds the row so the counter text shows the new
					// value.
					ProductModal modal = list.get(holder.getAdapterPosition());
					modal.setMy_qty_added_to_cart(modal.getMy_qty_added_to_cart() + 1);
					list.set(holder.getAdapterPosition(), modal);

					baseActivity.addToCart(modal, false);

					if (updateCartListener != null)
						updateCartListener.onCartUpdate(holder.imgRowProductlistTemp, true);

					notifyItemChanged(holder.getAdapterPosition());
				}
			}
		});
		holder.imgRowProductlistMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(list.get(holder.getAdapterPosition()).getProd_type().equals("2") && !isCartView){
					if (jsOnAdapterItemClickListenerl != null) {
						jsOnAdapterItemClickListenerl.onItemClick(list.get(holder.getAdapterPosition()), holder.getAdapterPosition());
					}
				} else {
					 ProductModal modal = list.get(holder.getAdapterPosition());
					 // Returning at 0 keeps the quantity from going negative and skips
					 // removeFromCart and the listener.
					 if (modal.getMy_qty_added_to_cart() == 0)
					      return;
					 modal.setMy_qty_added_to_cart(modal.getMy_qty_added_to_cart() - 1);
					 list.set(holder.getAdapterPosition(), modal);

					 baseActivity.removeFromCart(modal);

					 if (updateCartListener != null)
					      updateCartListener.onCartUpdate(holder.imgRowProductlistTemp, false);

					 notifyItemChanged(holder.getAdapterPosition());
				}
			}
		});

		holder.imgRowProductListDeletFromCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Removes the whole product through BaseActivity. This handler does not change the
				// list, the quantity or the row itself.
				baseActivity.removeProductFromCart(list.get(holder.getAdapterPosition()));
				if (updateCartListener != null)
					updateCartListener.onCartUpdate(holder.imgRowProductlistTemp, false);
			}
		});
	}

	/**
	 * Adds one line for each attribute whose my_attr_value_id is non-empty, made of the name, ": "
	 * and every value with is_my_selected == 1, appended with no separator. Lines are joined by
	 * newlines, so Size with Large selected and Color with Red gives "Size: Large\nColor: Red". An
	 * empty list gives an empty string.
	 */
	private String getAttributes(ArrayList<ProductModal.Attribute> attributeList) {
		StringBuilder result = new StringBuilder();

		for (int i = 0; i < attributeList.size(); i++) {
			if (StringUtils.isNotEmpty(attributeList.get(i).getMy_attr_value_id())) {
				if(result.length() > 0)
					result.append("\n");

				result.append(attributeList.get(i).getAttribute_name()).append(": ");
				List<ProductModal.Attribute.Value> valueList = attributeList.get(i).getValue();
				for (int j = 0; j < valueList.size(); j++) {
					if (valueList.get(j).getIs_my_selected() == 1) {
						result.append(valueList.get(j).getValue());
					}
				}
			}
		}

		return result.toString();
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public void clearList() {
		list.clear();
		notifyDataSetChanged();
	}

	/**
	 * With isClear true the new items replace the contents; with false they are appended.
	 * notifyDataSetChanged rebinds every row either way.
	 */
	public void addList(boolean isClear, ArrayList<ProductModal> arrayList) {

		if (isClear)
			list.clear();

		list.addAll(arrayList);
		notifyDataSetChanged();
	}

	public ArrayList<ProductModal> getArrayList() {
		return list;
	}

	public void setCartView(boolean cartView) {
		isCartView = cartView;
	}

	/**
	 * Called after each plus, minus or delete handled in the adapter, with the row's temp image
	 * view and true for an addition or false for a removal.
	 */
	public interface UpdateCartListener {
		void onCartUpdate(ImageView imgView, boolean isAdded);
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.img_rowProductlist)
		ImageView imgRowProductlist;
		@BindView(R.id.txt_rowProductlist_title)
		TextView txtRowProductlistTitle;
		@BindView(R.id.ll_rowProductList_prescriptionView)
		LinearLayout llRowProductListPrescriptionView;
		@BindView(R.id.img_rowProductlist_minus)
		ImageView imgRowProductlistMinus;
		@BindView(R.id.txt_rowProductlist_count)
		TextView txtRowProductlistCount;
		@BindView(R.id.img_rowProductlist_plus)
		ImageView imgRowProductlistPlus;
		@BindView(R.id.txt_rowProductlist_price)
		TextView txtRowProductlistPrice;
		@BindView(R.id.txt_rowProductlist_custoffprice)
		TextView txtRowProductlistCustoffprice;
		@BindView(R.id.txt_rowProductlist_persentage)
		TextView txtRowProductlistPersentage;
		@BindView(R.id.img_rowProductList_deletFromCart)
		ImageView imgRowProductListDeletFromCart;
		@BindView(R.id.txt_rowProductList_attributes)
		TextView txtRowProductListAttributes;
		@BindView(R.id.img_rowProductlist_temp)
		ImageView imgRowProductlistTemp;

		public MyViewHolder(View itemView) {
			super(itemView);
			// Binding has to run first because the sizing below reads imgRowProductlist and
			// imgRowProductlistTemp.
			ButterKnife.bind(this, itemView);

			// Square product images sized relative to the screen width
			float screenWidthPx = baseActivity.getResources().getDisplayMetrics().widthPixels;
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgRowProductlist.getLayoutParams();
			// Width and height both become screen width × 100 / 320, so a 1080 px screen gives 337
			// after the int cast. The cast requires the image's layout params to be
			// FrameLayout.LayoutParams.
			layoutParams.height = layoutParams.width = (int)((screenWidthPx * 100)/320);

			screenWidthPx = baseActivity.getResources().getDisplayMetrics().widthPixels;
			layoutParams = (FrameLayout.LayoutParams) imgRowProductlistTemp.getLayoutParams();
			layoutParams.height = layoutParams.width = (int)((screenWidthPx * 100)/320);

			// isCartView is read only here, when the holder is created, so a holder keeps this
			// delete button visibility for as long as it is reused.
			if (isCartView) {
				imgRowProductListDeletFromCart.setVisibility(View.VISIBLE);
			} else {
				imgRowProductListDeletFromCart.setVisibility(View.INVISIBLE);
			}
		}
	}
}
