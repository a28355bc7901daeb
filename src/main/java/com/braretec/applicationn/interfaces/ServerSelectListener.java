package com.braretec.applicationn.interfaces;

/**
 * Receives the id, image and name of the row tapped in CountriesAdapter.
 */
public interface ServerSelectListener {
    /**
     * MainActivity uses only the name. The id and image are passed but ignored there.
     */
    void clickedItem(int id, String image, String name);
}
