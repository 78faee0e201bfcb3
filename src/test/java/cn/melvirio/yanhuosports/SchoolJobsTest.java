/*
 * Covers the student's school screens. Each test either logs in and walks from the school tab or
 * starts a screen directly with an id extra. It then checks shown texts, the Baidu map and its
 * overlays, started intents, and the rows in the backend's applies table. locate puts a GPS fix
 * into the shadow LocationManager and one address into the shadow geocoder that LocationClient
 * hands out, so it must run before a map screen needs a location. pick and dialogView use the
 * latest dialog, so each follows the click that opens it.
 */
package cn.melvirio.yanhuosports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLngBounds;
import com.tmall.ultraviewpager.UltraViewPager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.melvirio.yanhuosports.ui.WebViewActivity;
import cn.melvirio.yanhuosports.ui.second2.activity.JoinSchoolActivity;
import cn.melvirio.yanhuosports.ui.second2.activity.JoinSchoolSuccessActivity;
import cn.melvirio.yanhuosports.ui.second2.activity.SchoolDetailsActivity;
import cn.melvirio.yanhuosports.ui.second2.activity.ShowAddressActivity;

/** The student's school list, school details, the address on the map and the sign-up. */
public class SchoolJobsTest extends Harness {

	/** Logs in as 小明 and opens the school tab. */
	private MainActivity schoolTab() {
		// The applies row in signUpIsStoredAndShowsSuccess shows this account as user "4".
		MainActivity main = login("2", "13900000001", "123456");
		click(main, "学校");
		return main;
	}

	/** The school's details, opened from its row in the school tab. */
	private SchoolDetailsActivity details(String name) {
		click(schoolTab(), name);
		return next();
	}

