// Stand-in for Material's NavigationMenuPresenter (its menu is package-private there); only for code the app never reaches.
package com.google.android.material.internal.standin;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public final class NavigationMenuPresenter {
    public MenuBuilder menu;
    public MenuPresenter presenter;
}
