// Stand-in for ShareSDK's QZone platform: only its name, used to get the platform from ShareSDK.
package cn.sharesdk.tencent.qzone;

public class QZone {
	public static final String NAME = "QZone";
}
