/*
 * Builds a full-screen language picker: a menu of four language buttons and an OK button, placed
 * below an optional top sprite. enter adds the widgets to MainCanvas.screens and gives the menu
 * the activate and soft-left slots and all four direction slots. layout has to run after enter,
 * and again whenever the screen size changes, because every position is computed from the current
 * screen size. release drops the references.
 */
package unnamed;

public final class BodyPartMenuScene extends Widget
{
    public Box backdrop;
    public Drawable titleSprite;
    public Drawable footerSprite;
    public MenuList menu;
    public Button okButton;

    public BodyPartMenuScene()
    {
        backdrop = new Box(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 0);
        titleSprite = new Drawable(MainCanvas.getSprite(MainCanvas.background));
        // Id 1 makes the menu restore and save its selection under the property key
        // "menu.1.index", so the last language picked is highlighted again next time.
        menu = new MenuList((byte)1);
        // Each item's command is a MSG_MULTI that carries two messages in this order: set the
        // given language value, then MSG_SPLASH.
        menu.addItem(new Button(Localization.getString(Localization.ENGLISH)), new Attribute(MainCanvas.MSG_MULTI, new Attribute[] {
            new Attribute(MainCanvas.MSG_SET_LANGUAGE, new Byte((byte)0)), new Attribute(MainCanvas.MSG_SPLASH)
        }));
        menu.addItem(new Button(Localization.getString(Localization.DEUTSCH)), new Attribute(MainCanvas.MSG_MULTI, new Attribute[] {
            new Attribute(MainCanvas.MSG_SET_LANGUAGE, new Byte((byte)2)), new Attribute(MainCanvas.MSG_SPLASH)
        }));
        menu.addItem(new Button(Localization.getString(Localization.FRANCAIS)), new Attribute(MainCanvas.MSG_MULTI, new Attribute[] {
            new Attribute(MainCanvas.MSG_SET_LANGUAGE, new Byte((byte)5)), new Attribute(MainCanvas.MSG_SPLASH)
        }));
        menu.addItem(new Button(Localization.getString(Localization.ESPANOL)), new Attribute(MainCanvas.MSG_MULTI, new Attribute[] {
            new Attribute(MainCanvas.MSG_SET_LANGUAGE, new Byte((byte)6)), new Attribute(MainCanvas.MSG_SPLASH)
        }));
        okButton = new Button(Localization.getString(Localization.OK));
        // The OK button posts MSG_KEY_ACTIVATE instead of a command of its own, so a tap on it
        // acts like the activate key, and enter assigns that key to the menu.
        okButton.pressCommand = new Attribute(MainCanvas.MSG_KEY_ACTIVATE);
        footerSprite = new Drawable(MainCanvas.getSprite(MainCanvas.logo));
    }

    public final void enter()
    {
        MainCanvas.screens.addWidget(backdrop);
        MainCanvas.screens.addWidget(titleSprite);
        MainCanvas.screens.addWidget(footerSprite);
        MainCanvas.screens.addWidget(menu);
        MainCanvas.screens.addWidget(okButton);
        MainCanvas.screens.activateHandler = menu;
        MainCanvas.screens.softLeftHandler = menu;
        MainCanvas.screens.upHandler = menu;
        MainCanvas.screens.leftHandler = menu;
        MainCanvas.screens.rightHandler = menu;
        MainCanvas.screens.downHandler = menu;
    }

    public final void layout()
    {
        backdrop.setWidth(MainCanvas.screenWidth);
        backdrop.setHeight(MainCanvas.screenHeight);
        backdrop.setPosition(0, 0);
        titleSprite.center();
        // on small portrait screens the logo is hidden to make room for the menu
        if(MainCanvas.orientation == 0 && MainCanvas.screenHeight < 176)
        {
            // Example: on a screen 160 high with a 20-high OK button, the menu runs from y 0 for
            // 140 pixels and the OK button sits at y 140.
            footerSprite.setVisible(false);
            menu.setPosition(0, 0);
            menu.setWidth(MainCanvas.screenWidth);
            menu.setHeight(MainCanvas.screenHeight - okButton.height);
            okButton.setPosition(0, MainCanvas.screenHeight - okButton.height);
        } else
        {
            footerSprite.setVisible(true);
            footerSprite.setPosition(MainCanvas.centerX - footerSprite.width / 2, 0);
            // Here the menu starts below the top sprite. At a height of 320, with a 40-high sprite
            // and a 20-high button, it runs from y 40 for 260 pixels.
            menu.setPosition(0, footerSprite.height);
            menu.setWidth(MainCanvas.screenWidth);
            menu.setHeight(MainCanvas.screenHeight - footerSprite.height - okButton.height);
            okButton.setPosition(0, MainCanvas.screenHeight - okButton.height);
        }
    }

    public final void release()
    {
        backdrop = null;
        titleSprite = null;
        footerSprite = null;
        menu = null;
        okButton = null;
    }
}
