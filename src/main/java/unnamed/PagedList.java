/*
 * Word-wraps a block of text with the current font and splits the lines into pages that fit the
 * list's height. Only the current page is shown, between up and down arrow sprites, with an
 * optional "title n/m" label above it. layout works out the geometry and the page count and
 * returns to page 0. left and right step through the pages and refresh the arrows and the label.
 * enter puts a frame widget just before the list in MainCanvas.screens and adds the arrows and the
 * label. paint draws each visible line clipped to a one-line strip.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PagedList extends Widget
{
	/**
	 * -1 means no title; pageLabel is created only when the constructor receives a non-negative
	 * string id.
	 */
	public short titleId = -1;
	public String title;
	public int pageIndex = 0;
	public int pageCount;
	public int itemsPerPage;
	public Vector items;
	public int alignment;
	public int contentHeight;
	public NinePatchFrame scrollIndicator;
	public WalkingSprite upArrow;
	public WalkingSprite downArrow;
	public TextLabel pageLabel;
	public Rect clipRegion;

	public PagedList( String text, int alignmentStyle, int titleStringId )
	{
		this.title = text;
		alignment = alignmentStyle;
		clipRegion = new Rect();
		scrollIndicator = new NinePatchFrame();
		upArrow = new WalkingSprite( MainCanvas.getSprite( MainCanvas.scrollButtons ), 0 );
		downArrow = new WalkingSprite( MainCanvas.getSprite( MainCanvas.scrollButtons ), 0, 2 );
		upArrow.setDirection( ( byte ) 1 );
		downArrow.setDirection( ( byte ) 2 );

		if ( titleStringId >= 0 )
		{
			titleId = ( short ) titleStringId;
			// pageCount is still 0 here, so the first text reads like "Title 1/0"; the layout call
			// at the end of the constructor rewrites it.
			pageLabel = new TextLabel( Localization.getString( titleId ) + " " + ( pageIndex + 1 ) + "/" + pageCount );
		}

		// Pressing an arrow sends the left or right key message, and selecting it sends the
		// matching released message.
		upArrow.pressCommand = new Attribute( MainCanvas.MSG_KEY_LEFT );
		downArrow.pressCommand = new Attribute( MainCanvas.MSG_KEY_RIGHT );
		upArrow.selectCommand = new Attribute( MainCanvas.MSG_KEY_LEFT_RELEASED );
		downArrow.selectCommand = new Attribute( MainCanvas.MSG_KEY_RIGHT_RELEASED );

		// Wraps and paginates at once, so the screen size and font in MainCanvas must already be
		// set before construction.
		layout();
	}

	public final void left()
	{
		// Stays at 0 on the first page, but still repaints and refreshes the arrows and the label.
		if ( pageIndex > 0 ) --pageIndex;
		repaint();
		updateArrows();
		updatePageLabel();
	}

	public final void right()
	{
		// Stays at pageCount - 1 on the last page; with pageCount 1, both left and right leave the
		// page unchanged.
		if ( pageIndex < pageCount - 1 ) ++pageIndex;
		repaint();
		updateArrows();
		updatePageLabel();
	}

	private void updatePageLabel()
	{
		if ( pageLabel != null )
		{
			pageLabel.setText( Localization.getString( titleId ) + " " + ( pageIndex + 1 ) + "/" + pageCount, this.width );
			// Centres the label horizontally over the list, a gap of the frame width plus 2 pixels
			// above its top.
			pageLabel.setPosition( this.x + this.width / 2 - pageLabel.width / 2, this.y - scrollIndicator.getWidth() - pageLabel.height - 2 );
		}
	}

	public final void enter()
	{
		// Putting the frame just before this list in the manager makes it paint first, behind the
		// text.
		MainCanvas.screens.replaceWidget( this, scrollIndicator );
		MainCanvas.screens.addWidget( upArrow );
		MainCanvas.screens.addWidget( downArrow );
		if ( pageLabel != null ) MainCanvas.screens.addWidget( pageLabel );
	}

	public final void setPosition( int x, int y )
	{
		super.setPosition( x, y );
		// Keeps the frame, the arrows and the label attached to the list when it moves, using the
		// same offsets as layout.
		scrollIndicator.setPosition( this.x, this.y );
		upArrow.setPosition( this.x - upArrow.width - 1, this.y + this.height / 2 - upArrow.height / 2 );
		downArrow.setPosition( this.x + this.width + 1, this.y + this.height / 2 - downArrow.height / 2 );
		if ( pageLabel != null ) pageLabel.setPosition( this.x + this.width / 2 - pageLabel.width / 2, this.y - scrollIndicator.getWidth() - pageLabel.height - 2 );
	}

	public final void layout()
	{
		// A 240-pixel screen, 16-pixel arrows and a 4-pixel frame give x = 16 + 2 = 18 and width =
		// 240 - 32 - 4 = 204.
		x = upArrow.width + scrollIndicator.getWidth() / 2;
		width = MainCanvas.screenWidth - upArrow.width * 2 - scrollIndicator.getWidth();
		// Rewraps the label to the new width first, so its height is known before it is taken off
		// the list height.
		updatePageLabel();
		int pageLabelHeight = pageLabel != null ? pageLabel.height : 0;
		height = MainCanvas.screenHeight - upArrow.width * 2 - scrollIndicator.getWidth() * 3 - pageLabelHeight;
		y = upArrow.height + scrollIndicator.getWidth() + pageLabelHeight;
		TextRenderer renderer = MainCanvas.getTextRenderer( MainCanvas.font );
		items = renderer.wrapText( title, width );
		contentHeight = items.size() * renderer.getLineHeight();
		// Short text shrinks the list to its lines, fits it on one page and centres it vertically
		// on the screen.
		if ( contentHeight < height )
		{
			// clip to actual content size and center on screen
			height = contentHeight;
			itemsPerPage = items.size();
			pageCount = 1;
			y = MainCanvas.centerY - height / 2;
		}
		else
		{
			// For example, height 100 and line height 12 give 8 lines per page; 20 lines then make
			// 20 / 8 = 2 pages plus one for the 4 left over, so 3.
			itemsPerPage = height / renderer.getLineHeight();
			pageCount = items.size() / itemsPerPage;
			if ( items.size() % itemsPerPage != 0 )
				++pageCount;
		}
		// The page count may have changed, so the list always goes back to the first page.
		pageIndex = 0;
		upArrow.setPosition( x - upArrow.width - 1, y + height / 2 - upArrow.height / 2 );
		downArrow.setPosition( x + width + 1, y + height / 2 - downArrow.height / 2 );
		// ensure the arrows do not go off either edge
		if ( upArrow.x - 3 < 0 ) upArrow.move( 3, 0 );
		if ( downArrow.x + downArrow.width + 3 > MainCanvas.screenWidth )
			downArrow.move( -3, 0 );
		// The frame always matches the final list box, including the shrunk and centred case.
		scrollIndicator.setPosition( x, y );
		scrollIndicator.setWidth( width );
		scrollIndicator.setHeight( height );

		// Places the label again now that y and pageCount are final.
		updatePageLabel();

		updateArrows();
	}

	private void updateArrows()
	{
		// An arrow shows only when there is a page in its direction, so single-page text shows
		// neither arrow.
		upArrow.setVisible( pageIndex > 0 );
		downArrow.setVisible( pageIndex < pageCount - 1 );
	}

	public final void paint( Graphics g )
	{
		TextRenderer renderer = MainCanvas.getTextRenderer( MainCanvas.font );

		// draw only the elements within the page bounds.
		int startIndex = pageIndex * itemsPerPage;
		// The last page can be short: with 20 lines and 8 per page, page 2 starts at 16 and its
		// end of 24 is cut back to 20.
		int endIndex = startIndex + itemsPerPage;
		if ( endIndex > items.size() ) endIndex = items.size();

		int dx = x, dy = y;
		String line;
		int lineHeight = renderer.getLineHeight();
		// An alignment other than LEFT, HCENTER or RIGHT leaves dx at x and the anchor at 0.
		int align = 0;

		if ( alignment == Graphics.LEFT )
		{
			dx = x;
			align = Graphics.TOP | Graphics.LEFT;
		}
		else if ( alignment == Graphics.HCENTER )
		{
			dx = x + width / 2;
			align = Graphics.TOP | Graphics.HCENTER;
		}
		else if ( alignment == Graphics.RIGHT )
		{
			dx = x + width;
			align = Graphics.TOP | Graphics.RIGHT;
		}

		int clipLeft = g.getClipX(), clipTop = g.getClipY();
		int clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();

		// Only top changes inside the loop; left, width and height hold one line's strip across
		// the list.
		clipRegion.left = x;
		clipRegion.width = width;
		clipRegion.height = lineHeight;

		// set only the y of the clip per-line
		for ( int i = startIndex; i < endIndex; ++i )
		{
			clipRegion.top = dy;
			// Lines outside the current clip are skipped but still advance dy, so the lines that
			// follow keep their place.
			if ( !clipRegion.intersectsRect( clipLeft, clipTop, clipWidth, clipHeight ) )
			{
				dy += lineHeight;
				continue;
			}
			line = ( String ) items.elementAt( i );
			// clipRect only narrows the current clip, so the saved clip is restored after each
			// line before the next strip is applied.
			g.clipRect( clipRegion.left, clipRegion.top, clipRegion.width, clipRegion.height );
			renderer.drawString( line, dx, dy, align, g );
			dy += lineHeight;
			g.setClip( clipLeft, clipTop, clipWidth, clipHeight );
		}

		// Leaves the caller's clip as it was, even when the page has no lines.
		g.setClip( clipLeft, clipTop, clipWidth, clipHeight );
	}

	public final void release()
	{
		// pageLabel and clipRegion are kept, but paint after this fails on items.
		items = null;
		upArrow = null;
		downArrow = null;
		scrollIndicator = null;
	}
}
