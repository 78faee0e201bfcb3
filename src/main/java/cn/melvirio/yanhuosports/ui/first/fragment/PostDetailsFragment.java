package cn.melvirio.yanhuosports.ui.first.fragment;

import android.annotation.SuppressLint;

/**
 * 视频（type 2）、自训练（type 3）详情: the same post page and comments as a discussion, with the
 * type choosing VideoState for the events.
 */
@SuppressLint("ValidFragment")
public class PostDetailsFragment extends DiscussAreaDetailsFragment {

	/**
	 * The empty constructor leaves id and type unset.
	 */
	public PostDetailsFragment() {
	}

	public PostDetailsFragment(String id, int type) {
		super(id);
		// Set after super(id), so this type is the one the page uses.
		this.type = type;
	}
}
