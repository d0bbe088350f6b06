/*
 * Checks Localization.getString against MainCanvas.language. Languages 0, 2, 5 and 6 give their
 * own Start and Back texts, and the language names read the same in every language. Language 1 and
 * an unknown key give empty strings.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.*;

public class LocalizationTest
{
	@Test
	public void eachLanguageHasItsTextsAndOthersFallBack()
	{
		byte[] languages = {0, 2, 5, 6};
		String[] start = {"Start Scan", "Scan starten", "Démarrer le scan", "Nuevo Juego"};
		String[] back = {"Back", "Zurück", "Retour", "Volver"};
		for(int i = 0; i < languages.length; i++)
		{
			MainCanvas.language = languages[i];
			assertEquals(start[i], Localization.getString(Localization.START));
			assertEquals(back[i], Localization.getString(Localization.BACK));
			assertEquals("Español", Localization.getString(Localization.ESPANOL));
		}

		// a language without texts keeps only the language names
		MainCanvas.language = 1;
		assertEquals("", Localization.getString(Localization.START));
		assertEquals("Deutsch", Localization.getString(Localization.DEUTSCH));
		// Key 99 also yields an empty string rather than throwing.
		assertEquals("", Localization.getString(99));
	}
}
