/*
 * Shows a centered dialog with one text field and a finish button that hands the trimmed text to a
 * listener. The constructor inflates and binds the layout. As the text changes, the finish button
 * is enabled only when something other than whitespace has been typed. Tapping finish reports the
 * text and dismisses the dialog.
 */
package com.teldatro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jiuyun.iot.R;
import com.teldatro.widget.ViewReset;

public class InputDialog extends Dialog {
    private String TAG;
    private Activity activity;


    @BindView(R.id.layout_dialogimei_edittext_imei)
    EditText etImei;

    @BindView(R.id.layout_dialogimei_textview_finish)
    TextView tvFinish;

    private FilterListener filterListener;



    public InputDialog(Context context, int theme) {
        super(context, theme);
        // The context must be an Activity, whose inflater builds the content.
        activity = (Activity) context;
        TAG = this.getClass().getSimpleName();
        init();
    }

    private void init() {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_dialogimei,
                new LinearLayout(activity), false);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    /**
     * Despite the method name, this runs on each text change, not after it. For example, "   "
     * trims to empty and disables finish, while " 12 " trims to "12" and enables it.
     */
    @OnTextChanged(value = R.id.layout_dialogimei_edittext_imei, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        tvFinish.setEnabled(s.toString().trim().length()>0);
    }


    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);

        ButterKnife.bind(this, view);
        new ViewReset().setViewsSize(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showWindow() {
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            // Fixed size of 340 by 200 dp, centered rather than anchored at the bottom like the
            // filter dialogs.
            params.width = new ViewReset().dp2px(340);
            params.height = new ViewReset().dp2px(200);
            window.setAttributes(params);
        }
        this.show();
    }

    @OnClick({R.id.layout_dialogimei_textview_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_dialogimei_textview_finish:
                if (filterListener!=null) {
                    // The index argument is always 0; only the trimmed text carries data.
                    filterListener.result(0, etImei.getText().toString().trim());
                }

                break;
        }

        // Dismisses after finish whether or not a listener is set.
        dismiss();
    }

    public interface FilterListener {
        /**
         * Has the same shape as the filter dialogs' listener; here seletedItem is the entered
         * text.
         */
        void result(int seletedIndex,String seletedItem);
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

}
