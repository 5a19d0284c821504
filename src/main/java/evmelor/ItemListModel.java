/*
 * List model with five fixed string entries; getSize returns 5 and getElementAt throws
 * ArrayIndexOutOfBoundsException outside indexes 0 to 4.
 */
package evmelor;

import javax.swing.AbstractListModel;

final class ItemListModel extends AbstractListModel
{
    private String items[] = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};
    ItemListModel(MainWindow owner) {}

    public final int getSize()
    {
        return items.length;
    }

    public final Object getElementAt(int i)
    {
       return items[i];
    }
}
