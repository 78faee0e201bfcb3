package cn.melvirio.yanhuosports;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.melvirio.yanhuosports.ui.first.activity.DiscussAreaDetailsActivity;

/** The app framework's rules that jobs rest on, beyond what the job tests already drive. */
public class FrameworkRulesTest extends Harness {

	/** A comment's time reads 刚刚, minutes, hours or days ago, and a date once it is a month old. */
	@Test
	public void commentTimesAreRelative() {
		login("2", "13900000001", "123456");
		// Ages are 0, 5 minutes, 3 hours, 2 days and 40 days before now.
		long now = System.currentTimeMillis(), minute = 60000;
		long[] ages = {0, 5 * minute, 3 * 60 * minute, 2 * 24 * 60 * minute, 40 * 24 * 60 * minute};
		for (int i = 0; i < ages.length; i++) {
			JSONObject comment = new JSONObject();
			comment.put("post_id", "202");
			comment.put("user1_id", "5");
			comment.put("user2_id", "0");
			comment.put("comment_id", "");
			comment.put("type_id", "1");
			comment.put("content", "评论" + i);
			comment.put("content2", "");
			comment.put("creation_time", now - ages[i]);
			backend.store.add("comments", comment);
		}
		Activity details = start(DiscussAreaDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DiscussAreaDetailsActivity.class).putExtra("id", "202"));
		// At 40 days the comment shows its date, formatted in the CHINA locale.
		String monthAgo = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now - ages[4]);
		List<String> shown = shown(details);
		assertTrue(shown.toString(), shown.containsAll(List.of("刚刚", "5分钟前", "3小时前", "2天前", monthAgo)));
	}
}
