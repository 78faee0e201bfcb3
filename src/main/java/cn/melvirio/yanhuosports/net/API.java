/*
 * Collects the backend's HTTP endpoint addresses as public static final String constants, so
 * network code can name each request path. Most endpoints are built as URL + name + DO, which
 * gives the IP value, a slash, the endpoint name and the .do suffix. IMAGE_URL and VIDEO_URL are
 * IP itself with no trailing slash. Some constants write the host out as a literal instead of
 * going through IP or URL. Every value is a compile-time constant expression, so Java inlines it
 * into the classes that read it, and changing one means recompiling those classes too.
 */
package cn.melvirio.yanhuosports.net;

/**
 * 请求网络常量类
 */
public final class API extends APIUtils {
	/**
	 * IP
	 */
	public static final String IP = "http://api.service.example";
	/**
	 * 接口
	 */
	public static final String URL = IP + "/";
	/**
	 * 图片地址
	 */
	public static final String IMAGE_URL = IP;
	/**
	 * 视频地址
	 */
	public static final String VIDEO_URL = IP;
	/**
	 * 接口后缀
	 */
	public static final String DO = ".do";
	/**
	 * 检查升级
	 */
	public static final String SelectApplicationVersion = URL + "SelectApplicationVersion" + DO;
	/**
	 * 验证手机号是否被注册
	 */
	public static final String ValidatePhoneNum = URL + "ValidatePhoneNum" + DO;

	/**
	 * 获取login的图片
	 */
	public static final String UserLoginImg = URL + "UserLoginImg" + DO;

	/**
	 * DiscussArea===================帖子列表======================================
	 */
	public static final String GroupPurchaseArticleTable = URL + "GroupPurchaseArticleTable" + DO;

	/**
	 * 帖子信息
	 */
	public static final String GroupPurchaseArticleInFo = URL + "GroupPurchaseArticleInFo" + DO;

	/**
	 * ThirdLogin====================第三方登录======================================
	 */
	public static final String ThirdLogin = URL + "ThirdLogin" + DO;

	/**
	 * 发帖或回帖
	 */
	public static final String PostsInformation = URL + "PostsInformation" + DO;
	/**
	 * 记录分享次数
	 */
	public static final String SharePost = URL + "SharePost" + DO;

	/**
	 * BespokeClass ====================预定课程====================
	 */

	/**
	 * 预定课程：ClassTracking
	 */
	public static final String ClassTracking = URL + "ClassTracking" + DO;
	/**
	 * Course ======================================
	 */
	/**
	 * 精选
	 */
	public static final String appIndex_Post = URL + "appIndex_Post" + DO;
	/**
	 * 全站消息：MassageCuntsAndNewMassage
	 */
	public static final String MassageCuntsAndNewMassage = URL + "MassageCuntsAndNewMassage" + DO;
	/**
	 * 设置消息已读：SystemMassage
	 */
	public static final String SystemMassage = URL + "SystemMassage" + DO;
	/**
	 * 课程
	 */
	public static final String appIndexCourse = "http://api.service.example/appIndexCourse" + DO;
	/**
	 * 每天记录用户使用次数
	 */
	public static final String CustCountDayUp = "http://api.service.example/CustCountDayUp" + DO;
	/**
	 * 课程详情
	 */
	public static final String appIndexCourse_details = URL + "appIndexCourse_details" + DO;

	/**
	 * Built like its neighbours as URL + "appIndexInformation" + DO, which gives the IP value
	 * followed by /appIndexInformation.do. Only the literal between URL and DO differs from one
	 * constant to the next, so renaming a server path means editing just that literal.
	 */
	public static final String appIndexInformation = URL + "appIndexInformation" + DO;

	/**
	 * A worked example of the concatenation: URL already ends in a slash, so URL + "appIndexLBT" +
	 * DO gives the IP value, then /appIndexLBT, then .do. Putting a slash at the start of the name
	 * would produce a doubled slash in the path.
	 */
	public static final String appIndexLBT = URL + "appIndexLBT" + DO;
	/**
	 * 通知
	 */
	public static final String appIndexTL = URL + "appIndexTL" + DO;

	/**
	 * 通知详情
	 */
	public static final String appIndexTL_details = URL + "appIndexTL_details" + DO;

