/*
 * Concrete application that names "Rubik" as the font family and, in onCreate, applies the
 * default-font override after the base class has set up its instance, context and typefaces.
 */
package com.braretec.applicationn.components;

public class Application extends ApplicationCore {

    @Override
    public void install() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        overrideFont();
    }

    @Override
    protected void overrideFont() {
        super.overrideFont();
    }

    @Override
    public String getFontName() {
        return "Rubik";
    }

}