	private static View dialogView(int id) {
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	/** Picks the item of the wheel dialog that the view opens, as a tap on it and on 确定. */
	private void pick(Activity activity, int id, int position) {
		click(activity, id);
		ListView wheel = (ListView) dialogView(R.id.mWheelView);
		// The position is a zero-based index into the wheel's list; the null view is enough for
		// the item click to select it.
		wheel.performItemClick(null, position, position);
		click(dialogView(R.id.tv_dialog_confirm));
	}

	private void locate(double lat, double lng) {
		Context app = RuntimeEnvironment.getApplication();
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		// Sets the last known GPS fix, where the map screen's user location comes from.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		Address address = new Address(Locale.CHINA);
		address.setLocality("北京市");
		address.setSubLocality("海淀区");
		address.setThoroughfare("知春路");
		address.setSubThoroughfare("5号");
		// The geocoder answers any lookup with this one address; its parts joined give the route's
		// origin name 北京市海淀区知春路5号.
		shadowOf(LocationClient.getGeocoder(app)).setFromLocation(Arrays.asList(address));
	}

	@Test
	public void schoolListRowOpensDetails() {
		MainActivity main = schoolTab();
		List<String> shown = shown(main);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("海淀训练基地", "北京市海淀区中关村大街1号", "朝阳训练基地", "石家庄训练基地")));
		click(main, "朝阳训练基地");
		SchoolDetailsActivity details = next();
		// The row passes the school id to the details screen as a String extra.
		assertEquals("22", details.getIntent().getStringExtra("id"));
		assertEquals("朝阳训练基地", ((TextView) details.findViewById(R.id.tv_school_name)).getText().toString());
	}

	@Test
	public void schoolDetailsShowBannerNameAreaAndContent() {
		SchoolDetailsActivity details = details("海淀训练基地");
		UltraViewPager banner = details.findViewById(R.id.ultraViewPager);
		assertEquals(2, banner.getAdapter().getCount());
		// The first banner page wraps an ImageView whose image must already be loaded.
		ImageView page = (ImageView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
		assertNotNull(page.getDrawable());
		assertEquals("北京市海淀区中关村大街1号", ((TextView) details.findViewById(R.id.tv_school_address)).getText().toString());
		WebView web = details.findViewById(R.id.mWebView);
		// The school's content reaches the web view as HTML through loadDataWithBaseURL.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("室内外场地齐全，配备专业教练团队。"));
	}

	@Test
	public void addressShowsSchoolAndUserOnTheMapAndOffersTheMapApp() {
		locate(39.98, 116.34);
		click(details("海淀训练基地"), R.id.tv_school_address);
		ShowAddressActivity map = next();
		assertTrue(shown(map).containsAll(Arrays.asList("位置信息", "北京市海淀区中关村大街1号")));
		BaiduMap baidu = ((MapView) map.findViewById(R.id.mMapView)).getMap();
		// The school marker is the first overlay and the user's fix is in the location data.
		assertEquals("39.9836,116.3164", ((Marker) baidu.getOverlays().get(0)).getPosition().toString());
		assertEquals(116.34, baidu.getLocationData().longitude, 0);
		LatLngBounds bounds = baidu.getMapStatus().bound;
		// The bounds take the larger of each coordinate for northeast and the smaller for
		// southwest: 39.9836 and 116.34 northeast, 39.98 and 116.3164 southwest.
		assertEquals("39.9836,116.34 39.98,116.3164", bounds.northeast + " " + bounds.southwest);

		click(map, R.id.iv_dao_hang);
		// No app answers baidumap links here, so navigation offers to install the map app and
		// confirming opens its website.
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您尚未安装百度地图app或app版本过低，点击确定安装？"));
		click(dialogView(R.id.zm_hint_confirm));
		assertEquals("https://map.baidu.com/", shadowOf(map).getNextStartedActivity().getDataString());
	}

	@Test
	public void signUpIsStoredAndShowsSuccess() {
		SchoolDetailsActivity details = details("朝阳训练基地");
		click(details, R.id.tv_school_join);
		JoinSchoolActivity join = next();
		click(join, R.id.zm_title_menu_image);
		Intent description = shadowOf(join).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), description.getComponent().getClassName());
		// Type 1 opens the course description page.
		assertEquals(1, description.getIntExtra("type", 0));
		// Grade position 2 shows 初三 and class position 1 shows 寒假班; both are stored as position
		// plus one, grade_id "3" and class_id "2".
		pick(join, R.id.tv_school_grade, 2);
		pick(join, R.id.tv_class_type, 1);
		assertEquals("初三", ((TextView) join.findViewById(R.id.tv_school_grade)).getText().toString());
		assertEquals("寒假班", ((TextView) join.findViewById(R.id.tv_class_type)).getText().toString());
		type(join, R.id.et_user_name, "小明");
		type(join, R.id.et_user_phone, "13900000001");
		click(join, R.id.tv_join_school);
		JSONObject apply = backend.store.t("applies").get(0);
		assertEquals(Arrays.asList("4", "22", "3", "2", "小明", "13900000001"), Arrays.asList(apply.getString("user_id"),
				apply.getString("school_id"), apply.getString("grade_id"), apply.getString("class_id"), apply.getString("name"), apply.getString("tel")));
		// A stored sign-up sets RESULT_OK, closes the form and opens the success screen.
		assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
		assertTrue(join.isFinishing());
		JoinSchoolSuccessActivity success = next();
		assertTrue(shown(success).contains("您的报名信息已提交，请留意学校的联系。"));
	}

	@Test
	public void signUpChecksEachFieldInOrderAndShowsTheBackendRefusalAndFailure() {
		// Started directly for school 22, with nothing filled in.
		JoinSchoolActivity join = start(JoinSchoolActivity.class, new Intent().putExtra("id", "22"));
		int applies = backend.store.t("applies").size();
		String[] checks = {"请选择年级", "请选择课程类型", "请输入姓名", "请输入联系方式"};
		// Before attempt i the first i fields are filled, so each attempt must be refused for
		// exactly the next field.
		for (int i = 0; i < checks.length; i++) {
			switch (i) {
				case 1: pick(join, R.id.tv_school_grade, 0); break;
				case 2: pick(join, R.id.tv_class_type, 0); break;
				case 3: type(join, R.id.et_user_name, "小明"); break;
			}
			click(join, R.id.tv_join_school);
			assertEquals(checks[i], toast());
		}
		// The last dialog shown was the class-type wheel.
		assertEquals("选择类型", ((TextView) dialogView(R.id.tv_dialog_title)).getText().toString());
		// None of the refused attempts stored an application.
		assertEquals(applies, backend.store.t("applies").size());

		// With the school removed the backend refuses, and the form shows its message, stays open
		// and starts nothing.
		backend.store.t("schools").removeIf(s -> s.getString("id").equals("22"));
		type(join, R.id.et_user_phone, "13900000001");
		click(join, R.id.tv_join_school);
		assertEquals("学校不存在", toast());
		assertFalse(join.isFinishing());
		assertNull(shadowOf(join).getNextStartedActivity());

		// With the backend stopped the request fails, and the form again stays open.
		backend.stop();
		click(join, R.id.tv_join_school);
		assertEquals("报名失败，请稍后再试！", toast());
		assertFalse(join.isFinishing());
		assertNull(shadowOf(join).getNextStartedActivity());
	}

	@Test
	public void unknownSchoolShowsNothingAndOpensNothing() {
		// Id "99" is not a school in the store, so the name stays empty and the address and join
		// taps start nothing.
		SchoolDetailsActivity details = start(SchoolDetailsActivity.class, new Intent().putExtra("id", "99"));
		assertEquals("", ((TextView) details.findViewById(R.id.tv_school_name)).getText().toString());
		click(details, R.id.tv_school_address);
		click(details, R.id.tv_school_join);
		assertNull(shadowOf(details).getNextStartedActivity());
	}

	@Test
	public void navigationWaitsForTheUserLocationThenPlansTheRouteInTheMapApp() {
		Intent intent = new Intent().putExtra("lat", 39.9087).putExtra("lng", 116.4605).putExtra("address", "北京市朝阳区建国路2号");
		ShowAddressActivity map = start(ShowAddressActivity.class, intent);
		// Before a location is known, the navigation tap shows no dialog and starts nothing.
		click(map, R.id.iv_dao_hang);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(map).getNextStartedActivity());

		// Registering an activity for VIEW intents on the baidumap scheme makes the map app count
		// as installed.
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("baidumap");
		ComponentName app = new ComponentName("com.baidu.BaiduMap", "Route");
		shadowOf(map.getPackageManager()).addActivityIfNotPresent(app);
		shadowOf(map.getPackageManager()).addIntentFilterForActivity(app, filter);
		locate(39.98, 116.34);
		// Two seconds of looper time let the location and geocoding reach the map.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		BaiduMap baidu = ((MapView) map.findViewById(R.id.mMapView)).getMap();
		assertEquals(1, baidu.getOverlays().size());
		click(map, R.id.iv_dao_hang);
		Intent route = shadowOf(map).getNextStartedActivity();
		// The route goes from the user's fix and geocoded address to the lat, lng and address
		// extras, in driving mode.
		assertEquals("baidumap://map/direction?origin=latlng:39.98,116.34|name:北京市海淀区知春路5号"
				+ "&destination=latlng:39.9087,116.4605|name:北京市朝阳区建国路2号&mode=driving", Uri.decode(route.getDataString()));
		assertNull(ShadowDialog.getLatestDialog());
	}
}
