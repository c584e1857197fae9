/*
 * Declares access to communication channels. One method switches exclusive use of a channel with
 * an int flag and returns an int. Others return an IChannel, the list of EUartPort values, or an
 * IComm built from ModemParam or UartParam. Two methods store LAN and mobile settings without
 * returning anything. Every method declares Exceptions, so each call needs failure handling.
 */
package com.pax.ippi.dal.interfaces;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal.comm.EChannelType;
import com.pax.ipp.service.aidl.dal.comm.EUartPort;
import com.pax.ipp.service.aidl.dal.comm.IChannel;
import com.pax.ipp.service.aidl.dal.comm.IComm;
import com.pax.ipp.service.aidl.dal.comm.LanParam;
import com.pax.ipp.service.aidl.dal.comm.MobileParam;
import com.pax.ipp.service.aidl.dal.comm.ModemParam;
import com.pax.ipp.service.aidl.dal.comm.UartParam;

import java.util.List;

public interface ICommManager {
	int enableChannelExclusive(EChannelType channelType, int enable) throws Exceptions;

	IChannel getChannel(EChannelType channelType) throws Exceptions;

	List<EUartPort> getUartPortList() throws Exceptions;

	IComm getModemComm(ModemParam param) throws Exceptions;

	IComm getUartComm(UartParam param) throws Exceptions;

	void setLanParam(LanParam param) throws Exceptions;

	void setMobileParam(MobileParam param) throws Exceptions;
}
