/*
 * Full-screen bank card operation menu that drops down under an anchor and reports which of seven
 * fixed entries was chosen. The constructor inflates the layout and sends every entry and the
 * backdrop to one click handler. It then hides entries according to a permission check and the
 * channel argument. An entry's position in mItems is the index given to the listener, so taps and
 * setSelectIndex both resolve to that list position. mCurrentIndex holds the highlighted entry and
 * stops a repeat choice of the current entry from firing again.
 */
package com.syvano.pos.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.utils.UsePermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class BankcardMenuPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Values for the constructor's posChannel; only POSCHANNEL_STARTPOS changes which entries are
     * shown.
     */
    public static final int POSCHANNEL_HUASHI =0;
    public static final int POSCHANNEL_STARTPOS =1;
    private List<TextView> mItems = null;
    /**
     * Position in mItems of the highlighted entry; -1 means nothing has been chosen yet.
     */
    private int mCurrentIndex = -1;
    private OnItemClickListener mListener;
    public BankcardMenuPopup(Activity activity,int posChannel) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_bankcard_menu, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(true);
        LinearLayout bg = (LinearLayout)contentView.findViewById(R.id.bg);
        TextView tvFavorableCollection = (TextView)contentView.findViewById(R.id.tvFavorableCollection);
        TextView tvCollection = (TextView)contentView.findViewById(R.id.tvCollection);
        TextView tvUndo = (TextView)contentView.findViewById(R.id.tvUndo);
        TextView tvRefund = (TextView)contentView.findViewById(R.id.tvRefund);
        contentView.findViewById(R.id.vUndo);
        contentView.findViewById(R.id.vRefund);

        TextView tvAuthorization = (TextView)contentView.findViewById(R.id.tvAuthorization);
        TextView tvAuthorization_confirm = (TextView)contentView.findViewById(R.id.tvAuthorization_confirm);
        TextView tvAuthorization_cancel = (TextView)contentView.findViewById(R.id.tvAuthorization_cancel);

        // A tap on the backdrop layout dismisses the menu, while a tap on any entry goes through
        // selection instead.
        bg.setOnClickListener(this);
        tvFavorableCollection.setOnClickListener(this);
        tvCollection.setOnClickListener(this);
        tvUndo.setOnClickListener(this);
        tvRefund.setOnClickListener(this);
        tvAuthorization.setOnClickListener(this);
        tvAuthorization_confirm.setOnClickListener(this);
        tvAuthorization_cancel.setOnClickListener(this);

        // The order here fixes the listener indexes: 0 tvFavorableCollection, 1 tvCollection, 2
        // tvUndo, 3 tvRefund, 4 tvAuthorization, 5 tvAuthorization_confirm, 6
        // tvAuthorization_cancel.
        mItems = new ArrayList<>(7);
        mItems.add(tvFavorableCollection);
        mItems.add(tvCollection);
        mItems.add(tvUndo);
        mItems.add(tvRefund);
        mItems.add(tvAuthorization);
        mItems.add(tvAuthorization_confirm);
        mItems.add(tvAuthorization_cancel);

        // The tvFavorableCollection entry is shown only when the bk2 permission check passes, and
        // the channel step below may hide it again.
        boolean bk2Permission = UsePermissionUtil.getBk2Permission(activity);
        if(bk2Permission){
            tvFavorableCollection.setVisibility(View.VISIBLE);
        }else{
            tvFavorableCollection.setVisibility(View.GONE);
        }
        // Any other channel value, including POSCHANNEL_HUASHI, keeps the layout defaults apart
        // from the permission rule above.
        switch (posChannel){
            case POSCHANNEL_STARTPOS:
                setGuoTongView(contentView);
                break;
        }

    }

    /**
     * Runs after the permission check, so on this channel tvFavorableCollection is hidden even
     * when permitted; refund is forced visible and the three authorization entries are hidden.
     */
    private void setGuoTongView(View contentView) {
        //国通是不支持预授权的 但是可以支持退货
        contentView.findViewById(R.id.tvFavorableCollection).setVisibility(View.GONE);
        contentView.findViewById(R.id.tvRefund).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.tvAuthorization).setVisibility(View.GONE);
        contentView.findViewById(R.id.tvAuthorization_confirm).setVisibility(View.GONE);
        contentView.findViewById(R.id.tvAuthorization_cancel).setVisibility(View.GONE);
    }

    /**
     * Toggle: shows below the anchor when hidden and dismisses otherwise, so one button both opens
     * and closes the menu.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    /**
     * The index must be 0..6, or List.get throws IndexOutOfBoundsException. Selecting by position
     * takes the same id path as a tap, so it also notifies the listener and dismisses when a
     * listener is set.
     */
    public void setSelectIndex(int index){
        int id = mItems.get(index).getId();
        setSelectViewId(id);
    }

    /**
     * Returns false without notifying when the id matches no entry or the matched entry is already
     * current.
     */
    private boolean setSelectViewId(int view_id) {
        TextView tvSelect = null;
        int index = -1;
        for(TextView tv : mItems){
            if (tv.getId() == view_id){
                index = mItems.indexOf(tv);
                tvSelect = tv;
                break;
            }
        }

        // Example: with tvCollection (1) current, a tap on tvUndo finds index 2. It paints undo
        // #ed3f41 with the R.mipmap.j drawable on the right, resets entry 1 to #333333 with no
        // drawable, stores 2 and reports 2.
        if (mItems!=null && tvSelect!=null && index!= mCurrentIndex) {
            // On the STARPOS channel a refund choice leaves the highlight and mCurrentIndex
            // unchanged, yet it still notifies the listener with index 3 and returns true.
            if(view_id==R.id.tvRefund && LoginManager.getInstance().isSTARPOS_channel()){
                //如果国通通道则不能退款逻辑处理
            }else {
                tvSelect.setTextColor(Color.parseColor("#ed3f41"));
                tvSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.j, 0);
                if(mCurrentIndex!=-1){
                    mItems.get(mCurrentIndex).setTextColor(Color.parseColor("#333333"));
                    mItems.get(mCurrentIndex).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                mCurrentIndex = index;
            }
            // Dismissal depends on having a listener: without one, the menu stays open after a
            // selection.
            if (mListener!=null){
                mListener.onItemClick(index);
                dismiss();
            }
            return true;
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every entry id goes to setSelectViewId; ids not listed here are ignored.
        switch (v.getId()){
            case R.id.bg:
                BankcardMenuPopup.this.dismiss();
                break;
            case R.id.tvFavorableCollection:
            case R.id.tvCollection:
            case R.id.tvUndo:
            case R.id.tvRefund:
            case R.id.tvAuthorization:
            case R.id.tvAuthorization_confirm:
            case R.id.tvAuthorization_cancel:
                setSelectViewId(v.getId());
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
