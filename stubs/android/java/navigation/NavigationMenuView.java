// Stand-in for Material's NavigationMenuPresenter and its menu; only for code the app never reaches.
package navigation;

import menu.MenuEntry;

public final class NavigationMenuView {
    public NavigationMenuView menu;
    public Object presenter;

    public boolean performItemAction(MenuEntry item, Object presenter, int flags) {
        return false;
    }
}
