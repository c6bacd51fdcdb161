package com.tormetec.toolbar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tormetec.DatPharmaUtils;
import com.tormetec.R;

/**
 * Sets up the shared toolbar (include_toolbar) of a screen: title, back button and an optional
 * right button. The left action is the Button laid over img_Toolbar_left, so getLeftButton can
 * hide it as a whole.
 */
public class ToolbarOne {

    private Button btnToolbarLeft;
    private TextView txtToolbarTitle;
    private View imgToolbarRight;

    /**
     * The right button shows only when isRightButtonVisible is true and rightIconRes is not 0;
     * otherwise it is gone. The title may be null, which leaves it empty.
     */
    public ToolbarOne(Activity activity, String title, int leftIconRes, int rightIconRes, boolean isRightButtonVisible, final OnClickOfToolbarButton onClickOfToolbarButton) {
        // Looked up inside the toolbar, so ids elsewhere in the screen cannot be picked by mistake.
        Toolbar toolbar = activity.findViewById(R.id.toolbarTitleback);
        btnToolbarLeft = toolbar.findViewById(R.id.btn_Toolbar_left);
        txtToolbarTitle = toolbar.findViewById(R.id.txt_Toolbar_title);
        imgToolbarRight = toolbar.findViewById(R.id.img_Toolbar_right);

        txtToolbarTitle.setText(title);

        btnToolbarLeft.setBackgroundResource(leftIconRes);
        btnToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickOfToolbarButton.onBackPressedButton();
            }
        });

        if (isRightButtonVisible && rightIconRes != 0) {
            if (imgToolbarRight instanceof ImageView) {
                ((ImageView) imgToolbarRight).setImageResource(rightIconRes);
            } else {
                imgToolbarRight.setBackgroundResource(rightIconRes);
            }
            imgToolbarRight.setVisibility(View.VISIBLE);
            imgToolbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickOfToolbarButton.onRightButtonClick();
                }
            });
        } else {
            imgToolbarRight.setVisibility(View.GONE);
        }

        // In Arabic the back arrow points right and the title is aligned to the end, as on the
        // screens that set up their toolbar themselves.
        if (DatPharmaUtils.isArabic()) {
            btnToolbarLeft.setRotation(180f);
            txtToolbarTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
    }

    public Button getLeftButton() {
        return btnToolbarLeft;
    }

    public interface OnClickOfToolbarButton {
        void onBackPressedButton();

        void onRightButtonClick();
    }
}
