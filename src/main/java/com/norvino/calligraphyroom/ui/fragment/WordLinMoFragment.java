/*
 * Reuses the brush fragment's pad, image loading and clear button unchanged; only the factory
 * method returns this subtype.
 */
package com.norvino.calligraphyroom.ui.fragment;

/**
 * Copying (临摹): the same writing pad as the brush tab, over the word's image from the "URL"
 * argument.
 */
public class WordLinMoFragment extends WordBrushFragment {

    public static WordLinMoFragment getInstance() {
        return new WordLinMoFragment();
    }
}
