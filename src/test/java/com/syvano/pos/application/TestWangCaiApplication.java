package com.syvano.pos.application;

import android.support.v4.content.FileProvider;

import com.syvano.pos.TestSupport;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.cachemanager.VersionManager;
import com.syvano.pos.thirdpayment.starpos.XyfManager;
import com.syvano.pos.utils.ActivityManager;

import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Robolectric's test application, made anew for each test as for a new process: the replacement server is up and
 * set before the app's first request, and the singletons the last test left behind are reset.
 */
public class TestWangCaiApplication extends WangCaiApplication {

    /** Static singletons keeping a Context, preferences or session state, with no reset of their own: class, fields. */
    private static final String[][] SINGLETONS = {
            {"com.syvano.pos.utils.SharedPreferencesManager", "sharedPreferencesManager"},
            {"com.syvano.pos.constant.Config", "instance"},
            {"com.syvano.pos.cachemanager.WelComenImageManager", "welComenImageManager"},
            {"com.syvano.pos.database.CityCodeDao", "cityCodeDao"},
            {"com.syvano.pos.db.DBManager", "dbMgr", "dbHelper"},
            {"com.syvano.pos.db.DbOpenHelper", "instance"},
            {"com.syvano.pos.db.MyDbManager", "instance"},
            {"com.syvano.pos.dialog.InstallApkConfirmDialog", "sInstance"},
            {"com.syvano.pos.utils.NotificationHelper", "instance"},
            {"com.syvano.pos.utils.SoundPlayUtils", "soundPlayUtils"},
            {"com.syvano.pos.utils.FragmentUtil", "sCurrentFragment"},
            {"com.syvano.pos.shhs.SHHSUtils", "mSHHSUtils"},
            {"com.syvano.pos.bluetooth.utils.BlueToothUtil", "mBTService"},
            {"com.syvano.pos.device.device.n900.N900Util", "context", "n900Util", "n900Device"},
            {"com.syvano.pos.device.device.n900.N900Device", "n900Device"},
            {"com.syvano.pos.device.device.n550.N550N900Util", "context", "n900Util", "n550N900Device"},
            {"com.syvano.pos.device.device.n550.N550N900DeviceN550", "n550Device"},
            {"com.syvano.pos.device.device.m71.M71Util", "context", "m71Util"},
            {"com.syvano.pos.device.device.a920.A920Util", "context", "a920Util", "getObj", "neptuneUser"},
            {"com.syvano.pos.device.device.a920.A920Device", "context", "getObj", "neptuneUser", "dal"},
            {"com.syvano.pos.n900.utils.N900Util", "mN900Util", "n900Device"},
            {"com.syvano.pos.n900.device.N900Device", "n900Device"},
            {"com.pax.ippi.impl.NeptuneUser", "neptuneUser", "appContext"},
            {"scan.idcard.reg.IdCardScanner", "instance"},
    };

    @Override
    public void onCreate() {
        TestSupport.server();
        LoginManager.clear();
        VersionManager.clear();
        XyfManager.getInstance().setCurrentCancelRefNo("");
        // FileProvider keeps the folders it resolved, and each test has its own external storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ActivityManager.getInstance().finishAllActivity();
        for (String[] s : SINGLETONS) {
            for (int i = 1; i < s.length; i++) {
                ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClassLoader(), s[0]), s[i], null);
            }
        }
        super.onCreate();
    }
}
