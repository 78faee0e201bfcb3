package cn.melvirio.yanhuosports.bean;

import android.content.Context;

import cn.melvirio.aframework.utils.SpUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/** 用户资料 */
public class UserInfo implements Serializable {
	/**
	 * Fixed at 1, so serialized instances read back as long as it stays the same.
	 */
	private static final long serialVersionUID = 1L;
	public String id, nick_name, avatar_path, sex, school, grade_id, grade, mobile, wxopenid, qqopenid, user_key, IsManager;
	// coach only; qua_status "0" reviewing, "1" passed, "2" rejected
	public String graduate_school, region_id, Region, qua_status, qualification;

	/** Saves this user as JSON under "user_info" and the coach's review state under "coach_state". */
	public void saveUserInfo(Context context) {
		SpUtils.putData(context, "user_info", JSON.toJSONString(this));
		// Any qua_status other than "1", including null, is saved as "0".
		SpUtils.putData(context, "coach_state", "1".equals(qua_status) ? "1" : "0");
	}
}
