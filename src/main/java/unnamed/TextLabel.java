/*
 * A text widget that wraps a string to a maximum width and sizes itself to the widest line and the
 * total height of all lines. It paints each line in its own colour and alignment, clipped to its
 * box. An optional icon is kept a small border around the text and is inserted behind the label.
 * When scrolling is set, tick toggles the label's visibility every 5 ticks.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextLabel extends Widget
{
	public boolean scrolling;
	/**
	 * Countdown for the scrolling blink; tick resets it to 5 each time the label toggles.
	 */
	public int scrollTicks = 5;

	public int fontId = MainCanvas.font;
	public String text;
	public Vector lines;
	public int alignment = Graphics.TOP | Graphics.HCENTER;
	public int textColor = 0xFFFFFF;
	public Drawable icon;

	/**
	 * The public constructor calls this with the full screen width as the wrap limit.
	 */
	private TextLabel( final String text, final int maxLabelWidth )
	{
		setText( text, maxLabelWidth );
	}

	public TextLabel( final String text )
	{
		this( text, MainCanvas.screenWidth );
	}

	public final void setPosition( int x, int y )
	{
		super.setPosition( x, y );
		// Moves the icon with the label, since its position is derived from the label's box.
		layoutIcon();
	}

	public final void setVisible( boolean visible )
	{
		super.setVisible( visible );
		if ( icon != null ) icon.setVisible( visible );
	}

	private void layoutIcon()
	{
		if ( icon != null )
		{
			// layout icon just behind text, with some borders
			icon.setPosition( x - 2, y - 2 );
			// A 50x12 label at (10, 20) gets a 54x15 icon at (8, 18): 2 pixels at the sides and
			// top, 1 below.
			icon.setWidth( width + 4 );
			icon.setHeight( height + 3 );
		}
	}

	public final void enter()
	{
		// The icon is inserted just before the label in the manager, so it paints first, under the
		// text.
		if ( icon != null )
			MainCanvas.screens.replaceWidget( this, icon );
	}

	public final void setTextColor( int color )
	{
		textColor = color;
		repaint();
	}

	public final void setWidth( int maxWidth )
	{
		// Rewraps the current text at the new limit, so the resulting width is that of the widest
		// line and may be smaller than maxWidth.
		setText( text, maxWidth );
		layoutIcon();
	}

	public final void setText( final String text, final int maxLabelWidth )
	{
		this.text = text;
		// invalidate region from old text
		repaint();

		TextRenderer renderer = MainCanvas.getTextRenderer( fontId );
		lines = renderer.wrapText( text, maxLabelWidth );
		if ( lines.size() == 1 )
		{
			// One line is sized by the whole string's width and a single line height.
			this.width = renderer.getStringWidth( text );
			this.height = renderer.getLineHeight();
		}
		else
		{
			this.width = 0;
			int lineWidth;
			for ( int i = 0; i < lines.size(); ++i )
			{
				if ( ( lineWidth = renderer.getStringWidth( ( String ) lines.elementAt( i ) ) ) > this.width )
					this.width = lineWidth;
			}
			this.height = renderer.getLineHeight() * lines.size();
		}
		// The second repaint covers the new size, after the first has cleared the old one.
		repaint();
	}

	public final void tick()
	{
		if ( scrolling )
		{
			--scrollTicks;
			if ( scrollTicks <= 0 )
			{
				scrollTicks = 5;
				// setVisible also shows or hides the icon, so the two blink together.
				setVisible( !visible );
			}
		}
	}

	public final void paint( Graphics g )
	{
		TextRenderer fontDevice = MainCanvas.getTextRenderer( fontId );
		int lineHeight = fontDevice.getLineHeight();
		int drawX = x + width / 2;
		int drawY = y;
		// drawX starts at the centre, so an alignment with none of the three horizontal bits is
		// drawn centred.
		if ( ( alignment & Graphics.LEFT ) != 0 ) drawX = this.x;
		else if ( ( alignment & Graphics.HCENTER ) != 0 ) drawX = this.x + this.width / 2;
		else if ( ( alignment & Graphics.RIGHT ) != 0 ) drawX = this.x + this.width;
		int clipLeft = g.getClipX(), clipTop = g.getClipY();
		int clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();

		// Keeps wrapped text from drawing outside the label's box; the caller's clip is restored
		// afterwards.
		g.clipRect( x, y, width, height );

		for ( int i = 0; i < lines.size(); ++i )
		{
			fontDevice.drawStringColored( ( String ) lines.elementAt( i ), drawX, drawY, alignment, g, textColor );
			drawY += lineHeight;
		}

		g.setClip( clipLeft, clipTop, clipWidth, clipHeight );
	}

	public final void release()
	{
		super.release();
		// paint after release fails because lines is null.
		lines = null;
		text = null;
	}
}
