/*
 * Checks that FlowLayout places children from left to right and starts a new row when the next
 * child would go past the width.
 */
package com.vellelio.android.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void childrenWrapIntoRows() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 5; i++) {
            View child = new View(flow.getContext());
            child.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 40));
            flow.addView(child);
        }
        flow.measure(MeasureSpec.makeMeasureSpec(250, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 250, flow.getMeasuredHeight());
        // Each child is 100 wide with no margins, so two fit in 250 (a third would need 300).
        // Three rows of 40 make 120.
        assertEquals(120, flow.getMeasuredHeight()); // 2 + 2 + 1
        assertEquals(100, flow.getChildAt(1).getLeft());
        // The third child opens row two at left 0, top 40.
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(40, flow.getChildAt(2).getTop());
        assertEquals(80, flow.getChildAt(4).getTop());
    }
}
