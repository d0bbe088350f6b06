/*
 * Starting from no-gmg.jad, the game thread ends with no scene shown and notifyDestroyed logged.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.*;

public class NoGmgTest
{
	@Test
	public void descriptorWithoutGmgEnabledEndsTheProgram()
	{
		Phone.start("src/test/resources/no-gmg.jad");
		Phone.await("the program ends", () -> !Phone.canvas().gameThread.isAlive());
		assertNull(Phone.scene());
		assertTrue(Phone.log.contains("notifyDestroyed"));
	}
}
