/*
 * Loads the list of student grades for a phone number and passes it to a StudentGradeView. It is
 * the root of a chain: ClassTypePresenter and CoachAreaPresenter extend it, and RegisterPresenter
 * and UserInfoPresenter extend CoachAreaPresenter. Subclasses therefore call super in onAttach and
 * onDetach to keep this field set and cleared.
 */
package cn.melvirio.yanhuosports.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.bean.StudentGrade;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.view.StudentGradeView;

import java.util.List;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class StudentGradePresenter extends BasePresenter {

	private StudentGradeView mStudentGradeView;

	@Override
	public void onAttach(IBaseView view) {
		// A view of another type leaves the field null, so getStudentGrade quietly does nothing.
		if (view instanceof StudentGradeView) {
			mStudentGradeView = (StudentGradeView) view;
		}
	}

	@Override
	public void onDetach() {
		if (mStudentGradeView != null) {
			mStudentGradeView = null;
		}
	}

	public void getStudentGrade(String phone) {
		if (mStudentGradeView != null) {
			ZmStringRequest request = new ZmStringRequest(
					"http://api.appserver.example/userBygrade.do", API
					.getParams(phone),
					new VolleyDatasListener<StudentGrade>(mStudentGradeView, "学生年级",
							StudentGrade.class) {
						@Override
						public void onDatasResponse(List<StudentGrade> datas) {
							mStudentGradeView.setStudentGrade(datas);
						}
					}, new VolleyErrorListener(mStudentGradeView, "学生年级"));
			ZmVolley.request(request, mStudentGradeView.getRequestTag());
		}
	}
}
