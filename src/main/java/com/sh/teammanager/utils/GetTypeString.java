/*
 * Maps status codes from the server to the Chinese labels shown on screen, with one method for
 * customer-record stages and one for pushed-article states; both fall back to an empty string.
 */
package com.sh.teammanager.utils;

import com.sh.teammanager.values.StaticSign;

/**
 * 把服务器返回的状态编码转换为显示文字
 */
public class GetTypeString {

	/**
	 * 客户记录阶段（StaticSign.STAGE_*），未知编码或空值返回空字符串
	 */
	public static String getStageType(String stage) {
		// Checked first because switching on a null String throws NullPointerException.
		if (StringUtils.isEmpty(stage)) {
			return StringUtils.EMPTY_STRING;
		}
		// Trimmed so a code padded with spaces still matches; the String switch compares with
		// equals, so every other character must match the StaticSign constant exactly.
		switch (stage.trim()) {
			case StaticSign.STAGE_ENTRY:
				return "已录入";
			case StaticSign.STAGE_NEGOTIATING:
				return "洽谈中";
			case StaticSign.STAGE_CONTRACT:
				return "已签约";
			case StaticSign.STAGE_CONSTRUCT:
				return "施工中";
			case StaticSign.STAGE_CONSTRUCT_COMPLETED:
				return "施工完成";
			case StaticSign.STAGE_FINALACCOUNTING:
				return "结算中";
			case StaticSign.STAGE_FINALACCOUNTS:
				return "已结算";
			case StaticSign.STAGE_GUARANTYING_PROJECT:
				return "质保中";
			case StaticSign.STAGE_HISTORYPROJECT:
				return "历史工程";
			case StaticSign.STAGE_CONSTRUCT_STOPPED:
				return "已停工";
			case StaticSign.STAGE_APPLY_CANCEL_NEGOTIATING:
				return "申请取消洽谈";
			case StaticSign.STAGE_APPLY_CANCEL_CONTRACT:
				return "申请取消合同";
			case StaticSign.STAGE_CANCELNEGOTIATING:
				return "已取消洽谈";
			case StaticSign.STAGE_CANCEL_CONTRACT:
				return "已取消合同";
			case StaticSign.STAGE_INVALID:
				return "无效";
			default:
				return StringUtils.EMPTY_STRING;
		}
	}

	/**
	 * 推送文章状态（StaticSign 是否查看），未知编码或空值返回空字符串：
	 * "0" 未接收、"1" 未查看、"2" 未回执、"3" 已回执（NewsActivity 打开 "0"、"1" 的文章时上报已查看）。
	 */
	public static String getNewsState(String state) {
		if (StringUtils.isEmpty(state)) {
			return StringUtils.EMPTY_STRING;
		}
		// Same trimming and exact matching as getStageType; a code outside the four known states
		// gives an empty label.
		switch (state.trim()) {
			case StaticSign.NO_RECEIVE:
				return "未接收";
			case StaticSign.NO_LOOK:
				return "未查看";
			case StaticSign.NO_REPLY:
				return "未回执";
			case StaticSign.YES_REPLY:
				return "已回执";
			default:
				return StringUtils.EMPTY_STRING;
		}
	}
}
