/*
 * Holds a mutable axis-aligned rectangle as left, top, width and height, with in-place clipping
 * and union plus overlap and point tests. Both tests treat the right and bottom edges as
 * inclusive.
 */
package unnamed;

public final class Rect {
    public Rect() {
    }

    public final void setBounds(int x, int y, int w, int h) {
        left = x;
        top = y;
        width = w;
        height = h;
    }

    public final void clipTo(int x, int y, int w, int h) {
        int a1 = x;
        int b1 = y;
        int a2 = a1 + w;
        int b2 = b1 + h;
        int aa1 = left;
        int bb1 = top;
        int aa2 = aa1 + width;
        int bb2 = bb1 + height;

        // Each corner is clamped into the clip box, so a disjoint rectangle collapses to zero
        // width or height on the clip edge instead of going negative. Example: (0,0,50,50) clipped
        // to (20,30,100,100) gives left 20, top 30, width 30, height 20.
        aa1 = aa1 < a1 ? a1 : (aa1 > a2 ? a2 : aa1);
        bb1 = bb1 < b1 ? b1 : (bb1 > b2 ? b2 : bb1);
        aa2 = aa2 > a2 ? a2 : aa2;
        aa2 = aa2 < aa1 ? aa1 : aa2;
        bb2 = bb2 > b2 ? b2 : bb2;
        bb2 = bb2 < bb1 ? bb1 : bb2;

        left = aa1;
        top = bb1;
        width = aa2 - aa1;
        height = bb2 - bb1;
    }

    /** Check intersection of two rectangles. */
    public final boolean intersects(Rect r) {
        return intersectsRect(r.left, r.top, r.width, r.height);
    }

    /** Check intersection this rectangle with some other. */
    public final boolean intersectsRect(int x, int y, int w, int h) {
        int a1 = x;
        int b1 = y;
        int a2 = a1 + w;
        int b2 = b1 + h;
        int aa1 = left;
        int bb1 = top;
        int aa2 = aa1 + width;
        int bb2 = bb1 + height;

        // Strict comparisons mean that rectangles which only share an edge, such as (0,0,10,10)
        // and (10,0,5,5), still count as intersecting.
        if (a1 > aa2 || a2 < aa1 || b1 > bb2 || b2 < bb1)
            return false;
        return true;
    }

    /** Checks whether the point is contained within the rect */
    public static boolean containsPoint(int a, int b, int width, int height, int px, int py) {
        if (px >= a &&
            py >= b &&
            px <= a + width &&
            py <= b + height)
            return true;
        return false;
    }

    /** Unify rectangles. */
    public final void union(Rect r) {
        int a1 = r.left;
        int b1 = r.top;
        int a2 = r.left + r.width;
        int b2 = r.top + r.height;
        int aa1 = left;
        int bb1 = top;
        int aa2 = left + width;
        int bb2 = top + height;
        // Empty rectangles are not skipped, so a zero-size rect at (0,0) still stretches the union
        // to the origin.
        a1 = Math.min(aa1, a1);
        b1 = Math.min(bb1, b1);
        a2 = Math.max(a2, aa2);
        b2 = Math.max(b2, bb2);
        left = a1;
        top = b1;
        width = a2 - a1;
        height = b2 - b1;
    }

    public int top;
    public int left;
    public int width;
    public int height;
}
