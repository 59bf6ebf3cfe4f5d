/*
 * Integer codes for network results and dialog positions, plus one mutable string.
 */
package com.sh.teammanager.values;

/**
 * 静态常量
 */
public class StaticValues {

	public static final int NET_SUCEESS = 1001;
	public static final int NET_ERROR = 1002;
	/**
	 * Dialog上部分取景器
	 * */
	public static final int DIALOG_UP = 100008;
	public static final int DIALOG_DOWN = 100009;
	public static final int DIALOG_LEFT = 100010;
	public static final int DIALOG_RIGHT = 100011;
	public static final int DIALOG_CENTER = 100012;
	/**
	 * Not final: it is null until assigned and is shared by all readers.
	 */
	public static String UPPER_LEVE;
	
}
