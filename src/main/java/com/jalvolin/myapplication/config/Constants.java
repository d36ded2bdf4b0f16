/*
 * Holds app-wide constants: two base addresses, a product id, single-letter bind-type codes,
 * verification-code purpose strings, activity request codes, upload tags, H5 page addresses and
 * relative endpoint paths. The H5 page addresses are built from baseH5Url, a page name, "?pid="
 * and pid. Every field is a static final primitive or String initialised from literals or from
 * other such constants, so each is a compile-time constant. The Java compiler copies compile-time
 * constants into the classes that use them, so after changing a value every class that reads it
 * must be recompiled.
 */
package com.jalvolin.myapplication.config;

public class Constants {

    /**
     * Ends with a slash, and none of the endpoint paths below starts with one, so joining the two
     * gives exactly one separator.
     */
    public static final String baseUrl="https://app.api.example/";
    public static final String baseH5Url="https://t.example/";

    /**
     * Appended as the pid query value to every H5 page address below, so changing it changes all
     * of those addresses.
     */
    public static final int pid = 56;
    public static final int channelId = 9;
    /**
     * Bind-type codes are single distinct letters; any code that compares against them must use
     * these exact lower-case values.
     */
    public static final String registeredBindTypeQQ = "q";
    public static final String registeredBindTypePWechat = "w";
    public static final String registeredBindTypePhone = "m";

    /**
     * The purpose strings are all distinct, so a receiver can tell which flow requested a code
     * from the string alone.
     */
    public static final String verificationCodeSendTypeReg = "reg";
    public static final String verificationCodeSendTypeFind = "find";
    public static final String verificationCodeSendTypeBind = "bind";
    public static final String verificationCodeSendTypeReverse = "reverse";
    public static final String verificationCodeSendTypeRebind = "rebind";
    public static final String verificationcodesendtypebindaccount = "bindAccount";

    /**
     * The request codes are all distinct (111 to 115, then 118), so a result handler can tell each
     * capture, crop, choose or save flow apart by its code alone.
     */
    public static final int REQ_IMAGE_CAPTURE = 111;
    public static final int REQ_CAPTURE_CROP_PHOTO = 112;
    public static final int REQ_CHOOSE_PHOTO = 113;
    public static final int REQ_CHOOSE_CROP_PHOTO = 114;
    public static final int REQ_VIDEO_SAVE = 115;
    public static final int REQ_CHOOSE_VIDEO = 118;

    /**
     * Tags are plain strings.
     */
    public static final String UP_LOAD_HEAD = "uploadHead";
    /**
     * Upload tags are distinct strings for head, audio and video uploads.
     */
    public static final String UP_LOAD_AUDIO = "uploadAudio";
    public static final String UP_LOAD_VODEO = "uploadVideo";


    //h5地址
    public static final String userAgreement= baseH5Url +"protocol?pid=" + pid;//使用协议
    /**
     * Each page address has the form baseH5Url + page name + "?pid=" + pid. For example, inviteUrl
     * is baseH5Url followed by "invite?pid=56".
     */
    public static final String inviteUrl= baseH5Url +"invite?pid=" + pid;//邀请
    public static final String disclaimer= baseH5Url +"disclaimer?pid=" + pid;//免责声明
    public static final String applyguild= baseH5Url +"applyguild?pid=" + pid;//申请公会
    public static final String constraint= baseH5Url +"constraint?pid=" + pid;//用户限制
    public static final String faqUrl= baseH5Url +"appqa?pid=" + pid;//常见问题

