/*
 * Maps stored text-size codes to five enum levels and to their string resources. The companion
 * turns an int or a String code into a TextSize, and turns an int code into a resource ID or a
 * resolved label. Codes 0, 1, 3 and 4 select the named sizes; 2 and every unrecognised code fall
 * back to SMALL. The int and String converters agree on each code, and name and nameString choose
 * the same resource for each value.
 */
package com.sellara.polly.dto;

import android.app.Application;

import com.sellara.polly.App;
import com.sellara.polly.R;

import org.jetbrains.annotations.NotNull;

public enum TextSize {
  VERY_VERY_SMALL,
  VERY_SMALL,
  SMALL,
  MIDDLE,
  LARGE;

  public static final Companion Companion = new Companion();

  public static final class Companion {

    @NotNull
    public final TextSize convert(int value) {
      // Example: 3 fails the first two tests and matches the third, giving MIDDLE; 7 fails all
      // four and gives SMALL.
      return value != 0 ? (value != 1 ? (value != 3 ? (value != 4 ? TextSize.SMALL : TextSize.LARGE) : TextSize.MIDDLE) : TextSize.VERY_SMALL) : TextSize.VERY_VERY_SMALL;
    }

    @NotNull
    public final TextSize convert(@NotNull String value) {
      TextSize textSize = null;
      // Switches on the hash first, then confirms with equals because different strings can share
      // a hash; a hash match with unequal text yields SMALL.
      switch(value.hashCode()) {
      case 48:
        if(value.equals("0")) {
          textSize = TextSize.VERY_VERY_SMALL;
        } else {
          textSize = TextSize.SMALL;
        }
        break;
      case 49:
        if(value.equals("1")) {
          textSize = TextSize.VERY_SMALL;
        } else {
          textSize = TextSize.SMALL;
        }
        break;
      // Case 50 shares the default branch, so it yields SMALL like any unmatched string.
      case 50:
      default:
        textSize = TextSize.SMALL;
        break;
      case 51:
        if(value.equals("3")) {
          textSize = TextSize.MIDDLE;
        } else {
          textSize = TextSize.SMALL;
        }
        break;
      case 52:
        if(value.equals("4")) {
          textSize = TextSize.LARGE;
        } else {
          textSize = TextSize.SMALL;
        }
      }

      return textSize;
    }

    public final int name(int value) {
      int resId;
      switch(value) {
      case 0:
        resId = R.string.very_very_small;
        break;
      case 1:
        resId = R.string.very_small;
        break;
      case 2:
        resId = R.string.small;
        break;
      case 3:
        resId = R.string.middle;
        break;
      case 4:
        resId = R.string.large;
        break;
      default:
        resId = R.string.small;
      }

      return resId;
    }

    @NotNull
    public final String nameString(int value) {
      // Resolves the label through the application object returned by App, so the text follows the
      // app's current resources.
      Application application = App.Companion.getApplication();
      // Starts from SMALL so 2 and any unmatched value keep it, matching name.
      int resId = R.string.small;
      if (value == 0) {
        resId = R.string.very_very_small;
      } else if (value == 1) {
        resId = R.string.very_small;
      } else if (value == 3) {
        resId = R.string.middle;
      } else if (value == 4) {
        resId = R.string.large;
      }

      String string = application.getString(resId);
      return string;
    }

    private Companion() {
    }
  }
}
