/*
 * Base of the class-type, area, register and user-info contracts; it delivers a list of student
 * grades.
 */
package cn.melvirio.yanhuosports.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.bean.StudentGrade;

import java.util.List;

public interface StudentGradeView extends IBaseView {
	void setStudentGrade(List<StudentGrade> datas);
}
