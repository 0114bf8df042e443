/*
 * Row holder for the recipe list: it finds the name and image views in the row layout and treats a
 * tap on the row as a request to open FoodDetailsActivity for that row's position. After starting
 * the activity, it shows the interstitial ad held by the hosting RecipesActivity if one is loaded,
 * then clears the field so that ad is shown only once.
 */
package com.torbera.thechef.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbera.thechef.FoodDetailsActivity;
import com.torbera.thechef.R;
import com.torbera.thechef.RecipesActivity;

public class FoodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView food_name;
    public ImageView food_image;
    private final Context context;
    private final AppCompatActivity activity;
    private final boolean isSearch;

    public FoodViewHolder(Context context, AppCompatActivity activity, View itemView, boolean isSearch) {
        super(itemView);
        this.food_name = itemView.findViewById(R.id.food_name_fi);
        this.food_image = itemView.findViewById(R.id.food_image_fi);
        this.context = context;
        this.activity = activity;
        this.isSearch = isSearch;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent foodDetails = new Intent(context, FoodDetailsActivity.class);
        // The absolute adapter position is RecyclerView.NO_POSITION (-1) if the row is no longer
        // bound, and that value would then be sent as the index.
        foodDetails.putExtra("index", getAbsoluteAdapterPosition());
        foodDetails.putExtra("isSearch", isSearch);
        // False here marks a recipe-list tap; MenuSViewHolder sends true instead.
        foodDetails.putExtra("isMenu", false);
        // Required because the context may not be an Activity, and starting an activity from a
        // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        foodDetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(foodDetails);

        // The activity given to the constructor must be a RecipesActivity, since its ad field is
        // reached through this cast.
        if (((RecipesActivity) activity).mInterstitialAd != null) {
            ((RecipesActivity) activity).mInterstitialAd.show(activity);
            ((RecipesActivity) activity).mInterstitialAd = null;
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}
