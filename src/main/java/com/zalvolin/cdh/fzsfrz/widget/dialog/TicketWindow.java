/*
 * Shows a web page in a dialog with a close icon, loading a URL built from the given address plus
 * the current user id. When the page navigates to the award page under ApiHost.BASE_URL, the
 * dialog closes itself and posts TYPE_TICKET_CLOSE.
 */
package com.zalvolin.cdh.fzsfrz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.ApiHost;

import org.greenrobot.eventbus.EventBus;

public class TicketWindow extends Dialog {
    private Context mContext;
    private String mUrl;

    public TicketWindow(Context context) {
        super(context);
    }

    public TicketWindow(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Only this constructor sets mContext and mUrl, which initDlgView needs.
     */
    public TicketWindow(Context context, String url) {
        super(context);
        mContext = context;
        mUrl = url;
    }


    /**
     * Builds and returns a second TicketWindow with the MyDialog style that holds the inflated
     * layout. The instance this is called on only supplies the context and URL, so callers show
     * the returned dialog.
     */
    public TicketWindow initDlgView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final TicketWindow dialog = new TicketWindow(mContext, R.style.MyDialog);
        View layout = inflater.inflate(R.layout.window_lucky, null);
        layout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if(TextUtils.isEmpty(mUrl)){
            dialog.dismiss();
        }

        WebView webView = layout.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);//允许js代码
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // A navigation to exactly BASE_URL + "award.html" closes the dialog and posts
                // TYPE_TICKET_CLOSE with -1. Returning the base class result lets the WebView
                // still load that URL.
                String localUrl = ApiHost.BASE_URL + "award.html";
                if(localUrl.equals(url)){
                    dialog.dismiss();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_TICKET_CLOSE,-1,null));
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        int userId = UserInfoManager.getUserId();
        // The user id is appended with no separator, so mUrl must end where the id belongs; for
        // user 42 the URL simply gains "42".
        webView.loadUrl(mUrl + userId);


        dialog.setContentView(layout);
        // Outside taps don't close it, while the close icon and the award page do.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
