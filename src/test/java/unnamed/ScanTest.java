/*
 * Walks the scan path. Main menu item 1 opens the body part chooser, where the arrow keys change
 * the part with wrap-round. Fire shows the help and then a moving large image of that part. Back
 * returns with the part kept, and touches on a part and on the help text also lead to the scan.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.*;

public class ScanTest
{
	@Test
	public void chooseBodyPartReadHelpAndScanIt()
	{
		MainMenuScreen menu = Phone.startAtMenu();
		Phone.touch((Widget) menu.menu.items.elementAt(1));
		BodyScanScene body = (BodyScanScene) Phone.awaitScene(BodyScanScene.class);
		assertEquals(0, body.selectedPart);
		assertEquals("Scan head", Phone.texts().firstElement());

		// the choice wraps round at both ends
		Phone.key(Phone.UP);
		assertEquals(5, body.selectedPart);
		Phone.key(Phone.RIGHT);
		assertEquals(0, body.selectedPart);
		Phone.key(Phone.LEFT);
		Phone.key(Phone.LEFT);
		Phone.key(Phone.LEFT);
		assertEquals(3, body.selectedPart);
		// The chosen part 3 is drawn with frame 1 and its neighbour 4 with frame 0.
		assertEquals(1, body.bodyParts[3].frame);
		assertEquals(0, body.bodyParts[4].frame);
		assertEquals("Scan right hand", Phone.texts().firstElement());

		assertTrue(Phone.leave(Phone.FIRE) instanceof HelpScene);
		Drawable image = ((ScanCursor) Phone.leave(Phone.FIRE)).sprite;
		assertSame(MainCanvas.getSprite(MainCanvas.handRightLarge), image.sprite);
		int x = image.x, y = image.y;
		// The scan image moves by itself, so any change in x or y shows it is running.
		Phone.await("the scan moves", () -> image.x != x || image.y != y);

		// Back returns with the part kept; a touch on a part and one on the help scan it
		body = (BodyScanScene) Phone.leave(Phone.SOFT_RIGHT);
		assertEquals(3, body.selectedPart);
		// Touching part 0 chooses the head and goes on to the help without Fire.
		Phone.touch(body.bodyParts[0]);
		HelpScene help = (HelpScene) Phone.awaitScene(HelpScene.class);
		Phone.touch(help.helpText);
		ScanCursor scan = (ScanCursor) Phone.awaitScene(ScanCursor.class);
		assertSame(MainCanvas.getSprite(MainCanvas.headLarge), scan.sprite.sprite);
	}
}
