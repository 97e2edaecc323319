/*
 * Shows one character whose code point is given in hexadecimal by a layout attribute, set as the
 * view's text at inflation. The constructors that take attributes read the first EmojiTextView
 * styleable value, use DEFAULT_EMOJI when it is missing or empty, and parse it as a hex code
 * point; any failure is logged and DEFAULT_EMOJI is shown instead.
 */
package com.cyvitia.showdomilhao.toolkit.widget;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.cyvitia.showdomilhao.R;

public class EmojiTextView extends TextView {

  private static final String TAG = EmojiTextView.class.getSimpleName();

  private static final String DEFAULT_EMOJI = "";

  public EmojiTextView(Context context) {
    // With no attributes nothing is read, so the text keeps TextView's default.
    super(context);
  }

  public EmojiTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setEmoji(context, attrs);
  }

  public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setEmoji(context, attrs);
  }

  private void setEmoji(Context context, AttributeSet attrs) {
    Theme theme = context.getTheme();
    // The styleable array is recycled right after reading, so index 0 must be read before recycle.
    TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.EmojiTextView, 0, 0);
    String emoji = typedArray.getString(0);
    typedArray.recycle();

    if (TextUtils.isEmpty(emoji)) {
      emoji = DEFAULT_EMOJI;
    }

    emoji = getEmojiByUnicode(emoji);
    setText(emoji);
  }

  private String getEmojiByUnicode(@NonNull String emoji) {
    String convertedEmoji = null;

    try {
      // Example: "41" parses as hex to 65, and Character.toChars turns that into "A"; code points
      // above 0xFFFF give a two-char surrogate pair. Non-hex text or an invalid code point throws
      // into the catch below.
      int unicode = Integer.parseInt(emoji, 16);
      convertedEmoji = new String(Character.toChars(unicode));
    } catch (Exception e) {
      if (convertedEmoji == null) {
        convertedEmoji = DEFAULT_EMOJI;
      }

      Log.e(TAG, "Couldn't convert text to emoji by a general cause", e);
    }

    return convertedEmoji;
  }
}
