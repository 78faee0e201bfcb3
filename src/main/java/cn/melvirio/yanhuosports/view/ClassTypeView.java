/*
 * Adds a class-type list callback to the grade-list contract it extends.
 */
package cn.melvirio.yanhuosports.view;

import cn.melvirio.yanhuosports.bean.ClassType;

import java.util.List;

public interface ClassTypeView extends StudentGradeView {
	void setClassType(List<ClassType> datas);
}
