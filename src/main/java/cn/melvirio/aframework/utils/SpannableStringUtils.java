/*
 * Builds styled text by appending pieces, where start marks the beginning of the latest piece.
 * setForegroundColor colours only the range from start to the end. Example:
 * getBuilder("a").append("bc") followed by a colour colours just "bc".
 */
package cn.melvirio.aframework.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** 富文本：样式作用于最近追加的一段 */
public class SpannableStringUtils {

	public static Builder getBuilder(CharSequence text) {
		return new Builder().append(text);
	}

	public static class Builder {

		private final SpannableStringBuilder builder = new SpannableStringBuilder();
		private int start;

		public Builder append(CharSequence text) {
			start = builder.length();
			builder.append(text);
			return this;
		}

		public Builder setForegroundColor(int color) {
			// EXCLUSIVE_EXCLUSIVE keeps text appended later out of the span.
			builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			return this;
		}

		public CharSequence create() {
			return builder;
		}
	}
}
