// Stand-in for Material's NavigationMenuItemView; only for code the app never reaches.
package navigation;

import menu.MenuEntry;

public interface NavigationItemView {
    MenuEntry getItemData();
}
