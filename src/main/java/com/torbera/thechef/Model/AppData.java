/*
 * Static lists of menus and recipes shared across screens; each stays null until something assigns
 * it.
 */
package com.torbera.thechef.Model;

import java.util.ArrayList;

public class AppData {
    public static ArrayList<Menu> menus;
    public static ArrayList<MRec> allRecipes;
    public static ArrayList<Recipe> recipes;
    public static ArrayList<Recipe> searchRecipes;
    public static ArrayList<MRec> MSearchRecipes;
}
