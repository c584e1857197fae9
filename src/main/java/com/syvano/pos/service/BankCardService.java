/*
 * Started Android service that polls the persisted transaction queues held by
 * DealDataPersistHelper on a Timer. Each start command checks whether any of six queues has data,
 * picks a 3 s or 10 s period from that, and replaces any running timer. Each tick drains
 * revocation, collection and complete-order queues, then exactly one of the authorization,
 * confirmation or reversal queues. onDestroy cancels the timer.
 */
package com.syvano.pos.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.syvano.pos.utils.DealDataPersistHelper;
import com.syvano.pos.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 本类实现了一个周期性查询队列的定时任务，如果没有交易存在的情况下，会进入空闲模式，以一个较长的周期查询队列
 * 启动时若队列中有数据，则以一个较短的周期执行队列任务
 */

public class BankCardService extends Service {
    /**
     * Shared by onStartCommand and onDestroy; holding a single Timer lets a new start replace the
     * polling loop instead of stacking another one.
     */
    private Timer mTimer = null;
    private int busyTimeInterval = 3 * 1000;//执行循环的周期为3秒
    private int idleTimeInterval = 10 * 1000;//执行循环的周期为10秒
    /**
     * Extras are attached only when both key and value are non-empty; the public overload passes
     * nulls, so it always sends a bare intent, and onStartCommand reads no extras.
     */
    private static void startService(Context context, String key, String value) {
        Intent intent = new Intent(context, BankCardService.class);
        if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
            intent.putExtra(key, value);
            context.startService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void startService(Context context) {
        startService(context, null, null);
    }

    /**
     * The stop extra is not read by the shown code; stopping the service leads to onDestroy, which
     * is what cancels the timer.
     */
    public static void stopService(Context context) {
        Intent intent = new Intent(context, BankCardService.class);
        intent.putExtra("stop", "stop");
        context.stopService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The checks short-circuit, so later queues are queried only while no earlier one has
        // data; any one non-empty queue selects the busy period.
        boolean needTriggerBankCardService = DealDataPersistHelper.getInstance(BankCardService.this).hasCollectionData();
        if (!needTriggerBankCardService) {
            needTriggerBankCardService = DealDataPersistHelper.getInstance(BankCardService.this).hasRevocationData();
        }
        if (!needTriggerBankCardService) {
            needTriggerBankCardService = DealDataPersistHelper.getInstance(BankCardService.this).hasCollectionResultCompleteOrder();
        }
        if (!needTriggerBankCardService) {
            needTriggerBankCardService = DealDataPersistHelper.getInstance(BankCardService.this).hasCollectionAuth();
        }
        if (!needTriggerBankCardService) {
            needTriggerBankCardService = DealDataPersistHelper.getInstance(BankCardService.this).hasCollectionAuthConf();
        }
        if (!needTriggerBankCardService) {
            needTriggerBankCardService = DealDataPersistHelper.getInstance(BankCardService.this).hasCollectionAuthReverse();
        }
        // Example: a pending revocation gives 3000 ms, six empty queues give 10000 ms. The period
        // stays fixed until the next start command, so data queued later is still polled every 10
        // s.
        int timeInterval;
        if (needTriggerBankCardService) {
            timeInterval = busyTimeInterval;
        } else {
            timeInterval = idleTimeInterval;
        }
        TimerTask timer = new TimerTask() {
            @Override
            public void run() {
                DealDataPersistHelper.getInstance(BankCardService.this).processQueueRevocation();
                DealDataPersistHelper.getInstance(BankCardService.this).processQueueCollection();
                DealDataPersistHelper.getInstance(BankCardService.this).processQueueCollectionResultCompleteOrder();
                // Authorization wins over confirmation; the reversal queue is processed whenever
                // neither of those has data, even if it is empty itself.
                if (DealDataPersistHelper.getInstance(BankCardService.this).hasCollectionAuth()) {
                    DealDataPersistHelper.getInstance(BankCardService.this).processQueueAuth();
                } else if (DealDataPersistHelper.getInstance(BankCardService.this).hasCollectionAuthConf()) {
                    DealDataPersistHelper.getInstance(BankCardService.this).processQueueAuthConf();
                } else {
                    DealDataPersistHelper.getInstance(BankCardService.this).processQueueAuthReverse();
                }
            }
        };
        // Cancelling first keeps repeated startService calls from leaving several timers polling
        // the same queues at once.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(timer, 300, timeInterval);//延迟300毫秒后执行队列并设置执行频率
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
