package androidx.constraintlayout.core.state;

import android.content.Context;

import com.belrito.base.model.FontStyle;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.view.BelritoTextView;

/** Outlined font setting: gives a text view the theme font of a style. */
public final class j_2 {
    public static void c(FontStyle style, Context context, BelritoTextView view, Context fontContext) {
        if (view != null) {
            view.applyFont(context, CommonFunctions.getTypeface(fontContext, style.toString()));
        }
    }
}
