/*
 * One span of text, with start and end offsets, its content and a note. The setters strip carriage
 * returns from the content and all line breaks from the note.
 */
package app.text;

import android.text.TextUtils;

import app.util.StringUtils2;

public class TextSegment {
	public int start;
	public int end;
	public String content;
	public String note;

	public int getEnd() {
		return end;
	}

	public float getRatio() {
		// Share of content characters counted by StringUtils2. Null or empty content returns 0, so
		// there is no division by zero. For example, 6 counted characters out of 8 gives 0.75.
		return TextUtils.isEmpty(content) ? 0 : (float) StringUtils2.INSTANCE.countLetters(content) / content.length();
	}

	public int getStart() {
		return start;
	}

	public String getNote() {
		return note;
	}

	public String getText() {
		return content;
	}

	/**
	 * Computed from the offsets, not from content, so it can differ from getText().length().
	 */
	public int getLength() {
		return end - start;
	}

	public void setEnd(int index) {
		this.end = index;
	}

	public void setStart(int index) {
		this.start = index;
	}

	public void setNote(String note) {
		// The note must be non-null; CR and LF are both removed.
		this.note = note.replaceAll("\r|\n", "");
	}

	public void setText(String content) {
		this.content = content.replaceAll("\r", "");
	}
}
