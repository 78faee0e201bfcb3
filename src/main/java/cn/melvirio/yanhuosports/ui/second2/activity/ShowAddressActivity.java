/*
 * Shows a school's location on a Baidu map and offers driving directions to it. The target
 * coordinates and address come from the intent, and the user's own position comes from the base
 * class's location callback. On the first fix, that callback records where the user is, puts a
 * marker at the target and zooms the map to fit both points. The navigation tap uses the recorded
 * position as the start of the route and, if the Baidu Maps app cannot be opened, offers to
 * install it.
 */
package cn.melvirio.yanhuosports.ui.second2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.aframework.listener.ConfirmHintDialogListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BMapLocationViewActivity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;

public class ShowAddressActivity extends BMapLocationViewActivity {

    @Bind(R.id.tv_address)
    TextView tv_address;

    /**
     * Only the first location fix is used, so later updates do not move the camera or the recorded
     * start.
     */
    private boolean isFirstLocation = true;
    private double lat_local;
    private double lng_local;
    /**
     * Stays null until the first fix. daoHang does nothing until it is set.
     */
    private String address_local;

    private String address;
    private double lat;
    private double lng;

    @Override
    public void initIntent(Intent intent) {
        // A missing coordinate defaults to 0, the same value SchoolDetailsActivity sends for an
        // empty one.
        lat = intent.getDoubleExtra("lat", 0);
        lng = intent.getDoubleExtra("lng", 0);
        address = intent.getStringExtra("address");
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("位置信息").setBackImage(R.drawable.back_gray).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_show_address);
    }

    @OnClick({R.id.iv_dao_hang})
    public void daoHang(View view) {
        if (!TextUtils.isEmpty(address_local)) {
            // The route runs from the recorded user position and street address to the school's
            // point and label.
            RouteParaOption para = new RouteParaOption().startName(address_local).endName(address).startPoint(new LatLng(lat_local, lng_local)).endPoint(new LatLng(lat, lng));
            if (para != null) {
                try {
                    // The call throws when the Baidu Maps app is missing or too old, and the catch
                    // then offers to install it.
                    BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, mActivity);
                } catch (Exception e) {
                    new DefaultHintDialog(mActivity).showHintDialog2("开启百度导航失败", "您尚未安装百度地图app或app版本过低，点击确定安装？", new ConfirmHintDialogListener() {
                        @Override
                        public void clickConfirmButton() {
                            OpenClientUtil.getLatestBaiduMapApp(mActivity);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The map view is handed to the base class, which keeps it as mBaiduMap for the location
        // callback.
        initMap((MapView) findViewById(R.id.mMapView));
    }

    @Override
    public void initData() {
        tv_address.setText(address);
    }

    @Override
    public void onLocationSuccess(BDLocation location, MyLocationData locData) {
        if (isFirstLocation) {
            // The start label is the city, district, street and number of the fix joined together
            // with no separators.
            address_local = location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNumber();
            lat_local = location.getLatitude();
            lng_local = location.getLongitude();
            setMyLocationData(locData);

            mBaiduMap.addOverlay(new MarkerOptions().position(new LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_address_center)));

            // The bounds include both points, so the animation frames the user and the school
            // together.
            LatLngBounds bounds = new LatLngBounds.Builder().include(new LatLng(lat_local, lng_local)).include(new LatLng(lat, lng)).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));

            isFirstLocation = false;
        }
    }

    /**
     * No map listeners are needed on this screen.
     */
    @Override
    public void initMapListener(BaiduMap mBaiduMap) {

    }


}
