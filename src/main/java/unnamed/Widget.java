/*
 * Base class for every on-screen element and scene, holding bounds, visibility, a parent link and
 * three optional messages. Any change to position, size or visibility invalidates the affected
 * area on MainCanvas.screens through repaint. By default every navigation method queues the
 * widget's command, so a plain widget reacts the same way to every key. Scenes and lists override
 * these methods to move a selection instead.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Widget
{
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean visible;
    public Attribute command;
    public Widget parent;
    /**
     * A single rectangle shared by all widgets in repaint; its contents are valid only until the
     * next repaint call.
     */
    public static Rect sharedBounds = new Rect();
    public Attribute pressCommand;
    public Attribute selectCommand;

    public Widget()
    {
        visible = true;
    }

    /**
     * Repaints before and after the move so that both the old and the new area are redrawn. While
     * hidden, only the fields change.
     */
    public void setPosition(int x, int y)
    {
        if(visible)
        {
            repaint();
            this.x = x;
            this.y = y;
            repaint();
        } else
        {
            this.x = x;
            this.y = y;
        }
    }

    public final void center()
    {
        setPosition(MainCanvas.centerX - width / 2, MainCanvas.centerY - height / 2);
    }

    public final void centerOn(Widget other)
    {
        setPosition(other.centerX() - width / 2, other.centerY() - height / 2);
    }

    public final int centerX()
    {
        return x + width / 2;
    }

    public final int centerY()
    {
        return y + height / 2;
    }

    /**
     * Unlike setPosition, this repaints even when the widget is hidden.
     */
    public void setWidth(int width)
    {
        repaint();
        this.width = width;
        repaint();
    }

    public void setHeight(int height)
    {
        repaint();
        this.height = height;
        repaint();
    }

    public void paint(Graphics g)
    {
    }

    public void tick()
    {
    }

    public final void move(int dx, int dy)
    {
        setPosition(x + dx, y + dy);
    }

    public void setVisible(boolean visible)
    {
        // Setting the current value again does nothing, so repeated calls cause no extra repaint.
        if(this.visible != visible)
        {
            this.visible = visible;
            repaint();
        }
    }

    // invalidates the widget's area, clipped by its parents
    public final void repaint()
    {
        // A root widget invalidates its own rectangle unchanged. A child's rectangle goes through
        // collectBounds, which narrows it by each ancestor in turn, up to the root.
        if(parent == null)
        {
            MainCanvas.screens.invalidate(x, y, width, height);
        } else
        {
            sharedBounds.left = x;
            sharedBounds.top = y;
            sharedBounds.width = width;
            sharedBounds.height = height;
            parent.collectBounds(sharedBounds);
            MainCanvas.screens.invalidate(sharedBounds.left, sharedBounds.top, sharedBounds.width, sharedBounds.height);
        }
    }

    public final void collectBounds(Rect bounds)
    {
        bounds.clipTo(x, y, width, height);
        if(parent != null)
            parent.collectBounds(bounds);
    }

    public void setParent(Widget parent)
    {
        this.parent = parent;
    }

    public void handleCommand(Attribute command)
    {
    }

    public void activate()
    {
        MainCanvas.enqueueEvent(command);
    }

    public void confirm()
    {
        MainCanvas.enqueueEvent(command);
    }

    public final void fire()
    {
        MainCanvas.enqueueEvent(command);
    }

    public void previous()
    {
        MainCanvas.enqueueEvent(command);
    }

    public void next()
    {
        MainCanvas.enqueueEvent(command);
    }

    public void left()
    {
        MainCanvas.enqueueEvent(command);
    }

    public void right()
    {
        MainCanvas.enqueueEvent(command);
    }

    public void enter()
    {
    }

    public void layout()
    {
    }

    public void release()
    {
        command = null;
        pressCommand = null;
        selectCommand = null;
        parent = null;
    }

    /**
     * If there is a press command, queues it and returns true. Otherwise queues nothing and
     * returns only whether a select command exists.
     */
    public final boolean dispatchBack()
    {
        if(pressCommand != null)
        {
            MainCanvas.enqueueEvent(pressCommand);
            return true;
        }
        return selectCommand != null;
    }

    public final void fireSelect()
    {
        MainCanvas.enqueueEvent(selectCommand);
    }
}
