/*
 * Shows six selectable body-part sprites, each with a name label, and lets the user pick one with
 * the direction keys or a tap. A tap arrives as a MSG_WIDGET_COMMAND aimed at this scene, and
 * handleCommand resolves it back to the tapped sprite. Keys reach previous, next and activate
 * because enter makes this scene their handler. showBodyPart is the one place the highlight moves:
 * it swaps sprite frames, shows only the matching label and saves the index under
 * "scan_body_part", which the constructor reads back.
 */
package unnamed;

public final class BodyScanScene extends Widget
{
    public Box backdrop;
    public Drawable titleSprite;
    public Drawable hintSprite;
    public Drawable counterSprite;
    public Button startButton;
    public Button backButton;
    public WalkingSprite bodyParts[];
    public TextLabel labels[];
    public int selectedPart;

    public BodyScanScene()
    {
        backdrop = new Box(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 0);
        titleSprite = new Drawable(MainCanvas.getSprite(MainCanvas.background));
        // Index order matters because labels[i] is paired with bodyParts[i] by position in
        // showBodyPart and enter.
        bodyParts = new WalkingSprite[6];
        bodyParts[0] = new WalkingSprite(MainCanvas.getSprite(MainCanvas.head), 0);
        bodyParts[1] = new WalkingSprite(MainCanvas.getSprite(MainCanvas.torso), 0);
        bodyParts[2] = new WalkingSprite(MainCanvas.getSprite(MainCanvas.handLeft), 0);
        bodyParts[3] = new WalkingSprite(MainCanvas.getSprite(MainCanvas.handRight), 0);
        bodyParts[4] = new WalkingSprite(MainCanvas.getSprite(MainCanvas.footLeft), 0);
        bodyParts[5] = new WalkingSprite(MainCanvas.getSprite(MainCanvas.footRight), 0);
        // The tap is wrapped with this scene as the target and the sprite as the value, so it
        // comes back through handleCommand, which selects and activates that sprite.
        bodyParts[0].pressCommand = new Attribute(MainCanvas.MSG_WIDGET_COMMAND, new Object[] {
            this, new Attribute(MainCanvas.MSG_PEN_PRESSED, bodyParts[0]) } );
        bodyParts[1].pressCommand = new Attribute(MainCanvas.MSG_WIDGET_COMMAND, new Object[] {
            this, new Attribute(MainCanvas.MSG_PEN_PRESSED, bodyParts[1]) } );
        bodyParts[2].pressCommand = new Attribute(MainCanvas.MSG_WIDGET_COMMAND, new Object[] {
            this, new Attribute(MainCanvas.MSG_PEN_PRESSED, bodyParts[2]) } );
        bodyParts[3].pressCommand = new Attribute(MainCanvas.MSG_WIDGET_COMMAND, new Object[] {
            this, new Attribute(MainCanvas.MSG_PEN_PRESSED, bodyParts[3]) } );
        bodyParts[4].pressCommand = new Attribute(MainCanvas.MSG_WIDGET_COMMAND, new Object[] {
            this, new Attribute(MainCanvas.MSG_PEN_PRESSED, bodyParts[4]) } );
        bodyParts[5].pressCommand = new Attribute(MainCanvas.MSG_WIDGET_COMMAND, new Object[] {
            this, new Attribute(MainCanvas.MSG_PEN_PRESSED, bodyParts[5]) } );
        // All six parts carry the same MSG_SCAN_HELP. The message itself holds no part, so which
        // part was chosen lives in the "scan_body_part" property.
        bodyParts[0].command = new Attribute(MainCanvas.MSG_SCAN_HELP);
        bodyParts[1].command = new Attribute(MainCanvas.MSG_SCAN_HELP);
        bodyParts[2].command = new Attribute(MainCanvas.MSG_SCAN_HELP);
        bodyParts[3].command = new Attribute(MainCanvas.MSG_SCAN_HELP);
        bodyParts[4].command = new Attribute(MainCanvas.MSG_SCAN_HELP);
        bodyParts[5].command = new Attribute(MainCanvas.MSG_SCAN_HELP);
        labels = new TextLabel[6];
        labels[0] = new TextLabel(Localization.getString(Localization.HEAD));
        labels[1] = new TextLabel(Localization.getString(Localization.CHEST));
        labels[2] = new TextLabel(Localization.getString(Localization.HAND_LEFT));
        labels[3] = new TextLabel(Localization.getString(Localization.HAND_RIGHT));
        labels[4] = new TextLabel(Localization.getString(Localization.LEG_LEFT));
        labels[5] = new TextLabel(Localization.getString(Localization.LEG_RIGHT));
        startButton = new Button(Localization.getString(Localization.TEXT_START));
        // Start posts MSG_KEY_ACTIVATE, so a tap on it behaves like the activate key, which enter
        // routes to this scene and from there to the selected part.
        startButton.pressCommand = new Attribute(MainCanvas.MSG_KEY_ACTIVATE);
        backButton = new Button(Localization.getString(Localization.BACK));
        backButton.command = new Attribute(MainCanvas.MSG_MENU);
        // Back has its own command, MSG_MENU. Its press posts the soft-right key message, and
        // enter routes that key to this same button.
        backButton.pressCommand = new Attribute(MainCanvas.MSG_KEY_SOFT_RIGHT);
        hintSprite = new Drawable(MainCanvas.getSprite(MainCanvas.borderTop));
        counterSprite = new Drawable(MainCanvas.getSprite(MainCanvas.borderBottom));
        // Restores the last chosen part. With nothing stored, selectedPart stays 0; a value above
        // 5 is clamped later by showBodyPart.
        Byte index;
        if((index = (Byte)MainCanvas.properties.get("scan_body_part")) != null)
            selectedPart = index.byteValue();
    }

