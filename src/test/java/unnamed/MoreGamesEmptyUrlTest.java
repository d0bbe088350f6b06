/*
 * With empty-url2.jad, one Right press from the first game shows image gameImage + 2 and hands
 * over URL games/3. This shows that the panel and the URL skip the same game.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.*;

public class MoreGamesEmptyUrlTest
{
	@Test
	public void panelAndUrlBelongToTheSameGameWhenOneIsLeftOut()
	{
		Phone.startAtMenu("src/test/resources/empty-url2.jad");
		Phone.leave(Phone.FIRE);
		OptionScreen games = (OptionScreen) Phone.leave(Phone.RIGHT);
		assertSame(MainCanvas.getImage(MainCanvas.gameImage + 2), games.panel.image);
		Phone.key(Phone.FIRE);
		Phone.await("the URL is handed over", () -> Phone.log.contains(
			"Message: info: MIDlet requests that the device handle the following URL: http://localhost/games/3"));
	}
}
