package com.braretec.applicationn.model;

/**
 * One entry of assets/countries.json: the image is a URL the list loads with Glide.
 */
public class Countries {
    /**
     * Gson fills these fields by JSON key name, so there are no setters and a renamed field stops
     * matching.
     */
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
