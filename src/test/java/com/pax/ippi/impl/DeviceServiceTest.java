package com.pax.ippi.impl;

import android.os.Parcel;
import android.os.RemoteException;

import com.pax.ipp.service.aidl.dal._IDal;
import com.pax.ipp.service.aidl.dal.comm.LanParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The PAX device service's wrappers and the settings they hand to the service's process. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServiceTest {

    @Test
    public void lanSettingsKeepTheirStaticAddressThroughAParcel() {
        LanParam lan = new LanParam();
        lan.setDhcp(false);
        lan.setLocalIp("192.168.1.20");
        lan.setGateway("192.168.1.1");
        Parcel parcel = Parcel.obtain();
        lan.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LanParam sent = LanParam.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(false, sent.isDhcp());
        assertEquals("192.168.1.20", sent.getLocalIp());
        assertEquals("192.168.1.1", sent.getGateway());
    }

    /** A service that fails to hand out its system part gets no wrapper whose every call would fail. */
    @Test
    public void systemWrapperIsNotHandedOutWithoutItsServicePart() {
        _IDal failing = (_IDal) Proxy.newProxyInstance(_IDal.class.getClassLoader(), new Class[]{_IDal.class},
                (proxy, method, args) -> {
                    throw new RemoteException("service gone");
                });
        assertNull(Sys.getInstance(failing));
    }
}
