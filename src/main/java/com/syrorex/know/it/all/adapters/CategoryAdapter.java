/*
 * Shows a list of category name strings in a RecyclerView, one card_category row per string, with
 * the row's position picking the string for its text view.
 */
package com.syrorex.know.it.all.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorex.know.it.all.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Categories> {

    Context context;
    /**
     * The caller's list is kept by reference and read on every bind and count, so it must not
     * shrink below a bound position.
     */
    ArrayList<String> category;

    public CategoryAdapter(Context context, ArrayList<String> category) {
        this.context = context;
        this.category = category;

    }

    @Override
    public CategoryAdapter.Categories onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches rows itself, so attachToRoot is false, and parent still supplies
        // the layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.card_category, parent, false);
        return new Categories(v);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.Categories holder, int position) {
        holder.tvCatName.setText(category.get(position));
    }

    @Override
    public int getItemCount() {
        return category.size();
    }


    public class Categories extends RecyclerView.ViewHolder {
        TextView tvCatName;


        public Categories(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so binding only sets the text.
            tvCatName = itemView.findViewById(R.id.tvCategoryName);
        }
    }
}
