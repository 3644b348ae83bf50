/*
 * Robolectric tests that build one padded FlowLayout with six views, then check its measured
 * height and each visible child's bounds against hand-worked numbers.
 */
package app.flow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {
    // 400 px wide, three per row, padded; six 40 px tall children (the second 60), the fourth GONE.
    FlowLayout measured() {
        FlowLayout f = new FlowLayout(RuntimeEnvironment.getApplication());
        f.set(3, 8, 6);
        f.setPadding(4, 12, 4, 20);
        for (int i = 0; i < 6; i++) {
            View v = new View(f.getContext());
            v.setMinimumHeight(i == 1 ? 60 : 40);
            v.setVisibility(i == 3 ? View.GONE : View.VISIBLE);
            f.addView(v);
        }
        // A height spec of 0 is UNSPECIFIED with size 0, so the height comes from the rows alone.
        f.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), 0);
        return f;
    }

    @Test public void measuresPaddedRows() {
        // 150 = 12 padding + 6 + 60 (tall first row) + 6 + 40 + 6 + 20 padding.
        assertEquals(150, measured().getMeasuredHeight());
    }

    @Test public void laysOutVisibleChildrenInRows() {
        FlowLayout f = measured();
        f.layout(0, 0, 400, 150);
        // Cells are (400 - 4 - 4 - 4*8) / 3 = 120 wide. The GONE child takes no slot, so the last
        // two children open row two at 84 = 78 + 6.
        int[][] edges = {{12, 18, 132, 58}, {140, 18, 260, 78}, {268, 18, 388, 58},
            {}, {12, 84, 132, 124}, {140, 84, 260, 124}};
        for (int i = 0; i < 6; i++) {
            View v = f.getChildAt(i);
            // Index 3 is GONE and has an empty expected entry, so it is skipped.
            if (i != 3)
                assertArrayEquals(edges[i], new int[] {v.getLeft(), v.getTop(), v.getRight(), v.getBottom()});
        }
    }
}
