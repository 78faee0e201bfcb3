/*
 * Builds the home screen: a header with a banner pager, a menu grid and a row of three type tabs,
 * followed by a paged list of items fetched for the selected type. The tabs and the category radio
 * row exist twice, once in the header that scrolls with the list and once in topView, an overlay
 * shown after the list scrolls past a threshold. A click in either copy updates both copies.
 * onClick and the category listeners change type and category_id, which setParams sends on the
 * next onRefresh. Play counts rise locally when an item is clicked and when a FirstDataState event
 * arrives.
 */
package cn.melvirio.yanhuosports.ui.first;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmAdapter;
import cn.melvirio.aframework.adapter.ZmHolder;
import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseRecyclerFragment;
import cn.melvirio.yanhuosports.bean.Banner;
import cn.melvirio.yanhuosports.bean.FirstCategory;
import cn.melvirio.yanhuosports.bean.FirstData;
import cn.melvirio.yanhuosports.bean.FirstMenu;
import cn.melvirio.yanhuosports.model.FirstDataState;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.net.APIUtils;
import cn.melvirio.yanhuosports.ui.first.activity.ConsultMeActivity;
import cn.melvirio.yanhuosports.ui.first.activity.CurriculumScheduleActivity;
import cn.melvirio.yanhuosports.ui.first.activity.DiscussAreaActivity;
import cn.melvirio.yanhuosports.ui.first.activity.FirstDataDetailsActivity;
import cn.melvirio.yanhuosports.ui.first.activity.GroupBuyListActivity;
import cn.melvirio.yanhuosports.ui.first.activity.MiddleSchoolNecessaryActivity;
import cn.melvirio.yanhuosports.ui.first.activity.NutritionAreaActivity;
import cn.melvirio.yanhuosports.ui.first.activity.SelfTrainingActivity;
import cn.melvirio.yanhuosports.ui.fourth.activity.MyMarkActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;
import com.squareup.otto.Subscribe;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 首页
 */
public class FirstFragment extends BaseRecyclerFragment<FirstData> implements View.OnClickListener {

    /**
     * Selected tab, one of 4, 5 or 6, set by onClick and sent as type1. Value 6 also switches item
     * titles to the icon form, and 5 shows the category row and fills type2.
     */
    private int type = 4;
    /**
     * Vertical distance the list has scrolled, summed from each onScrolled dy. It decides whether
     * topView is shown.
     */
    private int scrollY = 0;
    /**
     * Sent as type2 only while type is 5. It starts as "1", the id of the entry that setCategory
     * puts first.
     */
    private String category_id = "1";

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RecyclerView.ItemDecoration initItemDecoration() {
        return new ListItemDecoration(mActivity);
    }