	/**
	 * 最新留言
	 */
	public static final String appIndexZXL = URL + "appIndexZXL" + DO;

	/**
	 * 最新留言详情
	 */
	public static final String appIndexZXL_details = URL + "appIndexZXL_details" + DO;

	/**
	 * 赛事
	 */
	public static final String appIndex_sp = URL + "appIndex_sp" + DO;

	/**
	 * 赛事详情
	 */
	public static final String appSp_details = URL + "appSp_details" + DO;

	/**
	 * 经理通知赛事详情
	 */
	public static final String appSp_details_JL = URL + "appSp_details_JL" + DO;

	/**
	 * 首页-筛选功能
	 */
	public static final String appIndexScore_FK = URL + "appIndexScore_FK" + DO;

	/**
	 * 约运动
	 */
	public static final String appIndexYY = URL + "appIndexYY" + DO;

	/**
	 * 约运动详情
	 */
	public static final String appIndexYY_detail = URL + "appIndexYY_detail" + DO;

	/**
	 * 课程详情-授课记录
	 */
	public static final String appIndex_JLTL_details = URL + "appIndex_JLTL_details" + DO;

	/**
	 * 积分(点击积分)
	 */
	public static final String appIndexScore = URL + "appIndexScore" + DO;

	/**
	 * 最新留言-经理
	 */
	public static final String appIndexZXLJL_details = URL + "appIndexZXLJL_details" + DO;

	/**
	 * 约运动-赞
	 */
	public static final String appUser_Tz_Community_zan = URL + "appUser_Tz_Community_zan" + DO;

	/**
	 * 话题分组
	 */
	public static final String appIndexZk = URL + "appIndexZk" + DO;

	/**
	 * 注册第一步
	 * ==================注册==================
	 */
	public static final String appCuserReg = URL + "appCuserReg" + DO;

	/**
	 * 登录
	 */
	public static final String appCuserLogin = URL + "appCuserLogin" + DO;

	/**
	 * 通过手机号查找学生
	 */
	public static final String appUserBymobile = URL + "appUserBymobile" + DO;

	/**
	 * 完善个人资料
	 */
	public static final String appAddInformation = URL + "appAddInformation" + DO;

	/**
	 * 注册第二步
	 * 注册密码
	 */
	public static final String appSuserReg = URL + "appSuserReg" + DO;

	/**
	 * 登录
	 */
	public static final String appSuserLogin = URL + "appSuserLogin" + DO;

	/**
	 * Sits with appSuserReg and appSuserLogin, which share the appSuser prefix. It is a separate
	 * path built the same URL + name + DO way, and only the shared prefix links it to them.
	 */
	public static final String appSuserInfo = URL + "appSuserInfo" + DO;

	/**
	 * 发送验证码
	 */
	public static final String appGetCode = URL + "appGetCode" + DO;

	/**
	 * 忘记密码
	 */
	public static final String appForgetPwd = URL + "appForgetPwd" + DO;
	/**
	 * ================================课程表=====================================
	 */
	/**
	 * 课程表
	 */
	public static final String appUserSchedule = URL + "appUserSchedule" + DO;

	/**
	 * 通知课记录
	 */
	public static final String appUserScheduleBylist = URL + "appUserScheduleBylist" + DO;

	/**
	 * 课程表-删除课记录
	 */
	public static final String appUserDeleteSchedule = URL + "appUserDeleteSchedule" + DO;

	/**
	 * This is a different endpoint from appUserDeleteSchedule just above. The two names hold the
	 * same words in a different order and resolve to two different paths, so code that picks one
	 * must not treat the other as an alias.
	 */
	public static final String appUserScheduleDelete = URL + "appUserScheduleDelete" + DO;
	/**
	 * =====================================我的约=============================================
	 */

	/**
	 * 全部我的约
	 */
	public static final String appUser_kt = URL + "appUser_kt" + DO;
	/**
	 * =========================================我的系统消息===============================================
	 */

	/**
	 * 经理-系统消息修改状态
	 */
	public static final String appUser_xtmsg = URL + "appUser_xtmsg" + DO;

	/**
	 * =========================================我的系统消息详情===============================================
	 */

	/**
	 * 消息详情--预约课程
	 */
	public static final String appUser_pmsg_details = URL + "appUser_pmsg_details" + DO;

