/*
 * Tests Rect's clipping, union and overlap checks, building each Rect through setBounds and
 * reading back left, top, width and height.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.*;

public class RectTest
{
	static Rect rect(int x, int y, int w, int h)
	{
		Rect r = new Rect();
		r.setBounds(x, y, w, h);
		return r;
	}

	static void assertBounds(int x, int y, int w, int h, Rect r)
	{
		assertArrayEquals(new int[]{x, y, w, h}, new int[]{r.left, r.top, r.width, r.height});
	}

	@Test
	public void clipKeepsOnlyTheOverlap()
	{
		Rect r = rect(-10, 20, 50, 100);
		// Clipping (-10, 20, 50, 100) to 176 by 100 cuts 10 off the left and the part below 100,
		// leaving 50 - 10 = 40 wide and 100 - 20 = 80 tall.
		r.clipTo(0, 0, 176, 100);
		assertBounds(0, 20, 40, 80, r);

		Rect outside = rect(200, 300, 10, 10);
		outside.clipTo(0, 0, 176, 220);
		assertEquals(0, outside.width);
		assertEquals(0, outside.height);
	}

	@Test
	public void unionCoversBoth()
	{
		Rect r = rect(10, 10, 10, 10);
		// The union spans x from -5 to 20 and y from 10 to 45, giving width 25 and height 35.
		r.union(rect(-5, 15, 10, 30));
		assertBounds(-5, 10, 25, 35, r);
	}

	@Test
	public void intersectionCountsTouchingEdges()
	{
		Rect r = rect(0, 0, 10, 10);
		assertTrue(r.intersects(rect(5, 5, 10, 10)));
		// A rect starting at x = 10 touches the right edge of (0, 0, 10, 10) and still counts,
		// while one at x = 11 misses.
		assertTrue(r.intersects(rect(10, 0, 5, 5)));
		assertFalse(r.intersects(rect(11, 0, 5, 5)));
		// This rect runs from y -6 to -1, one short of top 0.
		assertFalse(r.intersectsRect(0, -6, 10, 5));
		// The far corner (10, 10) counts as inside.
		assertTrue(Rect.containsPoint(0, 0, 10, 10, 10, 10));
		assertFalse(Rect.containsPoint(0, 0, 10, 10, -1, 5));
	}
}
