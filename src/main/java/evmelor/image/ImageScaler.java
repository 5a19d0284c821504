/*
 * Loads images from disk and scales icons to fit in a box while keeping their proportions.
 * readImage returns null when reading fails, including when ImageIO has no reader for the file.
 * The two scaling methods run the same computation, so they return the same size for the same
 * arguments.
 */
package evmelor.image;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public final class ImageScaler
{
    public static BufferedImage readImage(String fileLocation)
    {
        BufferedImage img = null;

        try
        {
            img = ImageIO.read(new File(fileLocation));
        }
        catch (IOException ex)
        {
        }

        return img;
    }

    /**
     * Here h holds the icon's width and w its height; the parameter height bounds the result's
     * width and width bounds its height. For an 800x400 icon with height 200 and width 300: ratio
     * 400/300 gives 600x300; 600 > 200, so dividing by 3 gives 200x100. An icon already within
     * both bounds keeps its size.
     */
    public static ImageIcon scaleIcon(ImageIcon icon, int height, int width)
    {
        Image img = icon.getImage();

        double h = (double) icon.getIconWidth();
        double w = (double) icon.getIconHeight();

        double ratio = w / width;

        int _w = (int) (w / ratio);
        int _h = (int) (h / ratio);

        int fw = _h;
        int fheight = _w;

        if ((h <= height) && (w <= width))
        {
            fw = (int) h;
            fheight = (int) w;
        }
        else
        {
            if (fw > height)
            {
                double _ratio = (double) fw / height;

                fw = (int) (fw / _ratio);
                fheight = (int) (fheight / _ratio);
            }
        }

        Image newimg = img.getScaledInstance(fw, fheight, java.awt.Image.SCALE_SMOOTH);

        return new ImageIcon(newimg);
    }

    /**
     * Same computation and result as scaleIcon, with the same order of bounds.
     */
    public static ImageIcon scaleIconToBounds(ImageIcon icon, int height, int width)
    {
        Image img = icon.getImage();

        double h = (double) icon.getIconWidth();
        double w = (double) icon.getIconHeight();

        double ratio = w / width;

        int _w = (int) (w / ratio);
        int _h = (int) (h / ratio);

        int fw = _h;
        int fheight = _w;

        if ((h <= height) && (w <= width))
        {
            fw = (int) h;
            fheight = (int) w;
        }
        else
        {
            if (fw > height)
            {
                double _ratio = (double) fw / height;

                fw = (int) (fw / _ratio);
                fheight = (int) (fheight / _ratio);
            }
        }

        Image newimg = img.getScaledInstance(fw, fheight, java.awt.Image.SCALE_SMOOTH);

        return new ImageIcon(newimg);
    }
}
