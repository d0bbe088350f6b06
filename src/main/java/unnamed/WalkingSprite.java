/*
 * Draws one frame of a Sprite at the widget's position and, once given a direction, sways it back
 * and forth by one pixel per tick: along x for directions 1 and 2, along y for 3 and 4. Any other
 * direction leaves it still.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class WalkingSprite extends Widget
{
	public int frame;
	public int transform;
	public Sprite sprite;
	public int direction = 0;
	public int stepCount = 0;
	public int facing = 0;
	
	public WalkingSprite(Sprite sprite,int frame)
	{
		this.sprite = sprite;
		this.frame = frame;
		width = sprite.getWidth();
		height = sprite.getHeight();
	}
	
	public WalkingSprite(Sprite sprite,int frame,int transform)
	{
		this(sprite,frame);
		this.transform = transform;
	}
	
	public final void setFrame(int currentFrame)
	{
		this.frame = currentFrame;
		repaint();
	}
	
	/**
	 * Directions 1 and 3 start moving toward lower coordinates, and 2 and 4 toward higher ones;
	 * stepCount is left as it is.
	 */
	public final void setDirection(byte currentDirection)
	{
		this.direction = currentDirection;
		switch(direction)
		{
		case 1:
			facing = -1;
			break;
		case 2:
			facing = 1;
			break;
		case 3:
			facing = -1;
			break;
		case 4:
			facing = 1;
			break;
		}
	}
	
	/**
	 * The Sprite holds frame, transform and position itself, so all three are applied again on
	 * every paint.
	 */
	public final void paint(Graphics g)
	{
		sprite.setFrame(frame);
		sprite.setTransform(transform);
		sprite.setPosition(x,y);
		sprite.paint(g);
	}
	
	// sways one pixel per tick, reversing after three steps
	public final void tick()
	{
		switch(direction)
		{
		case 1:
		case 2:
			if(facing < 0)
			{
				setPosition(x - 1,y);
				stepCount++;
				if(stepCount == 3)
				{
					facing = 1;
					stepCount = 0;
				}
			}
			else
			{
				setPosition(x + 1,y);
				stepCount++;
				if(stepCount == 3)
				{
					facing = -1;
					stepCount = 0;
				}
			}
			break;
		case 3:
		case 4:
			if(facing < 0)
			{
				setPosition(x,y - 1);
				stepCount++;
				if(stepCount == 3)
				{
					facing = 1;
					stepCount = 0;
				}
			}
			else
			{
				setPosition(x,y + 1);
				stepCount++;
				if(stepCount == 3)
				{
					facing = -1;
					stepCount = 0;
				}
			}
			break;
		}
	}
	
	/**
	 * Restarting the step count makes the next reversal come three ticks from now.
	 */
	public final void layout()
	{
		stepCount = 0;
	}
	
	public final void release()
	{
		sprite = null;
	}
}
