// Stand-in for ShareSDK's QQ platform: only its name, used to get the platform from ShareSDK.
package cn.sharesdk.tencent.qq;

public class QQ {
	public static final String NAME = "QQ";
}