	/**
	 * 经理发布的排名
	 */
	public static final String appUserTsong = URL + "appUserTsong" + DO;

	/**
	 * 经理发布的特长排名
	 */
	public static final String userByregionQU_js = URL + "userByregionQU_js" + DO;

	/**
	 * 经理我收藏的排名
	 */
	public static final String appUserSchool_Addbm = URL + "appUserSchool_Addbm" + DO;

	/**
	 * 经理点击我的排名二级页面
	 */
	public static final String appUserSchool_Addscore = URL + "appUserSchool_Addscore" + DO;

	/**
	 * 提交排名
	 */
	public static final String appUserScoreADD = URL + "appUserScoreADD" + DO;

	/**
	 * 排名的详情，经理、学校
	 */
	public static final String appUserSchool_detail = URL + "appUserSchool_detail" + DO;

	/**
	 * 取消收藏
	 */
	public static final String appUser_bmByidDel = URL + "appUser_bmByidDel" + DO;

	/**
	 * =======================你的提醒列表===========================
	 */

	/**
	 * 用户 赛事
	 */
	public static final String appUserPost_sp = URL + "appUserPost_sp" + DO;

	/**
	 * 经理 赛事
	 */
	public static final String appUserPost_sp_JL = URL + "appUserPost_sp_JL" + DO;

	/**
	 * 用户 收藏
	 */
	public static final String appUserPost_sc = URL + "appUserPost_sc" + DO;

	/**
	 * 经理 收藏
	 */
	public static final String appUserPost_sc_JL = URL + "appUserPost_sc_JL" + DO;
	/**
	 * =====================================================学校二级列表========================
	 */
	/**
	 * 学校
	 */
	public static final String appUserSchool = URL + "appUserSchool" + DO;

	/**
	 * 学校-取消收藏
	 */
	public static final String appUserPost_ZXLsc = URL + "appUserPost_ZXLsc" + DO;

	/**
	 * 经理-学校取消收藏
	 */
	public static final String appUserPost_ZXLJLsc = URL + "appUserPost_ZXLJLsc" + DO;

	/**
	 * 最新留言-评论-回复-经理
	 */
	public static final String appUserReplyCommunityInfoJL_zxl = URL + "appUserReplyCommunityInfoJL_zxl" + DO;

	/**
	 * 最新留言-评论-回复-普通用户
	 */
	public static final String appUserReplyCommunityInfo_zxl = URL + "appUserReplyCommunityInfo_zxl" + DO;

	/**
	 * 最新留言-赞-普通用户
	 */
	public static final String appUserCommunity_ZXLzan = URL + "appUserCommunity_ZXLzan" + DO;

	/**
	 * 最新留言-赞-经理
	 */
	public static final String appUserCommunity_ZXLJLzan = URL + "appUserCommunity_ZXLJLzan" + DO;

	/**
	 * 最新留言-赞-经理
	 */
	public static final String appUserCommunityInfo_ZXLJL = URL + "appUserCommunityInfo_ZXLJL" + DO;

	/**
	 * 赛事点评-忘记密码
	 */
	public static final String appUser_sp_Community_zan = URL + "appUser_sp_Community_zan" + DO;

	/**
	 * 赛事   经理   取消点赞
	 */
	public static final String appUser_sp_Community_zan_JL = URL + "appUser_sp_Community_zan_JL" + DO;

	/**
	 * 学校反馈历史     学校反馈地区       学校反馈指标
	 */
	public static final String appUser_hdmsg = URL + "appUser_hdmsg" + DO;

	/**
	 * 关于我们
	 */
	public static final String appUserAbount = URL + "appUserAbount" + DO;

	/**
	 * 赛事点评列表
	 */
	public static final String appUser_sp_CommunityInfo = URL + "appUser_sp_CommunityInfo" + DO;

	/**
	 * 赛事点评-提交评论  学生
	 */
	public static final String appUser_pl = URL + "appUser_pl" + DO;

	/**
	 * 赛事点评-提交评论  经理
	 */
	public static final String appUser_pl_JL = URL + "appUser_pl_JL" + DO;

	/**
	 * 学校-排名-重置
	 */
	public static final String appUserUpdateChangeclass = URL + "appUserUpdateChangeclass" + DO;

