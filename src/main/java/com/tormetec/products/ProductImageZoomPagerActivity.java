/*
 * A full-screen activity shows product images in a swipeable pager. It reads a JSON list from the
 * IMAGES_LIST extra, parses it with Gson into ProductModal.Images entries, and hands them to
 * ProductImageZoomAdapter. It then opens the pager at the IMAGE_INDEX extra, or at 0 if that extra
 * is absent. The back icon is mirrored for Arabic and closes the screen with a fade.
 */
package com.tormetec.products;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ProductImageZoomPagerActivity extends AppCompatActivity {

    @BindView(R.id.img_ProductZoomPagerActivity_back)
    ImageView imgProductZoomPagerActivityBack;
    @BindView(R.id.pager_ProductZoomPagerActivity)
    ViewPager pagerProductZoomPagerActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_product_image_zoom_pager);
        // Binding has to follow setContentView, because the lookups need the inflated layout.
        ButterKnife.bind(this);

        if (DatPharmaUtils.isArabic()) {
            // A scale of -1 flips the back arrow horizontally to suit right-to-left reading.
            imgProductZoomPagerActivityBack.setScaleX(-1);
        }

        // An anonymous TypeToken subclass keeps the generic element type, so Gson builds Images
        // objects rather than generic maps.
        Type type = new TypeToken<ArrayList<ProductModal.Images>>() {
        }.getType();
        ArrayList<ProductModal.Images> listImages = AppClass.getGson().fromJson(getIntent().getStringExtra("IMAGES_LIST"), type);
        pagerProductZoomPagerActivity.setAdapter(new ProductImageZoomAdapter(this, listImages));
        // ViewPager clamps an out-of-range index; for example, IMAGE_INDEX 5 with three images
        // opens page 2.
        pagerProductZoomPagerActivity.setCurrentItem(getIntent().getIntExtra("IMAGE_INDEX", 0));
    }

    @OnClick(R.id.img_ProductZoomPagerActivity_back)
    public void onViewClicked() {
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        onBackPressed();
    }
}
