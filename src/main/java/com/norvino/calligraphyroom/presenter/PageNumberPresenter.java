/*
 * Abstract base for paged presenters: it builds the page-number strip and leaves title, page
 * selection and menu handling to subclasses.
 */
package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.SelectableItem;

import java.util.ArrayList;
import java.util.List;

public abstract class PageNumberPresenter implements ProgressView {

    /**
     * Labels start at 1: pages = 3 gives "1", "2", "3", and zero or fewer gives an empty list.
     */
    protected List<SelectableItem> buildPageNumbers(int pages) {
        final List<SelectableItem> items = new ArrayList<SelectableItem>();
        for (int i = 1; i <= pages; i++) {
            SelectableItem item = new SelectableItem();
            item.setText(String.valueOf(i));
            items.add(item);
        }
        return items;
    }

    public abstract void onTitleChanged(String title);

    public abstract void onPageSelected(int position);
}
