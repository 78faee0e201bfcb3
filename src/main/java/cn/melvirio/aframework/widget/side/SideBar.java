/*
 * A vertical strip that draws 28 index symbols in equal slots. While touched, it turns the
 * finger's height into a slot index and reports each newly entered slot to the listener. It also
 * shows that slot's symbol in dialogView and uses the pressed colours until the touch ends.
 */
package cn.melvirio.aframework.widget.side;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** 字母索引条：按下或滑过时报告字母，并在 dialogView 中显示 */
public class SideBar extends View {

	private static final String[] LETTERS = { "↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int letterColor = Color.GRAY, letterPressedColor = Color.WHITE;
	private int backgroundColor = Color.TRANSPARENT, backgroundPressedColor = 0x66000000;
	private boolean touching;
	/**
	 * The slot last reported, or -1 when not touching; the listener fires only when the slot
	 * changes, not on every move.
	 */
	private int chosen = -1;
	private TextView dialogView;
	private OnPressDownLetterListener listener;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setDialogView(TextView dialogView) {
		this.dialogView = dialogView;
	}

	public void setLetterColor(int normal, int pressed) {
		letterColor = normal;
		letterPressedColor = pressed;
		invalidate();
	}

	public void setBackgroundColor(int normal, int pressed) {
		backgroundColor = normal;
		backgroundPressedColor = pressed;
		// Calls View's one-argument overload to apply the normal colour now; the pressed colour is
		// used by onTouchEvent.
		setBackgroundColor(normal);
	}

	public void setOnPressDownLetterListener(OnPressDownLetterListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = (float) getHeight() / LETTERS.length;
		// Text fills 70% of the smaller of slot height and view width, so it fits in either
		// direction.
		paint.setTextSize(Math.min(h, getWidth()) * 0.7f);
		paint.setColor(touching ? letterPressedColor : letterColor);
		// Moves the baseline so each glyph is centred vertically on its slot's middle.
		float offset = -(paint.ascent() + paint.descent()) / 2;
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], getWidth() / 2f, h * (i + 0.5f) + offset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Any action other than up or cancel, such as down or move, counts as touching.
		touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		setBackgroundColor(touching ? backgroundPressedColor : backgroundColor);
		// Example: on a 560-pixel-high bar each slot is 20 px, so y 45 gives 45 / 560 * 28 = 2.25,
		// which is slot 2, "B". Dragging past the bottom gives 28 or more, which is ignored.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (!touching) {
			// Resetting chosen lets the same slot fire again on the next touch.
			chosen = -1;
			if (dialogView != null) {
				dialogView.setVisibility(View.GONE);
			}
		} else if (index != chosen && index >= 0 && index < LETTERS.length) {
			chosen = index;
			if (listener != null) {
				listener.onPressDownLetter(index, LETTERS[index]);
			}
			if (dialogView != null) {
				dialogView.setText(LETTERS[index]);
				dialogView.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Returning true keeps the following move and up events coming to this view.
		return true;
	}

	public interface OnPressDownLetterListener {
		void onPressDownLetter(int index, String letter);
	}
}
