package app.resources;

import com.belrito.theme3.R;

/** The app's styles, as the screens name them. */
public final class ResourceStyles {
    public static final int DialogTheme = R.style.DialogTheme;
}
