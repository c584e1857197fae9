/*
 * Wraps native functions from the bjni library as static Java methods, with the library loaded
 * once when the class is first initialized. Each public wrapper passes its arguments unchanged to
 * the matching native method and returns that method's int result. The one exception is
 * switchBuzzer, which supplies two fixed timing values itself.
 */
package slam.bjni;

import android.util.Log;

public class BjniMethod {

    static {
        try {
            // This runs inside the static initializer, so the library is linked before any wrapper
            // below can reach its native method.
            System.loadLibrary("bjni");
        } catch (Exception ex) {
            Log.e("JNI", ex.toString());
        }
    }
    
	public static int getCapVersion(byte[] version) {
		return Mini_cap_version_get(version);
	}
    public static native int Mini_cap_version_get(byte[] version);

    public static int changePsamDesKey(byte desType, byte[] desKey,byte desLen,byte slot, byte[] masterKey) {
        return Mini_psam_change_deskey(desType,desKey,desLen,slot,masterKey);
    }
	public static native int Mini_psam_change_deskey(byte desType, byte[] desKey,byte desLen,byte slot, byte[] masterKey);

    public static int switchGpiod(byte cmd, byte on1Off0) {
        return Mini_gpiod_switch(cmd,on1Off0);
    }
    public static native int Mini_gpiod_switch(byte cmd, byte on1Off0);

    public static int switchBuzzer(byte buzzerSw) {
        // 0x7F is 127, the largest positive byte value, and is passed as msTimeon; 0x64 is 100 and
        // is passed as msTimeoff.
        byte msTimeon = 0x7F;
        byte msTimeoff = 0x64;
        return Mini_buzzer_switch(buzzerSw,msTimeon,msTimeoff);
    }
    public static native int Mini_buzzer_switch(byte buzzerSw,byte msTimeon,byte msTimeoff);

    public static int initAudio() {
        return Mini_audio_init();
    }
    public static native int Mini_audio_init();

    public static int switchAudio(byte on1Off0) {
        return Mini_audio_switch(on1Off0);
    }
    public static native int Mini_audio_switch(byte on1Off0);

    public static int deinitAudio() {
        return Mini_audio_deinit();
    }
    public static native int Mini_audio_deinit();
}