	/**
	 * 授课人员
	 */
	public static final String userByclassroom = URL + "userByclassroom" + DO;

	/**
	 * 学校排名修改密码
	 */
	public static final String appUserBypwd = URL + "appUserBypwd" + DO;

	/**
	 * 经理-资料修改
	 */
	public static final String appUserChangeclass = URL + "appUserChangeclass" + DO;

	/**
	 * 学生-资料修改
	 */
	public static final String appUserChangeclassStu = URL + "appUserChangeclassStu" + DO;

	/**
	 * Separate from the appUserChangeclass and appUserChangeclassStu constants above it. It
	 * resolves to its own path, the IP value followed by /appUserEdit.do.
	 */
	public static final String appUserEdit = URL + "appUserEdit" + DO;

	/**
	 * 经理赛事-取消点赞
	 */
	public static final String appUser_sp_CommunityInfo_JL = URL + "appUser_sp_CommunityInfo_JL" + DO;

	/**
	 * 你的提醒-赛事
	 */
	public static final String appUser_zymsg = URL + "appUser_zymsg" + DO;

	/**
	 * 经理-你的提醒-赛事点评列表
	 */
	public static final String appUser_tzPL_CommunityInfo = URL + "appUser_tzPL_CommunityInfo" + DO;

	/**
	 * 经理-拉票
	 */
	public static final String appUser_yq = URL + "appUser_yq" + DO;

	/**
	 * 经理-我的邀请列表
	 */
	public static final String appUser_Inviter_JL = URL + "appUser_Inviter_JL" + DO;

	/**
	 * 经理-课程表-历史预约
	 */
	public static final String appUserByJL = URL + "appUserByJL" + DO;

	/**
	 * 经理-课程表-历史预约详情
	 */
	public static final String appUserByJL_details = URL + "appUserByJL_details" + DO;

	/**
	 * ======== 经理   我的评论   点赞 赛事
	 */
	public static final String appUser_plByidDel = URL + "appUser_plByidDel" + DO;

	/**
	 * ======== 经理   我的评论   点赞 赛事
	 */
	public static final String appUser_scByidDel = URL + "appUser_scByidDel" + DO;

	/**
	 * ======== 经理   我的评论   点赞 赛事
	 */
	public static final String appUser_plByidDel_JL = URL + "appUser_plByidDel_JL" + DO;
	/**
	 * ======== 经理   我的评论   点赞 赛事
	 */
	public static final String appUser_scByidDel_JL = URL + "appUser_scByidDel_JL" + DO;

	/**
	 * ===未读系统消息数量
	 */
	public static final String appUser_pmsg = URL + "appUser_pmsg" + DO;

	/**
	 * =====请教-赞
	 */
	public static final String appUserCommunity_zan = URL + "appUserCommunity_zan" + DO;

	/**
	 * ====经理-请教赞-取消赞
	 */
	public static final String appUserCommunity_zan_JL = URL + "appUserCommunity_zan_JL" + DO;

	/**
	 * 请教              全部版块、文章版块
	 */
	public static final String appIndex_Post_detail = URL + "appIndex_Post_detail" + DO;

	/**
	 * 经理-文章评论
	 */
	public static final String appUserCommunityInfo_JL = URL + "appUserCommunityInfo_JL" + DO;

	/**
	 * 学生-文章评论
	 */
	public static final String appUserCommunityInfo = URL + "appUserCommunityInfo" + DO;

	/**
	 * 学生 发布文章   经理 发布文章
	 */
	public static final String appUserDatas = URL + "appUserDatas" + DO;

	/**
	 * 经理 发布文章
	 */
	public static final String appUserDming = URL + "appUserDming" + DO;

	/**
	 * 经理发布文章 查询区、县
	 */
	public static final String appUserprovince = URL + "appUserprovince" + DO;

	/**
	 * 经理角色 市id
	 */
	public static final String appUsercity = URL + "appUsercity" + DO;

	/**
	 * 学校三级 区 县
	 */
	public static final String appUserarea = URL + "appUserarea" + DO;

	/**
	 * 经理 创建通知
	 */
	public static final String appUserTrack = URL + "appUserTrack" + DO;
	/**
	 * 经理 约运动  创建通知
	 */
	public static final String appUserAddclaTrack = URL + "appUserAddclaTrack" + DO;

