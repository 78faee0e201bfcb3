/*
 * Adds a coach-area list callback to the grade-list contract it extends.
 */
package cn.melvirio.yanhuosports.view;

import cn.melvirio.yanhuosports.bean.CoachArea;

import java.util.List;

public interface CoachAreaView extends StudentGradeView {
	void setCoachArea(List<CoachArea> datas);
}
