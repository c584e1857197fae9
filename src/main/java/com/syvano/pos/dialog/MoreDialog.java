/*
 * Shows a top-right popup list, one icon-and-text row per PopupMore. A tap is passed with its
 * position to the listener set through setOnPopupItemClickListener. The dialog does not close
 * itself on a tap, so the listener decides when to dismiss. The listener may be set after
 * construction because the click handler reads the field at tap time.
 */
package com.syvano.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.adapter.BaseDataAdapter;
import com.syvano.pos.model.base.PopupMore;

import java.util.List;

/**
 * 标题栏“更多”菜单：图标 + 文字的列表，显示在右上角；点击某项回调其位置（由调用方关闭）。
 */
public class MoreDialog extends Dialog {
    /**
     * This field is read when a row is tapped, so setting it any time before a tap is enough;
     * while it is null, taps do nothing.
     */
    private OnPopupItemClickListener mOnPopupItemClickListener;

    public MoreDialog(Context context, List<PopupMore> list) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_more);
        setCanceledOnTouchOutside(true);
        // Anchors the window to the top-right corner, where the title bar's "more" button sits.
        getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);

        ListView lv = (ListView) findViewById(R.id.lv);
        lv.setAdapter(new BaseDataAdapter<PopupMore>(list, context) {
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // A recycled row view is reused and only inflated when none is given. Both the
                // icon and the text are set every time, so no old values remain.
                if (view == null) {
                    view = mInflater.inflate(R.layout.item_more, viewGroup, false);
                }
                // mDatas is the list given to the constructor, so a position here is the same
                // index the listener receives.
                PopupMore item = mDatas.get(i);
                ((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(item.getIconRes());
                ((TextView) view.findViewById(R.id.tvText)).setText(item.getText());
                return view;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnPopupItemClickListener != null) {
                    mOnPopupItemClickListener.onPopupItemClick(view, position);
                }
            }
        });
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        mOnPopupItemClickListener = listener;
    }

    public interface OnPopupItemClickListener {
        void onPopupItemClick(View view, int position);
    }
}
