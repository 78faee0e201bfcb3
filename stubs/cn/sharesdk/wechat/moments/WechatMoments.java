// Stand-in for ShareSDK's WechatMoments platform: only its name, used to get the platform from ShareSDK.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
