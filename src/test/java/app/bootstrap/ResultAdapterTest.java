/*
 * Checks three of the result adapter's kinds against real library objects: firing a DRM event on a
 * dispatcher, building a primitive for a key, and restoring track-selector parameters from a
 * bundle.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.google.android.exoplayer2.drm.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import keymaterial.PrimitiveKey;
import primitives.KeyPrimitive;
import trackselection.TrackSelectorConfig;

@RunWith(RobolectricTestRunner.class)
public class ResultAdapterTest {
    @Test
    public void firesTheDrmEventOnTheDispatcher() {
        b_2.a_2 dispatcher = new b_2.a_2();
        ResultAdapter.ZERO_KIND.accept(dispatcher);
        // The dispatcher counts the events it receives, so exactly one means a single fire.
        assertEquals(1, dispatcher.events);
    }

    @Test
    public void buildsThePrimitiveForItsKey() throws Exception {
        PrimitiveKey key = new PrimitiveKey();
        // The built primitive must wrap the very key it was given, not a copy.
        assertSame(key, ((KeyPrimitive) ResultAdapter.THREE_KIND.constructPrimitive(key)).key);
    }

    @Test
    public void restoresTrackSelectorParametersFromTheBundle() {
        Bundle saved = new Bundle();
        saved.putInt("maxVideoHeight", 480);
        // Only the max video height is saved in the bundle.
        TrackSelectorConfig.Parameters restored = (TrackSelectorConfig.Parameters) ResultAdapter.TEN_KIND.fromBundle(saved);
        assertEquals(480, restored.maxVideoHeight);
        // Keys missing from the bundle fall back to the defaults' values, here the max video
        // width.
        assertEquals(TrackSelectorConfig.Parameters.DEFAULT.maxVideoWidth, restored.maxVideoWidth);
    }
}
