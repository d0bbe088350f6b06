package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Drawable class. Draws an image, raw pixels or a sprite frame, tiling the
 * sprite frame when the drawable is sized differently from it.
 */
public final class Drawable extends Widget {

	// Constructors.
	public Drawable(Sprite sprite0) { this(sprite0, 0, 0, sprite0.getWidth(), sprite0.getHeight()); }
	public Drawable(Image image0) {
		image = image0;
		width = image0.getWidth();
		height = image0.getHeight();
	}
	/**
	 * Applies frame and transform to the sprite before reading its size, so width and height match
	 * that frame as transformed.
	 */
	public Drawable(Sprite sprite0, int frame0, int transform0) {
		super();
		sprite = sprite0;
		sprite.setFrame(frame0);
		sprite.setTransform(transform0);
		frame = frame0;
		transform = transform0;
		width = sprite0.getWidth();
		height = sprite0.getHeight();
	}
	/**
	 * Leaves the sprite untouched; a size that differs from the frame makes paint tile the frame.
	 */
	public Drawable(Sprite sprite0, int frame0, int transform0, int width0, int height0) {
		super();
		sprite = sprite0;
		frame = frame0;
		transform = transform0;
		width = width0;
		height = height0;
	}
	
	/** The image object */
	public Image image;
	
	/** The sprite object */
	public Sprite sprite;
	
	/** The frame index of the sprite */
	public int frame;
	
	/** The transform index of the sprite */
	public int transform;
	
	/** Raw pixels drawn in place of the image when set */
	public int[] pixels;
	
	/**
	 * Sets the width of the drawable object
	 * @param w The new width of the drawable
	 */
	public void setWidth(int w) {
		// Repaints on both sides of the change so the old and the new area both get refreshed.
		repaint();
		width = w;
		repaint();
	}
	
	/**
	 * Sets the height of the drawable object
	 * @param h The new height of the drawable
	 */
	public void setHeight(int h) {
		repaint();
		height = h;
		repaint();
	}
	
	/**
	 * Returns the width of the sprite
	 * @return The width of the image, or of the current sprite frame
	 */
	public int getWidth() {
		// Reports the image or sprite size, not the width field; throws when neither image nor
		// sprite is set.
		return image != null ? image.getWidth() : sprite.getWidth();
	}
	
	/**
	 * Paints the drawable object onto the screen
	 * @param g The player's screen
	 */
	public void paint(Graphics g) {
		// The caller's clip is saved, then narrowed to these bounds so nothing is drawn outside
		// them.
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		g.clipRect(x, y, width, height);
		if (image != null) {
			// Pixels are used only when an image is also set; with scan length width they need
			// width * height entries.
			if (pixels == null)
				g.drawImage(image, x, y, 0);
			else
				g.drawRGB(pixels, 0, width, x, y, width, height, true);
		}
		else if (sprite != null) {
			// The sprite can be shared between drawables, so frame and transform are reapplied on
			// every paint.
			sprite.setFrame(frame);
			sprite.setTransform(transform);
			int ww = sprite.getWidth();
			int wh = sprite.getHeight();
			if (ww == width && wh == height) {
				sprite.setPosition(x, y);
				sprite.paint(g);
			}
			else {
				// Snaps to the last tile edge at or before the clip's left side, e.g. x=10,
				// clipX=45, ww=16 gives 10+32=42. A frame of zero width or height would divide by
				// zero.
				int startX = x + ((g.getClipX() - x) / ww) * ww;
				int startY = y + ((g.getClipY() - y) / wh) * wh;
				// The clip is already limited to the bounds, so the last tile in each row and
				// column is cut off.
				int limitX = g.getClipX() + g.getClipWidth();
				int limitY = g.getClipY() + g.getClipHeight();
				for (int drawY = startY; drawY < limitY; drawY += wh)	{
					for (int drawX = startX; drawX < limitX; drawX += ww)	{
						sprite.setPosition(drawX, drawY);
						sprite.paint(g);
					}
				}
			}
		}
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	/**
	 * Run on deletion of this object
	 * @see Widget#release()
	 */
	public void release() {
		super.release();
		image = null;
		sprite = null;
		pixels = null;
	}
}
