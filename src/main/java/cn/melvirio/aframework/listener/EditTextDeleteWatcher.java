/*
 * Shows a clear icon only while the text is non-empty, and empties the field when the icon is
 * tapped. The constructor sets only the starting visibility. The caller must still register this
 * watcher on the same EditText with addTextChangedListener for later edits to update it.
 */
package cn.melvirio.aframework.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/** 输入框清除按钮 */
public class EditTextDeleteWatcher implements TextWatcher {

	private final ImageView deleteIcon;

	public EditTextDeleteWatcher(EditText editText, ImageView deleteIcon) {
		this.deleteIcon = deleteIcon;
		// Once this watcher is registered, setting "" fires afterTextChanged, which hides the
		// icon.
		deleteIcon.setOnClickListener(v -> editText.setText(""));
		deleteIcon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		deleteIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
