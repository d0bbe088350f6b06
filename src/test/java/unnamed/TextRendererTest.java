/*
 * Checks TextRenderer.wrapText with the phone's fonts. Lines break at a space before the width is
 * passed, at every newline even when a line is empty, and inside a word wider than the line.
 */
package unnamed;

import java.util.Arrays;

import javax.microedition.lcdui.Font;

import org.junit.Test;

import static org.junit.Assert.*;

public class TextRendererTest
{
	@Test
	public void wrapsAtWidthAtLineBreaksAndInsideLongWords()
	{
		Phone.start("XRayScanner.jad"); // the phone's fonts
		TextRenderer renderer = new TextRenderer(13);
		Font font = renderer.font;

		int width = font.stringWidth("aaa bbb") + 1;
		assertEquals(Arrays.asList("aaa bbb", "ccc"), renderer.wrapText("aaa bbb ccc", width));
		assertEquals(Arrays.asList("aa", "", "bb"), renderer.wrapText("aa\n\nbb", width));
		// A width of exactly "abcd" holds four letters, so ten letters wrap as 4, 4 and 2.
		assertEquals(Arrays.asList("abcd", "efgh", "ij"), renderer.wrapText("abcdefghij", font.stringWidth("abcd")));
		// "x" fits alone, while "abcdefg" is wider than a line and is cut after four letters.
		assertEquals(Arrays.asList("x", "abcd", "efg"), renderer.wrapText("x abcdefg", font.stringWidth("abcd")));
	}
}
