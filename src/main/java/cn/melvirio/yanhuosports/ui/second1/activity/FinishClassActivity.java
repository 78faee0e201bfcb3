/*
 * Roll-call screen that publishes attendance for one class. initData places a FinishClassFragment
 * in the container, and the "发布" menu asks for confirmation before calling finishClass.
 * finishClass reads the selected and unselected students from the fragment, joins their user ids
 * and sends them with the class id. On success it posts a StudentState(3) event, returns RESULT_OK
 * and closes.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.aframework.listener.ConfirmHintDialogListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.widget.side.Sort;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.model.StudentState;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.second1.fragment.FinishClassFragment;

import java.util.List;
import java.util.Map;

import zm.bus.event.BusProvider;
import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class FinishClassActivity extends BaseActivity {
	private FinishClassFragment fragment;

	/**
	 * Class identifier taken from the intent extra and sent as sid3.
	 */
	private String id;

	@Override
	public void initIntent(Intent intent) {
		id = intent.getStringExtra("id");
	}

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("点名")
				.setBackImage(R.drawable.back_gray).setMenuText("发布")
				.setMenuListener(new BaseTitlebar.OnClickMenuListener() {
					@Override
					public void onClickMenu(View view) {
						// The dialog warns that a published roll call cannot be changed, and
						// finishClass runs only from its confirm button.
						new DefaultHintDialog(mActivity).showHintDialog2("取消", "发布",
								"提示", "一经发布不可修改，建议上课结束后发布。\n确定要发布吗？",
								new ConfirmHintDialogListener() {
									@Override
									public void clickConfirmButton() {
										finishClass();
									}
								});
					}
				}).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
		fragment = new FinishClassFragment();
		mFragmentManager.beginTransaction().replace(R.id.fl_fragment, fragment).commit();
	}

	private void finishClass() {
		List<Sort> list = fragment.getSelectedData();
		// At least one attending student is required; with none, a toast shows and nothing is
		// sent.
		if (list.size() == 0) {
			AtyUtils.showShort(mActivity, "请选择出勤的学员", false);
		} else {
			String ids = "";
			for (int i = 0; i < list.size(); i++) {
				Sort data = list.get(i);
				// Each Sort carries its user id in custom info under "user_id", and the cast
				// expects a String there. Example: ids 5 and 9 become "5,9".
				ids += (String) data.getCustomInfo("user_id") + ",";
			}
			if (!TextUtils.isEmpty(ids) && ids.endsWith(",")) {
				ids = ids.substring(0, ids.length() - 1);
			}
			// Unselected students form the absent list. When everyone attended, ids2 stays "" and
			// is still sent.
			List<Sort> list2 = fragment.getUnSelectedData();
			String ids2 = "";
			for (int i = 0; i < list2.size(); i++) {
				Sort data = list2.get(i);
				ids2 += (String) data.getCustomInfo("user_id") + ",";
			}
			if (!TextUtils.isEmpty(ids2) && ids2.endsWith(",")) {
				ids2 = ids2.substring(0, ids2.length() - 1);
			}
			showLoading("正在发布...");
			Map<String, String> params = API.getParams();
			// sid1 holds the attending ids, sid2 the absent ids and sid3 the class id.
			params.put("sid1", ids);
			params.put("sid2", ids2);
			params.put("sid3", id);
			AtyUtils.i("点名", params.toString());
			ZmVolley.request(new ZmStringRequest("https://api.sportsclub.example/appUserDming.do", params,
					new VolleySuccessListener(this, "点名", 3) {
						@Override
						public void onSuccessResponse(String response) {
							BusProvider.getInstance().post(new StudentState(3));
							setResult(Activity.RESULT_OK, new Intent());
							finish();
						}
					}, new VolleyErrorListener(this, "点名", "发布失败，请稍后再试！")), REQUEST_TAG);
		}
	}
}
