/*
 * A bottom sheet that opens the system picker for an image. When the host activity forwards its
 * result, it reads the chosen image into memory, uploads it as the user's avatar and hands the
 * returned URL to the callback. The host must call onActivityResult from its own, because the
 * picker's result goes to the activity, and it must set the callback before an upload succeeds.
 */
package com.zalvolin.cdh.fzsfrz.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.SimpleCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Lets the user pick a photo from the gallery, uploads it and reports the uploaded URL.
 */
public class PickPhotoWindow extends CommonDialog implements View.OnClickListener {
    /**
     * The request code the host forwards; results with any other code are ignored.
     */
    public static final int REQ_PICK_PHOTO = 0x201;
    private PhotoUploadCallback callback;

    public interface PhotoUploadCallback {
        void uploadSucceed(String fileUrl);
    }

    public PickPhotoWindow(Activity activity) {
        super(activity, R.layout.window_pick_photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setPhotoUploadCallback(PhotoUploadCallback callback) {
        this.callback = callback;
    }

    public void showAtBottom() {
        // Casts context to Activity, as onClick does, and shows the sheet at the bottom of that
        // activity's decor view.
        show(Gravity.BOTTOM, ((Activity) context).getWindow().getDecorView());
    }

    @Override
    public void initDlgView() {
        getView(R.id.btnPickPhoto).setOnClickListener(this);
        getView(R.id.btnClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The picker's result arrives in the activity's onActivityResult, not here.
        if (v.getId() == R.id.btnPickPhoto)
            ((Activity) context).startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQ_PICK_PHOTO);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, other request codes and results with no data are dropped without a
        // message.
        if (requestCode != REQ_PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null) return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the stream; a null stream would fail on read and land in the
        // catch below.
        try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1, so the whole image ends up in memory.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            // Any read failure shows a toast and returns before an upload starts.
            T.showShort("读取图片失败");
            return;
        }
        MySubcriber<String> s = new MySubcriber<>(context, new SimpleCallback<String>() {
            @Override
            public void onNext(String url) {
                // callback is not checked for null here, so it must be set before this point.
                callback.uploadSucceed(url);
            }
        }, new HashMap<String, String>(), true, "上传中");
        // Concatenation turns the numeric user id into a string for the upload call.
        ApiInterface.uploadAvatar("" + UserInfoManager.getUserId(), out.toByteArray(), s);
    }
}
