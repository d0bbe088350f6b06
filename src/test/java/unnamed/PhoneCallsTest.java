/*
 * Checks the canvas against outside events. While another Displayable is current, the canvas is
 * paused and the intro does not advance, and it resumes once shown again. A size change to 320 by
 * 240 lays the language list out again.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

import static org.junit.Assert.*;

public class PhoneCallsTest
{
	@Test
	public void pauseStopsTheClockAndANewSizeIsLaidOut()
	{
		Phone.start("XRayScanner.jad");
		IntroScene intro = (IntroScene) Phone.awaitScene(IntroScene.class);

		// the phone shows something else: the intro waits while hidden
		Display display = Display.getDisplay(MainCanvas.appScanner);
		display.setCurrent(new Form("call"));
		Phone.await("paused", () -> Phone.canvas().paused);
		// Staying hidden for 4.5 s outlasts the intro's 3.5 s, so finding the same scene
		// afterwards shows the clock stopped.
		Phone.pause(4500);
		assertSame(intro, Phone.scene());
		display.setCurrent(Phone.canvas());
		Phone.await("resumed", () -> !Phone.canvas().paused);
		Phone.await("the intro goes on", () -> Phone.scene() != intro);

		// a landscape screen: everything is laid out again for it
		Phone.leave(Phone.FIRE);
		BodyPartMenuScene languages = (BodyPartMenuScene) Phone.awaitScene(BodyPartMenuScene.class);
		Phone.canvas().sizeChanged(320, 240);
		// The backdrop width signals that the layout is done. After it, centerX is 320 / 2 = 160,
		// the Ok button sits flush with the bottom and the footer is centred.
		Phone.await("laid out again", () -> languages.backdrop.width == 320);
		assertEquals(1, MainCanvas.orientation);
		assertEquals(160, MainCanvas.centerX);
		assertEquals(320, languages.menu.width);
		assertEquals(240 - languages.okButton.height, languages.okButton.y);
		assertEquals(160 - languages.footerSprite.width / 2, languages.footerSprite.x);
	}
}
