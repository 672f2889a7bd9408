// Stand-in for AppCompat's MenuItemImpl; only for code the app never reaches.
package menu;

public final class MenuEntry {
    public void collapseActionView() {
    }

    public void setChecked(boolean checked) {
    }
}
