/*
 * Starting from gmg-false.jad, the main menu leaves out More Games and begins with Start Scan.
 */
package unnamed;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.*;

public class GmgFalseTest
{
	@Test
	public void gmgEnabledFalseLeavesMoreGamesOut()
	{
		Phone.startAtMenu("src/test/resources/gmg-false.jad");
		assertEquals(Arrays.asList("Start Scan", "Options", "Help", "About", "Exit", "Ok"), Phone.texts());
	}
}
