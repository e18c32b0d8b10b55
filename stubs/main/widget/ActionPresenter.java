// Stand-in for appcompat ActionMenuPresenter.
package widget;

import menu.MenuCallback;
import menu.MenuModel;

public class ActionPresenter {
    public MenuModel menu;
    public MenuCallback callback;
}
