/*
 * Wraps a focusable PopupWindow around an inflated layout and dims the host activity's window
 * while it shows. On its first show it calls the subclass's initDlgView, then it displays the
 * popup and lowers the window alpha to 0.6. Any dismissal of the popup runs onDismiss, which sets
 * the alpha back to 1.0. The context must be an Activity, because showing and dimming both cast
 * it.
 */
package com.zalvolin.cdh.projectbase.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup window over its activity. Subclasses set their fields after the constructor, so the
 * views are set up by initDlgView on the first show. Showing dims the activity until dismissed.
 */
public abstract class CommonDialog {
    protected Context context;
    protected PopupWindow dlg;
    private View contentView;
    private boolean inited;

    public CommonDialog(Context context, int layoutResId, int width, int height) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        dlg = new PopupWindow(contentView, width, height, true);
        // Colour 0 is fully transparent, so only the popup's own layout is drawn.
        dlg.setBackgroundDrawable(new ColorDrawable(0));
        dlg.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal comes through here, so a subclass that overrides onDismiss must
                // call super, or the activity stays dimmed at 0.6.
                CommonDialog.this.onDismiss();
            }
        });
    }

    public abstract void initDlgView();

    public View getView(int id) {
        return contentView.findViewById(id);
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    public void show() {
        show(Gravity.CENTER, ((Activity) context).getWindow().getDecorView());
    }

    public void show(int gravity, View parent) {
        // The flag limits initDlgView to one call, even when the popup is shown again after a
        // dismiss.
        if (!inited) {
            inited = true;
            initDlgView();
        }
        dlg.showAtLocation(parent, gravity, 0, 0);
        setBackgroundAlpha(context, 0.6f);
    }

    public void dismiss() {
        dlg.dismiss();
    }

    public void onDismiss() {
        setBackgroundAlpha(context, 1.0f);
    }

    public void setBackgroundAlpha(Context context, float alpha) {
        // Alpha on the activity window's attributes fades the whole activity, not only the area
        // behind the popup. The change applies only once the attributes are set back.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
