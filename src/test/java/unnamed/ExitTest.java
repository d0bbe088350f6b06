/*
 * Checks the exit question that main menu item 5 opens: Soft Right returns to the menu, while Soft
 * Left ends the game thread and logs notifyDestroyed.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.*;

public class ExitTest
{
	@Test
	public void backReturnsAndOkEndsTheProgram()
	{
		Phone.startAtMenu();
		assertTrue(Phone.choose(5) instanceof ResultScene);
		assertEquals("Quit the game?", Phone.texts().firstElement());
		assertTrue(Phone.leave(Phone.SOFT_RIGHT) instanceof MainMenuScreen);

		// The main menu keeps Exit selected, so Fire alone opens the question again.
		Phone.leave(Phone.FIRE);
		Phone.key(Phone.SOFT_LEFT);
		Phone.await("the program ends", () -> !Phone.canvas().gameThread.isAlive());
		assertTrue(Phone.log.contains("notifyDestroyed"));
	}
}
