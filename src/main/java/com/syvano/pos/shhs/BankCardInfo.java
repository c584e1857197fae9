/*
 * Reads a bank card through the terminal as soon as it is constructed. It builds a request with
 * transaction type 200, sends it through the shared SHHSUtils instance, and when a type-200 result
 * comes back it copies the card number and track 2 and track 3 data into a CardInfo for the
 * listener. Because SHHSUtils keeps only one callback, building this object replaces any callback
 * that is still waiting.
 */
package com.syvano.pos.shhs;

import android.app.Activity;

public class BankCardInfo {
    private Activity mActivity;

    public BankCardInfo(Activity activity, final OnCardInfoListener onCardInfoListener) {
        mActivity = activity;
        SHHSRequest mRequest = new SHHSRequest();
        // Type 200 is the type the callback checks for below, so results of any other type are
        // dropped.
        mRequest.setTransType(200);
        SHHSUtils.getInstance().send(mActivity, mRequest, new SHHSUtils.SHHSCallBack() {
            @Override
            public void onSHHSCallBack(SHHSResult result) {
                // Only a result whose type is still 200 is turned into a CardInfo. Nothing reports
                // a result of another type or a missing listener.
                if (result.getTransType() == 200) {
                    if (onCardInfoListener != null) {
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setCardNo(result.getCardNo());
                        cardInfo.setTrack2(result.getTrack2());
                        cardInfo.setTrack3(result.getTrack3());
                        onCardInfoListener.onCardInfo(cardInfo);
                    }
                }
            }
        });
    }


    /**
     * Holds the three card strings exactly as the terminal returned them, with no checks. A field
     * stays null when the result had no extra of that name.
     */
    public static class CardInfo {
        String cardNo, track2, track3;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getTrack2() {
            return track2;
        }

        public void setTrack2(String track2) {
            this.track2 = track2;
        }

        public String getTrack3() {
            return track3;
        }

        public void setTrack3(String track3) {
            this.track3 = track3;
        }
    }

    public interface OnCardInfoListener {
        void onCardInfo(CardInfo cardInfo);
    }

}
