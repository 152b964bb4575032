/*
 * Shows one image enlarged and animates it in from, and back out to, the screen rectangle the
 * caller passed in the intent. The image comes from a local file path, or through Glide when
 * URL_FROM is set. On the first pre-draw the offset and scale between that rectangle and the
 * laid-out view are measured. The enter animation uses them, then switches the view to matrix
 * scaling and attaches ImageTouchListener for drag and pinch. A tap or Back plays the reverse
 * animation and finishes with no window transition.
 */
package com.meltador.lightcube.ui;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.meltador.lightcube.R;

import java.io.File;
import java.io.InputStream;

/**
 * 功能：信息详情查看 大图查看
 **/
public class BigImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Milliseconds, shared by the image and background animations in both directions.
     */
    private static final int DURATION = 150;

    /**
     * Bundle keys: initValue reads IMAGE, URL_FROM and the four geometry keys.
     */
    public static final String IMAGE = "Image";
    public static final String TITLE = "Title";
    public static final String LEFT = "Left";
    public static final String TOP = "Top";
    public static final String WIDTH = "Width";
    public static final String HEIGHT = "Height";
    public static final String URL_FROM = "URL_FROM";

    private ImageView imageView;
    private LinearLayout linearLayout;
    /**
     * Background whose alpha fades in on enter and out on exit.
     */
    private ColorDrawable colorDrawable;

    /**
     * Thumbnail bounds in screen pixels from the extras; Bundle.getInt yields 0 for a missing key,
     * and all stay 0 without extras.
     */
    private int intentLeft;
    private int intentTop;
    private int intentWidth;
    private int intentHeight;

    /**
     * Translation and scale that map the laid-out view onto the thumbnail, e.g. intentWidth 200
     * over a 1000 px view gives mWidthScale 0.2.
     */
    private int mLeftDelta;
    private int mTopDelta;
    private float mWidthScale;
    private float mHeightScale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity2_image);
        initView();

        // Runs on every creation, a recreated activity included, so the deltas are measured and
        // the touch listener is attached after the enter animation.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removed first so the measurement and enter animation run once, not on every
                // later frame.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] screenLocation = new int[2];
                imageView.getLocationOnScreen(screenLocation);
                // Screen coordinates on both sides, e.g. intentLeft 100 with the view at x 0 gives
                // mLeftDelta 100.
                mLeftDelta = intentLeft - screenLocation[0];
                mTopDelta = intentTop - screenLocation[1];
                mWidthScale = (float) intentWidth / imageView.getWidth();
                mHeightScale = (float) intentHeight / imageView.getHeight();

                // The touch listener is attached only once the animation ends, so gestures cannot
                // fight the running animation.
                enterAnimation(new Runnable() {
                    @Override
                    public void run() {
                        // Copies the view's own transform, now back at scale 1 and translation 0,
                        // into the image matrix and switches to MATRIX scaling so
                        // ImageTouchListener can edit it.
                        Matrix matrix = imageView.getMatrix();
                        imageView.setImageMatrix(matrix);
                        imageView.setScaleType(ImageView.ScaleType.MATRIX);
                        imageView.setOnTouchListener(new ImageTouchListener());
                    }
                });
                // True lets the current frame draw.
                return true;
            }
        });
    }

    protected void initView() {
        linearLayout = findViewById(R.id.ll_img);
        imageView = findViewById(R.id.img);
        initValue();
    }

    protected void initValue() {
        colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.color_fff8f8f8));
        // The background, and so its fade, is applied only on API 16 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            linearLayout.setBackground(colorDrawable);
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras no image is loaded and no click listener is set, so a tap cannot close
        // the screen.
        if (bundle != null) {
            intentTop = bundle.getInt(TOP);
            intentLeft = bundle.getInt(LEFT);
            intentWidth = bundle.getInt(WIDTH);
            intentHeight = bundle.getInt(HEIGHT);
            String path1 = bundle.getString(IMAGE);
            String url_from = bundle.getString(URL_FROM);
            // With no URL_FROM, IMAGE is treated as a local file path and decoded through a file
            // Uri; any failure is swallowed, leaving the view empty.
            if (!TextUtils.isEmpty(path1) && TextUtils.isEmpty(url_from)) {
                try (InputStream in = getContentResolver().openInputStream(Uri.fromFile((new File(path1))))) {
                    Bitmap bit = BitmapFactory.decodeStream(in);
                    imageView.setImageBitmap(bit);
                } catch (Exception e) {
                }
            } else if (!TextUtils.isEmpty(path1)) {
                // Otherwise Glide loads IMAGE, which may then be a remote address.
                Glide.with(this).load(path1).into(imageView);
            }
            // ImageTouchListener calls performClick on a tap, which reaches this listener.
            imageView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                v.setClickable(false);
                exitAnimation(new Runnable() {

                    @Override
                    public void run() {
                        // Zero transitions stop the system close animation from playing after the
                        // custom one.
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Finishing happens in the end action instead of super.onBackPressed, so the exit
        // animation is seen first.
        exitAnimation(new Runnable() {
            @Override
            public void run() {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * 图片缩放拖动手势判定
     **/
    class ImageTouchListener implements View.OnTouchListener {

        /**
         * Mode 0 means no gesture is active.
         */
        private static final int MODE_DRAG = 1;
        private static final int MODE_ZOOM = 2;
        private int mode = 0;

        /**
         * startPoint and currentMatrix are a snapshot taken when a gesture starts; each move
         * rebuilds matrix from the snapshot plus the total offset, so rounding does not build up.
         */
        private PointF startPoint = new PointF();
        private Matrix matrix = new Matrix();
        private Matrix currentMatrix = new Matrix();

        /**
         * Reusable buffer for the nine entries of the 3x3 matrix.
         */
        private float[] values = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0};

        // 缩放开始时二指的间距
        private float startDis;
        //中点
        private PointF midPoint;

        /**
         * Last finger position, used for step-by-step moves in the edge branches, whereas dx and
         * dy are measured from startPoint.
         */
        private float touchX = 0;
        private float touchY = 0;

        //基础缩放值
        private float scaleXY = 0;
        /**
         * Set on ACTION_DOWN and cleared by a second finger, a move beyond 15 px or zooming; still
         * true at ACTION_UP means a tap.
         */
        private boolean isClick = false;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            ImageView mImageView = (ImageView) view;
            // The mask strips the pointer index bits so POINTER_DOWN and POINTER_UP match their
            // cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    isClick = true;
                    //手指按下
                    mode = MODE_DRAG;
                    currentMatrix.set(mImageView.getImageMatrix());
                    matrix.set(currentMatrix);
                    startPoint.set(event.getX(), event.getY());
                    touchX = event.getX();
                    touchY = event.getY();
                    // The base scale is captured on the first touch only; later zoom limits are
                    // ratios against it.
                    if (scaleXY == 0) {
                        //缩放要获取一下矩阵原始值的缩放值
                        matrix.getValues(values);
                        scaleXY = values[Matrix.MSCALE_X];
                    }
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    isClick = false;
                    mode = MODE_ZOOM;
                    //两个手指按下
                    startDis = distance(event);

                    // Closer than 10 px the ratio would be unstable, so the midpoint and snapshot
                    // are kept from before.
                    if (startDis > 10f) {//两个手指并拢在一起的时候像素大于10
                        midPoint = mid(event);
                        //记录当前ImageView的缩放倍数
                        currentMatrix.set(mImageView.getImageMatrix());
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Values reflect the matrix applied on the previous event, i.e. the current
                    // pose.
                    matrix.getValues(values);
                    if (mode == MODE_DRAG) {
                        float dx = event.getX() - startPoint.x; // 得到x轴的移动距离
                        float dy = event.getY() - startPoint.y; // 得到y轴的移动距离
                        // Moves of up to 15 px on both axes still count as a tap.
                        if (dx > 15 || dx < -15 || dy > 15 || dy < -15) {
                            isClick = false;
                        }
                        // Displayed size relative to the base scale, e.g. a 1000 px view at scale
                        // 2 with base 1 gives limitX 2000.
                        float limitX = view.getWidth() * values[Matrix.MSCALE_X] / scaleXY;
                        float limitY = view.getHeight() * values[Matrix.MSCALE_Y] / scaleXY;

                        // Lower bound for the image's bottom edge (MTRANS_Y + limitY) in the
                        // upward-drag branch below; it grows with the current scale.
                        float widthY = values[Matrix.MSCALE_X] * 240.00002f;
                        // Four edge clamps: when the translation passes a limit while the finger
                        // keeps moving outward, that axis is pinned 5 px past the limit. The other
                        // axis moves by the step since the last event unless it is also at its
                        // edge, and the method returns early. E.g. with a 1080 px view, MTRANS_X
                        // above 880 while dragging right is pinned to 885.
                        if (values[Matrix.MTRANS_X] > view.getWidth() - 200 && touchX - event.getX() < 0) {
                            values[Matrix.MTRANS_X] = view.getWidth() - 200 + 5;
                            if (values[Matrix.MTRANS_Y] > view.getHeight() - 200 && touchY - event.getY() < 0) {

                            } else if (values[Matrix.MTRANS_Y] + limitY < widthY && touchY - event.getY() > 0) {

                            } else {
                                values[Matrix.MTRANS_Y] += (event.getY() - touchY);
                                touchY = event.getY();
                            }
                            matrix.setValues(values);
                            mImageView.setImageMatrix(matrix);
                            return true;
                        } else if (values[Matrix.MTRANS_X] + limitX < 200 && touchX - event.getX() > 0) {
                            values[Matrix.MTRANS_X] = 200 - limitX - 5;
                            if (values[Matrix.MTRANS_Y] > view.getHeight() - 200 && touchY - event.getY() < 0) {

                            } else if (values[Matrix.MTRANS_Y] + limitY < widthY && touchY - event.getY() > 0) {

                            } else {
                                values[Matrix.MTRANS_Y] += (event.getY() - touchY);
                                touchY = event.getY();
                            }
                            matrix.setValues(values);
                            mImageView.setImageMatrix(matrix);
                            return true;
                        } else if (values[Matrix.MTRANS_Y] > view.getHeight() - 200 && touchY - event.getY() < 0) {
                            values[Matrix.MTRANS_Y] = view.getHeight() - 200 + 5;
                            if (values[Matrix.MTRANS_X] > view.getWidth() - 200 && touchX - event.getX() < 0) {

                            } else if (values[Matrix.MTRANS_X] + limitX < 200 && touchX - event.getX() > 0) {

                            } else {
                                values[Matrix.MTRANS_X] += (event.getX() - touchX);
                                touchX = event.getX();
                            }
                            matrix.setValues(values);
                            mImageView.setImageMatrix(matrix);
                            return true;
                        } else if (values[Matrix.MTRANS_Y] + limitY < widthY && touchY - event.getY() > 0) {
                            values[Matrix.MTRANS_Y] = widthY - limitY - 5;
                            if (values[Matrix.MTRANS_X] > view.getWidth() - 200 && touchX - event.getX() < 0) {

                            } else if (values[Matrix.MTRANS_X] + limitX < 200 && touchX - event.getX() > 0) {

                            } else {
                                values[Matrix.MTRANS_X] += (event.getX() - touchX);
                                touchX = event.getX();
                            }
                            matrix.setValues(values);
                            mImageView.setImageMatrix(matrix);
                            return true;
                        }
                        // Normal drag: keeps touchX and touchY current and rebuilds the pose from
                        // the snapshot.
                        touchX = event.getX();
                        touchY = event.getY();
                        // 在没有移动之前的位置上进行移动
                        matrix.set(currentMatrix);
                        matrix.postTranslate(dx, dy);
                    } else if (mode == MODE_ZOOM) {
                        float endDis = distance(event);// 结束距离
                        if (endDis > 10f) {
                            float scale = endDis / startDis;// 得到缩放倍数

                            // Ignores pinches that would go below half or above three times the
                            // base scale, e.g. at scale 3.2 with base 1, spreading the fingers
                            // does nothing.
                            if ((values[Matrix.MSCALE_X] / scaleXY < 0.5) && scale < 1) {
                                return true;
                            } else if ((values[Matrix.MSCALE_X] / scaleXY > 3) && scale > 1) {
                                return true;
                            } else {
                                matrix.set(currentMatrix);
                                // Scales around the midpoint of the fingers taken at POINTER_DOWN.
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                        isClick = false;
                    }
                    break;
                // Falls through to POINTER_UP with no break, so lifting the last finger also
                // resets the mode.
                case MotionEvent.ACTION_UP:
                    if (isClick) {
                        view.performClick();
                    }
                    isClick = false;
                    //手指放开
                case MotionEvent.ACTION_POINTER_UP:
                    isClick = false;
                    mode = 0;
                    break;
            }

            // Applied on every event; the early returns above have already set the matrix
            // themselves.
            mImageView.setImageMatrix(matrix);
            return true;
        }

        /**
         * 两点的距离
         **/
        private float distance(MotionEvent event) {
            // Reads pointers 0 and 1, so it is only called when a second finger is down.
            float x = event.getX(1) - event.getX(0);
            float y = event.getY(1) - event.getY(0);
            return (float) Math.sqrt(x * x + y * y);
        }

        /**
         * 两点的中点
         **/
        private PointF mid(MotionEvent event) {
            float x = event.getX(1) + event.getX(0);
            float y = event.getY(1) + event.getY(0);
            return new PointF(x / 2, y / 2);
        }
    }

    /**
     * 进入动画
     */
    public void enterAnimation(Runnable endAct) {
        // Pivot at the top-left corner because the deltas were measured from that corner; the view
        // starts on the thumbnail and eases to scale 1 and translation 0.
        imageView.setPivotX(0);
        imageView.setPivotY(0);
        imageView.setScaleX(mWidthScale);
        imageView.setScaleY(mHeightScale);
        imageView.setTranslationX(mLeftDelta);
        imageView.setTranslationY(mTopDelta);

        TimeInterpolator sDecelerator = new DecelerateInterpolator();
        // The view animator starts by itself on the next frame and runs endAct when it finishes.
        imageView.animate().setDuration(DURATION).
                scaleX(1).scaleY(1).
                translationX(0).translationY(0).
                setInterpolator(sDecelerator).withEndAction(endAct);
        // Background fades from transparent to opaque alongside the image.
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(colorDrawable, "alpha", 0, 255);
        bgAnim.setDuration(DURATION);
        bgAnim.start();
    }

    /**
     * 退出图片查看界面调用该方法，在该方法中实现返回动画
     */
    public void exitAnimation(Runnable endAct) {
        TimeInterpolator sInterpolator = new AccelerateInterpolator();
        // The image animation and its end action run only on API 16 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.animate().setDuration(DURATION)
                    .scaleX(mWidthScale).scaleY(mHeightScale)
                    .translationX(mLeftDelta).translationY(mTopDelta)
                    .setInterpolator(sInterpolator).withEndAction(endAct);
        }
        // Fade out background
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(colorDrawable, "alpha", 0);
        bgAnim.setDuration(DURATION);
        bgAnim.start();
    }
}
