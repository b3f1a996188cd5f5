/*
 * Checks copies of Material Components code under Robolectric. It covers MaterialButtonHelper
 * building a button's stroked, rounded and inset background, the BottomAppBar animator listeners,
 * and ViewDismissAdapter dismissing a view through SwipeDismissBehavior. Every view is made from a
 * context with a MaterialComponents theme, and corner sizes are read against one fixed 100 by 40
 * rectangle.
 */
package material.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.RippleDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.swipe.ViewDismissAdapter;
import bottomappbar.BottomAppBar;
import bottomappbar.BottomBarClearListener;
import bottomappbar.BottomBarMenuAnimatorListener;
import bottomappbar.BottomBarResetListener;
import r7.i_2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaterialCopiesTest {
    /**
     * Material views check on construction that their theme is a MaterialComponents one.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light);
    /**
     * getCornerSize needs bounds; absolute sizes such as those made by corners come back unchanged
     * whatever the rectangle.
     */
    private final RectF bounds = new RectF(0, 0, 100, 40);

    /**
     * All four corners get the same absolute size.
     */
    static i_2 corners(float size) {
        return new i_2(ShapeAppearanceModel.builder().setAllCornerSizes(size).build());
    }

    @Test
    public void helperPutsStrokeCornersAndInsetsOnTheButtonBackground() {
        MaterialButton button = new MaterialButton(context);
        button.setPadding(0, 10, 0, 10);
        // The fields set next take effect only through updateBackground, which builds the drawable
        // from them.
        MaterialButtonHelper helper = new MaterialButtonHelper(button, corners(12));
        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
        helper.rippleColor = ColorStateList.valueOf(Color.BLUE);
        helper.updateBackground();

        // The button's background is expected to be a RippleDrawable, while stroke and corners are
        // read from getMaterialBackground.
        assertTrue(button.getBackground() instanceof RippleDrawable);
        assertEquals(3f, helper.getMaterialBackground().getStrokeWidth(), 0);
        assertEquals(Color.RED, helper.getMaterialBackground().getStrokeColor().getDefaultColor());
        assertEquals(12f, helper.getMaterialBackground().getShapeAppearanceModel().getTopLeftCornerSize().getCornerSize(bounds), 0);

        // A new shape model must reach both the background and the shape drawable; the size 20 is
        // read from two different corners.
        helper.setShapeAppearanceModel(corners(20));
        assertEquals(20f, helper.getMaterialBackground().getShapeAppearanceModel().getBottomRightCornerSize().getCornerSize(bounds), 0);
        assertEquals(20f, helper.getMaterialShape().getShapeAppearanceModel().getTopLeftCornerSize().getCornerSize(bounds), 0);

        // Insets add to the padding set above: top 10 + 4 = 14, bottom 10 + 6 = 16.
        helper.setVerticalInsets(4, 6);
        assertEquals(14, button.getPaddingTop());
        assertEquals(16, button.getPaddingBottom());
    }

    @Test
    public void bottomAppBarListenersCountAnimationsAndClearTheirAnimator() {
        BottomAppBar bar = new BottomAppBar(context);
        bar.j0 = new ValueAnimator();
        bar.k0 = new ValueAnimator();
        BottomBarResetListener mode = new BottomBarResetListener(bar);
        BottomBarClearListener menu = new BottomBarClearListener(bar);
        // Both listeners start before either ends, so the test can see the count reach 2 and then
        // fall one step at a time.
        mode.onAnimationStart(bar.j0);
        menu.onAnimationStart(bar.k0);
        assertEquals(2, bar.o0);
        // Each end is expected to clear only the animator its own listener was given; the other
        // animator stays set until its own end.
        mode.onAnimationEnd(bar.j0);
        assertEquals(1, bar.o0);
        assertNull(bar.j0);
        assertNotNull(bar.k0);
        menu.onAnimationEnd(bar.k0);
        assertEquals(0, bar.o0);
        assertNull(bar.k0);

        bar.p0 = 0x7f000001;
        // A cancel followed by an end must leave the value set just above unchanged.
        BottomBarMenuAnimatorListener cancelled = new BottomBarMenuAnimatorListener(bar, new ActionMenuView(context), 1, true);
        cancelled.onAnimationCancel(null);
        cancelled.onAnimationEnd(null);
        assertEquals(0x7f000001, bar.p0);
    }

    @Test
    public void dismissCommandSlidesTheViewOffItsSideAndHidesIt() {
        FrameLayout parent = new FrameLayout(context);
        View card = new View(context);
        parent.addView(card);
        // Laid out 100 pixels wide, so sliding it off its side moves it by exactly its width.
        card.layout(0, 0, 100, 40);
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START);
        List<View> dismissed = new ArrayList<>();
        behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                dismissed.add(view);
            }

            @Override
            public void onDragStateChanged(int state) {
            }
        });
        assertTrue(new ViewDismissAdapter(behavior).a(card, null));
        // END_TO_START in a left-to-right layout moves the view left: its left edge goes from 0 to
        // -100 and its alpha to 0.
        assertEquals(-100, card.getLeft());
        assertEquals(0f, card.getAlpha(), 0);
        assertEquals("the owner hears of it", List.of(card), dismissed);

        // The first dismissal moved the card, so it is laid out at 0 again before the second one.
        card.layout(0, 0, 100, 40);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
        assertTrue(new ViewDismissAdapter(behavior).perform(card, null));
        // START_TO_END moves it the other way, to a left edge of 100.
        assertEquals(100, card.getLeft());
    }
}
