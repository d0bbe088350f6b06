/*
 * Checks the paged list that main menu item 4 opens: the page label reads "About n/pageCount", and
 * Right, the arrows and Soft Right move through the pages and back.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.*;

public class AboutTest
{
	@Test
	public void aboutPagesForwardAndBack()
	{
		Phone.startAtMenu();
		PagedList pages = ((TutorialScene) Phone.choose(4)).menu;
		assertEquals("X Ray Scanner", pages.items.firstElement());
		assertEquals("About 1/" + pages.pageCount, pages.pageLabel.text);

		Phone.key(Phone.RIGHT);
		assertEquals(1, pages.pageIndex);
		// The up arrow undoes the earlier Right, from index 1 back to 0, so the down arrow that
		// follows shows page 2 again.
		Phone.touch(pages.upArrow);
		assertEquals(0, pages.pageIndex);
		Phone.touch(pages.downArrow);
		assertEquals("About 2/" + pages.pageCount, pages.pageLabel.text);
		assertTrue(Phone.leave(Phone.SOFT_RIGHT) instanceof MainMenuScreen);
	}
}
