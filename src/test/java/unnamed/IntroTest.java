/*
 * Follows the two intro scenes. The publisher one shows its logo and URL sprites and moves on by
 * itself after 3.5 s. The partner one ends at once on a touch, which opens the language list.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.*;

public class IntroTest
{
	@Test
	public void publisherThenPartnerThenLanguageList()
	{
		Phone.start("XRayScanner.jad");
		IntroScene publisher = (IntroScene) Phone.awaitScene(IntroScene.class);
		assertEquals(0xfe802b, publisher.background.fillColor);
		assertSame(MainCanvas.getSprite(MainCanvas.publisherLogo), publisher.logoSprite.sprite);
		assertSame(MainCanvas.getSprite(MainCanvas.publisherUrlLogo), publisher.footerSprite.sprite);

		// goes on by itself after 3.5 s
		Phone.await("the partner intro shows", () -> Phone.scene() != publisher);
		// startTime is read from the scene itself, so the difference shows the switch waited more
		// than the full 3.5 s.
		assertTrue(System.currentTimeMillis() - publisher.startTime > 3500);
		IntroScene partner = (IntroScene) Phone.scene();
		assertEquals(0xffffff, partner.background.fillColor);
		assertSame(MainCanvas.getSprite(MainCanvas.partnerLogo), partner.logoSprite.sprite);

		// a touch goes on at once
		Phone.touch(partner.background);
		assertTrue(Phone.scene() instanceof BodyPartMenuScene);
	}
}
