/*
 * Shows and edits the signed-in user's profile, and the title bar's save action posts it to the
 * server. initData asks the presenter for the user record and, depending on API.getLoginType(),
 * shows either the ll_coach or the ll_student group and requests the matching region or grade
 * list, which arrives through setUserInfo, setCoachArea and setStudentGrade. Edits accumulate in
 * private fields (avatar as base64, sex, region or grade id, qualification, mobile and the two
 * open ids), and updateUserInfo validates and sends them. Image cropping, the qualification and
 * phone screens, and third-party authorization all report back into those same fields through
 * callbacks.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.aframework.listener.ConfirmHintDialogListener;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AsyncRun;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseImageActivity;
import cn.melvirio.yanhuosports.bean.CoachArea;
import cn.melvirio.yanhuosports.bean.StudentGrade;
import cn.melvirio.yanhuosports.bean.UserInfo;
import cn.melvirio.yanhuosports.dialog.InputLoginPswDialog;
import cn.melvirio.yanhuosports.dialog.StringWheelDialog;
import cn.melvirio.yanhuosports.model.UserState;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.presenter.UserInfoPresenter;
import cn.melvirio.yanhuosports.share.ShareSdkUtils;
import cn.melvirio.yanhuosports.view.UserInfoView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zm.bus.event.BusProvider;
import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;
import zm.imageloader.LoadingBitmapListener;

/**
 * Besides the profile view, the activity is the OnCallbackListener for both wheel dialogs and the
 * PlatformActionListener for ShareSDK authorization, so wheel picks arrive in onCallback and
 * authorization results arrive in onComplete, onError and onCancel.
 */
