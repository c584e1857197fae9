/*
 * Declares the signature pad calls: signStart returns its outcome as a SignPadResp, while
 * displayWord and cancel answer with int codes.
 */
package com.pax.ippi.dal.interfaces;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal.signpad.SignPadResp;

/**
 * Signature pad: start a signature, show a word on the pad, cancel.
 */
public interface ISignPad {

    SignPadResp signStart(String userlang) throws Exceptions;

    int displayWord(int textX, int textY, byte textSize, byte inverse, byte direction, int timeout) throws Exceptions;

    int cancel() throws Exceptions;
}
