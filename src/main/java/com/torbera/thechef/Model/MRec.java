package com.torbera.thechef.Model;

/**
 * One recipe as the home search knows it: its name, its image file under img and its key, the
 * file name of recipes/<key>.xml.
 */
public class MRec {
    private String name;
    private String img;
    private String key;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getKey() {
        return key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
