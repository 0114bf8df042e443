/*
 * Holds one recipe: its name, an image file name that FoodAdapter appends to the bundled asset
 * path, notes, steps, four separate ingredient lists and an integer list named num. There is only
 * the implicit no-argument constructor plus getters and setters, so every field starts null until
 * it is set. The getters return the stored lists themselves, so any change made through them
 * changes the recipe.
 */
package com.torbera.thechef.Model;

import java.util.ArrayList;

public class Recipe {
    private String image;
    /**
     * Each of the four ingredient lists is set on its own, so a recipe may leave any of them null.
     */
    private ArrayList<String> ingredients1;
    private ArrayList<String> ingredients2;
    private ArrayList<String> ingredients3;
    private ArrayList<String> ingredients4;
    private String name;
    private String notes;
    private ArrayList<Integer> num;
    private ArrayList<String> steps;

    public String getImage() {
        return image;
    }

    public ArrayList<String> getIngredients1() {
        return ingredients1;
    }

    public ArrayList<String> getIngredients2() {
        return ingredients2;
    }

    public ArrayList<String> getIngredients3() {
        return ingredients3;
    }

    public ArrayList<String> getIngredients4() {
        return ingredients4;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public ArrayList<Integer> getNum() {
        return num;
    }

    public ArrayList<String> getSteps() {
        return steps;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIngredients1(ArrayList<String> ingredients1) {
        this.ingredients1 = ingredients1;
    }

    public void setIngredients2(ArrayList<String> ingredients2) {
        this.ingredients2 = ingredients2;
    }

    public void setIngredients3(ArrayList<String> ingredients3) {
        this.ingredients3 = ingredients3;
    }

    public void setIngredients4(ArrayList<String> ingredients4) {
        this.ingredients4 = ingredients4;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setNum(ArrayList<Integer> num) {
        this.num = num;
    }

    public void setSteps(ArrayList<String> steps) {
        this.steps = steps;
    }
}
