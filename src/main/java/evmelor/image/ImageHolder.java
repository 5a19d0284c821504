/*
 * Keeps one Image in a static field, shared by all callers and null until setImage is called.
 */
package evmelor.image;

import java.awt.Image;

public final class ImageHolder
{
    private static Image currentImage;

    public static Image getImage()
    {
        return currentImage;
    }

    public static void setImage(Image image)
    {
        ImageHolder.currentImage = image;
    }
}
