/*
 * A confirmation dialog with a title and a message. Both buttons close it, and only OK calls the
 * optional listener's onSure. Because the listener is read at click time, it may be set before or
 * after the dialog is shown.
 */
package com.zalvolin.cdh.fzsfrz.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;

/**
 * Asks the user to confirm a message; OK tells the listener, both buttons close it.
 */
public class OkCancelWindow extends CommonDialog implements View.OnClickListener {
    private String message, title;
    private onOkClickListener listener;

    public interface onOkClickListener {
        void onSure();
    }

    /**
     * Note the argument order: message comes before title.
     */
    public OkCancelWindow(Context context, String message, String title) {
        super(context, R.layout.window_ok_cancel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.message = message;
        this.title = title;
    }

    public void setOnOkClickListener(onOkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void initDlgView() {
        setText(R.id.tvTitle, title);
        setText(R.id.tvMessage, message);
        getView(R.id.tv_ok).setOnClickListener(this);
        getView(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Dismissal comes first, so onSure runs after the dialog has been asked to close; with no
        // listener set, OK just closes it.
        if (v.getId() == R.id.tv_ok && listener != null) listener.onSure();
    }
}
