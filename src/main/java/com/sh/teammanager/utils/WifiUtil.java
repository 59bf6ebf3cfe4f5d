/*
 * Reads the device's IPv4 address, trying the WiFi connection first and then the network
 * interfaces, and reads the app's version name from the package manager; each method returns an
 * empty string instead of throwing.
 */
package com.sh.teammanager.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 网络与版本信息工具类
 */
public class WifiUtil {

	/**
	 * 本机IP：优先取WiFi分配的地址，没有时取第一个非回环的IPv4地址，都没有时返回空字符串
	 */
	@SuppressWarnings("deprecation")
	public static String getIp(Context context) {
		try {
			WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null && wifiManager.isWifiEnabled()) {
				WifiInfo info = wifiManager.getConnectionInfo();
				// An address of 0 means WiFi is on but has no address assigned, so the interface
				// scan is tried.
				if (info != null && info.getIpAddress() != 0) {
					return intToIp(info.getIpAddress());
				}
			}
		} catch (Exception e) {
			// Any exception here is only logged, and the interface scan runs next.
			LogUtil.e("cl", "getIp wifi == " + e);
		}
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					// IPv6 and loopback addresses are skipped; the first match in the system's
					// interface order wins.
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			LogUtil.e("cl", "getIp == " + e);
		}
		return StringUtils.EMPTY_STRING;
	}

	/**
	 * WifiInfo的地址是小端序整数，例如 0x0100A8C0 为 192.168.0.1
	 */
	private static String intToIp(int ip) {
		// Masking with 0xFF keeps each octet positive even when the int is negative, as for an
		// address whose last octet is 200.
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
	}

	/**
	 * 本地版本名（清单的versionName，如 "1.0"），取不到时返回空字符串
	 */
	public static String getLocalVersion(Context context) {
		try {
			String versionName = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
			// versionName can be null when the manifest sets none.
			return versionName == null ? StringUtils.EMPTY_STRING : versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return StringUtils.EMPTY_STRING;
		}
	}
}
