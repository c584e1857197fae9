/*
 * Builds a QR code bitmap for the given url in its constructor and shows it under the given title.
 * A touch outside the dialog closes it.
 */
package com.syvano.pos.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.zxinglib.encoding.EncodingUtils;

/**
 * 显示标题和链接的二维码，构造即显示，点空白处关闭。
 */
public class QRDialog extends Dialog {

    public QRDialog(Activity activity, String name, String url) {
        super(activity, R.style.MyDialog);
        setContentView(R.layout.dialog_qr);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tvTitle)).setText(name);
        // Converts 220 dp to pixels so the code has the same physical size everywhere; for
        // example, a density of 2.0 gives a 440 x 440 px bitmap.
        int size = (int) (220 * activity.getResources().getDisplayMetrics().density);
        ((ImageView) findViewById(R.id.ivQr)).setImageBitmap(EncodingUtils.createQRCode(url, size, size, null));
        show();
    }
}