    /**
     * The endpoint paths are relative, without a leading slash, and each ends in ".html".
     */
    public static final String sendSms= "sys/sendSms.html";//发送短信验证码
    public static final String feedback= "sys/feedback.html";//意见反馈
    public static final String getVipInfo= "wallet/vip.html";//vip信息 +
    public static final String reverseBind= "account/reverseBind.html";//第三方平台绑定/解绑
    public static final String bindInfo= "wallet/bindInfo.html";//账户绑定信息
    public static final String walletBind= "wallet/bind.html";//绑定通道
    public static final String orderPay= "order/pay.html";
    public static final String randomInfo= "normal/random.html";//随机信息
    public static final String registeredPhone= "user/regist.html";//注册手机号+
    public static final String loginPhone= "user/login.html";//登陆+
    public static final String bindPhone= "account/bindPhone.html";//绑定手机号
    public static final String changePassword= "account/setPwd.html";//设置密码
    public static final String logout= "account/logout.html";//登出
    public static final String getUserInfo= "account/info.html";//用户基本信息+
    public static final String editUserInfo= "account/edit.html";//编辑用户基本信息
    public static final String getlevel= "account/level.html";//用户等级信息+
    public static final String getScore= "account/score.html";//用户成长值+
    public static final String mediaUpload= "media/do.html";//媒体上传
    public static final String mediaList= "media/list.html";//图集列表
    public static final String mediaDelete= "media/del.html";//删除图集
    public static final String getShows= "main/shows.html";//热播推荐
    public static final String getHomeMenu= "main/index.html";//首页信息
    public static final String getRankModule= "normal/list.html";//排行榜
    public static final String getAnchorDetail= "normal/index.html";//预约视频主播
    /**
     * Holds the same path as getAnchorRecommend. Editing one of the two constants leaves the other
     * on the old path.
     */
    public static final String getAnchorCover= "normal/cover.html";//个人视频介绍页（新）
    public static final String videoScreenshots= "order/screenshots.html";//视频截图
    public static final String getAnchorRecommend= "normal/cover.html";//热门推荐
    /**
     * Holds the same path as getAnchorDetail. The two constants are independent despite the equal
     * value.
     */
    public static final String getAnchorSubPage= "normal/index.html";//热门推荐
    public static final String getImInfo= "im/info.html";//我的信息
    public static final String getImList= "im/list.html";//历史消息
    public static final String getToken= "mine/getImToken.html";//拉取token
    public static final String imRecommend= "im/recommond.html";//像聊推荐
    public static final String getNews= "news/index.html";//圈子动态
    public static final String momentRelease= "active/release.html";//发布动态
    public static final String doMark= "active/do.html";//动态点赞
    public static final String sendReply= "active/reply.html";//评论动态
    public static final String getNewsReply= "news/comment.html";//动态评论列表
    public static final String getNewsDetail= "news/detail.html";//动态详情
    public static final String doReport= "active/report.html";//举报动态 评论
    public static final String doBlack= "active/doBlack.html";//屏蔽动态 评论 用户
    public static final String getFollow= "active/follow.html";//获取关注用户数
    public static final String getTaskInfo= "master/task.html";//任务档期信息
    public static final String doTask= "master/doTask.html";//档期操作
    public static final String requestOrderTask= "order/task.html";//视频约定页面请求
    public static final String sysReport= "sys/report.html";//举报
    public static final String switchPower= "apply/power.html";//权限
    public static final String orderInfo= "order/info.html";//订单信息
    public static final String requestStat= "order/do.html";//视频请求结果
    public static final String requestImHarass= "im/harass.html";//像聊打招呼
    public static final String consumeMessage= "order/text.html";//消息消耗
    public static final String orderGift= "order/gift.html";//礼物
    public static final String doFollow= "active/doFollow.html";//关注
    public static final String orderComment= "order/comment.html";//评论
    public static final String financeSettle= "finance/settle.html";//结算记录
    public static final String orderTime= "order/time.html";//时间定价
    public static final String walletRecharge= "wallet/recharge.html";//充值
    /**
     * Points to a different path from walletRecharge, even though both carry the same trailing
     * comment.
     */
    public static final String walletDoRecharge= "wallet/doRecharge.html";//充值
    public static final String walletInfo= "wallet/info.html";//充值汇总
    public static final String respondsInfo= "active/responds.html";//回复
    public static final String walletWithdraw= "wallet/withdraw.html";//提现
    public static final String walletRecord= "finance/record.html";//结算流水
    public static final String orderDefault= "order/default.html";//默认信息
    public static final String doVip= "wallet/doVip.html";//开通vip
    public static final String verify= "apply/verify.html";//认证
    public static final String applyDo= "apply/do.html";//申请
    public static final String walletApply= "wallet/apply.html";
    public static final String share= "sys/share.html";//分享
}
