package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * NinePatchFrame creates an expandable frame from 9 pieces. The expandable 
 * frame is used for dialog-boxes, highlights, etc.
 */
public final class NinePatchFrame extends Widget {
	
	// Constructors.
	public NinePatchFrame(Sprite sprite0, boolean fill) {
		// The sprite holds nine frames, 0 to 8 row by row: corners 0, 2, 6 and 8, edges 1, 3, 5
		// and 7, centre 4. Width and height start as one frame's size.
		width = sprite0.getWidth();
		height = sprite0.getHeight();
		// Corners use the constructor that sets frame and transform on the shared sprite; edges
		// get explicit sizes so they tile once stretched.
		topLeft = new Drawable(sprite0, 0, 0);
		topRight = new Drawable(sprite0, 2, 0);
		bottomRight = new Drawable(sprite0, 8, 0);
		bottomLeft = new Drawable(sprite0, 6, 0);
		topEdge = new Drawable(sprite0, 1, 0, width, sprite0.getHeight());
		bottomEdge = new Drawable(sprite0, 7, 0, width, sprite0.getHeight());
		leftEdge = new Drawable(sprite0, 3, 0, sprite0.getWidth(), height);
		rightEdge = new Drawable(sprite0, 5, 0, sprite0.getWidth(), height);
		// Without fill the centre stays null, and every use of it checks for that.
		if (fill) {
			center = new Drawable(sprite0, 4, 0, width, height);
		}
	}
	public NinePatchFrame() {
		this(true);
	}
	// Always builds a filled frame from the border sprite.
	private NinePatchFrame(boolean fill) {
		this(MainCanvas.getSprite(MainCanvas.border), true);
	}
	
	/** The top-left object */
	public Drawable topLeft;
	
	/** The top-right object */
	public Drawable topRight;
	
	/** The bottom-left object */
	public Drawable bottomLeft;
	
	/** The bottom-right object */
	public Drawable bottomRight;
	
	/** The left-edge object */
	public Drawable leftEdge;
	
	/** The right-edge object */
	public Drawable rightEdge;
	
	/** The top-edge object */
	public Drawable topEdge;
	
	/** The bottom-edge object */
	public Drawable bottomEdge;
	
	/** The center fill object */
	public Drawable center;
	
	/**
	 * Runs upon entering the screen 
	 * @see Widget#enter()
	 */
	public void enter() {
		// The frame hands its place in the screen list over to its parts, centre first, then
		// corners and edges.
		if (center != null) MainCanvas.screens.replaceWidget(this, center);
		MainCanvas.screens.replaceWidget(this, topLeft);
		MainCanvas.screens.replaceWidget(this, topRight);
		MainCanvas.screens.replaceWidget(this, bottomLeft);
		MainCanvas.screens.replaceWidget(this, bottomRight);
		MainCanvas.screens.replaceWidget(this, leftEdge);
		MainCanvas.screens.replaceWidget(this, rightEdge);
		MainCanvas.screens.replaceWidget(this, topEdge);
		MainCanvas.screens.replaceWidget(this, bottomEdge);
	}
	
	/**
	 * Moves the nine-patch object to the given coordinates.
	 * @param x The x-coordinate
	 * @param y The y-coordinate
	 */
	public void setPosition(int x, int y) {
		super.setPosition(x, y);
		layoutParts();
	}
	
	/**
	 * Sets the width of the nine-patch.
	 * @param w The new width of the nine-patch
	 */
	public void setWidth(int w) {
		// Width and height are the inner area; the border pieces sit outside it.
		width = w;
		layoutParts();
	}
	
	/**
	 * Sets the height of the nine-patch.
	 * @param h The new height of the nine-patch
	 */
	public void setHeight(int h) {
		height = h;
		layoutParts();
	}
	
	/**
	 * Returns the width of the top-left corner piece.
	 * @return The width of the top-left corner
	 */
	public int getWidth() {
		// Returns the corner width, which is the border thickness, not the inner width.
		return topLeft.width;
	}
	
	/**
	 * Sets the sprite used to build the nine-patch
	 * @param sprite0 The new sprite for the nine-patch
	 */
	public void setSprite(Sprite sprite0) {
		// Only the sprite reference changes; part sizes stay as built, so the new sprite needs the
		// same frame size.
		topLeft.sprite = sprite0;
		topRight.sprite = sprite0;
		bottomLeft.sprite = sprite0;
		bottomRight.sprite = sprite0;
		leftEdge.sprite = sprite0;
		rightEdge.sprite = sprite0;
		topEdge.sprite = sprite0;
		bottomEdge.sprite = sprite0;
		if (center != null) center.sprite = sprite0;
	}
	
	/**
	 * Sets the visibility of the nine-patch object
	 * @param v The new visibility of the nine-patch
	 * @see Widget#setVisible(boolean)
	 */
	public void setVisible(boolean v) {
		topLeft.setVisible(v);
		topRight.setVisible(v);
		bottomLeft.setVisible(v);
		bottomRight.setVisible(v);
		leftEdge.setVisible(v);
		rightEdge.setVisible(v);
		topEdge.setVisible(v);
		bottomEdge.setVisible(v);
		if (center != null) center.setVisible(v);
	}
	
	/**
	 * Sets the parent of the nine-patch object
	 * @param p The new parent of the nine-patch
	 * @see Widget#setParent(Widget)
	 */
	public void setParent(Widget p) {
		// Parts share the frame's parent rather than becoming its children.
		super.setParent(p);
		topLeft.setParent(p);
		topRight.setParent(p);
		bottomLeft.setParent(p);
		bottomRight.setParent(p);
		leftEdge.setParent(p);
		rightEdge.setParent(p);
		topEdge.setParent(p);
		bottomEdge.setParent(p);
		if (center != null) center.setParent(p);
	}
	
	/**
	 * Helper method to move, resize the smaller parts of the nine-patch depending
	 * the new width or height of the nine-patch.
	 */
	private void layoutParts() {
		// Example: x=20, y=30, width=100, height=50 with 8x8 corners puts top-left at (12,22),
		// top-right at (120,22), bottom-left at (12,80) and bottom-right at (120,80).
		topLeft.setPosition(x - topLeft.width, y - topLeft.height);
		topRight.setPosition(x + width, y - topRight.height);
		bottomLeft.setPosition(x - bottomLeft.width, y + height);
		bottomRight.setPosition(x + width, y + height);
		topEdge.setPosition(x, y - topEdge.height);
		bottomEdge.setPosition(x, y + height);
		leftEdge.setPosition(x - leftEdge.width, y);
		rightEdge.setPosition(x + width, y);
		if (center != null) {
			center.setPosition(x, y);
			center.setWidth(width);
			center.setHeight(height);
		}
		// Edges are stretched along the inner area after moving, so their frames get tiled.
		topEdge.setWidth(width);
		bottomEdge.setWidth(width);
		leftEdge.setHeight(height);
		rightEdge.setHeight(height);
	}
	
	/**
	 * Run on deletion of this object
	 * @see Widget#release()
	 */
	public void release() {
		super.release();
		topLeft = null;
		topRight = null;
		bottomLeft = null;
		bottomRight = null;
		leftEdge = null;
		rightEdge = null;
		topEdge = null;
		bottomEdge = null;
		center = null;
	}
}
