/*
 * String codes for project stage, user role, sex, message state and level, to be matched against
 * values from the server. They are strings, so compare them with equals rather than ==. The same
 * text, such as "1", appears in several groups, so a code only has meaning within its own group.
 */
package com.sh.teammanager.values;

/**
 * 静态枚举
 */
public class StaticSign {
	/**
	 * 阶段*/
	public static final String STAGE_ENTRY = "0";
	public static final String STAGE_NEGOTIATING = "1";
	public static final String STAGE_CONTRACT = "2";
	public static final String STAGE_CONSTRUCT = "3";
	public static final String STAGE_CONSTRUCT_COMPLETED = "4";
	public static final String STAGE_FINALACCOUNTING = "5";
	public static final String STAGE_FINALACCOUNTS = "6";
	public static final String STAGE_GUARANTYING_PROJECT = "7";
	public static final String STAGE_HISTORYPROJECT = "8";
	/**
	 * Codes from 90 upward mark stopped, cancel-request, cancelled and invalid states, set apart
	 * from the 0 to 8 run of normal stages.
	 */
	public static final String STAGE_CONSTRUCT_STOPPED = "90";
	public static final String STAGE_APPLY_CANCEL_NEGOTIATING = "96";
	public static final String STAGE_APPLY_CANCEL_CONTRACT = "97";
	public static final String STAGE_CANCELNEGOTIATING = "98";
	public static final String STAGE_CANCEL_CONTRACT = "99";
	public static final String STAGE_INVALID = "110";
	
	
	
	
	/**
	 * 用户身份*/
	public static final String USER_COMMISSIONER = "0";
	public static final String USER_MANAGER = "1";
	public static final String USER_CHIEF = "2";
	/**
	 * 性别*/
	public static final String SEX_MAN = "0";
	public static final String SEX_WOMAN = "1";
	/**
	 * 是否查看*/
	public static final String NO_LOOK = "1";
	public static final String NO_RECEIVE = "0";
	public static final String YES_REPLY = "3";
	public static final String NO_REPLY = "2";
	/**
	 * 级别*/
	public static final String LEVEL_TOP = "0";
	public static final String LEVEL_ONE = "1";
	public static final String LEVEL_TWO = "2";
	

}
