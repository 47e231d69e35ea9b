/*
 * Shows a vertical list of nine game categories and, when one is tapped, logs an analytics event
 * and opens SubCategoryActivity with a prompt title and that category's items. Each category's
 * items live in one comma-joined string field, which SubCategoryActivity splits back into separate
 * entries. The click handler maps a list position to a title and a string by index, so the order
 * of the categories list and the position branches must stay in step. A banner ad is requested
 * when the screen is created.
 */
package com.syrorex.know.it.all;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrorex.know.it.all.adapters.CategoryAdapter;
import com.syrorex.know.it.all.analytics.MyApplication;
import com.syrorex.know.it.all.helper.RecyclerItemClickListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

public class CategoryActivity extends AppCompatActivity {

    RecyclerView rv;
    RecyclerView.Adapter adapter;
    LinearLayoutManager llm;


     /**
      * Display order of the categories. The index here is the position the click handler receives,
      * so position 3 is "Continents" and is matched to the continents string, whatever order the
      * string fields below are declared in.
      */
     ArrayList<String> categories = new ArrayList<String>(Arrays.asList("Tv Show Characters",
            "Movie Characters",
            "Cartoons",
            "Continents",
            "Languages",
            "Animals",
            "Actors",
            "Actresses",
            "Others"));

    /**
     * Items are separated only by commas, so an item can't itself contain one. The string
     * concatenation adds no separator, which is why each part that is continued ends with a comma.
     */
    String  tv = "Game Of Thrones,Friends,Seinfield,How I Met Your Mother,The Big Bang Theory,Two and a Half Men,Suits,House,Breaking Bad,Prison Break," +
    "Boston Legal,The Flash,Arrow,Modern Family,The Office,Silicon Valley,Dexter";

    String  movie ="Star Wars,Star Trek,Harry Potter,Twilight,Spiderman,Batman Trilogy,Lord of The Rings,The Matrix,Avengers,Lethal Weapon,Die Hard,Rocky,Terminator," +
            "X-Men,Fast And Furious";

    String  actors = "Robert Downey Jr,Leonardo Di Caprio,Tom Cruise,Brad Pitt,George Clooney,Will Smith,Robert De Niro,Kevin Spacey,Sylvester Stallone," +
            "Christian bale,Nicolas Cage,Hugh Jackmen,Bruce Wills,Tom Hanks," +
            "Matt Damon,Tom Hardy,Al Pacino,Adam Sandler";

    String lang = "Spanish,French,Italian,Chinese,German,Portugese,English,Russian";

    String  animals = "Cats,Dogs,Birds,Reptiles,Mammals,Fishes";

    String  cartoons = "Pokemon,Naruto,Looney Toons,BeyBlade,Dragon BallZ";

    /**
     * Here the line break falls inside a name: "Emma" + " Watson" joins into the single item "Emma
     * Watson", because only the comma delimits items.
     */
    String  actress = "Angelina Jolie,Scarlett Johanson,Kate Winslet,Keira Knightley,Jennifer Lawrence,Sandra Bullock," +
            "Jennifer Anniston,Megan Fox,Nicole Kidman,Natalie Portman,Emma stone,Julia Roberts,Mila Kunis,Anne Hathaway,Emma" +
            " Watson";

    String others = "Rappers,Singers,Football Clubs,Songs,Fashion Brands,Food Joints";

    String continents ="Africa,Asia,North America,South America,Europe,Australia,Antartica";

     AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        mAdView = findViewById(R.id.adView);
        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("A98CBBBFBB654108286A2EDF3B9776B5")
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        rv = findViewById(R.id.rvCategory);
        llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);



        // The same adapter class renders these category names here and the item names in
        // SubCategoryActivity.
        adapter = new CategoryAdapter(this,categories);
        rv.setAdapter(adapter);

        // The touch listener reports the tapped position, and that position alone selects the
        // category's title and item string below.
        rv.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Logged on every tap, before the next screen is started.
                MyApplication.getInstance().trackEvent("Category Click", "Category Click", "Track Event");

                Intent i = new Intent(CategoryActivity.this,SubCategoryActivity.class);

                // Each branch sets the "title" and "list" extras that SubCategoryActivity reads. A
                // position outside 0 to 8 matches no branch and starts the screen with neither
                // extra set.
                if(position == 0) {
                    i.putExtra("title", "Take turns naming the characters from these famous Tv shows");
                    i.putExtra("list",tv);
                    // With CLEAR_TOP, if a SubCategoryActivity is already in the task, the
                    // activities above it are closed rather than another copy being stacked on
                    // top.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else if(position == 1) {
                    i.putExtra("title", "Take turns naming the characters from these famous Movies and Movie Series");
                    i.putExtra("list",movie);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else if(position == 2) {
                    i.putExtra("title", "Take turns naming the characters from these famous Cartoons");
                    i.putExtra("list",cartoons);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else if(position == 3) {
                    i.putExtra("title", "Take turns naming the countries or states from these continents");
                    i.putExtra("list",continents);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else if(position == 4) {
                    i.putExtra("title", "Take turns naming the words from these languages");
                    i.putExtra("list",lang);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else if(position == 5) {
                    i.putExtra("title", "Take turns naming the different breeds or types of these animals");
                    i.putExtra("list",animals);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else if(position == 6) {
                    i.putExtra("title", "Take turns naming the movies in which these actors acted");
                    i.putExtra("list",actors);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else if(position == 7) {
                    i.putExtra("title", "Take turns naming the movies in which these actresses acted");
                    i.putExtra("list",actress);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else if(position == 8) {
                    i.putExtra("title", "Take turns naming these things");
                    i.putExtra("list",others);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                // Launched with whatever extras the matching branch set.
                startActivity(i);
            }
        }));
    }
}
