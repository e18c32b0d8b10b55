// Stand-in for androidx ResourcesCompat.FontCallback (androidx.core.content.res), the font-loaded callback.
package widget;

import android.graphics.Typeface;

public interface TypefaceHelper {
    void setTypeface(Typeface typeface);
}
