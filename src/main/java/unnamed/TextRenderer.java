/*
 * Draws outlined text with one monospace system font and breaks long strings into lines that fit a
 * pixel width. The constructor fixes the font from a height budget. getLineHeight and
 * getStringWidth add the two pixels taken up by the one-pixel black outline that drawStringColored
 * paints, so layout done with them matches what is drawn. wrapText measures with the same font and
 * returns a Vector of String lines. After release clears the font, every other method dereferences
 * null.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextRenderer {
    public TextRenderer(int height) {
        Font largeFont = Font.getFont(Font.FACE_MONOSPACE,
                                      Font.STYLE_PLAIN,
                                      Font.SIZE_LARGE);
        Font mediumFont = Font.getFont(Font.FACE_MONOSPACE,
                                       Font.STYLE_PLAIN,
                                       Font.SIZE_MEDIUM);

        Font smallFont = Font.getFont(Font.FACE_MONOSPACE,
                                      Font.STYLE_PLAIN,
                                      Font.SIZE_SMALL);

        // Picks the largest of the three sizes whose height is at most the limit, and falls back
        // to the small font even when that one is still too tall. With a limit of 16 and large and
        // medium heights of 20 and 15, the medium font is chosen.
        font = largeFont.getHeight() <= height ? largeFont :
               (mediumFont.getHeight() <= height ? mediumFont : smallFont);
    }

    public final int getLineHeight() {
        return font.getHeight() + 2;
    }

    private int getCharWidth(char chr) {
        return font.charWidth(chr);
    }

    public final int getStringWidth(String string) {
        return font.stringWidth(string) + 2;
    }

    public final void drawString(String string, int x, int y, int flags, Graphics g) {
        drawStringColored(string, x, y, flags, g, 0xFFFFFF);
    }

    public final void drawStringColored(String string, int x, int y, int flags, Graphics g, int color) {
        int shadowOffset = 1;
        // The vertical anchor is resolved against this padded height, and every draw call then
        // uses TOP; a BASELINE anchor, or no vertical flag, leaves y unchanged. Example: VCENTER
        // at y 100 with a 14-pixel font gives sh 16 and y 92, and the text itself lands at 93.
        int sh = font.getHeight() + 2;
        if ((flags & Graphics.TOP) != 0) {
            y += 0;
        } else if ((flags & Graphics.VCENTER) != 0) {
            y -= sh / 2;
        } else if ((flags & Graphics.BOTTOM) != 0) {
            y -= sh;
        }

        g.setFont(font);

        // the text sits one pixel right and down, inside its black outline
        x += shadowOffset;
        y += shadowOffset;

        // Eight black copies at each neighbouring offset form the outline before the coloured copy
        // is drawn over them. If flags carry none of LEFT, HCENTER or RIGHT, nothing is drawn.
        if ((flags & Graphics.LEFT) != 0) {
            g.setColor(0x000000);
            g.drawString(string, x - shadowOffset, y - shadowOffset, Graphics.LEFT | Graphics.TOP);
            g.drawString(string, x, y - shadowOffset, Graphics.LEFT | Graphics.TOP);
            g.drawString(string, x + shadowOffset, y - shadowOffset, Graphics.LEFT | Graphics.TOP);
            g.drawString(string, x - shadowOffset, y, Graphics.LEFT | Graphics.TOP);
            g.drawString(string, x + shadowOffset, y, Graphics.LEFT | Graphics.TOP);
            g.drawString(string, x - shadowOffset, y + shadowOffset, Graphics.LEFT | Graphics.TOP);
            g.drawString(string, x, y + shadowOffset, Graphics.LEFT | Graphics.TOP);
            g.drawString(string, x + shadowOffset, y + shadowOffset, Graphics.LEFT | Graphics.TOP);

            g.setColor(color);

            g.drawString(string, x, y, Graphics.LEFT | Graphics.TOP);
        } else if ((flags & Graphics.HCENTER) != 0) {
            g.setColor(0x000000);
            g.drawString(string, x - shadowOffset, y - shadowOffset, Graphics.HCENTER | Graphics.TOP);
            g.drawString(string, x, y - shadowOffset, Graphics.HCENTER | Graphics.TOP);
            g.drawString(string, x + shadowOffset, y - shadowOffset, Graphics.HCENTER | Graphics.TOP);
            g.drawString(string, x - shadowOffset, y, Graphics.HCENTER | Graphics.TOP);
            g.drawString(string, x + shadowOffset, y, Graphics.HCENTER | Graphics.TOP);
            g.drawString(string, x - shadowOffset, y + shadowOffset, Graphics.HCENTER | Graphics.TOP);
            g.drawString(string, x, y + shadowOffset, Graphics.HCENTER | Graphics.TOP);
            g.drawString(string, x + shadowOffset, y + shadowOffset, Graphics.HCENTER | Graphics.TOP);

            g.setColor(color);

            g.drawString(string, x, y, Graphics.HCENTER | Graphics.TOP);
        } else if ((flags & Graphics.RIGHT) != 0) {
            g.setColor(0x000000);
            g.drawString(string, x - shadowOffset, y - shadowOffset, Graphics.RIGHT | Graphics.TOP);
            g.drawString(string, x, y - shadowOffset, Graphics.RIGHT | Graphics.TOP);
            g.drawString(string, x + shadowOffset, y - shadowOffset, Graphics.RIGHT | Graphics.TOP);
            g.drawString(string, x - shadowOffset, y, Graphics.RIGHT | Graphics.TOP);
            g.drawString(string, x + shadowOffset, y, Graphics.RIGHT | Graphics.TOP);
            g.drawString(string, x - shadowOffset, y + shadowOffset, Graphics.RIGHT | Graphics.TOP);
            g.drawString(string, x, y + shadowOffset, Graphics.RIGHT | Graphics.TOP);
            g.drawString(string, x + shadowOffset, y + shadowOffset, Graphics.RIGHT | Graphics.TOP);

            g.setColor(color);

            g.drawString(string, x, y, Graphics.RIGHT | Graphics.TOP);
        }
    }

    /**
     * Greedy word wrap: characters build a word until a space, a newline or the end of the text
     * flushes it. The word goes onto the current line, or starts a new line when it does not fit.
     * Empty text returns an empty Vector.
     */
    public final Vector wrapText(String text, int maxWidth) {
        Vector vector = new Vector();
        int newline = 0; // width of the current line in pixels
        StringBuffer line = new StringBuffer(50);
        StringBuffer word = new StringBuffer(15);
        char character;
        int length = text.length();
        int wordWidth = 0;
        boolean feedLine = false;
        int lastIndex = length - 1;
        boolean newlineForced = false;
        int spaceWidth = getCharWidth(' ');
        for (int i = 0; i < length; i++) {
            if ((character = text.charAt(i)) == ' ') {
                feedLine = true;
            } else if (character == '\r' || character == '\t') {
                // carriage returns and tabs are skipped
            } else if (character == '\n') {
                feedLine = true;
                newlineForced = true;
            } else {
                // Example: with maxWidth 30 and 8-pixel characters, a ten-letter word is cut into
                // pieces of 3, 3, 3 and 1 letters, because a fourth letter would reach 32.
                int extendedWidth = wordWidth + getCharWidth(character);
                if (extendedWidth <= maxWidth) {
                    word.append(character);
                    wordWidth = extendedWidth;
                } else {
                    // the word is full: end it here and read this character again
                    feedLine = true;
                    --i;
                }
            }
            if (feedLine || i == lastIndex) {
                // The space is counted even for the first word on a line, and the test uses >=, so
                // an exact fit still wraps. Example: maxWidth 100, spaceWidth 5, a 60-pixel line
                // and a 40-pixel word give 105, so the line is stored and the word starts the next
                // one.
                if ((newline) + spaceWidth + wordWidth >= maxWidth) {
                    if (line.length() > 0) {
                        vector.addElement(line.toString());
                        line.delete(0, line.length());
                    }

                    line.append(word.toString());
                    word.delete(0, word.length());
                    newline = wordWidth;
                } else {
                    // A space goes in only before a word on a non-empty line, so each extra space
                    // in the text adds one space and an empty word adds nothing else.
                    if (newline != 0) {
                        line.append(' ');
                        newline += spaceWidth;
                    }

                    line.append(word.toString());
                    newline += wordWidth;
                    word.delete(0, word.length());
                }

                wordWidth = 0;
                feedLine = false;
                // A newline or the last character closes the line even when it is empty, so
                // "a\n\nb" yields three lines with an empty one in the middle.
                if (newlineForced || i == lastIndex) {
                    vector.addElement(line.toString());
                    line.delete(0, line.length());
                    newline = 0;
                    newlineForced = false;
                }
            }
        }

        return vector;
    }

    public final void release() {
        font = null;
    }

    public Font font;
}
