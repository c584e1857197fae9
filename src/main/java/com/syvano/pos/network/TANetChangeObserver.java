/*
 * Callback contract for network changes: a connect carrying its network type, or a disconnect.
 */
package com.syvano.pos.network;

public interface TANetChangeObserver {
    void onConnect(TANetWorkUtil.netType type);
    void onDisConnect();
}
