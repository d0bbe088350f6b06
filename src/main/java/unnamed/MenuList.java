/*
 * Arranges buttons in a centred grid and keeps one of them selected. addItem wraps each button's
 * tap as a MSG_WIDGET_COMMAND aimed at this list, so handleCommand can select and activate the
 * tapped button. enter adds the buttons to the screen and makes this list their parent, which
 * clips their repaints. The selection is saved in MainCanvas.properties under a key built from
 * menuId, and layout reapplies it.
 */
package unnamed;

import java.util.Vector;

public final class MenuList extends Widget
{
    public byte menuId;
    public Vector items;
    public int selectedIndex;

    public MenuList(byte menuId)
    {
        this.menuId = menuId;
        x = 0;
        y = 0;
        width = MainCanvas.screenWidth;
        height = MainCanvas.screenHeight;
        Byte b;
        // Restores the saved selection, for example under "menu.1.index". With nothing stored, the
        // index stays 0.
        if((b = (Byte)MainCanvas.properties.get((new StringBuffer()).append("menu.").append(menuId).append(".index").toString())) != null)
            selectedIndex = b.byteValue();
        items = new Vector(10);
    }

    public final void addItem(Button item, Attribute command)
    {
        // A null command keeps the button's existing command, but the press command is always
        // replaced.
        if(command != null)
            item.command = command;
        items.addElement(item);
        item.pressCommand = new Attribute(MainCanvas.MSG_WIDGET_COMMAND, new Object[] {
            this, new Attribute(MainCanvas.MSG_PEN_PRESSED, item)
        });
    }

    /**
     * The items are separate widgets, so hiding or showing the list has to reach each of them.
     */
    public final void setVisible(boolean visible)
    {
        super.setVisible(visible);
        for(int i = 0; i < items.size(); i++)
        {
            ((Button)items.elementAt(i)).setVisible(visible);
        }

    }

    public final void enter()
    {
        for(int i = 0; i < items.size(); i++)
        {
            Button sub = (Button)items.elementAt(i);
            MainCanvas.screens.addWidget(sub);
            sub.setParent(this);
        }

    }

    /**
     * Clamps both indices to the last item, clears the old highlight, sets the new one and saves
     * the index as a byte. Calling it with the current index simply reapplies the highlight.
     */
    private void selectItem(int possibleIndex)
    {
        if(selectedIndex > items.size() - 1)
            selectedIndex = items.size() - 1;
        if(possibleIndex > items.size() - 1)
            possibleIndex = items.size() - 1;
        Button prevItem = (Button)items.elementAt(selectedIndex);
        Button newItem = (Button)items.elementAt(possibleIndex);
        prevItem.setSelected(false);
        newItem.setSelected(true);
        selectedIndex = possibleIndex;
        MainCanvas.properties.put((new StringBuffer()).append("menu.").append(menuId).append(".index").toString(), new Byte((byte)selectedIndex));
    }

    public final void layout()
    {
        int maxItemWidth = 0;
        int maxItemHeight = 0;
        for(int i = 0; i < items.size(); i++)
        {
            Button item = (Button)items.elementAt(i);
            int itemWidth = item.width;
            int itemHeight = item.height;
            if(itemWidth > maxItemWidth)
                maxItemWidth = itemWidth;
            if(itemHeight > maxItemHeight)
                maxItemHeight = itemHeight;
        }

        // grid layout; a single column when all items fit vertically
        int columns = width / maxItemWidth;
        int rows = height / maxItemHeight;
        // Example: a 240 by 200 area with four 100 by 30 items gives 2 columns and 6 rows. Since 6
        // rows hold all four items, this becomes 1 column of 4 rows, each 50 high, and item i
        // lands at x + 70, y + 10 + 50i.
        if(rows >= items.size())
        {
            columns = 1;
            rows = items.size();
        }
        // When items are wider or taller than the area, the division gives 0, so both counts are
        // raised to 1 before being used as divisors.
        if(columns < 1)
            columns = 1;
        if(rows < 1)
            rows = 1;
        int columnWidth = width / columns;
        int rowHeight = height / rows;
        int currentColumn = 0;
        int currentRow = 0;
        // Items fill the grid row by row, each widened to the widest item and centred in its cell.
        // If there are more items than cells, further rows go below the list's height.
        for(int i = 0; i < items.size(); i++)
        {
            Button item = (Button)items.elementAt(i);
            if(item.width != maxItemWidth)
                item.setWidth(maxItemWidth);
            item.setPosition(x + currentColumn * columnWidth + columnWidth / 2 - maxItemWidth / 2, y + currentRow * rowHeight + rowHeight / 2 - maxItemHeight / 2);
            currentColumn++;
            if(currentColumn == columns)
            {
                currentColumn = 0;
                currentRow++;
            }
        }

        selectItem(selectedIndex);
    }

    /**
     * Stops at the first item rather than wrapping.
     */
    public final void previous()
    {
        if(selectedIndex > 0)
            selectItem(selectedIndex - 1);
    }

    /**
     * Stops at the last item.
     */
    public final void next()
    {
        if(selectedIndex < items.size() - 1)
            selectItem(selectedIndex + 1);
    }

    public final void left()
    {
        previous();
    }

    public final void right()
    {
        next();
    }

    public final void confirm()
    {
        activate();
    }

    public final void activate()
    {
        ((Button)items.elementAt(selectedIndex)).activate();
    }

    public final void handleCommand(Attribute command)
    {
        switch(command.type)
        {
        // Matches the tapped button by reference, selects it and then activates it; any other
        // widget is ignored.
        case MainCanvas.MSG_PEN_PRESSED:
            Widget w = (Widget)command.value;
            for(int i = 0; i < items.size(); i++)
            {
                Button item = (Button)items.elementAt(i);
                if(w == item)
                {
                    selectItem(i);
                    item.activate();
                    break;
                }
            }

            break;

        default:
            break;
        }
    }

    public final void release()
    {
        items = null;
    }
}
