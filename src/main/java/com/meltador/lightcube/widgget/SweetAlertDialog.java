/*
 * Shows a modal loading dialog with a title and an animated GIF. Cancelling and explicit dismissal
 * both go through dismissWithAnimation, which records which path was taken and closes through
 * Dialog's own cancel or dismiss. The listener on the out animation reads that flag, so when the
 * animation finishes it ends the dialog the same way. Title changes are stored in a field and
 * pushed to the view later by a shared handler.
 */
package com.meltador.lightcube.widgget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.meltador.lightcube.R;

import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifImageView;

public class SweetAlertDialog extends Dialog {
    public Context context;

    private String mTitleText;
    public TextView mTitleTextView;

    private boolean mCloseFromCancel;

    private View mDialogView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private Animation mOverlayOutAnim;

    /**
     * Shared by every dialog instance; its runnables run on the looper of the thread that first
     * loaded this class.
     */
    private static Handler handler = new Handler();

    /**
     * Holds the GIF view only weakly, so the dialog does not keep a detached view alive.
     */
    private WeakReference<GifImageView> gifWeakReference;

    public SweetAlertDialog(Context context,boolean isCancelable) {
        super(context, R.style.alert_dialog);
        this.context = context;

        // isCancelable controls the back key only; touches outside never close the dialog.
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(false);
        // Both animation resources must have a set as their root, or these casts throw.
        mModalInAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dialog view is gone
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            SweetAlertDialog.super.cancel();
                        } else {
                            SweetAlertDialog.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mTitleTextView = mDialogView.findViewById(R.id.title_text);
        if (mTitleText != null) {
            mTitleTextView.setText(mTitleText);
        }

        GifImageView gif = findViewById(R.id.gif);

        // The first time, or after the remembered view has been collected, the GIF gets the
        // loading drawable as its background. Otherwise it reuses the remembered view's drawable.
        if (gifWeakReference == null || gifWeakReference.get() == null) {
            gif.setBackgroundResource(R.drawable.loading);
            gifWeakReference = new WeakReference<GifImageView>(gif);
        } else {
            gif.setBackground(gifWeakReference.get().getDrawable());
        }
    }

    @Override
    protected void onStart() {
    }
    public String getTitleText() {
        return mTitleText;
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        // The text is applied 50 ms later, so a title set just before show reaches the view once
        // it exists; onCreate applies a title set earlier. The latest text at that moment wins.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mTitleTextView != null && mTitleText != null) {
                    mTitleTextView.setText(mTitleText);
                }

            }
        }, 50);
        return this;

    }

    @Override
    public void cancel() {
        // Routes back-key and programmatic cancels through the same path as dismissal, with the
        // flag marking a cancel.
        dismissWithAnimation(true);
    }

    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    private void dismissWithAnimation(boolean fromCancel) {
        // The flag is stored before closing so the out-animation listener picks the same
        // cancel-or-dismiss path.
        mCloseFromCancel = fromCancel;
        if (fromCancel) {
            super.cancel();
        } else {
            super.dismiss();
        }
    }
}
