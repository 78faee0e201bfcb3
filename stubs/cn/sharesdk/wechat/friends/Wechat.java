// Stand-in for ShareSDK's Wechat platform: only its name, used to get the platform from ShareSDK.
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
