/*
 * Browses More Games, the first main menu item. Right and Left step through the panels, and
 * moreGamesIndex follows the game shown. Fire hands that game's URL to the phone, after which the
 * game thread ends.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.*;

public class MoreGamesTest
{
	@Test
	public void browseGamesAndHandTheUrlToThePhone()
	{
		Phone.startAtMenu();
		OptionScreen games = (OptionScreen) Phone.leave(Phone.FIRE);
		assertSame(MainCanvas.getImage(MainCanvas.gameImage), games.panel.image);

		games = (OptionScreen) Phone.leave(Phone.RIGHT);
		assertSame(MainCanvas.getImage(MainCanvas.gameImage + 1), games.panel.image);
		// Starting at index 0, Right gives 1 and Left gives 0. A further Left wraps round to index
		// 2.
		Phone.leave(Phone.LEFT);
		games = (OptionScreen) Phone.leave(Phone.LEFT);
		assertEquals(2, MainCanvas.moreGamesIndex);
		Phone.touch(games.leftOption);
		Phone.awaitScene(OptionScreen.class);
		assertEquals(1, MainCanvas.moreGamesIndex);

		assertTrue(Phone.leave(Phone.SOFT_RIGHT) instanceof MainMenuScreen);
		// Back on the main menu, Fire reopens More Games at the kept index 1, whose URL ends in
		// games/2.
		Phone.leave(Phone.FIRE);
		Phone.key(Phone.FIRE);
		Phone.await("the URL is handed over", () -> Phone.log.contains(
			"Message: info: MIDlet requests that the device handle the following URL: http://localhost/games/2"));
		Phone.await("the program ends", () -> !Phone.canvas().gameThread.isAlive());
	}
}
