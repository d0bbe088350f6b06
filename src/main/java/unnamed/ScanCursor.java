/*
 * Shows a large body-part sprite over a full-screen black box, with a Back button in the
 * bottom-right corner. The constructor picks the sprite from the "scan_body_part" property. Each
 * tick moves the sprite one step in a random direction and reverses it at a border. After a random
 * number of ticks, resetMotion picks a new direction and a new count.
 */
package unnamed;

public final class ScanCursor extends Widget
	{
	public Box background;
	public Drawable sprite;
	public Button label;
	public int direction, speed;

	private void resetMotion()
		{
		// The next direction change comes after 20 plus MainCanvas.randomInt(100) ticks;
		// directions 0 to 3 are up, down, left and right in tick.
		ticks = 20 + MainCanvas.randomInt( 100 );
		direction = MainCanvas.randomInt( 4 );
		}

	public int ticks;

	public ScanCursor()
		{
		background = new Box( 0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 0 );
		label = new Button( Localization.getString( Localization.BACK ) );
		label.command = new Attribute( MainCanvas.MSG_BODYSEL );
		label.pressCommand = new Attribute( MainCanvas.MSG_KEY_SOFT_RIGHT );

		// The property holds a Byte; if it is absent, part 0 is used, which gives the headLarge
		// sprite.
		Byte partSetting = ( Byte ) MainCanvas.properties.get( "scan_body_part" );
		byte scanBodyPart = partSetting != null ? partSetting.byteValue() : 0;
		if ( scanBodyPart == 0 )
			{ sprite = new Drawable(MainCanvas.getSprite( MainCanvas.headLarge )); }
		else if ( scanBodyPart == 1 )
			{ sprite = new Drawable(MainCanvas.getSprite( MainCanvas.torsoLarge )); }
		else if ( scanBodyPart == 2 )
			{ sprite = new Drawable(MainCanvas.getSprite( MainCanvas.handLeftLarge )); }
		else if ( scanBodyPart == 3 )
			{ sprite = new Drawable(MainCanvas.getSprite( MainCanvas.handRightLarge )); }
		else if ( scanBodyPart == 4 )
			{ sprite = new Drawable(MainCanvas.getSprite( MainCanvas.footLeftLarge )); }
		else if ( scanBodyPart == 5 )
			{ sprite = new Drawable(MainCanvas.getSprite( MainCanvas.footRightLarge )); }
		
		resetMotion();
		}

	public final void enter()
		{
		MainCanvas.screens.addWidget( background );
		MainCanvas.screens.addWidget( sprite );
		MainCanvas.screens.addWidget( label );
		// Only the soft-right key is routed, to the Back button; no other key handler is set by
		// this screen.
		MainCanvas.screens.softRightHandler = label;
		}

	public final void layout()
		{
		background.setWidth( MainCanvas.screenWidth );
		background.setHeight( MainCanvas.screenHeight );
		background.setPosition( 0, 0 );
		sprite.center();
		label.setPosition( MainCanvas.screenWidth - label.width, MainCanvas.screenHeight - label.height );
		}

	public final void tick()
		{
		int spriteX = sprite.x, spriteY = sprite.y;
		int spriteWidth = sprite.width, spriteHeight = sprite.height;
		int topBorder = 0, bottomBorder = MainCanvas.screenHeight;
		int leftBorder = 0, rightBorder = MainCanvas.screenWidth;
		// Speed scales with the screen: a 240-pixel-wide portrait screen gives 240 / 60 = 4 pixels
		// per tick, and a screen under 60 pixels still moves 1.
		speed = ( MainCanvas.orientation == 0 ? MainCanvas.screenWidth : MainCanvas.screenHeight ) / 60;
		if ( speed < 1 )
			speed = 1;

		// A sprite smaller than the screen bounces between the screen edges. A larger one pans
		// with its edges between the screen edges, so it always covers the screen on that axis.
		if ( spriteHeight < MainCanvas.screenHeight )
			{ bottomBorder = spriteHeight; topBorder = MainCanvas.screenHeight - spriteHeight; }
		if ( spriteWidth < MainCanvas.screenWidth )
			{ rightBorder = spriteWidth; leftBorder = MainCanvas.screenWidth - spriteWidth; }

		// Example: a 100-pixel-high sprite at y 3, moving up by 4, reaches y -1; -1 + 100 < 100,
		// so it is clamped to y 0 and starts moving down.
		if ( direction == 0 )
			{ if ( ( spriteY -= speed ) + spriteHeight < bottomBorder ) { spriteY = bottomBorder - spriteHeight; direction = 1; } }
		else if ( direction == 1 )
			{ if ( ( spriteY += speed ) > topBorder ) { spriteY = topBorder; direction = 0; } }
		else if ( direction == 2 )
			{ if ( ( spriteX -= speed ) + spriteWidth < rightBorder ) { spriteX = rightBorder - spriteWidth; direction = 3; } }
		else if ( direction == 3 )
			{ if ( ( spriteX += speed ) > leftBorder ) { spriteX = leftBorder; direction = 2; } }
		sprite.setPosition( spriteX, spriteY );

		// Counts down the current run, then picks a new direction and length.
		--ticks; if ( ticks <= 0 ) resetMotion();
		}

	public final void release()
		{
		// After this, layout and tick dereference null fields, so the widget cannot be laid out
		// again.
		this.background = null;
		this.label = null;
		this.sprite = null;
		}
	}
