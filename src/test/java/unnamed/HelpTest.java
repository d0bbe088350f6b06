/*
 * Checks the help pages that main menu item 3 opens: the label reads "Help n/count", each arrow
 * hides at its end, and keys stop at the first and last page.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.*;

public class HelpTest
{
	@Test
	public void helpPagesForwardAndBackStoppingAtBothEnds()
	{
		Phone.startAtMenu();
		PagedList pages = ((LevelSelectScene) Phone.choose(3)).menu;
		int count = pages.pageCount;
		assertTrue(count > 1);
		assertEquals("Help 1/" + count, pages.pageLabel.text);
		assertFalse(pages.upArrow.visible);

		Phone.key(Phone.LEFT);
		assertEquals(0, pages.pageIndex);
		// From page 0, count Right presses would pass the last page once, so ending on count - 1
		// shows that Right stops there.
		for(int i = 0; i < count; i++) Phone.key(Phone.RIGHT);
		assertEquals(count - 1, pages.pageIndex);
		assertEquals("Help " + count + "/" + count, pages.pageLabel.text);
		assertTrue(pages.upArrow.visible);
		assertFalse(pages.downArrow.visible);
		Phone.touch(pages.upArrow);
		assertEquals(count - 2, pages.pageIndex);

		assertTrue(Phone.leave(Phone.SOFT_RIGHT) instanceof MainMenuScreen);
	}
}
