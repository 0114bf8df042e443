/*
 * Plain name-and-image record with an empty constructor and setters, so it can be built empty and
 * filled in field by field.
 */
package com.torbera.thechef.Model;

public class Menu {
    private String Name;
    private String Image;

    public Menu() {

    }

    public Menu(String name, String image) {
        Name = name;
        Image = image;
    }

    public String getImage() {
        return Image;
    }

    public String getName() {
        return Name;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setName(String name) {
        Name = name;
    }
}
