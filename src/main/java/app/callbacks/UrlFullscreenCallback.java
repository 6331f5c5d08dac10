/*
 * Switches the activity hosting a URL fragment into and out of fullscreen when the fullscreen
 * state changes. Entering adds the window's fullscreen and keep-screen-on flags and hides the
 * toolbar if the activity has one. Leaving clears those same flags, shows the toolbar, and resets
 * the fragment container's padding to zero. Both paths need the fragment to be attached.
 */
package app.callbacks;

import android.view.View;
import android.view.WindowManager;

import app.resources.ResourceIds;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.base.util.FullscreenHelper;

public class UrlFullscreenCallback implements FullscreenHelper.FullscreenListener {
    public final CommonUrlFragment fragment;

    public UrlFullscreenCallback(CommonUrlFragment commonUrlFragment) {
        this.fragment = commonUrlFragment;
    }

    @Override
    public void onFullscreenChanged(boolean z) {
        if (z) {
            WindowManager.LayoutParams attributes = this.fragment.getActivity().getWindow().getAttributes();
            // FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON
            attributes.flags = 1024 | attributes.flags | 128;
            this.fragment.getActivity().getWindow().setAttributes(attributes);
            if (this.fragment.getActivity().findViewById(ResourceIds.toolbar) != null) {
                this.fragment.getActivity().findViewById(ResourceIds.toolbar).setVisibility(View.GONE);
                return;
            }
            return;
        }
        this.fragment.container.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes2 = this.fragment.getActivity().getWindow().getAttributes();
        // -1025 and -129 are the bitwise complements of 1024 and 128, so the AND clears only those
        // two bits: flags 1153 (1024 + 128 + 1) become 1.
        attributes2.flags = (-1025) & attributes2.flags & (-129);
        this.fragment.getActivity().getWindow().setAttributes(attributes2);
        if (this.fragment.getActivity().findViewById(ResourceIds.toolbar) != null) {
            this.fragment.getActivity().findViewById(ResourceIds.toolbar).setVisibility(View.VISIBLE);
        }
    }
}