    public final void enter()
    {
        MainCanvas.screens.addWidget(backdrop);
        MainCanvas.screens.addWidget(titleSprite);
        for(int i = 0; i < bodyParts.length; i++)
            MainCanvas.screens.addWidget(bodyParts[i]);
        MainCanvas.screens.addWidget(hintSprite);
        MainCanvas.screens.addWidget(counterSprite);
        // Labels start hidden. showBodyPart, called from layout, turns on only the label of the
        // selected part.
        for(int i = 0; i < bodyParts.length; i++)
        {
            MainCanvas.screens.addWidget(labels[i]);
            labels[i].setVisible(false);
        }
        MainCanvas.screens.addWidget(startButton);
        MainCanvas.screens.addWidget(backButton);
        // This scene takes the activate and soft-left slots and all four direction slots itself;
        // only soft-right goes straight to the back button.
        MainCanvas.screens.activateHandler = this;
        MainCanvas.screens.softLeftHandler = this;
        MainCanvas.screens.upHandler = this;
        MainCanvas.screens.downHandler = this;
        MainCanvas.screens.leftHandler = this;
        MainCanvas.screens.rightHandler = this;
        MainCanvas.screens.softRightHandler = backButton;
    }

    public final void layout()
    {
        backdrop.setWidth(MainCanvas.screenWidth);
        backdrop.setHeight(MainCanvas.screenHeight);
        backdrop.setPosition(0, 0);
        titleSprite.center();
        // Each part is centred on a fixed fraction of the screen, offset by half its own size.
        // Example: on a 240 by 320 portrait screen a 60 by 40 head gets x = 120 - 30 = 90 and y =
        // 67.2 - 20 = 47.2, truncated to 47.
        if(MainCanvas.orientation == 0)
        {
            bodyParts[0].setPosition((int)(0.5F * (float)MainCanvas.screenWidth - (float)(bodyParts[0].width / 2)), (int)(0.21F * (float)MainCanvas.screenHeight - (float)(bodyParts[0].height / 2)));
            bodyParts[1].setPosition((int)(0.5F * (float)MainCanvas.screenWidth - (float)(bodyParts[1].width / 2)), (int)(0.6F * (float)MainCanvas.screenHeight - (float)(bodyParts[1].height / 2)));
            bodyParts[2].setPosition((int)(0.13F * (float)MainCanvas.screenWidth - (float)(bodyParts[2].width / 2)), (int)(0.29F * (float)MainCanvas.screenHeight - (float)(bodyParts[2].height / 2)));
            bodyParts[3].setPosition((int)(0.87F * (float)MainCanvas.screenWidth - (float)(bodyParts[3].width / 2)), (int)(0.29F * (float)MainCanvas.screenHeight - (float)(bodyParts[3].height / 2)));
            bodyParts[4].setPosition((int)(0.13F * (float)MainCanvas.screenWidth - (float)(bodyParts[4].width / 2)), (int)(0.62F * (float)MainCanvas.screenHeight - (float)(bodyParts[4].height / 2)));
            bodyParts[5].setPosition((int)(0.87F * (float)MainCanvas.screenWidth - (float)(bodyParts[5].width / 2)), (int)(0.62F * (float)MainCanvas.screenHeight - (float)(bodyParts[5].height / 2)));
        } else
        {
            // In landscape the head and torso sit side by side at 37.5% and 62.5% of the width,
            // with the hands and feet in the outer columns.
            bodyParts[0].setPosition((int)(0.375F * (float)MainCanvas.screenWidth - (float)(bodyParts[0].width / 2)), (int)(0.5F * (float)MainCanvas.screenHeight - (float)(bodyParts[0].height / 2)));
            bodyParts[1].setPosition((int)(0.625F * (float)MainCanvas.screenWidth - (float)(bodyParts[1].width / 2)), (int)(0.5F * (float)MainCanvas.screenHeight - (float)(bodyParts[1].height / 2)));
            bodyParts[2].setPosition((int)(0.12F * (float)MainCanvas.screenWidth - (float)(bodyParts[2].width / 2)), (int)(0.25F * (float)MainCanvas.screenHeight - (float)(bodyParts[2].height / 2)));
            bodyParts[3].setPosition((int)(0.88F * (float)MainCanvas.screenWidth - (float)(bodyParts[3].width / 2)), (int)(0.25F * (float)MainCanvas.screenHeight - (float)(bodyParts[3].height / 2)));
            bodyParts[4].setPosition((int)(0.12F * (float)MainCanvas.screenWidth - (float)(bodyParts[4].width / 2)), (int)(0.6F * (float)MainCanvas.screenHeight - (float)(bodyParts[4].height / 2)));
            bodyParts[5].setPosition((int)(0.88F * (float)MainCanvas.screenWidth - (float)(bodyParts[5].width / 2)), (int)(0.6F * (float)MainCanvas.screenHeight - (float)(bodyParts[5].height / 2)));
        }
        startButton.setPosition(0, MainCanvas.screenHeight - startButton.height);
        backButton.setPosition(MainCanvas.screenWidth - backButton.width, MainCanvas.screenHeight - backButton.height);
        // tile the borders with an odd number of segments so they stay centred
        int w = counterSprite.getWidth();
        // Example: a screen width of 240 and a tile width of 32 give n = 1 + 7 = 8, which is
        // raised to 9. The strip is then 288 wide and, with centerX at 120, starts at x -24.
        int n = 1 + MainCanvas.screenWidth / w;
        if(n % 2 == 0)
            n++;
        counterSprite.setWidth(n * w);
        // The bottom strip sits flush with the screen bottom, and the labels are placed relative
        // to its y and height.
        counterSprite.setPosition(MainCanvas.centerX - counterSprite.width / 2, MainCanvas.screenHeight - counterSprite.height);
        w = hintSprite.getWidth();
        n = 1 + MainCanvas.screenWidth / w;
        if(n % 2 == 0)
            n++;
        hintSprite.setWidth(n * w);
        hintSprite.setPosition(MainCanvas.centerX - hintSprite.width / 2, 0);
        // Each label is centred horizontally, with its middle 32% of the way down the bottom
        // strip. For a 40-high strip at y 280 and a 12-high label, that gives 280 + 12 - 6 = 286.
        for(int i = 0; i < labels.length; i++)
            labels[i].setPosition(MainCanvas.screenWidth / 2 - labels[i].width / 2, counterSprite.y + (int)(0.32F * (float)counterSprite.height) - labels[i].height / 2);

        // Reapplies the restored selection. Since i equals selectedPart here, the part is reset
        // and then set again, so the result is a highlighted part with its label showing.
        showBodyPart(selectedPart);
    }

