/*
 * Base fragment that inflates a data-binding layout, obtains a ViewModel, and offers helpers for
 * launching activities with extras, showing a loading dialog, styling text and loading images.
 * onAttach stores the host as AbsMvvmActivity before onCreateView runs, and onCreateView fills
 * mBinding and mViewModel, so subclasses can use both from the view callbacks onward. Map extras
 * go through putExtras, which picks an Intent.putExtra overload by each value's runtime type. Both
 * loading helpers share one lazily created SweetAlertDialog, so its cancel flag is fixed by
 * whichever call creates it first.
 */
package com.meltador.lightcube.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fastaac.base.base.BaseFragment;
import com.fastaac.base.util.TUtil;
import com.meltador.lightcube.widgget.SweetAlertDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class AbsMvvmFragment<T extends AndroidViewModel, B extends ViewDataBinding> extends BaseFragment {

    /**
     * Filled in onCreateView from the fragment-scoped ViewModelProvider; null before the view is
     * created.
     */
    protected T mViewModel;
    protected B mBinding;


    /**
     * Host activity, set in onAttach and used by onOptionsItemSelected to finish the screen.
     */
    protected AbsMvvmActivity activity;

    //dialog
    private SweetAlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // The class returned by TUtil.getInstance(this, 0) is passed as a raw Class and the result
        // is cast to T without a runtime check.
        mViewModel = (T) VMProviders(this, (Class) TUtil.getInstance(this, 0));
        // Both flags are set to true on every view creation, before lazyLoad() is called.
        isFirstLoad=true;
        isPrepared=true;
        lazyLoad();

        return mBinding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AbsMvvmActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (AbsMvvmActivity) context;
    }

    /**
     * ViewModelProviders.of(fragment) scopes the ViewModel to that fragment, so repeated calls
     * with the same class return the same instance while the fragment lives.
     */
    protected <T extends ViewModel>  T VMProviders(BaseFragment fragment, Class<T> cls) {
       return ViewModelProviders.of(fragment).get(cls);
    }

    @Override
    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    /**
     * @param cls
     * @param map 要在activity中获取的key与值键值对
     */
    protected void startActivity(Class<?> cls, Map<String, Object> map) {
        Intent intent = new Intent(mActivity, cls);
        // A null map adds no extras, so the activity starts with a plain Intent.
        putExtras(map, intent);
        startActivity(intent);
    }

    /**
     * Checks types in the order String, Integer, String[], Boolean; anything else, including a
     * null value, goes through the Serializable overload, so a value that is not Serializable
     * throws ClassCastException here. Example: {"id": 5, "tags": new String[]{"a"}} adds an
     * Integer extra and a String[] extra.
     */
    private void putExtras(Map<String, Object> map, Intent intent) {
        if (map != null) {
            for (String key : map.keySet()) {
                Object value = map.get(key);
                if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Integer) {
                    intent.putExtra(key, (Integer) value);
                } else if (value instanceof String[]) {
                    intent.putExtra(key, (String[]) value);
                } else if (value instanceof Boolean) {
                    // The cast unboxes to a primitive boolean, so the receiver reads it with
                    // getBooleanExtra.
                    intent.putExtra(key, (boolean) value);
                } else {
                    intent.putExtra(key, (Serializable) value);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up button finishes the whole host activity instead of popping this fragment, and
            // returning true consumes the event.
            case android.R.id.home:
                activity.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * @param cls
     * @param requestCode
     */
    protected void startActivityForResult(Class<? extends Activity> cls, int requestCode) {
        startActivityForResult(new Intent(mActivity, cls), requestCode);
    }

    /**
     * @param cls
     * @param map         要在activity中获取的key与值键值对
     * @param requestCode
     */
    protected void startActivityForResult(Class<?> cls, Map<String, Object> map, int requestCode) {
        Intent intent = new Intent(mActivity, cls);
        putExtras(map, intent);
        // The result comes back to this fragment's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }


    private void initDialog(boolean isCancel) {
        // The dialog is built only once, so the isCancel value of the first call sticks; later
        // calls with a different value reuse the existing dialog.
        if (dialog == null) {
            // If construction throws, the exception is dropped and dialog stays null; the show and
            // hide methods check for null and then do nothing.
            try {
                dialog = new SweetAlertDialog(getActivity(),isCancel);
            } catch (Exception e) {
            }
        }

    }


    /**
     * row and col are regular expressions for String.split. Keys come from the col split, but each
     * value is everything after the first '=' in the item, whatever col is. Example: "a=1;b=2=3"
     * with row ";" and col "=" gives {a=1, b=2=3}. An item without '=' gets indexOf -1, so its
     * value is the whole item. A later duplicate key overwrites an earlier one.
     */
    public static Map<String, Object> transStringToMap(String mapString, String row, String col) {
        //按行分隔符拆分出各个键值对
        Map<String, Object> map = new HashMap<String, Object>();
        String items[] = mapString.split(row);
        for (int i = 0; i < items.length; i++) {
            // split can yield empty items, for example from a leading or doubled row separator;
            // skipping them keeps empty keys out of the map.
            if (items[i] == null || items[i].length() == 0) {
                continue;
            }
            String keyAndValue[] = items[i].split(col);
            String iValue = items[i].substring(items[i].indexOf('=') + 1, items[i].length());
            map.put(keyAndValue[0], iValue);
        }
        return map;
    }


    public void showLoadingDialog(boolean isShow) {
        // Once the host activity is finishing, the dialog is neither shown nor dismissed.
        if (getActivity().isFinishing()) {
            return;
        }
        if (isShow) {
            //初始化加载对话框
            initDialog(true);
            // The isShowing checks make repeated show or hide calls no-ops, so only one dialog is
            // ever visible.
            if (dialog != null && !dialog.isShowing()) {
                dialog.setTitleText("加載中...");
                dialog.show();
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
        }
    }



    /**
     * Works like showLoadingDialog but with a caller-supplied title; isCanErr becomes the cancel
     * flag only if this call creates the dialog.
     */
    public void showLoadingTxtDialog(boolean isShow, String txt, boolean isCanErr) {
        if (getActivity().isFinishing()) {
            return;
        }
        if (isShow) {
            //初始化加载对话框
            initDialog(isCanErr);
            if (dialog != null && !dialog.isShowing()) {
                dialog.setTitleText(txt);
                dialog.show();
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
        }
    }

    /**
     * Takes the same path as showLoadingDialog(false), so it also does nothing while the activity
     * is finishing.
     */
    public void hideLoadState() {
        showLoadingDialog(false);
    }

    public void setTextViewStyles(TextView textView) {
        Shader shader = null;
        // The gradient runs vertically from y=0 to y equal to the text size in pixels, and CLAMP
        // repeats the edge colours beyond that range.
        shader = new LinearGradient(0, 0, 0, textView.getPaint().getTextSize(),
                Color.parseColor("#1c2266"),
                Color.parseColor("#c23664"), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        // invalidate forces a redraw so the new shader shows at once.
        textView.invalidate();
    }

    public void loadGif(ImageView imageView, int imageId) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(android.R.drawable.stat_notify_error)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存
        // Glide.with(this) ties the request to this fragment's lifecycle, so it is paused or
        // cleared along with the fragment; imageId is a resource id.
        Glide.with(this).load(imageId).apply(requestOptions).into(imageView);
    }
}
