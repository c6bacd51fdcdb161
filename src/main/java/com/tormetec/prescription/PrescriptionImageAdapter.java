/*
 * Shows prescription images as square thumbnails in a RecyclerView, each with a delete button. The
 * adapter works directly on the list it is given, so the caller and getPrescriptions share one
 * list. addItem appends to it and a delete click removes from it, and each change is followed by a
 * full refresh. After a removal the listener's onItemDeleted is called, so the host can update
 * anything that depends on the new size.
 */
package com.tormetec.prescription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.js_utils.JsLoadImageUsingGlide;

import java.util.ArrayList;

public class PrescriptionImageAdapter extends RecyclerView.Adapter<PrescriptionImageAdapter.MyViewHolder> {

  BaseActivity baseActivity;
  ArrayList<PrescriptionImageModal> list;
  PrescriptionImaggeAdapterListeners prescriptionImaggeAdapterListeners;

  public PrescriptionImageAdapter(BaseActivity baseActivity, ArrayList<PrescriptionImageModal> list, PrescriptionImaggeAdapterListeners prescriptionImaggeAdapterListeners) {
    this.baseActivity = baseActivity;
    this.list = list;
    this.prescriptionImaggeAdapterListeners = prescriptionImaggeAdapterListeners;
  }

  @NonNull
  @Override
  public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_prescription_image, parent, false);
    return new MyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
    JsLoadImageUsingGlide.setImageIntoView(baseActivity, list.get(position).getImage(), holder.imgRowPrescriptionImage);

    holder.imgRowPrescriptionDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is read at click time, not captured at bind time, because earlier deletes
        // shift the items after this holder was bound. Until the next layout it has no position.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
          return;
        list.remove(holder.getAdapterPosition());
        // The listener runs after the removal, so a getItemCount call inside it already sees the
        // smaller size.
        prescriptionImaggeAdapterListeners.onItemDeleted();
        // A full refresh rebinds every visible row, so each holder gets a fresh click listener for
        // its new position.
        notifyDataSetChanged();
      }
    });
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  public void addItem(PrescriptionImageModal prescriptionImageModal) {
    list.add(prescriptionImageModal);
    notifyDataSetChanged();
  }

  public ArrayList<PrescriptionImageModal> getPrescriptions() {
    // Returns the adapter's own list field, so later deletes and additions show through to whoever
    // holds it.
    return list;
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_rowPrescription_image)
    ImageView imgRowPrescriptionImage;
    @BindView(R.id.img_rowPrescription_delete)
    ImageView imgRowPrescriptionDelete;

    public MyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      // Square thumbnail sized relative to the screen width
      float screenWidth = baseActivity.getResources().getDisplayMetrics().widthPixels;
      // The cast requires the image view's parent in row_prescription_image to be a FrameLayout.
      // The params are changed in place before the first layout pass.
      FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) imgRowPrescriptionImage.getLayoutParams();
      // The side is 95/320 of the screen width, which leaves room for three thumbnails per row of
      // the activity's three-column grid. On a 1080 px wide screen, (1080 * 95) / 320 = 320.625,
      // which is truncated to 320 px.
      param.width = param.height = (int) ((screenWidth * 95) / 320);
    }
  }

  public interface PrescriptionImaggeAdapterListeners {
    void onItemDeleted();
  }
}
