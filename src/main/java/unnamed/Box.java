/*
 * A rectangular widget that fills its area and draws an outline around it in separate colours,
 * with square or rounded corners.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Box extends Widget
{
	public int fillColor;
	public int strokeColor;
	public int cornerRadius;

	public Box( int x, int y, int width, int height, int color )
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.fillColor = color;
		// 0xFFFFFFFF is the int -1, so a new box has no outline; paint draws the fill and the
		// outline only when their colour is zero or above.
		this.strokeColor = 0xFFFFFFFF;
		this.cornerRadius = 0;
	}

	// repaint both the old and the new area when resizing
	public final void setWidth( int width )
	{
		repaint();
		this.width = width;
		repaint();
	}

	public final void setHeight( int height )
	{
		repaint();
		this.height = height;
		repaint();
	}

	public final void paint( Graphics g )
	{
		if ( cornerRadius == 0 )
		{
			if ( fillColor >= 0 )
			{
				g.setColor( fillColor );
				g.fillRect( x, y, width, height );
			}
			if ( strokeColor >= 0 )
			{
				g.setColor( strokeColor );
				// drawRect covers width + 1 by height + 1 pixels, so one is taken off each side to
				// keep the outline inside the filled area.
				g.drawRect( x, y, width - 1, height - 1 );
			}
		}
		else
		{
			if ( fillColor >= 0 )
			{
				g.setColor( fillColor );
				g.fillRoundRect( x, y, width, height, cornerRadius, cornerRadius );
			}
			if ( strokeColor >= 0 )
			{
				g.setColor( strokeColor );
				g.drawRoundRect( x, y, width - 1, height - 1, cornerRadius, cornerRadius );
			}
		}
	}
}
