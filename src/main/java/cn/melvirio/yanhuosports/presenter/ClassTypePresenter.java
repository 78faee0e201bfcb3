/*
 * Loads the list of class types and passes it to a ClassTypeView. Extending StudentGradePresenter
 * lets one instance also serve getStudentGrade when the attached view implements both view types.
 */
package cn.melvirio.yanhuosports.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.bean.ClassType;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.view.ClassTypeView;

import java.util.List;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class ClassTypePresenter extends StudentGradePresenter {

	private ClassTypeView mClassTypeView;

	@Override
	public void onAttach(IBaseView view) {
		// Calling super first lets the parent keep its own reference to the same view. Without
		// that call, getStudentGrade would silently do nothing.
		super.onAttach(view);
		if (view instanceof ClassTypeView) {
			mClassTypeView = (ClassTypeView) view;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mClassTypeView != null) {
			mClassTypeView = null;
		}
	}

	public void getClassType() {
		if (mClassTypeView != null) {
			// The listener is given ClassType.class, the element type of the list handed to
			// onDatasResponse.
			ZmStringRequest request = new ZmStringRequest(
					"http://api.appserver.example/userByclassroom.do",
					API.getParams(),
					new VolleyDatasListener<ClassType>(mClassTypeView, "课程类型",
							ClassType.class) {
						@Override
						public void onDatasResponse(List<ClassType> datas) {
							mClassTypeView.setClassType(datas);
						}
					}, new VolleyErrorListener(mClassTypeView, "课程类型"));
			ZmVolley.request(request, mClassTypeView.getRequestTag());
		}
	}
}
