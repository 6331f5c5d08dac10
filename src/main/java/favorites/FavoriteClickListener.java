package favorites;

import android.view.View;

/** The product page's favourite button (kind 4). */
public final class FavoriteClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FavoriteClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
