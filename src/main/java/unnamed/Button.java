/*
 * Builds a push button from a nine-patch frame and a text label that are sized, positioned,
 * parented and registered with it. Every layout change re-centres both parts on the button, and
 * setSelected swaps the frame sprite and the text colour before repainting.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class Button extends Widget {
    public Button(String title) {
        label = new TextLabel(title);

        // Field initializers run before this constructor body, so normalSprite is already loaded
        // here.
        body = new NinePatchFrame(normalSprite, true);
        // The frame's getWidth value is added twice across and once down to the label's measured
        // size.
        width = label.width + body.getWidth() * 2;
        height = label.height + body.getWidth();
    }

    public final void enter() {
        MainCanvas.screens.addWidget(body);
        MainCanvas.screens.addWidget(label);
    }

    public final void setPosition(int x, int y) {
        super.setPosition(x, y);
        body.centerOn(this);
        label.centerOn(this);
    }

    public final void setWidth(int newWidth) {
        width = newWidth;
        label.setWidth(newWidth - body.getWidth() * 2);

        // This reads label.height after the label has been given its new width, so the height
        // follows the label's new size.
        height = label.height + body.getWidth();

        body.setWidth(width - body.getWidth() * 2);

        body.setHeight(height - body.getWidth() * 2);

        body.centerOn(this);
        label.centerOn(this);
    }

    public final void layout() {
        body.setWidth(width - body.getWidth() * 2);
        body.setHeight(height - body.getWidth() * 2);
        body.centerOn(this);
        label.centerOn(this);
    }

    public final void setParent(Widget newParent) {
        super.setParent(newParent);
        body.setParent(newParent);
        label.setParent(newParent);
    }

    public final void setSelected(boolean selected) {
        if (selected) {
            body.setSprite(selectedSprite);
            label.setTextColor(0xffeb00);
        } else {
            body.setSprite(normalSprite);
            label.setTextColor(0xffffff);
        }

        repaint();
    }

    public final void release() {
        // After this call, setPosition, setWidth, layout and setParent dereference these fields
        // and must not be called.
        body = null;
        label = null;
    }

    public NinePatchFrame body;
    public TextLabel label;

    public Sprite normalSprite = MainCanvas.getSprite(MainCanvas.border);
    public Sprite selectedSprite = MainCanvas.getSprite(MainCanvas.borderAlt);
}