	/**
	 * 经理 我的收藏
	 */
	public static final String appUser_sc = URL + "appUser_sc" + DO;

	/**
	 * The _JL partner of appUser_sc. As with the other _JL pairs in this class, the suffix is part
	 * of the path string, so the two constants point at two server paths that differ only in that
	 * ending.
	 */
	public static final String appUser_sc_JL = URL + "appUser_sc_JL" + DO;

	/**
	 * 经理 收藏   文章详情
	 */
	public static final String appUserPost_CallBackCommunityInfo = URL + "appUserPost_CallBackCommunityInfo" + DO;

	/**
	 * Resolves to the IP value followed by /appUserPurchase.do. URL is itself derived from IP, so
	 * changing the host in IP carries through to this constant and to every other constant built
	 * from URL.
	 */
	public static final String appUserPurchase = URL + "appUserPurchase" + DO;

	/**
	 * The name goes into the path exactly as written, upper-case letters included, so the result
	 * is the IP value, a slash, appUserRZ and then .do.
	 */
	public static final String appUserRZ = URL + "appUserRZ" + DO;

	/**
	 * Like every URL-based constant, its value is fixed when the class is compiled. Nothing in
	 * this class changes it afterwards, so the address cannot be switched at run time through this
	 * field.
	 */
	public static final String appUserSourcelook = URL + "appUserSourcelook" + DO;

	/**
	 * 最新留言
	 */
	public static final String appUserCommunityInfo_ZXL = URL + "appUserCommunityInfo_ZXL" + DO;

	/**
	 * 经理最新留言-评论
	 */
	public static final String appUserReplyCommunityInfoJL_sp = URL + "appUserReplyCommunityInfoJL_sp" + DO;

	/**
	 * 赛事     经理    提交点评
	 */
	public static final String appUserReplyCommunityInfoJL_tl = URL + "appUserReplyCommunityInfoJL_tl" + DO;

	/**
	 * 学生    最新留言    提交点评
	 */
	public static final String appUserReplyCommunityInfo_sp = URL + "appUserReplyCommunityInfo_sp" + DO;

	/**
	 * 学生    最新留言    提交点评
	 */
	public static final String appUserReplyCommunityInfo_tl = URL + "appUserReplyCommunityInfo_tl" + DO;
	/**
	 * 经理 首页获取  授课记录
	 */
	public static final String appUserByJLbyName = "http://api.service.example/appUserByJLbyName" + DO;

	/**
	 * 0：男；1：女
	 */
	public static final String userBygrade = "http://api.service.example/userBygrade" + DO;
	/**
	 * The host here is typed out as a literal instead of being taken from URL. The literal
	 * currently matches IP plus a slash, so the result has the same shape, but changing IP alone
	 * leaves this value as it is. It is also a different path from userByregionQU_js.
	 */
	public static final String userByregion = "http://api.service.example/userByregion" + DO;
	/**
	 * Uses the same literal host as the line above, so a host change has to be made here as well
	 * as in IP. The path part is userByXieyi with the .do suffix added from DO.
	 */
	public static final String userByXieyi = "http://api.service.example/userByXieyi" + DO;
	/**
	 * The _JL partner of appUserDatas, but built from the literal host, while appUserDatas goes
	 * through URL. Both currently produce the same host prefix, and only appUserDatas would follow
	 * a change to IP.
	 */
	public static final String appUserDatas_JL = "http://api.service.example/appUserDatas_JL" + DO;

	/**
	 * 授课人员
	 */
	public static final String userBydescription = "http://api.service.example/userBydescription" + DO;

	/**
	 * 删除    我的邀请
	 */
	public static final String appUser_Inviter = "http://api.service.example/appUser_Inviter" + DO;
	/**
	 * 经理 课程表 历史预约
	 */
	public static final String appUser_bm_details = "http://api.service.example/appUser_bm_details" + DO;

	/**
	 * Shares the appUser_bm prefix with appUser_bm_details above, yet each resolves to its own
	 * path. Like the other literal-host constants, it takes its .do ending from DO after the name
	 * on the typed-out host.
	 */
	public static final String appUser_bm = "http://api.service.example/appUser_bm" + DO;

}
