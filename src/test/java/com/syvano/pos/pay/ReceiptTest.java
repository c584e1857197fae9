/*
 * Tests receipt printing after a barcode payment. paid makes a manager, types 9.9 on the barcode
 * pay screen, answers that screen's scanner, and returns the order detail. With Robolectric's
 * default model, the print button reports by toast that the Bluetooth printer is not connected.
 * With the model set to N900, the receipt prints with no button pressed, and a dialog then asks
 * whether to print the customer copy.
 */
package com.syvano.pos.pay;

import android.app.Dialog;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.BarCodePayActivity;
import com.syvano.pos.activity.BarCodePayOrderDetailActivity;
import com.syvano.pos.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Receipts of a barcode payment through PrintUtil and the printer PrinterFactory picks for the model. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    private static BarCodePayOrderDetailActivity paid(String mobile) {
        MainActivity main = PayFlow.manager(mobile);
        TestSupport.click(main.findViewById(R.id.rlMovePayment));
        BarCodePayActivity pay = TestSupport.next(main, BarCodePayActivity.class);
        PayFlow.keys(pay.findViewById(R.id.keyboard), "9.9");
        // The amount is confirmed first, because scan asserts that the pay screen has already
        // started the scanner.
        PayFlow.scan(pay, "511234567891");
        return TestSupport.next(pay, BarCodePayOrderDetailActivity.class);
    }

    @Test
    public void printWithoutBluetoothPrinterSaysSo() {
        BarCodePayOrderDetailActivity detail = paid("13952000041");
        TestSupport.click(detail.findViewById(R.id.btnPrint));
        TestSupport.waitUntil("printer status", () -> "蓝牙打印机未连接".equals(TestSupport.lastToast()));
    }

    @Test
    public void terminalPrintsShopCopyThenOffersTheCustomerCopy() {
        // The model is set before paid, so it is in place when the payment completes.
        ShadowBuild.setModel("N900");
        paid("13952000042");
        // The cancel view tells this question apart from the one-button alerts that PayFlow.alert
        // reads.
        TestSupport.waitUntil("customer copy", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.cancel) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否打印客户联", ((TextView) ask.findViewById(R.id.title)).getText().toString());
        // Declining leaves the customer copy unprinted.
        TestSupport.click(ask.findViewById(R.id.cancel));
    }
}
