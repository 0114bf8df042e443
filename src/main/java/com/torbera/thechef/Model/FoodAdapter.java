/*
 * Binds a list of Recipe objects to RecyclerView rows inflated from food_item, showing each
 * recipe's name and an image loaded by Picasso from the bundled assets img folder. Each row gets a
 * FoodViewHolder carrying the context, activity and search flag, so that tapping a row can open
 * the details screen for that position.
 */
package com.torbera.thechef.Model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbera.thechef.R;
import com.torbera.thechef.ViewHolder.FoodViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FoodAdapter extends RecyclerView.Adapter<FoodViewHolder> {

    private List<Recipe> recipesList;
    private Context context;
    private AppCompatActivity activity;
    /**
     * Forwarded unchanged to each holder, which sends it as the isSearch extra along with the row
     * index.
     */
    private boolean isSearch = false;

    public FoodAdapter(Context context, AppCompatActivity activity, List<Recipe> recipesList, boolean isSearch) {
        this.recipesList = recipesList;
        this.context = context;
        this.activity = activity;
        this.isSearch = isSearch;
    }

    @Override
    public int getItemCount() {
        return recipesList.size();
    }

    @Override
    public void onBindViewHolder(FoodViewHolder holder, int position) {
        Recipe recipe = recipesList.get(position);
        holder.food_name.setText(recipe.getName());
        Picasso.get().load("file:///android_asset/img/" + recipe.getImage()).placeholder(R.drawable.w_bg).into(holder.food_image);
    }

    @Override
    public FoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_item, parent, false);
        // The adapter's own context and activity go to the holder rather than the parent's
        // context, because the holder starts activities and reads the ad field from them.
        return new FoodViewHolder(context, activity, itemView, isSearch);
    }
}
