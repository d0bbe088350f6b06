package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class WidgetManager
{
	// screen area that new dirty regions are clipped to
	public int boundsX, boundsY;
	public int boundsWidth, boundsHeight;
	/**
	 * Vector order is paint order, so later widgets paint on top. pressAt scans from the end so
	 * the topmost widget is hit first.
	 */
	public Vector widgets = new Vector( 50 );
	public Widget activateHandler, softLeftHandler;
	public Widget softRightHandler, upHandler;
	public Widget downHandler, leftHandler;
	public Widget rightHandler;

	public final void setBounds( int x, int y, int width, int height )
	{
		boundsX = x;
		boundsY = y;
		boundsWidth = width;
		boundsHeight = height;
	}

	public final void addWidget( Widget widget )
	{
		// Null and already-added widgets are ignored. enter() runs after adding, so anything it
		// adds lands above this widget.
		if ( widget == null || widgets.contains( widget ) ) return;

		widgets.addElement( widget );
		widget.enter();
		invalidate( widget.x, widget.y, widget.width, widget.height );
	}

	// inserts the new widget just before the old one
	public final void replaceWidget( Widget oldWidget, Widget newWidget )
	{
		int index;
		// Nothing happens when oldWidget is not in the list. newWidget is not checked for
		// duplicates.
		if ( ( index = widgets.indexOf( oldWidget ) ) == -1 ) return;

		widgets.insertElementAt( newWidget, index );
		newWidget.enter();
		invalidate( newWidget.x, newWidget.y, newWidget.width, newWidget.height );
	}

	/**
	 * Releases every widget, empties the lists and pool, clears all key handlers and the pressed
	 * widget, then marks the full bounds dirty.
	 */
	public final void reset()
	{
		// clean up existing screens
		Widget widget;
		for ( int i = 0; i < widgets.size(); ++i )
		{
			widget = ( Widget ) widgets.elementAt( i );
			widget.release();
		}
		widgets.removeAllElements();
		dirtyRegions.removeAllElements();
		regionPool.removeAllElements();

		// reset manager
		activateHandler = null;
		softLeftHandler = null;
		softRightHandler = null;
		upHandler = null;
		downHandler = null;
		leftHandler = null;
		rightHandler = null;
		pressedWidget = null;
		invalidate( boundsX, boundsY, boundsWidth, boundsHeight );
	}

	public final void updateAll()
	{
		Widget widget;
		for ( int i = 0; i < widgets.size(); ++i )
		{
			widget = ( Widget ) widgets.elementAt( i );
			widget.layout();
		}
	}

	public final void onShow()
	{
		for ( int i = 0; i < widgets.size(); ++i )
		{
			widgets.elementAt( i );
		}
	}

	public final void onHide()
	{
		for ( int i = 0; i < widgets.size(); ++i )
		{
			widgets.elementAt( i );
		}
	}

	public Vector dirtyRegions = new Vector( 50 );

	/**
	 * Reuses pooled Rects from the end of the pool to avoid allocating one per invalidation.
	 */
	private Rect obtainRegion()
	{
		Rect region = null;
		if ( regionPool.isEmpty() ) { region = new Rect(); }
		else
		{
			int lastIndex = regionPool.size() - 1;
			region = ( Rect ) regionPool.elementAt( lastIndex );
			regionPool.removeElementAt( lastIndex );
		}
		return region;
	}

	private void recycleRegion( Rect region )
	{ regionPool.addElement( region ); }

	public final void invalidate( int x, int y, int width, int height )
	{
		// Empty or negative sizes are dropped before a Rect is taken from the pool.
		if ( width <= 0 || height <= 0 ) return;

		Rect newRegion = obtainRegion();
		newRegion.setBounds( x, y, width, height );

		// clamp region to allow not to draw off-screen
		newRegion.clipTo( boundsX, boundsY, boundsWidth, boundsHeight );

		// merge into an overlapping dirty region if there is one
		Rect dirtyRegion;
		// Merges only into the first overlapping region found from the end. The grown region may
		// then overlap others, which paint() combines.
		for ( int i = dirtyRegions.size() - 1; i >= 0; --i )
		{
			dirtyRegion = ( Rect ) dirtyRegions.elementAt( i );
			if ( !dirtyRegion.intersects( newRegion ) ) continue;

			dirtyRegion.union( newRegion );
			recycleRegion( newRegion );
			return;
		}

		dirtyRegions.addElement( newRegion );
	}

	/**
	 * Advances every widget by one tick in list order.
	 */
	public final void layoutAll()
	{
		Widget widget;
		for ( int i = 0; i < widgets.size(); ++i )
		{
			widget = ( Widget ) widgets.elementAt( i );
			widget.tick();
		}
	}

	public boolean hasDirty;

	public final void paint( Graphics g )
	{
		Rect dirtyRegion1, dirtyRegion2;
		int originalRegionCount, regionIndex;
		int nextRegionIndex, regionTestIndex;
		int regionCount, widgetIndex;
		boolean regionsJoined = false;

		/*
			combine overlapping dirty regions.
			this algorithm simply attempts to combine every region with
			every other, over and over until no overlaps remain.
			*/
		while ( !regionsJoined )
		{
			// Restarts the full pairwise scan after every merge, since a grown region can newly
			// overlap earlier ones.
			regionsJoined = true;
			originalRegionCount = dirtyRegions.size();
			for ( regionTestIndex = 0; regionTestIndex < originalRegionCount; ++regionTestIndex )
			{
				// get each dirty region, then check for overlaps
				dirtyRegion1 = ( Rect ) dirtyRegions.elementAt( regionTestIndex );

				for ( nextRegionIndex = regionTestIndex + 1; nextRegionIndex < originalRegionCount; ++nextRegionIndex )
				{
					dirtyRegion2 = ( Rect ) dirtyRegions.elementAt( nextRegionIndex );
					if ( dirtyRegion1.intersects( dirtyRegion2 ) )
					{
						// combine the dirty regions, then restart the whole operation
						dirtyRegion1.union( dirtyRegion2 );
						dirtyRegions.removeElement( dirtyRegion2 );
						recycleRegion( dirtyRegion2 );
						regionsJoined = false;
						break;
					}
				}

				if ( !regionsJoined ) break;
			}
		}

		// for each dirty region, paint every visible widget that intersects it
		regionCount = dirtyRegions.size();
		// Records whether this frame had anything to repaint.
		hasDirty = regionCount != 0;
		Widget widget;
		for ( regionIndex = 0; regionIndex < regionCount; ++regionIndex )
		{
			// get the dirty region at this index
			dirtyRegion1 = ( Rect ) dirtyRegions.elementAt( regionIndex );
			for ( widgetIndex = 0; widgetIndex < widgets.size(); ++widgetIndex )
			{
				widget = ( Widget ) widgets.elementAt( widgetIndex );
				if ( !widget.visible ) continue;

				// paint the entire widget, but make use of the clip rectangle
				Widget.sharedBounds.setBounds( dirtyRegion1.left, dirtyRegion1.top, dirtyRegion1.width, dirtyRegion1.height );
				widget.collectBounds( Widget.sharedBounds );
				if ( !dirtyRegion1.intersects( Widget.sharedBounds ) ) continue;

				g.setClip( Widget.sharedBounds.left, Widget.sharedBounds.top, Widget.sharedBounds.width, Widget.sharedBounds.height );
				widget.paint( g );
			}

			// Each region goes back to the pool once every widget has painted through it. The list
			// is cleared after the loop.
			recycleRegion( dirtyRegion1 );
		}

		dirtyRegions.removeAllElements();
	}

	// widget that accepted the last press; it is notified on release
	public Widget pressedWidget;

	public final void pressAt( int x, int y )
	{
		Widget widget;
		// Only the first widget whose dispatchBack returns true becomes pressedWidget. A child
		// also needs the press inside its visible parent.
		for ( int i = widgets.size() - 1; i >= 0; --i )
		{
			widget = ( Widget ) widgets.elementAt( i );

			// check top-level widgets or if the parent has been tested, check these within that parent
			if ( widget.parent == null )
			{
				if ( !widget.visible || !Rect.containsPoint( widget.x, widget.y, widget.width, widget.height, x, y ) ) continue;

				if ( widget.dispatchBack() )
				{
					pressedWidget = widget;
					break;
				}
			}
			else
			{
				if ( !widget.visible ||
					!widget.parent.visible ||
					!Rect.containsPoint( widget.parent.x, widget.parent.y, widget.parent.width, widget.parent.height, x, y ) ||
					!Rect.containsPoint( widget.x, widget.y, widget.width, widget.height, x, y ) ) continue;

				if ( widget.dispatchBack() )
				{
					pressedWidget = widget;
					break;
				}
			}
		}
	}

	public final void release( int x, int y )
	{
		// Release coordinates are ignored. The pressed widget fires its select wherever the
		// release happens.
		if ( pressedWidget != null )
		{
			pressedWidget.fireSelect();
			pressedWidget = null;
		}
	}

	/**
	 * Starts with room for 50 Rects and grows by 10.
	 */
	public Vector regionPool = new Vector( 50, 10 );
}
