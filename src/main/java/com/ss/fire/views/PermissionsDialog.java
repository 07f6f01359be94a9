/*
 * A dialog built from R.layout.dialog_permissions whose two bottom buttons forward clicks to an
 * OnClickBottomListener. The constructor inflates the layout and looks up every view once. The
 * setters fill the image, title and message, return this so calls can be chained, and can be used
 * before or after show. Clicks do not dismiss the dialog, so the listener has to close it.
 */
package com.ss.fire.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ess.game.R;

/**
 * Explains the permissions the game needs, with a positive and a negative bottom button.
 */
public class PermissionsDialog extends Dialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView mMessage;
    private final Button mNegtive;
    /**
     * May stay null, in which case button clicks do nothing.
     */
    private OnClickBottomListener mListener;

    public PermissionsDialog(Context context) {
        super(context);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.dialog_permissions);
        mImage = findViewById(R.id.image);
        mTitle = findViewById(R.id.title);
        mMessage = findViewById(R.id.message);
        mNegtive = findViewById(R.id.negtive);
        // The positive button is not kept in a field because only its listener is needed.
        findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPositiveClick();
                }
            }
        });
        mNegtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNegtiveClick();
                }
            }
        });
    }

    public PermissionsDialog setMessage(String message) {
        mMessage.setText(message);
        return this;
    }

    public PermissionsDialog setImageResId(int resId) {
        mImage.setImageResource(resId);
        return this;
    }

    public PermissionsDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    /**
     * True shows the positive button alone.
     */
    public PermissionsDialog setSingle(boolean single) {
        // GONE also removes the space the button took up, so the positive button stands alone.
        mNegtive.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public PermissionsDialog setOnClickBottomListener(OnClickBottomListener listener) {
        mListener = listener;
        return this;
    }
}
