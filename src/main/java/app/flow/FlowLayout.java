package app.flow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class FlowLayout extends ViewGroup {
    int horizontalSpacing;
    int verticalSpacing;
    int max;
    int itemsPerRow = 2;

    FlowLayout(Context ctx) {
        super(ctx);
    }

    @Override protected void onLayout(boolean c, int l, int t, int r, int b) {

        int x = getPaddingLeft();
        int y = getPaddingTop();
        int row = 1;

        for (int i = 0; i < getChildCount(); i++) {
            View cv = getChildAt(i);
            if (cv.getVisibility() == GONE)
                continue;

            // Every child gets an equal share of the available row width
            int cw = (max - horizontalSpacing) / itemsPerRow - horizontalSpacing;
            int ch = cv.getMeasuredHeight();

            // x now marks the child's right edge; with max 1000, spacing 10 and two per row, cw is
            // (1000 - 10) / 2 - 10 = 485.
            x += cw;
            x += horizontalSpacing;

            // y is the child's bottom edge; rows count from 1, so row 1 ends at verticalSpacing +
            // ch, below the top padding.
            y = getPaddingTop() + (verticalSpacing + ch) * row;

            if (x > max + getPaddingLeft()) {
                x = getPaddingLeft();
                x += horizontalSpacing;
                x += cw;

                row++;
                y = getPaddingTop() + (verticalSpacing + ch) * row;
            }

            cv.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
            cv.layout(x - cw, y - ch, x, y);
        }
    }

    @Override protected void onMeasure(int w, int h) {
        int width = MeasureSpec.getSize(w);

        // onLayout reads max, so layout positions are only valid after a measure pass.
        max = width - getPaddingLeft() - getPaddingRight();
        int calculatedHeight = getPaddingTop() + getPaddingBottom();

        int x = 0;
        int row = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View cv = getChildAt(i);
            if (cv.getVisibility() == GONE)
                continue;

            // A spec of 0 is UNSPECIFIED, so hc is the child's preferred height.
            cv.measure(0, 0);
            int hc = cv.getMeasuredHeight();

            x++;
            // Only this child's height counts, so every row is sized alike.
            calculatedHeight = getPaddingTop() + getPaddingBottom() + hc * (row + 1);

            if (x > itemsPerRow) {
                x = 1;
                row++;
                calculatedHeight = getPaddingTop() + getPaddingBottom() + hc * (row + 1);
            }
        }

        // row is zero-based, so this adds one gap more than the row count.
        setMeasuredDimension(width, calculatedHeight + (row + 2) * verticalSpacing);
    }

    void set(int itemsPerRow, int hspacing, int vspacing) {
        this.itemsPerRow = itemsPerRow;
        this.horizontalSpacing = hspacing;
        this.verticalSpacing = vspacing;
    }
}
