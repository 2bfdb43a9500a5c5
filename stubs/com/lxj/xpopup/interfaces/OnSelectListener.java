// Stand-in for XPopup (com.lxj.xpopup, not served): the pick of a row in a popup list.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
