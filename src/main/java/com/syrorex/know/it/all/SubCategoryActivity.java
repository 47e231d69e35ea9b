/*
 * Shows the items of one category in a two-column grid under a prompt title, both taken from the
 * launching intent, and opens PlayActivity for the tapped item. The comma-joined list extra is
 * split into the one list that both the adapter and the click handler index, so a position maps
 * directly to an item name.
 */
package com.syrorex.know.it.all;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrorex.know.it.all.adapters.CategoryAdapter;
import com.syrorex.know.it.all.analytics.MyApplication;
import com.syrorex.know.it.all.helper.RecyclerItemClickListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

public class SubCategoryActivity extends AppCompatActivity {

    RecyclerView rv;
    ArrayList<String> sub_category;
    RecyclerView.Adapter adapter;
    GridLayoutManager llm;
    TextView tvTitle;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);


        mAdView = findViewById(R.id.adView);
        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("A98CBBBFBB654108286A2EDF3B9776B5")
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        Intent i = getIntent();

        String title = i.getStringExtra("title");
        String list = i.getStringExtra("list");
        // Requires the "list" extra; if it is absent, split throws a NullPointerException. For
        // example, "Cats,Dogs,Birds" becomes three items, and an empty string gives one empty
        // item.
        sub_category = new ArrayList<>(Arrays.asList(list.split(",")));

        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        rv = findViewById(R.id.rvSubCategory);
        llm = new GridLayoutManager(this,2);
        rv.setLayoutManager(llm);
        adapter = new CategoryAdapter(this,sub_category);
        rv.setAdapter(adapter);

        rv.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                MyApplication.getInstance().trackEvent("Category Click", "Category Click", "Track Event");

                Intent i = new Intent(SubCategoryActivity.this,PlayActivity.class);
                // The position indexes the same list that was given to the adapter, so the tapped
                // cell's text becomes the heading that PlayActivity shows.
                String catName = sub_category.get(position);
                i.putExtra("CategoryName",catName);
                // With CLEAR_TOP, if a PlayActivity is already in the task, it and anything above
                // it are replaced rather than stacked.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }));


    }
}
