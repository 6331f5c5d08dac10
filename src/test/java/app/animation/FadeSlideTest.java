/*
 * Checks each fade-and-slide effect by preparing it on a laid-out view, then reading alpha and
 * translation at the start and end of a 300 ms run. The view sits at (100,200)-(300,400) inside a
 * 400 x 800 parent, so every expected offset follows from those edges. Effects that slide in start
 * transparent and end opaque at zero offset, and effects that slide out do the reverse.
 */
package app.animation;

import static org.junit.Assert.assertArrayEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import viewanim.BaseAnimator;

/** Each effect on a view at (100,200)-(300,400) in a 400 x 800 parent: alpha, x and y shift at the start and the end. */
@RunWith(RobolectricTestRunner.class)
public class FadeSlideTest {
    /**
     * Returns six numbers in a fixed order: start alpha, start x, start y, end alpha, end x, end
     * y.
     */
    private static float[] run(BaseAnimator effect) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(parent.getContext());
        parent.addView(view);
        // The parent and the view are laid out by hand so prepare sees real sizes; without layout
        // every edge would be zero and each offset would be zero.
        parent.layout(0, 0, 400, 800);
        view.layout(100, 200, 300, 400);
        effect.prepare(view);
        // The effect's animator set is driven by hand rather than started, so both ends can be
        // read synchronously without waiting on a looper.
        effect.animatorSet.setDuration(300);
        effect.animatorSet.setCurrentPlayTime(0);
        float[] start = {view.getAlpha(), view.getTranslationX(), view.getTranslationY()};
        // Seeking to the full duration puts every animator at its end value.
        effect.animatorSet.setCurrentPlayTime(300);
        return new float[] {start[0], start[1], start[2], view.getAlpha(), view.getTranslationX(), view.getTranslationY()};
    }

    @Test
    public void fromBottomRisesFromTheParentsBottomEdge() {
        // Starts 600 down: parent height 800 minus view top 200 puts the view's top edge on the
        // parent's bottom edge.
        assertArrayEquals(new float[] {0, 0, 600, 1, 0, 0}, run(new FadeSlideFromBottom()), 0.01f);
    }

    @Test
    public void fromLeftSlidesIn() {
        // Starts 300 left, which is the view's right edge, so that edge begins at x = 0.
        assertArrayEquals(new float[] {0, -300, 0, 1, 0, 0}, run(new FadeSlideFromLeft()), 0.01f);
    }

    @Test
    public void fromRightSlidesInFromTheParentsRightEdge() {
        // Starts 300 right: parent width 400 minus view left 100 puts the left edge on the
        // parent's right edge.
        assertArrayEquals(new float[] {0, 300, 0, 1, 0, 0}, run(new FadeSlideFromRight()), 0.01f);
    }

    @Test
    public void fromTopDropsInFromAboveTheParent() {
        // Starts 400 up, which is the view's bottom edge, so that edge begins at y = 0.
        assertArrayEquals(new float[] {0, 0, -400, 1, 0, 0}, run(new FadeSlideFromTop()), 0.01f);
    }

    @Test
    public void toBottomEndsWithTheTopEdgeOnTheParentsBottom() {
        assertArrayEquals(new float[] {1, 0, 0, 0, 0, 600}, run(new FadeSlideToBottom()), 0.01f);
    }

    @Test
    public void toLeftSlidesOffTheLeftEdge() {
        assertArrayEquals(new float[] {1, 0, 0, 0, -300, 0}, run(new FadeSlideToLeft()), 0.01f);
    }

    @Test
    public void toRightSlidesPastTheParentsRightEdge() {
        assertArrayEquals(new float[] {1, 0, 0, 0, 300, 0}, run(new FadeSlideToRight()), 0.01f);
    }

    @Test
    public void toTopEndsWithTheBottomEdgeAtTheTop() {
        assertArrayEquals(new float[] {1, 0, 0, 0, 0, -400}, run(new FadeSlideToTop()), 0.01f);
    }
}
