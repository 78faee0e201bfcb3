package cn.melvirio.yanhuosports.net;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.bean.Banner;
import cn.melvirio.yanhuosports.bean.UserInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tmall.ultraviewpager.UltraViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求工具：公共参数、登录状态、响应解析
 */
public class APIUtils {

	/** A new map carrying the logged-in user as "user_id"; the server trusts it. */
	public static Map<String, String> getParams() {
		// A new map on every call, so callers can add their own keys.
		Map<String, String> params = new HashMap<>();
		// "" when nobody is saved.
		params.put("user_id", getUserId());
		return params;
	}

	/** A new map for calls made before login: the phone goes as "login_name". */
	public static Map<String, String> getParams(String phone) {
		Map<String, String> params = new HashMap<>();
		params.put("login_name", phone);
		return params;
	}

	/** "1" coach, "2" student, as chosen on PreLoginActivity. */
	public static String getLoginType() {
		// Stored as a String. It is "" until a role is chosen.
		return (String) SpUtils.getData(MyApplication.context, "login_type", "");
	}

	/** The role sent to the server as user_type; the same codes as the login type. */
	public static String getUserType() {
		return getLoginType();
	}

	public static boolean isLogin() {
		return (boolean) SpUtils.getData(MyApplication.context, "is_login", false);
	}

	/** The saved user, null when nobody is saved. */
	public static UserInfo getUser() {
		String json = (String) SpUtils.getData(MyApplication.context, "user_info", "");
		// Parsed anew on each call. Changing the returned object does not change what is saved.
		return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserInfo.class);
	}

	/** The saved user's id, "" when nobody is saved. */
	public static String getUserId() {
		UserInfo user = getUser();
		// No saved user and a user without an id both give "".
		return user == null || user.id == null ? "" : user.id;
	}

	public static String getUserPhone() {
		UserInfo user = getUser();
		return user == null || user.mobile == null ? "" : user.mobile;
	}

	/** True for a reply with code 200; its data may be empty. */
	public static boolean filterJson(String json) {
		try {
			// Null or malformed JSON throws and gives false. A missing "code" reads as 0 and also
			// gives false.
			return JSON.parseObject(json).getIntValue("code") == 200;
		} catch (Exception e) {
			return false;
		}
	}

	/** The reply's "data" array as beans; empty when there is none. */
	public static <T> List<T> parseJson(String json, Class<T> clazz) {
		JSONArray data = JSON.parseObject(json).getJSONArray("data");
		// A reply without "data" gives an empty list, never null.
		return data == null ? new ArrayList<T>() : data.toJavaList(clazz);
	}

	/** Epoch milliseconds as "yyyy-MM-dd HH:mm:ss". */
	public static String formatTime(long time) {
		// The format is built per call because SimpleDateFormat is not thread-safe. It uses the
		// device's time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}

	/**
	 * Fills the pager with one image per banner, looping and turning every 3 s when there are
	 * several; padding is the space around each image in dp.
	 */
	public static void setBanner(final Context context, UltraViewPager viewPager, final List<Banner> banners, float padding) {
		// Converted once and shared by every page.
		final int px = AtyUtils.dip2px(context, padding);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return banners.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView iv = new ImageView(context);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setPadding(px, px, px, px);
				MyApplication.imageLoader.loadImage(API.IMAGE_URL + banners.get(position).picture_path, iv);
				// The same view is added and returned, which is what isViewFromObject compares.
				container.addView(iv);
				return iv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Zero or one banner neither loops nor scrolls.
		boolean several = banners.size() > 1;
		viewPager.setInfiniteLoop(several);
		if (several) {
			viewPager.setAutoScroll(3000);
		}
	}
}