    /**
     * Clamps both the stored index and the requested one to the last slot, so a saved 9 becomes 5.
     * Frame 0 is used for unselected sprites and frame 1 for the selected one.
     */
    private void showBodyPart(int i)
    {
        if(selectedPart > bodyParts.length - 1)
            selectedPart = bodyParts.length - 1;
        if(i > bodyParts.length - 1)
            i = bodyParts.length - 1;
        bodyParts[selectedPart].setFrame(0);
        labels[selectedPart].setVisible(false);
        bodyParts[i].setFrame(1);
        labels[i].setVisible(true);
        selectedPart = i;
        MainCanvas.properties.put("scan_body_part", new Byte((byte)selectedPart));
    }

    /**
     * Wraps from the first part to the last, unlike MenuList, which stops at its ends.
     */
    public final void previous()
    {
        int newPart;
        if((newPart = selectedPart - 1) < 0)
            newPart = bodyParts.length - 1;
        showBodyPart(newPart);
    }

    /**
     * Wraps from the last part, index 5, back to 0.
     */
    public final void next()
    {
        int newPart;
        if((newPart = selectedPart + 1) == bodyParts.length)
            newPart = 0;
        showBodyPart(newPart);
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

    /**
     * Activates the selected sprite, which is the same step a tap takes once it has moved the
     * selection.
     */
    public final void activate()
    {
        bodyParts[selectedPart].activate();
    }

    public final void handleCommand(Attribute command)
    {
        switch(command.type)
        {
        // The value is the sprite set in the constructor. The loop matches it by reference, moves
        // the highlight to it and activates it; a widget that is not in bodyParts is ignored.
        case MainCanvas.MSG_PEN_PRESSED:
            Widget w = (Widget)command.value;
            for(int i = 0; i < bodyParts.length; i++)
                if(w == bodyParts[i])
                {
                    showBodyPart(i);
                    bodyParts[i].activate();
                    break;
                }

            break;

        default:
            break;
        }
    }

    public final void release()
    {
        backdrop = null;
        titleSprite = null;
        bodyParts = null;
        labels = null;
        startButton = null;
        backButton = null;
    }
}
