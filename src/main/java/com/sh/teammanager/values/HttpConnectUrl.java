package com.sh.teammanager.values;

/**
 * 链接相关静态变量
 */
public class HttpConnectUrl {
	/**
	 * 升级
	 */
	public static final String UPDATE = ConfigureValues.URL+ConfigureValues.IP_UPDATE+ConfigureValues.UPGRADE_PORT+"zhujiabang/download/update.json";
	/**
	 * 固定路径前缀
	 */
	public static final String WEB_API = "ProjectApi/v1/";
	/**
	 * PROJECT_PORT ends with a slash, so WEB_API and every service path appended after IP must not
	 * start with one.
	 */
	public static final String IP = ConfigureValues.URL+ConfigureValues.IP_API+ConfigureValues.PROJECT_PORT;
	/**
	 * Ends with a slash, so a relative file path can be appended directly.
	 */
	public static final String IMAGE_URL = ConfigureValues.URL+ConfigureValues.FILE_API+ConfigureValues.FILE_PORT+"05sales_Website/Files/R/";
	/**
	 * NEWS_PORT has no trailing slash, so NEWS_API supplies the leading one.
	 */
	public static final String NEWS_IP = ConfigureValues.URL+ConfigureValues.NEWS_API+ConfigureValues.NEWS_PORT;
	/**
	 * Each Atc path below is appended to NEWS_IP plus this value, giving for example
	 * host:21880/ActionApi/Atc/viewAtc.
	 */
	public static final String NEWS_API = "/ActionApi/";
	/**
	 * 小区详细信息
	 * MarketService
	 */
	public static final String GET_PROPERTIES = IP + WEB_API + "MarketService/GetProperties";

	/**
	 * 根据唯一标识符，获取佣金详情
	 * financeService
	 */
	public static final String GET_CHANNEL_COMMISSION_RECORDS_BY_OPENID = IP + WEB_API + "FinanceService/GetChannelCommissionRecordsByOpenId";
		
	/**
	 * 获取提现设置
	 */
	public static final String GET_WITHDRAW_DEPOSIT_SET = IP + WEB_API + "GeneralManagerConfigService/GetWithdrawDepositSet";
	
	/**
	 * 判断是否为推广
	 */
	public static final String IS_AGREEMENT_COLLABORATOR = IP + WEB_API + "MarketAppService/IsAgreementCollaborator";
	
	/**
	 * 获取一级下级管家金额与统计
	 * MarketAppService
	 */
	public static final String GET_THREE_LEVEL_CUST_RECORD = IP + WEB_API + "MarketAppService/GetThreeLevelCustRecord";
	
	/**
	 * 描述 获取客户推荐记录的各种统计
	 */
	public static final String GET_CUST_RECORDS_TATISTICS = IP + WEB_API + "MarketAppService/GetCustRecordStatistics";
	
	/**
	 * 描述 根据对应的小区编号和公寓编号，返回套餐
	 */
	public static final String GET_DECORATION_PACKS_FOR_MARKET_APP = IP + WEB_API + "MarketAppService/GetDecorationPacksForMarketApp";
	
	/**
	 * 描述 获取小区的职场户型
	 */
	public static final String GET_HOUSE_TYPES_BY_PROPERTY = IP + WEB_API + "MarketService/GetHouseTypesByProperty";
	
	/**
	 * 描述 获取装修标签
	 */
	public static final String GET_DECORATION_PACK_LABLES = IP + WEB_API + "MarketAppService/GetDecorationPackLables";
	
	/**
	 * 描述 获取套餐详情
	 */
	public static final String GET_PACK_DETAILS = IP + WEB_API + "MarketAppService/GetPackDetails";
	
	/**
	 * 描述 根据套餐方案获取套餐空间的效果图
	 */
	public static final String GET_PACK_SPACE_IMAGE_INFOS = IP + WEB_API + "MarketAppService/GetPackSpaceImageInfos";
	
	/**
	 * 描述 创造准确地址
	 */
	public static final String CREATE_CONCRETE_ADDRESS = IP + WEB_API + "MarketAppService/CreateConcreteAddress";
	
	/**
	 * 描述 编辑准确地址
	 */
	public static final String MODIFY_CONCRETE_ADDRESS = IP + WEB_API + "MarketAppService/ModifyConcreteAddress";
	/**
	 * 描述 获取上级电话与用户名
	 */
	public static final String GET_UPPER_LEVEL_MOBILE_BY_UNIONID = IP + WEB_API + "HumanService/GetUpperLevelMobileByUnionId";
	
	/**
	 * 描述 发送登录验证码
	 */
	public static final String SEND_VERIFICATION_CODE_FORLOGIN = IP + WEB_API + "MessageService/SendVerificationCodeForLogin";
	
	/**
	 * 描述 登录并绑定微信
	 */
	public static final String LOGIN_AND_BINDING_WECHAT_WITH_MOBILE_NUMBER = IP + WEB_API + "HumanService/LoginAndBindingWechatWithMobileNumber";
	
	/**
	 * 描述 登录获取token,必须微信信息，若无，则添加
	 */
	public static final String LOGIN_FOR_WECHAT = IP + WEB_API + "HumanService/LoginForWeChat";
	
	/**
	 * 描述 提现
	 */
	public static final String WITHDRAW_CASH = IP + WEB_API + "FinanceService/WithdrawCash";
	/**
	 * 活动图
	 */
	public static final String GET_NEW_ACTIVITY_DATA = ConfigureValues.ACTIVITY_URL + "api/ForAndriodApp/GetNewActivityData";
	/**
	 * 微信授权、刷新授权、用户信息
	 */
	public static final String WEIXIN_ACCESS_TOKEN = ConfigureValues.WEIXIN_URL + "sns/oauth2/access_token?";
	/**
	 * These two and WEIXIN_ACCESS_TOKEN end with "?" so query parameters can be appended directly.
	 * They use the public default base when the host property is unset, and HOST:13011 otherwise.
	 */
	public static final String WEIXIN_REFRESH_TOKEN = ConfigureValues.WEIXIN_URL + "sns/oauth2/refresh_token?";
	public static final String WEIXIN_USER_INFO = ConfigureValues.WEIXIN_URL + "sns/userinfo?";
	/*********************************************************************/
	/**
	 * 修改消息状态
	 * ActionApi
	 */
	public static final String MODIFY_MESSAGE = NEWS_IP + NEWS_API + "Atc/modifyMessage";
	/**
	 * 发送消息给准备推荐的用户
	 * ActionApi
	 */
	public static final String REPLY_MESSAGE = NEWS_IP + NEWS_API + "Atc/replyMessage";
	/**
	 * 统计
	 * ActionApi
	 */
	public static final String COUNT_PUSH_ATC = NEWS_IP + NEWS_API + "Atc/countPushAtc";
	/**
	 * 推送消息查询
	 * ActionApi
	 */
	public static final String GET_PUSHED_ATC = NEWS_IP + NEWS_API + "Atc/getPushedAtc";
	/**
	 * 设置为已查看
	 * ActionApi
	 */
	public static final String VIEW_ATC = NEWS_IP + NEWS_API + "Atc/viewAtc";
	
}
