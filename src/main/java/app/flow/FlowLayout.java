/*
 * Lays out visible children in rows of equal-width cells, skipping GONE views. onMeasure must run
 * first: it stores the content width in max and adds up each row's tallest child plus vertical
 * spacing. onLayout derives each cell width from max and wraps to a new row when the next cell
 * would pass the right edge.
 */
package app.flow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class FlowLayout extends ViewGroup {
    int horizontalSpacing;
    int verticalSpacing;
    /**
     * Content width inside the padding; written by onMeasure, read by onLayout.
     */
    int max;
    int itemsPerRow = 2;

    FlowLayout(Context ctx) {
        super(ctx);
    }

    @Override protected void onLayout(boolean c, int l, int t, int r, int b) {

        int x = getPaddingLeft();
        int y = getPaddingTop();
        int row = 1;
        int top = y + verticalSpacing;
        int bottom = y;

        for (int i = 0; i < getChildCount(); i++) {
            View cv = getChildAt(i);
            if (cv.getVisibility() == GONE)
                continue;

            // Every child gets an equal share of the available row width
            int cw = (max - horizontalSpacing) / itemsPerRow - horizontalSpacing;
            int ch = cv.getMeasuredHeight();

            x += cw;
            x += horizontalSpacing;

            // y is the child's bottom edge; rows count from 1, so row 1 ends at verticalSpacing +
            // ch, below the top padding; a later row starts verticalSpacing below the row above.
            y = top + ch;

            // With max 300, spacing 10 and two per row, cw is 135, so x reaches 145, then 290,
            // then 435, and the third child wraps to span 10 to 145.
            if (x > max + getPaddingLeft()) {
                x = getPaddingLeft();
                x += horizontalSpacing;
                x += cw;

                row++;
                // The new row starts below the lowest bottom of all earlier children.
                top = bottom + verticalSpacing;
                y = top + ch;
            }
            bottom = Math.max(bottom, y);

            // Re-measures with exact sizes so each child's measured size matches the bounds it is
            // given.
            cv.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
            cv.layout(x - cw, y - ch, x, y);
        }
    }

    @Override protected void onMeasure(int w, int h) {
        int width = MeasureSpec.getSize(w);

        max = width - getPaddingLeft() - getPaddingRight();
        int calculatedHeight = getPaddingTop() + getPaddingBottom();

        int x = 0;
        int row = 0;
        int top = calculatedHeight;

        for (int i = 0; i < getChildCount(); i++) {
            View cv = getChildAt(i);
            if (cv.getVisibility() == GONE)
                continue;

            // Zero specs are UNSPECIFIED, so each child reports its natural height.
            cv.measure(0, 0);
            int hc = cv.getMeasuredHeight();

            x++;
            // Each row is as tall as its tallest child.
            if (x > itemsPerRow) {
                x = 1;
                row++;
                top = calculatedHeight;
            }
            calculatedHeight = Math.max(calculatedHeight, top + hc);
        }

        // row counts wraps, so there are row + 1 rows; heights 10, 20 and 15 at two per row, with
        // no padding and spacing 5, give 35 + 3 * 5 = 50.
        setMeasuredDimension(width, calculatedHeight + (row + 2) * verticalSpacing);
    }

    /**
     * itemsPerRow is a divisor in onLayout, so it must be positive.
     */
    void set(int itemsPerRow, int hspacing, int vspacing) {
        this.itemsPerRow = itemsPerRow;
        this.horizontalSpacing = hspacing;
        this.verticalSpacing = vspacing;
    }
}
