package androidx.constraintlayout.core.state;

import android.content.Context;

import com.belrito.base.model.FontStyle;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.view.BelritoTextView;

/** Gives a text view the theme font of a style. */
public final class Fonts {
    public static void setThemeFont(FontStyle style, Context context, BelritoTextView view, Context fontContext) {
        if (view != null) {
            view.applyFont(context, CommonFunctions.getTypeface(fontContext, style.toString()));
        }
    }
}
