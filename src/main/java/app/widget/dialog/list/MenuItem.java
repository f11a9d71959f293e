package app.widget.dialog.list;

/**
 * One row of a ListDialog: an icon and its text.
 */
public class MenuItem {
    final int iconRes;
    final String text;

    public MenuItem(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }
}
