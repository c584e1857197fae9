/*
 * Declares starting and stopping background polling, and sending a check-code request.
 */
package com.syvano.pos.presenter;

import com.syvano.pos.http.RequestModel;

public interface IMainPresenter {

    void startPoll();

    void stopPoll();

    void requestCheckCode(RequestModel req);

}
