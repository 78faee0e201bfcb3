/*
 * Lists the user's collected discussion posts, requested as collection type 3, with an edit mode
 * for deleting several at once. Clicking a row in edit mode toggles its selection and re-checks
 * whether every row is selected to keep the select-all icon in step. Outside edit mode the click
 * opens the post and remembers the item and its count views. Bus events later bump those
 * remembered counts, remove a deleted post, or reload the list. The bottom bar's buttons act on
 * dataList and pass the selected ids, joined with commas, to deleteCollection.
 */
package cn.melvirio.yanhuosports.ui.fourth.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.bean.CollectionDiscuss;
import cn.melvirio.yanhuosports.model.DiscussAreaState;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.first.activity.DiscussAreaDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CollectionDiscussFragment extends CollectionFragment<CollectionDiscuss> {

	@Override
	public int setType() {
		// The base class sends this value as type_id in every page request.
		return 3;
	}

	@Override
	public BaseQuickAdapter<CollectionDiscuss, BaseViewHolder> initAdapter() {
		return new BaseQuickAdapter<CollectionDiscuss, BaseViewHolder>(R.layout.item_collection_fragment, dataList) {

			@Override
			protected void convert(BaseViewHolder helper, final CollectionDiscuss item) {
				final ImageView iv_selected = helper.getView(R.id.iv_selected);
				LinearLayout ll_collection = helper.getView(R.id.ll_collection);
				ImageView iv_cover = helper.getView(R.id.iv_cover);
				ImageView iv_video = helper.getView(R.id.iv_video);
				final TextView tv_title = helper.getView(R.id.tv_title);
				final TextView tv_peoplecount = helper.getView(R.id.tv_peoplecount);
				final TextView tv_commentcount = helper.getView(R.id.tv_commentcount);
				final TextView tv_playcount = helper.getView(R.id.tv_playcount);
				final TextView tv_talkcount = helper.getView(R.id.tv_talkcount);

				// Defaults are set before the null check because holders are reused, so a stale
				// check icon or hidden count from an earlier row does not carry over.
				iv_selected.setImageResource(R.drawable.ic_normal);
				iv_selected.setVisibility(isEdited ? View.VISIBLE : View.GONE);
				// In edit mode the row content shifts 64 px to the right to make room for the
				// check icon.
				ll_collection.setTranslationX(isEdited ? 64.0f : 0.0f);
				tv_peoplecount.setVisibility(View.VISIBLE);
				tv_commentcount.setVisibility(View.VISIBLE);
				if (item != null) {
					iv_selected.setImageResource(item.isSelected ? R.drawable.ic_selected : R.drawable.ic_normal);
					MyApplication.imageLoader.loadImage("http://api.sports-app.example" + item.cover_path, iv_cover);
					tv_title.setText(item.title);
					tv_peoplecount.setText(item.play_num + "人");
					tv_commentcount.setText(item.comment_num + "");

					// The listener is replaced on each bind, so it always acts on the item this
					// holder currently shows.
					helper.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (isEdited) {
								item.isSelected = !item.isSelected;
								iv_selected.setImageResource(item.isSelected ? R.drawable.ic_selected
										: R.drawable.ic_normal);
								// The scan stops at the first unselected row. For example, three
								// rows with two selected give false. Passing false as the refresh
								// argument updates only the flag and icon, not the rows.
								boolean isAll = true;
								for (int i = 0; i < mData.size(); i++) {
									CollectionDiscuss data = mData.get(i);
									if (!data.isSelected) {
										isAll = false;
										break;
									}
								}
								setSelectedAll(isAll, false);
							} else {
								// The opened item and its two count views are remembered so that
								// later bus events for that post can update the counts without
								// reloading.
								itemData = item;
								tv_read = tv_peoplecount;
								tv_comment = tv_commentcount;
								startActivity(new Intent(mActivity, DiscussAreaDetailsActivity.class).putExtra("id",
										item.post_id));
							}
						}
					});
				}
			}
		};
	}

	@Override
	public List<CollectionDiscuss> filterResponse(String response) {
		AtyUtils.i("我的收藏", response);
		List<CollectionDiscuss> list = null;
		// Rows are parsed only when filterJson accepts the response; otherwise null is returned. A
		// load clears any select-all state so the icon does not cover rows that just arrived.
		if (API.filterJson(response)) {
			if (isSelectedAll) {
				setSelectedAll(false, false);
			}
			list = API.parseJson(response, CollectionDiscuss.class);
		}
		return list;
	}

	/**
	 * Mirrors the select-all icon. Toggling one row updates it through the scan in the click
	 * listener.
	 */
	private boolean isSelectedAll;

	/**
	 * With isRefresh true, the flag is also copied into every row and the list redraws; with
	 * false, only the flag and the icon change.
	 */
	private void setSelectedAll(boolean isSelectedAll, boolean isRefresh) {
		this.isSelectedAll = isSelectedAll;
		if (tv_selected_all != null) {
			tv_selected_all.setCompoundDrawablesWithIntrinsicBounds(isSelectedAll ? R.drawable.ic_selected
					: R.drawable.ic_normal, 0, 0, 0);
		}
		if (isRefresh) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).isSelected = isSelectedAll;
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// On an empty list both buttons do nothing.
		if (dataList.size() == 0) {
			return;
		}
		switch (v.getId()) {
			case R.id.tv_selected_all:
				setSelectedAll(!isSelectedAll, true);
				break;
			case R.id.tv_delete:
				List<CollectionDiscuss> datas = new ArrayList<>();
				for (int i = 0; i < dataList.size(); i++) {
					CollectionDiscuss data = dataList.get(i);
					if (data.isSelected) {
						datas.add(data);
					}
				}
				if (datas.size() == 0) {
					AtyUtils.showShort(mActivity, "请选择要删除的收藏", false);
					return;
				}
				// For example, selected ids 5 and 9 build "5,9,", and the trailing comma is cut to
				// give "5,9".
				String ids = "";
				for (int i = 0; i < datas.size(); i++) {
					ids += datas.get(i).id + ",";
				}
				if (!TextUtils.isEmpty(ids) && ids.endsWith(",")) {
					ids = ids.substring(0, ids.length() - 1);
				}
				deleteCollection(ids);
				break;
		}
	}

	private TextView tv_read;
	private TextView tv_comment;
	private CollectionDiscuss itemData;

	/**
	 * Only the item opened last is updated, and only when its post_id matches the event's id. Code
	 * 9 bumps the read count, 1 and 2 bump the comment count, 4 removes the post, and 3 reloads
	 * the list.
	 */
	@Subscribe
	public void updateDiscussAreaState(DiscussAreaState state) {
		if (state == null) {
			return;
		}
		switch (state.state) {
			case 9:// 刷新阅读数
				if (itemData != null && tv_read != null && TextUtils.equals(itemData.post_id, state.id)) {
					// An empty count is treated as 0 before adding one. For example, "12" becomes
					// "13" and the row shows "13人".
					int count = TextUtils.isEmpty(itemData.play_num) ? 0 : Integer.parseInt(itemData.play_num);
					itemData.play_num = (count + 1) + "";
					tv_read.setText(itemData.play_num + "人");
				}
				break;
			case 1:
			case 2:// 刷新评论数
				if (itemData != null && tv_comment != null && TextUtils.equals(itemData.post_id, state.id)) {
					int count = TextUtils.isEmpty(itemData.comment_num) ? 0 : Integer.parseInt(itemData.comment_num);
					itemData.comment_num = (count + 1) + "";
					tv_comment.setText(itemData.comment_num);
				}
				break;
			case 4:// 删除讨论区
				// Only the first row with a matching post_id is removed, and then the list is
				// handed back to the adapter.
				for (int i = 0; i < dataList.size(); i++) {
					CollectionDiscuss data = dataList.get(i);
					if (TextUtils.equals(data.post_id, state.id)) {
						dataList.remove(i);
						break;
					}
				}
				adapter.setNewData(dataList);
				break;
			case 3:// 刷新收藏
				onRefresh(refreshLayout);
				break;
		}
	}
}