    @Override
    public BaseQuickAdapter<FirstData, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<FirstData, BaseViewHolder>(R.layout.item_first_data_list, dataList) {

            @Override
            protected void convert(BaseViewHolder helper, final FirstData item) {
                ImageView iv_cover = helper.getView(R.id.iv_cover);
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView tv_count = helper.getView(R.id.tv_count);
                // cover_path is joined to the host string exactly as it is.
                MyApplication.imageLoader.loadImage("http://api.app-host.example" + item.cover_path, iv_cover);
                if (type == 6) {
                    // user_id picks a file-kind icon: "1" to "4" map to the pdf, ppt, image and
                    // video drawables. Any other value leaves resId at -1, and the plain title is
                    // shown.
                    int resId = -1;
                    if (TextUtils.equals(item.user_id, "1")) {
                        resId = R.drawable.icon_pdf;
                    } else if (TextUtils.equals(item.user_id, "2")) {
                        resId = R.drawable.icon_ppt;
                    } else if (TextUtils.equals(item.user_id, "3")) {
                        resId = R.drawable.icon_image;
                    } else if (TextUtils.equals(item.user_id, "4")) {
                        resId = R.drawable.icon_video;
                    }
                    if (resId == -1) {
                        tv_title.setText(item.title);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                        ImageSpan imgSpan = new ImageSpan(mActivity, bitmap);
                        // The span covers all four characters of "icon" (0 to 4), so only the
                        // bitmap is drawn. Two spaces and the title are then appended after it.
                        SpannableString spanString = new SpannableString("icon");
                        spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_title.setText(spanString);
                        tv_title.append("  " + item.title);
                    }
                } else {
                    tv_title.setText(item.title);
                }
                tv_count.setText(item.play_num + "人");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty play_num counts as 0, and Integer.parseInt throws on
                        // non-numeric text. For example, "12" becomes "13" and is shown at once,
                        // before the details screen opens with the item id.
                        int count = TextUtils.isEmpty(item.play_num) ? 0 : Integer.parseInt(item.play_num);
                        item.play_num = count + 1 + "";
                        tv_count.setText(item.play_num + "人");
                        startActivity(new Intent(mActivity, FirstDataDetailsActivity.class).putExtra("id", item.id));
                    }
                });
            }
        };
    }

    @Subscribe
    public void updateFirstDataState(FirstDataState state) {
        if (state != null) {
            switch (state.state) {
                case 3:
                    // 更新浏览数量
                    for (int i = 0; i < dataList.size(); i++) {
                        FirstData item = dataList.get(i);
                        if (TextUtils.equals(item.id, state.id)) {
                            int count = TextUtils.isEmpty(item.play_num) ? 0 : Integer.parseInt(item.play_num);
                            item.play_num = count + 1 + "";
                            break;
                        }
                    }
                    adapter.setNewData(dataList);
                    break;
            }
        }
    }

    @Override
    public String setUrl() {
        return "http://api.app-host.example/appIndex_Post.do";
    }

    @Override
    public Map<String, String> setParams() {
        // PageIndex comes from the base class paging, and PageSize is fixed at 10. type2 is empty
        // unless type is 5. For example, type 5 with category_id "4" sends type1=5 and type2=4.
        Map<String, String> params = API.getParams();
        params.put("PageIndex", pageindex + "");
        params.put("PageSize", "10");
        params.put("type1", type + "");
        params.put("type2", type == 5 ? "" + category_id : "");
        AtyUtils.i("首页", params.toString());
        return params;
    }

    @Override
    public List<FirstData> filterResponse(String response) {
        AtyUtils.i("首页", response);
        // Returns null when API.filterJson rejects the response. Otherwise it returns the parsed
        // FirstData list.
        return API.filterJson(response) ? API.parseJson(response, FirstData.class) : null;
    }

    @Override
    public void initView(View view) {
        // The colors are assigned before super.initView so they are ready if that call builds the
        // top or header view.
        colorText = ContextCompat.getColor(mActivity, R.color.colorText);
        colorTheme = ContextCompat.getColor(mActivity, R.color.colorTheme);
        super.initView(view);
        // getBanner, getMenu and getCategory use ultraViewPager, gv_menus and both radio groups,
        // which are assigned only in initHeaderView and initTopView. That is why these calls run
        // after super.initView.
        getBanner();
        getMenu();
        getCategory();
    }

    private UltraViewPager ultraViewPager;
    private View topView;
    /**
     * Fields ending in 1 belong to topView. The matching fields ending in 2 belong to headerView.
     */
    private TextView tv_type1_1;
    private TextView tv_type1_2;
    private TextView tv_type1_3;
    private LinearLayout ll_category1;
    private HorizontalScrollView sv_category1;
    private RadioGroup rg_category1;

    @Override
    public void initTopView() {
        // Any earlier overlay is removed from rootLayout first, so repeated calls don't stack
        // copies. The new one starts invisible with the first tab highlighted, matching the
        // default type 4. onScrolled decides when it shows.
        if (topView != null) {
            rootLayout.removeView(topView);
            topView = null;
        }
        topView = View.inflate(mActivity, R.layout.fragment_first_type, null);
        tv_type1_1 = (TextView) topView.findViewById(R.id.tv_type1);
        tv_type1_2 = (TextView) topView.findViewById(R.id.tv_type2);
        tv_type1_3 = (TextView) topView.findViewById(R.id.tv_type3);
        ll_category1 = (LinearLayout) topView.findViewById(R.id.ll_category);
        sv_category1 = (HorizontalScrollView) topView.findViewById(R.id.sv_category);
        rg_category1 = (RadioGroup) topView.findViewById(R.id.rg_category);
        tv_type1_1.setTextColor(colorTheme);
        tv_type1_1.setOnClickListener(this);
        tv_type1_2.setOnClickListener(this);
        tv_type1_3.setOnClickListener(this);
        rootLayout.addView(topView);
        topView.setVisibility(View.INVISIBLE);
    }

    private View headerView;
    private TextView tv_type2_1;
    private TextView tv_type2_2;
    private TextView tv_type2_3;
    private LinearLayout ll_category2;
    private HorizontalScrollView sv_category2;
    private RadioGroup rg_category2;

    @Override
    public void initHeaderView(BaseQuickAdapter<FirstData, BaseViewHolder> adapter) {
        // An earlier header is removed from the adapter before the new one is added. This header
        // carries the banner, the menu grid and the scrolling copy of the tabs.
        if (headerView != null) {
            adapter.removeHeaderView(headerView);
            headerView = null;
        }
        headerView = View.inflate(mActivity, R.layout.fragment_first_header, null);
        ultraViewPager = (UltraViewPager) headerView.findViewById(R.id.ultraViewPager);
        gv_menus = (GridView) headerView.findViewById(R.id.gv_menus);
        tv_type2_1 = (TextView) headerView.findViewById(R.id.tv_type1);
        tv_type2_2 = (TextView) headerView.findViewById(R.id.tv_type2);
        tv_type2_3 = (TextView) headerView.findViewById(R.id.tv_type3);
        ll_category2 = (LinearLayout) headerView.findViewById(R.id.ll_category);
        sv_category2 = (HorizontalScrollView) headerView.findViewById(R.id.sv_category);
        rg_category2 = (RadioGroup) headerView.findViewById(R.id.rg_category);
        tv_type2_1.setTextColor(colorTheme);
        tv_type2_1.setOnClickListener(this);
        tv_type2_2.setOnClickListener(this);
        tv_type2_3.setOnClickListener(this);
        adapter.addHeaderView(headerView);
    }

    private int colorText;
    private int colorTheme;

    /**
     * Serves taps from both copies, because both layouts use the ids tv_type1 to tv_type3. All six
     * tabs are reset to colorText and both category rows are hidden. The chosen tab is then
     * highlighted in both copies, and only type 5 shows the category rows again.
     */
    @Override
    public void onClick(View view) {
        tv_type1_1.setTextColor(colorText);
        tv_type1_2.setTextColor(colorText);
        tv_type1_3.setTextColor(colorText);
        tv_type2_1.setTextColor(colorText);
        tv_type2_2.setTextColor(colorText);
        tv_type2_3.setTextColor(colorText);
        ll_category1.setVisibility(View.GONE);
        ll_category2.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.tv_type1:
                type = 4;
                tv_type1_1.setTextColor(colorTheme);
                tv_type2_1.setTextColor(colorTheme);
                break;
            case R.id.tv_type2:
                type = 5;
                tv_type1_2.setTextColor(colorTheme);
                tv_type2_2.setTextColor(colorTheme);
                ll_category1.setVisibility(View.VISIBLE);
                ll_category2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_type3:
                type = 6;
                tv_type1_3.setTextColor(colorTheme);
                tv_type2_3.setTextColor(colorTheme);
                break;
        }
        // scrollY is only ever accumulated from dy, so it is zeroed, and topView hidden, before
        // onRefresh reloads the list for the new type.
        scrollY = 0;
        topView.setVisibility(View.INVISIBLE);
        onRefresh(refreshLayout);
    }

    @Override
    public void setRefreshView() {
        refreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                // For example, a 1080 px wide screen at density 3 gives 1080 + 36 = 1116 px of
                // scrolling before topView appears. Scrolling back below that hides it again.
                if (scrollY >= AtyUtils.getScreenWidth(mActivity) + AtyUtils.dip2px(mActivity, 12)) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    // 获取首页轮播图
    private void getBanner() {
        // The pager stays invisible until setBanner fills it. setBanner is called only from the
        // success listener, so a failed request leaves it hidden.
        ultraViewPager.setVisibility(View.INVISIBLE);
        Map<String, String> params = API.getParams();
        ZmVolley.request(new ZmStringRequest("http://api.app-host.example/appIndexLBT.do", params,
                new VolleyDatasListener<Banner>(this, "轮播图", Banner.class) {

                    @Override
                    public void onDatasResponse(List<Banner> datas) {
                        setBanner(datas);
                    }
                }, new VolleyErrorListener(this, "轮播图")), REQUEST_TAG);
    }

    private void setBanner(List<Banner> banners) {
        APIUtils.setBanner(mActivity, ultraViewPager, banners, 10);
        ultraViewPager.setVisibility(View.VISIBLE);
    }

    private GridView gv_menus;
    private List<FirstMenu> menuList;

    private void getMenu() {
        gv_menus.setVisibility(View.INVISIBLE);
        // menuList is reused and cleared, so rebuilding does not duplicate entries. The grid stays
        // invisible until setMenu sets its adapter.
        if (menuList == null) {
            menuList = new ArrayList<>();
        } else {
            menuList.clear();
        }
        menuList.add(new FirstMenu("1", "课程表", R.drawable.ic_first_menu_01, CurriculumScheduleActivity.class));
        menuList.add(new FirstMenu("2", "团购区", R.drawable.ic_first_menu_02, GroupBuyListActivity.class));
        menuList.add(new FirstMenu("3", "咨询我", R.drawable.ic_first_menu_03, ConsultMeActivity.class));
        menuList.add(new FirstMenu("4", "中招必备", R.drawable.ic_first_menu_04, MiddleSchoolNecessaryActivity.class));
        menuList.add(new FirstMenu("5", "讨论区", R.drawable.ic_first_menu_05, DiscussAreaActivity.class));
        menuList.add(new FirstMenu("6", "自训练", R.drawable.ic_first_menu_06, SelfTrainingActivity.class));
        menuList.add(new FirstMenu("7", "营养区", R.drawable.ic_first_menu_07, NutritionAreaActivity.class));
        // The eighth entry is added only when API.getLoginType() returns "2", so the grid has
        // either 7 or 8 cells.
        if (TextUtils.equals(API.getLoginType(), "2")) {
            menuList.add(new FirstMenu("8", "我的成绩", R.drawable.ic_first_menu_08, MyMarkActivity.class));
        }
        setMenu();
    }

    private void setMenu() {
        if (menuList.size() > 0) {
            gv_menus.setAdapter(new ZmAdapter<FirstMenu>(mActivity, menuList, R.layout.item_first_menu) {

                @Override
                public void init(ZmHolder zmHolder, final FirstMenu item, int position) {
                    ImageView iv_menu = zmHolder.getView(R.id.iv_menu);
                    TextView tv_menu = zmHolder.getView(R.id.tv_menu);
                    iv_menu.setImageResource(item.imageResId);
                    tv_menu.setText(item.name);
                    zmHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An entry with no target class does nothing when tapped.
                            if (item.clazz != null) {
                                startActivity(new Intent(mActivity, item.clazz));
                            }
                        }
                    });
                }
            });
            gv_menus.setVisibility(View.VISIBLE);
        }
    }

    private List<FirstCategory> categoryList;

    private void getCategory() {
        // The list and both radio groups are emptied, and then the seven fixed categories are
        // added. setCategory puts the "1" entry in front, giving eight buttons numbered 0 to 7.
        if (categoryList == null) {
            categoryList = new ArrayList<>();
        } else {
            categoryList.clear();
        }
        rg_category1.removeAllViews();
        rg_category2.removeAllViews();
        categoryList.add(new FirstCategory("2", "中长跑"));
        categoryList.add(new FirstCategory("3", "1分钟跳绳"));
        categoryList.add(new FirstCategory("4", "50米跑"));
        categoryList.add(new FirstCategory("5", "立定跳远"));
        categoryList.add(new FirstCategory("6", "掷实心球"));
        categoryList.add(new FirstCategory("7", "篮球"));
        categoryList.add(new FirstCategory("8", "足球"));
        setCategory();
    }

    private void setCategory() {
        if (categoryList != null) {
            // Inserts at index 0 on every call, so it depends on getCategory having cleared and
            // refilled the list just before.
            categoryList.add(0, new FirstCategory("1", "推荐"));
            rg_category1.removeAllViews();
            rg_category2.removeAllViews();
            for (int i = 0; i < categoryList.size(); i++) {
                FirstCategory cate = categoryList.get(i);
                RadioButton button = (RadioButton) View.inflate(mActivity, R.layout.item_first_category_button, null);
                // Button ids are list indexes, so a checked id can be used directly as an index
                // into categoryList. Both groups use the same ids, which lets a check in one group
                // be mirrored by id in the other.
                button.setId(i);
                button.setText(cate.name);
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            int checkedId = buttonView.getId();
                            int[] location = new int[2];
                            buttonView.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                            int scrollX = location[0];
                            // Centres the checked button in both scroll views. For example, a
                            // button at x=900 px that is 200 px wide on a 1080 px screen scrolls
                            // by 900 - 540 + 100 = 460 px.
                            sv_category1.smoothScrollBy(scrollX
                                    - AtyUtils.getScreenWidth(mActivity) / 2
                                    + buttonView.getWidth() / 2, 0);
                            sv_category2.smoothScrollBy(scrollX
                                    - AtyUtils.getScreenWidth(mActivity) / 2
                                    + buttonView.getWidth() / 2, 0);
                            // If isChecked2 is set, this check is the echo of a tap in the second
                            // group, so the flag is consumed with no refresh. During the start-up
                            // selection, isFirstCheck makes this group only mirror to the second
                            // group. Otherwise isChecked1 is set before mirroring, so the second
                            // group ignores the echo, and a type 5 list refreshes once.
                            if (isChecked2) {
                                isChecked2 = false;
                            } else {
                                if (isFirstCheck) {
                                    isChecked1 = false;
                                    rg_category2.check(checkedId);
                                } else {
                                    isChecked1 = true;
                                    rg_category2.check(checkedId);
                                    if (type == 5) {
                                        // For example, checking button 3 sets category_id to "4",
                                        // the id of the fourth entry.
                                        category_id = categoryList.get(checkedId).id;
                                        onRefresh(refreshLayout);
                                    }
                                }
                            }
                        }
                    }
                });
                rg_category1.addView(button);
            }
            for (int i = 0; i < categoryList.size(); i++) {
                FirstCategory cate = categoryList.get(i);
                RadioButton button = (RadioButton) View.inflate(mActivity, R.layout.item_first_category_button, null);
                button.setId(i);
                button.setText(cate.name);
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            int checkedId = buttonView.getId();
                            int[] location = new int[2];
                            buttonView.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                            int scrollX = location[0];
                            sv_category1.smoothScrollBy(scrollX
                                    - AtyUtils.getScreenWidth(mActivity) / 2
                                    + buttonView.getWidth() / 2, 0);
                            sv_category2.smoothScrollBy(scrollX
                                    - AtyUtils.getScreenWidth(mActivity) / 2
                                    + buttonView.getWidth() / 2, 0);
                            // Mirrors the first group's listener with the flags swapped, where
                            // isChecked1 marks an echo from the first group. For the start-up
                            // selection, this is where isFirstCheck is cleared, which ends that
                            // phase so later taps refresh.
                            if (isChecked1) {
                                isChecked1 = false;
                            } else {
                                if (isFirstCheck) {
                                    isChecked2 = false;
                                    isFirstCheck = false;
                                } else {
                                    isChecked2 = true;
                                    rg_category1.check(checkedId);
                                    if (type == 5) {
                                        category_id = categoryList.get(checkedId).id;
                                        onRefresh(refreshLayout);
                                    }
                                }
                            }
                        }
                    }
                });
                rg_category2.addView(button);
            }
            // After 500 ms, button 0 of the first group is checked with isFirstCheck set. Its
            // listener mirrors the check to the second group, whose listener clears isFirstCheck.
            // Both rows then show the first entry, and no refresh is sent.
            rg_category1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isFirstCheck = true;
                    rg_category1.check(rg_category1.getChildAt(0).getId());
                }
            }, 500);
        }
    }

    /**
     * Echo guards for the mirrored radio groups. The first group's listener sets isChecked1 before
     * it checks the second group, and isChecked2 works the other way round. Each flag is cleared
     * by the listener it silences.
     */
    private boolean isChecked1;
    private boolean isChecked2;
    /**
     * True only from the delayed start-up check until the second group's listener handles it.
     */
    private boolean isFirstCheck;
}
