/*
 * Singleton holding the latest version-check result; both queries return false while no
 * VersionCheckModel is set, and clear discards the whole state.
 */
package com.syvano.pos.cachemanager;

import com.syvano.pos.model.VersionCheckModel;

public class VersionManager {
    private static VersionManager versionManager = null;
    private boolean isHaveNewVersion = false;
    private VersionCheckModel versionCheckModel = null;

    public static VersionManager getInstance() {
        if (versionManager == null) {
            versionManager = new VersionManager();
        }
        return versionManager;
    }

    public static void  clear() {
        versionManager =null;
    }
    /**
     * The stored flag is ignored until setVersionCheckModel supplies a non-null model, so setting
     * the flag alone changes nothing visible.
     */
    public boolean isHaveNewVersion() {
        if (versionCheckModel ==null) {
            return false;
        }
        return isHaveNewVersion;
    }

    public void setHaveNewVersion(boolean haveNewVersion) {
        isHaveNewVersion = haveNewVersion;
    }

    public VersionCheckModel getVersionCheckModel() {
        return versionCheckModel;
    }

    public void setVersionCheckModel(VersionCheckModel versionCheckModel) {
        this.versionCheckModel = versionCheckModel;
    }

    public boolean isNeedForceUpdate() {
        if (versionCheckModel == null) {
            return  false;
        }
        return versionCheckModel.isNeedForceUpdate();
    }
}