public class UserInfoActivity extends BaseImageActivity<UserInfoPresenter> implements UserInfoView,
        OnCallbackListener, PlatformActionListener {

    /**
     * The bound view fields are package-private so the generated binder can assign them; they are
     * null before binding and after unbind.
     */
    @Bind(R.id.iv_user_avatar)
    ImageView iv_user_avatar;
    @Bind(R.id.et_user_name)
    EditText et_user_name;

    @Bind(R.id.ll_student)
    LinearLayout ll_student;
    @Bind(R.id.btn_user_man)
    RadioButton btn_user_man;
    @Bind(R.id.btn_user_woman)
    RadioButton btn_user_woman;
    @Bind(R.id.et_user_school)
    EditText et_user_school;
    @Bind(R.id.tv_user_grade)
    TextView tv_user_grade;

    @Bind(R.id.ll_coach)
    LinearLayout ll_coach;
    @Bind(R.id.et_user_graduate_school)
    EditText et_user_graduate_school;
    @Bind(R.id.tv_user_region)
    TextView tv_user_region;
    @Bind(R.id.tv_user_qualification)
    TextView tv_user_qualification;
    @Bind(R.id.iv_user_qualification)
    ImageView iv_user_qualification;

    @Bind(R.id.tv_user_phone)
    TextView tv_user_phone;
    @Bind(R.id.tv_wx_state)
    TextView tv_wx_state;
    @Bind(R.id.tv_wx_bind)
    TextView tv_wx_bind;
    @Bind(R.id.tv_qq_state)
    TextView tv_qq_state;
    @Bind(R.id.tv_qq_bind)
    TextView tv_qq_bind;

    /**
     * Holds 0 until a radio button becomes checked, then 1 for btn_user_man or 2 for
     * btn_user_woman; updateUserInfo blocks a login type "2" save while it is still 0.
     */
    private int sex;
    private UserInfo user;
    private String mobile = "";
    /**
     * An empty open id means that account is not bound: setWX and setQQ show it as unbound, and
     * updateWx or updateQQ start authorization instead of offering to unbind.
     */
    private String wxopenid = "";
    private String qqopenid = "";
    private String qua_status = "";
    private String qualification = "";
    /**
     * Set only in getImageBitmap(Bitmap), either from the server avatar once it loads or from a
     * cropped image; while it is empty, a save stops at the avatar check.
     */
    private String base64Avatar = "";
    /**
     * Filled from the loaded user and replaced in onCallback when a wheel item is picked; each is
     * sent unchanged as region_id or grade_id.
     */
    private String region_id = "", grade_id = "";
    /**
     * Null until the presenter delivers them; showDialog ignores taps while a list is null or
     * empty, and onCallback looks up an id in it by the wheel position.
     */
    List<CoachArea> datasArea;
    List<StudentGrade> datasGrade;
    /**
     * initData creates only the dialog that matches the login type, so the other one stays null.
     */
    StringWheelDialog dialogRegion, dialogGrade;
    /**
     * Created on the first tap of tv_user_phone and reused after that.
     */
    InputLoginPswDialog dialogPwd;

    @Override
    public BaseTitlebar initTitlebar() {
        // The menu text acts as the save button; tapping it runs updateUserInfo, which validates
        // the fields before sending anything.
        return new DefaultTitlebar.Builder(this).setTitle("个人资料").setBackImage(R.drawable.back_gray)
                .setMenuText("保存").setMenuListener(new BaseTitlebar.OnClickMenuListener() {
                    @Override
                    public void onClickMenu(View v) {
                        updateUserInfo();
                    }
                }).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_user_info);
    }

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setCoachArea(List<CoachArea> datas) {
        this.datasArea = datas;
    }

    @Override
    public void setStudentGrade(List<StudentGrade> datas) {
        this.datasGrade = datas;
    }

    @Override
    public void initData() {
        // The user record and the area or grade list are requested back to back, so either may
        // arrive first; setUserInfo and the list setters write separate fields.
        mPresenter.getUserInfo(mActivity);
        if (TextUtils.equals(API.getLoginType(), "1")) {
            ll_coach.setVisibility(View.VISIBLE);
            ll_student.setVisibility(View.GONE);
            dialogRegion = new StringWheelDialog(mActivity, this);
            mPresenter.getCoachArea(API.getUserPhone());
        } else if (TextUtils.equals(API.getLoginType(), "2")) {
            ll_coach.setVisibility(View.GONE);
            ll_student.setVisibility(View.VISIBLE);
            dialogGrade = new StringWheelDialog(mActivity, this);
            mPresenter.getStudentGrade(API.getUserPhone());
        }
    }

    @Override
    public void setUserInfo(UserInfo user) {
        this.user = user;
        if (user != null) {
            // A successful avatar load goes through getImageBitmap(Bitmap), which also fills
            // base64Avatar, so a user who keeps the existing avatar can still pass the save check.
            MyApplication.imageLoader.loadImage("http://api.sports-app.example" + user.avatar_path, iv_user_avatar,
                    R.drawable.default_avatar_darker, new LoadingBitmapListener() {
                        @Override
                        public void loadingBitmapSuccess(Bitmap imageBitmap) {
                            getImageBitmap(imageBitmap);
                        }

                        @Override
                        public void loadingBitmapFailed() {
                        }
                    });
            et_user_name.setText(user.nick_name);
            if (TextUtils.equals(API.getLoginType(), "1")) {
                et_user_graduate_school.setText(user.graduate_school);
                region_id = user.region_id;
                tv_user_region.setText(user.Region);
                qua_status = user.qua_status;
                // Maps qua_status "0", "1" and "2" to the three review labels; any other value
                // leaves the text unchanged.
                if (TextUtils.equals(qua_status, "0")) {
                    tv_user_qualification.setText("审核中");
                } else if (TextUtils.equals(qua_status, "1")) {
                    tv_user_qualification.setText("已通过");
                } else if (TextUtils.equals(qua_status, "2")) {
                    tv_user_qualification.setText("未通过");
                }
                // The loaded qualification image is encoded into qualification, so a save that
                // does not reupload it still sends the current picture.
                MyApplication.imageLoader.loadImage("http://api.sports-app.example" + user.qualification,
                        iv_user_qualification, new LoadingBitmapListener() {
                            @Override
                            public void loadingBitmapSuccess(Bitmap imageBitmap) {
                                if (imageBitmap != null) {
                                    qualification = bitmapToBase64(imageBitmap);
                                    iv_user_qualification.setImageBitmap(imageBitmap);
                                }
                            }

                            @Override
                            public void loadingBitmapFailed() {
                            }
                        });
            } else if (TextUtils.equals(API.getLoginType(), "2")) {
                // setChecked fires the bound checked-change listener, which is what sets sex;
                // without a matching "1" or "2", sex stays 0 and the save asks for a choice.
                if (TextUtils.equals(user.sex, "1")) {
                    btn_user_man.setChecked(true);
                } else if (TextUtils.equals(user.sex, "2")) {
                    btn_user_woman.setChecked(true);
                }
                et_user_school.setText(user.school);
                grade_id = user.grade_id;
                tv_user_grade.setText(user.grade);
            }
            mobile = user.mobile;
            tv_user_phone.setText(AtyUtils.formatMobile(mobile));
            // A null or empty open id is normalized to "", so the params map receives "" rather
            // than null for an unbound account.
            wxopenid = TextUtils.isEmpty(user.wxopenid) ? "" : user.wxopenid;
            setWX();
            qqopenid = TextUtils.isEmpty(user.qqopenid) ? "" : user.qqopenid;
            setQQ();
        }
    }

    // 修改头像
    @OnClick(R.id.iv_user_avatar)
    public void updateAvatar(View v) {
        // dialogUpload comes from BaseImageActivity; the image it picks comes back through
        // getImageBitmap(Uri, String, Bitmap).
        dialogUpload.showDialog();
    }

    /**
     * Only the Uri is used: it opens the cropper with a 1:1 aspect ratio, and the cropped result
     * returns through onActivityResult.
     */
    @Override
    public void getImageBitmap(Uri imageUri, String imagePath, Bitmap imageBitmap) {
        // 裁剪图片
        CropImage.activity(imageUri).setAspectRatio(1, 1).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A crop result is turned into a bitmap and passed to getImageBitmap(Bitmap), which
        // displays it and re-encodes base64Avatar; a cancelled crop has no Uri and changes
        // nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // 获取剪切的图片
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (result != null && result.getUri() != null) {
                getImageBitmap(uriToBitmap(result.getUri()));
            }
        }
        // Request code 1 matches the CoachVerifyActivity launch in updateQualification; a new
        // upload puts the local status back to "0" and takes the new qualification from the result
        // extra.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            qua_status = "0";
            qualification = data.getStringExtra("qualification");
        }
        // Request code 2 matches the ChangeTelActivity launch in updatePhone; the new number is
        // stored in the cached user and persisted right away, not only on save.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            mobile = data.getStringExtra("phone");
            if (user != null) {
                user.mobile = mobile;
                user.saveUserInfo(mActivity);
            }
            tv_user_phone.setText(AtyUtils.formatMobile(mobile));
        }
    }

    @Override
    public void getImageBitmap(Bitmap imageBitmap) {
        if (imageBitmap != null) {
            iv_user_avatar.setImageBitmap(imageBitmap);
            base64Avatar = bitmapToBase64(imageBitmap);
        }
    }

    // 选择性别
    @OnCheckedChanged({R.id.btn_user_man, R.id.btn_user_woman})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored, so sex follows the button that turned on; for example,
        // tapping woman while man is checked fires false for man (skipped) and true for woman,
        // which sets sex to 2.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.btn_user_man:
                    sex = 1;
                    break;
                case R.id.btn_user_woman:
                    sex = 2;
                    break;
            }
        }
    }

    // 选择所属区域/年级
    @OnClick({R.id.tv_user_region, R.id.tv_user_grade})
    public void showDialog(View v) {
        switch (v.getId()) {
            case R.id.tv_user_region:
                // On the first tap the wheel is filled with the item names in list order; once it
                // reports isInited, later taps only show it again.
                if (datasArea != null && datasArea.size() > 0) {
                    if (dialogRegion.isInited) {
                        dialogRegion.showDialog();
                    } else {
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < datasArea.size(); i++) {
                            list.add(datasArea.get(i).name);
                        }
                        dialogRegion.showStringWheelDialog("所属区域", list);
                    }
                }
                break;
            case R.id.tv_user_grade:
                if (datasGrade != null && datasGrade.size() > 0) {
                    if (dialogGrade.isInited) {
                        dialogGrade.showDialog();
                    } else {
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < datasGrade.size(); i++) {
                            list.add(datasGrade.get(i).name);
                        }
                        dialogGrade.showStringWheelDialog("选择年级", list);
                    }
                }
                break;
        }
    }

    @Override
    public void onCallback(int position, Object... values) {
        // values[0] is the chosen name, and position indexes the list in the same order used to
        // build the wheel, so a pick at position 2 stores the id of item 2 and shows its name.
        String name = (String) values[0];
        if (TextUtils.equals(API.getLoginType(), "1")) {
            region_id = datasArea.get(position).id;
            tv_user_region.setText(name);
        } else if (TextUtils.equals(API.getLoginType(), "2")) {
            grade_id = datasGrade.get(position).id;
            tv_user_grade.setText(name);
        }
    }

    // 上传资质
    @OnClick(R.id.tv_user_qualification)
    public void updateQualification(View v) {
        // The gate reads user.qua_status, not the local qua_status field; only status "2" opens
        // the verification screen, with request code 1, and the other statuses only show a toast.
        if (user != null) {
            if (TextUtils.equals(user.qua_status, "0")) {
                AtyUtils.showShort(mActivity, "您的资质正在审核中", false);
            } else if (TextUtils.equals(user.qua_status, "1")) {
                AtyUtils.showShort(mActivity, "您的资质已通过审核", false);
            } else if (TextUtils.equals(user.qua_status, "2")) {
                startActivityForResult(new Intent(mActivity, CoachVerifyActivity.class), 1);
            }
        }
    }

    // 修改绑定手机
    @OnClick(R.id.tv_user_phone)
    public void updatePhone(View v) {
        if (dialogPwd == null) {
            // The password entered in the dialog is checked on the server first; only a success
            // response opens ChangeTelActivity with request code 2, and a failure is reported by
            // VolleyErrorListener.
            dialogPwd = new InputLoginPswDialog(mActivity, new OnCallbackListener() {
                @Override
                public void onCallback(int position, Object... values) {
                    String loginPwd = (String) values[0];
                    showLoading("正在验证登录密码...");
                    Map<String, String> params = API.getParams();
                    params.put("user_type", API.getUserType());
                    params.put("login_pwd", loginPwd);
                    ZmVolley.request(new ZmStringRequest("https://api.sports-app.example/appUserRZ.do", params,
                            new VolleySuccessListener(UserInfoActivity.this, "验证登录密码", 3) {
                        @Override
                        public void onSuccessResponse(String response) {
                            startActivityForResult(new Intent(mActivity, ChangeTelActivity.class), 2);
                        }
                    }, new VolleyErrorListener(UserInfoActivity.this, "验证登录密码", "验证登录密码失败，请稍后再试！")),
                            REQUEST_TAG);
                }
            });
        }
        dialogPwd.showDialog();
    }

    // 绑定/解绑微信
    @OnClick(R.id.tv_wx_bind)
    public void updateWx(View v) {
        // Unbinding only clears wxopenid and refreshes the labels; the server learns of it only
        // when the profile is saved.
        if (TextUtils.isEmpty(wxopenid)) {
            ShareSdkUtils.thirdLogin(Wechat.NAME, this);
        } else {
            new DefaultHintDialog(mActivity).showHintDialog2("确定解绑微信？", new ConfirmHintDialogListener() {
                @Override
                public void clickConfirmButton() {
                    wxopenid = "";
                    setWX();
                    AtyUtils.showShort(mActivity, "微信已解绑，点击保存后生效！", true);
                }
            });
        }
    }

    // 绑定/解绑QQ
    @OnClick(R.id.tv_qq_bind)
    public void updateQQ(View v) {
        // Binding and unbinding QQ work the same way as for Wechat: authorization if empty,
        // otherwise a confirmed local clear that takes effect on save.
        if (TextUtils.isEmpty(qqopenid)) {
            ShareSdkUtils.thirdLogin(QQ.NAME, this);
        } else {
            new DefaultHintDialog(mActivity).showHintDialog2("确定解绑QQ？", new ConfirmHintDialogListener() {
                @Override
                public void clickConfirmButton() {
                    qqopenid = "";
                    setQQ();
                    AtyUtils.showShort(mActivity, "QQ已解绑，点击保存后生效！", true);
                }
            });
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Only the user-info action is handled; the work is posted to the main thread through
        // AsyncRun.runInMain because it dismisses the loading dialog and shows a toast.
        if (action == Platform.ACTION_USER_INFOR) {
            AsyncRun.runInMain(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    AtyUtils.showShort(mActivity, "取消授权", false);
                }
            });
        }
    }

    @Override
    public void onError(final Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            AsyncRun.runInMain(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    // Even on an error, if the platform's stored data holds a user id, binding
                    // goes ahead as if authorization had succeeded; otherwise a failure toast is
                    // shown.
                    if (platform != null && platform.getDb() != null
                            && !TextUtils.isEmpty(platform.getDb().getUserId())) {
                        toThirdBind(platform);
                    } else {
                        AtyUtils.showShort(mActivity, "授权失败", false);
                    }
                }
            });
        }
    }

    @Override
    public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            AsyncRun.runInMain(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    AtyUtils.showShort(mActivity, "授权成功", false);
                    toThirdBind(platform);
                }
            });
        }
    }

    /**
     * Only the openid is kept, in the field chosen by the platform name; a platform that is
     * neither QQ nor Wechat changes nothing.
     */
    private void toThirdBind(Platform platform) {
        if (platform != null) {
            PlatformDb platDB = platform.getDb();
            String openid = platDB.getUserId();
            String nickname = platDB.getUserName();
            String faceurl = platDB.getUserIcon();
            AtyUtils.i("第三方绑定", openid);
            if (TextUtils.equals(QQ.NAME, platform.getName())) {
                qqopenid = openid;
                setQQ();
                AtyUtils.showShort(mActivity, "QQ已绑定，点击保存后生效！", true);
            } else if (TextUtils.equals(Wechat.NAME, platform.getName())) {
                wxopenid = openid;
                setWX();
                AtyUtils.showShort(mActivity, "微信已绑定，点击保存后生效！", true);
            }
        }
    }

    /**
     * Both labels derive only from qqopenid being empty, so call this after every change to that
     * field.
     */
    private void setQQ() {
        tv_qq_state.setText(TextUtils.isEmpty(qqopenid) ? "(未绑定)" : "(已绑定)");
        tv_qq_bind.setText(TextUtils.isEmpty(qqopenid) ? "去绑定" : "去解绑");
    }

    private void setWX() {
        tv_wx_state.setText(TextUtils.isEmpty(wxopenid) ? "(未绑定)" : "(已绑定)");
        tv_wx_bind.setText(TextUtils.isEmpty(wxopenid) ? "去绑定" : "去解绑");
    }

    // 保存用户信息
    private void updateUserInfo() {
        // Checks run in a fixed order and the first one that fails shows its toast and stops the
        // save; for example, with no avatar held, an empty name is not reported yet.
        if (TextUtils.isEmpty(base64Avatar)) {
            AtyUtils.showShort(mActivity, "请上传头像", false);
        } else if (AtyUtils.isTextEmpty(et_user_name)) {
            AtyUtils.showShort(mActivity, "请输入姓名", false);
        } else {
            if (TextUtils.equals(API.getLoginType(), "1")) {
                if (AtyUtils.isTextEmpty(et_user_graduate_school)) {
                    AtyUtils.showShort(mActivity, "请输入毕业学校", false);
                    return;
                } else if (AtyUtils.isTextEmpty(tv_user_region)) {
                    AtyUtils.showShort(mActivity, "请选择所属区域", false);
                    return;
                }
            } else if (TextUtils.equals(API.getLoginType(), "2")) {
                if (sex == 0) {
                    AtyUtils.showShort(mActivity, "请选择性别", false);
                    return;
                } else if (AtyUtils.isTextEmpty(et_user_school)) {
                    AtyUtils.showShort(mActivity, "请输入学校", false);
                    return;
                } else if (AtyUtils.isTextEmpty(tv_user_grade)) {
                    AtyUtils.showShort(mActivity, "请选择年级", false);
                    return;
                }
            }
            // The common fields are sent for every login type; the login type then chooses the
            // endpoint and adds its own fields, such as qua_status and qualification for "1" or
            // sex as "1" or "2" for "2".
            String url = null;
            Map<String, String> params = API.getParams();
            params.put("avatar_path", base64Avatar);
            params.put("nick_name", AtyUtils.getText(et_user_name));
            params.put("mobile", mobile);
            params.put("wxopenid", wxopenid);
            params.put("qqopenid", qqopenid);
            if (TextUtils.equals(API.getLoginType(), "1")) {
                url = "http://api.sports-app.example/appUserDatas_JL.do";
                params.put("graduate_school", AtyUtils.getText(et_user_graduate_school));
                params.put("region_id", region_id);
                params.put("qua_status", qua_status);
                params.put("qualification", qualification);
            } else if (TextUtils.equals(API.getLoginType(), "2")) {
                url = "http://api.sports-app.example/appUserDatas.do";
                params.put("sex", sex + "");
                params.put("school", AtyUtils.getText(et_user_school));
                params.put("grade_id", grade_id);
            }
            showLoading("正在保存个人资料...");
            ZmVolley.request(new ZmStringRequest(url, params, new VolleySuccessListener(
                    this, "保存个人资料", 3) {
                @Override
                public void onSuccessResponse(String response) {
                    // The saved user is read from extra.user in the response and persisted, and a
                    // UserState(1) event is posted on the bus before the activity returns
                    // RESULT_OK and closes.
                    user = JSON.parseObject(JSON.parseObject(response).getJSONObject("extra")
                            .getJSONObject("user").toString(), UserInfo.class);
                    user.saveUserInfo(mActivity);
                    BusProvider.getInstance().post(new UserState(1));
                    setResult(RESULT_OK);
                    finish();
                }
            }, new VolleyErrorListener(this, "保存个人资料", "保存个人资料失败，请稍后再试！") {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                }
            }), REQUEST_TAG);
        }
    }
}
